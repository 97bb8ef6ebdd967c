// Stand-in for TapTargetView's TapTarget (com.getkeepsafe.taptargetview; served only for AndroidX,
// which this support-library app does not use): the view to point at, its texts and looks.
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {

    final View view;
    final CharSequence title;
    final CharSequence description;
    /**
     * The stub TapTargetView reads only textColor and outerCircleColorRes; the target circle
     * color, shadow and transparency are stored but never drawn, unlike in the library.
     */
    int outerCircleColorRes;
    int targetCircleColorRes;
    int textColor;
    boolean drawShadow;
    boolean transparentTarget;
    int id;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget drawShadow(boolean draw) {
        drawShadow = draw;
        return this;
    }

    public TapTarget textColorInt(int color) {
        textColor = color;
        return this;
    }

    public TapTarget outerCircleColor(int colorRes) {
        outerCircleColorRes = colorRes;
        return this;
    }

    public TapTarget targetCircleColor(int colorRes) {
        targetCircleColorRes = colorRes;
        return this;
    }

    public TapTarget id(int id) {
        this.id = id;
        return this;
    }

    public TapTarget transparentTarget(boolean transparent) {
        transparentTarget = transparent;
        return this;
    }
}
