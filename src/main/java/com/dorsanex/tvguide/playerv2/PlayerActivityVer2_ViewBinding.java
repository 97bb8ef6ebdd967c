/*
 * Wires a PlayerActivityVer2's view fields and click handlers to views found in a layout, and
 * later undoes that wiring. The constructor looks up each view id under a source view, casts it
 * where the field needs a specific type, and stores it in the target's field. For clickable views
 * it attaches a debouncing listener that calls a no-argument method on the target. Views given a
 * listener are also kept in this object's own fields, so unbind can clear the target's fields and
 * then detach every listener. Binding must happen on the UI thread before the fields are used, and
 * unbind may run only once per instance.
 */
package com.dorsanex.tvguide.playerv2;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.widget.VerticalProgressBar;

public class PlayerActivityVer2_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which treats a
   * null value here as a second call.
   */
  private PlayerActivityVer2 target;

  /**
   * Each View field below holds a view that got a click listener. Some of them, such as
   * tvCancelNext, imgNextEpi, imgAdd, imgDiv and imgBack, have no matching field on the target, so
   * this is the only reference unbind can use to remove their listeners.
   */
  private View imgQualityView;

  private View tvCastView;

  private View imgSubView;

  private View imgPrevView;

  private View imgNextView;

  private View imgShowDelaySubView;

  private View imgPlayPauseView;

  private View tvCancelNextView;

  private View imgNextEpiView;

  private View imgAddView;

  private View imgDivView;

  private View imgBackView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window. The
   * activity's content must already be in place, or the required lookups below throw.
   */
  @UiThread
  public PlayerActivityVer2_ViewBinding(PlayerActivityVer2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivityVer2_ViewBinding(final PlayerActivityVer2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method, so the error shows which binding failed. castView on the next line throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgQuality, "field 'imgQuality' and method 'showQuality'");
    target.imgQuality = Utils.castView(view, R.id.imgQuality, "field 'imgQuality'", ImageView.class);
    imgQualityView = view;
    // doClick from the library's DebouncingOnClickListener runs instead of onClick, so taps that
    // arrive in rapid succession can be dropped. The clicked view p0 is ignored and only
    // target.showQuality() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuality();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCast, "field 'tvCast' and method 'castData'");
    target.tvCast = Utils.castView(view, R.id.tvCast, "field 'tvCast'", TextView.class);
    tvCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.castData();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for fields that
    // need no click handler and so no stored View reference.
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'tvTitles'", TextView.class);
    target.tvSubtitles = Utils.findRequiredViewAsType(source, R.id.tvSubtitles, "field 'tvSubtitles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSub, "field 'imgSub' and method 'showSubtitle'");
    target.imgSub = Utils.castView(view, R.id.imgSub, "field 'imgSub'", ImageView.class);
    imgSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSubtitle();
      }
    });
    target.mTouchView = Utils.findRequiredViewAsType(source, R.id.touch_view, "field 'mTouchView'", RelativeLayout.class);
    // These lookups apply no cast, so the layout may use any View subclass for these ids.
    target.vActionDelaySub = Utils.findRequiredView(source, R.id.vActionDelaySub, "field 'vActionDelaySub'");
    target.vTimeSub = Utils.findRequiredView(source, R.id.timeSub, "field 'vTimeSub'");
    target.tvTimeDelay = Utils.findRequiredViewAsType(source, R.id.tvTimeDelay, "field 'tvTimeDelay'", TextView.class);
    target.tvTimeNext = Utils.findRequiredViewAsType(source, R.id.tvTimeNext, "field 'tvTimeNext'", TextView.class);
    target.vLoadingNext = Utils.findRequiredView(source, R.id.vLoadingNext, "field 'vLoadingNext'");
    // The layout must use the custom VerticalProgressBar for this id. A plain ProgressBar there
    // would fail the cast at bind time.
    target.mProgressbarBrightnessAndVolumn = Utils.findRequiredViewAsType(source, R.id.progress_brightness_volumn, "field 'mProgressbarBrightnessAndVolumn'", VerticalProgressBar.class);
    target.mContainerVerticalProgress = Utils.findRequiredView(source, R.id.container_vertical_progress, "field 'mContainerVerticalProgress'");
    target.mLabelActionSwipe = Utils.findRequiredViewAsType(source, R.id.label_action_swipe, "field 'mLabelActionSwipe'", AnyTextView.class);
    target.mTimeSeekTo = Utils.findRequiredViewAsType(source, R.id.time_seek_to, "field 'mTimeSeekTo'", AnyTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPrev, "field 'imgPrev' and method 'prev'");
    target.imgPrev = Utils.castView(view, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    imgPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prev();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'next'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.mTimeSeek = Utils.findRequiredViewAsType(source, R.id.time_seek, "field 'mTimeSeek'", AnyTextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", LinearLayout.class);
    target.rcEpisode = Utils.findRequiredViewAsType(source, R.id.rcEpisode, "field 'rcEpisode'", RecyclerView.class);
    target.vRoot = Utils.findRequiredView(source, R.id.root, "field 'vRoot'");
    view = Utils.findRequiredView(source, R.id.imgShowDelaySub, "field 'imgShowDelaySub' and method 'showDelaySub'");
    target.imgShowDelaySub = Utils.castView(view, R.id.imgShowDelaySub, "field 'imgShowDelaySub'", ImageView.class);
    imgShowDelaySubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDelaySub();
      }
    });
    target.vBottom = Utils.findRequiredView(source, R.id.vBottomControl, "field 'vBottom'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The seek bar lives under the generic id R.id.progress. Renaming that id in the layout
    // requires changing it here too, or binding throws.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'sbProgress'", SeekBar.class);
    target.tvTotalPlay = Utils.findRequiredViewAsType(source, R.id.total_play, "field 'tvTotalPlay'", AnyTextView.class);
    target.tvCurrentPlay = Utils.findRequiredViewAsType(source, R.id.current_play, "field 'tvCurrentPlay'", AnyTextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlayPause, "field 'imgPlayPause' and method 'playPause'");
    target.imgPlayPause = Utils.castView(view, R.id.imgPlayPause, "field 'imgPlayPause'", ImageView.class);
    imgPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPause();
      }
    });
    // The toolbar field is filled from the id vTopcControl. The pairing is made only by this line,
    // not by matching names.
    target.toolbar = Utils.findRequiredView(source, R.id.vTopcControl, "field 'toolbar'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    // This view gets only a listener and no target field. The description therefore names just the
    // method cancelNext, and the reference is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.tvCancelNext, "method 'cancelNext'");
    tvCancelNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNextEpi, "method 'nextEpi'");
    imgNextEpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextEpi();
      }
    });
    // imgAdd and imgDiv call addTimeDelay and divTimeDelay on the target. Debouncing applies to
    // them too, so repeated quick presses can count as fewer steps.
    view = Utils.findRequiredView(source, R.id.imgAdd, "method 'addTimeDelay'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTimeDelay();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDiv, "method 'divTimeDelay'");
    imgDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.divTimeDelay();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'backapp'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backapp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivityVer2 target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released. The local copy above is what the
    // following assignments use.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity no longer holds views after
    // unbinding. A field added to the constructor must also be cleared here.
    target.imgQuality = null;
    target.tvCast = null;
    target.tvTitles = null;
    target.tvSubtitles = null;
    target.imgSub = null;
    target.mTouchView = null;
    target.vActionDelaySub = null;
    target.vTimeSub = null;
    target.tvTimeDelay = null;
    target.tvTimeNext = null;
    target.vLoadingNext = null;
    target.mProgressbarBrightnessAndVolumn = null;
    target.mContainerVerticalProgress = null;
    target.mLabelActionSwipe = null;
    target.mTimeSeekTo = null;
    target.tvSubtitle = null;
    target.imgPrev = null;
    target.imgNext = null;
    target.mTimeSeek = null;
    target.nativeAdContainer = null;
    target.rcEpisode = null;
    target.vRoot = null;
    target.imgShowDelaySub = null;
    target.vBottom = null;
    target.loading = null;
    target.sbProgress = null;
    target.tvTotalPlay = null;
    target.tvCurrentPlay = null;
    target.imgPlayPause = null;
    target.toolbar = null;
    target.bannerContainer = null;

    // Each listener is an anonymous class that captures target. Removing the listeners stops the
    // views from calling into the activity, or keeping it reachable, after unbind.
    imgQualityView.setOnClickListener(null);
    imgQualityView = null;
    tvCastView.setOnClickListener(null);
    tvCastView = null;
    imgSubView.setOnClickListener(null);
    imgSubView = null;
    imgPrevView.setOnClickListener(null);
    imgPrevView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgShowDelaySubView.setOnClickListener(null);
    imgShowDelaySubView = null;
    imgPlayPauseView.setOnClickListener(null);
    imgPlayPauseView = null;
    tvCancelNextView.setOnClickListener(null);
    tvCancelNextView = null;
    imgNextEpiView.setOnClickListener(null);
    imgNextEpiView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgDivView.setOnClickListener(null);
    imgDivView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
