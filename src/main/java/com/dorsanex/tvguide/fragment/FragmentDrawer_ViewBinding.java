/*
 * Binds the drawer layout's views into a FragmentDrawer's fields and connects its clickable rows
 * to the fragment's handler methods, then undoes all of it in unbind. The constructor looks up
 * each view in source by resource id and stores text and image views straight into target. For
 * each of the thirteen clickable rows it also keeps its own reference and attaches a listener that
 * calls one target method. unbind must come after the constructor and at most once: it nulls
 * target's fields, then detaches those thirteen listeners through the kept references.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

/**
 * Holds target only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class FragmentDrawer_ViewBinding implements Unbinder {
  private FragmentDrawer target;

  /**
   * One field per clickable row, kept apart from target's own view fields because unbind nulls
   * those first and still needs these views to remove their listeners.
   */
  private View vDownloadView;
  private View vUpdateView;
  private View vDiscoverView;
  private View vMoviesView;
  private View vTvShowView;
  private View vHdReleaseView;
  private View vCalendarView;
  private View vWatchListView;
  private View vCategoryView;
  private View vSettingView;
  private View vCollectionView;
  private View vStreamView;
  private View vRecentView;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException if the id is
   * missing from source, and its message uses the quoted description string. The AsType variant
   * also fails if the view is not of the given class, so a layout change shows up here rather than
   * as a later null.
   */
  @UiThread
  public FragmentDrawer_ViewBinding(final FragmentDrawer target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable row, so each listener below is attached to the
    // view found just before it.
    View view;
    target.tvDownloadManager = Utils.findRequiredViewAsType(source, R.id.tvDownloadManager, "field 'tvDownloadManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vDownloadManager, "field 'vDownload' and method 'intentDownloadManager'");
    target.vDownload = view;
    vDownloadView = view;
    // The anonymous listener captures the final parameter target, so the view keeps the fragment
    // reachable until unbind removes the listener. DebouncingOnClickListener drops rapid repeat
    // clicks, so a double tap does not call intentDownloadManager twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDownloadManager();
      }
    });
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tvDiscover, "field 'tvDiscover'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    target.imgUpdate = Utils.findRequiredViewAsType(source, R.id.imgUpdate, "field 'imgUpdate'", ImageView.class);
    // Same pattern as the download row: the view goes into target's field and into the local
    // field, and gets a debounced listener calling one handler.
    view = Utils.findRequiredView(source, R.id.vUpdate, "field 'vUpdate' and method 'clickUpdate'");
    target.vUpdate = view;
    vUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.vDiscover, "field 'vDiscover' and method 'clickDiscover'");
    target.vDiscover = view;
    vDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscover();
      }
    });
    target.tvMovies = Utils.findRequiredViewAsType(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vMovies, "field 'vMovies' and method 'clickMovies'");
    target.vMovies = view;
    vMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMovies();
      }
    });
    target.tvTvshows = Utils.findRequiredViewAsType(source, R.id.tvTvshows, "field 'tvTvshows'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vTvshow, "field 'vTvShow' and method 'clickTvshow'");
    target.vTvShow = view;
    vTvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvshow();
      }
    });
    target.tvHdRelease = Utils.findRequiredViewAsType(source, R.id.tvHdrelease, "field 'tvHdRelease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vHdRelease, "field 'vHdRelease' and method 'clickHdrelease'");
    target.vHdRelease = view;
    vHdReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHdrelease();
      }
    });
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tvCalendar, "field 'tvCalendar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCalendar, "field 'vCalendar' and method 'showCalendar'");
    target.vCalendar = view;
    vCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
    target.tvWatchList = Utils.findRequiredViewAsType(source, R.id.tvWatchList, "field 'tvWatchList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vWatchlist, "field 'vWatchList' and method 'gotoWatchList'");
    target.vWatchList = view;
    vWatchListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWatchList();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCategory, "field 'vCategory' and method 'showCategory'");
    target.vCategory = view;
    vCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.vSetting, "field 'vSetting' and method 'intentSetting'");
    target.vSetting = view;
    vSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentSetting();
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCollection, "field 'vCollection' and method 'showCollection'");
    target.vCollection = view;
    vCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCollection();
      }
    });
    target.tvStream = Utils.findRequiredViewAsType(source, R.id.tvStream, "field 'tvStream'", TextView.class);
    // The lookup id is R.id.vLiveTv while the field is vStream and the handler is stream(), so
    // renaming either side means editing this line and its description string together.
    view = Utils.findRequiredView(source, R.id.vLiveTv, "field 'vStream' and method 'stream'");
    target.vStream = view;
    vStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stream();
      }
    });
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tvRecent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vRecent, "field 'vRecent' and method 'gotoRecent'");
    target.vRecent = view;
    vRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecent();
      }
    });
    // These remaining text and image views get no listeners, so they are only assigned here and
    // only nulled in unbind.
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.imgDiscover = Utils.findRequiredViewAsType(source, R.id.imgDiscover, "field 'imgDiscover'", ImageView.class);
    target.imgMovies = Utils.findRequiredViewAsType(source, R.id.imgMovies, "field 'imgMovies'", ImageView.class);
    target.imgTvshow = Utils.findRequiredViewAsType(source, R.id.imgTvShow, "field 'imgTvshow'", ImageView.class);
    target.imgHdRelease = Utils.findRequiredViewAsType(source, R.id.imgHdRelease, "field 'imgHdRelease'", ImageView.class);
    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.imgCalendar, "field 'imgCalendar'", ImageView.class);
    target.imgLiveTv = Utils.findRequiredViewAsType(source, R.id.imgLiveTv, "field 'imgLiveTv'", ImageView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.imgCollection, "field 'imgCollection'", ImageView.class);
    target.imgWatchlist = Utils.findRequiredViewAsType(source, R.id.imgWatchList, "field 'imgWatchlist'", ImageView.class);
    target.imgRecent = Utils.findRequiredViewAsType(source, R.id.imgRecent, "field 'imgRecent'", ImageView.class);
    target.imgDownloadManager = Utils.findRequiredViewAsType(source, R.id.imgDownloadManager, "field 'imgDownloadManager'", ImageView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    target.imgDrawer = Utils.findRequiredViewAsType(source, R.id.imgDrawer, "field 'imgDrawer'", ImageView.class);
  }

  /**
   * Reads this.target and clears it before touching any fields, so a second call throws instead of
   * running against a fragment whose fields are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any of its code that runs later must not
    // assume they are bound.
    target.tvDownloadManager = null;
    target.vDownload = null;
    target.tvDiscover = null;
    target.tvUpdate = null;
    target.imgUpdate = null;
    target.vUpdate = null;
    target.vDiscover = null;
    target.tvMovies = null;
    target.vMovies = null;
    target.tvTvshows = null;
    target.vTvShow = null;
    target.tvHdRelease = null;
    target.vHdRelease = null;
    target.tvCalendar = null;
    target.vCalendar = null;
    target.tvWatchList = null;
    target.vWatchList = null;
    target.tvCategory = null;
    target.vCategory = null;
    target.vSetting = null;
    target.tvCollection = null;
    target.vCollection = null;
    target.tvStream = null;
    target.vStream = null;
    target.tvRecent = null;
    target.vRecent = null;
    target.tvSetting = null;
    target.imgDiscover = null;
    target.imgMovies = null;
    target.imgTvshow = null;
    target.imgHdRelease = null;
    target.imgCalendar = null;
    target.imgLiveTv = null;
    target.imgCategory = null;
    target.imgCollection = null;
    target.imgWatchlist = null;
    target.imgRecent = null;
    target.imgDownloadManager = null;
    target.imgSettings = null;
    target.imgDrawer = null;

    // Listeners are removed through the locally kept views because target's vDownload and the
    // other row fields were nulled above. Removing them also drops each listener's captured
    // reference to target.
    vDownloadView.setOnClickListener(null);
    vDownloadView = null;
    vUpdateView.setOnClickListener(null);
    vUpdateView = null;
    vDiscoverView.setOnClickListener(null);
    vDiscoverView = null;
    vMoviesView.setOnClickListener(null);
    vMoviesView = null;
    vTvShowView.setOnClickListener(null);
    vTvShowView = null;
    vHdReleaseView.setOnClickListener(null);
    vHdReleaseView = null;
    vCalendarView.setOnClickListener(null);
    vCalendarView = null;
    vWatchListView.setOnClickListener(null);
    vWatchListView = null;
    vCategoryView.setOnClickListener(null);
    vCategoryView = null;
    vSettingView.setOnClickListener(null);
    vSettingView = null;
    vCollectionView.setOnClickListener(null);
    vCollectionView = null;
    vStreamView.setOnClickListener(null);
    vStreamView = null;
    vRecentView.setOnClickListener(null);
    vRecentView = null;
  }
}
