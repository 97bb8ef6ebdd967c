/*
 * Plays a video link passed in the launch Intent with ExoPlayer behind custom overlay controls,
 * swipe and D-pad gestures, and a subtitle pipeline. onCreate reads the extras, binds views and
 * sets up casting and gestures; onResume starts three subtitle searches, restores the saved
 * position, then shows an interstitial or calls initializePlayer, which builds the player and goes
 * through preparePlayer to play(). A chosen subtitle is downloaded by DownloadFileFromURL,
 * extracted by UnZipTask, parsed by SubtitleAsyncTask and drawn every 100 ms by subtitleR. Moving
 * to another episode starts LinkActivity and finishes this one; playerPosition, duration and
 * mSwipeAction are shared by many of these steps.
 */
package com.dorsanex.tvguide.playerv2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.LinkActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.TeaMovieApplication;
import com.dorsanex.tvguide.adapter.LinkVideoAdapter;
import com.dorsanex.tvguide.adapter.ListEpisodePlayerAdapter;
import com.dorsanex.tvguide.adapter.SubtitleAdapter;
import com.dorsanex.tvguide.callback.ConvertSubCallback;
import com.dorsanex.tvguide.callback.OnClickEpisodePlayer;
import com.dorsanex.tvguide.callback.OnClickLinkCallback;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Linkreview;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.Subtitles;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.model.season.DetailsSeason;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.service.GetSubService;
import com.dorsanex.tvguide.service.SaveRecentService;
import com.dorsanex.tvguide.subtitles.Caption;
import com.dorsanex.tvguide.subtitles.FormatSRT;
import com.dorsanex.tvguide.subtitles.TimedTextObject;
import com.dorsanex.tvguide.task.ConvertSrtToVTTTask;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.dorsanex.tvguide.widget.DividerItemDecoration;
import com.dorsanex.tvguide.widget.VerticalProgressBar;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.MediaData;

/**
 * Serves as its own gesture listener: the GestureDetector built in onCreate passes this activity,
 * and setupTouchView feeds it the touch surface's events. The built-in controller is turned off
 * with setUseController(false), so the PlaybackControlView visibility callback has nothing to do.
 */
public class PlayerActivityVer2 extends AppCompatActivity
        implements GestureDetector.OnGestureListener, PlaybackControlView.VisibilityListener {

    /**
     * Views injected by ButterKnife.bind in onCreate after setContentView and released by
     * unbinder.unbind in onDestroy; they are null before and after that window, which is why many
     * callbacks check them for null.
     */
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    @BindView(R.id.imgNext)
    ImageView imgNext;
    @BindView(R.id.imgPlayPause)
    ImageView imgPlayPause;
    @BindView(R.id.imgPrev)
    ImageView imgPrev;
    @BindView(R.id.imgQuality)
    ImageView imgQuality;
    @BindView(R.id.imgShowDelaySub)
    ImageView imgShowDelaySub;
    @BindView(R.id.imgSub)
    ImageView imgSub;
    /**
     * Spinner shown while the player is buffering or idle, and hidden on STATE_READY and
     * STATE_ENDED.
     */
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Swipe feedback views (icon label, vertical bar, seek delta and seek target);
     * mRunnableHideAfterSwipeAction hides them two seconds after a gesture ends.
     */
    @BindView(R.id.container_vertical_progress)
    View mContainerVerticalProgress;
    @BindView(R.id.label_action_swipe)
    AnyTextView mLabelActionSwipe;
    @BindView(R.id.progress_brightness_volumn)
    VerticalProgressBar mProgressbarBrightnessAndVolumn;
    @BindView(R.id.time_seek)
    AnyTextView mTimeSeek;
    @BindView(R.id.time_seek_to)
    AnyTextView mTimeSeekTo;
    /**
     * Transparent surface whose touch events setupTouchView forwards to mGestureDetector.
     */
    @BindView(R.id.touch_view)
    RelativeLayout mTouchView;
    @BindView(R.id.native_ad_container)
    LinearLayout nativeAdContainer;
    /**
     * Horizontal strip of the current season's episodes; kept visible only when mType is 1.
     */
    @BindView(R.id.rcEpisode)
    RecyclerView rcEpisode;
    /**
     * Progress bar on a 0–100 percent scale: playerRunnable writes the played and buffered
     * percentages, and onStopTrackingTouch turns the percentage back into milliseconds.
     */
    @BindView(R.id.progress)
    SeekBar sbProgress;
    @BindView(R.id.vTopcControl)
    View toolbar;
    @BindView(R.id.tvCast)
    TextView tvCast;
    @BindView(R.id.current_play)
    AnyTextView tvCurrentPlay;
    /**
     * Caption text view filled by onTimedText; its color and size come from preferences in
     * onCreate.
     */
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvSubtitles)
    TextView tvSubtitles;
    /**
     * Shows the current subtitle offset in milliseconds, for example "100 ms".
     */
    @BindView(R.id.tvTimeDelay)
    TextView tvTimeDelay;
    @BindView(R.id.tvTimeNext)
    TextView tvTimeNext;
    @BindView(R.id.tvTitles)
    TextView tvTitles;
    @BindView(R.id.total_play)
    AnyTextView tvTotalPlay;
    /**
     * Subtitle delay panel; showDelaySub opens it, and back, D-pad up, menu and taps close it.
     */
    @BindView(R.id.vActionDelaySub)
    View vActionDelaySub;
    @BindView(R.id.vBottomControl)
    View vBottom;
    /**
     * Overlay for the automatic next-episode countdown; while it is visible nextRunnable is
     * ticking, and hiding it through cancelNext or back also removes the runnable.
     */
    @BindView(R.id.vLoadingNext)
    View vLoadingNext;
    /**
     * Root view whose keep-screen-on flag is cleared when a movie (mType 0) ends.
     */
    @BindView(R.id.root)
    View vRoot;
    @BindView(R.id.timeSub)
    View vTimeSub;

    /**
     * Stream URL being played: taken from the "url" extra, replaced by a quality choice or by the
     * first review link; play() does nothing while it is empty.
     */
    private String mUrl;
    private SimpleExoPlayerView simpleExoPlayerView;
    /**
     * Created together with the player and set to null in releasePlayer; onTracksChanged and
     * updateButtonVisibilities read its mapped track info.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Carries playWhenReady across a release and re-creation: releasePlayer saves the player's
     * flag here and initializePlayer applies it to the new player.
     */
    private boolean shouldAutoPlay;
    /**
     * Set to -1 by clearResumePosition, which marks that no resume window is held.
     */
    private int resumeWindow;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Null until initializePlayer creates it and again after releasePlayer; playerRunnable and
     * subtitleR stop rescheduling themselves once it is null.
     */
    private SimpleExoPlayer player;

    /**
     * Guards the one-time work on the first STATE_READY (starting playerRunnable and hiding the
     * controls); cleared in onResume, on STATE_ENDED and in onDestroy so the next READY repeats
     * it.
     */
    private boolean isReady = false;
    /**
     * Main-thread handler given to the media sources and the DRM session manager for their event
     * callbacks.
     */
    private Handler mainHandler;
    /**
     * Created when an episode ends to drive nextRunnable once per second; null for movies.
     */
    private Handler nextHandler;
    /**
     * Direction codes local to onScroll; a vertical code leads to brightness or volume, and a
     * horizontal one to seeking.
     */
    private final int SWIPE_TO_TOP = 0;
    private final int SWIPE_TO_BOTTOM = 1;
    private final int SWIPE_TO_LEFT = 2;
    private final int SWIPE_TO_RIGHT = 3;

    /**
     * Process-wide cookie store installed as the default CookieHandler in onCreate;
     * ACCEPT_ORIGINAL_SERVER keeps only cookies set by the host that served the response.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Intent extra keys read by initializePlayer: a DRM scheme UUID, a license URL, alternating
     * key/value request properties, and a flag preferring extension decoders.
     */
    public final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public final String DRM_LICENSE_URL = "drm_license_url";
    public final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";
    public final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";
    public final String ACTION_VIEW = "com.google.android.exoplayer.demo.action.VIEW";

    /**
     * One meter shared by AdaptiveTrackSelection and the metered data source factories, so
     * measured download speed steers the chosen bitrate.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Cookie header value from the "cookie" extra, passed to every data source factory; cleared
     * when the user picks another quality link.
     */
    private String cookie = "";
    /**
     * Set after a player error so the next initializePlayer prepares the source again even though
     * the player object still exists; play() clears it.
     */
    private boolean needRetrySource;

    /**
     * Set when no review link is returned or the source fails to load.
     */
    private boolean isLinkError = false;

    private Unbinder unbinder;
    private Disposable uploadFilerequest;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private UnZipTask unZipTask;
    LayoutInflater inflater;
    /**
     * System UI flags applied once in onCreate; setFullscreen later writes the decor view flags
     * directly.
     */
    private int uiFlags;
    private String year;
    private String thumb;
    private String cover;
    private long tvdb_id;
    /**
     * Step counters for D-pad seeking, each step being 10 seconds; mRunnableHideAfterSwipeAction
     * resets them to zero.
     */
    private float timeLeft = 0;
    private float timeRigh = 0;
    /**
     * True on TV-directed devices; dragging the seek bar then does not seek.
     */
    private boolean isTv = false;
    /**
     * Set in onPause so the next onResume skips the interstitial and calls initializePlayer
     * directly.
     */
    private boolean isbackPlayer = false;
    /**
     * Subtitle offset in milliseconds subtracted from each caption's start and end; persisted
     * under "time_delay_subtitle" and changed in steps of 50.
     */
    private int TIME_DELAY_DEFAULT = 50;
    private String TAG = "PlayerActivityVer2";
    /**
     * Player duration in milliseconds, read at STATE_READY; used for progress percentages, seek
     * clamping and the saved recent entry.
     */
    private long duration;
    /**
     * Alternative links for the same title from the "listLink" extra; the quality button is shown
     * only when it holds more than one.
     */
    private ArrayList<Video> listLinkPlay = new ArrayList<>();
    private LinkVideoAdapter linkVideoAdapter;
    private MaterialDialog dialogShowQuality;
    /**
     * Download URL of the chosen subtitle, read by requestPermission's success callback.
     */
    private String urlSub = "";
    /**
     * When true the link is fetched by callLinkPlayReview instead of being taken from the Intent,
     * and saveRecent stores nothing.
     */
    private boolean isYoutube = false;
    /**
     * Countdown seconds shown before the next episode starts; nextRunnable decreases it by one per
     * tick.
     */
    private int TIME_NEXT_EPISODE = 10;
    private DatabaseHelper db;
    /**
     * Once false (playback running but no captions parsed), subtitleR stops rescheduling itself.
     */
    private boolean subtitlesPlaybackEnabled = true;
    /**
     * Parsed SRT captions; written on SubtitleAsyncTask's worker thread and read on the main
     * thread by showSubtitles.
     */
    private TimedTextObject subtitleTimedText;
    AlertDialog dialogExit;
    private ArrayList<Linkreview> linkreviews;
    /**
     * Runs hideControlRunnable nine seconds after showControls; hideControls removes the pending
     * run.
     */
    private Handler handlerAutoHideControl;
    private boolean mVideoIsLoaded = false;
    /**
     * Set after a quality change so onResume does not replace the position just taken from the
     * player with the stored one.
     */
    private boolean changeLink = false;
    /**
     * Content type from the "type" extra: 1 enables season and episode handling, 0 takes the movie
     * paths such as addWatchedDatabase and addHistoryMovies.
     */
    private int mType;
    private MaterialDialog dialogNotSupportAudio;
    private SubtitleAdapter subtitleAdapter;
    /**
     * Subtitle candidates shared by the three background searches and the SubtitleAdapter;
     * notifySubtitle appends to it on the UI thread.
     */
    private ArrayList<Subtitles> subtitle;
    private MaterialDialog dialogShowSubtitle;
    /**
     * When true, closing the interstitial finishes the activity; set by the exit dialog and
     * cleared before the ad shown on resume.
     */
    private boolean isFinishPlayer = false;
    /**
     * Window attributes whose screenBrightness changeBrightness writes back to the window.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Music stream volume captured at the start of each swipe; changeVolumn offsets from this
     * value rather than adding up per event.
     */
    private int volumn;
    private int maxVolumn;
    private AudioManager audioManager;
    private TinDB tinDB;
    /**
     * Brightness as a 0–1 fraction captured at the start of each swipe.
     */
    private float brightness;
    private GestureDetector mGestureDetector;
    private RequestManager requestManager;
    private SubtitleAsyncTask mTaskParserSubtitle;
    private Disposable requestSeason;
    private ConvertSrtToVTTTask convertSrtToVTTTask;
    private Disposable requestEpisode;
    /**
     * Set when the interstitial is shown on resume; preparePlayer then skips the resume dialog for
     * movies and plays straight away.
     */
    private boolean isShowAdsFirst = false;
    /**
     * Cast helper; stays null in television UI mode or when its creation throws.
     */
    private Casty casty;
    private AsyncTask<Void, Void, Void> asyntaskUnzipSub;
    /**
     * Absolute path of the extracted SRT file; starts from the "sub" extra, is parsed by play()
     * and is converted for casting by castData.
     */
    private String urlSubUnzip;
    private DownloadFileFromURL downloadFileFromURL;
    private AsyncTask<String, Void, Video> checklink;
    ProgressDialog progressDialog;
    private Disposable linkReviewRequest;

    /**
     * Charset for parsing the SRT; when empty, SubtitleAsyncTask detects it from the file.
     */
    private String mEncoding;
    /**
     * Content id from the "id" extra (default 0); it keys the recent database and the API calls,
     * and saveRecent skips the value 0.
     */
    private int mMovieID;
    private String title;
    private String originUrl;
    private long episodeId;
    private String imdbId;
    /**
     * One-based season and episode numbers and their totals, all from Intent extras; navigation
     * methods change the current ones before fetching season details.
     */
    private int currentEpisode;
    private int currentSeason;
    private int totalEpisode;
    private int totalSeason;
    /**
     * Seek target in milliseconds computed from the seek bar percentage.
     */
    private long seekTo;
    private long timeConfig;
    /**
     * Main-thread handler running subtitleR every 100 ms; the "off" button of the subtitle dialog
     * removes its callbacks.
     */
    private Handler subtitleDisplayHandler;
    /**
     * Resume point in milliseconds: loaded from the recent database, refreshed every second by
     * playerRunnable, zeroed by "Start Over", and applied with player.seekTo in play().
     */
    private long playerPosition = 0L;

    public PlayerActivityVer2() {
    }

    /**
     * Glide manager tied to this activity, released in onDestroy.
     */
    private RequestManager requesManager;
    private Disposable requestAddHistory;
    /**
     * Subscene search task, cancelled in onDestroy.
     */
    private AsyncTask<Void, Void, Void> threadGetSub;
    private TapTargetView tapTargetView;

    /**
     * Records a watched episode with the remote history API using the stored token. For mMovieID
     * 42, season 2 and episode 3 it sends
     * [{"ids":{"tmdb":42},"seasons":[{"number":2,"episodes":[{"number":3}]}]}] under type "shows".
     */
    private void addHistoryEpisode(int numberEpisodes) {
        String access_token = MoviesPreferences.getInstance().getTrakToken();
        // Without a stored token no request is made.
        if (!TextUtils.isEmpty(access_token)) {
            JsonObject n = new JsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("tmdb", mMovieID);
            n.add("ids", id);

            JsonArray shows = new JsonArray();
            JsonArray seasons = new JsonArray();

            JsonObject season = new JsonObject();
            season.addProperty("number", currentSeason);

            JsonArray episodes = new JsonArray();
            JsonObject episodeObj = new JsonObject();
            episodeObj.addProperty("number", numberEpisodes);
            episodes.add(episodeObj);

            season.add("episodes", episodes);

            seasons.add(season);
            n.add("seasons", seasons);
            shows.add(n);
            // Result and error handlers are both empty, so a failed request goes unnoticed; the
            // disposable is kept so onDestroy can dispose it.
            requestAddHistory = TeaMoviesApi.addHistory(shows, "shows", access_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * Records a watched movie with the remote history API as [{"ids":{"tmdb":mMovieID}}] under
     * type "movies"; nothing is sent without a token and errors are ignored.
     */
    private void addHistoryMovies() {
        String access_token = MoviesPreferences.getInstance().getTrakToken();
        if (!TextUtils.isEmpty(access_token)) {
            JsonObject n = new JsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("tmdb", mMovieID);
            n.add("ids", id);
            JsonArray movies = new JsonArray();
            movies.add(n);
            requestAddHistory = TeaMoviesApi.addHistory(movies, "movies", access_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Marks the content as watched in the local database under its id and type.
     */
    private void addWatchedDatabase() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        databaseHelper.addWatchedMovie(String.valueOf(mMovieID), mType);
    }

    /**
     * Called after each OpenSubtitles search that found results, so it can run once per language;
     * it picks the first entry of the shared list only when "auto_run_sub" is set. A second run
     * restarts the download, because requestPermission cancels the running task before starting a
     * new one.
     */
    private synchronized void autoRunsub() {
        // The list and the views belong to the main thread, while callers run on AsyncTask
        // workers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (subtitle != null) {
                    if (subtitle.size() > 0) {
                        if (tinDB.getBoolean("auto_run_sub")) {
                            Subtitles subtitles = subtitle.get(0);
                            autoRunsub(subtitles);
                        }
                    }
                }

            }
        });
    }

    /**
     * Shows the caption view and starts the permission, download, unzip and parse chain for the
     * given subtitle; null is ignored.
     */
    private void autoRunsub(Subtitles subtitles) {
        if (subtitles != null) {
            if (tvSubtitle != null) tvSubtitle.setVisibility(View.VISIBLE);
            urlSub = subtitles.getLink_dl();
            requestPermission();
        }
    }


    /**
     * Picks the ExoPlayer source type from the extension that getExtension returns, or from the
     * URL when it is empty. For ".../index.m3u8" the extension ".m3u8" is checked as "..m3u8",
     * which still ends in ".m3u8" and selects HLS; a URL whose last dot is in the host, such as
     * "host.com/video", falls to the extractor source.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Rebuilt on each call so the current cookie is used; this factory carries the bandwidth
        // meter and serves media chunks.
        mediaDataSourceFactory = buildDataSourceFactory(true, cookie);
        int type = Util.inferContentType(TextUtils.isEmpty(overrideExtension) ? uri.toString()
                : "." + overrideExtension);
        switch (type) {
            // Smooth Streaming and DASH load their manifests through a factory without the meter,
            // while chunks go through the metered factory.
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false, cookie),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false, cookie),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory,
                        new DefaultExtractorsFactory(), mainHandler, null);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Delegates to the application's factory, passing the shared meter only when metering is
     * wanted, plus the current cookie.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter, String cookie) {
        return ((TeaMovieApplication) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null, cookie);
    }

    /**
     * Called from onScroll with the swipe's starting and current y. The value is the brightness
     * percent at swipe start plus (start − current)/6, clamped to 0–100; from 0.5 a 120 px upward
     * swipe gives 50 + 20 = 70, the high icon, label "7" and screenBrightness 0.7.
     */
    private void changeBrightness(float startX, float endX) {
        mLabelActionSwipe.setVisibility(View.VISIBLE);
        mContainerVerticalProgress.setVisibility(View.VISIBLE);
        mProgressbarBrightnessAndVolumn.setProgressDrawable(getResources().getDrawable(R.drawable.vertical_progress_bar));
        mProgressbarBrightnessAndVolumn.setMax(100);
        // Computed from the brightness captured at swipe start, so each event sets an absolute
        // value for the whole drag and does not add to the previous event.
        int screenBrightness = (int) (brightness * 100);
        int value = (int) (screenBrightness + ((startX - endX) / 6));
        if (value < 0) {
            value = 0;
        }
        if (value > 100) {
            value = 100;
        }
        // Icon bands: below 40 low, below 70 medium, otherwise high.
        if (value < 40) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_low_white_48dp), null, null, null);
        } else if (value < 70) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_medium_white_48dp), null, null, null);
        } else {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_high_white_48dp), null, null, null);
        }
        mLabelActionSwipe.setText(value / 10 + "");
        mProgressbarBrightnessAndVolumn.setProgress(value);
        layoutParams.screenBrightness = value / 100f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Called with the swipe's starting and current y; every 30 px of vertical travel moves the
     * volume by one step of maxVolumn/15. With a maximum of 15 and a start of 5, a 90 px upward
     * swipe gives 5 + 3 × 1 = 8.
     */
    private void changeVolumn(float startX, float endX) {
        // Integer division: a stream maximum below 15 gives a step of 0, so the volume stays at
        // its starting value.
        int step = maxVolumn / 15;
        mLabelActionSwipe.setVisibility(View.VISIBLE);
        mContainerVerticalProgress.setVisibility(View.VISIBLE);
        mProgressbarBrightnessAndVolumn.setProgressDrawable(getResources().getDrawable(R.drawable.vertical_progress_bar_volumn));
        mProgressbarBrightnessAndVolumn.setMax(maxVolumn);
        int value;
        if (endX < startX) {
            value = (int) (volumn + ((startX - endX) / 30f) * step);
        } else {
            value = (int) (volumn - ((endX - startX) / 30f) * step);
        }
        if (value < 0) {
            value = 0;
        }
        if (value > maxVolumn) {
            value = maxVolumn;
        }
        if (value == 0) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_volume_off_white_48dp), null, null, null);
        } else {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_volume_up_white_48dp), null, null, null);
        }
        // Skips the label and bar update when step is 0, which would otherwise divide by zero.
        if (step != 0) {
            mLabelActionSwipe.setText(value / step + "");
            mProgressbarBrightnessAndVolumn.setProgress(value / step);
        }
        // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the change silent, with no system click or
        // vibration.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    private void checkLink() {
        play();
    }

    /**
     * Moves one episode forward or back. Inside a season it fetches the season and steps the
     * episode; at a season's edge it changes currentSeason first and lets getDetailSeasonSuccess
     * pick the first or last episode; at either end of the series it only shows a toast. Both
     * fetch paths end in intentGetLink, which finishes this activity.
     */
    private void checkSeasonAndEpisode(boolean isPlus) {
        if (isPlus) {
            if (currentEpisode < totalEpisode) {
                getDetailsEpisode(currentSeason, true);
            } else {
                if (currentSeason < totalSeason) {
                    currentSeason++;
                    getDetailSeason(currentSeason, true);
                } else {
                    Toast.makeText(getApplicationContext(), "You are watching latest episode.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (currentEpisode > 1) {
                getDetailsEpisode(currentSeason, false);
            } else {
                if (currentSeason > 1) {
                    currentSeason--;
                    getDetailSeason(currentSeason, false);
                } else {
                    Toast.makeText(getApplicationContext(), "You are watching first episode.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void clearResumePosition() {
        resumeWindow = -1;
    }

    /**
     * Toggles playback: pausing shows the banner container, resuming hides it and posts
     * playerRunnable after one second so the progress display updates again.
     */
    private void clickPlayPause() {
        if (player != null) {
            if (player.getPlayWhenReady()) {
                imgPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
                player.setPlayWhenReady(false);
                if (bannerContainer != null) bannerContainer.setVisibility(View.VISIBLE);
            } else {
                imgPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
                player.setPlayWhenReady(true);
                if (bannerContainer != null) bannerContainer.setVisibility(View.GONE);
                mPlayerHandler.postDelayed(playerRunnable, 1000);
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; any exception ends the copy silently and leaves
     * a partial file, and the caller closes both streams.
     */
    public void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the cast payload from the URL, the title, the given subtitle URL (empty when none was
     * converted) and the thumbnail image.
     */
    private MediaData createSampleMediaData(String url, String urlSub) {
        // define media data object
        return new MediaData.Builder(url)
                .setStreamType(1)
                .setContentType("videos/mp4")
                .setMediaType(1)
                .setTitle(title)
                .setSubtitle("StreamBox")
                .addSubtitle(urlSub)
                .addPhotoUrl(thumb)
                .build();
    }

    /**
     * Schedules the reset of gesture state and overlays two seconds later; each call adds its own
     * delayed run.
     */
    private void delayActionAfterSwipe() {
        mHideAfterSwipeAction.postDelayed(mRunnableHideAfterSwipeAction, 2000L);
    }

    /**
     * Downloads an installer package from an http or https URL on the thread pool and then opens
     * it with the package-archive MIME type; other URLs are ignored.
     */
    private void downloadApk(String url) {
        if (url.startsWith("http")) {
            new DownloadApkTask(new OnDownloadApkState() {
                @Override
                public void onDownloadStart() {
                    progressDialog = new ProgressDialog(PlayerActivityVer2.this, R.style.ProgressDialog);
                    // Before Lollipop the dialog window gets a transparent background.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    progressDialog.setMessage(getString(R.string.downloading));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgressNumberFormat(null);
                    progressDialog.setProgressPercentFormat(null);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                }

                @Override
                public void onDownloadError() {

                }

                @Override
                public void onDownloadSuccess(File file) {
                    if (progressDialog != null && !isFinishing())
                        progressDialog.dismiss();

                    if (file != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // Below API 21 the intent is sent explicitly to the system package
                        // installer activity.
                        if (Build.VERSION.SDK_INT < 21) {
                            intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                        }
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "player");
        }
    }

    /**
     * For a series, loads the current season and fills the episode strip; failures leave the strip
     * empty.
     */
    private void getEpisodesFromCurrentSeasons() {
        if (mType == 1) {
            requestSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID), String.valueOf(currentSeason))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            if (jsonElement != null) {
                                Gson gson = new Gson();
                                DetailsSeason detailsSeason = gson.fromJson(jsonElement, DetailsSeason.class);
                                ArrayList<Episode> episodes = detailsSeason.getEpisodes();
                                showListEpisodes(episodes);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Walks the cause chain of a source error looking for BehindLiveWindowException, which marks a
     * live stream that fell behind its window; other error types return false at once.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Formats signed milliseconds as "+MM:SS", or "+H:MM:SS" when an hour or more. 75,000 gives
     * "+01:15" and -3,725,000 gives "-1:02:05"; zero, or a magnitude of one day or more, gives
     * "00:00" with no sign.
     */
    private String getLabelTime(int duration) {
        final String double_placeholder = "%02d";
        final String negative_sign = "-";

        // one day in milliseconds
        final int DUR_OF_DAY = 24 * 60 * 60 * 1000;

        boolean negativeTime = false;
        if (duration < 0) {
            negativeTime = true;
            duration = -duration;
        }

        int positionValue = duration;
        if ((positionValue > 0) && (positionValue < DUR_OF_DAY)) {
            int positionSeconds = positionValue / 1000;
            int seconds = positionSeconds % 60;
            int minutes = (positionSeconds / 60) % 60;
            int hours = positionSeconds / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            String timeString = (hours > 0) ?
                    formatter.format("%d:" + double_placeholder
                            + ":" + double_placeholder, hours, minutes, seconds).toString() :
                    formatter.format(double_placeholder + ":" + double_placeholder, minutes, seconds).toString();
            String prefix = negativeTime ? negative_sign : "+";
            return prefix + timeString;
        }
        return "00:00";
    }

    /**
     * Searches the XML-RPC subtitle service whose URL comes from "base_url_opensubtitles". It logs
     * in with an empty user and password, stores the session token under "token_user_default" for
     * the LogOut that DownloadFileFromURL sends, searches by title (and season and episode for a
     * series) and language with a limit of 12, and turns each hit into a Subtitles entry.
     */
    private void getSubOpenSub(int languageIndex) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // Log in to the XML-RPC API
                    XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
                    config.setServerURL(new URL(tinDB.getStringWithDefaultValue("base_url_opensubtitles", "http://api.opensubtitles.org/xml-rpc")));

                    XmlRpcClient client = new XmlRpcClient();
                    client.setConfig(config);

                    String subLanguageID = "en";
                    String userAgent = "XBMC_Subtitles_v1";
                    Object[] params = new Object[]{"", "", subLanguageID, userAgent};

                    Map<String, Object> result =
                            (Map<String, Object>) client.execute("LogIn", params);

                    String token = "";
                    // A token is kept only when the login status contains "200 OK"; otherwise no
                    // search is made.
                    if (((String) result.get("status")).contains("200 OK"))
                        token = (String) result.get("token");

                    // Search subtitles with the session token
                    if (!TextUtils.isEmpty(token)) {
                        tinDB.putString("token_user_default", token);

                        String subLanguageIDParam = "";
                        String countryName = "";
                        // Index 1 uses the app language from preferences, index 2 the second
                        // language from TinDB, defaulting to "eng"/"English"; any other index
                        // leaves the language id empty.
                        if (languageIndex == 1) {
                            subLanguageIDParam = MoviesPreferences.getInstance().getLanguageCodeAlpha3();
                            countryName = MoviesPreferences.getInstance().getLanguageTitle();
                        } else if (languageIndex == 2) {
                            subLanguageIDParam = tinDB.getStringWithDefaultValue(Constants.COUNTRY_CODE_ALPHA3_TWO, "eng");
                            countryName = tinDB.getStringWithDefaultValue(Constants.COUNTRY_NAME_TWO, "English");
                        }
                        HashMap<String, Object> hash = new HashMap<String, Object>();
                        hash.put("query", title);
                        if (mType == 1) {
                            hash.put("season", currentSeason);
                            hash.put("episode", currentEpisode);
                        }
                        hash.put("sublanguageid", subLanguageIDParam);

                        HashMap<String, Object> limit = new HashMap<String, Object>();
                        limit.put("limit", 12);
                        Map<String, Object> searchSubtitleResult =
                                (Map<String, Object>) client.execute("SearchSubtitles",
                                        new Object[]{token, new Object[]{hash}, limit});


                        Map<String, Object> data = null;
                        Object[] data_Array = (Object[]) searchSubtitleResult.get("data");
                        // Only a non-empty result list adds entries and then triggers autoRunsub.
                        if (data_Array != null && data_Array.length > 0) {
                            // Each hit carries its file name, a zip download link and the encoding
                            // the service reports, which later drives parsing through mEncoding.
                            for (int i = 0; i < data_Array.length; i++) {
                                data = (Map<String, Object>) data_Array[i];
                                String subFileName = (String) data.get("SubFileName");
                                String ZipDownloadLink = (String) data.get("ZipDownloadLink");
                                String subEncoding = (String) data.get("SubEncoding");
                                Subtitles sub = new Subtitles();
                                sub.setName(subFileName);
                                sub.setLink_dl(ZipDownloadLink);
                                sub.setCountry_name(countryName);
                                sub.setIndexSub(languageIndex);
                                sub.setSource("Opensubtitles");
                                sub.setEncoding(subEncoding);
                                notifySubtitle(sub);
                            }
                            autoRunsub();
                        }

                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (XmlRpcException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Turns the title into a Subscene URL slug: apostrophes and dots are removed, ": " and " - "
     * become "-", and spaces become "-". "The Cat's Pyjamas: Part 2" becomes
     * "The-Cats-Pyjamas-Part-2"; for a series in season 3 "-third-season" is appended.
     */
    private void getSubTitle() {
        String keyFind = title.replaceAll("'", "");
        String key = keyFind.replaceAll("\\.", "");
        String key2 = key.replaceAll(": ", "-");
        String key3 = key2.replaceAll(" - ", "-");
        String key4 = key3.replaceAll(" ", "-");
        String movieUrl = key4;
        String urlGet = "";
        final String site = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com");
        if (mType == 1) {
            // Only seasons 1–14 have a word form; any other season leaves the suffix empty, so the
            // path ends in a bare "-".
            String season = "";
            if (currentSeason == 1) season = "first-season";
            season = currentSeason == 2 ? "second-season" : season;
            season = currentSeason == 3 ? "third-season" : season;
            season = currentSeason == 4 ? "fourth-season" : season;
            season = currentSeason == 5 ? "fifth-Season" : season;
            season = currentSeason == 6 ? "sixth-season" : season;
            season = currentSeason == 7 ? "seventh-season" : season;
            season = currentSeason == 8 ? "eighth-season" : season;
            season = currentSeason == 9 ? "ninth-season" : season;
            season = currentSeason == 10 ? "tenth-season" : season;
            season = currentSeason == 11 ? "eleventh-season" : season;
            season = currentSeason == 12 ? "twelfth-season" : season;
            season = currentSeason == 13 ? "thirteenth-season" : season;
            season = currentSeason == 14 ? "fourteenth-season" : season;
            urlGet = site + "/subtitles/" + movieUrl + "-" + season;
        } else {
            urlGet = site + "/subtitles/" + movieUrl;
        }
        Log.e("subscene", "subscene match = " + urlGet);
        final String finalUrlGet = urlGet;
        // Runs on the thread pool: loads the list page for the lowercased app language, then opens
        // each row's detail page to find its download button.
        threadGetSub = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    if (!TextUtils.isEmpty(finalUrlGet)) {
                        String url = finalUrlGet + "/" + MoviesPreferences.getInstance().
                                getLanguageTitle().toLowerCase();
                        Log.e(TAG, TAG + " getSub kq= " + url);
                        Document aDoc = Jsoup.connect(url).get();
                        // Rows come from the first tbody only; a page without one throws
                        // IndexOutOfBoundsException, which is caught with no result.
                        for (int i = 0; i < aDoc.getElementsByTag("tbody").get(0).
                                getElementsByTag("tr").size(); i++) {
                            String detailsSub = "";
                            // Get span value
                            if (aDoc.getElementsByTag("tbody").get(0).
                                    getElementsByTag("tr").get(i).getElementsByClass("a1").size() > 0) {
                                // Rows without an "a1" cell or a link inside it are skipped; the
                                // second span of the link holds the name shown in the list.
                                if (aDoc.getElementsByTag("tbody").get(0).
                                        getElementsByTag("tr").get(i).
                                        getElementsByClass("a1").get(0).getElementsByTag("a").size() > 0) {
                                    String subLink = aDoc.getElementsByTag("tbody").get(0)
                                            .getElementsByTag("tr").get(i).getElementsByClass("a1")
                                            .get(0).getElementsByTag("a").get(0).
                                                    getElementsByAttribute("href").first().attr("href");
                                    detailsSub = ((Element) aDoc.getElementsByTag("tbody").
                                            get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").get(0))
                                            .getElementsByTag("span").get(1).ownText();

                                    // The href is joined to the site base before the detail page
                                    // is fetched, so each accepted row costs one more page load.
                                    subLink = site + subLink;
                                    if (!TextUtils.isEmpty(subLink)) {
                                        Document dSub = Jsoup.connect(subLink).get();
                                        if (dSub.getElementsByClass("download").size() > 0) {
                                            // A missing downloadButton element throws
                                            // NullPointerException, which is caught outside the
                                            // loop and stops every remaining row.
                                            String cuoi = dSub.getElementById("downloadButton").getElementsByAttribute("href")
                                                    .first().attr("href");
                                            if (dSub.getElementsByClass("download").get(0).
                                                    getElementsByTag("a").size() > 0
                                                    && !TextUtils.isEmpty(cuoi)) {
                                                cuoi = site + cuoi;
                                                Subtitles s = new Subtitles();
                                                s.setName(detailsSub);
                                                s.setLink_dl(cuoi);
                                                s.setSource("Subscene");
                                                // Every Subscene entry is tagged with index 1 and
                                                // the app language, because only that language's
                                                // page is read.
                                                s.setIndexSub(1);
                                                s.setCountry_name(MoviesPreferences.getInstance().getLanguageTitle());
                                                notifySubtitle(s);
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Writes the formatted duration once the player reports a positive length.
     */
    public void setTotalTime() {
        if (player != null && player.getDuration() > 0 &&
                tvTotalPlay != null) {
            tvTotalPlay.setText(Utils.formatTime((int) player.getDuration()));
        }
    }

    /**
     * Plays the fade_out animation (stored in fadeInAnimation) on both bars and hides the controls
     * when it ends; it also cancels the pending auto-hide and returns to fullscreen.
     */
    private void hideControls() {
        fadeInAnimation = AnimationUtils.loadAnimation(PlayerActivityVer2.this, R.anim.fade_out);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (toolbar != null) toolbar.setVisibility(View.INVISIBLE);
                if (vBottom != null) vBottom.setVisibility(View.INVISIBLE);
                if (imgShowDelaySub != null) imgShowDelaySub.setVisibility(View.GONE);
                if (rcEpisode != null) if (mType == 1) rcEpisode.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (vBottom != null) vBottom.startAnimation(fadeInAnimation);
        if (toolbar != null) toolbar.startAnimation(fadeInAnimation);
        handlerAutoHideControl.removeCallbacks(hideControlRunnable);
        setFullscreen(true);

    }

    /**
     * Shows the quality button when more than one link exists, creates the player only when none
     * exists, and prepares the source when the player is new or needRetrySource is set, so a call
     * with a working player changes nothing.
     */
    @SuppressLint("RestrictedApi")
    private void initializePlayer() {
        Intent intent = getIntent();
        if (listLinkPlay != null && listLinkPlay.size() > 1) {
            imgQuality.setVisibility(View.VISIBLE);
        } else {
            imgQuality.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            boolean preferExtensionDecoders = intent.getBooleanExtra(PREFER_EXTENSION_DECODERS, false);

            UUID drmSchemeUuid = intent.hasExtra(DRM_SCHEME_UUID_EXTRA)
                    ? UUID.fromString(intent.getStringExtra(DRM_SCHEME_UUID_EXTRA)) : null;
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra(DRM_LICENSE_URL);
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra(DRM_KEY_REQUEST_PROPERTIES);
                Map<String, String> drmKeyRequestProperties = null;
                // DRM properties arrive as alternating keys and values: ["A","1","B","2"] becomes
                // {A=1, B=2}, and an odd trailing element is dropped because the loop stops at
                // length − 1.
                if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                    drmKeyRequestProperties = new HashMap<>();
                    for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                        drmKeyRequestProperties.put(keyRequestPropertiesArray[i],
                                keyRequestPropertiesArray[i + 1]);
                    }
                }
                // When DRM cannot be set up, a toast explains why and the method returns without
                // creating a player.
                try {
                    drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl,
                            drmKeyRequestProperties);
                } catch (UnsupportedDrmException e) {
                    // Below API 18 the device has no DRM support at all; otherwise the reason
                    // decides between unsupported scheme and unknown error.
                    showToast(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                            : (e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ? R.string.error_drm_unsupported_scheme
                            : R.string.error_drm_unknown));
                    return;
                }
            }

            // 0 = extension renderers off, 1 = on, 2 = preferred
            int extensionRendererMode =
                    ((TeaMovieApplication) getApplication()).useExtensionRenderers()
                            ? (preferExtensionDecoders ? 2 : 1)
                            : 0;
            // Adaptive selection uses the shared meter so it can switch bitrates as bandwidth
            // changes.
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl(), drmSessionManager, extensionRendererMode);
            player.addListener(eventListener);
            simpleExoPlayerView.setPlayer(player);
            player.setPlayWhenReady(shouldAutoPlay);
        }
        // Titles are refreshed each time a source is prepared; a series shows "Season N - Episode
        // M" and a movie its year.
        if (needNewPlayer || needRetrySource) {
            tvTitles.setText(title);

            if (mType == 1) {
                tvSubtitles.setText("Season " + currentSeason + " - Episode " + currentEpisode);
            } else {
                tvSubtitles.setText(year);
            }

            // Direct links go through preparePlayer at once; other links need a request for a
            // review link first.
            if (!isYoutube) {
                preparePlayer();
            } else {
                callLinkPlayReview();
            }
        }
    }

    /**
     * Fetches review links for the id, takes the first entry's URL and plays it; an empty list
     * shows link_error and sets isLinkError, and request errors are ignored.
     */
    public void callLinkPlayReview() {
        linkReviewRequest = TeaMoviesApi.getLinkFromReview(mMovieID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Linkreview>>() {
                        }.getType();
                        linkreviews = gson.fromJson(jsonElement.getAsJsonObject().get("data"), listType);
                        if (linkreviews != null && linkreviews.size() > 0) {
                            mUrl = linkreviews.get(0).getUrl();
                            preparePlayer();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.link_error), Toast.LENGTH_SHORT).show();
                            isLinkError = true;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Picks the start position through "continue_action_index" when the content is in the recent
     * database. 0 asks with a dialog for movies (unless the ad was just shown) and resumes
     * silently for series, 1 resumes, any other value starts from zero. Content not in the
     * database, or with id -1, plays from the current playerPosition.
     */
    public void preparePlayer() {
        int continueAction = tinDB.getIntWithDefaultValute("continue_action_index", 0);
        if (mMovieID != -1) {
            boolean isRecently = db.isRecent(String.valueOf(mMovieID));
            if (isRecently) {
                playerPosition = db.getPlayPos(String.valueOf(mMovieID), String.valueOf(episodeId), mType);
                if (continueAction == 0) {
                    if (mType == 1) {
                        play();
                    } else {
                        if (!isShowAdsFirst)
                            showDialogRecent();
                        else
                            play();
                    }
                } else {
                    if (continueAction == 1) {
                        play();
                    } else {
                        playerPosition = 0;
                        play();
                    }
                }
            } else {
                play();
            }
        } else {
            play();
        }
    }

    /**
     * Appends one subtitle on the UI thread and tells the adapter one item was inserted at the old
     * size; it does nothing when the list is null, and a NullPointerException from torn-down views
     * is swallowed.
     */
    private synchronized void notifySubtitle(Subtitles s) {
        if (subtitle != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (imgSub != null) imgSub.setVisibility(View.VISIBLE);
                        int posBefore = subtitle.size();
                        subtitle.add(s);
                        int addressAfter = subtitle.size();
                        if (subtitleAdapter != null)
                            subtitleAdapter.notifyItemRangeInserted(posBefore, addressAfter - posBefore);
                    } catch (NullPointerException e) {

                    }
                }
            });
        }
    }

    @OnClick(R.id.imgBackApp)
    void backapp() {
        onBackImgBack();
    }

    /**
     * The "REPLAY" tag is set at STATE_ENDED: seeking to 1 ms restarts playback, resuming it if
     * paused; any other tag plays or pauses normally.
     */
    @SuppressLint("RestrictedApi")
    @OnClick(R.id.imgPlayPause)
    void playPause() {
        if (imgPlayPause.getTag() != null) {
            if (imgPlayPause.getTag().equals("REPLAY")) {
                if (!player.getPlayWhenReady()) {
                    player.seekTo(1L);
                    player.setPlayWhenReady(true);
                } else {
                    player.seekTo(1L);
                }
                imgPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
                imgPlayPause.setTag("");
            } else {
                clickPlayPause();
            }
        } else {
            clickPlayPause();
        }
    }

    /**
     * Opens or closes the link picker; calling it while the picker is showing only closes it.
     * Picking a link saves the current position, clears the cookie, sets changeLink, and play()
     * builds the new source and seeks to that position.
     */
    @OnClick(R.id.imgQuality)
    void showQuality() {
        View view_layout = LayoutInflater.from(this)
                .inflate(R.layout.list_link_player, null);
        ListView rcLink = view_layout.findViewById(R.id.rcLink);
        linkVideoAdapter = new LinkVideoAdapter(getApplicationContext(), listLinkPlay, false);
        rcLink.setAdapter(linkVideoAdapter);
        rcLink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long l) {
                // Dismiss list link
                if (dialogShowQuality != null) dialogShowQuality.dismiss();
                Video video = listLinkPlay.get(position);
                originUrl = video.getUrl();
                mUrl = video.getUrl();
                if (player != null) player.setPlayWhenReady(false);
                loading.setVisibility(View.VISIBLE);
                if (player != null) playerPosition = player.getCurrentPosition();
                cookie = "";
                changeLink = true;
                checkLink();
                if (player != null) player.setPlayWhenReady(true);
            }
        });
        if (dialogShowQuality != null && dialogShowQuality.isShowing()) {
            dialogShowQuality.dismiss();
        } else {
            dialogShowQuality = new MaterialDialog.Builder(this)
                    .title("Choose link play")
                    .theme(Theme.DARK)
                    .customView(view_layout, false)
                    .positiveColor(-1)
                    .positiveText(R.string.cancel)
                    .show();
        }
    }

    @OnClick(R.id.tvAddTimeDelay)
    void addTimeDelay() {
        calculatorTime(true);

    }

    @OnClick(R.id.tvDivTimeDelay)
    void divTimeDelay() {
        calculatorTime(false);
    }

    /**
     * Reads the stored offset, moves it by 50 ms, then saves and shows it. From 50, "add" gives
     * 100; "subtract" twice from 50 gives -50, which shows a caption starting at 10,000 ms at
     * 10,050 ms because showSubtitles subtracts the offset.
     */
    public void calculatorTime(boolean isAddTime) {

        TIME_DELAY_DEFAULT = tinDB.
                getIntWithDefaultValute("time_delay_subtitle", 50);
        if (isAddTime) {
            TIME_DELAY_DEFAULT += 50;
        } else {
            TIME_DELAY_DEFAULT -= 50;
        }
        tinDB.putInt("time_delay_subtitle", TIME_DELAY_DEFAULT);
        tvTimeDelay.setText(TIME_DELAY_DEFAULT + " ms");
    }

    /**
     * Shows the subtitle picker over the shared list; picking one stores its encoding and link and
     * starts the download chain. The positive button turns subtitles off by hiding the text and
     * removing subtitleR from its handler.
     */
    @OnClick(R.id.imgSub)
    void showSubtitle() {
        View view_layout = LayoutInflater.from(this)
                .inflate(R.layout.list_language, null);
        RecyclerView recyclerView = view_layout.findViewById(R.id.rcLanguage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        subtitleAdapter = new SubtitleAdapter(getApplicationContext(), subtitle, new OnClickLinkCallback() {
            @Override
            public void onClickLink(String link, String encoding, String title) {
                mEncoding = encoding;
                if (tvSubtitle != null) {
                    tvSubtitle.setVisibility(View.VISIBLE);
                }
                if (dialogShowSubtitle != null) dialogShowSubtitle.dismiss();
                urlSub = link;
                requestPermission();
            }

            @Override
            public void onClickLinkDialog(Video video) {

            }
        });
        recyclerView.setAdapter(subtitleAdapter);
        if (dialogShowSubtitle != null && dialogShowSubtitle.isShowing()) {
            dialogShowSubtitle.dismiss();
        } else {
            dialogShowSubtitle = new MaterialDialog.Builder(this)
                    .title("Choose subtitle")
                    .theme(Theme.DARK)
                    .customView(view_layout, false)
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
                            Toast.makeText(getApplicationContext(), "Off Subtitle", Toast.LENGTH_SHORT).show();
                            if (tvSubtitle != null) tvSubtitle.setVisibility(View.GONE);
                            if (subtitleDisplayHandler != null && subtitleR != null)
                                subtitleDisplayHandler.removeCallbacks(subtitleR);
                        }
                    })
                    .positiveColor(-1)
                    .positiveText(R.string.off_sub)
                    .negativeText(R.string.cancel)
                    .show();
        }
    }


    /**
     * Swaps the delay-panel button for the panel itself.
     */
    @OnClick(R.id.imgShowDelaySub)
    void showDelaySub() {
        imgShowDelaySub.setVisibility(View.GONE);
        if (vTimeSub.getVisibility() == View.GONE) {
            vTimeSub.setVisibility(View.VISIBLE);
            vActionDelaySub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With an extracted SRT, converts it to VTT, uploads it and casts the video with the returned
     * subtitle URL; without one it casts the video alone.
     */
    @OnClick(R.id.imgSubCast)
    void castData() {
        if (!TextUtils.isEmpty(urlSubUnzip)) {
            convertSrtToVTTTask = new ConvertSrtToVTTTask(new ConvertSubCallback() {
                @Override
                public void convertSubSuccess(File vttFile) {
                    uploadSUb(vttFile);
                }
            });
            convertSrtToVTTTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File(urlSubUnzip));
        } else {
            casty.getPlayer().loadMediaAndPlay(createSampleMediaData(mUrl, ""));
        }
    }

    /**
     * Sends the VTT file as a multipart upload with fixed text fields; only a true "status" leads
     * to reading data.file_url and starting the cast, and failures do nothing.
     */
    @SuppressLint("RestrictedApi")
    private void uploadSUb(File vttFile) {
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), vttFile);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", vttFile.getName(), mFile);
        // add another part within the multipart request
        RequestBody apiKey =
                RequestBody.create(
                        MediaType.parse("text/plain"), "streambox");
        uploadFilerequest = TeaMoviesApi.uploadSubtitles(apiKey, RequestBody.create(MediaType.parse("text/plain"), "12121212"), RequestBody.create(MediaType.parse("text/plain"), "dis.vtt"), RequestBody.create(MediaType.parse("text/plain"), "YOUR_UPLOAD_KEY"), image)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        JsonObject rs = jsonElement.getAsJsonObject();
                        if (rs.get("status").getAsBoolean()) {
                            String fileUrl = rs.get("data").getAsJsonObject().get("file_url").getAsString();
                            casty.getPlayer().loadMediaAndPlay(createSampleMediaData(mUrl, fileUrl));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Stops the next-episode countdown when its overlay is tapped.
     */
    @OnClick(R.id.vLoadingNext)
    void cancelNext() {
        if (vLoadingNext != null) if (vLoadingNext.getVisibility() == View.VISIBLE) {
            vLoadingNext.setVisibility(View.GONE);
            if (nextHandler != null && nextRunnable != null)
                nextHandler.removeCallbacks(nextRunnable);
        }
    }

    /**
     * Returns the text from the last dot to the end: "a/b.mp4" gives ".mp4", and a string with no
     * dot gives "".
     */
    public String getExtension(String url) {
        if (url.contains(".")) {
            return url.substring(url.lastIndexOf("."));
        }

        return "";
    }

    /**
     * Scans a search page for the first "title" link whose text contains the title and the year
     * (release year for movies, series year otherwise) and returns its absolute URL, or "" on no
     * match or I/O error.
     */
    private String searchMovies(String url, String titleM, String yearMovie, String yearSeries) {
        String link = "";
        try {
            Document doc = Jsoup.connect(url).get();
            Elements title1 = doc.getElementsByClass("title");
            if (title1 != null && title1.size() > 0) {
                for (Element t : title1) {
                    Elements tit = t.getElementsByTag("a");
                    if (tit != null && tit.size() > 0) {
                        String mTitle = tit.get(0).text();
                        boolean isOk = false;
                        if (mType == 0) {
                            isOk = mTitle.contains(titleM) && mTitle.contains(yearMovie);
                        } else {
                            isOk = mTitle.contains(titleM) && mTitle.contains(yearSeries);
                        }
                        if (isOk) {
                            return "https://subscene.com" + tit.get(0).attr("href");
                        }
                    }

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return link;
    }

    /**
     * Fetches the given season and hands the result to getDetailSeasonSuccess; errors are ignored.
     */
    public void getDetailSeason(int currentSeason, boolean isPlus) {
        if (mType == 1) {
            requestSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID),
                    String.valueOf(currentSeason)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement jsonElement) throws Exception {
                    getDetailSeasonSuccess(jsonElement, isPlus);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Enters a new season: forward starts at episode 1, backward at the last episode. For a
     * 10-episode season going back, currentEpisode becomes 10 and the id is read from index 9; the
     * link activity is then started with the auto-next preference (default true).
     */
    public void getDetailSeasonSuccess(JsonElement jsonElement, boolean isPlus) {
        boolean isAutoNext = tinDB.getBooleanWithDefaultValue("auto_play_next_episode", true);
        if (jsonElement != null) {
            Gson gson = new Gson();
            DetailsSeason detailsSeason = gson.fromJson(jsonElement, DetailsSeason.class);
            if (isPlus) {
                currentEpisode = 1;
            } else {
                currentEpisode = detailsSeason.getEpisodes().size();
            }
            long episodeId = detailsSeason.getEpisodes().get(currentEpisode - 1).getId();
            intentGetLink(episodeId, isAutoNext);
        }
    }

    /**
     * Steps within the current season and reads the new episode's id at index currentEpisode − 1;
     * going forward from 4 gives 5 and index 4.
     */
    public void getDetailsEpisode(int currentSeason, boolean isPlus) {
        if (mType == 1) {
            requestEpisode = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID),
                    String.valueOf(currentSeason))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            if (jsonElement != null) {
                                boolean isAutoNext = tinDB.getBooleanWithDefaultValue("auto_play_next_episode", true);
                                Gson gson = new Gson();
                                DetailsSeason detailsSeason = gson.fromJson(jsonElement, DetailsSeason.class);
                                if (isPlus) {
                                    currentEpisode++;
                                } else {
                                    currentEpisode--;
                                }
                                long episodeId = detailsSeason.getEpisodes().get(currentEpisode - 1).getId();
                                intentGetLink(episodeId, isAutoNext);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Copies the launch extras into fields; absent extras take the defaults shown, and a missing
     * "listLink" leaves listLinkPlay null, which initializePlayer checks.
     */
    public void getExtrarData() {
        Intent intent = getIntent();
        isYoutube = intent.getBooleanExtra("isYoutube", false);
        urlSubUnzip = intent.getStringExtra("sub");
        mEncoding = intent.getStringExtra("encoding");
        mMovieID = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        cookie = intent.getStringExtra("cookie");
        mType = intent.getIntExtra("type", 0);
        year = intent.getStringExtra("year");
        originUrl = intent.getStringExtra("originUrl");
        episodeId = intent.getLongExtra("episodeId", 0);
        currentEpisode = intent.getIntExtra("episodePos", 1);
        currentSeason = intent.getIntExtra("seasonPos", 1);
        totalEpisode = intent.getIntExtra("episodeTotal", 1);
        totalSeason = intent.getIntExtra("seasonTotal", 1);
        thumb = intent.getStringExtra("thumb");
        cover = intent.getStringExtra("cover");
        mUrl = intent.getStringExtra("url");
        listLinkPlay = intent.getParcelableArrayListExtra("listLink");
        imdbId = intent.getStringExtra("imdbid");
        tvdb_id = intent.getLongExtra("tvdb_id", 0);
    }

    /**
     * Starts LinkActivity for the chosen episode with the current series context and
     * FLAG_ACTIVITY_CLEAR_TOP, then finishes this player.
     */
    private void intentGetLink(long episodeId, boolean isAutoNext) {
        Intent intent = new Intent(PlayerActivityVer2.this, LinkActivity.class);
        intent.putExtra("id", mMovieID);
        intent.putExtra("title", title);
        intent.putExtra("auto_next", isAutoNext);
        intent.putExtra("year", year);
        intent.putExtra("episodePos", currentEpisode);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("imdbid", imdbId);
        intent.putExtra("tvdb_id", tvdb_id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("cover", cover);
        intent.putExtra("type", 1);
        intent.putExtra("seasonPos", currentSeason);
        intent.putExtra("season_total", totalSeason);
        intent.putExtra("episode_total", totalEpisode);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Skips the countdown and moves to the next episode at once.
     */
    @OnClick(R.id.imgCloseNext)
    void nextEpi() {
        if (nextHandler != null && nextRunnable != null) nextHandler.removeCallbacks(nextRunnable);
        if (vLoadingNext != null) if (vLoadingNext.getVisibility() == View.VISIBLE)
            vLoadingNext.setVisibility(View.GONE);
        checkSeasonAndEpisode(true);
    }

    @OnClick(R.id.imgNext)
    void next() {
        checkSeasonAndEpisode(true);
    }

    @OnClick(R.id.imgPrev)
    void prev() {
        checkSeasonAndEpisode(false);
    }

    /**
     * Never calls super, so back never closes the activity directly. It closes the countdown and
     * delay panel; on TV-directed devices the first press with controls visible only hides them
     * and a later press pauses and asks to exit, while elsewhere it hides, pauses and asks in one
     * press.
     */
    @Override
    public void onBackPressed() {
        if (vLoadingNext.getVisibility() == View.VISIBLE) {
            vLoadingNext.setVisibility(View.GONE);
            if (nextHandler != null && nextRunnable != null)
                nextHandler.removeCallbacks(nextRunnable);
        }
        if (vTimeSub != null) {
            if (vTimeSub.getVisibility() == View.VISIBLE) {
                vTimeSub.setVisibility(View.GONE);
                vActionDelaySub.setVisibility(View.GONE);
            }
        }
        if(Utils.isDirectToTVPlayer(getApplicationContext())) {
            if (vBottom.getVisibility() == View.VISIBLE) {
                hideControls();
                setFullscreen(true);
            } else {
                if (player != null) if (player.getPlayWhenReady()) player.setPlayWhenReady(false);

                showdialogExitPlayer();

            }
        }else {
            if (vBottom.getVisibility() == View.VISIBLE) {
                hideControls();
                setFullscreen(true);
            }
            if (player != null)
                if (player.getPlayWhenReady()) player.setPlayWhenReady(false);
            showdialogExitPlayer();
        }
    }

    /**
     * Order matters: TinDB, extras and the delay are read before setContentView, views are bound
     * right after it, and mType from the extras decides which controls are shown before the
     * episode list is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tinDB == null) tinDB = new TinDB(getApplicationContext());
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        TIME_DELAY_DEFAULT = tinDB.getIntWithDefaultValute("time_delay_subtitle", 50);
        if (requesManager == null) requesManager = Glide.with(this);
        if(subtitle == null) subtitle = new ArrayList<>();
        if(subtitleDisplayHandler == null) subtitleDisplayHandler = new Handler();
        getExtrarData();
        // Converts the configured time option to milliseconds in timeConfig.
        checkTime(MoviesPreferences.getInstance().getTimeConfig());

        isTv = Utils.isDirectToTVPlayer(getApplicationContext());
        db = new DatabaseHelper(getApplicationContext());


        shouldAutoPlay = true;
        clearResumePosition();
        mainHandler = new Handler();
        handlerAutoHideControl = new Handler();
        // Installs the shared cookie manager only when another handler is the default.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        setContentView(R.layout.activity_player_ver2);

        unbinder = ButterKnife.bind(this);

        tvTimeDelay.setText(TIME_DELAY_DEFAULT + " ms");
        if (mType == 1) {
            imgNext.setVisibility(View.VISIBLE);
            imgPrev.setVisibility(View.VISIBLE);
            rcEpisode.setVisibility(View.VISIBLE);

        } else {
            // For movies the D-pad moves between play/pause and the subtitle button, because next
            // and previous stay hidden.
            imgPlayPause.setNextFocusRightId(R.id.imgSub);
            imgSub.setNextFocusLeftId(R.id.imgPlayPause);
            rcEpisode.setVisibility(View.GONE);
        }
        getEpisodesFromCurrentSeasons();
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        try {
            // casting is not set up on TV devices
            if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                casty = Casty.create(this).withMiniController();
                setUpMediaRouteButton();
                casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                    @Override
                    public void onConnected() {
                        if (tvCast != null) tvCast.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDisconnected() {
                        if (tvCast != null) tvCast.setVisibility(View.GONE);
                    }
                });
            }
        } catch (RuntimeException e) {

        }

        // Subtitle color and size are looked up by preference index in Utils lists; the size index
        // depends on whether the device is TV-directed.
        tvSubtitle.setTextColor(Color.parseColor(Utils.getColors(getApplicationContext()).get(MoviesPreferences.getInstance().getColorSubtitle())));
        tvSubtitle
                .setTextSize(Integer.valueOf(Utils.getSubsSize(
                        getApplicationContext()).get(MoviesPreferences.getInstance().
                        getIndexSubtitle(Utils.isDirectToTVPlayer(getApplicationContext())))));

        setUpProgress();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        layoutParams = getWindow().getAttributes();
        maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestureDetector = new GestureDetector(this, this);
        setupTouchView();
        imgPlayPause.setTag("");
        simpleExoPlayerView = findViewById(R.id.player_view);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        simpleExoPlayerView.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // On KitKat and later these immersive flags replace the ones set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);

        // The interstitial is preloaded only when the exit counter is at 2, the value at which
        // showdialogExitPlayer shows it.
        int countADs = tinDB.getIntWithDefaultValute("cout_show_ads_player_back", 0);
        if (countADs == 2) {
            loadFullAdincube();
        }
    }

    /**
     * Initializes the interstitial SDK with its app key; after an ad is closed, the activity
     * finishes only when the ad was triggered by the exit dialog.
     */
    private void loadFullAdincube() {

        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
        AdinCube.Interstitial.init(this);
        AdinCube.Interstitial.setEventListener(new AdinCubeInterstitialEventListener() {
            @Override
            public void onAdHidden() {
                if (isFinishPlayer) {
                    finish();
                }
            }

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
            public void onError(String s) {

            }
        });
    }

    /**
     * true sets hide-navigation and fullscreen, plus layout-stable and hide-navigation layout from
     * Jelly Bean, and immersive-sticky from KitKat (plain immersive before). false XORs
     * fullscreen, hide-navigation and layout-stable on the current flags, so after a true call it
     * clears them and shows the bars; called twice it toggles them back.
     */
    @TargetApi(14)
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            int uiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        } else {
            // toggle the fullscreen, hide-navigation and layout-stable flags
            int uiVisibility = getWindow().getDecorView().getSystemUiVisibility()
                    ^ View.SYSTEM_UI_FLAG_FULLSCREEN
                    ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        }
    }

    /**
     * Tears everything down: dialogs, Rx requests, background tasks, handler callbacks, the player
     * and its listener, the subtitle list and the Glide manager; views are unbound last, before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        playerPosition = 0;
        if(dialogExit != null) dialogExit.dismiss();
        if (uploadFilerequest != null) uploadFilerequest.dispose();
        if (threadGetSub != null) threadGetSub.cancel(true);
        if (nextHandler != null && nextRunnable != null)
            nextHandler.removeCallbacks(nextRunnable);
        if (requestSeason != null) requestSeason.dispose();
        if (requestEpisode != null) requestEpisode.dispose();
        if (progressDialog != null) progressDialog.dismiss();
        isReady = false;
        if (player != null) {
            player.removeListener(eventListener);
            player.release();
        }

        if (requestAddHistory != null) requestAddHistory.dispose();
        if (subtitle != null) subtitle.clear();
        if (subtitleAdapter != null) subtitleAdapter.notifyDataSetChanged();
        stopServiceRecent();
        if (requesManager != null) requesManager.onDestroy();
        if (fadeOutAnimation != null) fadeOutAnimation.cancel();
        if (fadeInAnimation != null) fadeInAnimation.cancel();
        if (asyntaskUnzipSub != null) asyntaskUnzipSub.cancel(true);
        if (downloadFileFromURL != null) downloadFileFromURL.cancel(true);
        if (mPlayerHandler != null) {
            if (playerRunnable != null) {
                mPlayerHandler.removeCallbacks(playerRunnable);
            }
        }
        if (checklink != null) checklink.cancel(true);
        if (unbinder != null) unbinder.unbind();
        if (linkReviewRequest != null) linkReviewRequest.dispose();
        super.onDestroy();
    }

    /**
     * Returning true makes the touch listener report the down event as handled, so the view keeps
     * receiving the move events that become onScroll calls.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Releases the current player and stores the new Intent, so the next initializePlayer builds a
     * fresh player with autoplay on.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        shouldAutoPlay = true;
        clearResumePosition();
        setIntent(intent);
    }

    /**
     * Saves the current position to the recent list on every pause; up to API 23 the player is
     * also released here, since on later APIs onStop does it.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveRecent();
        isbackPlayer = true;
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * Builds a Recent record with the episode context, playerPosition and duration, and hands it
     * to SaveRecentService; review-link playback and id 0 are skipped.
     */
    public void saveRecent(){
        if(!isYoutube) {
            if(mMovieID!=0) {
                Recent recent = new Recent();
                recent.setId(String.valueOf(mMovieID));
                recent.setName(title);
                recent.setYear(year);
                recent.setEpisode_id(String.valueOf(episodeId));
                recent.setEpisodePos(currentEpisode);
                recent.setEpisodeTotalPos(totalEpisode);
                recent.setCurrentSeason(currentSeason);
                recent.setTotalSeason(totalSeason);
                recent.setType(mType);
                recent.setPlayPos(playerPosition);
                recent.setCover(cover);
                recent.setThumbnail(thumb);
                recent.setImdb(imdbId);
                recent.setTvdb_id(tvdb_id);
                recent.setDuration(duration);
                startServiceSaveRecent(recent);
            }
        }

    }

    /**
     * Handles the storage request made by Util.maybeRequestReadExternalStoragePermission in
     * play(): on grant the player is initialized again, and denial closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            finish();
        }
    }

    /**
     * Restarts the three subtitle searches on every resume and reloads the stored position unless
     * the user just changed link. The first resume goes through the interstitial and later ones,
     * after a pause, initialize the player directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        isReady = false;
        sendInfoGetSub();
        if(!changeLink) {
            if(db.isRecent(String.valueOf(mMovieID))) {
                playerPosition =  db.getPlayPos(String.valueOf(mMovieID), String.valueOf(episodeId), mType);
            }
        }
        if (!mVideoIsLoaded) {
            if (!isbackPlayer) {
                loadAdinAds();
            } else {
                initializePlayer();
            }
        }
    }

    /**
     * Receives every move of a drag; e1 is the drag's down event, so a change in its coordinates
     * marks a new gesture. For a new gesture, the current volume and brightness are captured, and
     * an unset window brightness (negative) falls back to the system 0–255 setting, so 128 gives
     * about 0.50.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (lastTouchX != e1.getX() || lastTouchY != e1.getY()) {
            lastTouchX = e1.getX();
            lastTouchY = e1.getY();
            volumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (layoutParams.screenBrightness < 0) {
                brightness = Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 0) / 255f;
            } else {
                brightness = layoutParams.screenBrightness;
            }
            mSwipeAction = SwipeAction.NONE;
            startTimeSeek = 0;
        }

        float x1 = e1.getX();
        float y1 = e1.getY();

        float x2 = e2.getX();
        float y2 = e2.getY();

        int state;

        // The action is chosen on the first move of a gesture and kept for the rest of it, so a
        // drag that starts vertical never turns into a seek.
        if (mSwipeAction == SwipeAction.NONE) {
            // Counts as vertical when |dx| < √3·|dy|, which means more than 30° from horizontal;
            // 40 px across and 30 px down is vertical because 40 < 51.96.
            if (Math.abs(x2 - x1) < Math.sqrt(3) * Math.abs(y2 - y1)) {
                // VERTICAL
                state = y2 > y1 ? SWIPE_TO_BOTTOM : SWIPE_TO_TOP;
            } else {
                // HORIZONTAL
                state = y2 > y1 ? SWIPE_TO_LEFT : SWIPE_TO_RIGHT;
            }

            // Vertical drags on the right half of the screen change volume, on the left half
            // brightness.
            if (state == SWIPE_TO_BOTTOM || state == SWIPE_TO_TOP) {
                // vertical swipes change brightness and volumn
                if (x1 > Utils.getWidthScreen(this) / 2) {
                    // change volume
                    mSwipeAction = SwipeAction.CHANGE_VOLUMN;
                    changeVolumn(y1, y2);
                } else {
                    // change brightness
                    mSwipeAction = SwipeAction.CHANGE_BRIGHTNESS;
                    changeBrightness(y1, y2);
                }
            } else {
                // seeking
                mSwipeAction = SwipeAction.SEEK;
                seek(x1, x2);
            }
        } else if (mSwipeAction == SwipeAction.CHANGE_BRIGHTNESS) {
            changeBrightness(y1, y2);
        } else if (mSwipeAction == SwipeAction.CHANGE_VOLUMN) {
            changeVolumn(y1, y2);
        } else if (mSwipeAction == SwipeAction.SEEK) {
            seek(x1, x2);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * While mVideoIsLoaded is false a tap toggles the full control set; otherwise it toggles only
     * the top bar.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!mVideoIsLoaded) {
            toggleControlsVisibility();
        } else {
            if (toolbar.getVisibility() != View.VISIBLE) toolbar.setVisibility(View.VISIBLE);
            else toolbar.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            // the player is created in onResume
        }
    }

    /**
     * Highlights a view with a hint; with isShow true, dismissing it chains a second hint on the
     * subtitle button, and that chained call with isShow false records the tutorial as shown.
     */
    public void showTut(View view, String mess, boolean isShow) {
        if (!isShow) {
            MoviesPreferences.getInstance().setShowTut(true);
        }

        if (view != null) {
            tapTargetView = TapTargetView.showFor(this,
                    TapTarget.forView(
                            view,
                            "",
                            mess
                    )
                            .drawShadow(true)
                            .textColorInt(Color.WHITE)
                            .outerCircleColor(R.color.color_bottom_ads)
                            .targetCircleColor(R.color.colorAccent)
                            .id(0)
                            .transparentTarget(true),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            view.dismiss(true);
                        }

                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                            super.onTargetDismissed(view, userInitiated);
                            if (isShow) {
                                showTut(imgSub, "If the subtitles don't work, please touch here to change subtitles.", false);
                            }
                        }


                    });
        }
    }

    /**
     * Closes dialogs and the hint so they do not outlive the visible activity; from API 24 the
     * player is released here instead of in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(dialogNotSupportAudio != null) dialogNotSupportAudio.dismiss();
        if(dialogShowQuality != null) dialogShowQuality.dismiss();
        if(tapTargetView != null)  tapTargetView.dismiss(true);
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }


    /**
     * Maps option 0–5 to 10 s, 20 s, 30 s, 1 min, 2 min and 5 min in milliseconds; any other
     * option leaves timeConfig unchanged.
     */
    public void checkTime(int option) {
        if (option == 0) {
            timeConfig = 10 * 1000L;
        }
        if (option == 1) {
            timeConfig = 20 * 1000L;
        }
        if (option == 2) {
            timeConfig = 30 * 1000L;
        }
        if (option == 3) {
            timeConfig = 60 * 1000L;
        }
        if (option == 4) {
            timeConfig = 2 * 60 * 1000L;
        }
        if (option == 5) {
            timeConfig = 5 * 60 * 1000L;
        }
    }

    /**
     * Shows a cached interstitial and marks isShowAdsFirst; the player is not created here in that
     * case, and without a cached ad the player starts at once.
     */
    private void loadAdinAds() {
        if (AdinCube.Interstitial.isReady(this)) {
            isFinishPlayer = false;
            AdinCube.Interstitial.show(this);
            isShowAdsFirst = true;
        } else {
            initializePlayer();
        }
    }

    @Override
    public void onVisibilityChange(int arg0) {

    }

    /**
     * Left and right are handled for every event of those keys, down and up alike, so one press
     * and release steps twice, 20 seconds in all. On key up a pending SEEK is applied, D-pad up
     * and menu open the controls when hidden (closing the delay panel), and the event then goes to
     * super or to the player view's media key handling.
     */
    @SuppressLint("InlinedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            seekToLeft();
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            seekToRight();
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mSwipeAction == SwipeAction.SEEK) {
                if (player != null) {
                    player.seekTo(mSwipeAction.getValue());
                    delayActionAfterSwipe();
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if(vBottom.getVisibility() != View.VISIBLE) {
                    showControls();
                    if (vTimeSub != null) {
                        if (vTimeSub.getVisibility() == View.VISIBLE) {
                            vTimeSub.setVisibility(View.GONE);
                            vActionDelaySub.setVisibility(View.GONE);
                        }
                    }
                    imgPlayPause.requestFocus();
                }

            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
               if(vBottom.getVisibility() != View.VISIBLE) {
                   if (vTimeSub != null) {
                       if (vTimeSub.getVisibility() == View.VISIBLE) {
                           vTimeSub.setVisibility(View.GONE);
                           vActionDelaySub.setVisibility(View.GONE);
                       }
                   }
                   showControls();
               }
            }
        }

        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchMediaKeyEvent(event);
    }

    /**
     * Plays the fade_in animation (stored in fadeOutAnimation) and reveals the controls when it
     * ends, then schedules auto-hide nine seconds later.
     */
    private void showControls() {
        fadeOutAnimation = AnimationUtils.loadAnimation(PlayerActivityVer2.this, R.anim.fade_in);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (vBottom != null) vBottom.setVisibility(View.VISIBLE);
                if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
                if (imgShowDelaySub != null) imgShowDelaySub.setVisibility(View.VISIBLE);
                if (rcEpisode != null) if (mType == 1) rcEpisode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (vBottom != null) vBottom.startAnimation(fadeOutAnimation);
        if (toolbar != null) toolbar.startAnimation(fadeOutAnimation);
        handlerAutoHideControl.postDelayed(hideControlRunnable, 9000);
    }

    /**
     * Same cleanup as onBackPressed, but both branches hide the controls if visible, pause, and
     * always open the exit dialog.
     */
    private void onBackImgBack() {
        if (vLoadingNext.getVisibility() == View.VISIBLE) {
            vLoadingNext.setVisibility(View.GONE);
            if (nextHandler != null && nextRunnable != null)
                nextHandler.removeCallbacks(nextRunnable);
        }
        if (vTimeSub != null) {
            if (vTimeSub.getVisibility() == View.VISIBLE) {
                vTimeSub.setVisibility(View.GONE);
                vActionDelaySub.setVisibility(View.GONE);
            }
        }
        if(Utils.isDirectToTVPlayer(getApplicationContext())) {
            if (vBottom.getVisibility() == View.VISIBLE) {
                hideControls();
                setFullscreen(true);
            }
            if (player != null)
                if (player.getPlayWhenReady()) player.setPlayWhenReady(false);
            showdialogExitPlayer();
        }else {
            if (vBottom.getVisibility() == View.VISIBLE) {
                hideControls();
                setFullscreen(true);
            }
            if (player != null)
                if (player.getPlayWhenReady()) player.setPlayWhenReady(false);
            showdialogExitPlayer();
        }
    }

    /**
     * Offers to resume at playerPosition or start from zero; both buttons lead to play(), which
     * seeks to whichever value is set.
     */
    private void showDialogRecent() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, R.style.ExitPlayer_theme);
        } else {
            builder = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        }

        builder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                play();
            }
        });
        builder.setNegativeButton("Start Over", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                playerPosition = 0;
                play();
            }
        });
        builder.setMessage("Do you want to resume from where you stopped? ("+Utils.formatTime((int)playerPosition)+")");

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The else belongs to the inner check, so nothing happens when vBottom is null; otherwise it
     * hides and goes fullscreen, or shows the controls and toggles the system bars.
     */
    private void showHideControl() {
        if(vBottom!=null) if(vBottom.getVisibility() == View.VISIBLE){
            hideControls();
            setFullscreen(true);
        }else {
            showControls();
            setFullscreen(false);
        }
    }

    /**
     * Fills the horizontal strip; tapping an episode records its number and opens its links with
     * auto-next off.
     */
    private void showListEpisodes(final ArrayList<Episode> episodes) {
        requestManager = Glide.with(PlayerActivityVer2.this);
        rcEpisode.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rcEpisode.setHasFixedSize(true);
        rcEpisode.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.drawable_line_divider), false, false));
        ListEpisodePlayerAdapter listEpisodePlayerAdapter = new ListEpisodePlayerAdapter(episodes, getApplicationContext(), requestManager);
        listEpisodePlayerAdapter.setOnClickEpisodePlayer(new OnClickEpisodePlayer() {
            @Override
            public void onClickEpisode(int position) {

                currentEpisode = episodes.get(position).getEpisode_number();
                intentGetLink(episodes.get(position).getId(),false);
                finish();
            }
        });
        rcEpisode.setAdapter(listEpisodePlayerAdapter);
    }

    /**
     * On finger up a pending SEEK is applied and the overlay reset is scheduled; from Jelly Bean
     * MR2 events go to the gesture detector, and older versions consume them without gestures.
     */
    private void setupTouchView() {
        mTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (mSwipeAction == SwipeAction.SEEK) {
                        if (player != null) {
                            player.seekTo((int) mSwipeAction.getValue());
                        }
                    }
                    delayActionAfterSwipe();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return mGestureDetector.onTouchEvent(motionEvent);
                }
                return true;
            }
        });
    }

    /**
     * Seeks only on release and never on TV-directed devices; with a one-hour duration (3,600,000
     * ms) releasing at 25 seeks to 900,000 ms.
     */
    private void setUpProgress() {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isTv) {
                    seekTo = duration * seekBar.getProgress() / 100;
                    if (player != null) {
                        player.seekTo(seekTo);
                    }
                }
            }
        });
    }

    /**
     * Maps horizontal travel to time at 20 px per second, truncated to whole seconds: a 130 px
     * drag right gives 6 s, so from 60,000 ms the target is 66,000 ms, labelled "01:06" with
     * "[+00:06]". The target is clamped to 0..duration and kept on the SEEK constant until the
     * finger lifts.
     */
    private void seek(float x1, float x2) {
        // Zero means no start position has been captured for this gesture yet.
        if (startTimeSeek == 0) {
            if (player != null) {
                startTimeSeek = player.getCurrentPosition();
            }
        }
        mTimeSeek.setVisibility(View.VISIBLE);
        mTimeSeekTo.setVisibility(View.VISIBLE);
        long duration = (int) ((x2 - x1) / NUMBER_PIXEL_PER_SECOND_SEEK) * 1000;
        long time = startTimeSeek + duration >= 0 ? startTimeSeek + duration : 0;
        if (time > this.duration) {
            time = this.duration;
        }
        mTimeSeekTo.setText(getLabelTime((int) time).replace("+", ""));
        mTimeSeek.setText("[" + getLabelTime((int) duration) + "]");
        mSwipeAction.setValue(time);
    }

    protected boolean hasSubtitles() {
        return subtitleTimedText != null
                && subtitleTimedText.captions != null;
    }

    /**
     * A null caption hides the text view but keeps its space; content is read as HTML so tags in
     * the SRT are rendered.
     */
    public void onTimedText(Caption text) {
        if (text == null) {
            tvSubtitle.setVisibility(View.INVISIBLE);
            return;
        }
        tvSubtitle.setText(Html.fromHtml(text.content));
        tvSubtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Each call moves the target 10 s further back from the position captured at the first step:
     * after two calls timeLeft is -2, the delta is -20,000 ms, and the result is clamped at 0. It
     * runs only while the controls are hidden and play/pause lacks focus, and NullPointerException
     * is swallowed.
     */
    private void seekToLeft() {
        try {
            if(vBottom.getVisibility() != View.VISIBLE && !imgPlayPause.isFocused()) {
                timeLeft -= 1;
                if (startTimeSeek == 0) {
                    if (player != null) {
                        startTimeSeek = player.getCurrentPosition();
                    }
                }
                mTimeSeek.setVisibility(View.VISIBLE);
                mTimeSeekTo.setVisibility(View.VISIBLE);
                long duration = (int) (timeLeft * 10) * 1000;
                long time = startTimeSeek + duration >= 0 ? startTimeSeek + duration : 0;
                if (time > this.duration) {
                    time = this.duration;
                }
                mTimeSeekTo.setText(getLabelTime((int) time).replace("+", ""));
                mTimeSeek.setText("[" + getLabelTime((int) duration) + "]");
                mSwipeAction = SwipeAction.SEEK;
                mSwipeAction.setValue(time);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Mirror of seekToLeft: each call adds 10 s to the captured start, clamped to duration, and
     * stores the target in SEEK until the key is released.
     */
    private void seekToRight() {
        try {
            if(vBottom.getVisibility() != View.VISIBLE && !imgPlayPause.isFocused()) {
                timeRigh += 1;
                if(timeRigh< player.getDuration()) {
                    if (startTimeSeek == 0) {
                        if (player != null) {
                            startTimeSeek = player.getCurrentPosition();
                        }
                    }

                    mTimeSeek.setVisibility(View.VISIBLE);
                    mTimeSeekTo.setVisibility(View.VISIBLE);
                    long duration = (int) (timeRigh * 10) * 1000;
                    long time = startTimeSeek + duration >= 0 ? startTimeSeek + duration : 0;
                    if (time > this.duration) {
                        time = this.duration;
                    }
                    mTimeSeekTo.setText(getLabelTime((int) time).replace("+", ""));
                    mTimeSeek.setText("[" + getLabelTime((int) duration) + "]");
                    mSwipeAction = SwipeAction.SEEK;
                    mSwipeAction.setValue(time);
                }
            }
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Takes the route button's drawable from the MediaRouter theme attributes, tints it white, and
     * gives the button to casty for device discovery.
     */
    private void setUpMediaRouteButton() {
        MediaRouteButton mMediaRouteButton = findViewById(R.id.media_route_button);
        Context castContext = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter);
        TypedArray a = castContext.obtainStyledAttributes(null, android.support.v7.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        Drawable mediaRouteButtonDrawable = a.getDrawable(2);
        a.recycle();

        DrawableCompat.setTint(mediaRouteButtonDrawable, getResources().getColor(R.color.white));

        mMediaRouteButton.setRemoteIndicatorDrawable(mediaRouteButtonDrawable);
        mMediaRouteButton.jumpDrawablesToCurrentState();

        casty.setUpMediaRouteButton(mMediaRouteButton);
    }

    /**
     * Parses the SRT file at the given path on a worker thread, detecting the encoding when none
     * is known, and then starts the display loop. Any exception is dropped silently, in which case
     * no loop starts.
     */
    public class SubtitleAsyncTask extends AsyncTask<Void, Void, Void> {
        private String subtitleURL;

        public SubtitleAsyncTask(String url) {
            this.subtitleURL = url;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!TextUtils.isEmpty(subtitleURL)) {
                try {
                    if (TextUtils.isEmpty(mEncoding)) {
                        mEncoding = Utils.getEncodingCharset(subtitleURL);
                    }
                    FileInputStream fileIs = new FileInputStream(new File(subtitleURL));
                    FormatSRT formatSRT = new FormatSRT();
                    subtitleTimedText = formatSRT.parseFile("", fileIs, mEncoding);
                    fileIs.close();
                    // Posting through the view runs subtitleR on the main thread, from where it
                    // reschedules itself on subtitleDisplayHandler.
                    tvSubtitle.post(subtitleR);
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Polls every 100 ms while a player exists; captions are drawn only while playing and ready.
     * When playback runs with nothing parsed, it disables the loop and shows the error once; it
     * also stops once the player has been released.
     */
    private Runnable subtitleR = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                if (player.getPlaybackState() == ExoPlayer.STATE_READY && player.getPlayWhenReady()) {
                    if (hasSubtitles()) {
                        showSubtitles();
                    } else {
                        subtitlesPlaybackEnabled = false;
                        Toast.makeText(getApplicationContext(), R.string.subtitle_error, Toast.LENGTH_LONG).show();
                    }
                }
                if (subtitlesPlaybackEnabled) {
                    subtitleDisplayHandler.postDelayed(this, 100);
                }
            }
        }
    };

    /**
     * Linear scan each tick over all captions, taking the first whose offset window holds the
     * position; with a 50 ms offset, a 10,000–12,000 ms caption shows from 9,950 to 11,950 ms.
     */
    private void showSubtitles() {
        int currentMilis = (int) player.getCurrentPosition();

        for (Caption text : subtitleTimedText.captions.values()) {
            int start = text.timeStart - TIME_DELAY_DEFAULT;
            int end = text.timeEnd - TIME_DELAY_DEFAULT;

            if ((currentMilis >= start) && (currentMilis <= end)) {
                onTimedText(text);
                return;
            }
        }
        onTimedText(null);
    }

    /**
     * When the delay panel is open, a tap only closes it (and the controls if visible) instead of
     * toggling the controls.
     */
    private void toggleControlsVisibility() {
        if(vTimeSub!=null && vTimeSub.getVisibility() == View.VISIBLE) {
            vTimeSub.setVisibility(View.GONE);
            vActionDelaySub.setVisibility(View.GONE);
            if(vBottom!=null && vBottom.getVisibility()== View.VISIBLE) {
                hideControls();
                setFullscreen(true);
            }
        }else {
            showHideControl();
        }
    }

    /**
     * Decompresses a gzip file into "sub123.srt" in the download path and points urlSubUnzip at
     * it; an IOException is printed and the copy stops.
     */
    public void unzipGZ(File inputZipPath) {

        byte[] buffer = new byte[1024];
        FileOutputStream out = null;

        try {
            GZIPInputStream gzis =
                    new GZIPInputStream(new FileInputStream(inputZipPath));

            File file = new File(MoviesPreferences.getInstance().getDownloadPath() + "sub123.srt");
            urlSubUnzip = file.getAbsolutePath();
            if (!file.exists())
                file.createNewFile();
            out = new FileOutputStream(file);

            int len;
            // Copying stops at the first read that returns 0 or -1.
            while ((len = gzis.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            gzis.close();
            out.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Downloads the chosen subtitle archive on the thread pool and hands the saved file to
     * UnZipTask.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // For OpenSubtitles links the session from getSubOpenSub is ended first with its
            // stored token; failures there are printed and the download continues.
            if (f_url[0].contains("opensubtitles")) {
                try {
                    // Log out of the XML-RPC session
                    XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
                    config.setServerURL(new URL(tinDB.getStringWithDefaultValue("base_url_opensubtitles", "http://api.opensubtitles.org/xml-rpc")));

                    XmlRpcClient client = new XmlRpcClient();
                    client.setConfig(config);

                    Map<String, Object> result = (Map<String, Object>) client.execute("LogOut",
                            new Object[]{tinDB.getString("token_user_default")});

                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (XmlRpcException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            int count;
            // Defaults to the Download folder of external storage unless a download path
            // preference is set, and creates it when missing.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Download/";
            try {
                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getDownloadPath()))
                    path = MoviesPreferences.getInstance().getDownloadPath();

                File outDir = new File(path);
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }
                URL url = new URL(f_url[0]);
                // Open a connection to that URL.
                HttpURLConnection ucon = (HttpURLConnection) url.openConnection();

                // The same file name is reused for every download, and an older file is deleted
                // before writing.
                File file = new File(path + "downloadfile");
                if (file.exists())
                    file.delete();
                FileOutputStream fos = new FileOutputStream(file);
                InputStream is = ucon.getInputStream();
                /*
                  Read bytes to the Buffer until there is nothing more to read(-1).
                 */
                final int bufsize = 4 * 1024;
                byte[] baf = new byte[bufsize];
                while ((count = is.read(baf)) != -1) {
                    fos.write(baf, 0, count);
                }
                fos.close();
                is.close();

                // Any failure during the download returns null, which onPostExecute reports as a
                // failed download.
                return file.getAbsolutePath();
            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread; the archive is extracted into the preferred download path.
            if (!TextUtils.isEmpty(file_url)) {
                unZipTask = new UnZipTask();
                String pathUnzip = MoviesPreferences.getInstance().getDownloadPath();

                unZipTask.execute(file_url, pathUnzip);
            }else {
                Toast.makeText(getApplicationContext(), "Download subtitle failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Extracts the downloaded archive and starts parsing. Only entries ending in ".srt" are
     * written, each under the fixed name "sub123.srt", so an archive with several of them keeps
     * the last. Any exception, including a failed folder creation, returns false.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

        @SuppressWarnings("rawtypes")
        @Override
        protected Boolean doInBackground(String... params) {
            String filePath = params[0];
            String destinationPath = params[1];

            File archive = new File(filePath);
            try {
                ZipFile zipfile = new ZipFile(archive);
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }
            } catch (Exception e) {

                return false;
            }

            return true;
        }

        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {

            // Directory entries are only created; their contents come as separate entries.
            if (entry.isDirectory()) {
                createDir(new File(outputDir, entry.getName()));
                return;
            }

            File outputFile = new File(outputDir, entry.getName());
            if (outputFile.getName().endsWith(".srt")) {
                outputFile = new File(outputDir, "sub123.srt");
                if (!outputFile.getParentFile().exists()) {

                    createDir(outputFile.getParentFile());
                }
                urlSubUnzip = outputFile.getAbsolutePath();

                BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
                try {
                    CopyStream(inputStream, outputStream);
                } finally {
                    outputStream.close();
                    inputStream.close();
                }
            }
        }

        /**
         * Throws when the folder cannot be made, which the surrounding task turns into a false
         * result.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }

        /**
         * On success with a known path, a new SubtitleAsyncTask replaces the parsed captions;
         * otherwise an unzip error toast is shown.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            //give message depending on result of background task
            if (result) {
                if (!TextUtils.isEmpty(urlSubUnzip)) {
                    Toast.makeText(getApplicationContext(),
                            "Download sub success", Toast.LENGTH_SHORT).show();
                    mTaskParserSubtitle = new SubtitleAsyncTask(urlSubUnzip);
                    mTaskParserSubtitle.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Unzip sub error", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "Unzip sub error", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Asks for storage read and write with request code 456; on grant, and only when external
     * storage is present, any running download is cancelled and a new one starts for urlSub.
     * Denial shows a warning.
     */
    public void requestPermission() {
        AndPermission.with(this)
                .requestCode(456)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @android.support.annotation.NonNull List<String> grantPermissions) {
                        if (requestCode == 456 && Utils.isSDCardPresent()) {
                            if (downloadFileFromURL != null) downloadFileFromURL.cancel(true);
                            downloadFileFromURL = new DownloadFileFromURL();
                            downloadFileFromURL.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlSub);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @android.support.annotation.NonNull List<String> deniedPermissions) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.warning_permission_data), Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    private int percent;

    /**
     * Starts three concurrent searches (OpenSubtitles in two languages, plus Subscene) that all
     * append to the shared subtitle list.
     */
    private void sendInfoGetSub() {
        getSubOpenSub(1);
        getSubOpenSub(2);
        getSubTitle();
    }

    /**
     * Runs every second while a player exists, updating the time label and the played and buffered
     * percentages; position 30,000 of 120,000 ms gives 25. STATE_ENDED removes it, and once the
     * player is null it stops rescheduling.
     */
    Runnable playerRunnable = new Runnable() {
        @Override
        public void run() {
            if(player!=null) {
                playerPosition = player.getCurrentPosition();

                tvCurrentPlay.setText(Utils.formatTime((int)playerPosition));
                percent = (int) (((float)playerPosition / duration) * 100);
                int b = (int) (((float)player.getBufferedPosition()/ duration) * 100);
                sbProgress.setProgress(percent);

                sbProgress.setSecondaryProgress(b);
                if(mPlayerHandler!=null) {
                    mPlayerHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Posted by showControls to hide the controls after nine seconds.
     */
    private Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Created during construction on the main thread, so its callbacks run there.
     */
    private Handler mPlayerHandler = new Handler();

    /**
     * Requires a player and a non-empty URL. If storage permission must be requested for a local
     * file it returns, and onRequestPermissionsResult later calls initializePlayer again.
     */
    private void play() {
        try {
            if (player != null && !TextUtils.isEmpty(mUrl)) {
                Uri uri = Uri.parse(mUrl);
                String extension = getExtension(mUrl);

                if (Util.maybeRequestReadExternalStoragePermission(this, uri)) {
                    return;
                }

                MediaSource mediaSource = buildMediaSource(uri, extension);
                // The seek comes before prepare, and prepare's resetPosition false keeps it, so
                // playback starts at playerPosition.
                player.seekTo(playerPosition);
                player.prepare(mediaSource, false, false);
                // A known SRT path is parsed again with each new source, so subtitles follow link
                // changes.
                if(!TextUtils.isEmpty(urlSubUnzip)) {
                    mTaskParserSubtitle = new SubtitleAsyncTask(urlSubUnzip);
                    mTaskParserSubtitle.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                needRetrySource = false;
                updateButtonVisibilities();
            }
        } catch (NullPointerException e) {
        }

    }

    /**
     * Counts down one second per run: after the first run the text reads "Next in 9s", and on the
     * run after it shows 0 the next episode is fetched, about ten seconds after the episode ended.
     */
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (TIME_NEXT_EPISODE > 0) {
                TIME_NEXT_EPISODE -= 1;
                tvTimeNext.setText("Next in " + TIME_NEXT_EPISODE + "s");
                nextHandler.postDelayed(this, 1000);
            } else {
                checkSeasonAndEpisode(true);
            }
        }
    };

    /**
     * Asks before leaving. OK counts exits in "cout_show_ads_player_back": from 0 and 1 it
     * increments and finishes, and at 2 it resets to 0 and shows the interstitial if cached
     * (finishing through onAdHidden), otherwise it finishes. Cancel closes the dialog and resumes
     * playback.
     */
    public void showdialogExitPlayer() {
        View view = inflater.inflate(R.layout.dialog_exit_app, null);
        AnyTextView tvYes = view.findViewById(R.id.tvYes);
        AnyTextView tvNo = view.findViewById(R.id.tvNo);
        ((AnyTextView)view.findViewById(R.id.tvTitle)).setText("Do you want to exit player ?");
        tvYes.setText("OK");
        tvNo.setText("CANCEL");
        dialogExit = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int coutShowAds = tinDB.getIntWithDefaultValute("cout_show_ads_player_back", 0);
                if (coutShowAds == 2) {
                    tinDB.putInt("cout_show_ads_player_back", 0);
                    isFinishPlayer = true;
                    if (AdinCube.Interstitial.isReady(PlayerActivityVer2.this)) {
                        AdinCube.Interstitial.show(PlayerActivityVer2.this);
                    } else {
                        finish();
                    }
                } else {
                    tinDB.putInt("cout_show_ads_player_back", coutShowAds + 1); // increase count
                    finish();
                }

            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExit.dismiss();
                if(player!=null) {
                    if(!player.getPlayWhenReady()) player.setPlayWhenReady(true);
                }
            }
        });
        dialogExit.show();
    }

    private void updateButtonVisibilities() {
        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

    }

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Below API 18 no manager is built and the player runs without DRM; license requests go
     * through an unmetered HTTP factory carrying the cookie.
     */
    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManager(
            UUID uuid, String licenseUrl, Map<String, String> keyRequestProperties) throws UnsupportedDrmException {
        if (Util.SDK_INT < 18) {
            return null;
        }
        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(false),
                        keyRequestProperties);
        return new DefaultDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null,
                mainHandler, null);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((TeaMovieApplication) getApplication())
                .buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null, cookie);
    }

    /**
     * Saves playWhenReady into shouldAutoPlay before releasing, and clears player and
     * trackSelector so the next initializePlayer builds new ones.
     */
    private void releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Player callbacks on the main thread that drive the loading spinner, icons, progress loop,
     * end-of-content actions and error handling.
     */
    ExoPlayer.EventListener eventListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        // Unsupported video only shows a toast; unsupported audio offers the external player
        // configured in TinDB.
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            updateButtonVisibilities();

            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showDialogNotSupportAudio();
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        // Buffering and idle show the spinner; READY hides it, reads the duration and, the first
        // time, starts the progress loop and hides the controls. ENDED marks the button for
        // replay, saves the position, marks the content watched locally and remotely, then shows
        // the controls and either starts the next-episode countdown (series) or lets the screen
        // turn off (movie).
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if(playbackState == ExoPlayer.STATE_BUFFERING) {
                loading.setVisibility(View.VISIBLE);
                imgPlayPause.setTag("");
            }
            if(playbackState == ExoPlayer.STATE_IDLE) {
                loading.setVisibility(View.VISIBLE);
                imgPlayPause.setTag("");
            }
            if(playbackState == ExoPlayer.STATE_READY) {
                imgPlayPause.setTag("");
                loading.setVisibility(View.GONE);
                setTotalTime();
                duration = player.getDuration();
                if(!isReady) {
                    mPlayerHandler.post(playerRunnable);
                    hideControls();
                    isReady = true;
                }
            }

            // Keeps the play/pause icon in line with playWhenReady on every state change; at ENDED
            // it is replaced by the replay icon just below.
            imgPlayPause.setImageResource(player.getPlayWhenReady()
                    ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);
            if (playbackState == ExoPlayer.STATE_ENDED) {
                isReady = false;
                loading.setVisibility(View.GONE);
                imgPlayPause.setTag("REPLAY");
                imgPlayPause.setImageResource(R.drawable.ic_replay_white_36dp);
                saveRecent();
                if(mType == 0) {
                    addWatchedDatabase();
                    addHistoryMovies();
                }else {
                    db.addWatchedEpisode(String.valueOf(mMovieID), mType, currentSeason, currentEpisode);
                    addHistoryEpisode(currentEpisode);
                }
                showControls();
                mPlayerHandler.removeCallbacks(playerRunnable);
                if (mType == 1) {
                    vLoadingNext.setVisibility(View.VISIBLE);
                    tvTimeNext.requestFocus();
                    tvTimeNext.setText("Next in " + TIME_NEXT_EPISODE + "s");
                    nextHandler = new Handler();
                    nextHandler.post(nextRunnable);

                } else {
                    vRoot.setKeepScreenOn(false);
                }
            }
            updateButtonVisibilities();
        }

        // Decoder initialization failures become a specific message: a failed decoder query, a
        // missing secure decoder, a missing decoder for the MIME type, or a named decoder that
        // could not start. Source failures mark the link as bad and set the exit-ad counter to 1.
        // A live stream that fell behind is re-initialized from the live edge; other errors show
        // the controls.
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            String errorString = null;
            int errorType = e.type;
            if(errorType == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.decoderName);
                    }
                }
            } else if(e.type == ExoPlaybackException.TYPE_SOURCE) {
                isLinkError = true;
                showToast("Link not ready, please choose another link");
                tinDB.putInt("cout_show_ads_player_back", 1);
            }
            if (errorString != null) {
                showToast(errorString);
            }

            if (!Utils.isNetworkAvaiable(getApplicationContext())) {
                showToast(R.string.network_error);
            }
            // Makes the next initializePlayer prepare the source again on the existing player.
            needRetrySource = true;
            if (isBehindLiveWindow(e)) {
                clearResumePosition();
                initializePlayer();
            } else {
                updateButtonVisibilities();
                showControls();
            }
        }

        @Override
        public void onPositionDiscontinuity() {
            if (needRetrySource) {
            } else {
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };

    /**
     * The IllegalStateException that startService can throw, for example when the app may not
     * start services from the background, is swallowed and the entry is not saved.
     */
    private void startServiceSaveRecent(Recent r) {
        try {
            Intent intent = new Intent(this, SaveRecentService.class);
            intent.putExtra("recent", r);
            getApplicationContext().startService(intent);
        } catch (IllegalStateException e) {

        }
    }

    private void stopServiceGetSub() {
        stopService(new Intent(this, GetSubService.class));
    }

    private void stopServiceRecent() {
        stopService(new Intent(this, SaveRecentService.class));
    }

    /**
     * Runs only when a fallback player package is configured in TinDB. Yes downloads its installer
     * (always on TV-directed devices, elsewhere when a link is configured) or opens its store page
     * through Utils.openGp when it is missing; when installed, the current URL and title are sent
     * to that package and this activity finishes.
     */
    private void showDialogNotSupportAudio() {
        final String package_not_support_audio =
                tinDB.getString("package_not_support_audio");
        final String link_not_support_audio = tinDB.getString("link_not_audio");
        if(!TextUtils.isEmpty(package_not_support_audio)) {
            dialogNotSupportAudio = new MaterialDialog.Builder(this)
                    .content(tinDB.getString("content_not_support_audio"))
                    .theme(Theme.DARK)
                    .canceledOnTouchOutside(false)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.cancel)
                    .typeface(getString(R.string.typeface_primary), getString(R.string.typeface_primary))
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
                              if(!Utils.isPackageInstalled(package_not_support_audio, getApplicationContext())) {
                                  if(Utils.isDirectToTVPlayer(getApplicationContext())) {
                                      downloadApk(link_not_support_audio);
                                  }else if (!TextUtils.isEmpty(link_not_support_audio)){
                                      downloadApk(link_not_support_audio);
                                  } else {
                                      Utils.openGp(getApplicationContext(), package_not_support_audio);
                                  }
                              }else {
                                  if(!TextUtils.isEmpty(mUrl)) {
                                      Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                                      vlcIntent.setDataAndType(Uri.parse(mUrl), "video/mp4");
                                      vlcIntent.setPackage(package_not_support_audio);
                                      vlcIntent.putExtra(Intent.EXTRA_TITLE, title);
                                      startActivity(vlcIntent);
                                      finish();
                                  }
                              }
                          }
                      })
                    .build();
            if(!dialogNotSupportAudio.isShowing()) {
                dialogNotSupportAudio.show();
            }
        }

    }

    /**
     * Current gesture mode; null until the first onScroll sets NONE, after which the first move of
     * each gesture picks an action.
     */
    private SwipeAction mSwipeAction;
    /**
     * Horizontal pixels per second of seek: 20 px moves one second.
     */
    final int NUMBER_PIXEL_PER_SECOND_SEEK = 20;

    private Handler mHideAfterSwipeAction = new Handler();

    /**
     * Resets gesture state and hides the swipe feedback views; the seek counters restart from zero
     * so the next gesture captures a fresh start position.
     */
    private Runnable mRunnableHideAfterSwipeAction = new Runnable() {
        @Override
        public void run() {
            mSwipeAction = SwipeAction.NONE;
            startTimeSeek = 0;
            timeLeft = 0; timeRigh = 0;
            if (mContainerVerticalProgress != null)
            mContainerVerticalProgress.setVisibility(View.GONE);
            if (mLabelActionSwipe != null)
            mLabelActionSwipe.setVisibility(View.GONE);
            if (mTimeSeek != null)
            mTimeSeek.setVisibility(View.GONE);
            if (mTimeSeekTo != null)
            mTimeSeekTo.setVisibility(View.GONE);
        }
    };

    /**
     * Enum constants are single shared instances, so the value set on SEEK is the same object the
     * touch and key handlers read when the gesture ends.
     */
    private enum SwipeAction {
        CHANGE_BRIGHTNESS,
        CHANGE_VOLUMN,
        SEEK,
        NONE;

        long value;

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
    /**
     * Position captured at the start of a seek gesture; 0 means not yet captured, so at position 0
     * it is read again on each move.
     */
    private long startTimeSeek = 0L;

    private final int MIN_PIXEL_TRIGGER = 30;
    /**
     * Down coordinates of the last gesture seen; a new gesture that starts at exactly the same
     * point is treated as the old one and keeps its action.
     */
    private float lastTouchX = -1.0f;
    private float lastTouchY = -1.0f;
}
