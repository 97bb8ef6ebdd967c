/*
 * Connects WatchListParentFragment to its inflated layout. The constructor finds the pager and the
 * two labels in source, stores them in the fragment's fields and routes the label clicks to
 * clickMovies and clickTvShow. unbind reverses this by nulling the fragment's fields and removing
 * both listeners, and it may run only once per binding.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class WatchListParentFragment_ViewBinding implements Unbinder {
    private WatchListParentFragment target;

    /**
     * Kept here so unbind can still remove the click listeners after it has cleared the fragment's
     * own fields.
     */
    private View viewTvMovies;
    private View viewTvTvshow;

    @UiThread
    public WatchListParentFragment_ViewBinding(final WatchListParentFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvMovies, "field 'tvMovies' and method 'clickMovies'");
        target.tvMovies = Utils.castView(view, R.id.tvMovies, "field 'tvMovies'", TextView.class);
        viewTvMovies = view;
        // DebouncingOnClickListener treats a quick burst of taps as one click, so clickMovies runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickMovies();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTvshow, "field 'tvTvshow' and method 'clickTvShow'");
        target.tvTvshow = Utils.castView(view, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
        viewTvTvshow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickTvShow();
            }
        });
    }

    @CallSuper
    public void unbind() {
        WatchListParentFragment target = this.target;
        // A second call finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a repeated call is caught by the check above.
        this.target = null;

        target.viewPager = null;
        target.tvMovies = null;
        target.tvTvshow = null;

        viewTvMovies.setOnClickListener(null);
        viewTvMovies = null;
        viewTvTvshow.setOnClickListener(null);
        viewTvTvshow = null;
    }
}
