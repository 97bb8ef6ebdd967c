/*
 * Handles two kinds of broadcasts. Action "favorite_notif" adds a title to a watch list: through
 * the remote API when a token is stored, and in the local database otherwise. Any other action
 * reads a recently watched item, stored as JSON in a file on external storage. It saves that item
 * to the database and announces a refresh on the event bus. With a token, it also replaces the
 * account's current check-in with one for that item. Network calls run on the io scheduler and
 * report back on the main thread.
 */
package com.dorsanex.tvguide.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.widget.BusProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ReceiverUpdateRecent extends BroadcastReceiver {
    private Disposable checkIn;
    private Disposable checkIndelete;
    /**
     * Sends one item to the remote watch list, using only its tmdb id, wrapped as
     * [{"ids":{"tmdb":id}}]. A type of 1 targets "shows" and every other value targets "movies".
     * Success shows a toast; errors are ignored.
     */
    private void addFavorite(String id, int mType, Context context) {
        JsonArray array = new JsonArray();
        JsonObject inArray = new JsonObject();
        JsonObject ids = new JsonObject();
        ids.addProperty("tmdb", id);
        inArray.add("ids", ids);
        array.add(inArray);

        TeaMoviesApi.addWatchList(array, mType == 1 ? "shows" : "movies")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                               @Override
                               public void accept(@NonNull JsonElement s) throws Exception {
                                    Toast.makeText(context,R.string.title_add_watchlist,Toast.LENGTH_SHORT).show();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                               }
                           }
                );
    }

    private void addWatchlist(Recent recent, Context mContext) {
        if(recent != null) {
            JsonObject json = new JsonObject();

            if(recent.getType() == 0) {

                JsonObject ids = new JsonObject();
                ids.addProperty("imdb", recent.getImdbId());
                ids.addProperty("tmdb", recent.getId());

                JsonObject movie = new JsonObject();
                movie.add("ids", ids);

                json.add("movie", movie);
                json.addProperty("app_version", "TeaTV 9.9.3r");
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
                json.addProperty("app_version", "TeaTV 9.9.3r");
                json.addProperty("message", "I'm watching " + recent.getName());
            }

            checkIndelete(json);
        }
    }

    private void checkIn(JsonObject json){
          // Both the result and any error are ignored; only the Disposable is kept in the field.
          checkIn=TeaMoviesApi.checkIn(json)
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

    // Removes the current check-in first, then checks in whether or not that succeeded.
    private void checkIndelete(final JsonObject json){
        // Because checkIn runs from both callbacks, a failed delete (for example when no check-in
        // exists) still leads to the new check-in, and always after the delete attempt ends.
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

    private void getAndSaveRecentFromFile(Context context) {
        // Creates its own helper rather than using the field set in onReceive.
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        // The file is read from a fixed folder at the root of external storage; when the file is
        // absent, nothing is saved and no event is posted.
        File recentFile = new File(Environment.getExternalStorageDirectory() + "/Teatv/recent.txt");
        if (recentFile.exists()) {
            try {
                String json = Utils.getStringFromFile(recentFile.getAbsolutePath());
                Gson gson = new Gson();
                // Gson maps the file's JSON onto Recent. An unreadable file or malformed JSON
                // throws, which is caught below and skips the save, the check-in and the refresh
                // event.
                Recent recent = gson.fromJson(json, Recent.class);

                databaseHelper.addOrUpdateRecent(recent);

                if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())){
                    addWatchlist(recent, context);
                }

                // Posted after the database write, so listeners that reload the recent list see
                // the new entry.
                BusProvider.getInstance().post(Constants.Action.REFRESH_RECENT);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private DatabaseHelper databaseHelper;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the favorite branch uses this helper; the recent-file branch builds its own.
        databaseHelper = new DatabaseHelper(context);
        if (intent != null) {
            // Any intent whose action is not "favorite_notif" is treated as a request to import
            // the recent file.
            if (intent.getAction().equals("favorite_notif")) {
                String id = intent.getStringExtra("id");
                int mType = intent.getIntExtra("type", 0);
                String title = intent.getStringExtra("title");
                String mDate = intent.getStringExtra("year");
                String des=intent.getStringExtra("des");
                String thumb=intent.getStringExtra("thumb");
                String backdrop=intent.getStringExtra("backdrop");
                Log.e("favorite","favorite id = "+id);
                Log.e("favorite","favorite mType = "+mType);
                Log.e("favorite","favorite title = "+title);
                Log.e("favorite","favorite year = "+mDate);
                Log.e("favorite","favorite des = "+des);
                Log.e("favorite","favorite thumb = "+thumb);
                Log.e("favorite","favorite token set = "+!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken()));

                // With a token the item goes only to the remote list; without one it goes only to
                // the local table, never to both.
                if(!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())){
                    addFavorite(id, mType, context);
                } else {
                    // String.valueOf turns a missing id into the text "null" rather than a null
                    // value.
                    databaseHelper.addWatchList(String.valueOf(id), title, thumb, mDate, des, backdrop, mType);
                }
            } else {
                getAndSaveRecentFromFile(context);
            }
        }
    }
}
