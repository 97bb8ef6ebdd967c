package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class StreamActivity_ViewBinding implements Unbinder {
    private StreamActivity target;

    private View imgBackView;

    @at
    public StreamActivity_ViewBinding(StreamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @at
    public StreamActivity_ViewBinding(final StreamActivity target, View source) {
        this.target = target;

        View view;
        target.imgSearch = e_2.b(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        target.edtFilter = e_2.b(source, R.id.edtFilter, "field 'edtFilter'", EditTextNotifyKeyboard.class);
        target.tvTitle = e_2.b(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = e_2.a(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
        target.imgBack = e_2.c(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.backApp();
            }
        });
    }

    @Override
    @i
    public void unbind() {
        StreamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSearch = null;
        target.edtFilter = null;
        target.tvTitle = null;
        target.imgBack = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
