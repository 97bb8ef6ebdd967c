/*
 * Wires four views of the fragment's inflated layout into its fields and clears them again. The
 * constructor looks up each view by id under the source view and fails if a view is absent or of
 * the wrong type. unbind nulls the same four fields and works only once per binding: the first
 * call clears the target, so a second call throws.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class ListHDFragment_ViewBinding implements Unbinder {
    private ListHDFragment target;

    @UiThread
    public ListHDFragment_ViewBinding(ListHDFragment target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        // vLoadMore is bound as a plain View with no cast, so any view type under this id is
        // accepted.
        target.vLoadMore = Utils.findRequiredView(source, R.id.prLoadingMore, "field 'vLoadMore'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridview'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListHDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.vLoadMore = null;
        target.refreshLayout = null;
        target.gridview = null;
    }
}
