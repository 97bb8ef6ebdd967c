/*
 * Links a FilmHDAdapter.FilmViewHolder to its inflated card view by finding the name, thumbnail,
 * date, option and card views by id and storing them in the holder's fields. unbind sets those
 * fields back to null and throws if called a second time.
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

public class FilmHDAdapter$FilmViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings are already
   * gone.
   */
  private FilmHDAdapter.FilmViewHolder target;

  @UiThread
  public FilmHDAdapter$FilmViewHolder_ViewBinding(FilmHDAdapter.FilmViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of another class makes this throw at bind time, with the field name
    // in the message.
    target.tvNameGrid = Utils.findRequiredViewAsType(source, R.id.nameGrid, "field 'tvNameGrid'", AnyTextView.class);
    target.imgThumbGrid = Utils.findRequiredViewAsType(source, R.id.thumbnailGrid, "field 'imgThumbGrid'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AnyTextView.class);
    target.vOption = Utils.findRequiredView(source, R.id.vOption, "field 'vOption'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmHDAdapter.FilmViewHolder target = this.target;
    // Guards against a double unbind, since the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameGrid = null;
    target.imgThumbGrid = null;
    target.tvDate = null;
    target.vOption = null;
    target.cardView = null;
  }
}
