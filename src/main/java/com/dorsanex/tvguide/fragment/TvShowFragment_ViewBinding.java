/*
 * Butter Knife binding for TvShowFragment: the constructor looks up R.id.root in the source view
 * and stores it in vRoot, failing through findRequiredView if it is absent, and unbind nulls the
 * field.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class TvShowFragment_ViewBinding implements Unbinder {
  private TvShowFragment target;

  @UiThread
  public TvShowFragment_ViewBinding(TvShowFragment target, View source) {
    this.target = target;

    target.vRoot = Utils.findRequiredView(source, R.id.root, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
  }
}
