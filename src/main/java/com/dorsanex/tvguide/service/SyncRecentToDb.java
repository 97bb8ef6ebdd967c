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
import com.google.gson.k;

import io.d.a.b.a_2;
import io.d.b.f_2;
import io.d.c.b_2;
import io.d.c.c_2;
import io.d.f.g_2;

import java.util.ArrayList;

/**
 * Background sync: for each recently watched movie or show returned by TeaMoviesApi.getRecent,
 * fetches its detail images and saves it through DatabaseHelper.
 */
public class SyncRecentToDb extends Service {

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
        // Both request fields stay null until onStartCommand runs, hence the checks.
        if (requestDetails != null) requestDetails.a();
        if (requestRecent != null) requestRecent.a();
    }
    private ArrayList<Recent> listRecent = new ArrayList<>();
    private b_2 requestDetails;
    private c_2 requestRecent;
    private DatabaseHelper db;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        db = new DatabaseHelper(SyncRecentToDb.this);
        requestDetails = new b_2();
        // Nothing is fetched when the stored token is null or empty, since TextUtils.isEmpty
        // covers both.
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
            getRecent("movies");
            getRecent("shows");
        }
        // With START_NOT_STICKY, Android does not recreate the service after killing it, so a sync
        // that is cut off is not resumed automatically.
        return START_NOT_STICKY;

    }
    /**
     * Type 1 asks for "tv" details and type 0 for "movie" details. Any other type is neither
     * fetched nor stored.
     */
    private void getInfomation(final Recent recent) {
        if (recent.getType() == 1) {
            requestDetails.a(TeaMoviesApi.getDetailFilm("tv", String.valueOf(recent.getId())).c(io.d.m.b_2.b()).A(new RetryWhen(50, 10000)).a(a_2.a()).b(new g_2<k>() {
                @Override
                public void accept(@f_2 k jsonObject) throws Exception {
                    final String cover = jsonObject.t().c("backdrop_path").d();
                    final String thumbnail = jsonObject.t().c("poster_path").d();
                    final String overview = jsonObject.t().c("overview").d();
                    final String releaseDate = jsonObject.t().c("first_air_date").d();
                    recent.setCover(cover);
                    recent.setThumbnail(thumbnail);
                    // The entry reaches the database only after its cover and thumbnail are set. A
                    // failed request is only logged.
                    db.addOrUpdateRecent(recent);
                }
            }, new g_2<Throwable>() {
                @Override
                public void accept(@f_2 Throwable throwable) throws Exception {
                    Log.e("infomation", "infomation tvshow error = " + throwable.toString());
                }
            }));
        } else if (recent.getType() == 0) {
            requestDetails.a(TeaMoviesApi.getDetailFilm("movie", String.valueOf(recent.getId())).c(io.d.m.b_2.b()).a(a_2.a()).A(new RetryWhen(50, 10000)).b(new g_2<k>() {
                @Override
                public void accept(@f_2 k jsonObject) throws Exception {
                    Log.e("getInfomation", "getInfomation movies = " + jsonObject);
                    String cover = jsonObject.t().c("backdrop_path").d();
                    String thumbnail = jsonObject.t().c("poster_path").d();
                    final String overview = jsonObject.t().c("overview").d();
                    // Movies read "release_date", while shows read "first_air_date".
                    final String releaseDate = jsonObject.t().c("release_date").d();
                    recent.setCover(cover);
                    recent.setThumbnail(thumbnail);
                    db.addOrUpdateRecent(recent);
                }
            }, new g_2<Throwable>() {
                @Override
                public void accept(@f_2 Throwable throwable) throws Exception {
                    Log.e("infomation", "infomation movie error = " + throwable.toString());
                }
            }));
        }
    }

    private void getRecent(final String type) {
        requestRecent = TeaMoviesApi.getRecent(type).c(io.d.m.b_2.b()).a(a_2.a()).b(new g_2<k>() {
            @Override
            public void accept(@f_2 k jsonObject) throws Exception {
                Log.e("getRecent", "getRecent " + type + " = " + jsonObject);
                // Only the exact string "movies" selects the movie parser. Every other type is
                // parsed as shows.
                if (type.equals("movies")) {
                    checkMovies(jsonObject);
                } else {
                    checkTvShow(jsonObject);
                }
            }
        }, new g_2<Throwable>() {
            @Override
            public void accept(@f_2 Throwable throwable) throws Exception {
            }
        });
    }

    private void checkTvShow(k jsonObject) {
        if (jsonObject != null) {
            for (k data : jsonObject.u()) {
                k show = data.t().c("show");
                k seasons = data.t().c("seasons");
                final String name = show.t().c("title").d();
                String year = show.t().c("year").j() + "";
                String id = show.t().c("ids").t().c("tmdb").j() + "";
                String imdb = show.t().c("ids").t().c("imdb").d();
                // Only the first listed season, and the first listed episode within it, are
                // recorded.
                int currentSeason = seasons.u().b(0).t().c("number").j();
                int episode = seasons.u().b(0).t().c("episodes").u().b(0).t().c("number").j();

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
                // Shows are not checked with isRecent, so every listed show is fetched again and
                // goes through addOrUpdateRecent.
                recent.setType(1);
                getInfomation(recent);
            }
        }
    }
    private void checkMovies(k jsonObject) {
        if (jsonObject != null) {
            for (k data : jsonObject.u()) {
                k movie = data.t().c("movie");
                String name = movie.t().c("title").d();
                String year = movie.t().c("year").j() + "";
                String id = movie.t().c("ids").t().c("tmdb").j() + "";
                String imdb = movie.t().c("ids").t().c("imdb").d();
                // Movies whose tmdb id is already stored are skipped, so no detail request is made
                // for them.
                if (!db.isRecent(id)){
                    Recent recent = new Recent();
                    recent.setName(name);
                    recent.setYear(year);
                    recent.setId(id);
                    recent.setImdb(imdb);
                    // A movie is stored as one season with one episode so that it fits the same
                    // Recent fields as a show.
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
