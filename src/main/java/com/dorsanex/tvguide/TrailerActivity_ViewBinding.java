/*
 * Connects TrailerActivity's back icon click to its back method with a debounced listener. unbind
 * removes that listener and may be called only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrailerActivity_ViewBinding implements Unbinder {
  private TrailerActivity target;

  private View imgBackView;

  @UiThread
  public TrailerActivity_ViewBinding(TrailerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailerActivity_ViewBinding(final TrailerActivity target, View source) {
    this.target = target;

    View view;
    // Only a click binding is made here; no activity fields are assigned.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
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
    // No activity fields are assigned by this binding, so unbind has only the listener to remove.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
