package com.dorsanex.tvguide.adapter;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

/**
 * Fills the imgFocus and tvNameSeason views from the spinner row layout and clears them on unbind.
 */
public class SeasonAdapterRecyclerview$SeasonViewHolder_ViewBinding implements Unbinder {
  private SeasonAdapterRecyclerview.SeasonViewHolder target;

  @at
  public SeasonAdapterRecyclerview$SeasonViewHolder_ViewBinding(
      SeasonAdapterRecyclerview.SeasonViewHolder target, View source) {
    this.target = target;

    target.imgFocus = e_2.b(source, R.id.imgSeason, "field 'imgFocus'", ImageView.class);
    // The view must be an AnyTextView, the type the holder field declares.
    target.tvNameSeason = e_2.b(source, R.id.tvNameSeason, "field 'tvNameSeason'", AnyTextView.class);
  }

  @Override
  @i
  public void unbind() {
    SeasonAdapterRecyclerview.SeasonViewHolder target = this.target;
    // Unbinding twice throws, since the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFocus = null;
    target.tvNameSeason = null;
  }
}
