package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

public class SubtitleActivity_ViewBinding implements Unbinder {
  private SubtitleActivity target;

  private View imgBackView;

  @at
  public SubtitleActivity_ViewBinding(SubtitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public SubtitleActivity_ViewBinding(final SubtitleActivity target, View source) {
    this.target = target;

    View view;
    target.rcLinkSub = e_2.b(source, R.id.rcLink, "field 'rcLinkSub'", RecyclerView.class);
    target.tvName = e_2.b(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = e_2.b(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.loading = e_2.b(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = e_2.a(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    SubtitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLinkSub = null;
    target.tvName = null;
    target.tvSubName = null;
    target.loading = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
