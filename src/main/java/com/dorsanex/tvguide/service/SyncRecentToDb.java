/*
 * Started service that, when a token is stored in preferences, fetches the recently watched movies
 * and shows from the API, turns each entry into a Recent record, looks up its artwork and saves it
 * to the local database. Control runs from onStartCommand through getRecent, then checkMovies or
 * checkTvShow, then getInfomation, and ends in db.addOrUpdateRecent. Network calls run on the io
 * scheduler and results are handled on the main thread. The subscriptions are kept in fields so
 * that onDestroy can cancel them.
 */
package com.dorsanex.tvguide.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SyncRecentToDb extends Service {

    /**
     * No binding is offered, so the service can only be used through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks are needed because onDestroy can run without onStartCommand ever having set
        // these fields; disposing stops pending callbacks from writing to the database after the
        // service is gone.
        if (requestDetails != null) requestDetails.dispose();
        if (requestRecent != null) requestRecent.dispose();
    }
    private ArrayList<Recent> listRecent = new ArrayList<>();
    /**
     * Collects every detail lookup, so that one dispose call cancels them all.
     */
    private CompositeDisposable requestDetails;
    /**
     * Holds the subscription from the latest getRecent call.
     */
    private Disposable requestRecent;
    private DatabaseHelper db;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The database helper and the composite must exist before the requests start, because the
        // response callbacks use both of them.
        db = new DatabaseHelper(SyncRecentToDb.this);
        requestDetails = new CompositeDisposable();
        // Without a token, no request is made and the database is left as it is.
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
            getRecent("movies");
            getRecent("shows");
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;

    }
    /**
     * Picks the endpoint by type: 1 uses "tv" and reads first_air_date, 0 uses "movie" and reads
     * release_date, and any other type is ignored. Only cover (backdrop_path) and thumbnail
     * (poster_path) are copied before the save. If overview or the date key is missing, get
     * returns null and the call throws; RxJava passes that to the error consumer, so it is logged
     * and nothing is stored.
     */
    private void getInfomation(final Recent recent) {
        if (recent.getType() == 1) {
            // Failed requests are resubscribed as RetryWhen(50, 10000) dictates, before the error
            // consumer is reached.
            requestDetails.add(TeaMoviesApi.getDetailFilm("tv", String.valueOf(recent.getId())).subscribeOn(Schedulers.io()).retryWhen(new RetryWhen(50, 10000)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement jsonObject) throws Exception {
                    final String cover = getStringOrNull(jsonObject, "backdrop_path");
                    final String thumbnail = getStringOrNull(jsonObject, "poster_path");
                    final String overview = jsonObject.getAsJsonObject().get("overview").getAsString();
                    final String releaseDate = jsonObject.getAsJsonObject().get("first_air_date").getAsString();
                    recent.setCover(cover);
                    recent.setThumbnail(thumbnail);
                    db.addOrUpdateRecent(recent);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    Log.e("infomation", "infomation tvshow error = " + throwable.toString());
                }
            }));
        } else if (recent.getType() == 0) {
            requestDetails.add(TeaMoviesApi.getDetailFilm("movie", String.valueOf(recent.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWhen(50, 10000)).subscribe(new Consumer<JsonElement>() {
                @Override
                public void accept(@NonNull JsonElement jsonObject) throws Exception {
                    Log.e("getInfomation", "getInfomation movies = " + jsonObject);
                    String cover = getStringOrNull(jsonObject, "backdrop_path");
                    String thumbnail = getStringOrNull(jsonObject, "poster_path");
                    final String overview = jsonObject.getAsJsonObject().get("overview").getAsString();
                    final String releaseDate = jsonObject.getAsJsonObject().get("release_date").getAsString();
                    recent.setCover(cover);
                    recent.setThumbnail(thumbnail);
                    db.addOrUpdateRecent(recent);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    Log.e("infomation", "infomation movie error = " + throwable.toString());
                }
            }));
        }
    }

    /**
     * The type is either "movies" or "shows"; any value other than "movies" is parsed as shows.
     * Request errors are swallowed silently.
     */
    private void getRecent(final String type) {
        requestRecent = TeaMoviesApi.getRecent(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonObject) throws Exception {
                Log.e("getRecent", "getRecent " + type + " = " + jsonObject);
                if (type.equals("movies")) {
                    checkMovies(jsonObject);
                } else {
                    checkTvShow(jsonObject);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Returns null when the key is absent or holds JSON null, and the string value otherwise; for
     * example, {"poster_path": null} gives null. obj must be a JSON object.
     */
    private static String getStringOrNull(JsonElement obj, String key) {
        JsonElement e = obj.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Each array element holds "show" and "seasons"; only the first season and its first episode
     * are used. For example, seasons [{number: 2, episodes: [{number: 5}, …]}] gives currentSeason
     * 2 and episodePos 5. Unlike movies, shows are not checked against db.isRecent before the
     * lookup.
     */
    private void checkTvShow(JsonElement jsonObject) {
        if (jsonObject != null) {
            for (JsonElement data : jsonObject.getAsJsonArray()) {
                JsonElement show = data.getAsJsonObject().get("show");
                JsonElement seasons = data.getAsJsonObject().get("seasons");
                final String name = show.getAsJsonObject().get("title").getAsString();
                // The year and tmdb id are turned into strings by concatenation, so a year of 2019
                // becomes "2019".
                String year = show.getAsJsonObject().get("year").getAsInt() + "";
                String id = show.getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").getAsInt() + "";
                String imdb = getStringOrNull(show.getAsJsonObject().get("ids"), "imdb");
                // A null, JSON-null or empty seasons array gives episodes as null, so the check
                // below skips the entry instead of indexing an empty array.
                JsonElement episodes = seasons == null || seasons.isJsonNull() || seasons.getAsJsonArray().size() == 0
                        ? null : seasons.getAsJsonArray().get(0).getAsJsonObject().get("episodes");
                if (episodes == null || episodes.isJsonNull() || episodes.getAsJsonArray().size() == 0) {
                    continue;
                }
                int currentSeason = seasons.getAsJsonArray().get(0).getAsJsonObject().get("number").getAsInt();
                int episode = seasons.getAsJsonArray().get(0).getAsJsonObject().get("episodes").getAsJsonArray().get(0).getAsJsonObject().get("number").getAsInt();

                Log.e("title", "title show = " + name);
                Log.e("year", "title year show= " + year);
                Log.e("title", "title imdb show=" + imdb);
                Log.e("tmdb", "title tmdb show= " + id);
                Recent recent = new Recent();
                recent.setName(name);
                recent.setYear(year);
                recent.setId(id);
                recent.setImdb(imdb);
                recent.setEpisodePos(episode);
                recent.setCurrentSeason(currentSeason);
                recent.setType(1);
                getInfomation(recent);
            }
        }
    }
    /**
     * Each element holds a "movie" object. Only movies whose tmdb id is not yet reported by
     * db.isRecent are looked up. Movies get season and episode fields of 1 and type 0, the type
     * getInfomation uses to pick the movie endpoint.
     */
    private void checkMovies(JsonElement jsonObject) {
        if (jsonObject != null) {
            for (JsonElement data : jsonObject.getAsJsonArray()) {
                JsonElement movie = data.getAsJsonObject().get("movie");
                String name = movie.getAsJsonObject().get("title").getAsString();
                String year = movie.getAsJsonObject().get("year").getAsInt() + "";
                String id = movie.getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").getAsInt() + "";
                String imdb = movie.getAsJsonObject().get("ids").getAsJsonObject().get("imdb").getAsString();
                if (!db.isRecent(id)){
                    Recent recent = new Recent();
                    recent.setName(name);
                    recent.setYear(year);
                    recent.setId(id);
                    recent.setImdb(imdb);
                    recent.setEpisodePos(1);
                    recent.setEpisodeTotalPos(1);
                    recent.setCurrentSeason(1);
                    recent.setTotalSeason(1);
                    recent.setType(0);
                    getInfomation(recent);
                }

            }
        }
    }
}
