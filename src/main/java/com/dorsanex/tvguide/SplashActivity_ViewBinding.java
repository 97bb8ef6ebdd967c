package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @at
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @at
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;


        target.tvVersion = e_2.b(source, R.id.tvVersion, "field 'tvVersion'", AnyTextView.class);
    }

    @Override
    @i
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling tvVersion stops the activity holding its view after unbind.
        target.tvVersion = null;
    }
}
