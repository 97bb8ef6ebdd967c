/*
 * Wires the three view fields of a SeasonAdapter.FilmViewHolder to views found in its row layout,
 * and sets them back to null on unbind. The constructor must run before the holder's fields are
 * read. unbind can succeed only once, because the first call clears target and a second call then
 * throws.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class SeasonAdapter$FilmViewHolder_ViewBinding implements Unbinder {
  private SeasonAdapter.FilmViewHolder target;

  @UiThread
  public SeasonAdapter$FilmViewHolder_ViewBinding(SeasonAdapter.FilmViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    // tvDate is looked up under the tvYear id, so the row layout must contain tvYear.
    // findRequiredViewAsType fails if an id is missing or its view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonAdapter.FilmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgThumb = null;
    target.tvDate = null;
  }
}
