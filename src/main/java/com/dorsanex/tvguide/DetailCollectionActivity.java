/*
 * Shows a grid of movies or TV shows for one list chosen by intent extras, with swipe-to-refresh,
 * paging for one list, a banner ad and an interstitial on some exits. initView reads the extras
 * and wires the adapter and listeners, then loadData starts the first fetch. getData picks one of
 * four request paths from id and list_id; each turns its JSON into Movies and hands them to
 * getDataSuccess, which appends to the movies list the adapter displays. For three of the paths
 * getDataSuccess then starts per-item detail requests that write results back into that list by
 * index. onBackPressed keeps an exit count in TinDB that decides when the interstitial is prepared
 * and shown.
 */
package com.dorsanex.tvguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.BannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.ListMovieAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.custom.EndLessScrollListener;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class DetailCollectionActivity extends BaseActivity {
    @BindView(R.id.tvName)
    AnyTextView tvName;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.prLoadingMore)
    View vLoadMore;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Source selector: the value "themoviedb" routes getData to the TMDB paths, and any other
     * value is sent to getItemCustomList together with list_id and typeString.
     */
    private String id;
    private RequestManager requestManager;
    /**
     * List key used by getData and loadMore; only "now_playing" is ever paged.
     */
    private String list_id;
    /**
     * Holds the subscription for the now_playing and popular paths, disposed in onDestroy.
     */
    private Disposable requestUpcoming;
    /**
     * The same list instance is given to filmAdapter and to the detail callbacks, so every change
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<Movies> movies;
    private String TAG = getSimpleName();
    private ListMovieAdapter filmAdapter;
    /**
     * Stays false until a first result reaches getDataSuccess, which keeps loadMore from paging
     * before anything is shown.
     */
    private boolean inited = false;
    /**
     * Page number sent only by the now_playing request; refresh resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Collects the subscriptions of the custom-list and collection paths so onDestroy can dispose
     * them together.
     */
    private CompositeDisposable requestDetailCollection;
    /**
     * Detail type passed to getDataSuccess for custom lists: 0 when the "type" extra is "movie", 1
     * for any other value.
     */
    private int mType = 0;
    /**
     * Per-item detail lookups; getDataSuccess clears it before each batch, and its size sets the
     * 40-request cap in getMovieFromTmdb.
     */
    private CompositeDisposable requestDetails;
    private String typeString;
    private TinDB tinDB;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_collection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        id = getIntent().getStringExtra("id");
        list_id = getIntent().getStringExtra("list_id");
        typeString = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        requestDetailCollection = new CompositeDisposable();
        requestDetails = new CompositeDisposable();
        // The "type" extra must be present, because equals is called on it; for example "show"
        // gives mType 1.
        if (!typeString.equals("movie")) {
            mType = 1;
        }
        if (movies == null) {
            movies = new ArrayList<>();
        }
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }

        // The adapter is built over the movies list itself, so a grid position is also an index
        // into movies.
        filmAdapter = new ListMovieAdapter(movies, getApplicationContext(), requestManager, 1);
        gridView.setAdapter(filmAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes movies directly, which relies on the adapter showing the list in the
                // same order.
                handlerMovieClick(movies.get(position));
            }
        });
        gridView.setOnScrollListener(new EndLessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // The page and count given by the listener are ignored; loadMore keeps its own
                // currentPage.
                loadMore();
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the list and resetting inited and currentPage makes the next getData
                // start again from page 1, with paging blocked until the new data arrives.
                movies.clear();
                filmAdapter.notifyDataSetChanged();
                inited = false;
                currentPage = 1;
                getData();
            }
        });
    }

    @Override
    public void loadData() {
        tvName.setText(name);
        // The refresh spinner stays on until getDataSuccess turns it off.
        refreshLayout.setRefreshing(true);
        getData();
        // tinDB is created here, and onBackPressed reads it, so the exit counting relies on
        // loadData having run.
        tinDB = new TinDB(getApplicationContext());
        loadBannerAdincube();
        int count = tinDB.getInt("count_show_ads_detail_collection");
        // Starting from a count of 0, the first five exits raise it to 5, so the interstitial is
        // only prepared on the sixth visit, whose exit then resets the count.
        if (count == 5) {
            loadFullAdincube();
        }
    }

    @Override
    public void onBackPressed() {
        // The same key is read as in loadData, so an ad is shown only on a visit where
        // loadFullAdincube was called.
        int count = tinDB.getInt("count_show_ads_detail_collection");
        if (count == 5) {
            tinDB.putInt("count_show_ads_detail_collection", 0);
            // When this check holds, the ad is shown instead of finish(). The screen then
            // closes from onAdHidden, registered in loadFullAdincube.
            if (AdinCube.Interstitial.isReady(this)) {
                AdinCube.Interstitial.show(this);
            } else {
                finish();
            }
        } else {
            // Any value other than 5 is raised by one, e.g. 3 becomes 4, and the screen closes at
            // once.
            count++;
            tinDB.putInt("count_show_ads_detail_collection", count);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this activity's Glide requests, then disposes the list subscriptions so their
        // callbacks no longer touch views after the activity is gone.
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        if (requestUpcoming != null) {
            requestUpcoming.dispose();
        }
        if (requestDetailCollection != null) {
            requestDetailCollection.dispose();
        }
    }

    /**
     * Only the now_playing list pages. For example, once page 1 is shown, reaching the end of the
     * grid sets currentPage to 2, shows the footer spinner and appends page 2 through getData.
     */
    private void loadMore() {
        if (inited) {
            switch (list_id) {
                case "now_playing":
                    if (vLoadMore != null) {
                        vLoadMore.setVisibility(View.VISIBLE);
                    }
                    currentPage++;
                    getData();
                    break;
            }
        }
    }

    /**
     * Routing: with id "themoviedb", a list_id of "now_playing" loads movie page currentPage,
     * "popular" loads page 1 of popular TV, and any other list_id is treated as a TMDB list id.
     * With any other id, the custom list for id and list_id is requested.
     */
    private void getData() {
        if (id.equals("themoviedb")) {
            if (list_id.equals("now_playing")) {
                getCollectionsUpComming();
            } else if (list_id.equals("popular")) {
                getCollectionTvshowPopular();
            } else {
                getCollectionThemovieDb(list_id, "", name);
            }

        } else {
            // Custom list path: each reply element carries a "type" and a nested "movie" or "show"
            // object from which title and the "tmdb" id are taken.
            requestDetailCollection.add(TeaMoviesApi.getItemCustomList(id, list_id, typeString).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                            @Override
                            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                                ArrayList<Movies> list = new ArrayList<>();
                                if (jsonElement != null) {
                                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        int length = jsonArray.size();
                                        String type = "";
                                        for (int i = 0; i < length; i++) {
                                            JsonElement object = jsonArray.get(i);
                                            type = object.getAsJsonObject().get("type").getAsString();
                                            // "movie" is checked first; an element with neither
                                            // key, or with a non-object value, is skipped by the
                                            // next line.
                                            JsonElement entry = object.getAsJsonObject().has("movie") ? object.getAsJsonObject().get("movie") : object.getAsJsonObject().get("show");
                                            if (entry == null || !entry.isJsonObject()) continue;
                                            String title = entry.getAsJsonObject().get("title").getAsString();
                                            // The tmdb id is stored so that the later detail
                                            // lookups can use it.
                                            int id = entry.getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                            Movies film = new Movies();
                                            film.setId(id);
                                            film.setTitle(title);
                                            // A "type" of "movie" gives 0, and any other value
                                            // gives 1.
                                            film.setType(type.equals("movie") ? 0 : 1);
                                            list.add(film);
                                        }
                                        // The list is reversed, so the last element of the reply
                                        // is shown first.
                                        Collections.reverse(list);
                                    }
                                    // mType, not each item's own type, picks the detail lookup
                                    // kind, so a "movie" activity fetches movie details for every
                                    // entry.
                                    getDataSuccess(list,mType);
                                    // Runs only when the reply is non-null; an empty array still
                                    // reaches getDataSuccess with an empty list.
                                    loading.setVisibility(View.GONE);
                                }
                            }
                    }, new Consumer<Throwable>() {
                        // A failed request changes nothing on screen.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    }));
        }
    }

    /**
     * Null entries are ignored. Utils.isDirectToTV chooses the landscape detail screen or the
     * mobile one, and both get the same extras from the entry.
     */
    private void handlerMovieClick(Movies films) {
        if (films != null) {
            if (Utils.isDirectToTV(getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), DetailActivityLand.class);
                intent.putExtra("id", films.getId());
                intent.putExtra("title", films.getTitle());
                intent.putExtra("year", films.getYear());
                intent.putExtra("type", films.getType());
                intent.putExtra("thumb", films.getPoster_path());
                intent.putExtra("cover", films.getBackdrop_path());
                intent.putExtra("info", films.getOverview());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
                intent.putExtra("id", films.getId());
                intent.putExtra("title", films.getTitle());
                intent.putExtra("year", films.getYear());
                intent.putExtra("type", films.getType());
                intent.putExtra("thumb", films.getPoster_path());
                intent.putExtra("cover", films.getBackdrop_path());
                intent.putExtra("info", films.getOverview());
                startActivity(intent);
            }
        }
    }

    /**
     * The response under "items" already includes images and overview, so no per-item detail
     * lookups follow.
     */
    private void getCollectionThemovieDb(String id, String slug, String name) {
        // The "name" local inside the callback shadows this method's name parameter, so titles
        // come from each item.
        requestDetailCollection.add(TeaMoviesApi.getCollectionThemovieDb(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Log.e("id", "detailcollection collection tmdb = " + jsonElement);
                        String type;
                        String name;
                        String poster = "";
                        String backdrop = "";
                        String info;
                        ArrayList<Movies> filmses = new ArrayList<>();
                        if (jsonElement != null) {
                            // The reply must be an object with an "items" array.
                            JsonArray jsonArraysc = jsonElement.getAsJsonObject().get("items").getAsJsonArray();
                            if (jsonArraysc != null && jsonArraysc.size() > 0) {
                                int k = jsonArraysc.size();
                                for (int m = 0; m < k; m++) {
                                    JsonElement objects = jsonArraysc.get(m);
                                    // A media_type of "tv" takes "name" and "first_air_date"; any
                                    // other value takes "title" and "release_date".
                                    type = objects.getAsJsonObject().get("media_type").getAsString();
                                    String year;
                                    Movies movies = new Movies();
                                    if (type.equals("tv")) {
                                        name = objects.getAsJsonObject().get("name").getAsString();
                                        year = objects.getAsJsonObject().get("first_air_date").getAsString();
                                        movies.setYear(year);

                                    } else {
                                        year = objects.getAsJsonObject().get("release_date").getAsString();
                                        name = objects.getAsJsonObject().get("title").getAsString();
                                        movies.setYear(year);

                                    }
                                    int tmdbId = objects.getAsJsonObject().get("id").getAsInt();
                                    if (!objects.getAsJsonObject().get("poster_path").isJsonNull()) {
                                        poster = objects.getAsJsonObject().get("poster_path").getAsString();
                                    }
                                    if (!objects.getAsJsonObject().get("backdrop_path").isJsonNull()) {
                                        backdrop = objects.getAsJsonObject().get("backdrop_path").getAsString();
                                    }
                                    info = objects.getAsJsonObject().get("overview").getAsString();

                                    movies.setId(tmdbId);
                                    movies.setTitle(name);
                                    movies.setBackdrop_path(backdrop);
                                    movies.setOverview(info);
                                    movies.setPoster_path(poster);
                                    // Only a media_type of "movie" gives type 0, so "tv" and any
                                    // other value give 1.
                                    movies.setType(type.equals("movie") ? 0 : 1);
                                    filmses.add(movies);
                                }
                                // Passing -1 makes getDataSuccess skip the per-item detail pass.
                                getDataSuccess(filmses, -1);
                            }
                            // If "items" is empty, getDataSuccess is not called, so only the
                            // centre spinner is hidden and the refresh spinner keeps its state.
                            loading.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e(TAG, TAG + "getCollection throwable = " + throwable);

                    }
                }));
    }

    /**
     * Appends the results, allows paging, hides all three loading indicators and, unless type is
     * -1, starts one detail lookup per entry in the whole list, not only the new ones. Because
     * requestDetails is cleared first, each call can add at most 40 lookups: with 60 entries,
     * positions 0 to 39 are looked up and 40 to 59 are not.
     */
    private void getDataSuccess(ArrayList<Movies> results, int type) {
        movies.addAll(results);
        filmAdapter.notifyDataSetChanged();
        inited = true;
        if (vLoadMore != null) {
            vLoadMore.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
        if (type != -1) {
            // clear() disposes pending lookups from the previous batch, so their replies cannot
            // overwrite entries of the new batch.
            requestDetails.clear();
            for (int i = 0; i < movies.size(); i++) {
                getMovieFromTmdb(movies.get(i).getId(), type, filmAdapter, movies, i);
            }
        }
    }

    private void getCollectionsUpComming() {
        // Sends currentPage, so each loadMore fetches the next page of the now_playing grid.
        requestUpcoming = TeaMoviesApi.getListGrid("now_playing",currentPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        if (jsonElement != null) {
                            ArrayList<Movies> list = new ArrayList<>();
                            if (jsonElement != null) {
                                // The reply must be an object with a "results" array; every entry
                                // becomes a movie (type 0).
                                JsonArray jsonArray = jsonElement.getAsJsonObject().get("results").getAsJsonArray();
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    int length = jsonArray.size();
                                    String backdrop = "";
                                    for (int i = 0; i < length; i++) {
                                        JsonElement object = jsonArray.get(i);
                                        String title = object.getAsJsonObject().get("title").getAsString();
                                        int id = object.getAsJsonObject().get("id").getAsInt();
                                        String poster = object.getAsJsonObject().get("poster_path").getAsString();
                                        if (!object.getAsJsonObject().get("backdrop_path").isJsonNull()) {
                                            backdrop = object.getAsJsonObject().get("backdrop_path").getAsString();
                                        }
                                        String info = object.getAsJsonObject().get("overview").getAsString();
                                        String year = object.getAsJsonObject().get("release_date").getAsString();
                                        Movies film = new Movies();
                                        film.setId(id);
                                        film.setTitle(title);
                                        film.setTitle(title);
                                        if (backdrop != null) {
                                            film.setBackdrop_path(backdrop);
                                        }
                                        film.setOverview(info);
                                        film.setYear(year);
                                        film.setPoster_path(poster);
                                        film.setType(0);
                                        list.add(film);
                                    }
                                    // Type 0 starts movie detail lookups, whose replies overwrite
                                    // backdrop, poster, overview and year by index.
                                    getDataSuccess(list,0);
                                    loading.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure, only the centre spinner is hidden.
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getCollectionTvshowPopular() {
        // Always requests page 1, and loadMore never pages this list, so it shows a single page.
        requestUpcoming = TeaMoviesApi.getListGridTv("popular",1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {

                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        if (jsonElement != null) {
                            String poster;
                            ArrayList<Movies> list = new ArrayList<>();
                            if (jsonElement != null) {
                                JsonArray jsonArray = jsonElement.getAsJsonObject().get("results").getAsJsonArray();
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    int length = jsonArray.size();
                                    String backdrop = "";
                                    for (int i = 0; i < length; i++) {
                                        JsonElement object = jsonArray.get(i);
                                        // TV entries take their title from "name" and their year
                                        // from "first_air_date".
                                        String title = object.getAsJsonObject().get("name").getAsString();
                                        int id = object.getAsJsonObject().get("id").getAsInt();
                                        poster = object.getAsJsonObject().get("poster_path").getAsString();
                                        if (!object.getAsJsonObject().get("backdrop_path").isJsonNull()) {
                                            backdrop = object.getAsJsonObject().get("backdrop_path").getAsString();
                                        }
                                        String info = object.getAsJsonObject().get("overview").getAsString();
                                        String year = object.getAsJsonObject().get("first_air_date").getAsString();
                                        Movies film = new Movies();
                                        film.setId(id);
                                        film.setTitle(title);
                                        if (backdrop != null) {
                                            film.setBackdrop_path(backdrop);
                                        }
                                        film.setOverview(info);
                                        film.setYear(year);
                                        film.setPoster_path(poster);
                                        film.setType(1);
                                        list.add(film);
                                    }
                                    // Type 1 starts TV detail lookups, whose replies are not used,
                                    // so entries keep the values read here.
                                    getDataSuccess(list,1);
                                    loading.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Requests details for the entry at pos. For movies, the reply is written into that entry and
     * the adapter is refreshed. pos is fixed when the request starts, so the write goes to
     * whatever entry is at that index when the reply arrives.
     */
    private void getMovieFromTmdb(final int id, int type, final ListMovieAdapter adapter, final ArrayList<Movies> movies, final int pos) {
        // Once requestDetails.size() reaches 40, no further detail requests are added.
        if (requestDetails.size() < 40) {
            // For TV (type 1) the request is made but its reply is ignored; a type other than 0 or
            // 1 sends nothing.
            if (type == 1) {
                requestDetails.add(TeaMoviesApi.getDetailFilm("tv", String.valueOf(id)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonElement>() {
                            @Override
                            public void accept(@NonNull JsonElement jsonElement) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        }));
            } else if (type == 0) {
                requestDetails.add(TeaMoviesApi.getDetailFilm("movie", String.valueOf(id)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonElement>() {
                            @Override
                            public void accept(@NonNull JsonElement jsonElement) throws Exception {
                                // All fields are read before any setter runs. A JSON null in any
                                // of them makes getAsString throw, the error consumer receives it,
                                // and the entry is left unchanged.
                                String backdrop = jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
                                String poster = jsonElement.getAsJsonObject().get("poster_path").getAsString();
                                String info = jsonElement.getAsJsonObject().get("overview").getAsString();
                                // Reading imdb_id here means a null value in it also stops the
                                // update.
                                jsonElement.getAsJsonObject().get("imdb_id").getAsString();
                                String year = jsonElement.getAsJsonObject().get("release_date").getAsString();
                                movies.get(pos).setBackdrop_path(backdrop);
                                movies.get(pos).setPoster_path(poster);
                                movies.get(pos).setOverview(info);
                                movies.get(pos).setYear(year);
                                adapter.notifyDataSetChanged();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        }));
            }
        }
    }

    /**
     * The back arrow goes through onBackPressed, so it counts toward the interstitial the same way
     * as the system back key.
     */
    @OnClick(R.id.imgBack)
    void backCollection() {
        onBackPressed();
    }

    private void loadBannerAdincube() {
        // The banner layout is inflated with no parent and then placed into bannerContainer below.
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bannerView = li.inflate(R.layout.adincube_banner, null);
        BannerView banner = bannerView.findViewById(R.id.bannerView);
        // The banner listener ignores every event, so a failed banner just leaves the container
        // showing the inflated layout.
        AdinCube.Banner.setEventListener(banner, new AdinCubeBannerEventListener() {

            @Override
            public void onAdClicked(BannerView bannerView) {}
            @Override
            public void onAdLoaded(BannerView bannerView) {}
            @Override
            public void onAdShown(BannerView bannerView) {}
            @Override
            public void onError(BannerView bannerView, String error) {}
            @Override
            public void onLoadError(BannerView bannerView, String error) {}
        });
        AdinCube.Banner.load(banner);
        // removeAllViews keeps a single banner in the container if this runs more than once.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
    }

    /**
     * Sets the app key and prepares the interstitial. It is only called from loadData on a visit
     * whose count is 5.
     */
    private void loadFullAdincube() {
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {

            @Override
            public void onAdCached() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdHidden() {
                // Closing the screen here finishes the back press that showed the ad.
                finish();
            }
            @Override
            public void onAdShown() {
            }
            @Override
            public void onError(String error) {}
        });
    }
}
