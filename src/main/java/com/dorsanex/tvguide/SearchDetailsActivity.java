/*
 * Runs a search screen with a query box and two tabs, each showing a SearchDetailsFragment for one
 * result type, plus a banner ad and an interstitial ad shown on some exits. initView fills the box
 * from the launching intent's "key" extra and opens the movies tab through checkPos, which builds
 * a fragment with "key" and "type" arguments and hands it to attachFragment. Each fragment
 * registers itself back through setOnsearchMovies or setOnsearchTvshow, so search() can push a new
 * query to the fragments that have registered. The static keySearch carries the latest query into
 * newly built tabs, and a TinDB counter shared by loadData and onBackPressed decides when the
 * interstitial is prepared and shown.
 */
package com.dorsanex.tvguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.BannerView;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnSearch;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.SearchHistoryDb;
import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class SearchDetailsActivity extends BaseActivity{
    /**
     * Fragment now shown in the container; attachFragment sets it and dispatchKeyEvent uses it to
     * move D-pad focus into its grid.
     */
    private Fragment activeFragment;
    @BindView(R.id.edtSearchName)
    EditTextNotifyKeyboard edtKeySearch;
    @BindView(R.id.tvMovies)
    TextView tvMovies;
    @BindView(R.id.tvTvshow)
    TextView tvTvshow;
    /**
     * Static, so every instance of this activity shares it and it outlives the activity; checkPos
     * copies it into each new tab's arguments, so a tab built after a search starts with the
     * latest query.
     */
    public static String keySearch = "";
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    /**
     * Set by the tab fragments from their loadData; while null, search() skips that type.
     */
    private OnSearch onSearchMovies;
    private OnSearch onSearchTvshow;
    private TinDB tinDB;
    private View.OnClickListener onClickTab = view -> checkPos(view.getId());

    /**
     * Builds a new fragment on every call and tints the chosen tab with the accent colour; type 0
     * means movies and type 1 TV shows. The tags "s_movies" and "s_tvshow" let attachFragment
     * reuse a fragment already added under that tag. An id that matches neither tab changes
     * nothing.
     */
    private void checkPos(int pos) {
        Fragment mFragment = SearchDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("key", keySearch);
        if (pos == R.id.tvMovies) {
            tvMovies.setTextColor(getResources().getColor(R.color.colorAccent));
            tvTvshow.setTextColor(getResources().getColor(R.color.white));
            bundle.putInt("type", 0);
            mFragment.setArguments(bundle);
            attachFragment(mFragment, "s_movies");
        } else if (pos == R.id.tvTvshow) {
            tvMovies.setTextColor(getResources().getColor(R.color.white));
            tvTvshow.setTextColor(getResources().getColor(R.color.colorAccent));
            bundle.putInt("type", 1);
            mFragment.setArguments(bundle);
            attachFragment(mFragment, "s_tvshow");
        }
    }
    @OnClick(R.id.imgBack)
    void backSearchDetails() {
        onBackPressed();
    }

    /**
     * Emptying the box fires the text watcher with count 0, which hides this clear button.
     */
    @OnClick(R.id.imgClear)
    void clearText() {
        if(edtKeySearch != null){
            edtKeySearch.setText("");
        }
    }




    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtKeySearch.getWindowToken(), 0);
    }

    /**
     * Null or empty keywords are skipped, and each call opens and closes its own SearchHistoryDb.
     */
    private void insertKeywordToHistory(String keyword){
        if(!TextUtils.isEmpty(keyword)){
            SearchHistoryDb  searchHistoryDb = new SearchHistoryDb(getApplicationContext());
            searchHistoryDb.insertKeyword(keyword);
            searchHistoryDb.close();
        }
    }

    /**
     * Reads the box into the shared keySearch and records it in history. Only a non-empty query
     * drops focus, hides the keyboard and is forwarded to each registered fragment. An empty box
     * still replaces keySearch, so tabs built afterwards carry that empty query.
     */
    private void search() {
        keySearch = edtKeySearch.getText().toString();
        insertKeywordToHistory(keySearch);
        if (!TextUtils.isEmpty(keySearch)) {
            edtKeySearch.clearFocus();
            hideKeyBoard();
            if (onSearchMovies != null) {
                onSearchMovies.onSearchMovies(keySearch);
            }
            if (onSearchTvshow != null) {
                onSearchTvshow.onSearchTVshow(keySearch);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // If the intent has no "key" extra, getStringExtra returns null and keySearch becomes
            // null.
            keySearch = getIntent().getStringExtra("key");
        }
        edtKeySearch.setText(keySearch);
        edtKeySearch.addHideKeyboardListener(
                () -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtKeySearch.getWindowToken(), 0);
                }
        );
        // Returning true consumes every editor action, not only the search action.
        edtKeySearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return true;
        });
        tvMovies.setOnClickListener(onClickTab);
        tvTvshow.setOnClickListener(onClickTab);

        checkPos(R.id.tvMovies);
        // Added after the setText above, so the initial query does not reach this watcher.
        edtKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Visibility depends only on how many characters this change inserted (count), not on
                // the total text length.
                if(imgClear != null){
                    if(count > 0){
                        imgClear.setVisibility(View.VISIBLE);
                    }else {
                        imgClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {
        tinDB = new TinDB(getApplicationContext());
        loadBannerAdincube();
        if(tinDB.getInt("count_show_ads_search_detail") == 5){
            loadFullAdincube();
        }
    }

    @Override
    public void onBackPressed() {
        int count  = tinDB.getInt("count_show_ads_search_detail");
        if(count == 5){
            tinDB.putInt("count_show_ads_search_detail",0);
            if(AdinCube.Interstitial.isReady(this)){
                AdinCube.Interstitial.show(this);
            }else {
                finish();
            }

        }else {
            count ++;
            tinDB.putInt("count_show_ads_search_detail",count);
            finish();
        }
    }

    @SuppressLint("RestrictedApi")
    public void attachFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (Utils.isDirectToTV(getApplicationContext())) {
            // Design For Device Tivi
            transaction.replace(R.id.container, fragment, tag);
            transaction.addToBackStack(tag);
            activeFragment = fragment;
            transaction.commit();
        } else {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                if (activeFragment != null) {
                    transaction.hide(activeFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                transaction.addToBackStack(tag);
                activeFragment = fragment;
                transaction.commit();
            } else {
                for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                    Fragment tContent = fragmentManager.getFragments().get(i);
                    if (tContent != null) {
                        if (tContent != fragmentManager.findFragmentByTag(tag)) {
                            transaction.hide(tContent);
                        } else {
                            activeFragment = fragmentManager.findFragmentByTag(tag);
                            transaction.show(fragmentManager.findFragmentByTag(tag));
                            transaction.commit();
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from SearchDetailsFragment.loadData; a later movies fragment replaces the earlier
     * listener.
     */
    public void setOnsearchMovies(OnSearch onSearchMovies) {
        this.onSearchMovies = onSearchMovies;
    }

    public void setOnsearchTvshow(OnSearch onSearchTvshow) {
        this.onSearchTvshow = onSearchTvshow;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) search();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (tvMovies.isFocused() || tvTvshow.isFocused())) {
                imgBack.requestFocus();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (activeFragment instanceof SearchDetailsFragment) {
                    if (!((SearchDetailsFragment) activeFragment).isFocusGrid()) {
                        if (tvTvshow.isFocused() || tvMovies.isFocused()) {
                            ((SearchDetailsFragment) activeFragment).requestFocusGrid();
                            return true;
                        }

                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Initialises the interstitial with the app key. Only onAdHidden acts: it finishes the
     * activity once the ad closes, which completes the exit begun in onBackPressed.
     */
    private void loadFullAdincube(){
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdHidden() {
                finish();
            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Inflates the banner layout without a parent and starts loading it, then replaces whatever
     * the container held. The listener callbacks are empty.
     */
    private void loadBannerAdincube(){
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bannerLayout = inflate.inflate(R.layout.adincube_banner, null);
        final BannerView bannerView = bannerLayout.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {

            }

            @Override
            public void onAdShown(BannerView bannerView) {

            }

            @Override
            public void onAdClicked(BannerView bannerView) {

            }

            @Override
            public void onError(BannerView bannerView, String s) {

            }

            @Override
            public void onLoadError(BannerView bannerView, String s) {

            }
        });
        AdinCube.Banner.load(bannerView);
        if(bannerContainer != null){
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerLayout);
        }
    }

}
