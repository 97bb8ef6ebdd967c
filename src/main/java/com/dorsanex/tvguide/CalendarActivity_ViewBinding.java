/*
 * Connects CalendarActivity's annotated fields to views under a root view and wires click
 * listeners for the tab chooser and back button, then clears both in unbind. The one-argument
 * constructor uses the activity window's decor view as the root. Every lookup is required, so an
 * id missing from the layout makes binding fail instead of leaving a null field.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's fields are nulled.
     */
    private View vChooseTabView;

    private View imgBackView;

    @UiThread
    public CalendarActivity_ViewBinding(CalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imgSortAlpha = Utils.findRequiredViewAsType(source, R.id.imgSortAlpha, "field 'imgSortAlpha'", ImageView.class);
        target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
        target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelected'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vChooseTab, "field 'vChooseTab' and method 'chooseTab'");
        target.vChooseTab = view;
        vChooseTabView = view;
        // Clicks on the chooser pass through ButterKnife's debouncing listener before reaching
        // chooseTab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTab();
            }
        });
        target.tvTitletab = Utils.findRequiredViewAsType(source, R.id.tvTitleTab, "field 'tvTitletab'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'finishCalendar'");
        // Found as a plain View first so the same object can hold the click listener and also be
        // cast to ImageView for the field.
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishCalendar();
            }
        });
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgSortAlpha = null;
        target.imgRefresh = null;
        target.imgSelected = null;
        target.vChooseTab = null;
        target.tvTitletab = null;
        target.imgBack = null;
        target.bannerContainer = null;

        vChooseTabView.setOnClickListener(null);
        vChooseTabView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
