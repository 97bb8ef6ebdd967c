/*
 * Looks up the views of a DetailActivityMobile layout, stores them in the activity's fields and
 * routes clicks on eight of them to activity methods, then undoes both on request. The constructor
 * searches a root view by resource id for each binding, casting and assigning as it goes. Each
 * clickable view is kept in a private field so that unbind can later remove its listener. unbind
 * is meant to run once after construction: it clears the activity's fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.sephiroth.android.library.widget.HListView;

public class DetailActivityMobile_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a repeat unbind is detected.
   */
  private DetailActivityMobile target;

  /**
   * Each of the eight view fields holds a view with a click listener so unbind can detach it; the
   * last four are never copied into target fields.
   */
  private View viewWatchNow;

  private View viewBack;

  private View viewNameSeason;

  private View viewWatched;

  private View viewSearch;

  private View viewTrailer;

  private View viewCollection;

  private View viewFavorite;

  @UiThread
  public DetailActivityMobile_ViewBinding(DetailActivityMobile target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityMobile_ViewBinding(final DetailActivityMobile target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is missing or the view has another type it fails with an
    // exception, and the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Found and cast in two steps because this view is both stored in a target field and given a
    // click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tvWatchNow, "field 'tvWatchNow' and method 'watchNow'");
    target.tvWatchNow = Utils.castView(view, R.id.tvWatchNow, "field 'tvWatchNow'", TextView.class);
    viewWatchNow = view;
    // The debouncing listener ignores further clicks until the current one has been handled, and
    // doClick then forwards to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchNow();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.vSeason = Utils.findRequiredView(source, R.id.vSeason, "field 'vSeason'");
    target.tvTitleEpisode = Utils.findRequiredViewAsType(source, R.id.tvTitleEpisode, "field 'tvTitleEpisode'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backApp'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNameSeason, "field 'tvNameSeason' and method 'showSeason'");
    target.tvNameSeason = Utils.castView(view, R.id.tvNameSeason, "field 'tvNameSeason'", TextView.class);
    viewNameSeason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeason();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWatched, "field 'imgWatched' and method 'watchedMovies'");
    target.imgWatched = Utils.castView(view, R.id.imgWatched, "field 'imgWatched'", ImageView.class);
    viewWatched = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchedMovies();
      }
    });
    target.imgDuration = Utils.findRequiredViewAsType(source, R.id.imgDuration, "field 'imgDuration'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    // The view with id imgAddFavorite is stored in imgWatchlist, so renaming either the id or the
    // field must keep this pairing.
    target.imgWatchlist = Utils.findRequiredViewAsType(source, R.id.imgAddFavorite, "field 'imgWatchlist'", ImageView.class);
    target.rcEpisode = Utils.findRequiredViewAsType(source, R.id.rcEpisode, "field 'rcEpisode'", RecyclerView.class);
    target.vSimilar = Utils.findRequiredView(source, R.id.vSimilar, "field 'vSimilar'");
    target.vLineTwo = Utils.findRequiredView(source, R.id.vLineTwo, "field 'vLineTwo'");
    target.vSuggest = Utils.findRequiredView(source, R.id.vSuggest, "field 'vSuggest'");
    // rcSimilar and rcSuggest are bound as HListView, while rcEpisode above is a RecyclerView;
    // layout types must match or the cast fails.
    target.rcSimilar = Utils.findRequiredViewAsType(source, R.id.rcSimilar, "field 'rcSimilar'", HListView.class);
    target.imgAddCollection = Utils.findRequiredViewAsType(source, R.id.imgAddCollection, "field 'imgAddCollection'", ImageView.class);
    target.rcSuggest = Utils.findRequiredViewAsType(source, R.id.rcSuggest, "field 'rcSuggest'", HListView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Bound only for its click, so the target has no matching field and the view is held only by
    // viewSearch.
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'gotoSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch();
      }
    });
    // vTrailer, vCollection and vFavorite follow the same click-only pattern as imgSearch.
    view = Utils.findRequiredView(source, R.id.vTrailer, "method 'gotoTrailer'");
    viewTrailer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTrailer();
      }
    });
    view = Utils.findRequiredView(source, R.id.vCollection, "method 'addCollection'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.vFavorite, "method 'bookmark'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmark();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    DetailActivityMobile target = this.target;
    // A second unbind, or one after the target was released, stops here rather than touching null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to views that may outlive the
    // binding.
    target.tvTitle = null;
    target.tvWatchNow = null;
    target.tvCategory = null;
    target.tvDescription = null;
    target.vSeason = null;
    target.tvTitleEpisode = null;
    target.tvYear = null;
    target.tvRate = null;
    target.tvCast = null;
    target.tvDuration = null;
    target.imgBack = null;
    target.tvNameSeason = null;
    target.imgWatched = null;
    target.imgDuration = null;
    target.imgCover = null;
    target.imgWatchlist = null;
    target.rcEpisode = null;
    target.vSimilar = null;
    target.vLineTwo = null;
    target.vSuggest = null;
    target.rcSimilar = null;
    target.imgAddCollection = null;
    target.rcSuggest = null;
    target.bannerContainer = null;
    target.tvNameTitle = null;
    target.tvStatus = null;
    target.scrollview = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind; each view field is then dropped too.
    viewWatchNow.setOnClickListener(null);
    viewWatchNow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNameSeason.setOnClickListener(null);
    viewNameSeason = null;
    viewWatched.setOnClickListener(null);
    viewWatched = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTrailer.setOnClickListener(null);
    viewTrailer = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
