package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

/**
 * Wires UpdateActivity's views and click handlers. unbind() undoes both and may run only once.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View btnUpdateView;

  private View backView;

  @at
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvUpdateVersion = e_2.b(source, R.id.tvUpdateVersion, "field 'tvUpdateVersion'", TextView.class);
    target.tvChangeLog = e_2.b(source, R.id.tvChangeLog, "field 'tvChangeLog'", TextView.class);
    view = e_2.a(source, R.id.bntUpdate, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = e_2.c(view, R.id.bntUpdate, "field 'btnUpdate'", Button.class);
    // Kept so unbind() can remove the listener, which captures target.
    btnUpdateView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    }); 
    target.tvNewest = e_2.b(source, R.id.tvNewest, "field 'tvNewest'", TextView.class);
    // imgBack only gets a click handler here, not a field on the activity.
    view = e_2.a(source, R.id.imgBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    }); 
  }

  @Override
  @i
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() call reaches the exception above.
    this.target = null;

    target.tvUpdateVersion = null;
    target.tvChangeLog = null;
    target.btnUpdate = null;
    target.tvNewest = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
