/*
 * Lists playable video links for one movie or TV episode and opens the chosen link in an external
 * player app. loadData reads the title, type, year, season and episode from the intent, binds
 * mLinks to the list, registers on GlobalBus and posts a get-link request string built by
 * getLinkPlay. Replies arriving on the same bus are parsed by parseDataReact into Video rows; a
 * reply with a host url also triggers a TeaMoviesApi.directLink lookup when a premiumize key is
 * stored. If the player is missing, a tap goes to the store or offers an APK download handled by
 * onDownloadApkState. onDestroy posts a matching cancel string and unregisters.
 */
package com.dorsanex.tvguide.lite_mote_ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.LinkVideoAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.react.Events;
import com.dorsanex.tvguide.react.GlobalBus;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LiteModeLinkActivity extends BaseActivity {
    private ListView lvLinks;
    private TextView tvNameMovie, tvNameSub;

    /**
     * Backs linkAdapter and is created in loadData, so addLink does nothing until then; list
     * positions match adapter rows, which the item click listener relies on.
     */
    private ArrayList<Video> mLinks;
    private LinkVideoAdapter linkAdapter;

    private ImageView imgBack;
    private String titleMovies;
    private int mType;
    private String mYear;
    /**
     * loadData overwrites both defaults with intent extras, which are null when absent;
     * getLinkPlay and cancelGetlink turn an empty or "0" season back into "1", but the episode is
     * not defaulted.
     */
    private String mCurrentSeason = "1";
    private String mCurrentEpisode = "1";
    private TinDB tinDB;

    private DownloadApkTask downloadTask;
    private ProgressDialog progressDialog;

    /**
     * Subscription for the directLink request started in getLinkPremiumize.
     */
    private Disposable getDirectPremiumize;

    /**
     * The add, the re-sort and the adapter refresh are all posted to the UI thread together, so
     * the adapter is only notified there. A Video passed before loadData has created mLinks is
     * dropped.
     */
    private void addLink(final Video video) {
        if (mLinks != null) {
            synchronized (mLinks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLinks.add(video);
                        // Constants.SORT.getListIndex is run on the whole list after every
                        // insertion, before the adapter is told, so rows reflect it whatever order
                        // replies arrive in.
                        Constants.SORT.getListIndex(mLinks);
                        if (linkAdapter != null) linkAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Callbacks for the DownloadApkTask started from showDialogDownloadPlayer. Start shows a
     * progress dialog, error shows a toast and dismisses it, and success dismisses it and hands
     * the file to the package installer.
     */
    private OnDownloadApkState onDownloadApkState = new OnDownloadApkState() {
        @Override
        public void onDownloadError() {
            Toast.makeText(getApplicationContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            // progressDialog stays null if onDownloadStart returned early, so the null check is
            // needed; dismissal is also skipped while the activity is finishing.
            if ((progressDialog != null) && (!isFinishing())) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onDownloadStart() {
            // Returns before creating a dialog if the activity is already closing.
            if (isFinishing()) return;
            progressDialog = new ProgressDialog(LiteModeLinkActivity.this, R.style.ProgressDialog);
            // On API levels below 21 the dialog window gets a transparent background.
            if (Build.VERSION.SDK_INT < 21) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            // Null formats hide the numeric and percent text; with setIndeterminate(true) the bar
            // only animates and no progress value is ever set.
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgressPercentFormat(null);
            progressDialog.setMessage(getString(R.string.downloading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so back cannot close the dialog while the download runs; only the
            // error or success callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onDownloadSuccess(File filePath) {
            if ((progressDialog != null) && (!isFinishing())) {
                progressDialog.dismiss();
            }

            // A null file launches nothing and the activity stays open.
            if (filePath != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The APK MIME type routes the file Uri to the package installer; below API 21 the
                // installer activity is also named explicitly.
                intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT < 21) {
                    intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Closes this screen once the installer has been started.
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvNameMovie = findViewById(R.id.tvName);
        tvNameSub = findViewById(R.id.tvSubName);
        imgBack = findViewById(R.id.imgBack);
        lvLinks = findViewById(R.id.rcLink);
    }

    /**
     * Order matters: the intent extras must be read before getLinkPlay builds its request, and the
     * adapter must exist before any reply reaches addLink.
     */
    @Override
    public void loadData() {
        if (getIntent() != null) {
            titleMovies = getIntent().getStringExtra("title");
            mType = getIntent().getIntExtra("type", 0);
            mYear = getIntent().getStringExtra("year");
            mCurrentSeason = getIntent().getStringExtra("current_season");
            mCurrentEpisode = getIntent().getStringExtra("current_episode");
        }
        mLinks = new ArrayList<>();
        linkAdapter = new LinkVideoAdapter(getApplicationContext(), mLinks, false);
        lvLinks.setAdapter(linkAdapter);

        tvNameMovie.setText(titleMovies);
        // Only type 1 shows the episode subtitle, but getLinkPlay builds a TV request for any type
        // other than 0.
        if (mType == 1) {
            tvNameSub.setVisibility(View.VISIBLE);
            // For example, season "2" and episode "5" display as "Season 2 - Episode 5".
            tvNameSub.setText("Season " + mCurrentSeason + " - Episode " + mCurrentEpisode);
        } else {
            tvNameSub.setVisibility(View.GONE);
        }
        tinDB = new TinDB(getApplicationContext());
        // Registration comes before getLinkPlay posts, so replies on the same bus reach
        // getMessage.
        GlobalBus.getBus().register(this);
        getLinkPlay();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvLinks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Package id of the external player that every link is opened with.
                final String TEAVIDEO_PACKAGE_NAME = "teavideo.tvplayer.videoallformat";
                if (!Utils.isPackageInstalled(TEAVIDEO_PACKAGE_NAME, getApplicationContext())) {

                    // When Utils.isDirectToTV is false the user is sent to the store listing; when
                    // it is true a dialog offers to download the player APK instead.
                    if (!Utils.isDirectToTV(LiteModeLinkActivity.this)) {
                        Uri uri = Uri.parse("market://details?id=" + TEAVIDEO_PACKAGE_NAME);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                                uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        // The market: scheme needs a store app; if none handles it, the same
                        // listing is opened as a web URL.
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + TEAVIDEO_PACKAGE_NAME)));
                        }
                    } else {
                        showDialogDownloadPlayer();
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The tapped row's URL is sent with a forced video/mp4 type to the player
                        // package only; if that launch fails, the exception is swallowed and
                        // nothing happens.
                        intent.setDataAndType(Uri.parse(mLinks.get(position).getUrl()), "video/mp4");
                        intent.setPackage(TEAVIDEO_PACKAGE_NAME);
                        intent.putExtra(Intent.EXTRA_TEXT, "dauphong");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                }
            }
        });
    }

    /**
     * getLinkPlay schedules timeoutRunnable on this handler.
     */
    private Handler checkTimeOutHandler = new Handler();
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * Builds a request string and posts it on GlobalBus; the reply comes back through getMessage.
     * For a movie titled "Tom & Jerry" the key becomes "awesome_getlinktype=movie&title=Tom _fuk_
     * Jerry&year=<mYear>&season=1&episode=1&returnType=direct&realdebrid=false&platform=android&cookie=<site_cookie>".
     */
    private void getLinkPlay() {
        String titleSearch = titleMovies;
        // true whenever a non-empty token is stored in MoviesPreferences; it is sent as the
        // realdebrid field.
        Boolean isPremiumRealdebrie = !TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken());
        String key = titleSearch;
        if (!TextUtils.isEmpty(titleSearch)) {
            // Fields in the key are joined with '&', so any '&' in the title is swapped for the
            // "_fuk_" token before Utils.unAccent runs.
            if (titleSearch.contains("&")) {
                titleSearch = titleSearch.replaceAll("&", "_fuk_");
            }
            key = Utils.unAccent(titleSearch);
        }
        // Movie requests always send season 1 and episode 1.
        if (mType == 0) {
            String siteCookie = tinDB.getStringWithDefaultValue("site_cookie", "");
            key = "awesome_getlinktype=movie&title=" + key + "&year=" + mYear + "&season=1&episode=1&returnType=direct&realdebrid=" +
                    isPremiumRealdebrie + "&platform=android&cookie=" + siteCookie;
        } else {
            // These assignments change the fields themselves, after loadData has already shown the
            // subtitle with the original values.
            if (TextUtils.isEmpty(mCurrentSeason)) {
                mCurrentSeason = "1";
            }
            if (mCurrentSeason.equals("0")) {
                mCurrentSeason = "1";
            }
            // Drops the season suffix from the title, so "Show Season 2" is sent as "Show".
            if (!TextUtils.isEmpty(key) && key.contains(" Season")) {
                key = key.substring(0, key.indexOf(" Season"));
            }
            String siteCookie = tinDB.getStringWithDefaultValue("site_cookie", "");
            key = "awesome_getlinktype=tv&title=" + key + "&year=" + mYear + "&season=" + mCurrentSeason +
                    "&episode=" + mCurrentEpisode + "&returnType=direct&realdebrid=" +
                    isPremiumRealdebrie + "&platform=android&cookie=" + siteCookie;
        }

        Log.e("info", "info movies = " + key);

        // Each call removes any pending post and schedules timeoutRunnable again 15 * 60 * 1000 =
        // 900000 ms later.
        if ((checkTimeOutHandler != null) && (timeoutRunnable != null)) {
            checkTimeOutHandler.removeCallbacks(timeoutRunnable);
            checkTimeOutHandler.postDelayed(timeoutRunnable, 15 * 60 * 1000);
        }

        // This activity is itself subscribed to this bus, so the request also comes back to
        // getMessage, where the "awesome_getlink" marker filters it out.
        Events.ActivityActivityMessage activityMessage = new Events.ActivityActivityMessage(key);
        GlobalBus.getBus().post(activityMessage);
    }

    /**
     * Builds the same fields as getLinkPlay, from the current field values, with
     * "awesome_canceltype" as the leading marker; it is posted from onDestroy.
     */
    private void cancelGetlink() {
        String titleSearch = titleMovies;
        Boolean isPremiumRealdebrie = !TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken());
        String key = titleSearch;
        if (!TextUtils.isEmpty(titleSearch)) {
            if (titleSearch.contains("&")) {
                titleSearch = titleSearch.replaceAll("&", "_fuk_");
            }
            key = Utils.unAccent(titleSearch);
        }
        if (mType == 0) {
            String siteCookie = tinDB.getStringWithDefaultValue("site_cookie", "");
            key = "awesome_canceltype=movie&title=" + key + "&year=" + mYear + "&season=1&episode=1&returnType=direct&realdebrid=" +
                    isPremiumRealdebrie + "&platform=android&cookie=" + siteCookie;
        } else {
            if (TextUtils.isEmpty(mCurrentSeason)) {
                mCurrentSeason = "1";
            }
            if (mCurrentSeason.equals("0")) {
                mCurrentSeason = "1";
            }
            if (!TextUtils.isEmpty(key) && key.contains(" Season")) {
                key = key.substring(0, key.indexOf(" Season"));
            }
            String siteCookie = tinDB.getStringWithDefaultValue("site_cookie", "");
            key = "awesome_canceltype=tv&title=" + key + "&year=" + mYear + "&season=" + mCurrentSeason +
                    "&episode=" + mCurrentEpisode + "&returnType=direct&realdebrid=" +
                    isPremiumRealdebrie + "&platform=android&cookie=" + siteCookie;
        }


        Events.ActivityActivityMessage activityMessage = new Events.ActivityActivityMessage(key);
        GlobalBus.getBus().post(activityMessage);
    }

    /**
     * Receives every ActivityActivityMessage on the bus, including this activity's own request and
     * cancel strings, which are dropped by their markers. Anything else goes to parseDataReact and
     * must be JSON; nothing here catches a parse error.
     */
    @Subscribe
    public void getMessage(Events.ActivityActivityMessage event) {
        if (event.getMessage().contains("awesome_getlink")) return;
        if (event.getMessage().contains("awesome_cancel")) return;
        parseDataReact(event.getMessage());
    }

    /**
     * Expects an object with "result" (an array of items with type, file and size, plus optional
     * label and source_label), "host" with name and url, and "provider" with name. A missing key
     * throws before any link is added.
     */
    private void parseDataReact(String data) {
        Gson gson = new Gson();
        Log.e("data", "react data = " + data);
        JsonElement jsonData = gson.fromJson(data, JsonElement.class);
        JsonArray results = jsonData.getAsJsonObject().get("result").getAsJsonArray();
        String hostName = jsonData.getAsJsonObject().get("host").getAsJsonObject().get("name").getAsString();
        String primary_url = jsonData.getAsJsonObject().get("host").getAsJsonObject().get("url").getAsString();
        String providerName = jsonData.getAsJsonObject().get("provider").getAsJsonObject().get("name").getAsString();

        // When the only_show_real_debrid flag is set, no direct results are added, and only the
        // premiumize lookup below can add links.
        if (!tinDB.getBoolean("only_show_real_debrid")) {

            // The host url is listed as a link of its own only when it contains the stored
            // openload_domain, which defaults to the value shown.
            String openload_domain = tinDB.getStringWithDefaultValue("openload_domain", "https://openload.pw");
            if (!TextUtils.isEmpty(primary_url) && primary_url.contains(openload_domain)) {
                addLink(new Video(primary_url, hostName.toLowerCase(), providerName.toLowerCase(), ""));
            }

            if (results != null && results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    JsonObject object = results.get(i).getAsJsonObject();
                    String type = object.get("type").getAsString();
                    String file = object.get("file").getAsString();
                    String size = object.get("size").getAsString();
                    String label = "";
                    if (object.has("label")) {
                        label = object.get("label").getAsString();
                    }
                    // A "NOR" label counts as no label, so quality is guessed from the size below.
                    if (!TextUtils.isEmpty(label)) {
                        if (label.equals("NOR")) label = "";
                    }

                    String source_label = "";
                    if (object.has("source_label")) {
                        source_label = object.get("source_label").getAsString();
                    }
                    // Items of type "embed" are skipped; every other item becomes a Video with
                    // lowercased host and provider names.
                    if (!type.equals("embed")) {
                        Video video = new Video(file, hostName.toLowerCase(), providerName.toLowerCase(), "");
                        video.setFrom("");
                        // The source label is stored with a leading space.
                        video.setLabel(" " + source_label);

                        if (!TextUtils.isEmpty(label)) {
                            video.setQuality(label);
                        }

                        if (!TextUtils.isEmpty(size)) {
                            // "NaN" becomes 0, which parses to 0.0: no size text is set, and
                            // quality is guessed as 360p under both threshold sets.
                            if (size.equals("NaN")) size = "0";
                            try {
                                double fileSize = Double.parseDouble(size.trim());
                                video.setRealSize(fileSize);
                                String sizeVideo = "";
                                if (fileSize > 0) {
                                    // Sizes are in GB, and values under 1 are shown in MB: 0.5
                                    // gives "512.0 MB", while 1.5 gives "1.5 GB".
                                    if (fileSize < 1) {
                                        sizeVideo = (fileSize * 1024) + " MB";
                                    } else {
                                        sizeVideo = fileSize + " GB";
                                    }
                                    video.setFileSize(sizeVideo);
                                }

                                // Without a label, guess the quality from the file size in GB
                                if (TextUtils.isEmpty(label)) {
                                    // Movie thresholds are below 0.3 for 360p, 0.3 to 0.6 for
                                    // 480p, up to 1.0 for 720p, and 1080p above that; 0.8 GB gives
                                    // 720p.
                                    if (mType == 0) {
                                        if (fileSize < 0.3) {
                                            video.setQuality("360p");
                                        } else if (fileSize >= 0.3 && fileSize <= 0.6) {
                                            video.setQuality("480p");
                                        } else if ((fileSize > 0.6) && (fileSize <= 1.0)) {
                                            video.setQuality("720p");
                                        } else {
                                            video.setQuality("1080p");
                                        }
                                    } else {
                                        // Episode thresholds are lower: below 0.1 for 360p, 0.1 to
                                        // 0.4 for 480p, up to 0.6 for 720p; 0.5 GB gives 720p.
                                        if (fileSize < 0.1) {
                                            video.setQuality("360p");
                                        } else if (fileSize >= 0.1 && fileSize <= 0.4) {
                                            video.setQuality("480p");
                                        } else if ((fileSize > 0.4) && (fileSize <= 0.6)) {
                                            video.setQuality("720p");
                                        } else {
                                            video.setQuality("1080p");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An unparsable size leaves no size text and forces quality "HQ",
                                // overriding any label set above.
                                video.setFileSize("");
                                video.setQuality("HQ");
                            }

                        }
                        // Added even when size is empty, in which case quality comes only from a
                        // label.
                        addLink(video);
                    }
                }
            }
        }

        // Any non-empty host url starts the premiumize lookup, whatever only_show_real_debrid
        // says.
        if (!TextUtils.isEmpty(primary_url)) {
            getLinkPremiumize(primary_url, providerName, hostName);
        }
    }

    /**
     * Unlike addLink, this appends on the UI thread without re-sorting and tags the row with host
     * "openload".
     */
    private void createLinkEmbedOpenload(final String embed, final String provider_name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String from = "";
                if (!TextUtils.isEmpty(provider_name)) from = provider_name.toLowerCase();
                Video video = new Video(embed, "Openload".toLowerCase(), from, "");
                mLinks.add(video);

                if (linkAdapter != null) linkAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Expects a status field and, on "success", a content array. Items whose link is missing or
     * JSON null are skipped, and size is read as a number and formatted by
     * Utils.bytesIntoHumanReadable.
     */
    private void createLinkpremiumize(JsonElement data, final String provider_name, String host_name) {
        JsonObject dataJson = data.getAsJsonObject();
        String status = dataJson.get("status").getAsString();
        if (status.equals("success")) {
            JsonArray content = dataJson.get("content").getAsJsonArray();
            if ((content != null) && (content.size() > 0)) {
                for (int i = 0; i < content.size(); i++) {
                    JsonObject dataItem = content.get(i).getAsJsonObject();
                    if (dataItem.has("link") && !dataItem.get("link").isJsonNull()) {
                        String link = dataItem.get("link").getAsString();
                        double size = dataItem.get("size").getAsDouble();
                        String sizeEx = Utils.bytesIntoHumanReadable(size);
                        String quality = "HQ";
                        // "720" is tested first, so a link containing both 720 and 1080 is labeled
                        // 720p; "2160" maps to "2K", and anything else stays "HQ".
                        if (link.contains("720")) {
                            quality = "720p";
                        } else if (link.contains("1080")) {
                            quality = "1080p";
                        } else if (link.contains("2160")) {
                            quality = "2K";
                        }
                        if (!TextUtils.isEmpty(quality)) {
                            if (!TextUtils.isEmpty(link)) {
                                Video video1;
                                // The fourth argument marks these rows as "PREMIUMIZE" results,
                                // unlike the empty value used for direct results.
                                video1 = new Video(link, host_name, provider_name, "PREMIUMIZE");
                                video1.setQuality(quality);
                                video1.setFileSize(sizeEx);
                                video1.setRealSize(size);
                                addLink(video1);
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Runs only when a premiumize api key is stored. The request runs on the IO scheduler and the
     * result is handled on the main thread; errors are ignored, so a failed lookup just adds no
     * rows.
     */
    private void getLinkPremiumize(final String link, final String provider_name, final String host_name) {

        String apikey = tinDB.getStringWithDefaultValue("apikey_login_premiumize", "");
        if (!TextUtils.isEmpty(apikey)) {
            getDirectPremiumize = TeaMoviesApi.directLink(apikey, link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement jsonElement) throws Exception {
                    Log.e("premiumize", "premiumize data = " + jsonElement);
                    createLinkpremiumize(jsonElement, provider_name, host_name);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel is posted while still registered; getMessage drops it by its marker, and
        // unregistering afterwards stops later replies from reaching this activity.
        cancelGetlink();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * "Download" starts DownloadApkTask on the shared thread pool with the link stored in
     * MoviesPreferences and the name "tplayer"; with no stored link the dialog just closes.
     */
    private void showDialogDownloadPlayer() {
        String msg = "Download TPlayer";
        String msg2 = "Please download Tplayer for best experience";

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, R.style.ExitPlayer_theme);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(msg);
        builder.setMessage(msg2).setPositiveButton("Download", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String link = MoviesPreferences.getInstance().getLinkDownloadPlayer();
                if (!TextUtils.isEmpty(link)) {
                    downloadTask = new DownloadApkTask(onDownloadApkState);
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, link, "tplayer");
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        // Only the two buttons can close the dialog; touches outside it are ignored.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        // getButton must come after show(), since the dialog's buttons only exist once it has been
        // shown.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.button_dialog_focus));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(getResources().getDrawable(R.drawable.button_dialog_focus));
    }
}
