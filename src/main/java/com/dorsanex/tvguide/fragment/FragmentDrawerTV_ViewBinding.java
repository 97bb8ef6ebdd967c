/*
 * Connects a drawer fragment's layout to the fragment's fields and click handlers. The constructor
 * looks up each required view in the source hierarchy and stores it on the target fragment. For
 * each tappable row it also attaches a debouncing click listener that forwards to a matching
 * method on the fragment, and keeps that row in a private field of this binder. unbind is meant to
 * be called once after construction: it clears every field it set on the target, removes all
 * twelve listeners, and throws if called again.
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

public class FragmentDrawerTV_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. unbind sets it to null, which is how a second unbind
   * call is detected and rejected.
   */
  private FragmentDrawerTV target;

  /**
   * Each view field here keeps one row that received a click listener. unbind can then remove that
   * listener even after it has nulled the target's own fields.
   */
  private View view7f0900dc;

  private View view7f0900ce;

  private View view7f0900cd;

  private View view7f0900d3;

  private View view7f0900d7;

  private View view7f0900d9;

  private View view7f0900cf;

  private View view7f0900da;

  private View view7f0900e3;

  private View view7f0900e7;

  private View view7f0900e4;

  private View view7f0900e0;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType fail with an exception
   * if an id is missing from source, and the quoted description names the field and method in that
   * failure message.
   */
  @UiThread
  public FragmentDrawerTV_ViewBinding(final FragmentDrawerTV target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable row, then copied into both the target's
    // field and this binder's matching field before the listener is set.
    View view;
    target.tvDownloadManager = Utils.findRequiredViewAsType(source, R.id.tvDownloadManager, "field 'tvDownloadManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vDownloadManager, "field 'vDownload' and method 'intentDownloadManager'");
    target.vDownload = view;
    view7f0900dc = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread. A fast double tap therefore calls intentDownloadManager only once; every row below
    // uses the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDownloadManager();
      }
    });
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tvDiscover, "field 'tvDiscover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vDiscover, "field 'vDiscover' and method 'clickDiscover'");
    target.vDiscover = view;
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDiscover();
      }
    });
    target.tvMovies = Utils.findRequiredViewAsType(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vMovies, "field 'vMovies' and method 'clickMovies'");
    target.vMovies = view;
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMovies();
      }
    });
    target.tvTvshows = Utils.findRequiredViewAsType(source, R.id.tvTvshows, "field 'tvTvshows'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vTvshow, "field 'vTvShow' and method 'clickTvshow'");
    target.vTvShow = view;
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvshow();
      }
    });
    target.tvHdRelease = Utils.findRequiredViewAsType(source, R.id.tvHdrelease, "field 'tvHdRelease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vHdRelease, "field 'vHdRelease' and method 'clickHdrelease'");
    target.vHdRelease = view;
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHdrelease();
      }
    });
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tvCalendar, "field 'tvCalendar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCalendar, "field 'vCalendar' and method 'showCalendar'");
    target.vCalendar = view;
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tvFavorite, "field 'tvFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vFavorite, "field 'vFavorite' and method 'gotoFavorite'");
    target.vFavorite = view;
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFavorite();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCategory, "field 'vCategory' and method 'showCategory'");
    target.vCategory = view;
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategory();
      }
    });
    // The settings row binds only its container and listener; unlike the other rows, it has no
    // TextView lookup.
    view = Utils.findRequiredView(source, R.id.vSetting, "field 'vSetting' and method 'intentSetting'");
    target.vSetting = view;
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentSetting();
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vCollection, "field 'vCollection' and method 'showCollection'");
    target.vCollection = view;
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCollection();
      }
    });
    target.tvStream = Utils.findRequiredViewAsType(source, R.id.tvStream, "field 'tvStream'", TextView.class);
    // The layout id vLiveTv feeds the field vStream and the method stream, so the id and field
    // names differ for this row.
    view = Utils.findRequiredView(source, R.id.vLiveTv, "field 'vStream' and method 'stream'");
    target.vStream = view;
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stream();
      }
    });
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tvRecent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vRecent, "field 'vRecent' and method 'gotoRecent'");
    target.vRecent = view;
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecent();
      }
    });
    // imgDrawer is a plain field binding with no listener, so it has no binder copy to clear in
    // unbind.
    target.imgDrawer = Utils.findRequiredViewAsType(source, R.id.imgDrawer, "field 'imgDrawer'", ImageView.class);
  }

  /**
   * Undoes the constructor and must be called at most once. Afterwards, neither the fragment nor
   * this binder holds the bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentDrawerTV target = this.target;
    // After the first call this.target is null, so a repeated unbind fails here instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means a call made while the rest of this method runs
    // is also rejected.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views that belong to a
    // discarded layout.
    target.tvDownloadManager = null;
    target.vDownload = null;
    target.tvDiscover = null;
    target.vDiscover = null;
    target.tvMovies = null;
    target.vMovies = null;
    target.tvTvshows = null;
    target.vTvShow = null;
    target.tvHdRelease = null;
    target.vHdRelease = null;
    target.tvCalendar = null;
    target.vCalendar = null;
    target.tvFavorite = null;
    target.vFavorite = null;
    target.tvCategory = null;
    target.vCategory = null;
    target.vSetting = null;
    target.tvCollection = null;
    target.vCollection = null;
    target.tvStream = null;
    target.vStream = null;
    target.tvRecent = null;
    target.vRecent = null;
    target.imgDrawer = null;

    // Listeners are removed through the binder's own copies, because the target's fields were
    // already nulled above. Each copy is dropped right after its listener is cleared.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
