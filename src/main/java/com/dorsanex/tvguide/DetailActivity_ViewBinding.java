/*
 * Binds the views of a DetailActivity layout to that activity's fields, wires click handlers, and
 * undoes both in unbind. The constructor looks up each id inside source in a fixed order, using
 * Butterknife's required lookups, which fail if a view is missing or has the wrong type. Seven of
 * the views also get a DebouncingOnClickListener that forwards to a method on the activity. Each
 * of those seven views is kept in one of the view fields so that unbind can remove its listener
 * after clearing the activity's fields.
 */
package com.dorsanex.tvguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.widget.ImageViewRatio;
import com.dorsanex.tvguide.widget.NotifyingScrollView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private DetailActivity target;

  /**
   * This and the six view fields below each keep one clickable view, so unbind can clear its
   * listener. This one is imgCover, whose clicks call Play.
   */
  private View view2131820793;

  /**
   * Keeps imgSearch, whose clicks call gotoSearch.
   */
  private View view2131820788;

  /**
   * Keeps imgBack, whose clicks call backDetails.
   */
  private View view2131820778;

  /**
   * Keeps vPlay, whose clicks call play. This is a different method from the Play used by
   * imgCover.
   */
  private View view2131821182;

  /**
   * Keeps vTrailer, whose clicks call watchTrailer.
   */
  private View view2131820802;

  /**
   * Keeps vFavorite, whose clicks call bookmark.
   */
  private View view2131820805;

  /**
   * Keeps vCollection, whose clicks call addCollection.
   */
  private View view2131820807;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's whole window for binding to succeed.
   */
  @UiThread public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method that depend on this id, and is
    // used in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.imgCover, "field 'imgCover' and method 'Play'");
    // Checks that the found view is an ImageViewRatio before storing it, and fails otherwise.
    target.imgCover = Utils.castView(view, R.id.imgCover, "field 'imgCover'", ImageViewRatio.class);
    view2131820793 = view;
    // The debouncing listener ignores a click that comes too soon after one it has just let
    // through, so a quick double tap calls Play only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Play();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. Views with no listener are
    // not kept in a view field, because unbind has nothing to detach from them.
    target.bannerContainerBottom =
        Utils.findRequiredViewAsType(source, R.id.bannerContainerBottom, "field 'bannerContainerBottom'",
            LinearLayout.class);
    // The field bannerMiddle is filled from the id bannerContainer, so the field name and the
    // layout id differ here.
    target.bannerMiddle =
        Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerMiddle'", LinearLayout.class);
    target.imgThumbnail =
        Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumbnail'", ImageView.class);
    target.tvName =
        Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AnyTextView.class);
    target.tvNameToolbar =
        Utils.findRequiredViewAsType(source, R.id.tvNameToolbar, "field 'tvNameToolbar'", AnyTextView.class);
    // toolbar is stored as a plain View with no cast, so any view type under that id is accepted.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view =
        Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'gotoSearch'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view2131820788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSearch();
      }
    });
    target.tvDate =
        Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AnyTextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backDetails'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backDetails();
      }
    });
    // tvImdb_id comes from the id imdb_id.
    target.tvImdb_id =
        Utils.findRequiredViewAsType(source, R.id.imdb_id, "field 'tvImdb_id'", TextView.class);
    target.rcSuggest =
        Utils.findRequiredViewAsType(source, R.id.rcSuggest, "field 'rcSuggest'", RecyclerView.class);
    target.vThumb = Utils.findRequiredView(source, R.id.vThumb, "field 'vThumb'");
    // vSuggest comes from the id vListSugges, spelled exactly as in the layout.
    target.vSuggest = Utils.findRequiredView(source, R.id.vListSugges, "field 'vSuggest'");
    // rcSimilarMovies comes from the id rcListSimilarMovies.
    target.rcSimilarMovies =
        Utils.findRequiredViewAsType(source, R.id.rcListSimilarMovies, "field 'rcSimilarMovies'", RecyclerView.class);
    target.vSimilarMovies = Utils.findRequiredView(source, R.id.vListSimilar, "field 'vSimilarMovies'");
    target.rcEpisode =
        Utils.findRequiredViewAsType(source, R.id.rcEpisode, "field 'rcEpisode'", RecyclerView.class);
    target.vCast = Utils.findRequiredView(source, R.id.vCast, "field 'vCast'");
    target.tvCast =
        Utils.findRequiredViewAsType(source, R.id.tvCast, "field 'tvCast'", AnyTextView.class);
    // tvDes comes from the id expand_text_view and must be an ExpandableTextView.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvDes'",
        ExpandableTextView.class);
    target.vDes = Utils.findRequiredView(source, R.id.vDes, "field 'vDes'");
    target.vAlpha = Utils.findRequiredView(source, R.id.vAlpha, "field 'vAlpha'");
    target.imgAddFavorite =
        Utils.findRequiredViewAsType(source, R.id.imgAddFavorite, "field 'imgAddFavorite'", ImageView.class);
    // vPlay is kept as a plain View without a cast, yet it still gets its own click listener.
    view = Utils.findRequiredView(source, R.id.vPlay, "field 'vPlay' and method 'play'");
    target.vPlay = view;
    view2131821182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.play();
      }
    });
    target.tvGenres =
        Utils.findRequiredViewAsType(source, R.id.tvGenres, "field 'tvGenres'", AnyTextView.class);
    // loading comes from the id vLoading.
    target.loading = Utils.findRequiredView(source, R.id.vLoading, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.vTrailer, "field 'vTrailer' and method 'watchTrailer'");
    target.vTrailer = view;
    view2131820802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.watchTrailer();
      }
    });
    view = Utils.findRequiredView(source, R.id.vFavorite, "field 'vFavorite' and method 'bookmark'");
    target.vFavorite = view;
    view2131820805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bookmark();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view,
        "field 'nestedScrollView'", NotifyingScrollView.class);
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'progressPlay'",
        CircularProgressBar.class);
    // This is the last of the seven clickable views. imgAddCollection below is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.vCollection, "field 'vCollection' and method 'addCollection'");
    target.vCollection = view;
    view2131820807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCollection();
      }
    });
    target.imgAddCollection =
        Utils.findRequiredViewAsType(source, R.id.imgAddCollection, "field 'imgAddCollection'", ImageView.class);
  }

  /**
   * Copies target to a local and nulls the field before doing any clearing, so a repeated call
   * throws IllegalStateException instead of clearing things twice.
   */
  @Override @CallSuper public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references to these views after
    // unbind.
    target.imgCover = null;
    target.bannerContainerBottom = null;
    target.bannerMiddle = null;
    target.imgThumbnail = null;
    target.tvName = null;
    target.tvNameToolbar = null;
    target.toolbar = null;
    target.imgSearch = null;
    target.tvDate = null;
    target.imgBack = null;
    target.tvImdb_id = null;
    target.rcSuggest = null;
    target.vThumb = null;
    target.vSuggest = null;
    target.rcSimilarMovies = null;
    target.vSimilarMovies = null;
    target.rcEpisode = null;
    target.vCast = null;
    target.tvCast = null;
    target.tvDes = null;
    target.vDes = null;
    target.vAlpha = null;
    target.imgAddFavorite = null;
    target.vPlay = null;
    target.tvGenres = null;
    target.loading = null;
    target.vTrailer = null;
    target.vFavorite = null;
    target.nestedScrollView = null;
    target.progressPlay = null;
    target.vCollection = null;
    target.imgAddCollection = null;

    // Listeners are removed after the activity's fields are cleared. Each view field is then
    // nulled so the binding itself also drops the view.
    view2131820793.setOnClickListener(null);
    view2131820793 = null;
    view2131820788.setOnClickListener(null);
    view2131820788 = null;
    view2131820778.setOnClickListener(null);
    view2131820778 = null;
    view2131821182.setOnClickListener(null);
    view2131821182 = null;
    view2131820802.setOnClickListener(null);
    view2131820802 = null;
    view2131820805.setOnClickListener(null);
    view2131820805 = null;
    view2131820807.setOnClickListener(null);
    view2131820807 = null;
  }
}
