/*
 * Takes a Recent item from the "recent" extra, saves it to the local database and tells listeners
 * to refresh, both on the event bus and through a REFRESH_RECENT broadcast. When an API token is
 * stored, it also clears the account's current check-in and checks in the item. It stops itself
 * once that check-in completes or fails; without a token, it stops at once. onDestroy disposes the
 * subscriptions, so their callbacks don't run after the service is gone.
 */
package com.dorsanex.tvguide.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.widget.BusProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SaveRecentService extends Service {

    private String TAG=getClass().getSimpleName();
    /**
     * Created anew in each onStartCommand call.
     */
    private DatabaseHelper db;
    /**
     * Kept so that onDestroy can dispose a pending call.
     */
    private Disposable checkIn;
    private Disposable checkIndelete;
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null) {
            db = new DatabaseHelper(this);
            // A missing extra gives null, which addWatchlist ignores.
            Recent recent = intent.getParcelableExtra("recent");
            db.addOrUpdateRecent(recent);

            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                addWatchlist(recent);
            } else {
                // With no network work to do, the service stops at once; the refresh notifications
                // below still go out because stopSelf only requests the stop.
                stopSelf();
            }

            BusProvider.getInstance().post(Constants.Action.REFRESH_RECENT);

            Intent intent1=new Intent();
            intent1.setAction("com.dorsanex.tvguide.REFRESH_RECENT");
            sendBroadcast(intent1);
        }
        // If the process is killed, the system does not recreate the service unless start intents
        // are pending, so an interrupted check-in is dropped.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(checkIn!=null){
            checkIn.dispose();
        }
        if(checkIndelete !=null){
            checkIndelete.dispose();
        }
    }

    //TRAKT API
    private void addWatchlist(Recent recent) {
        // Uses a movie object for type 0, and a show with episode number and season otherwise. The
        // app version combines the app name resource with a fixed suffix.
        if(recent != null) {
            JsonObject json = new JsonObject();

            if(recent.getType() == 0) {

                JsonObject ids = new JsonObject();
                ids.addProperty("imdb", recent.getImdbId());
                ids.addProperty("tmdb", recent.getId());

                JsonObject movie = new JsonObject();
                movie.add("ids", ids);

                json.add("movie", movie);
                json.addProperty("app_version",  getString(R.string.app_name)+" 9.9.3r");
                json.addProperty("message", "I'm watching " + recent.getName());
            }
            else {
                JsonObject show = new JsonObject();
                JsonObject episode = new JsonObject();

                JsonObject ids = new JsonObject();
                ids.addProperty("imdb", recent.getImdbId());
                ids.addProperty("tmdb", recent.getId());
                ids.addProperty("tvdb", recent.getTvdb_id());

                episode.addProperty("number", recent.getEpisodePos());
                episode.addProperty("season", recent.getCurrentSeason());

                show.add("ids", ids);

                json.add("episode", episode);
                json.add("show", show);
                json.addProperty("app_version",  getString(R.string.app_name)+" 9.9.3r");
                json.addProperty("message", "I'm watching " + recent.getName());
            }

            checkIndelete(json);
        }
    }

    private void checkIn(JsonObject json){
        checkIn=TeaMoviesApi.checkIn(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // Either outcome ends the service, because the check-in is the last
                        // pending step.
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        stopSelf();
                    }
                });
    }

    // Removes the current check-in first, then checks in whether or not that succeeded.
    private void checkIndelete(final JsonObject json){
        // The chain runs the check-in only after the delete attempt finishes, never in parallel
        // with it.
        checkIndelete=TeaMoviesApi.deleteCheckin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        checkIn(json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        checkIn(json);
                    }
                });
    }

}
