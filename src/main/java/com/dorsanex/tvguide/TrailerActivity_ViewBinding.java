package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

public class TrailerActivity_ViewBinding implements Unbinder {
  private TrailerActivity target;

  private View imgBackView;

  @at
  public TrailerActivity_ViewBinding(TrailerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public TrailerActivity_ViewBinding(final TrailerActivity target, View source) {
    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
