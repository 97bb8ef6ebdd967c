/*
 * Connects SeasonDetailsActivity to its layout. The constructor finds tvName, rcSeason and the
 * back image in a root view and stores the first two in the activity's fields, and routes taps on
 * the back image to the activity's back method. unbind later clears those references.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;

public class SeasonDetailsActivity_ViewBinding implements Unbinder {
    private SeasonDetailsActivity target;

    private View view2131820776;

    @UiThread
    public SeasonDetailsActivity_ViewBinding(SeasonDetailsActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeasonDetailsActivity_ViewBinding(final SeasonDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is absent.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
        target.rcSeason = Utils.findRequiredViewAsType(source, R.id.rcSeason, "field 'rcSeason'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        view2131820776 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so back runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SeasonDetailsActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.rcSeason = null;

        // Removing the listener drops its reference to the activity.
        view2131820776.setOnClickListener(null);
        view2131820776 = null;
    }
}
