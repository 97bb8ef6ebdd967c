package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorsanex.tvguide.CalendarActivity;
import com.dorsanex.tvguide.CategoryActivity;
import com.dorsanex.tvguide.CollectionTraktActivity;
import com.dorsanex.tvguide.ListChannelActivity;
import com.dorsanex.tvguide.MainActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.RecentActivity;
import com.dorsanex.tvguide.SettingActivity;
import com.dorsanex.tvguide.UpdateActivity;
import com.dorsanex.tvguide.WatchlistActivity;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.download_pr.ui.DownloadListActivity;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

/**
 * Drawer menu for phones, the twin of FragmentDrawerTV. The list rows forward to
 * MainActivity.clickLeft, and the other rows open activities through doAction.
 */
public class FragmentDrawer extends BaseFragment {

  @BindView(R.id.vDiscover) View vDiscover;
  @BindView(R.id.vMovies) View vMovies;
  @BindView(R.id.vTvshow) View vTvShow;
  @BindView(R.id.vDownloadManager) View vDownload;
  @BindView(R.id.vHdRelease) View vHdRelease;
  @BindView(R.id.vLiveTv) View vStream;
  @BindView(R.id.vRecent) View vRecent;
  @BindView(R.id.vWatchlist) View vWatchList;
  @BindView(R.id.vCollection) View vCollection;
  @BindView(R.id.vSetting) View vSetting;
  @BindView(R.id.vCategory) View vCategory;
  @BindView(R.id.vCalendar) View vCalendar;
  @BindView(R.id.vUpdate) View vUpdate;
  @BindView(R.id.tvDiscover) TextView tvDiscover;
  @BindView(R.id.tvMovies) TextView tvMovies;
  @BindView(R.id.tvTvshows) TextView tvTvshows;
  @BindView(R.id.tvDownloadManager) TextView tvDownloadManager;
  @BindView(R.id.tvHdrelease) TextView tvHdRelease;
  @BindView(R.id.tvRecent) TextView tvRecent;
  @BindView(R.id.tvStream) TextView tvStream;
  @BindView(R.id.tvWatchList) TextView tvWatchList;
  @BindView(R.id.tvCollection) TextView tvCollection;
  @BindView(R.id.tvCategory) TextView tvCategory;
  @BindView(R.id.tvCalendar) TextView tvCalendar;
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
  @BindView(R.id.imgDrawer) ImageView imgDrawer;
  private int type;

  public static FragmentDrawer newInstance() {
    Bundle args = new Bundle();
    FragmentDrawer fragment = new FragmentDrawer();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Every row closes the drawer first. clickLeft runs only when the host is MainActivity: 0
   * Discover, 1 Movies, 2 TV Shows, 3 HD Release.
   */
  @OnClick(R.id.vDiscover) void clickDiscover() {
    closeDrawer();
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).clickLeft(0, "Discover");
    }
  }

  @OnClick(R.id.vHdRelease) void clickHdrelease() {
    closeDrawer();
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).clickLeft(3, "HD Release");
    }
  }

  @OnClick(R.id.vMovies) void clickMovies() {
    closeDrawer();
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).clickLeft(1, "Movies");
    }
  }

  @OnClick(R.id.vTvshow) void clickTvshow() {
    closeDrawer();
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).clickLeft(2, "TV Shows");
    }
  }

  public void closeDrawer() {
    if (getActivity() != null && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).closeDrawer();
    }
  }

  /**
   * Codes as in FragmentDrawerTV (-1 channels, 0 downloads, 1 recent, 2 category, 3 settings, 5
   * watchlist, 6 calendar, 9 Trakt collection), and 4 the update screen.
   */
  public void doAction(int type) {
    closeDrawer();
    this.type = type;
    Intent intent = new Intent();
    if (this.type == -1) {
      intent.setClass(context, ListChannelActivity.class);
      startActivity(intent);
    } else if (this.type == 0) {
      intent.setClass(context, DownloadListActivity.class);
      startActivity(intent);
    } else if (this.type == 1) {
      intent.setClass(context, RecentActivity.class);
      startActivity(intent);
    } else if (this.type == 2) {
      intent.setClass(context, CategoryActivity.class);
      startActivity(intent);
    } else if (this.type == 3) {
      intent.setClass(context, SettingActivity.class);
      startActivity(intent);
    } else if (this.type == 4) {
      intent.setClass(context, UpdateActivity.class);
      startActivity(intent);
    } else if (this.type == 5) {
      intent.setClass(context, WatchlistActivity.class);
      startActivity(intent);
    } else if (this.type == 6) {
      intent.setClass(context, CalendarActivity.class);
      startActivity(intent);
    } else if (this.type == 9) {
      // The collection needs a Trakt token; without one a toast shows instead.
      if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
        intent.setClass(context, CollectionTraktActivity.class);
        startActivity(intent);
      } else {
        Toast.makeText(context, R.string.not_login_trakt, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_drawer;
  }

  @OnClick(R.id.vUpdate) void clickUpdate() {
    doAction(4);
  }

  @OnClick(R.id.vWatchlist) void gotoWatchList() {
    doAction(5);
  }

  @OnClick(R.id.vRecent) void gotoRecent() {
    doAction(1);
  }

  @Override public void initView(Bundle savedInstanceState, View v) {
    // The drawer image URL is the TinDB key "image_drawer"; rsz_dracula shows when it fails.
    String imageUrl = new TinDB(context).getString("image_drawer");
    Glide.with(this).load(imageUrl).error(R.drawable.rsz_dracula).into(imgDrawer);
  }

  @OnClick(R.id.vDownloadManager) void intentDownloadManager() {
    doAction(0);
  }

  @OnClick(R.id.vSetting) void intentSetting() {
    doAction(3);
  }

  @Override public void loadData(Bundle savedInstanceState) {

  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    Glide.with(this).onDestroy();
  }

  @OnClick(R.id.vCalendar) void showCalendar() {
    doAction(6);
  }

  @OnClick(R.id.vCategory) void showCategory() {
    doAction(2);
  }

  @OnClick(R.id.vCollection) void showCollection() {
    doAction(9);
  }

  @OnClick(R.id.vLiveTv) void stream() {
    doAction(-1);
  }
}
