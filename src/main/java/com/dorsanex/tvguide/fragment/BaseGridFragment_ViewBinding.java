/*
 * Binds BaseGridFragment's three views from its root view and releases them again on unbind.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class BaseGridFragment_ViewBinding implements Unbinder {
  private BaseGridFragment target;

  @UiThread
  public BaseGridFragment_ViewBinding(BaseGridFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so the
    // layout must contain all three.
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rcGrid, "field 'rcGrid'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGridFragment target = this.target;
    // A second unbind fails, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view be collected while the fragment lives on.
    target.rcGrid = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
