/*
 * Looks up the six views the recent-items fragment uses by id and assigns them to its fields. It
 * throws if a view is absent or its type does not match the field. unbind nulls the same six
 * fields, which is why requestFocusRecyclerview checks gridview for null. A second unbind throws
 * because the first call cleared the target.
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

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

public class RecentFragment_ViewBinding implements Unbinder {
    private RecentFragment target;

    @UiThread
    public RecentFragment_ViewBinding(RecentFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvTitleEmpty = Utils.findRequiredViewAsType(source, R.id.tvTitleEmpty, "field 'tvTitleEmpty'", AnyTextView.class);
        target.tvSubtitleEmpty = Utils.findRequiredViewAsType(source, R.id.tvSubtitleEmpty, "field 'tvSubtitleEmpty'", AnyTextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridview'", GridView.class);
        // vEmpty is bound as a plain View with no cast, so any view type under this id is
        // accepted.
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.loading = null;
        target.tvTitleEmpty = null;
        target.tvSubtitleEmpty = null;
        target.gridview = null;
        target.vEmpty = null;
    }
}
