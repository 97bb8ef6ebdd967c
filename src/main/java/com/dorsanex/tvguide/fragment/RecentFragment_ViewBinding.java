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
 * Binds RecentFragment's six views. unbind() nulls the same six. No click listeners are set here,
 * because item clicks are wired by the fragment itself.
 */
public class RecentFragment_ViewBinding implements Unbinder {
    private RecentFragment target;

    @at
    public RecentFragment_ViewBinding(RecentFragment target, View source) {
        this.target = target;

        target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.loading = e_2.b(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvTitleEmpty = e_2.b(source, R.id.tvTitleEmpty, "field 'tvTitleEmpty'", AnyTextView.class);
        target.tvSubtitleEmpty = e_2.b(source, R.id.tvSubtitleEmpty, "field 'tvSubtitleEmpty'", AnyTextView.class);
        target.gridview = e_2.b(source, R.id.gridView, "field 'gridview'", GridView.class);
        target.vEmpty = e_2.a(source, R.id.vEmpty, "field 'vEmpty'");
    }

    @Override
    @i
    public void unbind() {
        RecentFragment target = this.target;
        // A second unbind() throws, since target was nulled by the first.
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
