/*
 * Looks up the views of DetailActivityLand's layout by id and stores them in its fields. Debounced
 * click listeners forward eight controls to the activity's handlers for trailer, back, search,
 * play, season choice, watch list, collection and watched. Each clickable view is found once, cast
 * into its field and kept in a private view field, which unbind uses to detach the listener. The
 * other views, such as images, text labels, two HListViews, the scroll view and the banner
 * container, are only stored. unbind clears all 23 fields and the 8 listeners, and runs only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.sephiroth.android.library.widget.HListView;

public class DetailActivityLand_ViewBinding implements Unbinder {
  private DetailActivityLand target;

  private View view2131820776;

  private View view2131820803;

  private View view2131820786;

  private View view2131820794;

  private View view2131820828;

  private View view2131820820;

  private View view2131820807;

  private View view2131820787;

  @UiThread
  public DetailActivityLand_ViewBinding(DetailActivityLand target) {
    // Uses the window's decor view as the root, so the landscape layout must already be inflated
    // with every id bound below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityLand_ViewBinding(final DetailActivityLand target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
    // another type; one missing id stops the whole binding.
    target.imgAlpha = Utils.findRequiredViewAsType(source, R.id.imgAlpha, "field 'imgAlpha'", ImageView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    // The layout id lvSuggest fills the field rcSuggest, typed as HListView.
    target.rcSuggest = Utils.findRequiredViewAsType(source, R.id.lvSuggest, "field 'rcSuggest'", HListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The description string names both the field and the handler, so a lookup failure shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.tvTrailer, "field 'tvTrailer' and method 'gotoTrailer'");
    target.tvTrailer = Utils.castView(view, R.id.tvTrailer, "field 'tvTrailer'", TextView.class);
    view2131820803 = view;
    // Clicks are debounced across all such listeners: a second click arriving before the main
    // thread resets the shared flag is ignored, so gotoTrailer runs once per rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTrailer();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'gotoSearch'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view2131820786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch();
      }
    });
    // The layout id scrollview_land is stored in the field scrollview.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview_land, "field 'scrollview'", NestedScrollView.class);
    // The layout id tvWatchNow fills the field tvPlay, and its click calls play().
    view = Utils.findRequiredView(source, R.id.tvWatchNow, "field 'tvPlay' and method 'play'");
    target.tvPlay = Utils.castView(view, R.id.tvWatchNow, "field 'tvPlay'", TextView.class);
    view2131820794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseSeason, "field 'tvChooseSeason' and method 'chooseSeason'");
    target.tvChooseSeason = Utils.castView(view, R.id.tvChooseSeason, "field 'tvChooseSeason'", TextView.class);
    view2131820828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSeason();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWatchList, "field 'imgWatchList' and method 'addWatchList'");
    target.imgWatchList = Utils.castView(view, R.id.imgWatchList, "field 'imgWatchList'", ImageView.class);
    view2131820820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWatchList();
      }
    });
    // The layout id imgAddCollection fills the field imgCollection, and its click calls
    // addCollection().
    view = Utils.findRequiredView(source, R.id.imgAddCollection, "field 'imgCollection' and method 'addCollection'");
    target.imgCollection = Utils.castView(view, R.id.imgAddCollection, "field 'imgCollection'", ImageView.class);
    view2131820807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWatched, "field 'imgWatched' and method 'watched'");
    target.imgWatched = Utils.castView(view, R.id.imgWatched, "field 'imgWatched'", ImageView.class);
    view2131820787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watched();
      }
    });
    target.imgDuration = Utils.findRequiredViewAsType(source, R.id.imgDuration, "field 'imgDuration'", ImageView.class);
    // line2 is kept as a plain View with no cast.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.lvCast = Utils.findRequiredViewAsType(source, R.id.lvCast, "field 'lvCast'", HListView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    DetailActivityLand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.imgAlpha = null;
    target.imgThumb = null;
    target.rcSuggest = null;
    target.tvName = null;
    target.tvYear = null;
    target.tvDuration = null;
    target.tvRate = null;
    target.tvDescription = null;
    target.tvTrailer = null;
    target.imgBack = null;
    target.imgSearch = null;
    target.scrollview = null;
    target.tvPlay = null;
    target.tvChooseSeason = null;
    target.imgWatchList = null;
    target.imgCollection = null;
    target.imgWatched = null;
    target.imgDuration = null;
    target.line2 = null;
    target.tvCast = null;
    target.bannerContainer = null;
    target.lvCast = null;
    target.tvStatus = null;

    // Each listener is removed before its private view field is cleared, so no view keeps a
    // listener that points back to the activity.
    view2131820803.setOnClickListener(null);
    view2131820803 = null;
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820786.setOnClickListener(null);
    view2131820786 = null;
    view2131820794.setOnClickListener(null);
    view2131820794 = null;
    view2131820828.setOnClickListener(null);
    view2131820828 = null;
    view2131820820.setOnClickListener(null);
    view2131820820 = null;
    view2131820807.setOnClickListener(null);
    view2131820807 = null;
    view2131820787.setOnClickListener(null);
    view2131820787 = null;
  }
}
