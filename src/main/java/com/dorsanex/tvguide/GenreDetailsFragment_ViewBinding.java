package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;

/**
 * Fragment bindings take the inflated root as their source, so there is no window-based
 * constructor here.
 */
public class GenreDetailsFragment_ViewBinding implements Unbinder {
  private GenreDetailsFragment target;

  @at
  public GenreDetailsFragment_ViewBinding(GenreDetailsFragment target, View source) {
    this.target = target;

    target.gridView = e_2.b(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loading = e_2.b(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvEmpty = e_2.b(source, R.id.tvEmty, "field 'tvEmpty'", AnyTextView.class);
    // Bound as a plain View because only its visibility is ever changed.
    target.vLoadmore = e_2.a(source, R.id.prLoadingMore, "field 'vLoadmore'");
  }

  @Override
  @i
  public void unbind() {
    GenreDetailsFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views once its view is gone. Some of the fragment's code
    // checks these fields for null.
    target.gridView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.tvEmpty = null;
    target.vLoadmore = null;
  }
}
