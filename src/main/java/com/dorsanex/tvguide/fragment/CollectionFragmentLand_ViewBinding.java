/*
 * Binds CollectionFragmentLand's two grids and loading bar from its root view, and nulls them
 * again on unbind.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class CollectionFragmentLand_ViewBinding implements Unbinder {
  private CollectionFragmentLand target;

  @UiThread public CollectionFragmentLand_ViewBinding(CollectionFragmentLand target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has the wrong view type.
    target.gridviewCate = Utils.findRequiredViewAsType(source, R.id.gridViewCate, "field 'gridviewCate'", GridView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override @CallSuper public void unbind() {
    CollectionFragmentLand target = this.target;
    // Unbinding twice throws, because the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewCate = null;
    target.loading = null;
    target.gridView = null;
  }
}
