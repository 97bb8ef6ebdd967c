/*
 * Binds StreamActivity's views by id and connects the back icon's click to backApp. unbind
 * reverses this once, clearing the activity's fields and the click listener.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class StreamActivity_ViewBinding implements Unbinder {
    private StreamActivity target;

    private View imgBackView;

    @UiThread
    public StreamActivity_ViewBinding(StreamActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StreamActivity_ViewBinding(final StreamActivity target, View source) {
        this.target = target;

        View view;
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.edtFilter = Utils.findRequiredViewAsType(source, R.id.edtFilter, "field 'edtFilter'", EditTextNotifyKeyboard.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The back icon is looked up once and used for both the imgBack field and the click
        // handler. The view is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Butter Knife's debouncing listener drops further clicks that arrive in the same frame,
        // so a double tap calls backApp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backApp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StreamActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSearch = null;
        target.edtFilter = null;
        target.tvTitle = null;
        target.imgBack = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
