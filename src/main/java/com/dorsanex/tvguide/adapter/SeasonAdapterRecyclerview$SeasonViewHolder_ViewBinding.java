/*
 * Binds the image and text fields of a SeasonAdapterRecyclerview.SeasonViewHolder to views in its
 * row, and sets them back to null on unbind. The first unbind clears target, so a second call
 * throws and each binding is released only once.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

public class SeasonAdapterRecyclerview$SeasonViewHolder_ViewBinding implements Unbinder {
  private SeasonAdapterRecyclerview.SeasonViewHolder target;

  @UiThread
  public SeasonAdapterRecyclerview$SeasonViewHolder_ViewBinding(
      SeasonAdapterRecyclerview.SeasonViewHolder target, View source) {
    this.target = target;

    // imgFocus is taken from the imgSeason id. A missing view, or a view of the wrong type, makes
    // the lookup fail.
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.imgSeason, "field 'imgFocus'", ImageView.class);
    target.tvNameSeason = Utils.findRequiredViewAsType(source, R.id.tvNameSeason, "field 'tvNameSeason'", AnyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonAdapterRecyclerview.SeasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFocus = null;
    target.tvNameSeason = null;
  }
}
