/*
 * Phone version of the drawer, using fragment_drawer. It adds the update row and the watchlist row
 * to the parent's menu. Clicks turn into action codes; code 4 is handled here and every other code
 * goes to FragmentDrawerTV.doAction.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.UpdateActivity;

/**
 * Drawer menu for phones: FragmentDrawerTV's rows, with the watchlist row in place of the TV's
 * favourite row, and an update row.
 */
public class FragmentDrawer extends FragmentDrawerTV {

  /**
   * ButterKnife binds each of these, so fragment_drawer must contain every id listed.
   */
  @BindView(R.id.vWatchlist) View vWatchList;
  @BindView(R.id.vUpdate) View vUpdate;
  @BindView(R.id.tvWatchList) TextView tvWatchList;
  @BindView(R.id.tvSetting) TextView tvSetting;
  @BindView(R.id.tvUpdate) TextView tvUpdate;
  @BindView(R.id.imgUpdate) ImageView imgUpdate;
  @BindView(R.id.imgDiscover) ImageView imgDiscover;
  @BindView(R.id.imgMovies) ImageView imgMovies;
  @BindView(R.id.imgTvShow) ImageView imgTvshow;
  @BindView(R.id.imgHdRelease) ImageView imgHdRelease;
  @BindView(R.id.imgCalendar) ImageView imgCalendar;
  @BindView(R.id.imgLiveTv) ImageView imgLiveTv;
  @BindView(R.id.imgCategory) ImageView imgCategory;
  @BindView(R.id.imgCollection) ImageView imgCollection;
  @BindView(R.id.imgWatchList) ImageView imgWatchlist;
  @BindView(R.id.imgRecent) ImageView imgRecent;
  @BindView(R.id.imgDownloadManager) ImageView imgDownloadManager;
  @BindView(R.id.imgSettings) ImageView imgSettings;

  public static FragmentDrawer newInstance() {
    Bundle args = new Bundle();
    FragmentDrawer fragment = new FragmentDrawer();
    // An empty bundle, so the drawer has no arguments to read.
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Codes as in FragmentDrawerTV, and 4 the update screen.
   */
  @Override public void doAction(int type) {
    // The drawer is closed before the update screen starts, so it isn't left open on return.
    if (type == 4) {
      closeDrawer();
      startActivity(new Intent(context, UpdateActivity.class));
    } else {
      super.doAction(type);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_drawer;
  }

  @OnClick(R.id.vUpdate) void clickUpdate() {
    // Code 4 is caught by this class's doAction.
    doAction(4);
  }

  @OnClick(R.id.vWatchlist) void gotoWatchList() {
    // Code 5 isn't handled here, so it falls through to the parent's doAction.
    doAction(5);
  }
}
