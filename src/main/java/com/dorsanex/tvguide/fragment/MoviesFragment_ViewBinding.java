/*
 * Binds MoviesFragment's vRoot to the view with id root in the source hierarchy. unbind clears
 * that field again and throws if called twice.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class MoviesFragment_ViewBinding implements Unbinder {
  private MoviesFragment target;

  @UiThread
  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    this.target = target;

    // Fails with an exception if the source layout has no view with id root.
    target.vRoot = Utils.findRequiredView(source, R.id.root, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
  }
}
