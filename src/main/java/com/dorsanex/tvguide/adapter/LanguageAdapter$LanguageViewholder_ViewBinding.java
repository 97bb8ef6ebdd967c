/*
 * Fills the tvHost, imgFocus and tvLink fields of a LanguageAdapter.LanguageViewholder from an
 * inflated row. tvHost comes from the view with id quality and tvLink from the view with id link.
 * unbind nulls the three fields and throws if the binding was already cleared.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

public class LanguageAdapter$LanguageViewholder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that is the state checked to reject a repeat call.
   */
  private LanguageAdapter.LanguageViewholder target;

  @UiThread
  public LanguageAdapter$LanguageViewholder_ViewBinding(LanguageAdapter.LanguageViewholder target,
      View source) {
    this.target = target;

    // tvHost is bound to R.id.quality, not to a host id. A missing view or a view of the wrong
    // class throws here.
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.quality, "field 'tvHost'", AnyTextView.class);
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.imgFocus, "field 'imgFocus'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.link, "field 'tvLink'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.LanguageViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHost = null;
    target.imgFocus = null;
    target.tvLink = null;
  }
}
