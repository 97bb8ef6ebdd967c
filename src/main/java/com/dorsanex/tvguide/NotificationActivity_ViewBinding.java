package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

/**
 * Binds NotificationActivity's list and its back button.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131820776;

  @at
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvNotification = e_2.b(source, R.id.lvNotification, "field 'lvNotification'", ListView.class);
    // imgBack is only a click target here and is not stored in a field.
    view = e_2.a(source, R.id.imgBack, "method 'back'");
    view2131820776 = view;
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
    NotificationActivity target = this.target;
    // Unbinding works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotification = null;

    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
