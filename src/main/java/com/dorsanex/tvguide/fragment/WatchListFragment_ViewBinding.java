package com.dorsanex.tvguide.fragment;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

/**
 * Assigns the fragment's view fields from the inflated layout and nulls them again on unbind.
 */
public class WatchListFragment_ViewBinding implements Unbinder {
    private WatchListFragment target;

    @at
    public WatchListFragment_ViewBinding(WatchListFragment target, View source) {
        this.target = target;

        target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loading = e_2.b(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvTitleEmpty = e_2.b(source, R.id.tvTitleEmpty, "field 'tvTitleEmpty'", AnyTextView.class);
        target.gridview = e_2.b(source, R.id.gridView, "field 'gridview'", GridView.class);
        // vEmpty is bound as a plain View, with no cast to a narrower type.
        target.vEmpty = e_2.a(source, R.id.vEmpty, "field 'vEmpty'");
    }

    @Override
    @i
    public void unbind() {
        WatchListFragment target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that runs later must check these fields for null.
        target.refreshLayout = null;
        target.loading = null;
        target.tvTitleEmpty = null;
        target.gridview = null;
        target.vEmpty = null;
    }
}
