package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

/**
 * Binds no fields; only the back button's click handler is wired.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    private View imgBackView;

    @at
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @at
    public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
        this.target = target;

        View view;
        view = e_2.a(source, R.id.imgBack, "method 'exitCategory'");
        // Kept so unbind can remove the listener.
        imgBackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.exitCategory();
            }
        });
    }

    @Override
    @i
    public void unbind() {
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
