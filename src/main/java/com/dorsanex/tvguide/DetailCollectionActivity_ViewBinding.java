package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;

/**
 * Wires DetailCollectionActivity's views and the back click from the given root view. unbind
 * reverses both.
 */
public class DetailCollectionActivity_ViewBinding implements Unbinder {
  private DetailCollectionActivity target;

  private View view2131820776;

  @at
  public DetailCollectionActivity_ViewBinding(DetailCollectionActivity target) {
    // Binds against the whole window, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public DetailCollectionActivity_ViewBinding(final DetailCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = e_2.b(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
    target.loading = e_2.b(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // vLoadMore is kept as a plain View, so the layout may use any view type for it.
    target.vLoadMore = e_2.a(source, R.id.prLoadingMore, "field 'vLoadMore'");
    target.bannerContainer = e_2.b(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.gridView = e_2.b(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = e_2.a(source, R.id.imgBack, "method 'backCollection'");
    // Kept so unbind can remove the click listener.
    view2131820776 = view;
    view.setOnClickListener(new a_2() {
      public void doClick(View p0) {
        target.backCollection();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    DetailCollectionActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.loading = null;
    target.vLoadMore = null;
    target.bannerContainer = null;
    target.refreshLayout = null;
    target.gridView = null;

    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
