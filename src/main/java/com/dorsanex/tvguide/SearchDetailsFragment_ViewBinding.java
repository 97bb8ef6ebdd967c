/*
 * Finds the fragment's grid, progress bar, refresh layout and load-more footer under the given
 * root view and assigns them to its fields; unbind clears those fields and throws if called a
 * second time.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchDetailsFragment_ViewBinding implements Unbinder {
  private SearchDetailsFragment target;

  @UiThread
  public SearchDetailsFragment_ViewBinding(SearchDetailsFragment target, View source) {
    this.target = target;

    target.grFilm = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'grFilm'", GridView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The footer is bound as a plain View, so the layout may use any view type for that id.
    target.vLoadmore = Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadmore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grFilm = null;
    target.loading = null;
    target.refreshLayout = null;
    target.vLoadmore = null;
  }
}
