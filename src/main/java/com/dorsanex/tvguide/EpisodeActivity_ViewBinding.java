/*
 * Connects EpisodeActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view by id, assigning the two lists, the season title, the check image
 * and the banner container. It also attaches debouncing click listeners that call check and back.
 * unbind clears those fields and listeners and may run only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EpisodeActivity_ViewBinding implements Unbinder {
  private EpisodeActivity target;

  private View imgCheckView;

  private View imgBackView;

  @UiThread
  public EpisodeActivity_ViewBinding(EpisodeActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpisodeActivity_ViewBinding(final EpisodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameSeason = Utils.findRequiredViewAsType(source, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
    target.lvSeason = Utils.findRequiredViewAsType(source, R.id.lvSeason, "field 'lvSeason'", ListView.class);
    target.lvEpisode = Utils.findRequiredViewAsType(source, R.id.lvEpisode, "field 'lvEpisode'", ListView.class);
    // imgCheck is both a field and a click target, so the view is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.imgCheck, "field 'imgCheck' and method 'check'");
    target.imgCheck = Utils.castView(view, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSeason = null;
    target.lvSeason = null;
    target.lvEpisode = null;
    target.imgCheck = null;
    target.bannerContainer = null;

    // Detaching the listeners means the views no longer reference this binding or, through it, the
    // activity.
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
