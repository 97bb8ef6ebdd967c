/*
 * Runs a search screen. Each text change cancels the pending request and starts a new
 * multi-search, whose parsed results fill a suggestion list; on non-TV devices a grid of stored
 * past keywords is shown below. Submitting a query (the keyboard's search action, Enter, or
 * tapping a past keyword) saves it to the history database and opens SearchDetailsActivity, and
 * tapping a suggestion opens a phone or TV detail screen. A global-layout listener keeps
 * isShowKeyboard current so Back first hides the keyboard. A counter kept in TinDB, which loadData
 * creates, decides on leaving whether an interstitial ad is shown before the activity finishes.
 */
package com.dorsanex.tvguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.dorsanex.tvguide.adapter.SuggestSearchAdapter;
import com.dorsanex.tvguide.adapter.SuggestTrendingAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.SearchHistoryDb;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;
import com.dorsanex.tvguide.widget.SpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.contentView)
    View contentView;
    /**
     * Set by the layout listener in initView and cleared by the hide-keyboard callback;
     * onBackPressed reads it to choose between closing the keyboard and leaving.
     */
    private boolean isShowKeyboard = false;
    private boolean isHidekey = false;
    /**
     * Last submitted or selected query; intentTosearch reads this field rather than the box, so it
     * must be set before that call.
     */
    private String key;

    @BindView(R.id.edtSearch)
    EditTextNotifyKeyboard edtSearch;

    @BindView(R.id.imgClear)
    ImageView imgClear;

    @BindView(R.id.lvSuggest)
    RecyclerView lvSuggest;

    private SuggestSearchAdapter adapter;

    /**
     * Subscription of the in-flight suggestion request, kept so a newer request or onDestroy can
     * dispose it.
     */
    private Disposable multiSearch;
    @BindView(R.id.rcTrending)
    RecyclerView rcHistory;
    /**
     * Backing list shared with SuggestSearchAdapter; it is changed in place and each change is
     * followed by notifyDataSetChanged, so the adapter is never replaced.
     */
    private ArrayList<Movies> suggesList;

    private TinDB tinDB;

    @BindView(R.id.vHistory)
    View vHistory;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    Fragment fragment;

    /**
     * Shows the warning dialog only when MoviesPreferences holds a key hash and the app's own hash
     * string does not contain it; with nothing stored the check is skipped.
     */
    private void checkkeyhash()
    {
        String strkeyhash = Utils.getKeyhash(getApplicationContext());
        if (TextUtils.isEmpty(MoviesPreferences.getInstance().getKeyHash())) {
            return;
        }
        if (!strkeyhash.contains(MoviesPreferences.getInstance().getKeyHash())) {
            showdialogWarningKeyhash();
        }
    }

    private void closeKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * Loads past keywords from SearchHistoryDb (passing 10) and closes the database before
     * building the adapter, since the list is already in memory. A null or empty result hides
     * vHistory instead of showing an empty grid.
     */
    private void getTrending() {
        final SearchHistoryDb searchHistoryDb = new SearchHistoryDb(getApplicationContext());
        final List<String> keywords = searchHistoryDb.getHistorySearch(10);
        searchHistoryDb.close();
        if (keywords != null && keywords.size() > 0) {
            SuggestTrendingAdapter suggestTrendingAdapter = new SuggestTrendingAdapter((ArrayList) keywords, new OnClickSuggestion() {
                @Override
                public void onClickSuggestion(int position) {
                    // The listener captures keywords, so the position indexes the same list the
                    // adapter was given.
                    key = keywords.get(position);
                    if (!TextUtils.isEmpty(key)) {
                        insertKeywordToHistory(key);
                        closeKeyboard();
                        intentTosearch();
                        // Clearing the box after navigating fires onTextChanged with no inserted
                        // characters, which empties and hides the suggestion list.
                        edtSearch.setText("");
                    }

                }
            });

            rcHistory.setAdapter(suggestTrendingAdapter);

            vHistory.setVisibility(View.VISIBLE);

        } else {
            vHistory.setVisibility(View.GONE);

        }
    }

    /**
     * Opens a new database helper per insert and closes it at once, so no connection outlives the
     * call.
     */
    private void insertKeywordToHistory(String str) {
        SearchHistoryDb searchHistoryDb = new SearchHistoryDb(getApplicationContext());
        searchHistoryDb.insertKeyword(str);
        searchHistoryDb.close();
    }

    /**
     * Picks DetailActivityLand when Utils.isDirectToTV is true, otherwise DetailActivityMobile,
     * and passes the movie's fields as extras. Example: a media type of "tv" gives type 1, and
     * "movie" gives 0.
     */
    private void intentToDetails(Movies item) {
        Intent intent;
        // 0 for movies, 1 for everything else
        int type = !item.getMedia_type().contains("movie") ? 1 : 0;
        if (Utils.isDirectToTV(getApplicationContext())) {
            intent = new Intent(getApplicationContext(), DetailActivityLand.class);
        } else {
            intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
        }
        intent.putExtra("id", item.getId());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("year", item.getYear());
        intent.putExtra("type", type);
        intent.putExtra("thumb", item.getPoster_path());
        intent.putExtra("cover", item.getBackdrop_path());
        intent.putExtra("info", item.getOverview());
        startActivity(intent);

    }

    /**
     * Inflates the banner layout, starts the ad load and puts the banner into bannerContainer;
     * every event callback is empty, so ad outcomes do not change the screen.
     */
    private void loadBannerAdincube() {
        View inflate = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adincube_banner, null);
        BannerView bannerView = inflate.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            public void onAdClicked(BannerView bannerView) {
            }

            public void onAdLoaded(BannerView bannerView) {
            }

            public void onAdShown(BannerView bannerView) {
            }

            public void onError(BannerView bannerView, String str) {
            }

            public void onLoadError(BannerView bannerView, String str) {
            }
        });
        AdinCube.Banner.load(bannerView);
        // bannerContainer is null after unbinding, so the check stops a late call from throwing;
        // removeAllViews keeps repeated calls from stacking banners.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(inflate);
        }
    }

    /**
     * Prepares the interstitial. The only callback with a body is onAdHidden, which finishes the
     * activity, so a shown ad takes the place of the finish() that onBackPressed would otherwise
     * call.
     */
    private void loadFullAdincube() {
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            public void onAdCached() {
            }

            public void onAdClicked() {
            }

            public void onAdHidden() {
                finish();
            }

            public void onAdShown() {
            }

            public void onError(String str) {
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, where the
     * adapter may be touched.
     */
    private void multiSearch(String key) {
        // Drop the previous request so stale results are not appended to the list
        if (this.multiSearch != null) {
            this.multiSearch.dispose();
        }
        this.multiSearch = TeaMoviesApi.multiSearch(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        if (jsonElement != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<Movies>>() {
                            }.getType();
                            ArrayList<Movies> arrayList = (ArrayList) gson.fromJson(jsonElement.getAsJsonObject().get("results"), type);
                            // Appends rather than replaces; onTextChanged clears suggesList before
                            // each request, so the list holds only the latest response.
                            SearchActivity.this.suggesList.addAll(arrayList);
                            SearchActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {

                    // Failures are ignored, so the suggestion list stays empty for that query.
                    public void accept(@NonNull Throwable th) throws Exception {
                    }
                });
    }

    /**
     * With non-empty text, records it, hides the keyboard, clears the box and opens the results
     * screen; empty input does nothing.
     */
    private void search() {
        key = edtSearch.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            insertKeywordToHistory(key);
            closeKeyboard();
            // Clearing before intentTosearch works because the query was already copied into key.
            edtSearch.setText("");
            intentTosearch();
        }
    }

    /**
     * Wires three listeners to the box: the hide-keyboard callback resets isShowKeyboard, the
     * editor action triggers search, and text changes drive suggestions.
     */
    private void setEditorListener() {
        edtSearch.addHideKeyboardListener(new EditTextNotifyKeyboard.HideKeyboardListener() {
            public void onHideKeyboard() {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                SearchActivity.this.isShowKeyboard = false;
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search button.
                if (i == 3) {
                    SearchActivity.this.search();
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // count is the number of characters just inserted, so typing shows the clear icon and
            // restarts the query with the whole text, while any deletion clears and hides the list
            // even if text remains. Example: backspacing "abc" to "ab" gives count 0.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A null imgClear means the views are unbound, and the listener then does nothing.
                if (imgClear != null) {
                    if (count > 0) {
                        imgClear.setVisibility(View.VISIBLE);
                        lvSuggest.setVisibility(View.VISIBLE);
                        suggesList.clear();
                        adapter.notifyDataSetChanged();
                        multiSearch(charSequence.toString());
                    } else {
                        suggesList.clear();
                        adapter.notifyDataSetChanged();
                        imgClear.setVisibility(View.GONE);
                        lvSuggest.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.imgBack})
    void back(){
        onBackPressed();
    }

    @OnClick({R.id.imgClear})
    void clearTextSearch() {
        if (edtSearch != null) {
            edtSearch.setText("");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER; search runs for each Enter event, and the event still goes
        // on to the default dispatch.
        if (!(keyEvent.getKeyCode() != 66)) {
            search();
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Order: key hash check, adapter over suggesList, list and grid layouts, keyboard detection,
     * box listeners, history on phones only, then focus with the keyboard shown.
     */
    @Override
    public void initView(Bundle bundle) {
        checkkeyhash();
        if (suggesList == null) {
            suggesList = new ArrayList<>();
        }
        this.adapter = new SuggestSearchAdapter(this.suggesList, new OnclickItemSuggess() {
            public void onClickItemSuggess(int i) {
                // Guards against a stale position after a new keystroke cleared the list.
                if (!(SearchActivity.this.suggesList == null || SearchActivity.this.suggesList.size() <= i)) {
                    SearchActivity.this.key = SearchActivity.this.suggesList.get(i).getTitle();
                    SearchActivity.this.closeKeyboard();
                    SearchActivity.this.intentToDetails(SearchActivity.this.suggesList.get(i));
                    SearchActivity.this.lvSuggest.setVisibility(View.GONE);
                }
            }
        });
        this.lvSuggest.setAdapter(this.adapter);
        this.lvSuggest.setLayoutManager(new LinearLayoutManager(this));
        this.lvSuggest.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_grid), 3));
        this.lvSuggest.setHasFixedSize(true);
        // History keywords are laid out three per row.
        this.rcHistory.setLayoutManager(new GridLayoutManager(this, 3));
        this.rcHistory.setHasFixedSize(true);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The keyboard counts as shown when it covers more than 15% of the root view
                Rect rect = new Rect();
                SearchActivity.this.contentView.getWindowVisibleDisplayFrame(rect);
                int height = SearchActivity.this.contentView.getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1600 give 400 > 300, so the
                // keyboard counts as shown; bottom 1900 gives 100 and counts as hidden.
                if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
                    SearchActivity.this.isShowKeyboard = true;
                } else {
                    SearchActivity.this.isShowKeyboard = false;
                }
            }
        });
        setEditorListener();
        // On TV targets the history grid is never filled, so vHistory keeps the visibility set by
        // the layout.
        if (!Utils.isDirectToTV(getApplicationContext())) {
            getTrending();
        }
        setFocus();
    }

    /**
     * Sends the current key under "key"; callers set key first.
     */
    public void intentTosearch() {
        Intent intent = new Intent(this, SearchDetailsActivity.class);
        intent.putExtra("key", this.key);
        startActivity(intent);
    }

    /**
     * Creates tinDB, which onBackPressed reads, so this must run before Back is handled. The
     * banner always loads; the interstitial is prepared only when the stored
     * "count_show_ads_search" is 7, and a missing value reads as 8 here.
     */
    public void loadData() {
        this.tinDB = new TinDB(getApplicationContext());
        loadBannerAdincube();
        if (this.tinDB.getIntWithDefaultValute("count_show_ads_search", 8) == 7) {
            loadFullAdincube();
        }
    }

    /**
     * While the keyboard is open, Back only hides it; leaving needs another press.
     */
    @Override
    public void onBackPressed() {
        if (this.isShowKeyboard) {
            closeKeyboard();
            return;
        }
        // A missing counter reads as 7 here. At 7 the counter resets to 0 and the interstitial is
        // shown if ready, with onAdHidden finishing the activity; otherwise the activity finishes
        // at once. Any other value is incremented, so 3 is stored as 4 and the screen closes.
        int intWithDefaultValute = this.tinDB.getIntWithDefaultValute("count_show_ads_search", 7);
        if (intWithDefaultValute == 7) {
            this.tinDB.putInt("count_show_ads_search", 0);
            if (AdinCube.Interstitial.isReady(this)) {
                AdinCube.Interstitial.show(this);
            } else {
                finish();
            }
        } else {
            this.tinDB.putInt("count_show_ads_search", intWithDefaultValute + 1);
            finish();
        }
    }

    /**
     * Disposing the pending request stops its callback from touching the list and adapter after
     * the activity is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.multiSearch != null) {
            this.multiSearch.dispose();
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // Reports the screen by its simple class name on each resume.
        AnalyticsUtils.sendScreen(this, getClass().getSimpleName());

    }

    /**
     * Hides the keyboard whenever the screen stops.
     */
    protected void onStop() {
        super.onStop();
        closeKeyboard();
    }

    /**
     * Focuses the box and calls toggleSoftInput with SHOW_FORCED (2) and HIDE_IMPLICIT_ONLY (1),
     * which opens the keyboard when it is hidden.
     */
    public void setFocus() {
        edtSearch.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(2, 1);
    }

    /**
     * Callback for the keyword grid, given the tapped position.
     */
    public interface OnClickSuggestion {
        void onClickSuggestion(int i);
    }

    /**
     * Callback for the suggestion list, given the tapped position.
     */
    public interface OnclickItemSuggess {
        void onClickItemSuggess(int i);
    }
}
