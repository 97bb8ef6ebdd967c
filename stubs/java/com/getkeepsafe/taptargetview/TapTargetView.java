// Stand-in for TapTargetView (com.getkeepsafe.taptargetview; served only for AndroidX): a plain
// overlay over the activity with the target's title and description. A tap on it is a target
// click; dismiss removes it and tells the listener.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TapTargetView extends TextView {

    private final Listener listener;

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }

    private TapTargetView(Activity activity, TapTarget target, Listener listener) {
        super(activity);
        this.listener = listener;
        setText(target.title + "\n" + target.description);
        setTextColor(target.textColor);
        setBackgroundColor(activity.getResources().getColor(target.outerCircleColorRes));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TapTargetView.this.listener.onTargetClick(TapTargetView.this);
            }
        });
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void dismiss(boolean tappedTarget) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            listener.onTargetDismissed(this, tappedTarget);
        }
    }
}
