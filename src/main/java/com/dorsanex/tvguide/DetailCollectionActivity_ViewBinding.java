/*
 * Connects DetailCollectionActivity's annotated view fields and its back-click method to views
 * found under a root view, and clears them again in unbind. The constructors do all the lookups
 * and install a click listener, and unbind nulls the fields and removes that listener; it may be
 * called only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;

public class DetailCollectionActivity_ViewBinding implements Unbinder {
  private DetailCollectionActivity target;

  private View view2131820776;

  @UiThread
  public DetailCollectionActivity_ViewBinding(DetailCollectionActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailCollectionActivity_ViewBinding(final DetailCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.vLoadMore = Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadMore'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'backCollection'");
    view2131820776 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so backCollection is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.backCollection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCollectionActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.loading = null;
    target.vLoadMore = null;
    target.bannerContainer = null;
    target.refreshLayout = null;
    target.gridView = null;

    // Removing the listener stops the view from keeping a reference to the target through the
    // closure.
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
