package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.e_2;

/**
 * Wires the activity's views by id; unbind() must be called at most once.
 */
public class DownloadMangerActivity_ViewBinding implements Unbinder {
  private DownloadMangerActivity target;

  @at
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target) {
    // For an activity, the views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target, View source) {
    this.target = target;

    target.rcListGenre = e_2.b(source, R.id.rcListGenre, "field 'rcListGenre'", RecyclerView.class);
  }

  @Override
  @i
  public void unbind() {
    DownloadMangerActivity target = this.target;
    // A second unbind() fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListGenre = null;
  }
}
