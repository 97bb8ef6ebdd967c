/*
 * Binds UpdateActivity's views and click handlers: the constructor finds each required view in the
 * source hierarchy, stores it on the activity and attaches debounced listeners that call update()
 * or back(), and unbind() later clears those fields and listeners. unbind() works only once per
 * binding, since a second call finds target already null and throws.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View btnUpdateView;

  private View backView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tvUpdateVersion, "field 'tvUpdateVersion'", TextView.class);
    target.tvChangeLog = Utils.findRequiredViewAsType(source, R.id.tvChangeLog, "field 'tvChangeLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bntUpdate, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = Utils.castView(view, R.id.bntUpdate, "field 'btnUpdate'", Button.class);
    // Kept separately so unbind() can still detach the listener after the activity's field is
    // nulled.
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    }); 
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tvNewest, "field 'tvNewest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    }); 
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind() fail fast, and removing the listeners below
    // stops the views holding the activity through them.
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
