/*
 * Binds DiscoveryParentFragment's vRoot field to the view with id root inside source, and unbind
 * clears it again. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class DiscoveryParentFragment_ViewBinding implements Unbinder {
  private DiscoveryParentFragment target;

  @UiThread public DiscoveryParentFragment_ViewBinding(DiscoveryParentFragment target, View source) {
    this.target = target;

    // Required lookup, so binding fails if the layout has no root id.
    target.vRoot = Utils.findRequiredView(source, R.id.root, "field 'vRoot'");
  }

  @Override @CallSuper public void unbind() {
    DiscoveryParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
  }
}
