/*
 * Builds the detail screen for one title, either a movie or a TV show (type 0 or 1), from intent
 * extras and then from network responses. initView reads the extras, wires views, adapters and
 * listeners, and starts the ad, cast and collection setup; loadData then starts parallel RxJava
 * requests for details, external ids, recommendations, similar titles and cast. Each response
 * comes back on the main thread into a *Success handler that fills shared fields (movieDetails,
 * episodes, casts and the two recommendation lists) and refreshes the views or adapters. For TV
 * shows, picking a season calls getDataSeason, which replaces the episode list. Play, trailer,
 * watchlist and collection clicks either start LinkActivity or TrailerActivity with the collected
 * ids, or send Trakt-style requests. onDestroy disposes every request and unregisters the refresh
 * receiver.
 */
package com.dorsanex.tvguide;

import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.PinkiePie;
import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.BannerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.EpisodeAdapter;
import com.dorsanex.tvguide.adapter.RecommentFilmAdapter;
import com.dorsanex.tvguide.adapter.SeasonAdapterRecyclerview;
import com.dorsanex.tvguide.adapter.SpinnerAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.callback.OnEpisodeClick;
import com.dorsanex.tvguide.callback.OnclickSeason;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Genre;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.model.WatchList;
import com.dorsanex.tvguide.model.credit.Cast;
import com.dorsanex.tvguide.model.credit.Credits;
import com.dorsanex.tvguide.model.movie_details.MovieDetails;
import com.dorsanex.tvguide.model.movie_video.Trailer;
import com.dorsanex.tvguide.model.season.DetailsSeason;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.model.tv_details.Season;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.dorsanex.tvguide.widget.DividerItemDecoration;
import com.dorsanex.tvguide.widget.ImageViewRatio;
import com.dorsanex.tvguide.widget.NotifyingScrollView;
import com.dorsanex.tvguide.widget.SpacesItemDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.startapp.consentdialog.ConsentDialogFragment;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.droidsonroids.casty.Casty;

public class DetailActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.bannerContainerBottom)
    LinearLayout bannerContainerBottom;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerMiddle;
    private GetLinkPlayFromCartoon getLinkPlayFromCartoon;
    @BindView(R.id.vAlpha)
    View vAlpha;
    @BindView(R.id.tvNameToolbar)
    AnyTextView tvNameToolbar;
    @BindView(R.id.nested_scroll_view)
    NotifyingScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgCover)
    ImageViewRatio imgCover;
    @BindView(R.id.vThumb)
    View vThumb;
    @BindView(R.id.imgThumb)
    ImageView imgThumbnail;
    @BindView(R.id.tvName)
    AnyTextView tvName;
    @BindView(R.id.tvDate)
    AnyTextView tvDate;
    @BindView(R.id.imdb_id)
    TextView tvImdb_id;
    @BindView(R.id.tvGenres)
    AnyTextView tvGenres;
    @BindView(R.id.vDes)
    View vDes;
    @BindView(R.id.expand_text_view)
    ExpandableTextView tvDes;
    @BindView(R.id.vTrailer)
    View vTrailer;
    @BindView(R.id.vPlay)
    View vPlay;
    @BindView(R.id.vCollection)
    View vCollection;
    @BindView(R.id.imgAddCollection)
    ImageView imgAddCollection;
    @BindView(R.id.vFavorite)
    View vFavorite;
    @BindView(R.id.imgAddFavorite)
    ImageView imgAddFavorite;
    @BindView(R.id.vCast)
    View vCast;
    /**
     * Not bound by ButterKnife; initView looks it up only in portrait, so it stays null in
     * landscape and every use is guarded by an orientation check.
     */
    View vSpinner;
    @BindView(R.id.vListSugges)
    View vSuggest;
    @BindView(R.id.rcSuggest)
    RecyclerView rcSuggest;
    @BindView(R.id.vListSimilar)
    View vSimilarMovies;
    @BindView(R.id.rcListSimilarMovies)
    RecyclerView rcSimilarMovies;

    @BindView(R.id.progress_play)
    CircularProgressBar progressPlay;
    /**
     * Season grid, found only in landscape, so it is null in portrait; the key handling and
     * onDestroy check it for null before use.
     */
    RecyclerView rcSeason;

    /**
     * Id of the title, read from the "id" extra (0 when missing); it is sent as the "tmdb" id in
     * watchlist and collection requests and is compared with ids in the collection response.
     */
    private int mMovieID;
    private String title;
    private String thumb;
    private String year;
    private String info;
    String genresName = "";

    private RequestManager requestManager;
    private RecommentFilmAdapter recommentAdapter;
    private RecommentFilmAdapter similarAdapter;
    private ArrayList<Movies> moviesRecomment;
    private ArrayList<Movies> mSimilarMovies;

    /**
     * One handle per request kind, so onDestroy can dispose each, and a new season request can
     * cancel the previous one.
     */
    private Disposable request, requestDetails, requestCast, requestAddWatchlist, requestSuggest, requestRemoveWatchlist,
            requestAddcollection, requestRemoveCollections, requestExternalIds, requestDetailsSeason;
    /**
     * 0 means movie and 1 means TV show, as the "movie"/"tv" and "movies"/"shows" request
     * arguments show; any other value takes the fallback paths that use only the intent's year and
     * info.
     */
    private int type;
    ArrayList<Season> seasons = new ArrayList<>();
    private Gson gson;

    @BindView(R.id.tvCast)
    AnyTextView tvCast;
    private MaterialDialog showDialogInstallPlayer;
    private DownloadApkTask downloadApk;
    private boolean isYoutube = false;

    private DetailsSeason detailsSeason;
    @BindView(R.id.rcEpisode)
    RecyclerView rcEpisode;
    private EpisodeAdapter episodeAdapter;
    /**
     * Backdrop image path; it starts from the "cover" extra, and getDetailSuccess fills it only
     * while it is still empty.
     */
    private String backDrop = "";
    private String youtubeId = "";
    private ArrayList<Episode> episodes = new ArrayList<>();

    private MovieDetails movieDetails;
    private String imdbId;

    private DatabaseHelper databaseHelper;
    private Recent recentMovies;

    private ArrayList<Cast> casts;
    private Casty casty;

    private TinDB tinDB;
    private PresageInterstitial interstitial;
    private ArrayList<Video> listEmbed;
    private SpinnerAdapter spinnerAdapter;
    Spinner spinner;

    private int orientation;
    private SeasonAdapterRecyclerview seasonAdapterRecyclerview;
    /**
     * Season number currently shown; it starts at 1 and is also used as currentSeason - 1 to index
     * movieDetails.getSeasons().
     */
    private int currentSeason = 1;
    /**
     * Collects the recommendation and collection lookups so that a single dispose in onDestroy
     * cancels all of them.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog progressDialog;
    private ArrayList<Video> list = new ArrayList<>();
    private long tvdb_id;
    private OnEpisodeClick onEpisodeItemClick;
    @BindView(R.id.vLoading)
    View loading;
    /**
     * Watchlist category in the local database: 0 for movies, 1 for every other type.
     */
    private int trakt_type;
    private AdLayout adView;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Callback pair for an episode row, keyed by the row's adapter position and its Episode model.
     */
    public interface onEpisodeItemClick {
        void onEpisodeItemClick(int position, Episode episode);
        void onWatchedClick(int position, Episode episode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_ver3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once; the later choice between the spinner and the season grid relies on this value
        // and not on the current configuration.
        orientation = getResources().getConfiguration().orientation;

        // Must run first: type, mMovieID, isYoutube and the passed recommendation list are read by
        // nearly every step below.
        getExtrarData();

        // Uses type, so it depends on getExtrarData having run; it resets the collection button
        // and then looks the title up remotely.
        checkCollection();

        // Gives the back arrow the initial focus so that D-pad navigation in dispatchKeyEvent has
        // a known starting point.
        imgBack.requestFocus();
        imgBack.requestFocusFromTouch();

        // Cast support is set up only outside television UI mode; if setup throws a
        // RuntimeException it is swallowed, and casty then stays null or partly set up.
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                casty = Casty.create(this)
                        .withMiniController();
                setUpMediaRouteButton();
                casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                    @Override
                    public void onConnected() {

                    }

                    @Override
                    public void onDisconnected() {

                    }
                });
            }
        } catch (RuntimeException e) {

        }

        // Pairs with unregisterReceiver in onDestroy; every REFRESH_RECENT broadcast reloads the
        // current season's episodes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorsanex.tvguide.REFRESH_RECENT");
        registerReceiver(receiverRefreshRecent, filter);

        vSimilarMovies.setNextFocusUpId(R.id.vFavorite);

        // Compares the app's key hash with the one stored in preferences and may show a warning
        // dialog.
        checkkeyhash();

        if (requestManager == null) {
            requestManager = Glide.with(this);
        }

        // Kept non-null because intentPlay and intentEpisode pass it as the "listLink" extra.
        if (listEmbed == null) {
            listEmbed = new ArrayList<>();
        }

        // Portrait layouts offer the season spinner and landscape layouts offer the season grid;
        // only one of these views is looked up.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            spinner = findViewById(R.id.spinner);
            vSpinner = findViewById(R.id.vSpinner);
        } else {
            rcSeason = findViewById(R.id.rcSeason);
        }

        // Items flagged isYoutube show the passed suggestion row and the date but no description
        // block.
        if (isYoutube) {
            vSuggest.setVisibility(View.VISIBLE);
            vDes.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
        } else {
            vSuggest.setVisibility(View.GONE);
        }

        // The toolbar background and title start fully transparent and fade in as the page
        // scrolls.
        vAlpha.setAlpha(0);
        tvNameToolbar.setAlpha(0);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

        nestedScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {

            // The divisor uses integer division before the float division: with a screen height of
            // 1800 px it is 600, so a scroll offset t of 300 gives an alpha of 0.5.
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldL, int oldT) {
                // toolbar fades in over the first third of the screen height
                float alpha = (float) t / (Utils.getHeightScreen(getApplicationContext()) / 3);

                vAlpha.setAlpha(alpha);
                tvNameToolbar.setAlpha(alpha);

            }
        });

        // These lists may already hold data (the recommendation list can come from the intent), so
        // they are created only when missing, and loadData checks their size before fetching.
        if (moviesRecomment == null) {
            moviesRecomment = new ArrayList<>();
        }

        if (mSimilarMovies == null) {
            mSimilarMovies = new ArrayList<>();
        }

        if (casts == null) {
            casts = new ArrayList<>();
        }


        // Local playback progress is read only for movies; episode progress is attached later, per
        // episode, in getDetailSeasonSuccess.
        databaseHelper = new DatabaseHelper(getApplicationContext());
        if (type == 0) {

            recentMovies = databaseHelper.getRecentFromMoviesID(String.valueOf(mMovieID));

            if (recentMovies != null && recentMovies.getDuration() != 0) {
                // Percent of the movie already played: a playPos of 1200 and a duration of 4800
                // give 25. The duration != 0 check above keeps this from dividing by zero.
                float percent = ((float) recentMovies.getPlayPos() / (float) recentMovies.getDuration()) * 100;
                progressPlay.setProgress(percent);
            }
        }

        if (type == 0) {
            trakt_type = 0;
        } else {
            trakt_type = 1;
        }

        // The tag "1" or "0" mirrors whether the title is in the local watchlist, and bookmark()
        // reads it to decide whether to add or remove.
        if (databaseHelper.isWatchlist(String.valueOf(mMovieID), trakt_type)) {
            imgAddFavorite.setImageResource(R.drawable.ic_playlist_add_check_white_24dp);
            imgAddFavorite.setTag("1");
        } else {
            imgAddFavorite.setImageResource(R.drawable.ic_playlist_add_white_24dp);
            imgAddFavorite.setTag("0");
        }
        // Movies hide the episode list and the season selector; shows get a non-scrolling vertical
        // episode list inside the outer scroll view.
        if (type == 0) {
            rcEpisode.setVisibility(View.GONE);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                vSpinner.setVisibility(View.GONE);
            } else {
                rcSeason.setVisibility(View.GONE);
            }
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                vSpinner.setVisibility(View.VISIBLE);
            } else {
                rcSeason.setVisibility(View.VISIBLE);
            }
            rcEpisode.setLayoutManager(new LinearLayoutManager(this));
            rcEpisode.setNestedScrollingEnabled(false);
            rcEpisode.setHasFixedSize(false);
            rcEpisode.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider), false, false));
        }
        // Both recommendation rows scroll horizontally and share the same divider and scroll
        // settings.
        configRecyclerview(rcSimilarMovies, LinearLayoutManager.HORIZONTAL);
        configRecyclerview(rcSuggest, LinearLayoutManager.HORIZONTAL);

        // Tapping a similar title opens a new detail screen, the TV or mobile variant, and
        // finishes this one, so the screens do not stack up.
        similarAdapter = new RecommentFilmAdapter(requestManager, mSimilarMovies, getApplicationContext(), type, new OnClickItemFilm() {

            @Override
            public void onClickitemFilm(Movies movies, int type) {
                Intent intent;
                if (Utils.isDirectToTV(getApplicationContext())) {
                    intent = new Intent(getApplicationContext(), DetailActivityLand.class);
                } else {
                    intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
                }

                intent.putExtra("id", movies.getId());
                intent.putExtra("title", movies.getTitle());
                intent.putExtra("year", movies.getYear());
                intent.putExtra("isYoutube", movies.isYoutube());
                // YouTube items have no remote recommendation source, so the current suggestion
                // list is handed to the next screen.
                if (movies.isYoutube()) {
                    intent.putParcelableArrayListExtra("recomment", moviesRecomment);
                }
                intent.putExtra("type", type);

                intent.putExtra("thumb", movies.getPoster_path());
                intent.putExtra("cover", movies.getBackdrop_path());
                intent.putExtra("info", movies.getOverview());

                startActivity(intent);
                finish();
            }
        });
        rcSimilarMovies.setAdapter(similarAdapter);

        // Same click handling as the similar row, used for the suggestion row.
        recommentAdapter = new RecommentFilmAdapter(requestManager, moviesRecomment, getApplicationContext(), type, new OnClickItemFilm() {

            @Override
            public void onClickitemFilm(Movies movies, int type) {
                Intent intent;
                if (Utils.isDirectToTV(getApplicationContext())) {
                    intent = new Intent(getApplicationContext(), DetailActivityLand.class);
                } else {
                    intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
                }

                intent.putExtra("id", movies.getId());
                intent.putExtra("title", movies.getTitle());
                intent.putExtra("year", movies.getYear());
                intent.putExtra("isYoutube", movies.isYoutube());
                if (movies.isYoutube()) {
                    intent.putParcelableArrayListExtra("recomment", moviesRecomment);
                }
                intent.putExtra("type", type);

                intent.putExtra("thumb", movies.getPoster_path());
                intent.putExtra("cover", movies.getBackdrop_path());
                intent.putExtra("info", movies.getOverview());

                startActivity(intent);
                finish();
            }
        });
        rcSuggest.setAdapter(recommentAdapter);


        // Episode clicks act only for TV shows; for a show, an episode with no air date is always
        // treated as playable.
        onEpisodeItemClick = new OnEpisodeClick() {
            @Override
            public void onEpisodeItemClick(int position, Episode episode) {
                if (type == 1) {

                    Calendar calendar = null;
                    if (!TextUtils.isEmpty(episode.getAir_date())) {
                        // The air date is split on "-" into year, month and day; the month has one
                        // subtracted because Calendar months count from zero. Only the date fields
                        // are set, so the time of day stays at the current clock time.
                        String[] airDate = episode.getAir_date().trim().split("-");
                        calendar = Calendar.getInstance();
                        calendar.set(Integer.valueOf(airDate[0]), Integer.valueOf(airDate[1]) - 1, Integer.valueOf(airDate[2]));
                    }

                    // episodes become playable one day after their air date
                    if (calendar == null || calendar.getTimeInMillis() + 86400000L <= System.currentTimeMillis()) {
                        // The episode number is passed as the position, together with the
                        // episode's own id.
                        intentEpisode(episode.getEpisode_number(), episode.getId());
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.episode_not_ready, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onWatchedClick(int position, Episode episode) {

            }
        };

        // The adapter keeps a reference to the episodes list, so getDetailSeasonSuccess refreshes
        // it by clearing and refilling that list before calling notifyDataSetChanged.
        episodeAdapter = new EpisodeAdapter(requestManager, getApplicationContext(), episodes, onEpisodeItemClick, type);
        rcEpisode.setAdapter(episodeAdapter);

        // Season selection depends on movieDetails, which is filled only by getDetailSuccess; the
        // spinner adapter is attached there too.
        if (type == 1) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (type == 1) {
                            // The spinner position is a list index, while currentSeason stores the
                            // season number read from that entry.
                            currentSeason = movieDetails.getSeasons().get(position).getSeason_number();
                            getDataSeason(currentSeason);
                            spinnerAdapter.setPosSelected(position);
                            spinnerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // The grid height is set explicitly in getDetailSuccess from this same column
                // count, so the two must stay in step.
                int spanCount = getResources().getInteger(R.integer.number_column_film);
                rcSeason.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));
                int spacing_movie = getResources().getDimensionPixelSize(R.dimen.space_grid);
                rcSeason.addItemDecoration(new SpacesItemDecoration(spacing_movie, spanCount));
                rcSeason.setHasFixedSize(true);
                rcSeason.setNestedScrollingEnabled(false);
            }
        }

        tinDB = new TinDB(getApplicationContext());

        // The enable_ads_z flag decides whether the Amazon interstitial is loaded here and whether
        // a failed AdinCube banner falls back to Amazon or StartApp.
        boolean enableZPlugin = tinDB.getBoolean("enable_ads_z");

        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
        PinkiePie.DianePie();

        // The AdinCube interstitial and banner and the Unity interstitial are always initialised;
        // the Amazon interstitial only when the flag is set.
        loadFullAdincube();
        loadBannerAdincube();

        if (enableZPlugin) {
            loadFullAmz();
        }
        loadFullUnity();

    }

    /**
     * Created only by loadFullAmz, so onBackPressed checks it for null before asking whether it is
     * ready.
     */
    private InterstitialAd interstitialAdAMZ;

    /**
     * Registers a listener whose onAdDismissed finishes the activity, so a back press that shows
     * this ad closes the screen once the ad is dismissed.
     */
    private void loadFullAmz() {
        interstitialAdAMZ = new InterstitialAd(this);
        interstitialAdAMZ.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {

            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {

            }

            @Override
            public void onAdExpanded(Ad ad) {

            }

            @Override
            public void onAdCollapsed(Ad ad) {

            }

            @Override
            public void onAdDismissed(Ad ad) {
                finish();
            }
        });
        PinkiePie.DianePieNull();
    }

    /**
     * The listener's onAdHidden finishes the activity, ending the back-press flow after the
     * AdinCube interstitial.
     */
    private void loadFullAdincube() {
        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onError(String reason) {

            }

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
        });
    }

    /**
     * The listener's onUnityAdsFinish finishes the activity whatever the finish state.
     */
    private void loadFullUnity() {
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                finish();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
    }

    /**
     * The dialog appears only when the remote enable value differs from the last acknowledged one
     * and a player package name is configured.
     */
    private void showDialogInstallPlayer() {
        if (!MoviesPreferences.getInstance().getEnableInstallPlayer()
                .equals(MoviesPreferences.getInstance().getLastEnableInstallPlayer())) {
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getPackageNamePlayer())) {
                showdialogInstallPlayer();
            }
        }
    }

    /**
     * Chooses its texts by whether the player package is installed: a "set default" prompt if it
     * is, or the configured title and description with an install button if not. Nothing is shown
     * on TV devices.
     */
    private void showdialogInstallPlayer() {
        String title = "";
        String content = "";
        String positive = "";
        boolean isDirectToTV = Utils.isDirectToTV(getApplicationContext());
        if (!isDirectToTV) {
            if (Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this)) {
                positive = getString(R.string.accept);
                title = getString(R.string.set_default_player);
                content = getString(R.string.question_set_tplayer);
            } else {
                positive = getString(R.string.install);
                title = MoviesPreferences.getInstance().getTitlePlayer();
                content = MoviesPreferences.getInstance().getDescriptionPlayer();
            }

            // The dialog cannot be cancelled by touch or by the back key, so the user must pick
            // one of the two buttons.
            showDialogInstallPlayer = new MaterialDialog.Builder(this)
                    .title(title)
                    .content(Html.fromHtml(content))
                    .titleColor(getResources().getColor(R.color.white))
                    .contentColor(getResources().getColor(R.color.white))
                    .theme(Theme.DARK)
                    .positiveText(positive)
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
                            super.onPositive(dialog);
                            dialog.dismiss();
                            // Storing the current enable value as acknowledged stops
                            // showDialogInstallPlayer from offering the dialog again until that
                            // value changes.
                            MoviesPreferences.getInstance().setLastEnableInstallPlayer(MoviesPreferences.getInstance().getEnableInstallPlayer());
                            if (!Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), DetailActivity.this)) {
                                // The Play Store is used when Google Play services are available;
                                // otherwise the APK is downloaded on the thread pool and progress
                                // is reported through onDownloadApkState.
                                if (Utils.checkGooglePlayService(DetailActivity.this)) {
                                    Utils.openGp(DetailActivity.this, MoviesPreferences.getInstance().getPackageNamePlayer());
                                } else {
                                    downloadApk = new DownloadApkTask(onDownloadApkState);
                                    downloadApk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MoviesPreferences.getInstance().getLinkDownloadPlayer(), "tplayer");
                                }
                            } else {
                                // The player is already installed, so accepting only turns on the
                                // extended-player preference.
                                MoviesPreferences.getInstance().setPlayerExtend(true);
                            }
                        }
                    })
                    .typeface(getString((R.string.typeface_primary_bold)), getString(R.string.typeface_primary))
                    .build();
            if (showDialogInstallPlayer != null && !showDialogInstallPlayer.isShowing()) {
                showDialogInstallPlayer.show();
            }
        }
    }

    /**
     * Receives the download's progress: it shows a blocking spinner on start, and on success it
     * launches the package installer and finishes this screen.
     */
    private OnDownloadApkState onDownloadApkState = new OnDownloadApkState() {
        @Override
        public void onDownloadStart() {
            if (!isFinishing()) {
                progressDialog = new ProgressDialog(DetailActivity.this, R.style.ProgressDialog);
                // Below Lollipop the dialog window gets a transparent background; the styled
                // dialog alone does not provide one there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
        public void onDownloadSuccess(File destinationFile) {
            // Each dismiss is skipped while the activity is finishing, so a dialog whose window is
            // already closing is left alone.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.dismiss();
            }
            if (destinationFile != null) {
                // Opens the downloaded file with the APK MIME type; below Lollipop the system
                // installer activity is named explicitly.
                Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(destinationFile),
                        "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    promptInstall.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                }
                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(promptInstall);
                finish();
            }
        }

        // Shows a toast and removes the spinner; no retry is made.
        @Override
        public void onDownloadError() {
            Toast.makeText(getApplicationContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            if (progressDialog != null && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Reads time_zone with a default of 7, and a value of 7 or a false enablePresage makes the
     * method return before touching Presage; enablePresage is set to false, so the Presage setup
     * below does not run.
     */
    private void loadAds() {
        int trafic = tinDB.getIntWithDefaultValute("time_zone", 7);
        tinDB.getBoolean("enable_ads");
        // the Presage interstitial is disabled regardless of the ads flag
        boolean enablePresage = false;

        if (trafic == 7 || !enablePresage) {
            return;
        }

        Presage.getInstance().start("YOUR_PRESAGE_API_KEY", this);
        interstitial = new PresageInterstitial(this);
        interstitial.setInterstitialCallback(new PresageInterstitialCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdNotLoaded() {
            }

            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdNotAvailable() {
            }

            @Override
            public void onAdAvailable() {
            }

            @Override
            public void onAdError(int i) {
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        PinkiePie.DianePie();
    }

    /**
     * StartApp is the last banner fallback, and it is used only once the consent dialog has saved
     * a user decision.
     */
    private void loadBannerStartApp() {
        if (!ConsentDialogFragment.isUserDecisionSaved(getApplicationContext())) {
            return;
        }

        View banner = LayoutInflater.from(this).inflate(R.layout.banner_startapp, null);
        if (bannerMiddle != null) {
            bannerMiddle.removeAllViews();
            bannerMiddle.addView(banner);
        }
    }

    /**
     * Amazon banner used as the first fallback when AdinCube fails and enable_ads_z is set; if it
     * also fails, StartApp is tried.
     */
    private void loadBannerAmz() {
        adView = new AdLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);
        if (bannerContainerBottom != null) {
            bannerContainerBottom.addView(adView);
        }

        adView.setListener(new AdListener() {
            @Override
            public void onAdLoaded(final Ad ad, final AdProperties adProperties) {

            }

            @Override
            public void onAdFailedToLoad(final Ad ad, final AdError error) {
                loadBannerStartApp();
            }

            @Override
            public void onAdExpanded(final Ad ad) {

            }

            @Override
            public void onAdCollapsed(final Ad ad) {

            }

            @Override
            public void onAdDismissed(Ad ad) {

            }
        });

        PinkiePie.DianePieNull();
    }

    /**
     * Inflates the AdinCube banner layout and places it in the bottom container at once, replacing
     * anything already there; a load error switches to the Amazon or StartApp chain.
     */
    private void loadBannerAdincube() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adincube_banner, null);

        BannerView bannerView = view.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onError(BannerView bannerView, String reason) {

            }

            @Override
            public void onLoadError(BannerView bannerView, String reason) {
                boolean enableZPlugin = tinDB.getBoolean("enable_ads_z");
                if (enableZPlugin) {
                    loadBannerAmz();
                } else {
                    loadBannerStartApp();
                }
            }

            @Override
            public void onAdLoaded(BannerView bannerView) {

            }

            @Override
            public void onAdShown(BannerView bannerView) {

            }

            @Override
            public void onAdClicked(BannerView bannerView) {

            }
        });

        PinkiePie.DianePie();

        if (bannerContainerBottom != null) {
            bannerContainerBottom.removeAllViews();
            bannerContainerBottom.addView(view);
        }

    }

    /**
     * Reloads the current season so the episode rows pick up playback progress saved while another
     * screen was open.
     */
    private BroadcastReceiver receiverRefreshRecent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDataSeason(currentSeason);
        }
    };

    /**
     * The warning appears only when a key hash is stored in preferences and the app's own key hash
     * string does not contain it.
     */
    private void checkkeyhash() {
        String keyhash = Utils.getKeyhash(getApplicationContext());
        String keyhashLive = MoviesPreferences.getInstance().getKeyHash();
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getKeyHash())) {
            if (!keyhash.contains(keyhashLive)) {
                showdialogWarningKeyhash();
            }
        }
    }

    /**
     * Called only after casty is created; it tints the cast button's remote indicator white and
     * hands the button to casty.
     */
    private void setUpMediaRouteButton() {
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        final Context castContext = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter);
        TypedArray a = castContext.obtainStyledAttributes(null, android.support.v7.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        // remote indicator drawable of the MediaRouteButton style
        Drawable drawable = a.getDrawable(2);
        // The TypedArray has to be recycled once the drawable has been read from it.
        a.recycle();
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));
        mediaRouteButton.setRemoteIndicatorDrawable(drawable);
        mediaRouteButton.jumpDrawablesToCurrentState();
        casty.setUpMediaRouteButton(mediaRouteButton);
    }

    /**
     * Clears the activated state first, so the button shows "not collected" until
     * getCollectionType finds the title in the remote collection.
     */
    private void checkCollection() {
        imgAddCollection.setActivated(false);
        if (type == 0) {
            getCollectionType("movies", "movie");
        } else {
            getCollectionType("shows", "show");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The JSON handlers (cast, details, season, recommendations, bookmark export) use this
        // shared Gson instance.
        if (gson == null) {
            gson = new Gson();
        }

        //Screen Analytics
        AnalyticsUtils.sendScreen(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes initView in reverse: it unregisters the receiver, cancels the trailer, download and
     * every request, then detaches the adapters so the RecyclerViews stop referring to them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiverRefreshRecent != null) {
            unregisterReceiver(receiverRefreshRecent);
        }

        if (requestTrailer != null) {
            requestTrailer.dispose();
        }

        if (downloadApk != null) {
            downloadApk.cancel(true);
        }


        if (requestManager != null) {
            requestManager.onDestroy();
        }

        // cancelRequest is null-safe and skips handles that are already disposed, so requests that
        // never started are fine here.
        cancelRequest(request);
        cancelRequest(requestSuggest);
        cancelRequest(requestDetails);
        cancelRequest(requestCast);
        cancelRequest(requestExternalIds);
        cancelRequest(requestDetailsSeason);
        cancelRequest(requestRemoveCollections);
        cancelRequest(requestAddcollection);
        cancelRequest(requestRemoveWatchlist);
        cancelRequest(requestAddWatchlist);
        compositeDisposable.dispose();

        // Clearing the lists and setting them to null drops the movie data held by the adapters.
        if (mSimilarMovies != null) {
            mSimilarMovies.clear();
            mSimilarMovies = null;
        }


        if (moviesRecomment != null) {
            moviesRecomment.clear();
            moviesRecomment = null;
        }

        if (recommentAdapter != null) {
            recommentAdapter = null;
        }

        if (similarAdapter != null) {
            similarAdapter = null;
        }

        if (getLinkPlayFromCartoon != null) {
            getLinkPlayFromCartoon.destroyActivity();
            getLinkPlayFromCartoon = null;
        }


        if (rcEpisode != null) {
            rcEpisode.setAdapter(null);
        }

        if (rcSeason != null) {
            rcSeason.setAdapter(null);
        }

        if (rcSimilarMovies != null) {
            rcSimilarMovies.setAdapter(null);
        }

        if (rcSuggest != null) {
            rcSuggest.setAdapter(null);
        }

    }

    /**
     * Counts back presses in preferences: values 0 to 4 are incremented and the screen finishes,
     * while 5 resets the count to 0 and tries the interstitials. With a count of 4 the press
     * stores 5 and exits; the next press takes the ad branch.
     */
    @Override
    public void onBackPressed() {
        int countShowAds = MoviesPreferences.getInstance().getCountShowAdsDetails();

        if (countShowAds != 5) {
            countShowAds++;
            MoviesPreferences.getInstance().setCountShowAdsDetails(countShowAds);
            finish();
        } else {
            MoviesPreferences.getInstance().setCountShowAdsDetails(0);

            // The ad branches do not call finish() here; the interstitial listeners set up in
            // initView call finish() when their ad closes. Only the final else exits at once.
            if (interstitial != null && interstitial.isLoaded()) {
                PinkiePie.DianePie();
            } else if (tinDB.getBoolean("priority_adincube")){
                if (AdinCube.Interstitial.isReady(this)) {
                    PinkiePie.DianePie();
                } else if (interstitialAdAMZ != null && interstitialAdAMZ.isReady()) {
                    PinkiePie.DianePieNull();
                } else if (UnityAds.isReady("video")) {
                    PinkiePie.DianePie();
                } else {
                    finish();
                }
            } else if (interstitialAdAMZ != null && interstitialAdAMZ.isReady()) {
                PinkiePie.DianePieNull();
            } else if (AdinCube.Interstitial.isReady(this)) {
                PinkiePie.DianePie();
            } else if (UnityAds.isReady("video")) {
                PinkiePie.DianePie();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hand-written D-pad focus map for TV remotes; a handled key moves focus and returns true, and
     * any other key goes through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // From Play: left or up goes to Back, right to Search, down to Trailer.
            if (vPlay.isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    imgBack.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    imgSearch.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    vTrailer.requestFocus();
                    return true;
                }
            } else if (vCollection.isFocused() || vFavorite.isFocused() || vTrailer.isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    vPlay.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && type == 1 && rcSeason != null) {
                    rcSeason.requestFocus();
                    return true;
                }
            } else if (imgBack.isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    imgSearch.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    vPlay.requestFocus();
                    return true;
                }
            } else if (imgSearch.isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    imgBack.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    vPlay.requestFocus();
                    return true;
                }
            } else if (rcSeason != null && rcSeason.isFocused()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    vTrailer.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rcEpisode != null) {
                    rcEpisode.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Loads one season's episodes for a TV show; the argument is a season number, not a list
     * index.
     */
    public void getDataSeason(int season) {

        if (type == 1) {
            // The previous season request is cancelled first, so a late reply for an older season
            // cannot overwrite the episodes of the season just chosen.
            cancelRequest(requestDetailsSeason);
            requestDetailsSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID), String.valueOf(season)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            getDetailSeasonSuccess(jsonElement);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            getDetailSeasonError(throwable);
                        }
                    });
        }
    }


    /**
     * Starts every request for the page; YouTube items only show images and a fixed year, while
     * movies and shows load details, ids, both recommendation lists and the cast.
     */
    @Override
    public void loadData() {


        if (isYoutube) {
            loading.setVisibility(View.GONE);
            Utils.loadImageNoPlaceHolder(requestManager, getApplicationContext(), thumb, imgCover);
            Utils.loadImage(requestManager, getApplicationContext(), thumb, imgThumbnail);
            tvDate.setText("2017");
        } else {
            // When movieDetails is already set the stored data is shown again instead of
            // refetched; the external-ids request is sent either way.
            if (type == 0) {
                getImdbID();
                if (movieDetails == null) {
                    loadDataDetails();
                } else {
                    fillInfoFilm();
                }

            } else if (type == 1) {

                getImdbID();
                if (movieDetails == null) {
                    loadDataDetails();
                } else {
                    fillInfoFilm();
                }
            } else {
                loadDataDetails();
            }

            // A list that is already filled (for example, passed in the intent) is shown again
            // without a new request.
            if (moviesRecomment.size() == 0) {
                loadRecomment("recommendations");
            } else {
                recommentAdapter.notifyDataSetChanged();
            }

            if (mSimilarMovies.size() == 0) {
                loadRecomment("similar");
            } else {
                similarAdapter.notifyDataSetChanged();
            }


            if (casts.size() == 0) {
                loadCast();
            } else {
                // Joins cached cast names with ", " and leaves a trailing separator, matching
                // loadCastSuccess.
                String castCara = "";
                for (Cast summaryCast : casts) {
                    castCara = castCara + summaryCast.getName() + ", ";
                }

                try {
                    tvCast.setText(castCara);
                    vCast.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {

                }
            }

        }


    }

    /**
     * Fetches the full details for the "tv" or "movie" endpoint, with a retry policy, and hands
     * the result to getDetailSuccess or getDetailError.
     */
    public void loadDataDetails() {
        if (type == 1) {
            requestDetails = TeaMoviesApi.getDetailFilm("tv", String.valueOf(mMovieID)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWhen(1, 10000))
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            getDetailSuccess(jsonElement);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            getDetailError(throwable);
                        }
                    });
        } else if (type == 0) {
            requestDetails = TeaMoviesApi.getDetailFilm("movie", String.valueOf(mMovieID)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWhen(1, 10000))
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            getDetailSuccess(jsonElement);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            getDetailError(throwable);
                        }
                    });
        }
    }

    /**
     * Writes the text fields, then for shows with seasons marks currentSeason - 1 as selected in
     * whichever season selector this orientation uses.
     */
    private void fillInfoFilm() {

        setTextView();

        if (type == 1) {
            if (movieDetails != null) {
                if (movieDetails.getSeasons() != null && movieDetails.getSeasons().size() > 0) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        vSpinner.setVisibility(View.VISIBLE);
                        // currentSeason - 1 converts the season number to a list index, so with
                        // seasons 1..N season 3 selects index 2.
                        spinner.setSelection(currentSeason - 1);
                        spinnerAdapter.setPosSelected(currentSeason - 1);
                    } else {
                        rcSeason.setVisibility(View.VISIBLE);
                        seasonAdapterRecyclerview.setPosSelected(currentSeason - 1);
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        vSpinner.setVisibility(View.GONE);
                    } else {
                        rcSeason.setVisibility(View.GONE);
                    }
                }
            }
        }


    }

    /**
     * Movies and shows read year, overview and genres from movieDetails; for movies movieDetails
     * must already be set, as the movie branch has no null check. Other types use only the
     * intent's year and info and hide the genres.
     */
    private void setTextView() {
        if (type == 0) {

            if (movieDetails.getGenres().size() > 0) {
                tvGenres.setVisibility(View.VISIBLE);
                genresName = "";
                for (Genre genre : movieDetails.getGenres()) {
                    genresName = genresName + genre.getName() + ", ";
                }
                // Drops the trailing ", " added by the loop: "Action, Drama, " becomes "Action,
                // Drama". The size check above keeps this from running on an empty string.
                genresName = genresName.substring(0, genresName.length() - 2);
                tvGenres.setText(genresName);
            } else {
                tvGenres.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(movieDetails.getYear())) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(movieDetails.getYear());
            } else {
                tvDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(movieDetails.getOverview())) {
                vDes.setVisibility(View.VISIBLE);
                tvDes.setText(Html.fromHtml(movieDetails.getOverview()));
            } else {
                vDes.setVisibility(View.GONE);
            }

        } else if (type == 1) {
            if (movieDetails != null) {
                if (!TextUtils.isEmpty(movieDetails.getYear())) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(movieDetails.getYear());
                } else {
                    tvDate.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(movieDetails.getOverview())) {
                    vDes.setVisibility(View.VISIBLE);
                    tvDes.setText(Html.fromHtml(movieDetails.getOverview()));
                } else {
                    vDes.setVisibility(View.GONE);
                }

                if (movieDetails.getGenres().size() > 0) {
                    tvGenres.setVisibility(View.VISIBLE);
                    genresName = "";
                    for (Genre genre : movieDetails.getGenres()) {
                        genresName = genresName + genre.getName() + ", ";
                    }
                    genresName = genresName.substring(0, genresName.length() - 2);
                    tvGenres.setText(genresName);
                } else {
                    tvGenres.setVisibility(View.GONE);
                }
            }
        } else {
            tvGenres.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(year)) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(year);
            } else {
                tvDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info)) {
                vDes.setVisibility(View.VISIBLE);
                tvDes.setText(Html.fromHtml(info));
            } else {
                vDes.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Movies and shows use different cast endpoints, but both results go to loadCastSuccess.
     */
    public void loadCast() {
        if (type == 0) {
            requestCast = TeaMoviesApi.getCast(String.valueOf(mMovieID)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            loadCastSuccess(jsonElement);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            loadCastError(throwable);
                        }
                    });
        } else if (type == 1) {
            requestCast = TeaMoviesApi.getCastTvShow(String.valueOf(mMovieID)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            loadCastSuccess(jsonElement);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            loadCastError(throwable);
                        }
                    });
        }
    }

    private void loadCastError(Throwable throwable) {
    }

    /**
     * Marks the target-details preference once, then replaces the cached cast with the response
     * and shows the names joined by ", ".
     */
    private void loadCastSuccess(JsonElement jsonElement) {

        if (!MoviesPreferences.getInstance().isTargetDetails()) {
            MoviesPreferences.getInstance().setTargetDetails(true);
        }

        Credits credits = gson.fromJson(jsonElement, Credits.class);
        String castCara = "";

        // An empty or missing cast hides the whole cast block instead of showing an empty label.
        if (credits != null && credits.getCast().size() > 0) {
            casts.clear();
            casts.addAll(credits.getCast());
            for (Cast summaryCast : casts) {
                castCara = castCara + summaryCast.getName() + ", ";
            }

            tvCast.setText(castCara);
            if (!TextUtils.isEmpty(castCara)) {
                vCast.setVisibility(View.VISIBLE);
            } else {
                vCast.setVisibility(View.GONE);
            }
        } else {
            vCast.setVisibility(View.GONE);
        }

    }

    /**
     * The parameter type is the list kind ("recommendations" or "similar") and shadows the field,
     * so this.type is needed to pick the movie or tv endpoint.
     */
    public void loadRecomment(String type) {
        //Config type
        String typeRecoment = "";
        if (this.type == 0) {
            typeRecoment = "movie";
        } else if (this.type == 1) {
            typeRecoment = "tv";
        }

        requestSuggest = TeaMoviesApi.getRecommentDetail(typeRecoment, type, String.valueOf(mMovieID)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        loadRecommentDetailsSuccess(type, jsonElement);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
        // Added to compositeDisposable as well; requestSuggest only ever holds the later of the
        // two calls that loadData makes.
        compositeDisposable.add(requestSuggest);
    }

    /**
     * Parses the response's "results" array into Movies and routes it by kind: "recommendations"
     * fills the suggestion row and any other value fills the similar row.
     */
    public void loadRecommentDetailsSuccess(String typeRecoment, JsonElement jsonElement) {

        Type listType = new TypeToken<List<Movies>>() {

        }.getType();

        List<Movies> list = gson.fromJson(jsonElement.getAsJsonObject().get("results"), listType);

        // Each list is cleared and refilled in place because its adapter holds that same list
        // instance.
        if (typeRecoment.equals("recommendations")) {
            moviesRecomment.clear();
            moviesRecomment.addAll(list);
            if (moviesRecomment.size() > 0) {
                if (vSuggest != null) {
                    vSuggest.setVisibility(View.VISIBLE);
                }

                recommentAdapter.notifyDataSetChanged();
            } else {
                if (vSuggest != null) {
                    vSuggest.setVisibility(View.GONE);
                }
            }

        } else {
            mSimilarMovies.clear();
            mSimilarMovies.addAll(list);
            if (mSimilarMovies.size() > 0) {
                if (vSimilarMovies != null) {
                    vSimilarMovies.setVisibility(View.VISIBLE);
                }

                similarAdapter.notifyDataSetChanged();
            } else {
                if (vSimilarMovies != null) {
                    vSimilarMovies.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Parses the details, prepares the season selector for shows, and fills the thumb, backdrop
     * and overview only where the intent left them empty. The images are loaded even when dataJson
     * is null, using the intent values.
     */
    public void getDetailSuccess(final JsonElement dataJson) {
        Log.e("getDetailSuccess", "getDetailSuccess = " + dataJson);

        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        if (dataJson != null) {

            if (type == 1) {
                movieDetails = gson.fromJson(dataJson, MovieDetails.class);
                // tvImdb_id is reused to display the average vote.
                tvImdb_id.setText("Average vote: " + movieDetails.getVote_average());

                // Example: 6 season entries with number_of_seasons 5 drops the first entry,
                // leaving 5; index currentSeason - 1 later reads from this shortened list.
                if (movieDetails.getSeasons().size() > movieDetails.getNumber_of_seasons()) {
                    // remove specials
                    movieDetails.getSeasons().remove(0);
                }

                if (movieDetails.getSeasons().size() > 0) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        spinnerAdapter = new SpinnerAdapter(getApplicationContext(), movieDetails.getSeasons());
                        spinnerAdapter.setPosSelected(currentSeason);
                        spinner.setAdapter(spinnerAdapter);
                    } else {
                        int spanCount = getResources().getInteger(R.integer.number_column_film);
                        // Size is computed in int division before ceil: 7 seasons in 3 columns
                        // gives 7 / 3 = 2, then 3 after the + 1, so the grid is 3 episode_height
                        // rows tall.
                        double size = Math.ceil(movieDetails.getSeasons().size() / spanCount);

                        size = size + 1;

                        if (size > 0) {
                            float height = (float) (size * getResources().getDimension(R.dimen.episode_height));
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rcSeason.getLayoutParams();
                            params.height = (int) height;
                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            rcSeason.setLayoutParams(params);
                        }

                        // A tapped grid cell loads that season's episodes, stores its season
                        // number and moves the highlight to the tapped position.
                        seasonAdapterRecyclerview = new SeasonAdapterRecyclerview(movieDetails.getSeasons(), getApplicationContext(), new OnclickSeason() {
                            @Override
                            public void onCLickSeason(int pos) {
                                getDataSeason(movieDetails.getSeasons().get(pos).getSeason_number());
                                currentSeason = movieDetails.getSeasons().get(pos).getSeason_number();
                                seasonAdapterRecyclerview.setPosSelected(pos);
                                seasonAdapterRecyclerview.notifyDataSetChanged();
                            }
                        }
                        );
                        seasonAdapterRecyclerview.setPosSelected(currentSeason - 1);
                        rcSeason.setAdapter(seasonAdapterRecyclerview);
                    }
                    // Loads the episodes of the initially selected season, currentSeason - 1 as a
                    // list index, once the seasons are known.
                    getDataSeason(movieDetails.getSeasons().get(currentSeason - 1).getSeason_number());
                }

                // Values passed in the intent take priority; details fill only the missing ones.
                if (TextUtils.isEmpty(thumb)) {
                    thumb = movieDetails.getPoster_path();
                }

                if (TextUtils.isEmpty(backDrop)) {
                    backDrop = movieDetails.getBackdrop_path();
                }

                if (TextUtils.isEmpty(info)) {
                    info = movieDetails.getOverview();
                }


            } else if (type == 0) {
                movieDetails = gson.fromJson(dataJson, MovieDetails.class);
                tvImdb_id.setText("Average vote: " + movieDetails.getVote_average());

                if (TextUtils.isEmpty(thumb)) {
                    thumb = movieDetails.getPoster_path();
                }

                if (TextUtils.isEmpty(backDrop)) {
                    backDrop = movieDetails.getBackdrop_path();
                }

                if (TextUtils.isEmpty(info)) {
                    info = movieDetails.getOverview();
                }
            }
            fillInfoFilm();
        } else {
            Toast.makeText(getApplicationContext(), R.string.load_data_error, Toast.LENGTH_SHORT).show();
        }

        Utils.loadImage(requestManager, getApplicationContext(), thumb, imgThumbnail);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utils.loadImageNoPlaceHolder(requestManager, getApplicationContext(), backDrop, imgCover);
        } else {
            Utils.loadImageNoPlaceHolder(requestManager, getApplicationContext(), backDrop, imgCover);
        }

    }

    public void getDetailError(Throwable throwable) {

    }

    /**
     * Rebuilds the episode list for the chosen season and marks each episode with the saved
     * position and duration from the local recent table.
     */
    public void getDetailSeasonSuccess(JsonElement dataJson) {
        if (dataJson != null) {
            detailsSeason = gson.fromJson(dataJson, DetailsSeason.class);
            episodes.clear();

            if (rcEpisode != null) {
                rcEpisode.setVisibility(View.VISIBLE);
            }

            // An episode with no recent entry is flagged setRecent(false) so it shows no progress.
            if (detailsSeason.getEpisodes().size() > 0) {
                for (Episode episode : detailsSeason.getEpisodes()) {
                    Recent recent = databaseHelper.getRecentFromEpisodeId(String.valueOf(episode.getId()));
                    if (recent != null) {
                        episode.setDuration(recent.getDuration());
                        episode.setmCurrentDuration(recent.getPlayPos());
                        episode.setRecent(true);
                    } else {
                        episode.setRecent(false);
                    }
                }
            }
            episodes.addAll(detailsSeason.getEpisodes());

            if (episodes != null && episodes.size() > 0) {
                // The list does not scroll by itself, so its height is set to fit every row: 10
                // episodes with an 80 px row and a 1 px divider give 810 px.
                float height = (float) (episodes.size() * (getResources().getDimension(R.dimen.episode_height) + getResources().getDimension(R.dimen.episode_divider)));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rcEpisode.getLayoutParams();
                params.height = (int) height;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                rcEpisode.setLayoutParams(params);
            }

            episodeAdapter.notifyDataSetChanged();

        } else {
            // With no data the list is still made visible; it keeps its previous contents.
            rcEpisode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A failed season load only makes the episode list visible; the earlier episodes stay in
     * place.
     */
    public void getDetailSeasonError(Throwable throwable) {
        if (rcEpisode != null) {
            rcEpisode.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Without either YouTube app, the trailer key is fetched and opened as a web URL; with one
     * installed, TrailerActivity gets the id, name and type.
     */
    public void intentTrailer() {
        boolean isAppInstalled = Utils.isPackageInstalled("com.google.android.youtube", getApplicationContext()) ||
                Utils.isPackageInstalled("com.google.android.youtube.tv", getApplicationContext());

        if (!isAppInstalled) {
            requestTrailer();
        } else {
            Intent intent = new Intent(DetailActivity.this, TrailerActivity.class);
            intent.putExtra("movie_id", mMovieID);
            intent.putExtra("name", title);
            intent.putExtra("type", type);
            intent.putExtra("isYoutube", false);
            startActivity(intent);
        }
    }

    /**
     * Starts link lookup for one episode, passing the ids, images and season and episode positions
     * collected on this screen.
     */
    public void intentEpisode(final int pos, long episodeId) {

        Intent intent = new Intent(DetailActivity.this, LinkActivity.class);
        intent.putExtra("id", mMovieID);
        intent.putExtra("title", title);
        intent.putExtra("year", year);
        intent.putExtra("episodePos", pos);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("imdbid", imdbId);
        intent.putExtra("tvdb_id", tvdb_id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("cover", backDrop);
        intent.putExtra("type", type);
        intent.putExtra("seasonPos", currentSeason);

        // For shows the season count comes from movieDetails, so movieDetails must already be set.
        if (type == 1) {
            intent.putExtra("season_total", movieDetails.getSeasons().size());
        } else {
            intent.putExtra("season_total", seasons.size());
        }

        intent.putExtra("episode_total", episodes.size());

        if (listEmbed != null) {
            intent.putExtra("listLink", listEmbed);
        }

        // CLEAR_TOP reuses a LinkActivity that is already in the task instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Movie playback uses LinkActivity with fixed episode values: episode id 0, position 1, season
     * 1, and totals of 1.
     */
    public void intentPlay() {

        Intent intent = new Intent(DetailActivity.this, LinkActivity.class);
        intent.putExtra("id", mMovieID);
        intent.putExtra("title", title);
        intent.putExtra("year", year);
        intent.putExtra("type", type);
        intent.putExtra("imdbid", imdbId);
        intent.putExtra("tvdb_id", tvdb_id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("episodeId", 0L);
        intent.putExtra("info", info);
        intent.putExtra("cover", backDrop);
        intent.putExtra("episodePos", 1);
        intent.putExtra("seasonPos", 1);

        if (listEmbed != null) {
            intent.putExtra("listLink", listEmbed);
        }


        if (list != null && list.size() > 0) {
            intent.putExtra("list_play", list);
        }

        intent.putExtra("season_total", 1);
        intent.putExtra("episode_total", 1);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The response goes to getListGridSuccess, which opens the first usable trailer; failures are
     * ignored.
     */
    public void requestTrailer() {
        requestTrailer = TeaMoviesApi.getVideoTrailer(String.valueOf(mMovieID), type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        getListGridSuccess(jsonElement);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    private Disposable requestTrailer;

    /**
     * Opens the first "Trailer" entry with a non-empty key, using the TV or mobile YouTube URL
     * form; any parse or launch exception is caught and printed.
     */
    private void getListGridSuccess(JsonElement dataJson) {
        Gson gson = new Gson();

        try {

            Type listType = new TypeToken<List<Trailer>>() {

            }.getType();

            List<Trailer> list = gson.fromJson(dataJson.getAsJsonObject().get("results"), listType);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType().equals("Trailer")) {
                        String key = list.get(i).getKey();
                        if (!TextUtils.isEmpty(key)) {
                            String url = "";
                            if (Utils.isDirectToTV(getApplicationContext())) {
                                url = "https://www.youtube.com/tv#/watch/video/control?v=" + key;
                            } else {
                                url = "https://www.youtube.com/watch?v=" + key;

                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            break;
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the link arrays of entries whose "site" matches one of the listed hosts into
     * listEmbed, creating one Video per URL; entries without a "link" are skipped.
     */
    private void parseListEmbed(JsonArray array) {
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JsonElement links = array.get(i).getAsJsonObject().get("link");
                String site = array.get(i).getAsJsonObject().get("site").getAsString();
                if ((site.contains("openload") || site.contains("streamango") || site.contains("vidzi")
                        || site.contains("watchers")) && links != null) {
                    ArrayList<String> urls = gson.fromJson(links, new TypeToken<List<String>>() {

                    }.getType());
                    for (String url : urls) {
                        Video video = new Video(url, site);
                        listEmbed.add(video);
                    }
                }
            }
        }
    }

    /**
     * Horizontal lists get a line divider; any other value gives a vertical list that cannot
     * scroll on its own, so the outer scroll view does all the scrolling.
     */
    public void configRecyclerview(RecyclerView recyclerView, int type) {

        if (type == LinearLayoutManager.HORIZONTAL) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.drawable_line_divider), false, false));

        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider), false, false));
        }

        // Shared setup: fixed size, no item animations and no nested scrolling, so the lists move
        // with the page.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Null-safe dispose that skips requests already disposed.
     */
    private void cancelRequest(Disposable request) {
        if (request != null) {
            if (!request.isDisposed()) {
                request.dispose();
            }
        }
    }

    @OnClick(R.id.imgBack)
    void backDetails() {
        onBackPressed();
    }

    @OnClick(R.id.imgSearch)
    void gotoSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick(R.id.vTrailer)
    void watchTrailer() {
        intentTrailer();
    }

    /**
     * Bound to the Play view. Movies always open intentPlay and only the watch-recent flag
     * differs; shows open the first episode of the current season as position 1.
     */
    @OnClick(R.id.vPlay)
    void Play() {
        if (type == 0) {
            if (recentMovies != null) {
                MoviesPreferences.getInstance().setIsWatchRecent(true);
                intentPlay();
            } else {
                MoviesPreferences.getInstance().setIsWatchRecent(false);
                intentPlay();
            }
        } else {
            try {
                if (episodes.size() > 0) {
                    MoviesPreferences.getInstance().setIsWatchRecent(false);
                    intentEpisode(1, episodes.get(0).getId());
                }
            } catch (IndexOutOfBoundsException e) {

            }

        }
        setEventFirebaseClickPlay();
    }

    /**
     * Logs a SELECT_CONTENT analytics event with the title id and name after each play click.
     */
    public void setEventFirebaseClickPlay() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(mMovieID)); // The ID of the item that was selected in the event
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title); // The name of the item that was selected in the event
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

    }

    /**
     * Same as Play for movies; for other types a saved recent entry resumes its episode, provided
     * the list holds that many (episodePos 3 needs at least 3 episodes) and the entry has an
     * episode id.
     */
    @OnClick(2131821182)
    void play() {
        if (type == 0) {
            if (recentMovies != null) {
                MoviesPreferences.getInstance().setIsWatchRecent(true);
                intentPlay();
            } else {
                MoviesPreferences.getInstance().setIsWatchRecent(false);
                intentPlay();
            }
        } else {
            if (recentMovies != null) {
                MoviesPreferences.getInstance().setIsWatchRecent(true);
                if (episodes.size() > recentMovies.getEpisodePos() - 1 && !TextUtils.isEmpty(recentMovies.getEpisode_id())) {
                    intentEpisode(recentMovies.getEpisodePos(), Long.parseLong(recentMovies.getEpisode_id()));
                }
            } else if (type == 1) {
                if (episodes.size() > 0) {
                    MoviesPreferences.getInstance().setIsWatchRecent(false);
                    intentEpisode(1, episodes.get(0).getId());
                }
            } else {
                intentEpisode(1, episodes.get(0).getId());
            }
        }
        setEventFirebaseClickPlay();
    }

    /**
     * The icon and tag flip at once, before any request finishes; the add or remove then goes to
     * Trakt when a token is stored, or to the local database otherwise.
     */
    @OnClick(R.id.vFavorite)
    void bookmark() {
        if (imgAddFavorite.getTag().equals("0")) {
            imgAddFavorite.setImageResource(R.drawable.ic_playlist_add_check_white_24dp);
            imgAddFavorite.setTag("1");
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                addWatchlist();
            } else {
                // After a local add, the full watchlist of that type is written as JSON to
                // bookmark.txt for movies or bookmarktv.txt for shows.
                databaseHelper.addWatchList(String.valueOf(mMovieID), title, thumb, year, info, backDrop, type);

                if (type == 0) {
                    ArrayList<WatchList> watchList = databaseHelper.getAllWatchList(0);
                    Utils.generateNoteOnSD("bookmark.txt", gson.toJson(watchList));
                } else {
                    ArrayList<WatchList> watchList = databaseHelper.getAllWatchList(1);
                    Utils.generateNoteOnSD("bookmarktv.txt", gson.toJson(watchList));
                }
            }

            Toast.makeText(getApplicationContext(), R.string.add_wishlist, Toast.LENGTH_SHORT).show();
        } else {
            imgAddFavorite.setImageResource(R.drawable.ic_playlist_add_white_24dp);
            imgAddFavorite.setTag("0");
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                removeWatchList();
            } else {
                // Local removal uses trakt_type, which is 0 for movies and 1 for every other type.
                databaseHelper.deleteWatchList(String.valueOf(mMovieID), trakt_type);
            }
            Toast.makeText(getApplicationContext(), R.string.remove_wishlist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a one-item array of the form [{"ids":{"tmdb":mMovieID}}] to the shows or movies
     * watchlist, and shows a toast on success.
     */
    private void addWatchlist() {
        JsonObject header = new JsonObject();

        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);

        header.add("ids", ids);

        JsonArray array = new JsonArray();
        array.add(header);

        requestAddWatchlist = TeaMoviesApi.addWatchList(array, type == 1 ? "shows" : "movies")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Toast.makeText(getApplicationContext(), R.string.title_add_watchlist, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    private void removeWatchList() {
        JsonObject header = new JsonObject();

        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);

        header.add("ids", ids);

        JsonArray array = new JsonArray();
        array.add(header);

        requestRemoveWatchlist = TeaMoviesApi.removeWatchlist(array, type == 1 ? "shows" : "movies")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Toast.makeText(getApplicationContext(), R.string.title_remove_watchlist, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Needs a Trakt token; the activated state of the button, set by checkCollection and the add
     * and remove replies, decides whether a tap adds or removes.
     */
    @OnClick(R.id.imgAddCollection)
    void addCollection() {
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
            if (imgAddCollection.isActivated()) {
                removeCollection();
            } else {
                addCollectionData();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.not_login_trakt, Toast.LENGTH_SHORT).show();
        }
    }

    private void removeCollection() {
        JsonObject header = new JsonObject();

        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);

        header.add("ids", ids);

        JsonArray array = new JsonArray();
        array.add(header);

        requestRemoveCollections = TeaMoviesApi.removeCollection(array, type == 1 ? "shows" : "movies")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // The icon changes only after the server confirms, unlike the watchlist
                        // button which flips at once.
                        imgAddCollection.setActivated(false);
                        imgAddCollection.setImageResource(R.drawable.ic_decagram_outline_white_24dp);
                        Toast.makeText(getApplicationContext(), R.string.title_remove_collection, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    private void addCollectionData() {
        JsonObject header = new JsonObject();

        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", mMovieID);

        header.add("ids", ids);

        JsonArray array = new JsonArray();
        array.add(header);

        requestAddcollection = TeaMoviesApi.addCollection(array, type == 1 ? "shows" : "movies")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        imgAddCollection.setActivated(true);
                        imgAddCollection.setImageResource(R.drawable.ic_check_decagram_white_24dp);
                        Toast.makeText(getApplicationContext(), R.string.title_add_collection, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Fetches external ids: imdb_id for every type, plus tvdb_id for shows, both later passed on
     * to LinkActivity; failures are ignored.
     */
    private void getImdbID() {

        Consumer onSuccess = new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement element) throws Exception {
                if (element.getAsJsonObject().has("imdb_id")) {
                    imdbId = element.getAsJsonObject().get("imdb_id").getAsString();

                    if (type == 1) {
                        tvdb_id = element.getAsJsonObject().get("tvdb_id").getAsLong();
                    }
                }
            }
        };

        Consumer onError = new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        };

        // Movies use the movie endpoint; every other type uses the TV-show endpoint.
        if (type == 0) {
            requestExternalIds = TeaMoviesApi.getImdbMovie(String.valueOf(mMovieID)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
        } else {
            requestExternalIds = TeaMoviesApi.getImdbTvShow(String.valueOf(mMovieID)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
        }
    }

    /**
     * Reads the intent extras into fields, with id and type defaulting to 0, and shows the title
     * in the header and the toolbar.
     */
    private void getExtrarData() {
        if (getIntent() != null) {
            mMovieID = getIntent().getIntExtra("id", 0);
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
            year = getIntent().getStringExtra("year");
            info = getIntent().getStringExtra("info");
            backDrop = getIntent().getStringExtra("cover");
            type = getIntent().getIntExtra("type", 0);
            isYoutube = getIntent().getBooleanExtra("isYoutube", false);

            // YouTube items bring their own suggestion list; if that extra is missing the field is
            // null and initView then creates an empty list.
            if (isYoutube){
                moviesRecomment = getIntent().getParcelableArrayListExtra("recomment");
            }

        }

        tvName.setText(title);
        tvNameToolbar.setText(title);
    }

    /**
     * Looks for mMovieID in the remote collection of the given kind; typeChild ("movie" or "show")
     * names the object inside each entry that holds the ids.
     */
    private void getCollectionType(String typeParent, final String typeChild) {
        compositeDisposable.add(TeaMoviesApi.getCollection(typeParent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        try {
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // A missing member here throws NullPointerException, which the
                                    // catch swallows, so the button stays inactive.
                                    JsonObject object = jsonArray.get(i).getAsJsonObject().get(typeChild).getAsJsonObject();

                                    // Entries whose tmdb id is JSON null are skipped; the first
                                    // match activates the button and stops the loop.
                                    if (!object.get("ids").getAsJsonObject().get("tmdb").isJsonNull()) {
                                        int tmdb = object.get("ids").getAsJsonObject().get("tmdb").getAsInt();

                                        if (mMovieID == tmdb) {
                                            imgAddCollection.setActivated(true);
                                            imgAddCollection.setImageResource(R.drawable.ic_check_decagram_white_24dp);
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

}
