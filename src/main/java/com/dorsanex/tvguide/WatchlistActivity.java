/*
 * Shows a movies tab and a TV-show tab, each a WatchListFragment told which it is by a "type"
 * argument of 0 or 1. loadData creates the storage helper, shows the movie tab, loads a banner
 * and, when a stored exit counter is 8, prepares an interstitial. onBackPressed advances or resets
 * that counter and may show the interstitial, whose hidden callback finishes the activity. Toolbar
 * clicks go to the active fragment or to the registered refresh callbacks, and dispatchKeyEvent
 * steers D-pad focus from the toolbar into the fragment's list.
 */
package com.dorsanex.tvguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.BannerView;
import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnRefreshLibrary;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.fragment.WatchListFragment;

public class WatchlistActivity extends BaseActivity {

    @BindView(R.id.tvTitleTab)
    AnyTextView tvTitleTab;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.imgSelect)
    ImageView imgSelect;

    @BindView(R.id.vChooseTab)
    View vChooseTab;

    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.imgSortAlpha)
    ImageView imgSortAlpha;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Fragment fragment;
    private String tag = "";
    /**
     * The fragment last attached or shown by attachFragment; select, deleteWatch and key handling
     * act on it and cast it to WatchListFragment.
     */
    private Fragment activeFragment;
    private int type;
    private TinDB tinDB;
    /**
     * Set through the two setters; refresh() and sort() call whichever are non-null, so both tabs
     * are notified whichever one is visible.
     */
    private OnRefreshLibrary onRefreshMovies;
    private OnRefreshLibrary onRefreshtvShow;

    private void checkPos(int positionItem) {
        // Any item id other than R.id.movies falls through to the TV tab.
        if (positionItem == R.id.movies) replaceFavorite("mv");
        else replaceFavorite("tv");
    }

    private void loadBannerAdincube() {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are dropped and addView gives
        // it the container's defaults.
        View adBannerLayout = inflater.inflate(R.layout.adincube_banner, null);

        // Add the ad view:
        BannerView bannerView = adBannerLayout.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onAdShown(BannerView adView) {

            }

            @Override
            public void onAdClicked(BannerView adView) {

            }

            @Override
            public void onLoadError(BannerView adView, String message) {

            }

            @Override
            public void onError(BannerView adView, String message) {

            }

            @Override
            public void onAdLoaded(BannerView adView) {

            }
        });
        // The banner is requested even when bannerContainer is null; it is just never attached
        // then.
        AdinCube.Banner.load(bannerView);
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(adBannerLayout);
        }
    }

    private void loadFullAdincube() {
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        // Only registers the interstitial; onBackPressed shows it once isReady reports it loaded.
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdHidden() {
                // onBackPressed shows the ad instead of finishing, so closing the ad is what ends
                // the activity.
                WatchlistActivity.this.finish();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void replaceFavorite(String tabFav) {
        // A new instance is built on every call; in the non-TV path it is added only when no
        // fragment has this tag, otherwise the existing one is shown and this one is dropped.
        fragment = WatchListFragment.newInstance();
        Bundle bundle = new Bundle();
        if (tabFav.equals("mv")) {
            tvTitleTab.setText("Movies");
            bundle.putInt("type", 0);
        } else {
            tvTitleTab.setText("TV Show");
            bundle.putInt("type", 1);
        }
        fragment.setArguments(bundle);
        // If getNameFragment() returned "WatchListFragment", the tags would be
        // "WatchListFragment_mv" and "WatchListFragment_tv", which is how attachFragment tells the
        // tabs apart.
        tag = ((WatchListFragment) fragment).getNameFragment() + "_" + tabFav;
        attachFragment(fragment, tag);
    }

    @SuppressLint("RestrictedApi")
    public void attachFragment(Fragment fragment, String tag) {
        FragmentManager mFTagFragMgr = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFTagFragMgr.beginTransaction();
        // On TV devices the container holds one fragment, replaced on each switch; elsewhere both
        // tabs stay alive and are hidden or shown by tag.
        if (Utils.isDirectToTV(getApplicationContext())) {
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.addToBackStack((String) null);
            activeFragment = fragment;
            fragmentTransaction.commit();
        } else {
            // First visit to this tab: hide what was showing, then add the new fragment under its
            // tag.
            if (mFTagFragMgr.findFragmentByTag(tag) == null) {
                if (activeFragment != null) {
                    fragmentTransaction.hide(activeFragment);
                }
                fragmentTransaction.add(R.id.content_frame, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                activeFragment = fragment;
                fragmentTransaction.commit();
            } else {
                // The tab already exists: hide every other fragment in the manager and show the
                // tagged one, committing when the loop reaches it.
                for (int k = 0; k < mFTagFragMgr.getFragments().size(); k++) {
                    Fragment frgAtPos = mFTagFragMgr.getFragments().get(k);
                    if (frgAtPos != null) {
                        if (frgAtPos != mFTagFragMgr.findFragmentByTag(tag)) {
                            fragmentTransaction.hide(frgAtPos);
                        } else {
                            activeFragment = mFTagFragMgr.findFragmentByTag(tag);
                            fragmentTransaction.show(mFTagFragMgr.findFragmentByTag(tag));
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.vChooseTab)
    void clickChooseTab() {
        PopupMenu popupMenu = new PopupMenu(WatchlistActivity.this, tvTitleTab);
        popupMenu.getMenuInflater()
                .inflate(R.menu.popup_favorite, popupMenu
                        .getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int position = item.getItemId();
                checkPos(position);
                return true;
            }
        });
        popupMenu.show();
    }

    @OnClick(R.id.imgBack)
    void exitFavorite() {
        onBackPressed();
    }

    @OnClick(R.id.imgRefresh)
    void refresh() {
        if (onRefreshMovies != null) {
            onRefreshMovies.onreFresh();
        }
        if (onRefreshtvShow != null) {
            onRefreshtvShow.onreFresh();
        }
    }

    @OnClick(R.id.imgSortAlpha)
    void sort() {
        if (onRefreshMovies != null) {
            onRefreshMovies.sort();
        }
        if (onRefreshtvShow != null) {
            onRefreshtvShow.sort();
        }
    }

    @OnClick(R.id.imgSelect)
    void select() {
        // The activated state is the selection mode that isActiveSelect reports.
        imgSelect.setActivated(!imgSelect.isActivated());
        if (imgSelect.isActivated()) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            // Leaving selection mode hides delete and asks the active fragment to drop its
            // selection.
            imgDelete.setVisibility(View.GONE);
            if (activeFragment != null) {
                if (activeFragment instanceof WatchListFragment) {
                    ((WatchListFragment) activeFragment).removeSelect();
                }
            }
        }
    }

    @OnClick(R.id.imgDelete)
    void deleteWatch() {
        if (activeFragment != null) {
            if (activeFragment instanceof WatchListFragment) {
                ((WatchListFragment) activeFragment).deleteWatch();
            }
        }
    }

    public boolean isActiveSelect() {
        return imgSelect.isActivated();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgSelect.setActivated(false);
        if (Utils.isDirectToTV(getApplicationContext())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.watchlist));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // onBackPressed reads tinDB, which is created only here, so loadData must have run before
        // back is handled.
        tinDB = new TinDB(getApplicationContext());
        replaceFavorite("mv");
        loadBannerAdincube();
        // The interstitial is prepared only on the visit where the counter is exactly 8, the same
        // visit whose exit tries to show it.
        int countLoad = tinDB.getInt("count_show_ads_watchlist");
        if (countLoad == 8) {
            loadFullAdincube();
        }
    }

    /**
     * Never calls super, so back-stack entries are not popped here; each back finishes or shows
     * the ad. Example: counter 7 becomes 8 and the activity finishes; next visit loadData sees 8
     * and prepares the ad, and that exit resets to 0 and shows it, so the ad comes on every ninth
     * exit.
     */
    @Override
    public void onBackPressed() {
        int countLoad = tinDB.getInt("count_show_ads_watchlist");
        if (countLoad == 8) {
            tinDB.putInt("count_show_ads_watchlist", 0);
            // If the ad is not loaded yet the activity just finishes, with the counter already
            // reset.
            if (AdinCube.Interstitial.isReady(this)) {
                AdinCube.Interstitial.show(this);
            } else finish();
        } else {
            countLoad++;
            tinDB.putInt("count_show_ads_watchlist", countLoad);
            finish();
        }
    }

    public void setOnRefreshMovies(OnRefreshLibrary onRefreshMovies) {
        this.onRefreshMovies = onRefreshMovies;
    }

    public void setOnRefreshtvShow(OnRefreshLibrary onRefreshtvShow) {
        this.onRefreshtvShow = onRefreshtvShow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from any toolbar control moves focus into the active fragment's list
                    // and consumes the event.
                    if (imgBack.isFocused() || imgRefresh.isFocused()
                            || vChooseTab.isFocused() || imgDelete.isFocused()
                            || imgSortAlpha.isFocused()
                            || imgSelect.isFocused()) {
                        if (activeFragment != null) {
                            ((WatchListFragment) activeFragment).requestFocusRecyclerview();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (activeFragment != null) {
                        // A right press is consumed whenever the fragment reports 4 as its
                        // selected position, so the default handling does not run.
                        if (((WatchListFragment) activeFragment).getPosSelected() == 4) {
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
