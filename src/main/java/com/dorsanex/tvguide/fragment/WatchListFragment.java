/*
 * Shows the user's watchlist as a grid. Rows saved in the local database appear first. When a
 * token is stored and the network is up, remote movie or show entries are appended as responses
 * arrive, and for shows so are whole seasons and single episodes. All paths share one bookmarks
 * list that the adapter renders, and each remote list response starts per-row detail requests that
 * fill in poster, backdrop and overview on those row objects in place. initView must run before
 * loadData, because it creates the list, the adapter and the database helper that loadData uses.
 * Refreshes from the host activity, the swipe gesture or a "refresh" broadcast empty the list and
 * reload it, while grid selection drives deletion both locally and remotely.
 */
package com.dorsanex.tvguide.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.MainActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.WatchlistActivity;
import com.dorsanex.tvguide.adapter.BookmarkAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnClickItemLibrary;
import com.dorsanex.tvguide.callback.OnRefreshLibrary;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.WatchList;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WatchListFragment extends BaseFragment implements OnRefreshLibrary{



    /**
     * Visible from initView until the database rows are in; each load path hides it again.
     */
    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.tvTitleEmpty)
    AnyTextView tvTitleEmpty;
    @BindView(R.id.gridView)
    GridView gridview;
    /**
     * Created once per view in initView and set to null in onDestroyView.
     */
    private BookmarkAdapter filmAdapter;
    /**
     * The single list behind the grid. Database rows, remote responses, deletion and sorting all
     * change it in place and then call notifyDataSetChanged. It belongs to the fragment instance
     * rather than the view, so onDestroyView empties it.
     */
    private ArrayList<WatchList> bookmarks;
    /**
     * The key under which each remote list item wraps its object: "movie" for type 0, "show"
     * otherwise. getCollection sets it before the request so that the response callback can read
     * it.
     */
    private String typeJson;
    /**
     * The watchlist kind, read from the "type" argument: 0 means movies and any other value means
     * shows. Without arguments it stays 0.
     */
    private int type;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private  String TAG = getClass().getSimpleName();
    @BindView(R.id.vEmpty)
    View vEmpty;
    /**
     * Holds the movie/show list request and the TV detail requests. Refresh paths call clear
     * rather than dispose, so the container still accepts new requests afterwards.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DatabaseHelper databaseHelper;
    private RequestManager requestManager;
    /**
     * Holds only the movie detail requests; onreFresh and onDestroyView clear it.
     */
    private CompositeDisposable compositeDisposableMovies = new CompositeDisposable();
    /**
     * The latest remote removal request. Each removeCollection call replaces it, and onDestroyView
     * disposes whichever request it holds.
     */
    private Disposable requestRemoveCollections;

    /**
     * Disposes only a live subscription, so null or already finished requests are passed over.
     */
    private void destroyRequest(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * True only when "ids.tmdb" and "year" are both present and not JSON null. The parsers that
     * call it then read both with getAsInt, which cannot convert JSON null. It requires an "ids"
     * object: if that is missing, get returns null and the chained call throws
     * NullPointerException.
     */
    static boolean hasIdAndYear(JsonObject show) {
        JsonElement tmdb = show.get("ids").getAsJsonObject().get("tmdb");
        JsonElement year = show.get("year");
        return tmdb != null && !tmdb.isJsonNull() && year != null && !year.isJsonNull();
    }

    /**
     * Puts database rows on screen first so the grid fills without waiting on the network, then
     * requests the remote list if a connection exists. Rows are appended, not replaced, so callers
     * that reload empty bookmarks before calling this.
     */
    private void getCollection() {
        // get all trakt collection or library
        ArrayList<WatchList> collect = databaseHelper.getAllWatchList(type);
        bookmarks.addAll(collect);
        filmAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);

        if(Utils.isNetworkAvaiable(context)){
            //  kiem tra movie
            String json;
            // Chooses the endpoint name and item key: "movies"/"movie" for type 0, "shows"/"show"
            // otherwise. For shows, the season and episode requests run alongside this one and
            // append their rows in whatever order the responses arrive.
            if (type == 0) {
                json = "movies";
                typeJson = "movie";
            } else {
                json = "shows";
                typeJson = "show";
                getWatchlistSeason();
                getWatchlistEpisode();
            }
            // The swipe spinner is stopped before the response arrives; each detail callback stops
            // it again when it finishes.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // The network work runs on the IO scheduler and the callback on the main thread,
            // because the callback edits bookmarks and views.
            compositeDisposable.add(TeaMoviesApi.getWatchlist(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            // loading becomes null once the view is unbound, so the callback
                            // checks it first.
                            if (loading != null){
                                loading.setVisibility(View.GONE);
                            }
                            try{
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                if(jsonArray.size() > 0){
                                    for(int i =0 ; i< jsonArray.size() ; i++){
                                        // Each item wraps its movie or show under typeJson. If the
                                        // "tmdb" key is missing, isJsonNull throws
                                        // NullPointerException and the loop ends; the catch below
                                        // still requests details for the rows added before that
                                        // point.
                                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject().get(typeJson).getAsJsonObject();
                                        if(!jsonObject.get("ids").getAsJsonObject().get("tmdb").isJsonNull()){
                                            int tmdbId = jsonObject.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                            String titles = jsonObject.get("title").getAsString();
                                            String years = String.valueOf(jsonObject.get("year").getAsInt());
                                            WatchList favourite = new WatchList();
                                            favourite.setMovieID(String.valueOf(tmdbId));
                                            favourite.setMovieName(titles);
                                            favourite.setMovieYear(years);
                                            // For movies and shows, trakt_type equals type (0 or
                                            // 1), so requestDetailsGetImage can find these rows
                                            // later. Seasons use trakt_type 2 and episodes use 3.
                                            favourite.setType(type);
                                            if (type == 0) {
                                                favourite.setTrakt_type(0);
                                            }else if (type == 1){
                                                favourite.setTrakt_type(1);
                                            }


                                            if (bookmarks.size() > 0) {
                                               int  lastSizeBookmark = bookmarks.size();
                                            }
                                            // Each row is added with its own notify, so the grid
                                            // grows while the array is parsed.
                                            bookmarks.add(favourite);
                                            if (bookmarks.size() > 0) {
                                                int  oneLastSizeBookmark = bookmarks.size();
                                            }
                                            filmAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                                // Starts detail requests for every row in bookmarks whose
                                // trakt_type is 0 (movies) or 1 (shows), and this can include rows
                                // read from the database. Example: 3 matching database rows plus 2
                                // new remote rows start 5 detail requests.
                                requestDetailsGetImage();
                            }catch (NullPointerException e){
                                requestDetailsGetImage();
                            }catch (IndexOutOfBoundsException e) {
                                requestDetailsGetImage();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // On a network error, the rows already in the list still get their
                            // details requested.
                            requestDetailsGetImage();

                        }
                    }));
        }
    }
    /**
     * These two requests are kept outside compositeDisposable, so clearing that container on
     * refresh leaves them running; onDestroyView disposes them.
     */
    private Disposable requestWatchlistSeason,requestWatchlistEpisode;
    /**
     * Appends one row per remote episode entry, with type 1 so it opens as a TV title and
     * trakt_type 3. It also stores the season and episode numbers that removeCollection needs to
     * build its delete body.
     */
    private void getWatchlistEpisode(){
        requestWatchlistEpisode = TeaMoviesApi.getWatchlist("episodes")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        try{
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            if(jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each entry carries the parent "show" and the "episode"
                                    // object. Entries without a tmdb id or year are skipped.
                                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject().get("show").getAsJsonObject();
                                    if (!hasIdAndYear(jsonObject)) continue;
                                    int tmdbId = jsonObject.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                    String titles = jsonObject.get("title").getAsString();
                                    String years = String.valueOf(jsonObject.get("year").getAsInt());
                                    JsonObject jsonObjectEpisode = jsonArray.get(i).getAsJsonObject().get("episode").getAsJsonObject();
                                    int season_number = jsonObjectEpisode.get("season").getAsInt();
                                    int episodeNumber = jsonObjectEpisode.get("number").getAsInt();
                                    WatchList favourite = new WatchList();
                                    favourite.setMovieID(String.valueOf(tmdbId));
                                    favourite.setMovieName(titles);
                                    favourite.setMovieYear(years);
                                    favourite.setType(1);
                                    favourite.setSeason_number(season_number);
                                    favourite.setEpisode_number(episodeNumber);
                                    favourite.setTrakt_type(3);
                                    int  lastSizeBookmark = 0;
                                    int  oneLastSizeBookmark = 0;
                                    if (bookmarks.size() > 0) {
                                        lastSizeBookmark = bookmarks.size();
                                    }
                                    bookmarks.add(favourite);
                                    if (bookmarks.size() > 0) {
                                        oneLastSizeBookmark = bookmarks.size();
                                    }

                                    filmAdapter.notifyDataSetChanged();
                                }
                            }

                            // Requests show details for every trakt_type 3 row, because episodes
                            // look up by the show's tmdb id. A parse error falls into the empty
                            // catch, so rows added before it stay but get no details; network
                            // errors are dropped as well.
                            requestDetailsNotifyData(3);

                        }catch (Exception e){
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Works like getWatchlistEpisode but for whole seasons: rows get trakt_type 2 and only a
     * season number, taken from the entry's "season" object.
     */
    private void getWatchlistSeason(){
        requestWatchlistSeason = TeaMoviesApi.getWatchlist("seasons")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        try{
                            JsonArray jsonArray = jsonElement.getAsJsonArray();
                            if(jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject().get("show").getAsJsonObject();
                                    if (!hasIdAndYear(jsonObject)) continue;
                                    int tmdbId = jsonObject.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                    String titles = jsonObject.get("title").getAsString();
                                    String years = String.valueOf(jsonObject.get("year").getAsInt());
                                    JsonObject jsonObjectSeason = jsonArray.get(i).getAsJsonObject().get("season").getAsJsonObject();
                                    int season_number = jsonObjectSeason.get("number").getAsInt();
                                    WatchList favourite = new WatchList();
                                    favourite.setMovieID(String.valueOf(tmdbId));
                                    favourite.setMovieName(titles);
                                    favourite.setMovieYear(years);
                                    favourite.setType(1);
                                    favourite.setTrakt_type(2);
                                    favourite.setSeason_number(season_number);
                                    int  lastSizeBookmark = 0;
                                    int oneLastSizeBookmark = 0;
                                    if (bookmarks.size() > 0) {
                                        lastSizeBookmark = bookmarks.size();
                                    }
                                    bookmarks.add(favourite);
                                    if (bookmarks.size() > 0) {
                                        oneLastSizeBookmark = bookmarks.size();
                                    }

                                    filmAdapter.notifyDataSetChanged();
                                }
                            }

                            // Requests show details for the trakt_type 2 rows.
                            requestDetailsNotifyData(2);

                        }catch (Exception e){
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }



    /**
     * Created without arguments, so type stays 0 and the fragment lists movies.
     */
    public static WatchListFragment newInstance() {
        WatchListFragment fragment = new WatchListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite;
    }



    /**
     * Sets up everything loadData relies on: type, the host callback, the list, the image loader,
     * the database helper, the receiver and the adapter. The host must be a WatchlistActivity or a
     * MainActivity; any other host fails the cast.
     */
    @Override
    public void initView(final Bundle saveBunnder, View view) {

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        // Registers this fragment with the host activity, which can then call onreFresh on it.
        if (getActivity() instanceof WatchlistActivity) {
            if (type == 1) ((WatchlistActivity) getActivity()).setOnRefreshMovies(this);
            else ((WatchlistActivity) getActivity()).setOnRefreshtvShow(this);
        } else if (type == 1) {
            ((MainActivity) getActivity()).setOnRefreshMovies(this);
        } else {
            ((MainActivity) getActivity()).setOnRefreshtvShow(this);
        }
        // Created only once per fragment instance, so it outlives view recreation; onDestroyView
        // empties it instead of replacing it.
        if (bookmarks == null) {
            bookmarks = new ArrayList<>();
        }
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }

        // Built from the application context, so the helper keeps no reference to the activity.
        databaseHelper = new DatabaseHelper(getActivity().getApplicationContext());
        if (type == 0) {
            tvTitleEmpty.setText(getString(R.string.you_dont_have_favorite_movie));
        } else {
            tvTitleEmpty.setText(getString(R.string.you_dont_have_favorite_tvshow));
        }
        loading.setVisibility(View.VISIBLE);
        // Paired with the unregisterReceiver call in onDestroyView.
        registerRefresh();
        //Handheld Mode
        {
            // After this point every change mutates bookmarks and calls notifyDataSetChanged;
            // setBookmarks is not called again.
            filmAdapter = new BookmarkAdapter(context,requestManager, 1);
            filmAdapter.setType(Constants.TYPE.FAVORITE);
            filmAdapter.setBookmarks(bookmarks);
            gridview.setAdapter(filmAdapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // In selection mode, a tap only toggles the row's selected flag, which
                    // deleteWatch reads later. Outside selection mode, a tap opens the detail
                    // screen.
                    if (getActivity() instanceof WatchlistActivity ? ((WatchlistActivity) getActivity()).isActiveSelect() : ((MainActivity) getActivity()).isActiveSelect()) {
                        boolean isSelected = bookmarks.get(i).isSelected();
                        bookmarks.get(i).setSelected(!isSelected);
                        filmAdapter.notifyDataSetChanged();
                    } else {

                        WatchList bookmark = bookmarks.get(i);
                        Intent intent;
                        // Opens the landscape detail screen when Utils.isDirectToTV is true and
                        // the mobile one otherwise.
                        if (Utils.isDirectToTV(context)) {
                            intent = new Intent(context, DetailActivityLand.class);

                        } else {
                            intent = new Intent(context, DetailActivityMobile.class);
                        }
                        // Remote rows store the tmdb id through String.valueOf, so parseInt
                        // recovers the number. Thumb, info and cover stay empty or unset until
                        // that row's detail response has arrived.
                        intent.putExtra("id", Integer.parseInt(bookmark.getMovieID()));
                        intent.putExtra("title", bookmark.getMovieName());
                        intent.putExtra("thumb", bookmark.getMovieThumb());
                        intent.putExtra("year", bookmark.getMovieYear());
                        intent.putExtra("info", bookmark.getMovieDes());
                        intent.putExtra("cover", bookmark.getBackdrop());
                        intent.putExtra("type", bookmark.getType());
                        startActivity(intent);
                    }
                }
            });
        }
        // Swipe reload: empties the grid, cancels the requests held in compositeDisposable, then
        // loads again from the start.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bookmarks.clear();
                filmAdapter.notifyDataSetChanged();
                compositeDisposable.clear();
                loadData(saveBunnder);

            }
        });
    }
    /**
     * Returns false when the view is unbound.
     */
    public boolean isFocusGridview() {
        if (gridview != null)
            return gridview.isFocused();
        return false;
    }
    @Override
    public void loadData(Bundle saveBunnder) {
        if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
            getCollection();
        } else {
            ArrayList<WatchList> collect = databaseHelper.getAllWatchList(type);
            bookmarks.addAll(collect);
            if (filmAdapter != null) {
                filmAdapter.notifyDataSetChanged();
            }
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

    }

    /**
     * Copies unselected rows into a new list and sends each selected row to removal, then swaps
     * the copy in; this avoids index shifts while looping. Example: [A*, B, C*], where * marks a
     * selected row, sends two removals and leaves [B].
     */
    public void deleteWatch() {
        if (bookmarks != null) {
            ArrayList<WatchList> watchListBookmark = new ArrayList<>();
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).isSelected()) {
                    removeWatchList(bookmarks.get(i));
                } else {
                    watchListBookmark.add(bookmarks.get(i));
                }
            }
            bookmarks.clear();
            bookmarks.addAll(watchListBookmark);
            filmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The local delete runs regardless of the token, while the remote call needs one. Seasons and
     * episodes have type 1, so they go to the "shows" endpoint and are told apart by the body that
     * removeCollection builds.
     */
    private void removeWatchList(WatchList watchList) {
            // neu trokt con token
            if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
                if (watchList.getType() == 1) {
                    removeCollection(watchList,"shows");
                } else {
                    removeCollection(watchList,"movies");
                }
            }
            databaseHelper.deleteWatchList(watchList.getMovieID(),watchList.getTrakt_type());
    }

    /**
     * Clears every row's selected flag. The adapter is null after onDestroyView, hence the check.
     */
    public void removeSelect() {

        if (bookmarks != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                bookmarks.get(i).setSelected(false);
            }
            if(filmAdapter != null){
                filmAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onDestroyView() {
        if (context != null && refreshFavourite != null) {
            context.unregisterReceiver(refreshFavourite);
        }
        destroyRequest(requestRemoveCollections);
        compositeDisposable.clear();
        compositeDisposableMovies.clear();
        destroyRequest(requestWatchlistSeason);
        destroyRequest(requestWatchlistEpisode);
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        if (bookmarks != null) {
            bookmarks.clear();
        }
        if (filmAdapter != null) {
            filmAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds a one-item body keyed by the tmdb id, which is added as a JSON string; the type
     * parameter is the endpoint name. A season row adds "seasons":[{"number":s}], and an episode
     * row nests "episodes":[{"number":e}] inside that season object. Example: season 2, episode 5
     * adds "seasons":[{"number":2,"episodes":[{"number":5}]}]. Movies and whole shows send only
     * the ids.
     */
    private void removeCollection(WatchList watchList,String type) {
        JsonObject jsonObject = new JsonObject();
        JsonObject idsJson = new JsonObject();
        idsJson.addProperty("tmdb", watchList.getMovieID());
        jsonObject.add("ids", idsJson);
        if(watchList.getTrakt_type() == 2){
            JsonArray jsonArrayServer = new JsonArray();
            JsonObject jsonObjectServer = new JsonObject();
            jsonObjectServer.addProperty("number",watchList.getSeason_number());
            jsonArrayServer.add(jsonObjectServer);
            jsonObject.add("seasons", jsonArrayServer);
        }
        if(watchList.getTrakt_type() == 3){
            JsonArray jsonArrayServer = new JsonArray();
            JsonArray jsonArrayEpisodeServer = new JsonArray();
            JsonObject jsonObjectServer = new JsonObject();
            JsonObject jsonObjectServerEpisode = new JsonObject();
            jsonObjectServerEpisode.addProperty("number",watchList.getEpisode_number());
            jsonArrayEpisodeServer.add(jsonObjectServerEpisode);
            jsonObjectServer.addProperty("number",watchList.getSeason_number());
            jsonObjectServer.add("episodes",jsonArrayEpisodeServer);
            jsonArrayServer.add(jsonObjectServer);
            jsonObject.add("seasons", jsonArrayServer);
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        // The response and any error are ignored; the database row was deleted in removeWatchList
        // regardless of the outcome.
        requestRemoveCollections =TeaMoviesApi.removeWatchlist(jsonArray,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    public void onreFresh() {
        compositeDisposable.clear();
        compositeDisposableMovies.clear();
        if (bookmarks != null) {
            bookmarks.clear();
        }
        if (filmAdapter != null) {
            filmAdapter.notifyDataSetChanged();
        }
        loadData(null);
    }
    /**
     * Reloads when a "refresh" broadcast arrives. Unlike onreFresh, it cancels no in-flight
     * requests and does not notify the adapter before loadData fills the list again.
     */
    private BroadcastReceiver refreshFavourite = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("refresh")) {
                    bookmarks.clear();
                    loadData(null);

                }
            }
        }
    };
    /**
     * Uses the context field, so it must run after that field is set; onDestroyView unregisters
     * the receiver.
     */
    public void registerRefresh() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        context.registerReceiver(refreshFavourite, intentFilter);
    }
    /**
     * pos is an index into bookmarks at request time. The response writes to the row that sat at
     * that index when the request was made, even if the list has changed since.
     */
    private void requestDetailMovie(final int pos){
         final WatchList watchList = bookmarks.get(pos);
        compositeDisposableMovies.add(TeaMoviesApi.getDetailFilm("movie",
                String.valueOf(watchList.getMovieID()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhen(50, 10000))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // poster_path, backdrop_path and overview fall back to "" when the value
                        // is not a primitive, such as JSON null. A missing key makes get return
                        // null and the call throw; RxJava routes that to the empty error consumer,
                        // so the row keeps no details.
                        String linkImage = "";
                        if(jsonElement.getAsJsonObject().get("poster_path").isJsonPrimitive()){
                            linkImage = jsonElement.getAsJsonObject().get("poster_path").getAsString();
                        }
                        String linkbackground = "";
                        if(jsonElement.getAsJsonObject().get("backdrop_path").isJsonPrimitive()){
                            linkbackground = jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
                        }
                        String des = "";
                        if(jsonElement.getAsJsonObject().get("overview").isJsonPrimitive()){
                            des = jsonElement.getAsJsonObject().get("overview").getAsString();
                        }
                        // set image
                        watchList.setBackdrop(linkbackground);
                        watchList.setMovieThumb(linkImage);
                        watchList.setMovieDes(des);
                        // vEmpty is the empty-state view; it is hidden once any row exists.
                        if(bookmarks.size() > 0){
                            vEmpty.setVisibility(View.GONE);
                        }else{
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                        filmAdapter.notifyDataSetChanged();
                        // Stops the swipe spinner as each detail response lands.
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }
    /**
     * Same row rule as requestDetailMovie. Used for shows, seasons and episodes, which all look
     * up by the show's tmdb id.
     */
    private void requestDetailTvshow(final int pos){
         final WatchList watchList = bookmarks.get(pos);
        // Added to compositeDisposable, so a swipe refresh cancels these requests but not the
        // movie detail requests held in compositeDisposableMovies.
        compositeDisposable.add(TeaMoviesApi.getDetailFilm("tv",
                String.valueOf(watchList.getMovieID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhen(50, 10000)).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        String linkImage = "";
                        if(jsonElement.getAsJsonObject().get("poster_path").isJsonPrimitive()){
                            linkImage = jsonElement.getAsJsonObject().get("poster_path").getAsString();
                        }
                        String linkbackground = "";
                        if(jsonElement.getAsJsonObject().get("backdrop_path").isJsonPrimitive()){
                            linkbackground = jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
                        }
                        String des = "";
                        if(jsonElement.getAsJsonObject().get("overview").isJsonPrimitive()){
                            des = jsonElement.getAsJsonObject().get("overview").getAsString();
                        }
                        // set image
                        watchList.setBackdrop(linkbackground);
                        watchList.setMovieThumb(linkImage);
                        watchList.setMovieDes(des);
                        if(bookmarks.size() > 0){
                            vEmpty.setVisibility(View.GONE);
                        }else{
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                        filmAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Maps the fragment type to the trakt_type of top-level rows: 0 for movies and 1 for every
     * other type.
     */
    private void requestDetailsGetImage() {

        if (type == 0) {
            requestDetailsNotifyData(0);
        } else {
            requestDetailsNotifyData(1);
        }


    }

    /**
     * Starts one detail request per row whose trakt_type equals the argument: 0 uses the movie
     * endpoint and any other value the TV one. Example: rows with trakt types [1, 2, 2, 3] and
     * argument 2 start TV requests for indices 1 and 2.
     */
    private void requestDetailsNotifyData(int type){
        for (int i = 0 ; i < bookmarks.size(); i++){
            if(bookmarks.get(i).getTrakt_type() == type){
                if(type == 0){
                    requestDetailMovie(i);
                }else{
                    requestDetailTvshow(i);
                }
            }

        }
    }
    /**
     * Skips requestFocus when the grid is unbound or already has focus.
     */
    public void requestFocusRecyclerview() {
        if (gridview != null && !gridview.isFocused()){
            gridview.requestFocus();
        }
    }

    /**
     * Returns 0 when the view is unbound. Otherwise it returns GridView's selected position, which
     * is -1 (INVALID_POSITION) when nothing is selected.
     */
    public int getPosSelected() {
        if (gridview != null) {
            return gridview.getSelectedItemPosition();
        }
        return 0;
    }
    @Override
    public void sort() {
        if (bookmarks != null && bookmarks.size() > 0) {
            // sort by name
            Collections.sort(bookmarks, new Comparator<WatchList>() {
                @Override
                public int compare(WatchList lhs, WatchList rhs) {
                    return lhs.getMovieName().compareToIgnoreCase(rhs.getMovieName());
                }
            });
            filmAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Applies the same select-or-open logic as the grid's click listener to a position supplied by
     * an OnClickItemLibrary caller. Unlike that listener, it casts the host to WatchlistActivity
     * only.
     */
    private OnClickItemLibrary onClickItemLibrary = new OnClickItemLibrary() {
        @Override
        public void onClickItemLibrary(int pos) {
            if (((WatchlistActivity) getActivity()).isActiveSelect()) {
                boolean isSelected = bookmarks.get(pos).isSelected();
                bookmarks.get(pos).setSelected(!isSelected);
                filmAdapter.notifyDataSetChanged();
            } else {

                WatchList bookmark = bookmarks.get(pos);
                Intent intent;
                if (Utils.isDirectToTV(context)) {
                    intent = new Intent(context, DetailActivityLand.class);

                } else {
                    intent = new Intent(context, DetailActivityMobile.class);
                }
                intent.putExtra("id", Integer.parseInt(bookmark.getMovieID()));
                intent.putExtra("title", bookmark.getMovieName());
                intent.putExtra("thumb", bookmark.getMovieThumb());
                intent.putExtra("year", bookmark.getMovieYear());
                intent.putExtra("info", bookmark.getMovieDes());
                intent.putExtra("cover", bookmark.getBackdrop());
                intent.putExtra("type", bookmark.getType());
                startActivity(intent);
            }
        }
    };
}
