/*
 * Binds the notification list into its field and sends clicks on imgBack to back(), without
 * storing imgBack in the activity. unbind clears both and throws IllegalStateException if it runs
 * a second time.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131820776;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvNotification = Utils.findRequiredViewAsType(source, R.id.lvNotification, "field 'lvNotification'", ListView.class);
    // The activity has no field for imgBack, so this binding keeps the only reference that unbind
    // uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    view2131820776 = view;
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
    NotificationActivity target = this.target;
    // A null target means unbind has already run, so the view field is already null and must not
    // be touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotification = null;

    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
