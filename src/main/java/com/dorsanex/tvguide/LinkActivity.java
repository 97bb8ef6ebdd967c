/*
 * Finds playable video links for one movie or episode and lets the user play, cast, download or
 * copy them. loadData reads the title and episode from the launching Intent and posts a get-link
 * request on GlobalBus; answers arrive through getMessage and parseDataReact. Embed pages are
 * queued either in embedListGetWeb, which a small pool of GetLinkPlay webviews works through, or
 * in embedListGetCode, which GetLinkEstreamTask works through on executorEstream. Size checks come
 * back through handleMessage, and each finished Video goes through addLink into mLinks, which
 * backs the rcLink list. A one-second ticker ends the search after TIME_OUT seconds, and
 * clearData, which onStop also calls, tears down the webviews, executors and queues.
 */
package com.dorsanex.tvguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.BannerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.amnix.adblockwebview.ui.GetLinkCallback;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.LinkVideoAdapter;
import com.dorsanex.tvguide.adapter.OptionAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnClickLinkCallback;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.download_pr.DownloadManager;
import com.dorsanex.tvguide.download_pr.DownloadService;
import com.dorsanex.tvguide.download_pr.ui.DownloadListActivity;
import com.dorsanex.tvguide.model.MediaData;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.playerv2.PlayerActivityVer2;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.react.Events;
import com.dorsanex.tvguide.react.GlobalBus;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.dorsanex.tvguide.task.GetFileSizeTask;
import com.dorsanex.tvguide.task.GetLinkEstreamTask;
import com.dorsanex.tvguide.task.GetLinkOpenload;
import com.dorsanex.tvguide.widget.BusProvider;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.casty.Casty;

/**
 * Implements Handler.Callback so that GetFileSizeTask, GetLinkEstreamTask and the search tasks can
 * post results to this activity through new Handler(this). Implements OnClickLinkCallback so that
 * a link row can open the option dialog.
 */
public class LinkActivity extends BaseActivity implements Handler.Callback, OnClickLinkCallback {

    /**
     * Static, so the update dialog, the install dialog and playWithTplayer can all replace it.
     * Each new download assigns a fresh DownloadApkTask bound to onDownloadApkState.
     */
    public static DownloadApkTask downloadApk;
    /**
     * Given to the cartoon link webviews so that they refer to this activity through a weak
     * reference. Created once in initView and cleared in clearData.
     */
    private WeakReference<Activity> activityWeakReference;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    private Casty casty;
    /**
     * Handles for the two check-in calls. checkIndelete runs first, and its result, success or
     * failure, starts checkIn. Both are disposed in onDestroy.
     */
    private Disposable checkIn;
    private Disposable checkIndelete;
    /**
     * Cast pre-check task. checkLinkCast reassigns it on every redirect hop.
     */
    private AsyncTask<String, Void, Video> checkLinkcast;
    private String cover;
    private int currentEpisode;
    private int currentSeason;
    /**
     * FIFO queue of embeds resolved without a webview by GetLinkEstreamTask. getLinkNotwebview
     * drains it from the front. clearData sets it to null, so code that adds to it later checks
     * for null first.
     */
    private ArrayList<Video> embedListGetCode;
    /**
     * FIFO queue of embed pages waiting for a free GetLinkPlay slot. getLinksFirst and
     * getWhenSuccess take entries from index 0, and the handler for one search task inserts its
     * entry at index 0 to move it ahead of the rest.
     */
    private ArrayList<Video> embedListGetWeb;
    private long episodeId;
    /**
     * Runs GetFileSizeTask jobs, whose results return through handleMessage. clearData shuts it
     * down with shutdownNow.
     */
    private ThreadPoolExecutor executor;
    /**
     * Runs GetLinkEstreamTask jobs. Built like executor, but it uses KEEP_ALIVE_TIME instead of a
     * fixed 90 seconds.
     */
    private ThreadPoolExecutor executorEstream;
    private Disposable getDataRealDebrid;
    private Disposable getDirectPremiumize;
    private GetLinkOpenload getLinkOpenload;
    private Disposable getTokenRealDebrid;
    private Gson gson;
    private String imdbid;
    private LinkVideoAdapter linkVideoAdapter;
    private ArrayList<GetLinkPlayFromCartoon> listGetLinkFromCartoon;
    /**
     * Fixed pool of MAX_WV webview slots, indexed 0 to MAX_WV-1, with the slot index passed back
     * in callbacks. A slot whose isLoadSuccess is true is taken as free for the next embed.
     */
    private ArrayList<GetLinkPlay> listWebview;
    @BindView(R.id.loading)
    ProgressBar loading;
    private DownloadManager mDownloadManager;
    /**
     * The links shown on screen, shared with linkVideoAdapter and passed whole to the player and
     * subtitle screens as listLink. addLink re-sorts it with Constants.SORT.getListIndex after
     * each insert.
     */
    private ArrayList<Video> mLinks;
    private int mMovieID;
    /**
     * The raw "year" extra. mYear keeps only the text before its first hyphen, and the player and
     * subtitle intents receive this full value.
     */
    private String mTimeCreateMovies;
    /**
     * The title as sent on the bus, with every & replaced and accents removed. It is also used as
     * the analytics label when Play is chosen.
     */
    String mTitle;
    private String mUrlVideo;
    private String mYear;
    private OptionAdapter optionAdapter;
    /**
     * Labels shown in the option dialog. showDialogOption rebuilds it, and the cast connect and
     * disconnect listeners edit the cast entries in place.
     */
    ArrayList<String> optionsList;
    /**
     * Progress dialog shown while getLinkOpenload resolves an embed. It is dismissed on success
     * and in onDestroy.
     */
    private ProgressDialog prGetLinkOpenload;
    private ProgressDialog progressDialog;
    @BindView(R.id.rcLink)
    ListView rcLink;
    private Disposable requestLinkDirect;
    private Disposable requestReport;
    private MaterialDialog showDialogGetLinkError;
    private MaterialDialog showDialogInstallPlayer;
    private MaterialDialog showdialogOption;
    private MaterialDialog showdialogWarning;
    private String thumb;
    /**
     * One-second ticker built in loadData. It reposts itself until isTimeout is set.
     */
    private Runnable timeoutRunable;
    private TinDB tinDB;
    private String title;
    private int totalEpisode;
    private int totalSeason;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    private long tvdb_id;
    /**
     * 0 means movie and any other value means a TV episode. This selects the request kind, the
     * check-in body, the file name and the size-to-quality thresholds.
     */
    private int type;
    private Handler timeoutHandler = new Handler();
    /**
     * Once true, the ticker stops rescheduling itself and getLinkCartoon ignores late results.
     */
    private boolean isTimeout = false;
    /**
     * Limit in ticks of the one-second timeoutRunable, so 90 ticks is about 90 seconds of
     * searching.
     */
    private int TIME_OUT = 90;
    /**
     * Tick count since loadData. initView resets it to 0.
     */
    private int time = 0;
    private AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
    private String TAG = getClass().getSimpleName();
    /**
     * Size of the webview pool. It is raised to 5 in initView when the parallel setting is on, and
     * this must happen before createListWebview reads it.
     */
    private int MAX_WV = 3;
    /**
     * Idle time in seconds for executorEstream's extra threads.
     */
    private long KEEP_ALIVE_TIME = 60L;
    /**
     * From the "auto_next" extra. While true, parseDataReact opens the player by itself once
     * enough links have arrived, then clears the flag so this happens only once.
     */
    private boolean autoNext = false;
    /**
     * Receives progress from DownloadApkTask for the player package. A successful download starts
     * the package installer and closes this screen.
     */
    private OnDownloadApkState onDownloadApkState = new OnDownloadApkState() {
        @Override
        public void onDownloadError() {
            Toast.makeText(LinkActivity.this.getApplicationContext(), LinkActivity.this.getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            // The dialog may never have been created if the activity was already finishing when
            // the download started.
            if (LinkActivity.this.progressDialog != null && !LinkActivity.this.isFinishing()) {
                LinkActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        public void onDownloadStart() {
            if (!LinkActivity.this.isFinishing()) {
                LinkActivity.this.progressDialog = new ProgressDialog(LinkActivity.this, R.style.ProgressDialog);
                // On API levels below 21 the dialog window gets a transparent background.
                if (Build.VERSION.SDK_INT < 21) {
                    LinkActivity.this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Both formats are set to null so that only the message shows with the
                // indeterminate bar.
                LinkActivity.this.progressDialog.setProgressNumberFormat(null);
                LinkActivity.this.progressDialog.setProgressPercentFormat(null);
                LinkActivity.this.progressDialog.setMessage(LinkActivity.this.getString(R.string.downloading));
                LinkActivity.this.progressDialog.setProgressStyle(1);
                LinkActivity.this.progressDialog.setIndeterminate(true);
                // Not cancelable, so the user cannot dismiss it while the APK is still
                // downloading.
                LinkActivity.this.progressDialog.setCancelable(false);
                LinkActivity.this.progressDialog.show();
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            if (LinkActivity.this.progressDialog != null && !LinkActivity.this.isFinishing()) {
                LinkActivity.this.progressDialog.dismiss();
            }
            // A null file means nothing was saved, and the dialog is simply closed.
            if (file != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT < 21) {
                    // Below API 21 the intent is pinned to the platform package installer activity
                    // by class name.
                    intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setFlags replaces the read-permission flag added on the line above, leaving only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LinkActivity.this.startActivity(intent);
                // The screen closes right after handing the APK to the installer.
                LinkActivity.this.finish();
            }
        }
    };

    /**
     * Callback from OptionAdapter that reports the tapped row's index and label. showDialogOption
     * turns the label into a doAction call.
     */
    public interface OnClickOption {
        void onClickOption(int position, String option);
    }

    /**
     * Can be called from any thread. The insert, the re-sort and the adapter refresh are all
     * posted to the UI thread, so the list and its adapter change together there. The synchronized
     * block only covers posting the runnable. Once mLinks is null, the link is dropped.
     */
    private void addLink(final Video video) {
        if (this.mLinks != null) {
            synchronized (this.mLinks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinkActivity.this.mLinks.add(video);
                        Constants.SORT.getListIndex(LinkActivity.this.mLinks);
                        if (LinkActivity.this.linkVideoAdapter != null) {
                            LinkActivity.this.linkVideoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the check-in body from a Recent entry. Type 0 sends a "movie" object with imdb and
     * tmdb ids. Any other type sends "show" ids, which also carry the tvdb id, plus an "episode"
     * object with number and season. The body is then passed to checkIndelete, which clears the
     * previous check-in before posting this one.
     */
    private void addWatchlist(Recent recent, Context context) {
        if (recent != null) {
            JsonObject checkinBody = new JsonObject();
            if (recent.getType() == 0) {
                JsonObject movie = new JsonObject();
                JsonObject ids = new JsonObject();
                ids.addProperty("imdb", recent.getImdbId());
                ids.addProperty("tmdb", recent.getId());
                movie.add("ids", ids);
                checkinBody.add("movie", movie);
                checkinBody.addProperty("app_version", "TeaTV 9.9.3r");
                checkinBody.addProperty("message", "I'm watching " + recent.getName());
            } else {
                JsonObject show = new JsonObject();
                JsonObject episode = new JsonObject();
                JsonObject ids = new JsonObject();
                ids.addProperty("imdb", recent.getImdbId());
                ids.addProperty("tmdb", recent.getId());
                ids.addProperty("tvdb", Long.valueOf(recent.getTvdb_id()));
                episode.addProperty("number", Integer.valueOf(recent.getEpisodePos()));
                episode.addProperty("season", Integer.valueOf(recent.getCurrentSeason()));
                show.add("ids", ids);
                checkinBody.add("episode", episode);
                checkinBody.add("show", show);
                checkinBody.addProperty("app_version", "TeaTV 9.9.3r");
                checkinBody.addProperty("message", "I'm watching " + recent.getName());
            }
            checkIndelete(checkinBody);
        }
    }

    /**
     * Runs the checks in a fixed order. If the watch-recent flag is set, it goes to
     * showDialogRecent. Otherwise, on mobile data with the warning enabled, it shows the data
     * warning. Otherwise a non-empty url is played. An empty url with neither flag set does
     * nothing.
     */
    private void callPlayerAction(String url, String cookie) {
        if (MoviesPreferences.getInstance().isWatchRecent()) {
            showDialogRecent(url, cookie);
        } else if (Utils.is3gAvaiable(getApplicationContext()) && MoviesPreferences.getInstance().isWarningData()) {
            showDialogWarning(url, this.title, false, cookie);
        } else if (!TextUtils.isEmpty(url)) {
            // The external player is used only when it is both chosen and still installed.
            // Otherwise the choice is reset and the built-in player is used.
            if (MoviesPreferences.getInstance().isPlayerExtend() && Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this)) {
                MediaData mediaData = new MediaData();
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                // Resume position comes from the database only when this title is in the recent
                // list, and is 0 otherwise.
                long playPos = databaseHelper.isRecent(String.valueOf(this.mMovieID)) ? databaseHelper.getPlayPos(String.valueOf(this.mMovieID), String.valueOf(this.episodeId), this.type) : 0L;
                try {
                    mediaData.setmMovieID(this.mMovieID);
                    mediaData.setUrl(url);
                    mediaData.setListLink(this.mLinks);
                    mediaData.setOriginUrl(url);
                    mediaData.setSub("");
                    mediaData.setTitle(this.title);
                    mediaData.setYear(this.mYear);
                    mediaData.setType(this.type);
                    mediaData.setCookie(cookie);
                    mediaData.setEpisodePos(this.currentEpisode);
                    mediaData.setImdbid(this.imdbid);
                    mediaData.setTvdb_id(this.tvdb_id);
                    mediaData.setEpiosdeId(this.episodeId);
                    mediaData.setSeasonPos(this.currentSeason);
                    mediaData.setSeasonTotal(this.totalSeason);
                    mediaData.setEpisodeTotal(this.totalEpisode);
                    mediaData.setCover(this.cover);
                    mediaData.setThumb(this.thumb);
                    mediaData.setCurrentPosPlay(playPos);
                    // The full MediaData, including the link list, is saved as JSON to data.txt
                    // before the external package is launched with the bare url.
                    Utils.generateNoteOnSD("data.txt", this.gson.toJson(mediaData));
                    Utils.callPackageName(this, MoviesPreferences.getInstance().getPackageNamePlayer(), "video/mp4", url);
                } catch (IllegalArgumentException ignored) {
                }
            } else {
                // Clears the external-player choice so later plays also go to the built-in player
                // until the user chooses again.
                MoviesPreferences.getInstance().setPlayerExtend(false);
                intentPlayer(url, cookie, url);
            }
        }
    }

    /**
     * Sends a "No links" report for the current title, season and episode with the user's email,
     * country, Android release and app version. The screen finishes when the call succeeds or
     * fails.
     */
    private void callReport(String email) {
        String versionName;
        try {
            // If the app's own package cannot be found, an empty version name is sent.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        String androidVersion = Build.VERSION.RELEASE;
        this.requestReport = TeaMoviesApi.reportDoc(this.title, this.mYear, String.valueOf(this.currentSeason), String.valueOf(this.currentEpisode), "No links", MoviesPreferences.getInstance().getCountry(), email, "Android " + androidVersion, versionName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                LinkActivity.this.finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LinkActivity.this.finish();
            }
        });
    }

    /**
     * Builds the same field layout as getLinkPlay but with the awesome_cancel prefix and no
     * cookie, to stop the search for this title. It is posted on GlobalBus, which this activity
     * also listens on, so getMessage skips messages containing awesome_cancel.
     */
    private void cancelReactLink() {
        String videoType = this.type == 0 ? "movie" : "tv";
        this.mTitle = this.title;
        if (!TextUtils.isEmpty(this.mTitle)) {
            if (this.mTitle.contains("&")) {
                // The message is an &-separated query, so an & in the title would split it into a
                // false field. For example, "A & B" is sent as "A _fuk_ B".
                this.mTitle = this.mTitle.replaceAll("&", "_fuk_");
            }
            this.mTitle = Utils.unAccent(this.mTitle);
        }
        boolean hasRealDebrid = !TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken());
        String cancelRequest = "awesome_canceltype=" + videoType + "&title=" + this.mTitle + "&year=" + this.mYear + "&season=" + this.currentSeason
                + "&episode=" + this.currentEpisode + "&realdebrid=" + hasRealDebrid;
        Log.e("info", "infomovie movie = " + cancelRequest);
        Events.ActivityActivityMessage activityActivityMessage = new Events.ActivityActivityMessage(cancelRequest);
        GlobalBus.getBus().post(activityActivityMessage);
    }

    /**
     * Posts the check-in. Both the response and any error are discarded.
     */
    private void checkIn(JsonObject checkinBody) {
        this.checkIn = TeaMoviesApi.checkIn(checkinBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Deletes the current check-in first, then always posts the new one, whether the delete
     * succeeded or failed.
     */
    private void checkIndelete(final JsonObject checkinBody) {
        this.checkIndelete = TeaMoviesApi.deleteCheckin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                LinkActivity.this.checkIn(checkinBody);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LinkActivity.this.checkIn(checkinBody);
            }
        });
    }

    /**
     * Utils.checkErrorCode reports its result through the Video's quality field. "done" casts the
     * returned URL, "redirect" repeats the check on the new URL, and "error" still casts the
     * original url but shows a link-error toast. A null result, or any other value, casts nothing.
     */
    private void checkLinkCast(final String url) {
        this.checkLinkcast = new AsyncTask<String, Void, Video>() {
            @Override
            protected Video doInBackground(String... urls) {
                return Utils.checkErrorCode(urls[0]);
            }

            @Override
            protected void onPostExecute(Video video) {
                super.onPostExecute(video);
                if (video != null) {
                    if (video.getQuality().equals("done")) {
                        String castUrl = video.getUrl();
                        LinkActivity.this.casty.getPlayer().loadMediaAndPlay(LinkActivity.this.createSampleMediaData(castUrl));
                    } else if (video.getQuality().equals("redirect")) {
                        String redirectUrl = video.getUrl();
                        LinkActivity.this.checkLinkCast(redirectUrl);
                    } else if (video.getQuality().equals("error")) {
                        LinkActivity.this.casty.getPlayer().loadMediaAndPlay(LinkActivity.this.createSampleMediaData(url));
                        Toast.makeText(LinkActivity.this.getApplicationContext(), LinkActivity.this.getString(R.string.link_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Runs on the shared AsyncTask pool so that it does not wait behind other serial
        // AsyncTasks.
        this.checkLinkcast.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
    }

    /**
     * Adds a "p" suffix to bare resolutions. For example, "720" becomes "720p", while "720p" and
     * "HQ" stay as they are. Any value that already contains a lowercase p or HQ is left
     * unchanged.
     */
    private String checkQuality(String quality) {
        return !quality.contains("p") && !quality.contains("HQ") ? quality + "p" : quality;
    }

    /**
     * Offers an update when the player package is installed and the build number stored under
     * tplayer_version_build is higher than the installed version code. For example, a stored "25"
     * against installed code 20 shows the dialog if a download link is set. An empty stored value
     * skips the check.
     */
    private void checkUpdateTPlayerAmz() {
        String string = this.tinDB.getString("tplayer_version_build");
        if (!TextUtils.isEmpty(string)) {
            int parseInt = Integer.parseInt(string);
            if (Utils.isPackageInstalled("teavideo.tvplayer.videoallformat", getApplicationContext()) && parseInt
                    > Utils.getVersionCodeAppPKN(getApplicationContext(), "teavideo.tvplayer.videoallformat")) {
                String linkDownloadPlayer = MoviesPreferences.getInstance().getLinkDownloadPlayer();
                if (!TextUtils.isEmpty(linkDownloadPlayer)) {
                    showDialogUpdateTplayer(linkDownloadPlayer);
                }
            }
        }
    }

    /**
     * Shows the key-hash warning when a hash is stored in preferences and the app's current
     * signing hash does not contain it. An empty stored hash skips the check.
     */
    private void checkkeyhash() {
        String keyhash = Utils.getKeyhash(getApplicationContext());
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getKeyHash()) && !keyhash.contains(MoviesPreferences.getInstance().getKeyHash())) {
            showdialogWarningKeyhash();
        }
    }

    /**
     * Ends the search. It posts the cancel message, destroys every webview before dropping its
     * list, and disposes the pending debrid lookup. shutdownNow then interrupts running tasks and
     * drops queued ones. After this, both embed queues and both webview lists are null, and
     * further execute calls on the executors are rejected.
     */
    private void clearData() {
        cancelReactLink();
        if (this.embedListGetCode != null) {
            this.embedListGetCode.clear();
            this.embedListGetCode = null;
        }
        if (this.embedListGetWeb != null) {
            this.embedListGetWeb.clear();
            this.embedListGetWeb = null;
        }
        if (this.listWebview != null) {
            for (GetLinkPlay getLinkPlay : this.listWebview) {
                getLinkPlay.destroyActivity();
            }
            this.listWebview.clear();
            this.listWebview = null;
        }
        if (this.listGetLinkFromCartoon != null) {
            for (GetLinkPlayFromCartoon getLinkPlayFromCartoon : this.listGetLinkFromCartoon) {
                getLinkPlayFromCartoon.destroyActivity();
            }
            this.listGetLinkFromCartoon.clear();
            this.listGetLinkFromCartoon = null;
        }
        if (this.getDataRealDebrid != null) {
            this.getDataRealDebrid.dispose();
        }
        if (this.activityWeakReference != null) {
            this.activityWeakReference.clear();
        }
        if (this.executor != null) {
            this.executor.shutdownNow();
        }
        if (this.executorEstream != null) {
            this.executorEstream.shutdownNow();
        }
    }

    /**
     * Reads a premium-link response. Only status "success" is used, and each content item with a
     * non-null link becomes a PREMIUMIZE Video. The human-readable size comes from the item's byte
     * count.
     */
    private void createLinkpremiumize(JsonElement response, String provider, String host) {
        if (response.getAsJsonObject().get("status").getAsString().equals("success")) {
            JsonArray content = response.getAsJsonObject().get("content").getAsJsonArray();
            if (content != null && content.size() > 0) {
                for (int i = 0; i < content.size(); i++) {
                    JsonObject item = content.get(i).getAsJsonObject();
                    if (item.has("link") && !item.get("link").isJsonNull()) {
                        String link = item.get("link").getAsString();
                        double size = item.get("size").getAsDouble();
                        String fileSize = Utils.bytesIntoHumanReadable(size);
                        String quality = "HQ";
                        // Quality is guessed from the link text, testing 720 before 1080 before
                        // 2160. A link containing both 720 and 1080 is labeled 720p, and a link
                        // with none of these stays "HQ".
                        if (link.contains("720")) {
                            quality = "720p";
                        } else if (link.contains("1080")) {
                            quality = "1080p";
                        } else if (link.contains("2160")) {
                            quality = "2K";
                        }
                        if (!TextUtils.isEmpty(quality) && !TextUtils.isEmpty(link)) {
                            Video video = new Video(link, host, provider, "PREMIUMIZE");
                            video.setQuality(quality);
                            video.setFileSize(fileSize);
                            video.setRealSize(size);
                            addLink(video);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every slot starts with load success set to true, which getLinksFirst reads as free.
     */
    private void createListWebview() {
        for (int i = 0; i < this.MAX_WV; i++) {
            GetLinkPlay getLinkPlay = new GetLinkPlay(i);
            getLinkPlay.setLoadSuccess(true);
            this.listWebview.add(getLinkPlay);
        }
    }

    /**
     * Describes the cast media with the current title and the thumbnail as its image. Stream type
     * and media type are both passed as 1.
     */
    private pl.droidsonroids.casty.MediaData createSampleMediaData(String url) {
        return new pl.droidsonroids.casty.MediaData.Builder(url).setStreamType(1).setContentType("videos/mp4").setMediaType(1).setTitle(this.title).setSubtitle("TeaTV").addPhotoUrl(this.thumb).build();
    }

    /**
     * Runs the action chosen in the option dialog. "Play" is compared with a fixed literal, and
     * the other actions are compared with string resources. Branch order matters, because the
     * later tests use contains: cast_with_sub is tested with equals before the contains test for
     * cast, so a label equal to it never reaches the plain cast branch.
     */
    private void doAction(String action, String mUrlVideo, String cookie) {
        if (action.equals("Play")) {
            // A /embed page on the domain stored under openload_domain is first resolved by
            // getLinkOpenload. The default domain is used when none is stored.
            if (mUrlVideo.contains(this.tinDB.getStringWithDefaultValue("openload_domain", "https://openload.pw")) && mUrlVideo.contains("/embed")) {
                getLinkOpenload(mUrlVideo);
            } else {
                showDialogInstallPlayer(mUrlVideo, cookie);
            }
        } else if (action.equals(getString(R.string.cast_with_sub))) {
            Intent intent = new Intent(this, SubtitleActivity.class);
            intent.putExtra("id", this.mMovieID);
            intent.putExtra("url", mUrlVideo);
            intent.putExtra("listLink", this.mLinks);
            intent.putExtra("title", this.title);
            intent.putExtra("year", this.mTimeCreateMovies);
            intent.putExtra("cookie", cookie);
            intent.putExtra("type", this.type);
            intent.putExtra("episodePos", this.currentEpisode);
            intent.putExtra("episode_total", this.totalEpisode);
            intent.putExtra("imdbid", this.imdbid);
            intent.putExtra("episodeId", this.episodeId);
            intent.putExtra("seasonPos", this.currentSeason);
            intent.putExtra("season_total", this.totalSeason);
            intent.putExtra("cover", this.cover);
            intent.putExtra("thumb", this.thumb);
            intent.putExtra("action", "action_cast");
            startActivity(intent);
        } else {
            // The play_with branch hands the URL to any app that handles video/mp4 through a plain
            // VIEW intent.
            boolean equals = action.equals(getString(R.string.play_with));
            int resetCount = 0;
            if (equals) {
                try {
                    this.mUrlVideo = mUrlVideo;
                    int intWithDefaultValute = this.tinDB.getIntWithDefaultValute("count_show_ads_play_with", 0);
                    // The stored counter alternates 0, 1, 0, 1: a 1 resets to 0, and any other
                    // value goes up by one.
                    int nextCount = intWithDefaultValute != 1 ? intWithDefaultValute + 1 : resetCount;
                    this.tinDB.putInt("count_show_ads_play_with", nextCount);
                    if (!TextUtils.isEmpty(this.mUrlVideo)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(this.mUrlVideo), "video/mp4");
                        intent.putExtra("android.intent.extra.TITLE", this.title);
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    playWithTplayer(mUrlVideo, cookie);
                }
            } else if (action.equals(getString(R.string.play_with_sub))) {
                Intent intent = new Intent(this, SubtitleActivity.class);
                intent.putExtra("id", this.mMovieID);
                intent.putExtra("url", mUrlVideo);
                intent.putExtra("listLink", this.mLinks);
                intent.putExtra("title", this.title);
                intent.putExtra("year", this.mTimeCreateMovies);
                intent.putExtra("cookie", cookie);
                intent.putExtra("type", this.type);
                intent.putExtra("episodePos", this.currentEpisode);
                intent.putExtra("episode_total", this.totalEpisode);
                intent.putExtra("imdbid", this.imdbid);
                intent.putExtra("episodeId", this.episodeId);
                intent.putExtra("seasonPos", this.currentSeason);
                intent.putExtra("season_total", this.totalSeason);
                intent.putExtra("cover", this.cover);
                intent.putExtra("thumb", this.thumb);
                intent.putExtra("action", "action_play");
                startActivity(intent);
            } else if (action.equals(getString(R.string.download_with_adm))) {
                // Tries three package variants of the download app in a fixed order, and opens the
                // store page for the first variant when none is installed.
                if (Utils.isPackageInstalled("com.dv.adm", getApplicationContext())) {
                    Utils.callPackageNameNosendData(getApplicationContext(), "com.dv.adm", this.title, mUrlVideo, "video/mp4");
                } else if (Utils.isPackageInstalled("com.dv.adm.pay", getApplicationContext())) {
                    Utils.callPackageNameNosendData(getApplicationContext(), "com.dv.adm.pay", this.title, mUrlVideo, "video/mp4");
                } else if (Utils.isPackageInstalled("com.dv.adm.old", getApplicationContext())) {
                    Utils.callPackageNameNosendData(getApplicationContext(), "com.dv.adm.old", this.title, mUrlVideo, "video/mp4");
                } else {
                    openGp("com.dv.adm");
                }
            } else if (action.contains(getString(R.string.copy_to_clipboard))) {
                Utils.copyToClipboard(mUrlVideo, getApplicationContext());
            } else if (action.contains(getString(R.string.cast))) {
                checkLinkCast(mUrlVideo);
            } else if (mUrlVideo.startsWith("http")) {
                // On mobile data with the warning enabled, the dialog asks first and then starts
                // the download itself if the user agrees.
                if (Utils.is3gAvaiable(getApplicationContext()) && MoviesPreferences.getInstance().isWarningData()) {
                    showDialogWarning(mUrlVideo, this.title, true, "");
                } else {
                    // The download is queued after the permission check, and the screen moves to
                    // the download list and closes.
                    startDownload(mUrlVideo);
                    Intent intent = new Intent();
                    intent.setClass(this, DownloadListActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.link_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads one Recent entry as JSON from Teatv/recent.txt on external storage, saves or updates
     * it in the database, and refreshes the recent list through BusProvider. It also checks in
     * when a trak token is stored. A missing file does nothing, and any read or parse failure is
     * printed and ignored.
     */
    private void getAndSaveRecentFromFile(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        File file = new File(Environment.getExternalStorageDirectory() + "/Teatv/recent.txt");
        if (file.exists()) {
            try {
                String stringFromFile = Utils.getStringFromFile(file.getAbsolutePath());
                Recent recent = new Gson().fromJson(stringFromFile, Recent.class);
                databaseHelper.addOrUpdateRecent(recent);
                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                    addWatchlist(recent, context);
                }
                BusProvider.getInstance().post(Constants.Action.REFRESH_RECENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each top-level value that is an object carries an "embed" HTML string. The first http, https
     * or ftp URL found in it decides the route. Blog-hosted and Google-hosted URLs, and vidcdn
     * URLs ending in .mp4, get a size check and become links. Two embed kinds are queued for the
     * webview pool, and all others are dropped. Keys with non-object values are skipped.
     */
    private void getApiLinkCartoonSuccess(JsonElement response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString().trim());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (jsonObject.get(key) instanceof JSONObject) {
                    String embed = ((JSONObject) jsonObject.get(key)).get("embed").toString();
                    ((JSONObject) jsonObject.get(key)).get("type").toString();
                    Matcher matcher = Pattern.compile("(http|ftp|https):\\/\\/([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:\\/~+#-]*[\\w@?^=%&\\/~+#-])?").matcher(embed);
                    if (matcher.find()) {
                        String url = matcher.group(0);
                        if (!TextUtils.isEmpty(url)) {
                            // Takes priority over the Google test below, so a URL matching both is
                            // labeled Blogspot.
                            if (url.contains("blogspot")) {
                                Video video = new Video();
                                video.setUrl(url);
                                video.setHost("Blogspot");
                                video.setProvider("Cartoon");
                                video.setQuality("HQ");
                                getFileSize(video);
                                continue;
                            }
                            // Negated test: URLs that are Google-hosted, or vidcdn URLs ending in
                            // .mp4, skip this block and reach the GoogleVideo branch below it.
                            if (!url.contains("googleusercontent") && !url.contains("googleapi")
                                    && (!url.contains("vidcdn") || !url.endsWith(".mp4"))) {
                                if (url.contains("openload")) {
                                    Video video = new Video();
                                    video.setUrl(url);
                                    video.setHost("openload");
                                    video.setProvider("Cartoon");
                                    video.setQuality("HQ");
                                    this.embedListGetWeb.add(video);
                                    // Each queued embed immediately tries to claim a free webview
                                    // slot.
                                    getLinksFirst();
                                    continue;
                                }
                                if (url.contains("streamango")) {
                                    Video video = new Video();
                                    video.setUrl(url);
                                    video.setHost("streamango");
                                    video.setProvider("Cartoon");
                                    video.setQuality("HQ");
                                    this.embedListGetWeb.add(video);
                                    getLinksFirst();
                                }
                                continue;
                            }
                            Video video = new Video();
                            video.setUrl(url);
                            video.setHost("GoogleVideo");
                            video.setProvider("Cartoon");
                            video.setQuality("HQ");
                            getFileSize(video);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Queues a size check. GetFileSizeTask posts its Video back through new Handler(this), and
     * handleMessage passes it to addLink. After clearData the executor rejects new work, and that
     * exception is swallowed here, so late links are dropped.
     */
    private void getFileSize(Video video) {
        try {
            if (this.executor != null) {
                this.executor.execute(new GetFileSizeTask(video, new Handler(this), this.type));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads a cartoon page in a GetLinkPlayFromCartoon webview. The JSON success callback returns
     * a list of Video: hosts other than the two embed hosts go to addLink, and results that arrive
     * after the timeout are ignored.
     */
    private void getLinkCartoon(String url, String cartoonType, GetLinkPlayFromCartoon getLinkPlayFromCartoon) {
        try {
            getLinkPlayFromCartoon.init(new GetLinkCallback() {
                @Override
                public void getLinkSuccess(String link, int index, String data, String provider) {
                }

                @Override
                public void getLinkSuccess(String json, String data) {
                    if (!LinkActivity.this.isTimeout) {
                        ArrayList<Video> videos = (ArrayList<Video>) LinkActivity.this.gson.fromJson(json, new TypeToken<List<Video>>() {
                        }.getType());
                        for (int i = 0; i < videos.size(); i++) {
                            Video video = videos.get(i);
                            if (!video.getHost().contains("openload") && !video.getHost().contains("streamango")) {
                                LinkActivity.this.addLink(video);
                            } else {
                                LinkActivity.this.embedListGetWeb.addAll(videos);
                            }
                        }
                    }
                }

                @Override
                public void timeout(int index) {
                }
            }, this.activityWeakReference, url, this.type, cartoonType);
            // setUpView must run before callUrl starts the page load. False is passed here, while
            // the other helpers call setUpView with no argument.
            getLinkPlayFromCartoon.setUpView(false);
            getLinkPlayFromCartoon.callUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the page at url and pulls direct streams out of its fmt_stream_map and fmt_list
     * fields. The first stream found is passed to doAction with the chosen action, together with
     * any cookie header containing DRIVE_STREAM. A page without both fields shows a link-error
     * toast, and a failed request does nothing.
     */
    private void getLinkDrive(String url, final String action) {
        try {
            this.mAsyncHttpClient.get(this, url, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String page = new String(responseBody);
                    int streamMapIndex = page.indexOf("fmt_stream_map");
                    int fmtListIndex = page.indexOf("fmt_list");
                    if (streamMapIndex > 0 && fmtListIndex > 0) {
                        List<Video> videos = new ArrayList<>();
                        // Skips the key and its quote-colon-quote. "fmt_stream_map" is 14
                        // characters plus 3 for the separator, which gives 17. "fmt_list" is 8
                        // plus 3, which gives 11. Each value then runs up to the next double
                        // quote.
                        streamMapIndex += 17;
                        int streamMapEnd = page.indexOf("\"", streamMapIndex);
                        fmtListIndex += 11;
                        int fmtListEnd = page.indexOf("\"", fmtListIndex);
                        String[] streams = page.substring(streamMapIndex, streamMapEnd).split(",");
                        String[] formats = page.substring(fmtListIndex, fmtListEnd).split(",");
                        for (int i = 0; i < streams.length; i++) {
                            // A stream entry has the form code|url, with the URL possibly
                            // Java-escaped. The matching fmt_list entry at the same index has the
                            // form code/WxH/..., so part 1 of that entry becomes the quality.
                            String[] streamParts = streams[i].split("\\|");
                            if (streamParts.length > 1) {
                                String streamUrl = StringEscapeUtils.unescapeJava(streamParts[1].trim());
                                String quality = formats[i].split("/")[1];
                                Video video = new Video();
                                video.setUrl(streamUrl);
                                video.setQuality(quality);
                                videos.add(video);
                            }
                        }
                        String cookie = "";
                        for (int i = 0; i < headers.length; i++) {
                            // If several headers contain DRIVE_STREAM, the last one wins. The
                            // cookie is then copied onto every stream.
                            if (headers[i].getValue().contains("DRIVE_STREAM")) {
                                cookie = headers[i].getValue();
                            }
                        }
                        for (int i = 0; i < videos.size(); i++) {
                            videos.get(i).setCookie(cookie);
                        }
                        if (videos.size() > 0) {
                            Video video = videos.get(0);
                            LinkActivity.this.doAction(action, video.getUrl(), video.getCookie());
                        }
                    } else {
                        Toast.makeText(LinkActivity.this.getApplicationContext(), LinkActivity.this.getString(R.string.link_error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) {
        }
    }

    /**
     * Resolves an embed in the background without a webview. GetLinkEstreamTask posts a list of
     * videos back, and handleMessage sends each one through getFileSize. Rejected work after
     * clearData is swallowed.
     */
    private void getLinkEstream(String url, String host, String provider) {
        try {
            if (this.executorEstream != null) {
                this.executorEstream.execute(new GetLinkEstreamTask(url, new Handler(this), this.type, host, provider));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only links containing the one site substring tested here are resolved, through
     * getLinkEstream with that site as host and an empty provider. Other links are ignored.
     */
    private void getLinkFromDetailsAPi(JsonArray links) {
        for (int i = 0; i < links.size(); i++) {
            String link = links.get(i).getAsString();
            if (link.contains("seehd.club")) {
                getLinkEstream(link, "seehd", "");
            }
        }
    }

    /**
     * Loads one embed page in a pool slot. On success, the UI work is posted to the main thread.
     * For the first source kind, link is a stream id that is turned into a stream URL and
     * size-checked. For phimmoi, link is a JSON array of Video added straight to mLinks. For the
     * listed hosts, it is a JSON array of Video, each of which gets a size check first.
     */
    private void getLinkFromWebview(String url, final GetLinkPlay getLinkPlay, int index, final String source, String providerName) {
        try {
            getLinkPlay.init(new GetLinkCallback() {
                @Override
                public void getLinkSuccess(final String link, int webviewIndex, String data, final String provider) {
                    LinkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getLinkPlay != null) {
                                getLinkPlay.destroyActivity();
                            }
                            if (source.contains("openload")) {
                                String streamUrl = "https://openload.co/stream/" + link + "?mime=true";
                                Video video = new Video();
                                video.setQuality("HQ");
                                video.setUrl(streamUrl);
                                video.setProvider(provider);
                                video.setHost("Openload");
                                LinkActivity.this.getFileSize(video);
                            }
                            // Phimmoi entries skip the size check and are added directly. The list
                            // is re-sorted after each insert, and the adapter is refreshed once at
                            // the end.
                            boolean isPhimmoi = source.contains("phimmoi");
                            int position = 0;
                            if (isPhimmoi) {
                                JsonElement json = LinkActivity.this.gson.fromJson(link, JsonElement.class);
                                ArrayList<Video> videos = (ArrayList<Video>) LinkActivity.this.gson.fromJson(json, new TypeToken<List<Video>>() {
                                }.getType());
                                for (int i = 0; i < videos.size(); i++) {
                                    String quality = videos.get(i).getQuality();
                                    videos.get(i).getUrl();
                                    videos.get(i).setProvider("PM");
                                    // A missing quality becomes "HQ", and others are normalized by
                                    // checkQuality, for example "480" becomes "480p".
                                    if (TextUtils.isEmpty(quality)) {
                                        videos.get(i).setQuality("HQ");
                                    } else {
                                        videos.get(i).setQuality(LinkActivity.this.checkQuality(quality));
                                    }
                                    videos.get(i).setProvider(provider);
                                    videos.get(i).setHost("GoogleVideo");
                                    if (LinkActivity.this.mLinks != null) {
                                        LinkActivity.this.mLinks.add(videos.get(i));
                                    }
                                    Constants.SORT.getListIndex(LinkActivity.this.mLinks);
                                }
                                if (LinkActivity.this.linkVideoAdapter != null) {
                                    LinkActivity.this.linkVideoAdapter.notifyDataSetChanged();
                                }
                            }
                            if (source.contains("vidzi") || source.contains("vidtodo") || source.contains("9xbuddy") || source.contains("afdah") || source.contains("streamango") || source.contains("watchers") || source.contains("putload")) {
                                JsonElement json = LinkActivity.this.gson.fromJson(link, JsonElement.class);
                                ArrayList<Video> videos = (ArrayList<Video>) LinkActivity.this.gson.fromJson(json, new TypeToken<List<Video>>() {
                                }.getType());
                                for (; position < videos.size(); position++) {
                                    String quality = videos.get(position).getQuality();
                                    if (TextUtils.isEmpty(quality)) {
                                        videos.get(position).setQuality("HQ");
                                    } else {
                                        videos.get(position).setQuality(LinkActivity.this.checkQuality(quality));
                                    }
                                    videos.get(position).setProvider(provider);
                                    videos.get(position).setHost(source);
                                    LinkActivity.this.getFileSize(videos.get(position));
                                }
                            }
                        }
                    });
                    // The slot is marked free and the next embed is pulled right away on the
                    // callback's thread, without waiting for the posted UI work above to run.
                    LinkActivity.this.listWebview.get(webviewIndex).setLoadSuccess(true);
                    LinkActivity.this.getWhenSuccess(webviewIndex);
                }

                @Override
                public void getLinkSuccess(String link, String data) {
                }

                // A timeout releases the slot and pulls the next embed in the same way as a
                // success, so one slow page does not block the pool.
                @Override
                public void timeout(int webviewIndex) {
                    LinkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getLinkPlay != null) {
                                getLinkPlay.destroyActivity();
                            }
                        }
                    });
                    LinkActivity.this.listWebview.get(webviewIndex).setLoadSuccess(true);
                    LinkActivity.this.getWhenSuccess(webviewIndex);
                }
            }, new WeakReference<Activity>(this), url, source, providerName);
            getLinkPlay.setUpView();
            getLinkPlay.callUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drains the whole queue from the front. Entries whose host matches none of the five names are
     * dropped without any work, and each remaining one starts a background GetLinkEstreamTask.
     */
    private void getLinkNotwebview() {
        if (this.embedListGetCode.size() > 0) {
            while (this.embedListGetCode.size() > 0) {
                Video video = this.embedListGetCode.remove(0);
                if (!video.getHost().contains("estream") && !video.getHost().contains("rapidvideo")
                        && !video.getHost().contains("vidlox") && !video.getHost().contains("vidup")
                        && !video.getHost().contains("thevideo")) {
                    continue;
                }
                Log.e(this.TAG, this.TAG + " getlinknotwebview = " + video.getHost() + " - " + video.getUrl());
                getLinkEstream(video.getUrl(), video.getHost(), video.getProvider());
            }
        }
    }

    /**
     * Shows a wait dialog and loads the embed in a GetLinkOpenload webview. The returned stream id
     * becomes domain + "/stream/" + id + "?mime=true", using the domain stored under
     * openload_domain, and then goes to showDialogInstallPlayer with no cookie. For example,
     * domain D and id X give D/stream/X?mime=true.
     */
    private void getLinkOpenload(String url) {
        this.prGetLinkOpenload = new ProgressDialog(this);
        this.prGetLinkOpenload.setMessage("Please wait checking link!");
        this.prGetLinkOpenload.show();
        this.getLinkOpenload = new GetLinkOpenload();
        this.getLinkOpenload.init(new GetLinkCallback() {
            @Override
            public void getLinkSuccess(String link, int index, String data, String provider) {
            }

            @Override
            public void getLinkSuccess(String streamId, String data) {
                String streamUrl = LinkActivity.this.tinDB.getStringWithDefaultValue("openload_domain", "https://openload.pw")
                        + "/stream/" + streamId + "?mime=true";
                LinkActivity.this.showDialogInstallPlayer(streamUrl, "");
                if (LinkActivity.this.prGetLinkOpenload != null) {
                    LinkActivity.this.prGetLinkOpenload.dismiss();
                }
                if (LinkActivity.this.getLinkOpenload != null) {
                    LinkActivity.this.getLinkOpenload.destroyActivity();
                }
            }

            @Override
            public void timeout(int index) {
                if (LinkActivity.this.getLinkOpenload != null) {
                    LinkActivity.this.getLinkOpenload.destroyActivity();
                }
            }
        }, new WeakReference<Activity>(this), url, "openload");
        this.getLinkOpenload.setUpView();
        this.getLinkOpenload.callUrl();
    }

    /**
     * Posts the search request on GlobalBus. For a movie titled "A & B" from 2017 with no debrid
     * token, the logged part is awesome_getlinktype=movie&title=A _fuk_
     * B&year=2017&season=1&episode=1&returnType=direct&realdebrid=false&platform=android. The
     * posted message also carries &cookie= with the stored site_cookie. Replies come back through
     * getMessage, which skips this message itself.
     */
    private void getLinkPlay() {
        String videoType = this.type == 0 ? "movie" : "tv";
        this.mTitle = this.title;
        if (!TextUtils.isEmpty(this.mTitle)) {
            if (this.mTitle.contains("&")) {
                this.mTitle = this.mTitle.replaceAll("&", "_fuk_");
            }
            this.mTitle = Utils.unAccent(this.mTitle);
        }
        boolean hasRealDebrid = !TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken());
        String stringWithDefaultValue = this.tinDB.getStringWithDefaultValue("site_cookie", "");
        String requestInfo = "awesome_getlinktype=" + videoType + "&title=" + this.mTitle + "&year=" + this.mYear + "&season=" + this.currentSeason
                + "&episode=" + this.currentEpisode + "&returnType=direct&realdebrid=" + hasRealDebrid + "&platform=android";
        String linkRequest = requestInfo + "&cookie=" + stringWithDefaultValue;
        // the site cookie is left out of the log
        Log.e("link", "link info = " + requestInfo);
        Events.ActivityActivityMessage activityActivityMessage = new Events.ActivityActivityMessage(linkRequest);
        GlobalBus.getBus().post(activityActivityMessage);
    }

    /**
     * Runs only when a premium API key is stored. The direct-link reply goes to
     * createLinkpremiumize, and errors are ignored.
     */
    private void getLinkPremiumize(String url, final String provider, final String host) {
        String stringWithDefaultValue = this.tinDB.getStringWithDefaultValue("apikey_login_premiumize", "");
        if (!TextUtils.isEmpty(stringWithDefaultValue)) {
            this.getDirectPremiumize = TeaMoviesApi.directLink(stringWithDefaultValue, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement response) throws Exception {
                    Log.e("premiumize", "premiumize data = " + response);
                    LinkActivity.this.createLinkpremiumize(response, provider, host);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * Runs only while a debrid token is stored. The request is retried through RetryWhen(1, 1000)
     * before the error consumer sees a failure.
     */
    private void getLinkRealDebrid(String url, final String host) {
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken())) {
            this.getDataRealDebrid = TeaMoviesApi.getLinkRealDebrid(url).subscribeOn(Schedulers.io()).retryWhen(new RetryWhen(1, 1000)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement response) throws Exception {
                    Log.e("realdebrid", "realDebrid response = " + response);
                    // Error code 8 starts a token refresh with the stored client id, secret and
                    // refresh token. The same response is still checked for a download below.
                    if (response.getAsJsonObject().has("error_code") && response.getAsJsonObject().get("error_code").getAsInt() == 8) {
                        String clientIdRealDebrid = MoviesPreferences.getInstance().getClientIdRealDebrid();
                        String clientSecretRealDebrid = MoviesPreferences.getInstance().getClientSecretRealDebrid();
                        String realdebridRFToken = MoviesPreferences.getInstance().getRealdebridRFToken();
                        LinkActivity.this.getTokenRealDebrid(clientIdRealDebrid, clientSecretRealDebrid, realdebridRFToken);
                    }
                    // A link is added directly only when both a quality can be guessed from the
                    // URL and a size is given. Otherwise it goes through getFileSize, which
                    // measures it first. As in createLinkpremiumize, 720 is tested before 1080 and
                    // 2160.
                    if (response.getAsJsonObject().has("download")) {
                        String download = response.getAsJsonObject().get("download").getAsString();
                        String filesize = response.getAsJsonObject().get("filesize").getAsString();
                        String responseHost = response.getAsJsonObject().get("host").getAsString();
                        if (!TextUtils.isEmpty(download)) {
                            String fileSizeText = "";
                            double realSize = 0.0;
                            if (!TextUtils.isEmpty(filesize)) {
                                // filesize is parsed as a byte count, and a non-numeric value
                                // throws out of this consumer.
                                realSize = Double.parseDouble(filesize);
                                fileSizeText = Utils.bytesIntoHumanReadable(realSize);
                            }
                            String quality = "";
                            if (download.contains("720")) {
                                quality = "720p";
                            } else if (download.contains("1080")) {
                                quality = "1080p";
                            } else if (download.contains("2160")) {
                                quality = "2K";
                            }
                            String videoHost = TextUtils.isEmpty(responseHost) ? "" : responseHost;
                            String videoProvider = !TextUtils.isEmpty(host) ? host : "";
                            Video video = new Video(download, videoHost, videoProvider, "RD");
                            if (!TextUtils.isEmpty(quality) && !TextUtils.isEmpty(fileSizeText)) {
                                video.setQuality(quality);
                                video.setFileSize(fileSizeText);
                                video.setRealSize(realSize);
                                LinkActivity.this.addLink(video);
                            } else {
                                LinkActivity.this.getFileSize(video);
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // Only errors whose text contains 401 start a token refresh. All other
                    // failures are ignored.
                    if (throwable.toString().contains("401")) {
                        String clientIdRealDebrid = MoviesPreferences.getInstance().getClientIdRealDebrid();
                        String clientSecretRealDebrid = MoviesPreferences.getInstance().getClientSecretRealDebrid();
                        String realdebridRFToken = MoviesPreferences.getInstance().getRealdebridRFToken();
                        LinkActivity.this.getTokenRealDebrid(clientIdRealDebrid, clientSecretRealDebrid, realdebridRFToken);
                    }
                }
            });
        }
    }

    /**
     * For each pool slot, looks at the head of embedListGetWeb without removing it. If the head's
     * host or URL matches one of the listed kinds and the slot is free, the webview load is posted
     * to the UI thread, and the posted runnable removes the head after starting the load. A head
     * matching none of the kinds is left in place.
     */
    private void getLinksFirst() {
        for (int i = 0; i < this.listWebview.size(); i++) {
            if (this.embedListGetWeb.size() > 0) {
                final Video embed = this.embedListGetWeb.get(0);
                if (embed.getHost().contains("vidzi") || embed.getHost().contains("vidtodo") || embed.getHost().contains("phimmoi") || embed.getHost().contains("9xbuddy") || embed.getHost().contains("afdah") || embed.getUrl().contains("openload") || embed.getUrl().contains("streamango") || embed.getHost().contains("watchers") || embed.getHost().contains("putload")) {
                    final GetLinkPlay getLinkPlay = this.listWebview.get(i);
                    if (getLinkPlay.isLoadSuccess()) {
                        final int webviewIndex = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LinkActivity.this.getLinkFromWebview(embed.getUrl(), getLinkPlay, webviewIndex, embed.getHost(), embed.getProvider());
                                if (LinkActivity.this.embedListGetWeb.size() > 0) {
                                    LinkActivity.this.embedListGetWeb.remove(0);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Starts the given embed in slot index when that slot is marked free. Otherwise the embed is
     * not started.
     */
    private void getLinksWhenSuccess(final Video embed, final int index) {
        final GetLinkPlay getLinkPlay = this.listWebview.get(index);
        if (getLinkPlay.isLoadSuccess()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinkActivity.this.getLinkFromWebview(embed.getUrl(), getLinkPlay, index, embed.getHost(), embed.getProvider());
                }
            });
        }
    }

    /**
     * Exchanges the refresh token for new credentials, and stores the access token, the new
     * refresh token and the token type in preferences. A failed refresh is ignored, so the old
     * values stay in place.
     */
    private void getTokenRealDebrid(String clientId, String clientSecret, String refreshToken) {
        this.getTokenRealDebrid = TeaMoviesApi.getTokenRealDebrid(clientId, clientSecret, refreshToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement response) throws Exception {
                String accessToken = response.getAsJsonObject().get("access_token").getAsString();
                String newRefreshToken = response.getAsJsonObject().get("refresh_token").getAsString();
                String tokenType = response.getAsJsonObject().get("token_type").getAsString();
                MoviesPreferences.getInstance().setRealDebridToken(accessToken);
                MoviesPreferences.getInstance().setRfTokenRealDebrid(newRefreshToken);
                MoviesPreferences.getInstance().setTokenTypeRealDebrid(tokenType);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Called after a slot finishes. It always removes the head of the queue, and passes it to the
     * slot only when its host or URL matches one of the listed kinds, so an unmatched head is
     * dropped. An empty queue does nothing.
     */
    private void getWhenSuccess(int index) {
        if (this.embedListGetWeb.size() > 0) {
            Video video = this.embedListGetWeb.get(0);
            this.embedListGetWeb.remove(0);
            if (video.getHost().contains("vidzi") || video.getHost().contains("phimmoi") || video.getHost().contains("vidtodo") || video.getHost().contains("9xbuddy") || video.getHost().contains("afdah") || video.getUrl().contains("openload") || video.getUrl().contains("streamango") || video.getHost().contains("watchers") || video.getHost().contains("putload")) {
                getLinksWhenSuccess(video, index);
            }
        }
    }

    /**
     * Plays a link with the built-in player, with no cookie and the link as its own origin. Unlike
     * the three-argument overload, this one closes this screen. Used by the auto-next path.
     */
    private void intentPlay(Video video) {
        if (!TextUtils.isEmpty(video.getUrl())) {
            Intent intent = new Intent(this, PlayerActivityVer2.class);
            intent.putExtra("id", this.mMovieID);
            intent.putExtra("url", video.getUrl());
            intent.putExtra("listLink", this.mLinks);
            intent.putExtra("originUrl", video.getUrl());
            intent.putExtra("sub", "");
            intent.putExtra("title", this.title);
            intent.putExtra("year", this.mTimeCreateMovies);
            intent.putExtra("type", this.type);
            intent.putExtra("cookie", "");
            intent.putExtra("episodePos", this.currentEpisode);
            intent.putExtra("imdbid", this.imdbid);
            intent.putExtra("tvdb_id", this.tvdb_id);
            intent.putExtra("episodeId", this.episodeId);
            intent.putExtra("seasonPos", this.currentSeason);
            intent.putExtra("seasonTotal", this.totalSeason);
            intent.putExtra("episodeTotal", this.totalEpisode);
            intent.putExtra("cover", this.cover);
            intent.putExtra("thumb", this.thumb);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the built-in player with this title's metadata and the whole link list.
     * FLAG_ACTIVITY_CLEAR_TOP is set. This screen stays open, so backing out of the player returns
     * to the link list.
     */
    private void intentPlay(String url, String originUrl, String cookie) {
        Intent intent = new Intent(this, PlayerActivityVer2.class);
        intent.putExtra("id", this.mMovieID);
        intent.putExtra("url", url);
        intent.putExtra("listLink", this.mLinks);
        intent.putExtra("originUrl", originUrl);
        intent.putExtra("sub", "");
        intent.putExtra("title", this.title);
        intent.putExtra("year", this.mTimeCreateMovies);
        intent.putExtra("type", this.type);
        intent.putExtra("cookie", cookie);
        intent.putExtra("episodePos", this.currentEpisode);
        intent.putExtra("imdbid", this.imdbid);
        intent.putExtra("tvdb_id", this.tvdb_id);
        intent.putExtra("episodeId", this.episodeId);
        intent.putExtra("seasonPos", this.currentSeason);
        intent.putExtra("seasonTotal", this.totalSeason);
        intent.putExtra("episodeTotal", this.totalEpisode);
        intent.putExtra("cover", this.cover);
        intent.putExtra("thumb", this.thumb);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the built-in player with url as both the play URL and the origin URL.
     */
    private void intentPlayer(String url, String cookie, String originUrl) {
        intentPlay(url, url, cookie);
    }

    /**
     * Inflates the banner layout, loads an ad into it, and replaces whatever the banner container
     * held. Every banner callback is a no-op.
     */
    private void loadBannerAdincube() {
        View bannerLayout = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.adincube_banner, null);
        BannerView bannerView = bannerLayout.findViewById(R.id.bannerView);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onAdClicked(BannerView view) {
            }

            @Override
            public void onAdLoaded(BannerView view) {
            }

            @Override
            public void onAdShown(BannerView view) {
            }

            @Override
            public void onError(BannerView view, String error) {
            }

            @Override
            public void onLoadError(BannerView view, String error) {
            }
        });
        AdinCube.Banner.load(bannerView);
        if (this.bannerContainer != null) {
            this.bannerContainer.removeAllViews();
            this.bannerContainer.addView(bannerLayout);
        }
    }

    /**
     * Prepares the interstitial. onAdHidden closes this screen, which is how onBackPressed's
     * interstitial path finally exits.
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
                // The activity closes when the interstitial is dismissed.
                LinkActivity.this.finish();
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Opens the store app's page for packageName. When no app handles market: links, it falls back
     * to the web store page.
     */
    private void openGp(String packageName) {
        Uri parse = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Reads one provider reply of the form {result:[...], host:{name,url}, provider:{name}}. A
     * missing field throws here. When only_show_real_debrid is off, a host URL on the configured
     * domain becomes a link, and each non-embed result item becomes a Video. Whatever that
     * setting, a non-empty host URL is always also sent to the debrid and premium lookups.
     */
    private void parseDataReact(String data) {
        Log.e("data", "react data = " + data);
        JsonElement response = this.gson.fromJson(data, JsonElement.class);
        JsonArray result = response.getAsJsonObject().get("result").getAsJsonArray();
        String hostName = response.getAsJsonObject().get("host").getAsJsonObject().get("name").getAsString();
        String hostUrl = response.getAsJsonObject().get("host").getAsJsonObject().get("url").getAsString();
        String providerName = response.getAsJsonObject().get("provider").getAsJsonObject().get("name").getAsString();
        if (!this.tinDB.getBoolean("only_show_real_debrid")) {
            String openloadDomain = this.tinDB.getStringWithDefaultValue("openload_domain", "https://openload.pw");
            if (!TextUtils.isEmpty(hostUrl) && hostUrl.contains(openloadDomain)) {
                addLink(new Video(hostUrl, hostName.toLowerCase(), providerName.toLowerCase(), ""));
                if (this.mLinks != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In auto-next mode, the setting number_link_auto_play_next (default
                            // 1) indexes SettingActivity.numberOfLink to get how many links to
                            // wait for. Once mLinks reaches that count, the first sorted link is
                            // played and auto-next is turned off.
                            if (LinkActivity.this.autoNext) {
                                int intWithDefaultValute = LinkActivity.this.tinDB.getIntWithDefaultValute("number_link_auto_play_next", 1);
                                if (LinkActivity.this.mLinks.size() > 0 && LinkActivity.this.mLinks.size() >= Integer.parseInt(SettingActivity.numberOfLink[intWithDefaultValute])) {
                                    LinkActivity.this.autoNext = false;
                                    LinkActivity.this.intentPlay(LinkActivity.this.mLinks.get(0));
                                }
                            }
                        }
                    });
                }
            }
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    JsonObject item = result.get(i).getAsJsonObject();
                    String itemType = item.get("type").getAsString();
                    String file = item.get("file").getAsString();
                    String size = item.get("size").getAsString();
                    String label = "";
                    if (item.has("label")) {
                        label = item.get("label").getAsString();
                    }
                    // A "NOR" label is treated as no label, so the quality is guessed from the
                    // size instead.
                    if (!TextUtils.isEmpty(label) && label.equals("NOR")) {
                        label = "";
                    }
                    String sourceLabel = "";
                    if (item.has("source_label")) {
                        sourceLabel = item.get("source_label").getAsString();
                    }
                    if (!itemType.equals("embed")) {
                        Video video = new Video(file, hostName.toLowerCase(), providerName.toLowerCase(), "");
                        video.setFrom("");
                        // The source label is stored with a leading space.
                        video.setLabel(" " + sourceLabel);
                        if (!TextUtils.isEmpty(label)) {
                            video.setQuality(label);
                        }
                        if (!TextUtils.isEmpty(size)) {
                            // "NaN" is read as 0, so no size text is shown, and with no label the
                            // quality falls to the lowest bucket.
                            if (size.equals("NaN")) {
                                size = "0";
                            }
                            try {
                                double parseDouble = Double.parseDouble(size.trim());
                                video.setRealSize(parseDouble);
                                // Size is in GB. Values below 1 are shown in MB, for example 0.5
                                // becomes "512.0 MB", and 1.5 stays "1.5 GB". A value of 0 sets no
                                // size text.
                                if (parseDouble > 0.0) {
                                    if (parseDouble < 1.0) {
                                        video.setFileSize(1024.0 * parseDouble + " MB");
                                    } else {
                                        video.setFileSize(parseDouble + " GB");
                                    }
                                }
                                // With no label, quality is guessed from size. For movies the cut
                                // points are 0.3, 0.6 and 1.0 GB, and for episodes they are 0.1,
                                // 0.4 and 0.6 GB. So 0.8 GB is 720p for a movie but 1080p for an
                                // episode.
                                if (TextUtils.isEmpty(label)) {
                                    if (this.type == 0) {
                                        if (parseDouble < 0.3) {
                                            video.setQuality("360p");
                                        } else if (parseDouble >= 0.3 && parseDouble <= 0.6) {
                                            video.setQuality("480p");
                                        } else if (parseDouble > 0.6 && parseDouble <= 1.0) {
                                            video.setQuality("720p");
                                        } else {
                                            video.setQuality("1080p");
                                        }
                                    } else if (parseDouble < 0.1) {
                                        video.setQuality("360p");
                                    } else if (parseDouble >= 0.1 && parseDouble <= 0.4) {
                                        video.setQuality("480p");
                                    } else if (parseDouble > 0.4 && parseDouble <= 0.6) {
                                        video.setQuality("720p");
                                    } else {
                                        video.setQuality("1080p");
                                    }
                                }
                            } catch (Exception e) {
                                // An unparseable size leaves no size text and quality "HQ".
                                video.setFileSize("");
                                video.setQuality("HQ");
                            }
                        }
                        addLink(video);
                        if (this.mLinks != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (LinkActivity.this.autoNext) {
                                        int intWithDefaultValute = LinkActivity.this.tinDB.getIntWithDefaultValute("number_link_auto_play_next", 1);
                                        if (LinkActivity.this.mLinks.size() > 0 && LinkActivity.this.mLinks.size() >= Integer.parseInt(SettingActivity.numberOfLink[intWithDefaultValute])) {
                                            LinkActivity.this.autoNext = false;
                                            LinkActivity.this.intentPlay(LinkActivity.this.mLinks.get(0));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(hostUrl)) {
            getLinkRealDebrid(hostUrl, providerName);
            getLinkPremiumize(hostUrl, providerName, hostName);
        }
    }

    /**
     * Sorts embed groups by their site name. Five sites go to embedListGetCode for webview-free
     * resolving. Seven others are normalized and queued in embedListGetWeb. Groups matching
     * neither set are ignored. Every URL in a used group is also sent to getLinkRealDebrid before
     * it is queued.
     */
    private void parseListEmbed(JsonArray embeds) {
        if (embeds != null && embeds.size() > 0) {
            for (int i = 0; i < embeds.size(); i++) {
                JsonElement links = embeds.get(i).getAsJsonObject().get("link");
                String site = embeds.get(i).getAsJsonObject().get("site").getAsString();
                if (!site.contains("vidlox") && !site.contains("vidup") && !site.contains("thevideo") && !site.contains("rapidvideo") && !site.contains("estream")) {
                    if ((site.contains("vidtodo") || site.contains("afdah") || site.contains("openload") || site.contains("streamango") || site.contains("vidzi") || site.contains("watchers") || site.contains("putload")) && links != null) {
                        for (String embedUrl : (ArrayList<String>) this.gson.fromJson(links, new TypeToken<List<String>>() {
                        }.getType())) {
                            getLinkRealDebrid(embedUrl, site);
                            // A file-page path /f/ is rewritten to /embed/ so that the webview
                            // gets the player page.
                            if (embedUrl.contains("openload.co/f/")) {
                                embedUrl = embedUrl.replace("openload.co/f/", "openload.co/embed/");
                            }
                            // A bare path such as /abc becomes /embed-abc.html. The prefix is
                            // added only when "embed" is missing, and the suffix only when "html"
                            // is missing.
                            if (embedUrl.contains("vidtodo")) {
                                if (!embedUrl.contains("embed")) {
                                    embedUrl = embedUrl.replace("https://vidtodo.com/", "https://vidtodo.com/embed-");
                                }
                                if (!embedUrl.contains("html")) {
                                    embedUrl = embedUrl + ".html";
                                }
                            }
                            Video video = new Video(embedUrl, site);
                            this.embedListGetWeb.add(video);
                        }
                    }
                } else if (links != null) {
                    for (String embedUrl : (ArrayList<String>) this.gson.fromJson(links, new TypeToken<List<String>>() {
                    }.getType())) {
                        Log.e(this.TAG, this.TAG + " embed = " + embedUrl);
                        getLinkRealDebrid(embedUrl, site);
                        Video video = new Video(embedUrl, site);
                        this.embedListGetCode.add(video);
                    }
                }
            }
        }
    }

    /**
     * Falls back in three steps. If the chosen player is installed, MediaData is written to
     * data.txt and the player is launched. If not, and Play Services is present, the player's
     * store page opens. Otherwise the APK is downloaded from the configured link. An empty package
     * name or an empty download link ends the fallback without doing anything.
     */
    private void playWithTplayer(String url, String cookie) {
        String packageNamePlayer = MoviesPreferences.getInstance().getPackageNamePlayer();
        if (Utils.isPackageInstalled(packageNamePlayer, this)) {
            MediaData mediaData = new MediaData();
            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
            long playPos = databaseHelper.isRecent(String.valueOf(this.mMovieID)) ? databaseHelper.getPlayPos(String.valueOf(this.mMovieID), String.valueOf(this.episodeId), this.type) : 0L;
            mediaData.setmMovieID(this.mMovieID);
            mediaData.setUrl(url);
            mediaData.setListLink(this.mLinks);
            mediaData.setOriginUrl(url);
            mediaData.setSub("");
            mediaData.setTitle(this.title);
            mediaData.setYear(this.mYear);
            mediaData.setType(this.type);
            mediaData.setCookie(cookie);
            mediaData.setEpisodePos(this.currentEpisode);
            mediaData.setImdbid(this.imdbid);
            mediaData.setTvdb_id(this.tvdb_id);
            mediaData.setEpiosdeId(this.episodeId);
            mediaData.setSeasonPos(this.currentSeason);
            mediaData.setSeasonTotal(this.totalSeason);
            mediaData.setEpisodeTotal(this.totalEpisode);
            mediaData.setCover(this.cover);
            mediaData.setThumb(this.thumb);
            mediaData.setCurrentPosPlay(playPos);
            Utils.generateNoteOnSD("data.txt", this.gson.toJson(mediaData));
            // The player package is read again from preferences here rather than reusing
            // packageNamePlayer.
            Utils.callPackageName(this, MoviesPreferences.getInstance().getPackageNamePlayer(), "video/mp4", url);
        } else if (Utils.checkGooglePlayService(this)) {
            if (!TextUtils.isEmpty(packageNamePlayer)) {
                openGp(packageNamePlayer);
            }
        } else {
            String linkDownloadPlayer = MoviesPreferences.getInstance().getLinkDownloadPlayer();
            if (!TextUtils.isEmpty(linkDownloadPlayer)) {
                downloadApk = new DownloadApkTask(this.onDownloadApkState);
                downloadApk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{linkDownloadPlayer, "tplayer"});
            }
        }
    }

    /**
     * Routes a search-result URL by substring. Each test is independent, so a URL matching several
     * names is queued once per match. Most hosts also start a debrid lookup. Webview hosts go to
     * embedListGetWeb and call getLinksFirst, and the others go to embedListGetCode and call
     * getLinkNotwebview. Queues nulled by clearData are skipped.
     */
    private void receiverData(String url, String provider) {
        if (url.contains("9xbuddy")) {
            getLinkRealDebrid(url, "9xbuddy");
            Video video = new Video(url, "9xbuddy");
            video.setProvider(provider);
            this.embedListGetWeb.add(video);
            getLinksFirst();
        }
        if (url.contains("openload")) {
            getLinkRealDebrid(url, "openload");
            if (this.embedListGetWeb != null) {
                if (url.contains("openload.co/f/")) {
                    url = url.replace("openload.co/f/", "openload.co/embed/");
                }
                Video video = new Video(url, "openload");
                video.setProvider(provider);
                this.embedListGetWeb.add(video);
                getLinksFirst();
            }
        }
        if (url.contains("streamango")) {
            getLinkRealDebrid(url, "streamango");
            if (this.embedListGetWeb != null) {
                Video video = new Video(url, "streamango");
                video.setProvider(provider);
                this.embedListGetWeb.add(video);
                getLinksFirst();
            }
        }
        if (url.contains("watchers.to")) {
            getLinkRealDebrid(url, "watchers");
            if (this.embedListGetWeb != null) {
                Video video = new Video(url, "watchers");
                video.setProvider(provider);
                this.embedListGetWeb.add(video);
                getLinksFirst();
            }
        }
        if (url.contains("vidzi")) {
            getLinkRealDebrid(url, "vidzi");
            if (this.embedListGetWeb != null) {
                Video video = new Video(url, "vidzi");
                video.setProvider(provider);
                this.embedListGetWeb.add(video);
                getLinksFirst();
            }
        }
        if (url.contains("afdah") && this.embedListGetWeb != null) {
            Video video = new Video(url, "afdah");
            video.setProvider(provider);
            this.embedListGetWeb.add(video);
            getLinksFirst();
        }
        if (url.contains("rapidvideo")) {
            getLinkRealDebrid(url, "rapidvideo");
            if (this.embedListGetCode != null) {
                Video video = new Video(url, "rapidvideo");
                video.setProvider(provider);
                this.embedListGetCode.add(video);
                getLinkNotwebview();
            }
        }
        if (url.contains("thevideo.me")) {
            getLinkRealDebrid(url, "thevideo");
            if (this.embedListGetCode != null) {
                // A bare path is rewritten to embed-NAME.html, in the same way as parseListEmbed
                // rewrites its other host.
                String embedUrl = url;
                if (!url.contains("embed")) {
                    embedUrl = url.replace("https://thevideo.me/", "https://thevideo.me/embed-");
                }
                if (!embedUrl.contains("html")) {
                    embedUrl = embedUrl + ".html";
                }
                Log.e(this.TAG, this.TAG + " receiverData = " + embedUrl);
                Video video = new Video(embedUrl, "thevideo");
                video.setProvider(provider);
                this.embedListGetCode.add(video);
                getLinkNotwebview();
            }
        }
        if (url.contains("estream")) {
            getLinkRealDebrid(url, "estream");
            if (this.embedListGetCode != null) {
                Video video = new Video(url, "estream");
                video.setProvider(provider);
                this.embedListGetCode.add(video);
                getLinkNotwebview();
            }
        }
        if (url.contains("vidlox")) {
            getLinkRealDebrid(url, "vidlox");
            if (this.embedListGetCode != null) {
                Video video = new Video(url, "vidlox");
                video.setProvider(provider);
                this.embedListGetCode.add(video);
                getLinkNotwebview();
            }
        }
        if (url.contains("vidtodo")) {
            getLinkRealDebrid(url, "vidtodo");
            if (this.embedListGetWeb != null) {
                if (!url.contains("embed")) {
                    url = url.replace("https://vidtodo.com/", "https://vidtodo.com/embed-");
                }
                String embedUrl = !url.contains("html") ? url + ".html" : url;
                Video video = new Video(embedUrl, "vidtodo");
                video.setProvider(provider);
                this.embedListGetWeb.add(video);
                getLinksFirst();
            }
        }
    }

    private void searchFilm(String query) {
    }

    /**
     * Tints the route button's remote indicator white, taken from the media-router theme, before
     * the button is handed to casty.
     */
    private void setUpMediaRouteButton() {
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        TypedArray obtainStyledAttributes = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter).obtainStyledAttributes(null, android.support.v7.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(2);
        // The TypedArray is recycled as soon as the drawable has been read.
        obtainStyledAttributes.recycle();
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));
        mediaRouteButton.setRemoteIndicatorDrawable(drawable);
        mediaRouteButton.jumpDrawablesToCurrentState();
        this.casty.setUpMediaRouteButton(mediaRouteButton);
    }

    /**
     * Used by the Play action and by getLinkOpenload's success callback. It hands off to
     * callPlayerAction, or to showdialogInstallPlayer when the install prompt applies.
     */
    private void showDialogInstallPlayer(String url, String cookie) {
        getResources().getBoolean(R.bool.is_mobile);
        if (0 != 0) {
            if (!MoviesPreferences.getInstance().getEnableInstallPlayer().equals(MoviesPreferences.getInstance().getLastEnableInstallPlayer())) {
                MoviesPreferences.getInstance().setLastEnableInstallPlayer(MoviesPreferences.getInstance().getEnableInstallPlayer());
                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getPackageNamePlayer())) {
                    showdialogInstallPlayer(url, cookie);
                } else {
                    callPlayerAction(url, cookie);
                }
            } else {
                callPlayerAction(url, cookie);
            }
        } else {
            callPlayerAction(url, cookie);
        }
    }

    /**
     * Sets the watch-recent flag, then plays in the same way as callPlayerAction without that flag
     * check: it warns on mobile data, uses the chosen external player when it is installed, and
     * otherwise uses the built-in player. An empty url does nothing.
     */
    private void showDialogRecent(String url, String cookie) {
        MoviesPreferences.getInstance().setIsWatchRecent(true);
        if (Utils.is3gAvaiable(getApplicationContext()) && MoviesPreferences.getInstance().isWarningData()) {
            showDialogWarning(url, this.title, false, cookie);
        } else if (!TextUtils.isEmpty(url)) {
            if (MoviesPreferences.getInstance().isPlayerExtend() && Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this)) {
                MediaData mediaData = new MediaData();
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                long playPos = databaseHelper.isRecent(String.valueOf(this.mMovieID)) ? databaseHelper.getPlayPos(String.valueOf(this.mMovieID), String.valueOf(this.episodeId), this.type) : 0L;
                mediaData.setmMovieID(this.mMovieID);
                mediaData.setUrl(url);
                mediaData.setListLink(this.mLinks);
                mediaData.setOriginUrl(url);
                mediaData.setSub("");
                mediaData.setTitle(this.title);
                mediaData.setYear(this.mYear);
                mediaData.setType(this.type);
                mediaData.setCookie(cookie);
                mediaData.setEpisodePos(this.currentEpisode);
                mediaData.setImdbid(this.imdbid);
                mediaData.setTvdb_id(this.tvdb_id);
                mediaData.setEpiosdeId(this.episodeId);
                mediaData.setSeasonPos(this.currentSeason);
                mediaData.setSeasonTotal(this.totalSeason);
                mediaData.setEpisodeTotal(this.totalEpisode);
                mediaData.setCover(this.cover);
                mediaData.setThumb(this.thumb);
                mediaData.setCurrentPosPlay(playPos);
                Utils.generateNoteOnSD("data.txt", this.gson.toJson(mediaData));
                Utils.callPackageName(this, MoviesPreferences.getInstance().getPackageNamePlayer(), "video/mp4", url);
            } else {
                MoviesPreferences.getInstance().setPlayerExtend(false);
                intentPlayer(url, cookie, url);
            }
        }
    }

    /**
     * Asks for an email and sends the no-links report only when one is entered. The dialog is kept
     * in showdialogOption, so the report button dismisses it through that field.
     */
    private void showDialogReport() {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_report_link, null);
        final EditText editText = inflate.findViewById(R.id.edtEmail);
        ((TextView) inflate.findViewById(R.id.tvReport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = editText.getText().toString();
                if (email != null && !TextUtils.isEmpty(email)) {
                    LinkActivity.this.callReport(email);
                    if (LinkActivity.this.showdialogOption != null) {
                        LinkActivity.this.showdialogOption.dismiss();
                    }
                } else {
                    Toast.makeText(LinkActivity.this.getApplicationContext(), R.string.please_enter_your_mail, Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.showdialogOption = new MaterialDialog.Builder(this).customView(inflate, false).cancelable(true).show();
    }

    /**
     * Asks before downloading a newer player APK from linkDownload. The dialog theme depends on
     * the API level, and Cancel does nothing.
     */
    private void showDialogUpdateTplayer(final String linkDownload) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, R.style.ExitPlayer_theme);
        } else {
            builder = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        }
        builder.setTitle("Update Tplayer");
        builder.setMessage("Please update Tplayer for best experience");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                LinkActivity.downloadApk = new DownloadApkTask(LinkActivity.this.onDownloadApkState);
                LinkActivity.downloadApk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{linkDownload, "tplayer"});
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Asks before using mobile data. Yes either queues the download and opens the download list
     * (isDownload) or plays in the built-in player with the cookie. No and cancel only close the
     * dialog. The dialog is stored so that onStop can dismiss it.
     */
    private void showDialogWarning(final String url, String videoTitle, final boolean isDownload, final String cookie) {
        this.showdialogWarning = new MaterialDialog.Builder(this).content(R.string.warning_use_3g).titleColor(getResources().getColor(R.color.white)).contentColor(getResources().getColor(R.color.white)).negativeText(R.string.no).theme(Theme.DARK).positiveText(R.string.yes).positiveColor(getResources().getColor(R.color.white)).negativeColor(getResources().getColor(R.color.white)).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        }).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                if (isDownload) {
                    LinkActivity.this.startDownload(url);
                    Intent intent = new Intent();
                    intent.setClass(LinkActivity.this, DownloadListActivity.class);
                    LinkActivity.this.startActivity(intent);
                    LinkActivity.this.finish();
                } else {
                    LinkActivity.this.intentPlayer(url, cookie, url);
                }
            }
        }).canceledOnTouchOutside(true).typeface(getString(R.string.typeface_primary), getString(R.string.typeface_primary)).build();
        if (!this.showdialogWarning.isShowing()) {
            this.showdialogWarning.show();
        }
    }

    /**
     * If the chosen player is installed, it asks whether to make it the default. If not, it shows
     * the title and HTML description from preferences. The dialog cannot be canceled. Cancel plays
     * through callPlayerAction right away. Accept either starts installing the player (store page
     * or APK download) or, when it is installed, turns on the external player without playing.
     */
    private void showdialogInstallPlayer(final String url, final String cookie) {
        String positiveText;
        String dialogTitle;
        String dialogContent;
        if (Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this)) {
            positiveText = getString(R.string.accept);
            dialogTitle = getString(R.string.set_default_player);
            dialogContent = getString(R.string.question_set_tplayer);
        } else {
            positiveText = getString(R.string.install);
            dialogTitle = MoviesPreferences.getInstance().getTitlePlayer();
            dialogContent = MoviesPreferences.getInstance().getDescriptionPlayer();
        }
        this.showDialogInstallPlayer = new MaterialDialog.Builder(this).title(dialogTitle).content(Html.fromHtml(dialogContent)).titleColor(getResources().getColor(R.color.white)).contentColor(getResources().getColor(R.color.white)).theme(Theme.DARK).positiveText(positiveText).negativeText(R.string.cancel).canceledOnTouchOutside(false).cancelable(false).negativeColor(getResources().getColor(R.color.white)).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
                LinkActivity.this.callPlayerAction(url, cookie);
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                if (!Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), LinkActivity.this)) {
                    if (Utils.checkGooglePlayService(LinkActivity.this)) {
                        Utils.openGp(LinkActivity.this, MoviesPreferences.getInstance().getPackageNamePlayer());
                    } else {
                        LinkActivity.downloadApk = new DownloadApkTask(LinkActivity.this.onDownloadApkState);
                        LinkActivity.downloadApk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MoviesPreferences.getInstance().getLinkDownloadPlayer(), "tplayer"});
                    }
                } else {
                    MoviesPreferences.getInstance().setPlayerExtend(true);
                }
            }
        }).typeface(getString(R.string.typeface_primary_bold), getString(R.string.typeface_primary)).build();
        if (this.showDialogInstallPlayer != null && !this.showDialogInstallPlayer.isShowing()) {
            this.showDialogInstallPlayer.show();
        }
    }

    /**
     * The download service is started only on API levels below 28.
     */
    private void startDownloadService() {
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        if (Build.VERSION.SDK_INT < 28) {
            startService(intent);
        }
    }

    /**
     * The bound back view goes through onBackPressed, so it also advances the interstitial
     * counter.
     */
    @OnClick({2131820776})
    void back() {
        onBackPressed();
    }

    /**
     * Opens an email chooser with a prefilled report. Episodes add season and episode to the name,
     * and the body adds the device model, app version and build, and Android release. Any failure,
     * including a missing package, is printed and ignored.
     */
    public void feedback(String name, int season, int episode) {
        try {
            String model = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersion = packageInfo.versionName + " - build " + packageInfo.versionCode;
            String body = this.type == 0
                    ? String.format("\nHi! Netflix managers \nMy device : %s\n\nMovie name : %s\n\nPlease update !\n--------------------------\nNetflix version: %s \nAndroid version : %s \n", model, name, appVersion, androidVersion)
                    : String.format("\nHi! Netflix managers \nMy device : %s\n\nMovie name : %s\n\nPlease update !\n--------------------------\nNetflix version: %s \nAndroid version : %s \n", model, name + " season: " + season + " episode: " + episode, appVersion, androidVersion);
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@app.example", null));
            intent.putExtra("android.intent.extra.SUBJECT", "Report Teatv error");
            intent.putExtra("android.intent.extra.TEXT", body);
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_link;
    }

    /**
     * GlobalBus delivers this activity's own request and cancel posts too, so those are skipped by
     * their prefixes. Every other message is taken as a provider reply.
     */
    @Subscribe
    public void getMessage(Events.ActivityActivityMessage activityActivityMessage) {
        if (activityActivityMessage.getMessage().contains("awesome_getlink")) {
            return;
        }
        if (activityActivityMessage.getMessage().contains("awesome_cancel")) {
            return;
        }
        parseDataReact(activityActivityMessage.getMessage());
    }

    /**
     * Tells tasks apart by text inside message.obj's toString. Size results go to addLink, and
     * resolved stream lists get size checks. Search results either join the webview queue
     * (phimmoi) or go to receiverData with a provider name. Unmatched messages are ignored, and
     * true is always returned.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.obj.toString().contains("GetFileSizeTask")) {
            Video video = (Video) message.getData().getParcelable("video");
            if (video != null) {
                addLink(video);
            }
        } else if (message.obj.toString().contains("GetLinkEstreamTask")) {
            ArrayList<Video> videos = message.getData().getParcelableArrayList("videos");
            if (videos != null) {
                for (Video video : videos) {
                    getFileSize(video);
                }
            }
        } else if (message.obj.toString().contains("GetLinkDetailsByPhimmoi-phimmoi")) {
            if (this.embedListGetWeb != null) {
                String linkDetail = message.getData().getString("link_detail");
                Log.e(this.TAG, this.TAG + " handleMessage search = " + linkDetail);
                Video video = new Video();
                video.setHost("phimmoi");
                video.setUrl(linkDetail);
                video.setProvider("PM");
                // Inserted at the head of the queue so that it is the next embed a free slot
                // takes.
                this.embedListGetWeb.add(0, video);
                getLinksFirst();
            }
        } else if (message.obj.toString().contains("GetLinkDetailsBySearchPrimewire-primewire")) {
            receiverData(message.getData().getString("link_detail"), "Primewire");
        } else if (message.obj.toString().contains("GetLinkDetailsBySearchTask-watchfree")) {
            receiverData(message.getData().getString("link_detail"), "Watchfree");
        } else if (message.obj.toString().contains("GetLinkDetailsBySearchWatchEpisode-watchEpisode")) {
            receiverData(message.getData().getString("link_detail"), "WatchEpisode");
        }
        return true;
    }

    /**
     * Sets up state before loadData runs. It creates gson and tinDB, checks the signing hash, sets
     * up casting, registers on GlobalBus, builds the queues, the executors, mLinks and the webview
     * pool, and attaches the list adapter. It also loads ads and checks for a player update.
     */
    @Override
    public void initView(Bundle bundle) {
        if (this.gson == null) {
            this.gson = new Gson();
        }
        this.tinDB = new TinDB(getApplicationContext());
        if (this.optionsList == null) {
            this.optionsList = new ArrayList<>();
        }
        checkkeyhash();
        try {
            // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION, so casting is set up only on
            // devices that are not TVs. Any RuntimeException during setup is swallowed, and
            // showDialogOption checks casty for null before offering cast options.
            if (((UiModeManager) getSystemService("uimode")).getCurrentModeType() != 4) {
                this.casty = Casty.create(this).withMiniController();
                setUpMediaRouteButton();
                // On connect, any existing cast entries are removed and both are added again at
                // the end of the open option list. On disconnect, they are only removed.
                this.casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                    @Override
                    public void onConnected() {
                        if (LinkActivity.this.optionsList != null) {
                            for (int i = 0; i < LinkActivity.this.optionsList.size(); i++) {
                                if (LinkActivity.this.optionsList.get(i).equals(LinkActivity.this.getString(R.string.cast))) {
                                    LinkActivity.this.optionsList.remove(i);
                                }
                                if (LinkActivity.this.optionsList.get(i).equals(LinkActivity.this.getString(R.string.cast_with_sub))) {
                                    LinkActivity.this.optionsList.remove(i);
                                }
                            }
                            LinkActivity.this.optionsList.add(LinkActivity.this.getString(R.string.cast));
                            LinkActivity.this.optionsList.add(LinkActivity.this.getString(R.string.cast_with_sub));
                            if (LinkActivity.this.optionAdapter != null) {
                                LinkActivity.this.optionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        if (LinkActivity.this.optionsList != null) {
                            for (int i = 0; i < LinkActivity.this.optionsList.size(); i++) {
                                if (LinkActivity.this.optionsList.get(i).equals(LinkActivity.this.getString(R.string.cast))) {
                                    LinkActivity.this.optionsList.remove(i);
                                }
                                if (LinkActivity.this.optionsList.get(i).equals(LinkActivity.this.getString(R.string.cast_with_sub))) {
                                    LinkActivity.this.optionsList.remove(i);
                                }
                            }
                        }
                    }
                });
                // The results of both track requests are ignored.
                this.casty.getPlayer().getRemoteMediaClient().setActiveMediaTracks(new long[]{1L}).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                    @Override
                    public void onResult(@android.support.annotation.NonNull RemoteMediaClient.MediaChannelResult result) {
                    }
                });
                this.casty.getPlayer().getRemoteMediaClient().setActiveMediaTracks(new long[]{1L}).zza(new PendingResult.zza() {
                    @Override
                    public void zzu(Status status) {
                    }
                });
            }
        } catch (RuntimeException ignored) {
        }
        GlobalBus.getBus().register(this);
        // Must run before createListWebview below, which reads MAX_WV.
        if (MoviesPreferences.getInstance().isParallel()) {
            this.MAX_WV = 5;
        }
        if (this.embedListGetCode == null) {
            this.embedListGetCode = new ArrayList<>();
        }
        if (this.embedListGetWeb == null) {
            this.embedListGetWeb = new ArrayList<>();
        }
        if (this.activityWeakReference == null) {
            this.activityWeakReference = new WeakReference<Activity>(this);
        }
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (this.executor == null) {
            // With an unbounded queue, the pool stays at its core size of processors + 1 threads.
            // On a 4-core device, that is 5 threads, with further tasks waiting in the queue.
            this.executor = new ThreadPoolExecutor(availableProcessors + 1, availableProcessors * 2, 90L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        if (this.executorEstream == null) {
            this.executorEstream = new ThreadPoolExecutor(availableProcessors + 1, availableProcessors * 2, this.KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        if (this.mLinks == null) {
            this.mLinks = new ArrayList<>();
        }
        if (this.listGetLinkFromCartoon == null) {
            this.listGetLinkFromCartoon = new ArrayList<>();
        }
        if (this.listWebview == null) {
            this.listWebview = new ArrayList<>();
            createListWebview();
        }
        this.time = 0;
        this.mDownloadManager = new DownloadManager(getContentResolver(), getPackageName());
        startDownloadService();
        // The adapter wraps mLinks itself, so addLink's notifyDataSetChanged shows every insert.
        this.linkVideoAdapter = new LinkVideoAdapter(getApplicationContext(), this.mLinks, false);
        this.rcLink.setAdapter(this.linkVideoAdapter);
        this.rcLink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row maps to mLinks by position, which holds because the adapter shows
                // that same sorted list.
                Video video = LinkActivity.this.mLinks.get(position);
                LinkActivity.this.showDialogOption(video.getUrl(), video.getProvider(), video.getHost());
            }
        });
        loadBannerAdincube();
        // The interstitial is loaded only when the back-press counter is at 3, the value at which
        // onBackPressed shows it.
        if (this.tinDB.getIntWithDefaultValute("full_link", 3) == 3) {
            loadFullAdincube();
        }
        checkUpdateTPlayerAmz();
    }

    /**
     * Reads the title and episode extras, using 1 for missing season and episode values and 0 for
     * missing ids. It fills the header, sends analytics, posts the search request, and then starts
     * the timeout ticker.
     */
    @Override
    public void loadData() {
        if (getIntent() != null) {
            this.mMovieID = getIntent().getIntExtra("id", 0);
            this.title = getIntent().getStringExtra("title");
            this.autoNext = getIntent().getBooleanExtra("auto_next", false);
            this.type = getIntent().getIntExtra("type", 0);
            this.mTimeCreateMovies = getIntent().getStringExtra("year");
            this.episodeId = getIntent().getLongExtra("episodeId", 0L);
            this.currentEpisode = getIntent().getIntExtra("episodePos", 1);
            this.currentSeason = getIntent().getIntExtra("seasonPos", 1);
            this.totalEpisode = getIntent().getIntExtra("episode_total", 1);
            this.totalSeason = getIntent().getIntExtra("season_total", 1);
            this.thumb = getIntent().getStringExtra("thumb");
            this.cover = getIntent().getStringExtra("cover");
            this.imdbid = getIntent().getStringExtra("imdbid");
            this.tvdb_id = getIntent().getLongExtra("tvdb_id", 0L);
        }
        if (!TextUtils.isEmpty(this.mTimeCreateMovies)) {
            // Keeps the text before the first hyphen as the year sent in requests and reports.
            // mYear stays null when the extra is empty.
            this.mYear = this.mTimeCreateMovies.split("-")[0];
        }
        if (this.type == 0) {
            this.tvName.setText(this.title);
            this.tvSubName.setVisibility(View.GONE);
            AnalyticsUtils.sendEventWithLabel("Click detail", this, "Get link", this.title);
        } else {
            AnalyticsUtils.sendEventWithLabel("Click detail", this, "Get link", this.title + " - SS " + this.currentSeason + " - EP " + this.currentEpisode);
            this.tvName.setText(this.title);
            this.tvSubName.setText("Season " + this.currentSeason + " - Episode " + this.currentEpisode);
        }
        getLinkPlay();
        // Ticks once a second. With no links, when the tick count exceeds TIME_OUT (tick 91 with
        // the default 90), the search is ended with clearData and the no-links dialog is shown.
        // With links, at tick 90 it ends quietly. Setting isTimeout makes the next tick return
        // without reposting.
        this.timeoutRunable = new Runnable() {
            @Override
            public void run() {
                if (!LinkActivity.this.isTimeout) {
                    LinkActivity.this.time++;
                    LinkActivity.this.timeoutHandler.postDelayed(this, 1000L);
                    if (LinkActivity.this.mLinks.size() <= 0) {
                        if (LinkActivity.this.time > LinkActivity.this.TIME_OUT) {
                            LinkActivity.this.isTimeout = true;
                            LinkActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (LinkActivity.this.loading != null) {
                                            LinkActivity.this.loading.setVisibility(View.GONE);
                                            LinkActivity.this.clearData();
                                        }
                                        LinkActivity.this.loading.setVisibility(View.GONE);
                                        LinkActivity.this.showDialogGetLinkError();
                                        LinkActivity.this.timeoutHandler.removeCallbacks(this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else if (LinkActivity.this.time >= LinkActivity.this.TIME_OUT) {
                        LinkActivity.this.isTimeout = true;
                        LinkActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (LinkActivity.this.loading != null) {
                                    LinkActivity.this.loading.setVisibility(View.GONE);
                                    LinkActivity.this.clearData();
                                }
                                LinkActivity.this.timeoutHandler.removeCallbacks(this);
                            }
                        });
                    }
                }
            }
        };
        this.timeoutHandler.post(this.timeoutRunable);
    }

    /**
     * Uses the stored counter full_link, which defaults to 3. At 3, the counter resets to 0 and
     * the interstitial is shown if ready, with onAdHidden closing the screen, or the screen simply
     * closes. Otherwise the counter is increased and the screen closes. The counter runs 3, 0, 1,
     * 2, 3, so an interstitial is offered at most once every four back presses.
     */
    @Override
    public void onBackPressed() {
        int intWithDefaultValute = this.tinDB.getIntWithDefaultValute("full_link", 3);
        if (intWithDefaultValute == 3) {
            this.tinDB.putInt("full_link", 0);
            if (AdinCube.Interstitial.isReady(this)) {
                AdinCube.Interstitial.show(this);
            } else {
                finish();
            }
        } else {
            intWithDefaultValute++;
            this.tinDB.putInt("full_link", intWithDefaultValute);
            finish();
        }
    }

    @Override
    public void onClickLink(String url, String provider, String host) {
        showDialogOption(url, provider, host);
    }

    /**
     * Dialog-style link clicks are not used on this screen.
     */
    @Override
    public void onClickLinkDialog(Video video) {
    }

    /**
     * Unregisters from GlobalBus first, so no reply reaches parseDataReact during teardown. It
     * then closes dialogs, disposes network calls, empties mLinks and stops the timeout ticker.
     */
    @Override
    protected void onDestroy() {
        GlobalBus.getBus().unregister(this);
        if (this.prGetLinkOpenload != null) {
            this.prGetLinkOpenload.dismiss();
        }
        if (this.getDirectPremiumize != null) {
            this.getDirectPremiumize.dispose();
        }
        if (this.getLinkOpenload != null) {
            this.getLinkOpenload.destroyActivity();
        }
        if (this.mLinks != null) {
            this.mLinks.clear();
        }
        if (this.bannerContainer != null) {
            this.bannerContainer.removeAllViews();
        }
        if (this.checkIn != null) {
            this.checkIn.dispose();
        }
        if (this.checkIndelete != null) {
            this.checkIndelete.dispose();
        }
        if (this.showdialogOption != null) {
            this.showdialogOption.dismiss();
            this.showdialogOption = null;
        }
        if (this.showDialogGetLinkError != null) {
            this.showDialogGetLinkError.dismiss();
            this.showDialogGetLinkError = null;
        }
        if (this.requestReport != null) {
            this.requestReport.dispose();
        }
        if (this.getTokenRealDebrid != null) {
            this.getTokenRealDebrid.dispose();
        }
        if (this.requestLinkDirect != null) {
            this.requestLinkDirect.dispose();
            this.requestLinkDirect = null;
        }
        this.linkVideoAdapter = null;
        if (this.timeoutHandler != null && this.timeoutRunable != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The recent file is re-read on every resume, so a position saved by the external player is
     * picked up when the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.sendScreen(this, getClass().getSimpleName());
        getAndSaveRecentFromFile(getApplicationContext());
    }

    /**
     * clearData runs on every stop, which ends the link search, destroys the webviews and shuts
     * both executors. Opening the player or a dialog activity therefore ends any search still
     * running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        clearData();
        if (this.showdialogWarning != null) {
            this.showdialogWarning.dismiss();
            this.showdialogWarning = null;
        }
    }

    /**
     * Reports the failure to analytics and offers three choices. Yes closes the screen, Cancel
     * only closes the dialog, and Report opens the feedback email chooser followed by the in-app
     * report dialog.
     */
    public void showDialogGetLinkError() {
        AnalyticsUtils.sendEventWithLabel("GetLink", this, "Kh\u00f4ng ra link", this.title);
        this.showDialogGetLinkError = new MaterialDialog.Builder(this).content(R.string.getlink_error).titleColor(getResources().getColor(R.color.white)).contentColor(getResources().getColor(R.color.white)).theme(Theme.DARK).neutralText(R.string.report).positiveText(R.string.yes).negativeText(R.string.cancel).positiveColor(getResources().getColor(R.color.colorAccent)).negativeColor(getResources().getColor(R.color.white)).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        }).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onNeutral(MaterialDialog dialog) {
                super.onNeutral(dialog);
                dialog.dismiss();
                LinkActivity.this.feedback(LinkActivity.this.title, LinkActivity.this.currentSeason, LinkActivity.this.currentEpisode);
                LinkActivity.this.showDialogReport();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                LinkActivity.this.finish();
            }
        }).canceledOnTouchOutside(true).typeface(getString(R.string.typeface_primary), getString(R.string.typeface_primary)).build();
        if (!this.showDialogGetLinkError.isShowing()) {
            this.showDialogGetLinkError.show();
        }
    }

    /**
     * Rebuilds the option list for the tapped link. Cast entries come first when casting is
     * connected, followed by play entries. Download entries are added only for URLs not on the
     * four excluded hosts, and copy comes last. Drive or Docs URLs are first resolved by
     * getLinkDrive, which then runs the chosen action on the first direct stream.
     */
    public void showDialogOption(final String url, final String provider, final String host) {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_option, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rcOption);
        ((AnyTextView) inflate.findViewById(R.id.title)).setText(this.title);
        if (this.optionsList != null) {
            this.optionsList.clear();
        }
        if (this.casty != null && this.casty.isConnected() && this.optionsList != null) {
            this.optionsList.add(getString(R.string.cast));
            this.optionsList.add(getString(R.string.cast_with_sub));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.optionsList.add(getString(R.string.play));
        this.optionsList.add(getString(R.string.play_with));
        this.optionsList.add(getString(R.string.play_with_sub));
        if (!url.contains("drive.google") && !url.contains("docs.google") && !url.contains("afdah") && !url.contains("googleusercontent")) {
            this.optionsList.add(getString(R.string.download));
            this.optionsList.add(getString(R.string.download_with_adm));
        }
        this.optionsList.add(getString(R.string.copy_to_clipboard));
        this.optionAdapter = new OptionAdapter(this.optionsList, new OnClickOption() {
            @Override
            public void onClickOption(int position, String option) {
                if (LinkActivity.this.showdialogOption != null) {
                    LinkActivity.this.showdialogOption.dismiss();
                }
                // Only the Play option is sent to analytics, labeled with host and provider.
                if (option.equals("Play")) {
                    Log.e("play", "play send event = " + host + " - " + provider);
                    AnalyticsUtils.sendEventWithLabel("Click play", LinkActivity.this, LinkActivity.this.mTitle, host + " - " + provider);
                }
                if (!url.contains("drive.google") && !url.contains("docs.google")) {
                    LinkActivity.this.doAction(option, url, "");
                } else {
                    LinkActivity.this.getLinkDrive(url, option);
                }
            }
        });
        recyclerView.setAdapter(this.optionAdapter);
        this.showdialogOption = new MaterialDialog.Builder(this).customView(inflate, false).show();
    }

    /**
     * Requests storage permissions and, on success, queues the URL in the app's DownloadManager
     * under the configured download path. Movie files are named title + id, for example "Title42".
     * Episodes are named title_season_episode_id, for example "Title_2_5_42". A refusal only shows
     * a toast.
     */
    public void startDownload(final String url) {
        AndPermission.with(getApplicationContext()).requestCode(100).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionListener() {
            @Override
            public void onFailed(int requestCode, @android.support.annotation.NonNull List<String> deniedPermissions) {
                Toast.makeText(LinkActivity.this.getApplicationContext(), LinkActivity.this.getString(R.string.warning_permission_data), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSucceed(int requestCode, @android.support.annotation.NonNull List<String> grantedPermissions) {
                // The request is built on the UI thread because the permission callback's thread
                // is not given.
                LinkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        String fileName;
                        if (LinkActivity.this.type == 0) {
                            request.setTitle(LinkActivity.this.title);
                            fileName = LinkActivity.this.title + LinkActivity.this.mMovieID;
                        } else {
                            request.setTitle(LinkActivity.this.title + "/" + LinkActivity.this.currentSeason + "/" + LinkActivity.this.currentEpisode);
                            fileName = LinkActivity.this.title + "_" + LinkActivity.this.currentSeason + "_" + LinkActivity.this.currentEpisode + "_" + LinkActivity.this.mMovieID;
                        }
                        request.setDestinationInExternalPublicDir(MoviesPreferences.getInstance().getDownloadPath(), fileName);
                        request.setDescription(fileName);
                        LinkActivity.this.mDownloadManager.enqueue(request);
                    }
                });
            }
        }).start();
    }
}
