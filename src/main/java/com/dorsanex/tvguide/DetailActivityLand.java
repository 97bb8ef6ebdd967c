/*
 * Shows the detail screen for one movie (mType 0) or TV show (mType 1), and moves focus between
 * its controls with the D-pad. The id, title, images and text arrive as intent extras. initView
 * reads those extras, starts the trailer and status requests, loads the banner and builds the
 * suggestion adapter. loadData then creates the database helper and composite disposable, sets the
 * watchlist, collection and watched icons, and starts the detail, cast and recommendation
 * requests. Every network call subscribes on the RxJava io scheduler and delivers on the main
 * thread, where it fills the bound views. Each single request is kept in its own Disposable field
 * for onDestroy, while collection lookups go into requestMulti.
 */
package com.dorsanex.tvguide;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Property;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.BannerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorsanex.tvguide.adapter.ListCastAdapter;
import com.dorsanex.tvguide.adapter.RecommentFilmAdapter;
import com.dorsanex.tvguide.adapter.SeasonAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.credit.Cast;
import com.dorsanex.tvguide.model.movie_details.MovieDetails;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.model.tv_details.Season;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DetailActivityLand extends BaseActivity {

    /**
     * Created in loadData and used only by getDetailsSeason to turn the "episodes" array into
     * Episode objects, so a season request must not complete before loadData has run.
     */
    private Gson gson;
    /**
     * Glide request manager created once in initView and shared with the thumbnail, backdrop, cast
     * adapter and suggestion adapter, so all their loads follow this activity's lifecycle.
     */
    private RequestManager requestManager;
    /**
     * Holds the collection lookups started by getCollectionType; loadData must create it before
     * calling checkCollection, otherwise add() would run on null.
     */
    private io.reactivex.disposables.CompositeDisposable requestMulti;
    /**
     * Id from the "id" extra, defaulting to 0 when absent; every request sends it, either as a
     * path string or under the "tmdb" key of the ids object.
     */
    private int mMovieID;

    /**
     * Kept so that showdialogInstallPlayer can skip show() when the dialog is already on screen.
     */
    private MaterialDialog showDialogInstallPlayer;
    private DownloadApkTask downloadApkTask;

    /**
     * Created in loadData; answers the local watchlist, watched and recent lookups and stores
     * watchlist rows when no token is saved.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Created in initView before loadBannerAdincube reads the banner-size flag; checkHideSeasons
     * later reads the "hide_season" flag from it.
     */
    private TinDB tinDB;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.lvSuggest)
    HListView rcSuggest;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.imgThumb)
    ImageView imgThumb;
    @BindView(R.id.imgWatchList)
    ImageView imgWatchList;
    @BindView(R.id.imgAddCollection)
    ImageView imgCollection;
    @BindView(R.id.imgAlpha)
    ImageView imgAlpha;
    @BindView(R.id.scrollview_land)
    NestedScrollView scrollview;
    /**
     * Visible only for shows; the D-pad handler checks its visibility to decide whether the season
     * control sits between play and trailer in the top row.
     */
    @BindView(R.id.tvChooseSeason)
    TextView tvChooseSeason;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    /**
     * Shown only for movies by loadDetail; its activated state mirrors the local watched history
     * and is flipped by watched().
     */
    @BindView(R.id.imgWatched)
    ImageView imgWatched;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.tvTrailer)
    TextView tvTrailer;
    /**
     * Hidden for movies and shown for shows by loadData.
     */
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.lvCast)
    HListView lvCast;
    @BindView(R.id.tvCast)
    TextView tvCast;
    @BindView(R.id.imgDuration)
    ImageView imgDuration;

    /**
     * Play control that takes the initial focus in initView and serves as the anchor of most D-pad
     * moves.
     */
    @BindView(R.id.tvWatchNow)
    TextView tvPlay;

    //adapter
    private RecommentFilmAdapter suggestAdapter;
    private SeasonAdapter seasonAdapter;

    //Variable
    private Recent recentMovies;
    private String backDrop;
    private String thumb;
    private String year;
    private String title;
    private String info;
    /**
     * Set by getTrailer from the first trailer result's "key"; it stays null until that response
     * arrives and is then placed into the watch URL or TrailerActivity extra.
     */
    private String mYoutubeTrailerId;
    /**
     * Content kind from the "type" extra: 0 movie, 1 show. The default of 0 treats a missing extra
     * as a movie.
     */
    private int mType;
    private Disposable requestSuggest;
    private Disposable requestDetails;
    private Disposable requestGetActor;
    private Disposable requestRemoveWatchlist;
    private Disposable requestAddWatchlist;
    private Disposable requestTrailer;
    private Disposable requestDetailsSeason;
    private Disposable requestAddcollection;
    private Disposable requestRemoveHistory;
    private Disposable requestAddHistory;
    private Disposable requestRemoveCollections;
    private Disposable requestStatus;

    /**
     * These lists are created only if null, and each response clears and refills them in place.
     * The adapters keep references to them, so replacing a list would leave an adapter showing
     * stale data.
     */
    private ArrayList<Movies> suggests;
    private ArrayList<Cast> mCast;
    private ArrayList<Episode> episodes;
    private ArrayList<Season> seasons;
    /**
     * Set by checkWatchlist to 0 or 1 and used only when deleting the local watchlist row, so the
     * delete matches the type the row was checked with.
     */
    private int trakt_type;

    /**
     * Releases every single-request subscription. The null checks cover requests that never
     * started, such as the history calls, which exist only after a watched toggle with a saved
     * token.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (requestStatus != null) {
            requestStatus.dispose();
        }

        if (requestTrailer != null) {
            requestTrailer.dispose();
        }

        if (requestDetailsSeason != null) {
            requestDetailsSeason.dispose();
        }

        if (requestSuggest != null) {
            requestSuggest.dispose();
        }

        if (requestDetails != null) {
            requestDetails.dispose();
        }

        if (requestRemoveHistory != null) {
            requestRemoveHistory.dispose();
        }
        if (requestAddHistory != null) {
            requestAddHistory.dispose();
        }

        if (requestGetActor != null) {
            requestGetActor.dispose();
        }

        if (requestRemoveWatchlist != null) {
            requestRemoveWatchlist.dispose();
        }

        if (requestAddWatchlist != null) {
            requestAddWatchlist.dispose();
        }

        if (requestAddcollection != null) {
            requestAddcollection.dispose();
        }
        if (requestRemoveCollections != null) {
            requestRemoveCollections.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        // Same layout resource as the mobile variant's naming suggests is shared; the bound views
        // below must all exist in it.
        return R.layout.activity_detail_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Missing int extras become 0 and missing strings become null, so an intent without "type"
        // opens the movie layout.
        if (getIntent() != null) {
            mMovieID = getIntent().getIntExtra("id", 0);
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
            year = getIntent().getStringExtra("year");
            info = getIntent().getStringExtra("info");
            backDrop = getIntent().getStringExtra("cover");
            mType = getIntent().getIntExtra("type", 0);
        }

        // Trailer and status need only the id, title and year from the extras, so they start here,
        // before loadData creates the database helper.
        getTrailer();
        getStatus();

        // Must run before loadBannerAdincube, which reads the banner-size flag from this store.
        tinDB = new TinDB(getApplicationContext());
        loadBannerAdincube();
        // The interstitial is prepared only when the back-press counter already equals 4, the same
        // value at which onBackPressed shows it.
        if (MoviesPreferences.getInstance().getCountShowAdsDetails() == 4) {
            loadFullAdincube();
        }

        // The null checks keep the list instances if the lists already exist, so adapters built on
        // them stay bound to the same objects.
        if (episodes == null) {
            episodes = new ArrayList<>();
        }
        if (suggests == null) {
            suggests = new ArrayList<>();
        }
        if (seasons == null) {
            seasons = new ArrayList<>();
        }

        if (requestManager == null) {
            requestManager = Glide.with(this);
        }

        tvName.setText(title);

        // Poster shown at once from the "thumb" extra, before the detail request returns; SOURCE
        // caching stores the original download.
        requestManager.load(Utils.getImageUrl(getApplicationContext(), thumb)).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imgThumb);

        // Must come after the suggests list is created, because the adapter keeps that list, and
        // before loadRecomment's result calls suggestAdapter.notifyDataSetChanged.
        initSuggestAdapter();
        // Start focus on play so the D-pad rules in dispatchKeyEvent have a known origin.
        tvPlay.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // The counter cycles through 0 to 4 across detail screens. At 0, 1, 2 or 3 a back press
        // stores the next value and closes. At 4 it resets to 0 and shows the interstitial if
        // ready, otherwise closes. After four closes the stored value is 4, so the fifth detail
        // screen preloads the ad in initView and shows it on back.
        int countShowAds = MoviesPreferences.getInstance().getCountShowAdsDetails();
        if (countShowAds == 4) {
            MoviesPreferences.getInstance().setCountShowAdsDetails(0);
            if (com.adincube.sdk.AdinCube.Interstitial.isReady(this)) {
                // The screen is not finished here; the interstitial listener's onAdHidden calls
                // finish once the ad is closed.
                com.adincube.sdk.AdinCube.Interstitial.show(this);
            } else {
                finish();
            }
        } else {
            countShowAds++;
            MoviesPreferences.getInstance().setCountShowAdsDetails(countShowAds);
            finish();
        }
    }

    @Override
    public void loadData() {
        gson = new Gson();
        // Must be created before checkWatchlist and loadDetail, which query it right below.
        databaseHelper = new DatabaseHelper(getApplicationContext());

        // Only movies look up a recent entry, and line2 is hidden for them.
        if (mType == 0) {
            line2.setVisibility(View.GONE);
            recentMovies = databaseHelper.getRecentFromMoviesID(String.valueOf(mMovieID));
        } else {
            line2.setVisibility(View.VISIBLE);
        }
        // Order matters here: requestMulti before checkCollection, and databaseHelper before
        // checkWatchlist and loadDetail. The remaining requests only need mMovieID and mType from
        // initView.
        requestMulti = new io.reactivex.disposables.CompositeDisposable();
        checkWatchlist();
        checkCollection();
        loadDetail();
        getActors();
        loadRecomment("recommendations");
    }

    /**
     * Prepares the interstitial used by onBackPressed. Its onAdHidden handler finishes the
     * activity, so closing the ad completes the back navigation.
     */
    private void loadFullAdincube() {
        com.adincube.sdk.AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        com.adincube.sdk.AdinCube.Interstitial.init(this);
        com.adincube.sdk.AdinCube.Interstitial.setEventListener(new com.adincube.sdk.AdinCubeInterstitialEventListener() {
            @Override
            public void onAdCached() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdHidden() {
                finish();
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    private void loadBannerAdincube() {
        // When the stored auto flag is true the banner sizes itself; otherwise a fixed 728x90
        // banner is requested.
        boolean isDirect = tinDB.getBoolean(Constants.IS_BANNER_AUTO);
        com.adincube.sdk.AdinCube.Banner.Size auto = com.adincube.sdk.AdinCube.Banner.Size.BANNER_AUTO;
        if (!isDirect)
            auto = com.adincube.sdk.AdinCube.Banner.Size.BANNER_728x90;

        BannerView bannerView = com.adincube.sdk.AdinCube.Banner.createView(getApplicationContext(), auto);
        com.adincube.sdk.AdinCube.Banner.setEventListener(bannerView, new com.adincube.sdk.AdinCubeBannerEventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {

            }

            @Override
            public void onLoadError(BannerView bannerView, String s) {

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
        });
        com.adincube.sdk.AdinCube.Banner.load(bannerView);

        // Clears the container before adding so repeated calls leave exactly one banner in it.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
    }

    /**
     * Sends only when a token is saved. The body is an array holding one object,
     * {"ids":{"tmdb":id}}. The type is always "movies" because the watched button is shown only
     * for movies. Both the response and any error are ignored, and the local history is changed
     * separately by the caller.
     */
    private void removeHistoryMovies() {
        String accessToken = MoviesPreferences.getInstance().getTrakToken();
        if (!TextUtils.isEmpty(accessToken)) {
            String type;

            JsonObject body = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", mMovieID);
            body.add("ids", ids);
            JsonArray array = new JsonArray();
            array.add(body);

            type = "movies";
            requestRemoveHistory = TeaMoviesApi.removeHistory(array, type, accessToken).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement response) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Mirror of removeHistoryMovies with the same one-item body and token check; it adds this
     * movie to the remote history, and its result is likewise ignored.
     */
    private void addHistoryMovies() {
        String accessToken = MoviesPreferences.getInstance().getTrakToken();
        if (!TextUtils.isEmpty(accessToken)) {
            String type;

            JsonObject body = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", mMovieID);
            body.add("ids", ids);
            JsonArray array = new JsonArray();
            array.add(body);

            type = "movies";

            requestAddHistory = TeaMoviesApi.addHistory(array, type, accessToken).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement response) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Has no token check of its own: addWatchList calls it only when a token is saved. mType 1
     * maps to "shows" and any other value to "movies". A success toast is shown; errors are
     * dropped, and the icon keeps the state the caller already set.
     */
    private void removeWatchList() {
        JsonObject body = new JsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);
        body.add("ids", ids);
        JsonArray array = new JsonArray();
        array.add(body);

        String type;
        if (mType == 1) {
            type = "shows";
        } else {
            type = "movies";
        }

        requestRemoveWatchlist = TeaMoviesApi.removeWatchlist(array, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                Toast.makeText(getApplicationContext(), R.string.title_remove_watchlist, Toast.LENGTH_SHORT).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Remote counterpart of the local watchlist insert, called by addWatchList only when a token
     * is saved. It uses the same body and type mapping as removeWatchList.
     */
    private void addWatchlist() {
        JsonObject body = new JsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);
        body.add("ids", ids);
        JsonArray array = new JsonArray();
        array.add(body);

        String type;
        if (mType == 1) {
            type = "shows";
        } else {
            type = "movies";
        }

        requestAddWatchlist = TeaMoviesApi.addWatchList(array, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                Toast.makeText(getApplicationContext(), R.string.title_add_watchlist, Toast.LENGTH_SHORT).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Reads only the local database, even when a token is saved, so the icon shows the local
     * watchlist state. mType is reduced to 0 or 1 and kept in trakt_type for the later delete.
     */
    private void checkWatchlist() {
        int type;
        if (mType == 0) {
            type = 0;
        } else {
            type = 1;
        }

        trakt_type = type;

        if (databaseHelper.isWatchlist(String.valueOf(mMovieID), type)) {
            imgWatchList.setActivated(true);
        } else {
            imgWatchList.setActivated(false);
        }
    }

    private void checkCollection() {
        // Reset first so the icon is inactive unless the asynchronous lookup below finds this id.
        imgCollection.setActivated(false);
        if (mType == 0) {
            // The plural name selects the remote list, and the singular name is the key that wraps
            // each item's data in the response.
            String type = "movies";
            String typeParse = "movie";
            getCollectionType(type, typeParse);
        } else {
            String type = "shows";
            String typeParse = "show";
            getCollectionType(type, typeParse);
        }
    }

    private void removeCollection() {
        JsonObject body = new JsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);
        body.add("ids", ids);
        JsonArray array = new JsonArray();
        array.add(body);

        String type;
        if (mType == 1) {
            type = "shows";
        } else {
            type = "movies";
        }

        requestRemoveCollections = TeaMoviesApi.removeCollection(array, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                Toast.makeText(getApplicationContext(), R.string.title_remove_collection, Toast.LENGTH_SHORT).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    private void addCollectionData() {
        JsonObject body = new JsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);
        body.add("ids", ids);
        JsonArray array = new JsonArray();
        array.add(body);

        String type;
        if (mType == 1) {
            type = "shows";
        } else {
            type = "movies";
        }

        requestAddcollection = TeaMoviesApi.addCollection(array, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                Toast.makeText(getApplicationContext(), R.string.title_add_collection, Toast.LENGTH_SHORT).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /*
       Get data collection type
    */
    private void getCollectionType(String type, String typeParse) {
        // The list is fetched on io and then scanned on the main thread. For each item it reads
        // item[typeParse].ids.tmdb, skips a JSON null id, and stops at the first match. For
        // example, with mMovieID 550, an item {"movie":{"ids":{"tmdb":550}}} activates the
        // collection icon.
        requestMulti.add(TeaMoviesApi.getCollection(type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                try {
                    JsonArray array = response.getAsJsonArray();
                    if (array.size() > 0) {
                        JsonObject obj;
                        int tmdb;
                        for (int i = 0; i < array.size(); i++) {
                            obj = array.get(i).getAsJsonObject().get(typeParse).getAsJsonObject();
                            if (!obj.get("ids").getAsJsonObject().get("tmdb").isJsonNull()) {
                                tmdb = obj.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                if (mMovieID == tmdb) {
                                    imgCollection.setActivated(true);
                                    break;
                                }
                            }
                        }
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        }));
    }

    /*
    Get detail success
    */
    private void getDetailSuccess(JsonElement response) {
        // Maps the whole response onto MovieDetails for the text fields. Runtime and rating are
        // read straight from the raw JSON further down.
        MovieDetails movieDetails = new Gson().fromJson(response, MovieDetails.class);

        // The backdrop is loaded only when a path exists, using the TV-sized URL. On success the
        // scale type switches to FIT_XY; returning false lets Glide place the image itself.
        if (!TextUtils.isEmpty(movieDetails.getBackdrop_path())) {
            requestManager.load(movieDetails.getBackdrop_pathTV()).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (imgAlpha != null) {
                        imgAlpha.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    return false;
                }
            }).into(imgAlpha);
        }
        tvDescription.setText(movieDetails.getOverview());
        tvYear.setText(movieDetails.getYearSplit());

        // For shows the season list is refilled in place so seasonAdapter and chooseSeason see the
        // new data. A leading season numbered 0 is dropped before the air-date filter runs.
        if (mType == 1) {
            tvChooseSeason.setVisibility(View.VISIBLE);
            seasons.clear();
            seasons.addAll(movieDetails.getSeasons());

            if (seasons != null && seasons.size() > 0) {
                if (seasons.get(0).getSeason_number() == 0) {
                    seasons.remove(0);
                }
            }
            checkHideSeasons();
            if (seasonAdapter != null) {
                seasonAdapter.notifyDataSetChanged();
            }
        } else {
            tvChooseSeason.setVisibility(View.GONE);

        }

        // Runtime is shown only for movies, for example 142 becomes "142mins". For shows the
        // duration text and icon are hidden.
        if (mType == 0) {
            if (!response.getAsJsonObject().get("runtime").isJsonNull()) {
                int runtime = response.getAsJsonObject().get("runtime").getAsInt();
                tvDuration.setText(runtime + "mins");
            }
        } else {
            tvDuration.setVisibility(View.GONE);
            imgDuration.setVisibility(View.GONE);
        }

        // The rating is printed as the plain double, for example 7.8 becomes "7.8". A JSON null
        // leaves the view unchanged.
        if (!response.getAsJsonObject().get("vote_average").isJsonNull()) {
            double rate = response.getAsJsonObject().get("vote_average").getAsDouble();
            tvRate.setText(rate + "");
        }
    }

    /**
     * key is passed as the endpoint segment, and mType maps to "movie" or "tv"; any other mType
     * sends an empty type. Only the "recommendations" key is applied by the success handler.
     */
    public void loadRecomment(String key) {
        String type = "";
        if (mType == 0) {
            type = "movie";
        } else if (mType == 1) {
            type = "tv";
        }

        requestSuggest = TeaMoviesApi.getRecommentDetail(type, key, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                loadRecommentDetailsSuccess(key, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * A TypeToken is needed because List<Movies> loses its element type at runtime, and Gson would
     * otherwise build maps instead of Movies.
     */
    public void loadRecommentDetailsSuccess(String key, JsonElement response) {
        Gson gson = new Gson();
        List<Movies> movies;
        Type mListType = new com.google.gson.reflect.TypeToken<List<Movies>>() {
        }.getType();
        movies = gson.fromJson(response.getAsJsonObject().get("results"), mListType);

        // suggests is refilled in place because the adapter holds that list. The adapter is
        // notified only when there are results, so an empty response leaves the previous rows
        // displayed.
        if (key.equals("recommendations")) {
            suggests.clear();
            suggests.addAll(movies);
            if (suggests.size() > 0) {
                suggestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one Cast per entry in "cast", copying character, credit id, name and person id. A
     * JSON-null profile_path leaves the image unset. The header is hidden when no cast exists, but
     * the adapter is still attached so the list shows nothing.
     */
    private void getActors() {
        requestGetActor = TeaMoviesApi.getActor(mType, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                JsonArray actors = response.getAsJsonObject().get("cast").getAsJsonArray();
                mCast = new ArrayList<>();
                if (actors != null && actors.size() > 0) {
                    for (int i = 0; i < actors.size(); i++) {
                        String character;
                        String profile_path = "";
                        long person_id;
                        String name;
                        String credit_id;

                        JsonObject obj = actors.get(i).getAsJsonObject();
                        character = obj.get("character").getAsString();
                        credit_id = obj.get("credit_id").getAsString();
                        name = obj.get("name").getAsString();
                        person_id = obj.get("id").getAsLong();
                        if (!obj.get("profile_path").isJsonNull()) {
                            profile_path = obj.get("profile_path").getAsString();
                        }
                        Cast cast = new Cast();
                        cast.setCharacter(character);
                        cast.setName(name);
                        cast.setCredit_id(credit_id);
                        cast.setPerson_id(person_id);
                        if (!TextUtils.isEmpty(profile_path)) {
                            cast.setImage(profile_path);
                        }
                        mCast.add(cast);
                    }
                }
                if (mCast == null || mCast.size() <= 0) {
                    tvCast.setVisibility(View.GONE);
                }
                ListCastAdapter castAdapter = new ListCastAdapter(mCast, getApplicationContext(), requestManager);
                lvCast.setAdapter(castAdapter);

                lvCast.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getApplicationContext(), CastDetailActivity.class);
                        // The list entry is passed as a Parcelable extra, so Cast must implement
                        // Parcelable for this cast to succeed.
                        intent.putExtra(CastDetailActivity.INTENT_KEY_CAST, (Parcelable) mCast.get(position));
                        startActivity(intent);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    private void initSuggestAdapter() {
        // The adapter keeps the suggests list itself, which is why loadRecommentDetailsSuccess
        // refills that list rather than assigning a new one.
        suggestAdapter = new RecommentFilmAdapter(requestManager, suggests, getApplicationContext(), mType);
        rcSuggest.setAdapter(suggestAdapter);

        rcSuggest.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                // A suggestion keeps the current mType, so a show's recommendations open as shows.
                intentDetail(suggests.get(position), mType);
            }
        });
    }

    /*
    Intent Detail
    */
    private void intentDetail(Movies movies, int type) {
        // Chooses the landscape or mobile detail screen from Utils.isDirectToTV. It passes extras
        // under the same keys initView reads, then finishes so the new detail replaces this one on
        // the back stack.
        Intent intent = null;
        if (Utils.isDirectToTV(getApplicationContext())) {
            intent = new Intent(getApplicationContext(), DetailActivityLand.class);
        } else {
            intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
        }
        intent.putExtra("id", movies.getId());
        intent.putExtra("title", movies.getTitle());
        intent.putExtra("year", movies.getYear());
        intent.putExtra("isYoutube", movies.isYoutube());
        intent.putExtra("type", type);
        intent.putExtra("thumb", movies.getPoster_path());
        intent.putExtra("cover", movies.getBackdrop_path());
        intent.putExtra("info", movies.getOverview());
        startActivity(intent);
        finish();
    }

    // When enabled, drops seasons whose air date is not yet past.
    private void checkHideSeasons() {
        if (tinDB.getBoolean("hide_season") && seasons != null) {
            // Each air date is split on "-" into year, month and day; the month is reduced by 1
            // because Calendar months start at 0. The time of day stays at the current time, and a
            // six-minute margin is added (60 * 6000 = 360000 ms). After a removal, i-- re-checks
            // the element that shifted into index i. Seasons with an empty air date are kept.
            for (int i = 0; i < seasons.size(); i++) {
                String timestamp = seasons.get(i).getAir_date();
                if (!TextUtils.isEmpty(timestamp)) {
                    String[] split = timestamp.split("-");
                    Calendar cal = Calendar.getInstance();
                    cal.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));

                    if (cal != null) {
                        if (cal.getTimeInMillis() + 60 * 6000 > System.currentTimeMillis()) {
                            seasons.remove(i);
                            i--;
                        }
                    }

                }
            }
        }
    }

    private void checkInstallPlayer() {
        if (!MoviesPreferences.getInstance().isTargetDetails()) {
            MoviesPreferences.getInstance().setTargetDetails(true);
            if (!MoviesPreferences.getInstance().getEnableInstallPlayer().equals(MoviesPreferences.getInstance().getLastEnableInstallPlayer())) {
                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getPackageNamePlayer())) {
                }
            }
        }
    }


    /*
        Get Trailer Youtube
        */
    private void getTrailer() {
        // When "results" exists, the first entry's "key" becomes the trailer id and the trailer
        // control is shown. If the response has no "results", the control keeps its layout
        // visibility.
        requestTrailer = TeaMoviesApi.getVideoTrailer(String.valueOf(mMovieID), mType).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement response) throws Exception {
                if (response.getAsJsonObject().has("results")) {
                    JsonObject obj = response.getAsJsonObject().get("results").getAsJsonArray().get(0).getAsJsonObject();

                    if (obj != null) {
                        tvTrailer.setVisibility(View.VISIBLE);
                        mYoutubeTrailerId = obj.get("key").getAsString();
                    } else {
                        tvTrailer.setVisibility(View.GONE);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /*
       Get detail
    */
    private void loadDetail() {
        // The watched control exists only for movies, and its activated state comes from the local
        // watched history. The type string chooses the remote detail endpoint, and errors are
        // handed to getDetailError.
        String type = "";
        if (mType == 1) {
            type = "tv";
            imgWatched.setVisibility(View.GONE);
        } else if (mType == 0) {
            type = "movie";
            imgWatched.setVisibility(View.VISIBLE);

            if (databaseHelper.isWatchedMovie(String.valueOf(mMovieID))) {
                imgWatched.setActivated(true);
            } else {
                imgWatched.setActivated(false);
            }
        }

        requestDetails = TeaMoviesApi.getDetailFilm(type, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                getDetailSuccess(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                getDetailError(throwable);
            }
        });
    }

    private void getStatus() {
        // The year extra is reduced by Utils.getYearSplit before the title/year lookup. A
        // non-empty "status" is shown and blinked by oscillateDemo; an empty one hides the view.
        String year = Utils.getYearSplit(this.year);
        requestStatus = TeaMoviesApi.getStatus(title, year).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                String status = response.getAsJsonObject().get("status").getAsString();
                if (!TextUtils.isEmpty(status)) {
                    tvStatus.setText(status);
                    oscillateDemo(tvStatus);
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Always asks for season "1" and refills episodes in place. When the season has episodes it
     * opens the first one through intentEpisode with position 1; an empty season opens nothing.
     */
    private void getDetailsSeason() {
        requestDetailsSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID), "1").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                Type mListType = new com.google.gson.reflect.TypeToken<List<Episode>>() {
                }.getType();
                // Uses the gson field from loadData, so this request relies on loadData having run
                // before play is pressed.
                ArrayList<Episode> episodeList = gson.fromJson(response.getAsJsonObject().get("episodes"), mListType);
                episodes.clear();
                if (episodeList.size() > 0) {
                    episodes.addAll(episodeList);
                    Episode episode = episodes.get(0);
                    intentEpisode(1, episode.getId());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        });

    }

    private void getDetailError(Throwable throwable) {

    }

    /**
     * Routes the on-screen back button through onBackPressed so it also advances the interstitial
     * counter.
     */
    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.imgAddCollection)
    void addCollection() {
        // A saved token is required. The icon flips before the request is sent, so the UI responds
        // at once, and the toast comes only from the request's success handler.
        boolean isLogin = !TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken());
        if (isLogin) {
            if (imgCollection.isActivated()) {
                imgCollection.setActivated(false);
                removeCollection();
            } else {
                imgCollection.setActivated(true);
                addCollectionData();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.not_login_trakt, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.imgWatchList)
    void addWatchList() {
        // Flips the icon first. With a saved token the change goes to the remote list; without one
        // it is stored in or removed from the local database, with deletion keyed by trakt_type.
        // The add/remove toast shows either way.
        if (!imgWatchList.isActivated()) {
            imgWatchList.setActivated(true);
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                addWatchlist();
            } else {
                databaseHelper.addWatchList(String.valueOf(mMovieID), title, thumb, year, info, backDrop, mType);
            }

            Toast.makeText(getApplicationContext(), R.string.add_wishlist, Toast.LENGTH_SHORT).show();
        } else {
            imgWatchList.setActivated(false);
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                removeWatchList();
            } else {
                databaseHelper.deleteWatchList(String.valueOf(mMovieID), trakt_type);
            }
            Toast.makeText(getApplicationContext(), R.string.remove_wishlist, Toast.LENGTH_SHORT).show();
        }
    }

    private void addWatchedDatabase() {
        // Records this id and mType in the local watched history through a fresh DatabaseHelper
        // instance.
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        databaseHelper.addWatchedMovie(String.valueOf(mMovieID), mType);
    }

    private void removeWatchedDatabase() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // Deletes the local history entry by id only, with no type.
        databaseHelper.deleteHistoryMovies(String.valueOf(mMovieID));
    }

    @OnClick(R.id.tvWatchNow)
    void play() {
        // For movies, the recent-entry flag is stored before LinkActivity opens. For shows,
        // playback starts only once seasons are loaded (and not all hidden) by fetching season 1
        // and opening its first episode; otherwise the press does nothing.
        if (mType == 0) {
            if (recentMovies != null) {
                MoviesPreferences.getInstance().setIsWatchRecent(true);
                intentPlay();
            } else {
                MoviesPreferences.getInstance().setIsWatchRecent(false);
                intentPlay();
            }
        } else if (mType == 1) {
            if (seasons != null && seasons.size() > 0) {
                getDetailsSeason();
            }
        }
    }

    public void intentPlay() {
        // Opens a single movie in LinkActivity: episode id 0 with positions and totals of 1.
        // CLEAR_TOP removes activities above an existing LinkActivity in the task.
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("id", mMovieID);
        intent.putExtra("title", title);
        intent.putExtra("year", year);
        intent.putExtra("type", mType);
        intent.putExtra("thumb", thumb);
        intent.putExtra("episodeId", (long) 0);
        intent.putExtra("info", info);
        intent.putExtra("cover", backDrop);
        intent.putExtra("episodePos", 1);
        intent.putExtra("seasonPos", 1);
        intent.putExtra("season_total", 1);
        intent.putExtra("episode_total", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Totals come from the current seasons and episodes lists. seasonPos is fixed at 1, which
     * matches getDetailsSeason always requesting season "1", and auto_next is switched off.
     */
    public void intentEpisode(int pos, long episodeId) {
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("id", mMovieID);
        intent.putExtra("title", title);
        intent.putExtra("auto_next", false);
        intent.putExtra("year", year);
        intent.putExtra("episodePos", pos);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("thumb", thumb);
        intent.putExtra("cover", backDrop);
        intent.putExtra("type", mType);
        intent.putExtra("seasonPos", 1);
        intent.putExtra("season_total", seasons.size());
        intent.putExtra("episode_total", episodes.size());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.tvChooseSeason)
    void chooseSeason() {
        Intent intent = new Intent(getApplicationContext(), EpisodeActivity.class);
        intent.putExtra("backdrop", backDrop);
        intent.putExtra("title", title);
        intent.putExtra("thumb", thumb);
        intent.putExtra("year", year);
        // The ArrayList goes through the Serializable overload of putExtra, so Season must be
        // Serializable for the extra to be written.
        intent.putExtra("seasons", seasons);
        intent.putExtra("movieId", mMovieID);
        intent.putExtra("pos", 0);
        startActivity(intent);
    }

    private void showdialogInstallPlayer() {
        String titleInstall = "";
        String messageInstall = "";
        String onBtn = "";
        // An installed player gets a "set as default" prompt. Otherwise the title and description
        // come from preferences, and the description is rendered as HTML.
        boolean isInstalled = Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this);
        if (isInstalled) {
            onBtn = getString(R.string.accept);
            titleInstall = getString(R.string.set_default_player);
            messageInstall = getString(R.string.question_set_tplayer);
        } else {
            onBtn = getString(R.string.install);
            titleInstall = MoviesPreferences.getInstance().getTitlePlayer();
            messageInstall = MoviesPreferences.getInstance().getDescriptionPlayer();
        }

        showDialogInstallPlayer = new MaterialDialog.Builder(DetailActivityLand.this)
                .title(titleInstall)
                .content(Html.fromHtml(messageInstall))
                .titleColor(getResources().getColor(R.color.white))
                .contentColor(getResources().getColor(R.color.white))
                .theme(Theme.DARK)
                .positiveText(onBtn)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeColor(getResources().getColor(R.color.white))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Stores the current enable value as the last accepted one. A missing
                        // player is opened in Google Play when available, or downloaded on the
                        // thread pool with the stored link and the "tplayer" name; an installed
                        // player is marked as the extended player.
                        super.onPositive(dialog);
                        dialog.dismiss();

                        MoviesPreferences.getInstance().setLastEnableInstallPlayer(MoviesPreferences.getInstance().getEnableInstallPlayer());
                        boolean isInstalled = Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), DetailActivityLand.this);
                        if (!isInstalled) {
                            if (Utils.checkGooglePlayService(DetailActivityLand.this)) {
                                Utils.openGp(DetailActivityLand.this, MoviesPreferences.getInstance().getPackageNamePlayer());
                            } else {
                                downloadApkTask = new DownloadApkTask(onDownloadApkState);
                                downloadApkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MoviesPreferences.getInstance().getLinkDownloadPlayer(), "tplayer"});
                            }
                        } else {
                            MoviesPreferences.getInstance().setPlayerExtend(true);
                        }
                    }
                })
                .typeface(getString(R.string.typeface_primary_bold), getString(R.string.typeface_primary))
                .build();
        if (showDialogInstallPlayer != null) {
            if (!showDialogInstallPlayer.isShowing()) {
                showDialogInstallPlayer.show();

                // Backgrounds are applied to the action buttons after show(), giving both buttons
                // the same focus drawable for D-pad use.
                showDialogInstallPlayer.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setBackground(getResources().getDrawable(R.drawable.search_focus));
                showDialogInstallPlayer.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setBackground(getResources().getDrawable(R.drawable.search_focus));
            }
        }
    }

    /**
     * Created in onDownloadStart and dismissed on error or success; the null checks cover a
     * callback arriving before a start.
     */
    private ProgressDialog progressDialog;
    /**
     * Callbacks from DownloadApkTask. The isFinishing checks avoid showing or dismissing a dialog
     * on an activity that is closing.
     */
    private OnDownloadApkState onDownloadApkState = new OnDownloadApkState() {
        @Override
        public void onDownloadError() {
            Toast.makeText(getApplicationContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        }

        @Override
        public void onDownloadStart() {
            if (!isFinishing()) {
                // An indeterminate, non-cancellable spinner with no number or percent text. Below
                // Lollipop the window background is made transparent.
                progressDialog = new ProgressDialog(DetailActivityLand.this, R.style.ProgressDialog);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                progressDialog.setProgressNumberFormat(null);
                progressDialog.setProgressPercentFormat(null);
                progressDialog.setMessage(getString(R.string.downloading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            if (progressDialog != null) {
                if (!isFinishing()) {
                    //CLOSE LOADING BEFORE INSTALL APP
                    progressDialog.dismiss();
                }
            }
            // Opens the downloaded file with the package-archive MIME type. Below Lollipop the
            // system installer activity is named explicitly. NEW_TASK is set and this screen then
            // finishes.
            if (file != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    };

    /*
Oscillate demo text status
*/
    private void oscillateDemo(TextView textView) {
        // A background thread posts 50 color targets 300 ms apart, alternating link_color on even
        // steps and white on odd ones. That is about 15 seconds in total, and step 49 is odd, so
        // the text ends white. Colors change only inside runOnUiThread because views must be
        // touched on the main thread; an interrupted sleep simply moves to the next step.
        final TextView finalTextView = textView;
        int to = getResources().getColor(R.color.white);
        int from = getResources().getColor(R.color.link_color);
        new Thread() {
            public void run() {
                for (int i = 0; i < 50; i++) {
                    final int color;
                    if (i % 2 == 0) {
                        color = from;
                    } else {
                        color = to;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animateTextViewColors(finalTextView, color);
                        }
                    });

                    try {
                        sleep(300);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }.start();

    }

    private void animateTextViewColors(TextView mTextView, Integer colorTo) {
        final TextView finalTextView = mTextView;
        // A custom Property lets ObjectAnimator read and set the text color. ArgbEvaluator blends
        // each color channel separately; plain int interpolation would step through unrelated
        // colors between the two values.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(finalTextView, new Property<TextView, Integer>(Integer.TYPE, "textColor") {
            @Override
            public void set(TextView textView, Integer color) {
                textView.setTextColor(color);
            }

            @Override
            public Integer get(TextView textView) {
                return textView.getCurrentTextColor();
            }
        }, colorTo);

        // 30 ms is far shorter than the 300 ms gap in oscillateDemo, so each fade finishes before
        // the next one starts.
        colorAnimation.setDuration(30);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setInterpolator(new DecelerateInterpolator(2f));
        colorAnimation.start();
    }

    @OnClick(R.id.tvTrailer)
    void gotoTrailer() {
        intentTrailer();
    }

    public void intentTrailer() {
        // When the TV player setting is on, the watch URL goes straight to ACTION_VIEW. Otherwise
        // TrailerActivity is used if either YouTube package is installed, and the URL is the
        // fallback.
        if (Utils.isDirectToTVPlayer(getApplicationContext())) {
            String url = "https://www.youtube.com/watch?v=" + mYoutubeTrailerId;
            Intent youStart = new Intent();
            youStart.setAction(Intent.ACTION_VIEW);
            youStart.setData(Uri.parse(url));
            startActivity(youStart);
        } else {
            if (Utils.isPackageInstalled("com.google.android.youtube", getApplicationContext()) || Utils.isPackageInstalled("com.google.android.youtube.tv", getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), TrailerActivity.class);
                intent.putExtra("youtube_id", mYoutubeTrailerId);
                intent.putExtra("title", title);
                intent.putExtra("type", mType);
                startActivity(intent);
            } else {
                String url = "https://www.youtube.com/watch?v=" + mYoutubeTrailerId;
                Intent youStart = new Intent();
                youStart.setAction(Intent.ACTION_VIEW);
                youStart.setData(Uri.parse(url));
                startActivity(youStart);
            }
        }
    }

    @OnClick(R.id.imgSearch)
    void gotoSearch() {
        startActivity(new Intent(DetailActivityLand.this, SearchActivity.class));
    }

    @OnClick(R.id.imgWatched)
    void watched() {
        // Toggles the local and remote watched history together. The remote call sends only when a
        // token is saved, while the local change always happens.
        if (imgWatched.isActivated()) {
            imgWatched.setActivated(false);
            Toast.makeText(getApplicationContext(), "Removed from Watched history", Toast.LENGTH_SHORT).show();
            removeWatchedDatabase();
            removeHistoryMovies();
        } else {
            imgWatched.setActivated(true);
            Toast.makeText(getApplicationContext(), "Added to Watched history", Toast.LENGTH_SHORT).show();
            addHistoryMovies();
            addWatchedDatabase();
        }
    }

    // D-pad focus navigation between the detail screen controls
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so each press moves focus once; key-up and unhandled
        // keys fall through to super. scrollTo(0, 0) keeps the top row in view when focus returns
        // there.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (tvPlay.isFocused()) {
                    imgBack.requestFocus();
                    scrollview.scrollTo(0, 0);
                    return true;
                }
                // From cast, up always returns to play when the suggestion list exists.
                if (lvCast != null && lvCast.isFocused()) {
                    if (rcSuggest != null) {
                        tvPlay.requestFocus();
                        scrollview.scrollTo(0, 0);
                        return true;
                    }
                }
                // From suggestions, up goes to cast when cast entries exist, otherwise to play.
                if (rcSuggest != null && rcSuggest.isFocused()) {
                    if (mCast != null && mCast.size() > 0) {
                        if (lvCast != null) {
                            lvCast.requestFocus();
                            scrollview.scrollTo(0, 0);
                            return true;
                        }
                    } else {
                        if (tvPlay != null) {
                            tvPlay.requestFocus();
                            return true;
                        }
                    }
                }

                if (tvTrailer.isFocused()) {
                    imgSearch.requestFocus();
                    scrollview.scrollTo(0, 0);
                    return true;
                }

            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Only shows redirect down from play, first to cast and then to suggestions. For
                // movies the press falls to the default focus search.
                if (tvPlay.isFocused()) {
                    if (mType == 1) {
                        if (mCast != null && mCast.size() > 0) {
                            lvCast.requestFocus();
                            return true;
                        } else if (rcSuggest != null) {
                            rcSuggest.requestFocus();
                            return true;
                        }
                    }
                }

                if (lvCast.isFocused()) {
                    if (rcSuggest != null) {
                        rcSuggest.requestFocus();
                        return true;
                    }
                }

                if (imgSearch.isFocused()) {
                    tvTrailer.requestFocus();
                    return true;
                }

            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The top row runs left to right as play, season (shows only), trailer, watched
                // (movies only), watchlist, collection and search. These RIGHT rules step along it
                // and skip hidden controls.
                if (tvPlay.isFocused()) {
                    if (tvChooseSeason.getVisibility() == View.VISIBLE) {
                        tvChooseSeason.requestFocus();
                    } else {
                        tvTrailer.requestFocus();
                    }
                    scrollview.scrollTo(0, 0);
                    return true;
                }

                if (tvChooseSeason.isFocused()) {
                    tvTrailer.requestFocus();
                    scrollview.scrollTo(0, 0);
                    return true;
                }
                if (tvTrailer.isFocused()) {
                    if (imgWatched.getVisibility() == View.VISIBLE) {
                        imgWatched.requestFocus();
                    } else {
                        imgWatchList.requestFocus();
                    }
                    scrollview.scrollTo(0, 0);
                    return true;
                }

                if (imgBack.isFocused()) {
                    if (imgWatched.getVisibility() == View.VISIBLE) {
                        imgWatched.requestFocus();
                    } else {
                        imgWatchList.requestFocus();
                    }

                    return true;
                }

                if (imgWatched.isFocused()) {
                    imgWatchList.requestFocus();
                    return true;
                }

                if (imgWatchList.isFocused()) {
                    imgCollection.requestFocus();
                    return true;
                }

                if (imgCollection.isFocused()) {
                    imgSearch.requestFocus();
                    return true;
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // LEFT walks back along the top row, skipping the hidden season and watched
                // controls. The back button is the left end for both play and watchlist.
                if (tvTrailer.isFocused()) {
                    if (tvChooseSeason.getVisibility() == View.VISIBLE) {
                        tvChooseSeason.requestFocus();
                    } else {
                        tvPlay.requestFocus();
                    }

                    return true;
                }

                if (imgWatchList.isFocused()) {
                    if (imgWatched.getVisibility() == View.VISIBLE) {
                        imgWatched.requestFocus();
                    } else {
                        imgBack.requestFocus();
                    }

                    return true;
                }

                if (tvChooseSeason.isFocused()) {
                    tvPlay.requestFocus();
                    return true;
                }

                if (tvPlay.isFocused()) {
                    imgBack.requestFocus();
                    return true;
                }
            }
        }
        // Keys not redirected above, such as LEFT from collection or search, use the framework's
        // default focus search.
        return super.dispatchKeyEvent(event);
    }

}
