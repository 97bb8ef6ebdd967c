package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

/**
 * Binds the activity's views and the click handlers for imgClear and imgBack. unbind clears them
 * again.
 */
public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  private View imgClearView;

  private View imgBackView;

  @at
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = e_2.a(source, R.id.imgClear, "field 'imgClear' and method 'clearText'");
    target.imgClear = e_2.c(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    // The view is kept so unbind can detach its click listener.
    imgClearView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.edtKeySearch = e_2.b(source, R.id.edtSearchName, "field 'edtKeySearch'", EditTextNotifyKeyboard.class);
    target.tvMovies = e_2.b(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    view = e_2.a(source, R.id.imgBack, "field 'imgBack' and method 'backSearchDetails'");
    target.imgBack = e_2.c(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.backSearchDetails();
      }
    });
    target.tvTvshow = e_2.b(source, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
    target.bannerContainer = e_2.b(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @i
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClear = null;
    target.edtKeySearch = null;
    target.tvMovies = null;
    target.imgBack = null;
    target.tvTvshow = null;
    target.bannerContainer = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
