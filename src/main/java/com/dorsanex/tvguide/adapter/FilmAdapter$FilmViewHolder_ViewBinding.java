/*
 * Connects the five view fields of a FilmAdapter.FilmViewHolder to the matching views inside an
 * inflated row, and clears them again later. The constructor finds each view by id under the
 * source view. unbind nulls the fields and may run only once for each binding.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;

public class FilmAdapter$FilmViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is caught and
   * rejected.
   */
  private FilmAdapter.FilmViewHolder target;

  @UiThread
  public FilmAdapter$FilmViewHolder_ViewBinding(FilmAdapter.FilmViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class. The
    // message names the field, for example 'tvNameGrid'.
    target.tvNameGrid = Utils.findRequiredViewAsType(source, R.id.nameGrid, "field 'tvNameGrid'", AnyTextView.class);
    target.imgThumbGrid = Utils.findRequiredViewAsType(source, R.id.thumbnailGrid, "field 'imgThumbGrid'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AnyTextView.class);
    target.vOption = Utils.findRequiredView(source, R.id.vOption, "field 'vOption'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmAdapter.FilmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameGrid = null;
    target.imgThumbGrid = null;
    target.tvDate = null;
    target.vOption = null;
    target.cardView = null;
  }
}
