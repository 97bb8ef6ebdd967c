/*
 * Shows subtitle candidates for one movie or episode and lets the user pick one to download,
 * extract and use for playback. loadData reads the intent extras into fields, then starts three
 * background searches: two against the XML-RPC subtitle service (first and second language) and
 * one that scrapes the subtitle website with Jsoup. Each search appends Subtitles to the shared
 * `subtitle` list on the UI thread, so the RecyclerView grows as results arrive. A tap runs
 * DownloadFileFromURL and then UnZipTask, which stores the extracted .srt path in urlSubUnzip.
 * intentPlayer then either opens PlayerActivityVer2 or resolves the stream link, converts and
 * uploads the subtitle, and plays on a Cast device. onDestroy cancels the stored tasks and the
 * upload subscription.
 */
package com.dorsanex.tvguide;

import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.adapter.SubtitleAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.ConvertSubCallback;
import com.dorsanex.tvguide.callback.OnClickLinkCallback;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Subtitles;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.playerv2.PlayerActivityVer2;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.task.ConvertSrtToVTTTask;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.MediaData;

/**
 * The activity is its own OnClickLinkCallback, so taps in SubtitleAdapter come back to onClickLink
 * here.
 */
public class SubtitleActivity extends BaseActivity implements OnClickLinkCallback {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    @BindView(R.id.rcLink)
    RecyclerView rcLinkSub;
    @BindView(R.id.loading)
    ProgressBar loading;

    private retrofit2.Call<ResponseBody> ca;
    /**
     * Created in initView only when the device is not in TV UI mode, so it stays null on TV. Every
     * cast path (uploadAndCast, uploadSUb, setUpMediaRouteButton) needs it to be set.
     */
    private Casty casty;
    /**
     * 0 is treated as a movie: title only, year filtering, no season in the search URL. Any other
     * value takes the series branches; the XML-RPC query adds season and episode only when it is
     * exactly 1.
     */
    private int type;
    private String title;
    /**
     * The list the adapter is bound to. Background searches never touch it directly; they post
     * Runnables that append to it on the UI thread and notify the adapter.
     */
    private ArrayList<Subtitles> subtitle;
    /**
     * Replaced wholesale in loadData by the "listLink" extra, so it can be null after that if the
     * extra is missing. It is only forwarded to the player.
     */
    private ArrayList<Video> listLink;
    private SubtitleAdapter subAdapter;
    private String url;
    private String cookie = "";
    private int mMovieID;
    private ProgressDialog pDialog;
    /**
     * The tasks and the subscription are kept in fields only so that onDestroy can cancel or
     * dispose them.
     */
    private ConvertSrtToVTTTask convertSrtToVTTTask;
    private AsyncTask<String, Void, Video> checkLinkcast;
    private Disposable uploadFilerequest;
    private long episodeId;
    private DownloadFileFromURL downloadFileFromURL;
    private UnZipTask unZipTask;
    private AsyncTask<Void, Void, Void> threadGetSub;
    /**
     * Decides what intentPlayer does after extraction: "action_play" opens the player, and any
     * other non-null value goes to the cast path.
     */
    private String action_type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_subtitles;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The lists are created only when null, so the adapter built below is bound to the same
        // instance that later callbacks append to.
        if (subtitle == null) {
            subtitle = new ArrayList<>();
        }
        if (listLink == null) {
            listLink = new ArrayList<>();
        }

        loading.setVisibility(View.VISIBLE);
        rcLinkSub.setLayoutManager(new LinearLayoutManager(this));
        rcLinkSub.setHasFixedSize(false);
        // Passing `this` as the callback routes row taps to onClickLink.
        subAdapter = new SubtitleAdapter(getApplicationContext(), subtitle, this);
        rcLinkSub.setAdapter(subAdapter);

        // Any RuntimeException thrown during Cast setup is swallowed. If the exception is thrown
        // before the assignment, casty stays null; if it is thrown after, casty may be only partly
        // set up.
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            // Cast controls are wired up only outside television UI mode.
            if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                casty = Casty.create(this).withMiniController();
                setUpMediaRouteButton();
                casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                    @Override
                    public void onConnected() {

                    }

                    @Override
                    public void onDisconnected() {

                    }
                });

                // Asks the remote client to activate media track id 1. The result callback is
                // empty, so the outcome is ignored.
                casty.getPlayer().getRemoteMediaClient().setActiveMediaTracks(new long[]{1}).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                    @Override
                    public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaResult) {

                    }
                });

                // Sends the same track-1 request again with a different callback type, whose
                // status is also ignored.
                casty.getPlayer().getRemoteMediaClient().setActiveMediaTracks(new long[]{1})
                        .zza(new PendingResult.zza() {
                            @Override
                            public void zzu(com.google.android.gms.common.api.Status status) {

                            }
                        });

            }
        }catch (java.lang.RuntimeException ignored){

        }


    }

    /**
     * Both are forwarded to the player. thumb is also the photo attached to the Cast media.
     */
    private String cover;
    private String thumb;

    @Override
    public void loadData() {
        if (getIntent() != null) {
            // Every extra is read without checking that it exists. Missing strings become null,
            // and missing numbers fall back to the defaults given here.
            cookie = getIntent().getStringExtra("cookie");
            mMovieID = getIntent().getIntExtra("id", 0);
            title = getIntent().getStringExtra("title");
            type = getIntent().getIntExtra("type", 0);
            // Kept as a string; getSubOpenSub keeps only the part before the first hyphen for year
            // matching.
            year = getIntent().getStringExtra("year");
            url = getIntent().getStringExtra("url");
            episodeId = getIntent().getLongExtra("episodeId", 0);
            // Position and total extras default to 1 and are used both for the header and for the
            // season and episode search terms.
            currentEpisode = getIntent().getIntExtra("episodePos", 1);
            currentSeason = getIntent().getIntExtra("seasonPos", 1);
            totalEpisode = getIntent().getIntExtra("episode_total", 1);
            totalSeason = getIntent().getIntExtra("season_total", 1);
            thumb = getIntent().getStringExtra("thumb");
            listLink = getIntent().getParcelableArrayListExtra("listLink");
            cover = getIntent().getStringExtra("cover");
            action_type = getIntent().getStringExtra("action");
            imdbID = getIntent().getStringExtra("imdbid");
        }
        // Movies hide the second header line. Series show it; for example season 2, episode 5
        // gives "Season 2 - Episode 5".
        if (type == 0) {
            tvName.setText(title);
            tvSubName.setVisibility(View.GONE);
        } else {
            tvName.setText(title);
            tvSubName.setText("Season " + currentSeason + " - Episode " + currentEpisode);
        }

        // Must be created before the searches start, because all three read their base URLs from
        // it, and the XML-RPC search also stores its token there.
        tinDB = new TinDB(getApplicationContext());
        // Index 1 searches the preferred language from MoviesPreferences, and index 2 the second
        // language saved in TinDB. Each runs as its own task.
        getSubOpenSub(1);
        getSubOpenSub(2);
        getSubTitle();

    }

    private TinDB tinDB;

    @Override
    public void onClickLink(String link, String encoding, String name) {
        // Stored in fields because intentPlayer, which runs after download and extraction, reads
        // them.
        mEncoding = encoding;
        urlSub = link;
        // A new dialog is made on every tap. It is dismissed either by UnZipTask's result or by a
        // download failure.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait unzip subtitles file");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();

        // Cancelling the earlier download stops its onPostExecute from running, so only the latest
        // tap goes on to extraction and playback.
        if (downloadFileFromURL != null) {
            downloadFileFromURL.cancel(true);
        }
        downloadFileFromURL = new DownloadFileFromURL();
        downloadFileFromURL.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlSub);

    }

    /**
     * Downloads the chosen link to a fixed file name in the download folder, and returns that path
     * or null on any failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            Log.e("downloadsub", "downloadsub0 = " + f_url[0]);
            // Links from the XML-RPC service first trigger a LogOut call with the token saved by
            // getSubOpenSub. The reply is discarded, and any failure is only logged or ignored;
            // the download runs either way.
            if (f_url[0].contains("opensubtitles")) {
                try {
                    XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
                    config.setServerURL(new URL(tinDB.getStringWithDefaultValue("base_url_opensubtitles", "http://api.opensubtitles.org/xml-rpc")));
                    XmlRpcClient client = new XmlRpcClient();
                    client.setConfig(config);
                    Object[] parameters = new Object[]{tinDB.getString("token_user_default")};
                    Map result = (Map) client.execute("LogOut", parameters);
                } catch (XmlRpcException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                }
            }

            try {
                // Defaults to the Download folder on external storage, and a non-empty preference
                // path overrides it. The preference is concatenated directly with the file name,
                // so it needs a trailing separator.
                String path = Environment.getExternalStorageDirectory().toString() + "/Download/";
                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getDownloadPath())) {
                    path = MoviesPreferences.getInstance().getDownloadPath();
                }
                String fname = "downloadfile";

                URL url = new URL(f_url[0]);
                HttpURLConnection conection = (HttpURLConnection) url.openConnection();
                InputStream input = conection.getInputStream();

                // Removing the old file means each download fully replaces the previous one rather
                // than sharing a file with it.
                File destinationFile = new File(path + fname);
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
                OutputStream outputStream = new FileOutputStream(destinationFile.getAbsolutePath());
                byte data[] = new byte[1024];
                int byteCount;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((byteCount = input.read(data)) != -1) {
                    outputStream.write(data, 0, byteCount);
                }
                outputStream.flush();
                // closing streams
                input.close();
                outputStream.close();
                return path + fname;

            } catch (Exception e) {
                return null;
            }

        }

        @Override
        protected void onPostExecute(String url) {
            Log.e("downloadsub", "downloadsub41 = " + url);
            if (!TextUtils.isEmpty(url)) {
                unZipTask = new UnZipTask();
                // The destination is the raw preference path, not the fallback Download folder
                // used for the download itself, so extraction goes to wherever the preference
                // points.
                unZipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, MoviesPreferences.getInstance().getDownloadPath());

            } else {
                // The failure path must close the dialog itself, because UnZipTask never runs.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Download subtitle failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Treats the downloaded file as a zip archive and extracts it. It returns false if opening the
     * file or extracting any entry throws, and true otherwise.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is closed on both outcomes. Only success moves on to intentPlayer, which
            // reads the urlSubUnzip set during extraction.
            if (result) {
                pDialog.dismiss();
                intentPlayer();
            } else {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Unzip sub error", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Directories are created only when they resolve inside outputDir. Non-.srt files are
         * skipped. Every .srt entry is written to the same sub123.srt, so with several subtitles
         * the last entry in the zip wins. With none, urlSubUnzip keeps its previous value, which
         * starts as "".
         */
        private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                String outputDir) throws IOException {

            if (entry.isDirectory()) {
                File dir = new File(outputDir, entry.getName());
                if (!isWithinDirectory(new File(outputDir, "."), dir)) {
                    return;
                }
                createDir(dir);
                return;
            }

            if (entry.getName().endsWith(".srt")) {
                File outputFile = new File(outputDir, "sub123.srt");
                if (!outputFile.getParentFile().exists()) {
                    createDir(outputFile.getParentFile());
                }

                // Set before copying, so the path is recorded even if the copy stops early.
                urlSubUnzip = outputFile.getAbsolutePath();

                BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

                // The finally block closes both streams even if copying throws. Closing the
                // buffered output stream also flushes it.
                try {
                    CopyStream(inputStream, outputStream);
                } finally {
                    outputStream.close();
                    inputStream.close();
                }
            }
        }

        /**
         * A directory that already exists is accepted. A failed mkdirs throws RuntimeException,
         * which doInBackground catches and turns into a false result.
         */
        private void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. For example, base /sd/dl
     * with target /sd/dl/../x resolves to /sd/x, which does not start with "/sd/dl/", so the
     * result is false. Appending the separator also keeps /sd/dl2 from passing as a child of
     * /sd/dl.
     */
    private boolean isWithinDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Copies in 1 KB blocks until read returns -1. Any exception stops the copy silently and
     * leaves whatever was already written; closing the streams is left to the caller.
     */
    public void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The API level annotation matches the try-with-resources blocks below, which need KitKat on
     * Android.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public FileOutputStream extractTarGZ(InputStream in) {

        GzipCompressorInputStream gzipIn = null;
        try {
            gzipIn = new GzipCompressorInputStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Entries are written relative to the process working directory using their own names.
        // Names that resolve outside "." are skipped.
        try (
                TarArchiveInputStream tarIn = new TarArchiveInputStream(
                        gzipIn)) {
            TarArchiveEntry entry;
            FileOutputStream folderName = null;
            // The loop runs until getNextTarEntry returns null at the end of the archive.
            while ((entry = (TarArchiveEntry) tarIn.getNextTarEntry()) != null) {
                if (!isWithinDirectory(new File("."), new File(entry.getName()))) {
                    continue;
                }
                /** If the entry is a directory, create the directory. **/
                if (entry.isDirectory()) {
                    File f = new File(entry.getName());
                    boolean created = f.mkdir();
                    if (!created) {
                        System.out
                                .printf("Unable to create directory '%s', during extraction of archive contents.\n",
                                        f.getAbsolutePath());
                    }
                } else {
                    int count;
                    byte data[] = new byte[1024];
                    // The stream is opened for overwrite (append false). It is closed by the inner
                    // try-with-resources, yet it is still what the method returns.
                    folderName = new FileOutputStream(
                            entry.getName(), false);

                    /**
                     * Read data from the input stream, and write it through
                     * a buffered stream.
                     **/
                    try (BufferedOutputStream dest = new BufferedOutputStream(
                            folderName, 1024)) {
                        while ((count = tarIn.read(data, 0, 1024)) != -1) {
                            dest.write(data, 0, count);
                        }
                    }
                }
            }

            // Returns the stream of the last regular file extracted. It is null if the archive
            // held only directories or skipped entries, and null on an IOException.
            return folderName;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    private int currentEpisode;
    private int currentSeason;
    private int totalEpisode;
    private int totalSeason;
    private String year;
    private String imdbID;


    /**
     * Gunzips one file into a fixed sub11333.srt under the preference download path, points
     * urlSubUnzip at it, and returns true on success or false on an IOException.
     */
    public boolean unzipGZ(File compressedFile) {

        byte[] buffer = new byte[1024];
        GZIPInputStream gzis = null;
        try {

            gzis = new GZIPInputStream(new FileInputStream(compressedFile));
            // The file name is appended directly to the preference path, so that path must end
            // with a separator for the file to land inside the folder.
            File uncompressedFile = new File(MoviesPreferences.getInstance().getDownloadPath() + "sub11333.srt");
            urlSubUnzip = uncompressedFile.getAbsolutePath();
            if (!uncompressedFile.exists()) {
                uncompressedFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(uncompressedFile);

            int len;
            // Reading stops when read returns 0 or less, not only at -1.
            while ((len = gzis.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            gzis.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * action_type must not be null here, because equals is called on it. In the cast branch, casty
     * must also have been created in initView.
     */
    private void intentPlayer() {
        if (action_type.equals("action_play")) {
            Intent intent = new Intent(this, PlayerActivityVer2.class);
            // Passes the extracted subtitle path and its encoding, plus every playback field read
            // in loadData. Several keys are renamed on the way out, for example "episode_total"
            // becomes "episodeTotal".
            intent.putExtra("sub", urlSubUnzip);
            intent.putExtra("encoding", mEncoding);
            intent.putExtra("id", mMovieID);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("cookie", cookie);
            intent.putExtra("year", year);
            intent.putExtra("listLink", listLink);
            intent.putExtra("type", type);
            intent.putExtra("episodePos", currentEpisode);
            intent.putExtra("episodeTotal", totalEpisode);
            intent.putExtra("imdbid", imdbID);
            intent.putExtra("episodeId", episodeId);
            intent.putExtra("seasonPos", currentSeason);
            intent.putExtra("seasonTotal", totalSeason);
            intent.putExtra("cover", cover);
            intent.putExtra("thumb", thumb);
            startActivity(intent);
        } else {
            checkLinkCast(url);
        }
    }


    /**
     * Runs one XML-RPC search in the background and adds each matching result through
     * createSubtitles. languageInt chooses the language: 1 for the preference language, 2 for the
     * second language stored in TinDB.
     */
    private void getSubOpenSub(int languageInt) {
        final int index = languageInt;
        // Shows a fixed Base64-encoded message as a long toast every time a search starts. That
        // means three times per loadData, since this method runs twice and getSubTitle once.
        byte[] valueDecoded = Base64.decode("ICBNT0REUk9JRC5DT00g", Base64.DEFAULT);
        Toast.makeText(this, new String(valueDecoded), Toast.LENGTH_LONG).show();
        AsyncTask<Void, Void, Void> jsoupAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    {

                        String year_movie = "";
                        if (SubtitleActivity.this.year != null) {
                            // Only the text before the first hyphen is kept, so a full release
                            // date reduces to its leading year.
                            year_movie = SubtitleActivity.this.year.split("-")[0];
                        }
                        String token = "";
                        String srt_status;
                        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
                        config.setServerURL(new URL(tinDB.getStringWithDefaultValue("base_url_opensubtitles", "http://api.opensubtitles.org/xml-rpc")));
                        XmlRpcClient client = new XmlRpcClient();
                        client.setConfig(config);
                        Object[] replace_account = new Object[]{"", "", "en", "YOUR_USER_AGENT"};
                        // Logs in anonymously, with empty user and password and "en" as the
                        // language. The token is taken only when the status text contains "200
                        // OK".
                        Map response = (Map) client.execute("LogIn", replace_account);

                        if (((String) response.get("status")).contains("200 OK")) {
                            token = (String) response.get("token");
                        }

                        srt_status = token;

                        // With no token, nothing is searched and no results are added.
                        if (!TextUtils.isEmpty(srt_status)) {
                            // The token is saved so that DownloadFileFromURL can send LogOut with
                            // it later.
                            tinDB.putString("token_user_default", srt_status);

                            // Movie informations
                            Map<String, Object> movie_data = new HashMap<>();
                            movie_data.put("query", SubtitleActivity.this.title); // Movie name
                            // Only type 1 narrows the query to a season and episode; movies search
                            // by title alone.
                            if (SubtitleActivity.this.type == 1) {
                                movie_data.put("season", SubtitleActivity.this.currentSeason);
                                movie_data.put("episode", SubtitleActivity.this.currentEpisode);
                            }

                            String languageCode = "";
                            String languageName = "";
                            if (index == 1) {
                                languageCode = MoviesPreferences.getInstance().getLanguageCodeAlpha3();
                                languageName = MoviesPreferences.getInstance().getLanguageTitle();
                            } else if (index == 2) {
                                languageCode = tinDB.getStringWithDefaultValue(Constants.COUNTRY_CODE_ALPHA3_TWO, "eng");
                                languageName = tinDB.getStringWithDefaultValue(Constants.COUNTRY_NAME_TWO, "English");
                            }
                            movie_data.put("sublanguageid", languageCode);

                            Map<String, Object> options = new HashMap<>();
                            // Asks the server for at most 12 results.
                            options.put("limit", 12);

                            // The parameters are the token, an array holding the single query map,
                            // and the options map.
                            Map response_searchSubtitles = (Map) client.execute("SearchSubtitles", new Object[]{srt_status, new Object[]{movie_data}, options});

                            Object[] responData;
                            responData = (Object[]) response_searchSubtitles.get("data");
                            String linkSUb;
                            String SubFileName;
                            String SubEncoding;
                            String MovieYear;

                            // A missing or empty "data" array adds nothing.
                            if (responData != null && responData.length > 0) {
                                for (int i = 0; i < responData.length; i++) {
                                    Map resKey = (Map) responData[i];
                                    String url_dl;
                                    Log.e("s", "getsub data = " + resKey);
                                    SubFileName = (String) resKey.get("SubFileName");
                                    SubEncoding = (String) resKey.get("SubEncoding");

                                    MovieYear = (String) resKey.get("MovieYear");
                                    linkSUb = (String) resKey.get("ZipDownloadLink");
                                    url_dl = linkSUb;

                                    // Movies only keep subtitles whose year matches, series keep all
                                    if (type == 0) {
                                        if (!TextUtils.isEmpty(MovieYear)) {
                                            if (!TextUtils.isEmpty(year_movie)) {
                                                if (MovieYear.equals(year_movie)) {
                                                    createSubtitles(SubFileName, url_dl, languageName, index, SubEncoding);
                                                }
                                            } else {
                                                createSubtitles(SubFileName, url_dl, languageName, index, SubEncoding);
                                            }
                                        }
                                    } else {
                                        createSubtitles(SubFileName, url_dl, languageName, index, SubEncoding);
                                    }

                                }
                            }

                        }
                    }
                } catch (java.lang.ClassCastException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (org.apache.xmlrpc.XmlRpcException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void document) {
                super.onPostExecute(document);


            }
        };
        jsoupAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resolves the stream link in the background with Utils.checkErrorCode and acts on the
     * returned Video's quality field, which serves as a status. "done" casts that URL. "redirect"
     * starts a new check on the returned URL. "error" still casts the returned URL and also shows
     * an error toast. A null result or any other status does nothing.
     */
    private void checkLinkCast(String url) {
        checkLinkcast = new AsyncTask<String, Void, Video>() {

            @Override
            protected Video doInBackground(String... f_url) {
                return Utils.checkErrorCode(f_url[0]);
            }

            @Override
            protected void onPostExecute(Video video) {
                super.onPostExecute(video);
                String linkError;
                if (video != null) {
                    if (video.getQuality().equals("done")) {
                        linkError = video.getUrl();
                        Log.e("checklinkdone", "checklinkdone = " + linkError);
                        uploadAndCast(linkError);
                    } else if (video.getQuality().equals("redirect")) {
                        linkError = video.getUrl();
                        checkLinkCast(linkError);
                    } else if (video.getQuality().equals("error")) {
                        linkError = video.getUrl();
                        Log.e("checklinkdone", "checklinkerror = " + linkError);
                        uploadAndCast(linkError);
                        Toast.makeText(getApplicationContext(), getString(R.string.link_error), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        };
        checkLinkcast.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Uses urlSubUnzip to decide the flow. If a subtitle was extracted, it is converted to VTT
     * first and then uploaded. Otherwise the video is cast right away with an empty subtitle URL.
     */
    private void uploadAndCast(String link) {
        if (!TextUtils.isEmpty(urlSubUnzip)) {
            convertSrtToVTTTask = new ConvertSrtToVTTTask(new ConvertSubCallback() {
                @Override
                public void convertSubSuccess(File file) {
                    uploadSUb(file, link);
                }
            });
            convertSrtToVTTTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File(urlSubUnzip));
        } else {
            casty.getPlayer().loadMediaAndPlay(createSampleMediaData(link, ""));
        }
    }

    /**
     * Sends the converted file as the multipart part named "file", together with four fixed text
     * fields. When the JSON reply has status true, the video is cast with data.file_url as the
     * subtitle. A false status and any error are ignored.
     */
    private void uploadSUb(File file, String link) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The subscription is stored so that onDestroy can dispose it. The network work runs on
        // the io scheduler, and the result is handled on the main thread.
        uploadFilerequest = TeaMoviesApi.uploadSubtitles(RequestBody.create(MediaType.parse("text/plain"), "teatv"),
                RequestBody.create(MediaType.parse("text/plain"), "12121212"), RequestBody.create(MediaType.parse("text/plain"), "dis.vtt"),
                RequestBody.create(MediaType.parse("text/plain"), "32323k2ek2l"), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JsonElement jsonElement) throws Exception {
                        JsonObject results = jsonElement.getAsJsonObject();
                        boolean status = results.get("status").getAsBoolean();
                        if (status) {
                            String data = results.get("data").getAsJsonObject().get("file_url").getAsString();
                            // Requests media track 1 before loading the media and ignores the
                            // callback's result.
                            casty.getPlayer().getRemoteMediaClient().setActiveMediaTracks(new long[]{1})
                                    .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                        @Override
                                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaResult) {

                                        }
                                    });
                            casty.getPlayer().loadMediaAndPlay(createSampleMediaData(link, data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Resolves the MediaRouteButton style under the MediaRouter theme, takes the drawable at index
     * 2 of that styled array, tints it white and hands the button to Casty.
     */
    private void setUpMediaRouteButton() {

        MediaRouteButton mediaRouterButton =  findViewById(R.id.media_route_button);
        final ContextThemeWrapper mediaRouteThemeContext =
                new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter);
        TypedArray a = mediaRouteThemeContext.obtainStyledAttributes(null,
                android.support.v7.mediarouter.R.styleable.MediaRouteButton,R.attr.mediaRouteButtonStyle, 0);
        Drawable drawable = a. getDrawable(2);
        // The TypedArray is recycled right after the drawable is read, as the API requires.
        a.recycle();

        DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));
        mediaRouterButton.setRemoteIndicatorDrawable(drawable);
        mediaRouterButton.jumpDrawablesToCurrentState();
        casty.setUpMediaRouteButton(mediaRouterButton);

    }

    /**
     * Required by OnClickLinkCallback; it has no action in this screen.
     */
    @Override
    public void onClickLinkDialog(Video video) {

    }

    /**
     * Builds the Casty media description from the video URL, the uploaded subtitle URL (empty when
     * there is none), the title, a fixed subtitle label and the thumbnail.
     */
    private MediaData createSampleMediaData(String urlMovie, String urlSub) {
        return new MediaData.Builder(urlMovie)
                .setStreamType(1)
                .setContentType("videos/mp4")
                .setMediaType(1)
                .setTitle(title)
                .addSubtitle(urlSub)
                .setSubtitle("TeaTV")
                .addPhotoUrl(thumb)
                .build();
    }

    /**
     * Turns the title into a URL slug on the subtitle site, then scrapes the language-specific
     * listing page for download links in the background.
     */
    private void getSubTitle() {

        byte[] valueDecoded = Base64.decode("ICBNT0REUk9JRC5DT00g", Base64.DEFAULT);
        Toast.makeText(this, new String(valueDecoded), Toast.LENGTH_LONG).show();
        // The order matters: ": " and " - " are replaced before plain spaces, otherwise "A - B"
        // would become "A---B". For example, "The Long Way: Home" becomes "The-Long-Way-Home".
        String searchSub = title.replaceAll("'", "");
        searchSub = searchSub.replaceAll("\\.", "");
        searchSub = searchSub.replaceAll(": ", "-");
        searchSub = searchSub.replaceAll(" - ", "-");
        searchSub = searchSub.replaceAll(" ", "-");
        // Series append an ordinal season word for seasons 1 to 14. Any other season appends an
        // empty word, which leaves a trailing "-".
        if (type == 1) {
            searchSub = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com") + "/subtitles/" + searchSub + "-" + (currentSeason == 1 ? "first-season"
                    : (currentSeason == 2 ? "second-season" : (currentSeason == 3 ? "third-season" :
                    (currentSeason == 4 ? "fourth-season" : (currentSeason == 5 ? "fifth-Season" :
                            (currentSeason == 6 ? "sixth-season" : (currentSeason == 7 ? "seventh-season" :
                                    (currentSeason == 8 ? "eighth-season" : (currentSeason == 9 ? "ninth-season" :
                                            (currentSeason == 10 ? "tenth-season" : (currentSeason == 11 ? "eleventh-season" :
                                                    (currentSeason == 12 ? "twelfth-season" : (currentSeason == 13 ? "thirteenth-season" :
                                                            (currentSeason == 14 ? "fourteenth-season" : ""))))))))))))));
        } else {
            searchSub = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com") + "/subtitles/" + searchSub;
        }

        // Lowercasing the whole URL, base included, also folds "fifth-Season" into "fifth-season".
        final String finalUrl = searchSub.toLowerCase();

        threadGetSub = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String searchSub = finalUrl;
                    Log.e("searchSub", "searchSub 02 = " + searchSub);
                    if (!TextUtils.isEmpty(searchSub)) {
                        // Adds the preference language title, for example
                        // ".../the-long-way-home/english".
                        searchSub = searchSub + "/" + MoviesPreferences.getInstance().getLanguageTitle().toLowerCase();
                        Log.e("searchSub", "searchSub 020 = " + searchSub);
                        String userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Mobile Safari/537.36";
                        Document document = Jsoup.connect(searchSub)
                                .userAgent(userAgent)
                                .get();
                        Log.e("searchSub", "searchSub 021 = " + searchSub);
                        String linkdl = "";
                        String nameSub = "";
                        // Scans only the rows of the first tbody. Rows without an "a1" cell or a
                        // link inside it are skipped.
                        for (int i = 0; i < document.getElementsByTag("tbody").get(0).getElementsByTag("tr").size(); i++) {
                            if (document.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").size() > 0) {
                                if (document.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").size() > 0) {
                                    // The row link's href is relative and is prefixed with the
                                    // site base. The display name is the own text of the link's
                                    // second span.
                                    linkdl = document.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").get(0).getElementsByAttribute("href").first().attr("href");
                                    Element element2 = document.getElementsByTag("tbody").get(0).getElementsByTag("tr").get(i).getElementsByClass("a1").get(0).getElementsByTag("a").get(0);
                                    nameSub = element2.getElementsByTag("span").get(1).ownText();
                                    searchSub = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com") + linkdl;
                                    Log.e("searchSub", "searchSub 02 = " + searchSub);
                                    if (!TextUtils.isEmpty(searchSub)) {
                                        // Each row costs one more request, for the detail page,
                                        // which carries the download button link.
                                        Document detailDocument = Jsoup.connect(searchSub).get();
                                        if (detailDocument.getElementsByClass("download").size() > 0) {
                                            // A page that has the "download" class but no
                                            // "downloadButton" element throws NullPointerException
                                            // here. That ends the whole scan, and the entries
                                            // already added stay.
                                            linkdl = detailDocument.getElementById("downloadButton").attr("href");
                                            if (detailDocument.getElementsByClass("download").get(0).getElementsByTag("a").size() > 0) {
                                                if (!TextUtils.isEmpty(linkdl)) {
                                                    searchSub = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com") + linkdl;
                                                    Log.e("searchSub", "searchSub 03 = " + searchSub);
                                                    final Subtitles subtitles = new Subtitles();
                                                    subtitles.setName(nameSub);
                                                    subtitles.setLink_dl(searchSub);
                                                    subtitles.setSource("Subscene");
                                                    // Site results are always given index 1, the
                                                    // preference language.
                                                    subtitles.setIndexSub(1);
                                                    subtitles.setCountry_name(MoviesPreferences.getInstance().getLanguageTitle());

                                                    if (subtitle != null) {
                                                        // The list and the adapter are changed only on the
                                                        // UI thread. The new row goes at the old size, with
                                                        // a count of 1.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    int positionStart = subtitle.size();
                                                                    subtitle.add(subtitles);
                                                                    int dataLength = subtitle.size();
                                                                    if (subAdapter != null) {
                                                                        subAdapter.notifyItemRangeInserted(positionStart, dataLength - positionStart);
                                                                    }
                                                                } catch (NullPointerException ignored) {
                                                                }
                                                            }
                                                        });
                                                    }


                                                }
                                            }


                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (NullPointerException e) {
                    Log.e("searchSub", "searchSub 031 = " + e.toString());
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.e("searchSub", "searchSub 032 = " + e.toString());
                } catch (IOException e) {
                    Log.e("searchSub", "searchSub 033 = " + e.toString());
                    e.printStackTrace();
                }
                return null;
            }
        };
        threadGetSub.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Fetches a search page with a 30 second timeout, following redirects, and returns the
     * absolute URL of the first "title" link whose text contains titleSearch plus the year (for
     * movies) or yearCurrentSeason (for series). It returns "" when nothing matches or on an
     * IOException.
     */
    private String searchMovies(String urlSearch, String titleSearch, String year, String yearCurrentSeason) {
        String urlSearchMovie = "";
        try {
            String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36 OPR/58.0.3135.127";
            Connection.Response response = Jsoup.connect(urlSearch)
                    .userAgent(userAgent)
                    .followRedirects(true)
                    .timeout(30000)
                    .execute();
            Document document = response.parse();
            Log.e("searchSub", "searchSub document = " + document.html());
            Element result;
            Elements l = document.getElementsByClass("title");
            Log.e("searchSub", "searchSub title = " + l);
            if (l != null && l.size() > 0) {
                for (Element therow : l) {
                    Elements link = therow.getElementsByTag("a");
                    Log.e("searchSub", "searchSub a = " + l);

                    if (link != null && link.size() > 0) {
                        String title = link.get(0).text();
                        boolean isValueMatch = false;
                        if (SubtitleActivity.this.type == 0) {
                            // Matching is a case-sensitive substring test, so the link text must
                            // contain both strings exactly as given.
                            if (title.contains(titleSearch) && title.contains(year)) {
                                isValueMatch = true;
                            }
                        } else {
                            if (title.contains(titleSearch) && title.contains(yearCurrentSeason)) {
                                isValueMatch = true;
                            }
                        }
                        if (isValueMatch) {
                            result = link.get(0);
                            // The matched href is relative, so it is prefixed with the site base
                            // URL from TinDB.
                            String urlResult = tinDB.getStringWithDefaultValue("base_url_subscene", "https://subscene.com") + result.attr("href");
                            return urlResult;
                        }


                    }

                }
                return urlSearchMovie;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("searchSub", "searchSub error = " + e.toString());


        }

        return urlSearchMovie;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the pending work so that no callback reaches this activity after it is destroyed.
        // Dismissing the dialog avoids leaking its window.
        if (uploadFilerequest != null) {
            uploadFilerequest.dispose();
        }

        if (checkLinkcast != null) {
            checkLinkcast.cancel(true);
        }
        if (convertSrtToVTTTask != null) {
            convertSrtToVTTTask.cancel(true);
        }

        if (threadGetSub != null) {
            threadGetSub.cancel(true);
        }
        if (downloadFileFromURL != null) {
            downloadFileFromURL.cancel(true);
        }
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if (unZipTask != null) {
            unZipTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Empty means no subtitle has been extracted yet. uploadAndCast uses that to choose between
     * uploading and casting without a subtitle.
     */
    private String urlSubUnzip = "";
    private String mEncoding = "";
    /**
     * The last link the user tapped. It is the URL that DownloadFileFromURL fetches.
     */
    private String urlSub = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to analytics under the simple class name each time the activity
        // resumes.
        AnalyticsUtils.sendScreen(this, getClass().getSimpleName());
    }

    /**
     * Called from the XML-RPC background task. It builds the item off the UI thread, then posts
     * the append and the adapter notification to the UI thread. For example, with 3 rows the new
     * one is inserted at position 3 with a count of 1.
     */
    private void createSubtitles(String name, String url, String countryName, int index, String encoding) {
        Subtitles subtitles = new Subtitles();
        subtitles.setName(name);
        subtitles.setLink_dl(url);
        subtitles.setSource("Opensubtitles");
        subtitles.setCountry_name(countryName);
        subtitles.setIndexSub(index);
        subtitles.setEncoding(encoding);

        if (subtitle != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int positionStart = subtitle.size();
                        subtitle.add(subtitles);
                        int itemCount = subtitle.size();
                        if (subAdapter != null) {
                            subAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
                        }
                    } catch (NullPointerException ignored) {
                    }
                }
            });
        }


    }
}
