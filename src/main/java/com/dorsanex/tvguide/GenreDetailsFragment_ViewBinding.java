/*
 * Butter Knife binding for GenreDetailsFragment: it fills the fragment's five view fields from its
 * inflated layout and sets them to null again in unbind.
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

import com.ctrlplusz.anytextview.AnyTextView;

public class GenreDetailsFragment_ViewBinding implements Unbinder {
  private GenreDetailsFragment target;

  /**
   * Fragments have no window, so only this form, which takes the root view, exists. Each lookup is
   * required and throws if the layout lacks the id.
   */
  @UiThread
  public GenreDetailsFragment_ViewBinding(GenreDetailsFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmty, "field 'tvEmpty'", AnyTextView.class);
    // Looked up without a type, since the field is declared as a plain View.
    target.vLoadmore = Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadmore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreDetailsFragment target = this.target;
    // Unbinding twice throws. After unbind, the fragment's view fields are null, which is why its
    // callbacks null-check them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.loading = null;
    target.tvEmpty = null;
    target.vLoadmore = null;
  }
}
