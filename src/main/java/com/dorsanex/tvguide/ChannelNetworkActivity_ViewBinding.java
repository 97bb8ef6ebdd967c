/*
 * Connects the imgClear view of a ChannelNetworkActivity to its finishScreen method through a
 * debounced click listener. It also keeps that view, so unbind can remove the listener later.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelNetworkActivity_ViewBinding implements Unbinder {
  private ChannelNetworkActivity target;

  private View view2131820863;

  @UiThread
  public ChannelNetworkActivity_ViewBinding(ChannelNetworkActivity target) {
    // Searches from the window's decor view, so the activity's layout must already hold imgClear,
    // or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelNetworkActivity_ViewBinding(final ChannelNetworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'finishScreen'");
    view2131820863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelNetworkActivity target = this.target;
    // Because target is nulled before the listener is detached, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131820863.setOnClickListener(null);
    view2131820863 = null;
  }
}
