package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.YearAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnFilter;
import com.dorsanex.tvguide.callback.OnRefreshLibrary;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.CollectionFragmentLand;
import com.dorsanex.tvguide.fragment.CollectionsFragment;
import com.dorsanex.tvguide.fragment.DiscoveryParentFragment;
import com.dorsanex.tvguide.fragment.FragmentDrawer;
import com.dorsanex.tvguide.fragment.FragmentDrawerTV;
import com.dorsanex.tvguide.fragment.ListHDFragment;
import com.dorsanex.tvguide.fragment.WatchListFragment;
import com.dorsanex.tvguide.fragment.WatchListParentFragment;
import com.dorsanex.tvguide.lite_mote_ui.LiteModeSearchDetailActivity;
import com.dorsanex.tvguide.model.Config;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The native home screen, opened by the JavaScript side through Communicate.navigateToNative().
 * A drawer (FragmentDrawerTV on TV, FragmentDrawer elsewhere) picks the content: 0 Discover (the
 * collections: CollectionFragmentLand on TV, CollectionsFragment elsewhere), 1 Movies and 2 TV
 * Shows (DiscoveryParentFragment, switched to movies or TV shows), 3 HD Release (ListHDFragment),
 * and 4 the watchlist (WatchListParentFragment), the default tab of the settings' choice.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.content_frame)
    View contentFrame;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.tvTitleTab)
    AnyTextView tvTitleTab;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgSelect)
    ImageView imgSelected;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    private DrawerLayout drawerLayout;
    private Fragment activeFragment;
    private OnRefreshLibrary onRefreshMovies;
    private OnRefreshLibrary onRefreshtvShow;
    private int tab;
    private MaterialDialog showDialogYearFilter;
    private ArrayList<String> yearFilter;
    /** Per grid, 0 movies and 1 TV shows: the index in yearFilter of the year last chosen, and the grid itself. */
    private final int[] posYear = new int[2];
    private final OnFilter[] onFilter = new OnFilter[2];

    /** Once a start (not again when the screen is recreated), the backend's config: see applyConfig. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            TeaMoviesApi.getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> applyConfig(new Gson().fromJson(json, Config.class)), throwable -> {
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        drawerLayout = findViewById(R.id.drawer_layout);
        imgSelected.setActivated(false);
        yearFilter = Utils.createYearFilterList();
        Fragment drawer = Utils.isDirectToTV(this) ? FragmentDrawerTV.newInstance() : FragmentDrawer.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, drawer).commit();
    }

    /** Opens on the default tab that the settings choose; the drawer's Discover shows the collections. */
    @Override
    public void loadData() {
        int tab = MoviesPreferences.getInstance().getDefaultTab();
        clickLeft(tab, getResources().getStringArray(R.array.setting_tabs)[tab]);
    }

    /**
     * Shows the drawer's choice under the title: 0 Discover, 1 Movies, 2 TV Shows, 3 HD Release.
     * Movies and TV Shows switch one DiscoveryParentFragment, which keeps the last of the two.
     */
    public void clickLeft(int pos, String title) {
        tvTitleTab.setText(title);
        tab = pos;
        imgFilter.setVisibility(pos == Constants.TAB_MOVIES || pos == Constants.TAB_TVSHOW ? View.VISIBLE : View.GONE);
        imgSelected.setVisibility(pos == Constants.TAB_WATCHLIST ? View.VISIBLE : View.GONE);
        if (pos == 0) {
            if (Utils.isDirectToTV(this)) {
                attachFragment(CollectionFragmentLand.newInstance(), "CollectionFragmentLand");
            } else {
                attachFragment(CollectionsFragment.newInstance(), "CollectionsFragment");
            }
        } else if (pos == 3) {
            attachFragment(ListHDFragment.newInstance(), "ListHDFragment");
        } else if (pos == Constants.TAB_WATCHLIST) {
            attachFragment(WatchListParentFragment.newInstance(), "WatchListParentFragment");
        } else {
            attachFragment(DiscoveryParentFragment.newInstance(), "DiscoveryParentFragment");
            if (pos > 0) {
                ((DiscoveryParentFragment) activeFragment).switchFragment(pos - 1);
                // runs the pending add now: the fragment's own loadData, before its view exists, would miss it and add the list again
                activeFragment.getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    /** Shows the fragment stored under tag (or adds the given one) and hides the one shown before. */
    private void attachFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (activeFragment != null && activeFragment != existing) {
            transaction.hide(activeFragment);
        }
        if (existing == null) {
            transaction.add(R.id.content_frame, fragment, tag);
            activeFragment = fragment;
        } else {
            transaction.show(existing);
            activeFragment = existing;
        }
        transaction.commit();
        // attached now, so that a DiscoveryParentFragment can switch its list at once
        fragmentManager.executePendingTransactions();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.imgBack)
    void showLeftMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /** The title names the drawer's choice; tapping it opens the drawer to choose another. */
    @OnClick(R.id.tvTitleTab)
    void chooseTab() {
        showLeftMenu();
    }

    /** The year dialog of GenreDetailsPagerActivity: the shown grid starts again from page 1 on the chosen year. */
    @OnClick(R.id.imgFilter)
    void showdialogYearFilter() {
        final int grid = tab - 1;
        View viewOption = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_option, null);
        RecyclerView rcOption = viewOption.findViewById(R.id.rcOption);
        ((AnyTextView) viewOption.findViewById(R.id.title)).setText("Filter");
        rcOption.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        YearAdapter yearAdapter = new YearAdapter(yearFilter, new GenreDetailsFragment.OnClickYearFilter() {
            @Override
            public void onClickYearFilter(int position) {
                showDialogYearFilter.dismiss();
                posYear[grid] = position;
                onFilter[grid].onFilterClick(yearFilter.get(position));
            }
        });
        yearAdapter.setPosSelect(posYear[grid]);
        rcOption.setAdapter(yearAdapter);
        showDialogYearFilter = new MaterialDialog.Builder(this).customView(viewOption, false).show();
    }

    /** Select mode of a hosted watchlist: the delete button shows while it is on. */
    @OnClick(R.id.imgSelect)
    void selectWatchList() {
        imgSelected.setActivated(!imgSelected.isActivated());
        imgDelete.setVisibility(imgSelected.isActivated() ? View.VISIBLE : View.GONE);
        // leaving select mode drops the marks, so that a later delete removes only titles marked then
        for (OnRefreshLibrary list : new OnRefreshLibrary[]{onRefreshMovies, onRefreshtvShow}) {
            if (!imgSelected.isActivated() && list instanceof WatchListFragment) {
                ((WatchListFragment) list).removeSelect();
            }
        }
    }

    /** Deletes the selected titles of the hosted watchlists (the watchlist tab). */
    @OnClick(R.id.imgDelete)
    void deleteWatch() {
        for (OnRefreshLibrary list : new OnRefreshLibrary[]{onRefreshMovies, onRefreshtvShow}) {
            if (list instanceof WatchListFragment) {
                ((WatchListFragment) list).deleteWatch();
            }
        }
    }

    public boolean isActiveSelect() {
        return imgSelected.isActivated();
    }

    /** The grid of movies (type 0) or TV shows (type 1) that the year filter restarts. */
    public void setOnFilter(int type, OnFilter onFilter) {
        this.onFilter[type] = onFilter;
    }

    public void setOnRefreshMovies(OnRefreshLibrary onRefreshMovies) {
        this.onRefreshMovies = onRefreshMovies;
    }

    public void setOnRefreshtvShow(OnRefreshLibrary onRefreshtvShow) {
        this.onRefreshtvShow = onRefreshtvShow;
    }

    /**
     * Writes the config's values under the names that their screens read (a value the config leaves
     * out keeps the one written before); with lite mode on, lite mode takes this screen's place.
     */
    private void applyConfig(Config config) {
        String[][] values = {{Constants.UPDATE_VERSION_CODE, config.getUpdate_version_code()},
                {Constants.UPDATE_LINK_DOWNLOAD, config.getUpdate_link_download()},
                {Constants.UPDATE_CHANGELOG, config.getUpdate_changelog()}, {Constants.TEXT_DONATE, config.getText_donate()},
                {Constants.ADDRESS_DONATE, config.getAddress_donate()}, {Constants.QR_DONATE, config.getQr_donate()},
                {Constants.IMAGE_DRAWER, config.getImage_drawer()}, {Constants.OPENLOAD_DOMAIN, config.getOpenload_domain()},
                {Constants.SITE_COOKIE, config.getSite_cookie()}, {"openload_key", config.getOpenload_key()},
                {Constants.TPLAYER_VERSION_BUILD, config.getTplayer_version_build()},
                {Constants.LINK_NOT_SUPPORT_AUDIO, config.getLink_not_audio()},
                {Constants.PACKAGE_NOT_SUPPORT_AUDIO, config.getPackage_not_support_audio()},
                {Constants.CONTENT_NOT_SUPPORT_AUDIO, config.getContent_not_support_audio()}};
        TinDB tinDB = new TinDB(this);
        for (String[] value : values) {
            if (value[1] != null) {
                tinDB.putString(value[0], value[1]);
            }
        }
        if (config.getTitle_player() != null) {
            MoviesPreferences.getInstance().setTitlePlayer(config.getTitle_player());
        }
        if (config.getDescription_player() != null) {
            MoviesPreferences.getInstance().setDescriptionPlayer(config.getDescription_player());
        }
        if (config.getLink_download_player() != null) {
            MoviesPreferences.getInstance().setLinkDownloadPlayer(config.getLink_download_player());
        }
        if (Boolean.parseBoolean(config.getLite_mode())) {
            startActivity(new Intent(this, LiteModeSearchDetailActivity.class));
            finish();
        }
    }
}
