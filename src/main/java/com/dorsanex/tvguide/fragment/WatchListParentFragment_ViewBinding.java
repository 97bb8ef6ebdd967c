package com.dorsanex.tvguide.fragment;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.dorsanex.tvguide.R;

/**
 * Wires the views and click handlers into the fragment, and undoes that in unbind.
 */
public class WatchListParentFragment_ViewBinding implements Unbinder {
    private WatchListParentFragment target;

    private View viewTvMovies;
    private View viewTvTvshow;

    @at
    public WatchListParentFragment_ViewBinding(final WatchListParentFragment target, View source) {
        this.target = target;

        target.viewPager = e_2.b(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        // The tvMovies view is both a bound field and the click target for clickMovies.
        view = e_2.a(source, R.id.tvMovies, "field 'tvMovies' and method 'clickMovies'");
        target.tvMovies = e_2.c(view, R.id.tvMovies, "field 'tvMovies'", TextView.class);
        viewTvMovies = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.clickMovies();
            }
        });
        view = e_2.a(source, R.id.tvTvshow, "field 'tvTvshow' and method 'clickTvShow'");
        target.tvTvshow = e_2.c(view, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
        viewTvTvshow = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.clickTvShow();
            }
        });
    }

    @i
    public void unbind() {
        WatchListParentFragment target = this.target;
        // A second unbind throws because target is cleared before anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tvMovies = null;
        target.tvTvshow = null;

        // Removing the listeners drops their reference to the fragment, and the views held here
        // are released.
        viewTvMovies.setOnClickListener(null);
        viewTvMovies = null;
        viewTvTvshow.setOnClickListener(null);
        viewTvTvshow = null;
    }
}
