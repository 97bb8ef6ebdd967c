/*
 * Shows a user's collection of movies or shows from the remote API in a grid, then fills in each
 * entry's poster, backdrop and description with one detail request per item. getCollection turns
 * the list response into WatchList entries in bookmarks, a list the BookmarkAdapter shares.
 * requestDetailsNotifyData then tags each entry and starts its detail request, and each callback
 * updates that entry and redraws the grid. While the host activity is in select mode, clicks flip
 * selection flags and deleteWatch removes the selected entries; otherwise a click opens a detail
 * screen. A swipe, a "refresh" broadcast or the activity's OnRefreshLibrary call clears the list
 * and reloads it, and onDestroyView disposes every request.
 */
package com.dorsanex.tvguide.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.CollectionTraktActivity;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.BookmarkAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnClickItemLibrary;
import com.dorsanex.tvguide.callback.OnRefreshLibrary;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.WatchList;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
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

/**
 * One fragment instance shows either movies or shows, chosen by the "type" argument, and the
 * activity can reach it through OnRefreshLibrary.
 */
public class CollectionTraktFragment extends BaseFragment implements OnRefreshLibrary {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvTitleEmpty)
    AnyTextView tvTitleEmpty;
    @BindView(R.id.gridView)
    GridView gridview;
    @BindView(R.id.vEmpty)
    View vEmpty;
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the collection list request and the show detail requests. Both swipe refresh and
     * onreFresh clear it, which cancels those pending requests.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds only movie detail requests, so onreFresh and onDestroyView can cancel them apart from
     * the list request.
     */
    private CompositeDisposable compositeDisposableMovies = new CompositeDisposable();

    private BookmarkAdapter filmAdapter;
    /**
     * This same list instance is handed to the adapter in initView, so adding, removing or sorting
     * here followed by notifyDataSetChanged is what changes the grid.
     */
    private ArrayList<WatchList> bookmarks;
    /**
     * 0 means movies; any other value is treated as shows, both in getCollection and in the
     * empty-state text.
     */
    private int type;


    private RequestManager requestManager;
    /**
     * Only the latest removal request is kept here, because each removeCollection call overwrites
     * it.
     */
    private Disposable requestRemoveCollections;
    private Disposable requestWatchlistEpisode;
    private Disposable requestWatchlistSeason;
    /**
     * JSON key of the nested item object in each list entry, "movie" or "show"; getCollection sets
     * it before subscribing and reads it in the callback.
     */
    private String typeJson;

    public CollectionTraktFragment() {
        // Required empty public constructor
    }

    public static CollectionTraktFragment newInstance() {
        return new CollectionTraktFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite;
    }

    /**
     * Does nothing when there is no network, so the loading spinner stays visible until another
     * refresh.
     */
    private void getCollection() {
        if (Utils.isNetworkAvaiable(context)) {
            String type_tv;
            if (type == 0) {
                type_tv = "movies";
                typeJson = "movie";
            } else {
                type_tv = "shows";
                typeJson = "show";
            }
            // Stops a swipe spinner right away; the loading bar, not the swipe indicator, marks
            // progress until the response arrives.
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            compositeDisposable.add(TeaMoviesApi.getCollection(type_tv)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonElement) throws Exception {
                            // Hidden on any successful response, even an empty one, so the empty
                            // view is all that remains when the collection has no items.
                            if (loading != null)
                                loading.setVisibility(View.GONE);
                            try {
                                // A response that is not an array throws IllegalStateException,
                                // which the catches below do not handle; RxJava then passes it to
                                // the error consumer.
                                JsonArray data = jsonElement.getAsJsonArray();
                                if (data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        // Each entry is an object whose movie or show lies under
                                        // typeJson; if that key is missing, a NullPointerException
                                        // ends the whole loop and skips the detail requests.
                                        JsonObject objectType = data.get(i).getAsJsonObject().get(typeJson).getAsJsonObject();
                                        // Entries whose tmdb id is JSON null are skipped, since
                                        // the id is needed both for the detail request and for
                                        // opening the detail screen.
                                        if (objectType.get("ids").getAsJsonObject().get("tmdb").isJsonNull()) {
                                            continue;
                                        }
                                        int idMovie = objectType.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                        String name = objectType.get("title").getAsString();
                                        // The year is stored as text, so for example a year of
                                        // 2010 becomes "2010".
                                        String year = String.valueOf(objectType.get("year").getAsInt());
                                        WatchList bookmark = new WatchList();
                                        bookmark.setMovieID(String.valueOf(idMovie));
                                        bookmark.setMovieName(name);
                                        bookmark.setMovieYear(year);
                                        bookmark.setType(type);
                                        bookmarks.add(bookmark);
                                        // The grid is notified after every added entry, so titles
                                        // appear before their posters load.
                                        filmAdapter.notifyDataSetChanged();
                                    }
                                    // Runs only when the array was non-empty; an empty collection
                                    // starts no detail requests and leaves vEmpty in whatever
                                    // state it had.
                                    requestDetailsNotifyData();
                                }
                            } catch (NullPointerException ignored) {

                            } catch (IndexOutOfBoundsException ignored) {

                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // After a failed list request, details are still requested for entries
                            // already in the list, which is none after a refresh has cleared it.
                            requestDetailsNotifyData();
                        }
                    })
            );
        }
    }

    /**
     * Loads collected episodes as separate entries: type 1 with trakt type 3 and both season and
     * episode numbers kept, which removeCollection needs to build its episode body.
     */
    private void getCollectionEpisode() {
        requestWatchlistEpisode = TeaMoviesApi.getCollection("episodes")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Log.e("collection", "collection episode = " + jsonElement);
                        try {
                            JsonArray data = jsonElement.getAsJsonArray();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    JsonObject objectTypeShowInfo = data.get(i).getAsJsonObject().get("show").getAsJsonObject();
                                    // Skips entries that fail WatchListFragment.hasIdAndYear, so
                                    // the tmdb id and year reads below do not fail on them.
                                    if (!WatchListFragment.hasIdAndYear(objectTypeShowInfo)) continue;
                                    int idMovie = objectTypeShowInfo.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                    String name = objectTypeShowInfo.get("title").getAsString();
                                    String year = String.valueOf(objectTypeShowInfo.get("year").getAsInt());

                                    JsonObject objectTypeEpisodeInfo = data.get(i).getAsJsonObject().get("episode").getAsJsonObject();
                                    int season_number = objectTypeEpisodeInfo.get("season").getAsInt();
                                    int episode_number = objectTypeEpisodeInfo.get("number").getAsInt();

                                    WatchList bookmark = new WatchList();
                                    bookmark.setMovieID(String.valueOf(idMovie));
                                    bookmark.setMovieName(name);
                                    bookmark.setMovieYear(year);
                                    bookmark.setType(1);
                                    bookmark.setSeason_number(season_number);
                                    bookmark.setEpisode_number(episode_number);
                                    bookmark.setTrakt_type(3);
                                    bookmarks.add(bookmark);

                                    filmAdapter.notifyDataSetChanged();

                                }
                            }
                            // Requests show details for every entry in bookmarks, including
                            // entries that were added earlier and already have details.
                            requestDetailNotifySeasonEpisode();
                        } catch (Exception ignored) {

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Loads collected seasons the same way as episodes, but with trakt type 2 and no episode
     * number.
     */
    private void getCollectionSeason() {
        requestWatchlistSeason = TeaMoviesApi.getCollection("seasons")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        Log.e("collection", "collection seasons = " + jsonElement);
                        try {
                            JsonArray data = jsonElement.getAsJsonArray();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    JsonObject objectTypeShow = data.get(i).getAsJsonObject().get("show").getAsJsonObject();
                                    if (!WatchListFragment.hasIdAndYear(objectTypeShow)) continue;
                                    int idMovie = objectTypeShow.get("ids").getAsJsonObject().get("tmdb").getAsInt();
                                    String name = objectTypeShow.get("title").getAsString();
                                    String year = String.valueOf(objectTypeShow.get("year").getAsInt());

                                    JsonObject objectTypeSeason = data.get(i).getAsJsonObject().get("season").getAsJsonObject();
                                    int season_number = objectTypeSeason.get("number").getAsInt();

                                    WatchList bookmark = new WatchList();
                                    bookmark.setMovieID(String.valueOf(idMovie));
                                    bookmark.setMovieName(name);
                                    bookmark.setMovieYear(year);
                                    bookmark.setType(1);
                                    bookmark.setTrakt_type(2);
                                    bookmark.setSeason_number(season_number);

                                    bookmarks.add(bookmark);

                                    filmAdapter.notifyDataSetChanged();
                                }
                            }
                            requestDetailNotifySeasonEpisode();
                        } catch (Exception ignored) {

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * The host activity must be a CollectionTraktActivity, because the cast below registers this
     * fragment as its movie or show refresh listener depending on type.
     */
    @Override
    public void initView(Bundle saveBunnder, View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        if (type == 0) {
            ((CollectionTraktActivity) getActivity()).setOnRefreshMovies(this);
        } else {
            ((CollectionTraktActivity) getActivity()).setOnRefreshtvShow(this);
        }


        // These are created only when null, but onDestroyView sets bookmarks to null, so a rebuilt
        // view gets a new list.
        if (bookmarks == null)
            bookmarks = new ArrayList<>();

        if (requestManager == null)
            requestManager = Glide.with(this);

        if (type == 0) {
            tvTitleEmpty.setText(getString(R.string.you_dont_have_favorite_movie));
        } else {
            tvTitleEmpty.setText(getString(R.string.you_dont_have_favorite_tvshow));
        }
        // The spinner is shown before any request and is hidden only by a successful list response
        // in getCollection.
        loading.setVisibility(View.VISIBLE);
        //register refresh fragment
        registerRefresh();

        // The adapter gets the same bookmarks list, so notifyDataSetChanged after changes to that
        // list redraws the grid.
        filmAdapter = new BookmarkAdapter(context, requestManager, 1);
        filmAdapter.setType(Constants.TYPE.FAVORITE);
        filmAdapter.setBookmarks(bookmarks);
        gridview.setAdapter(filmAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In select mode a click only flips the entry's selected flag, which deleteWatch
                // reads later.
                if (((CollectionTraktActivity) getActivity()).isActiveSelect()) {
                    boolean select = bookmarks.get(position).isSelected();
                    bookmarks.get(position).setSelected(!select);
                    filmAdapter.notifyDataSetChanged();
                } else {
                    WatchList bookmark = bookmarks.get(position);
                    Intent intent;
                    if (Utils.isDirectToTV(context)) {
                        intent = new Intent(context, DetailActivityLand.class);
                    } else {
                        intent = new Intent(context, DetailActivityMobile.class);
                    }
                    // The id was built from a parsed int in the loaders, so parseInt gets it back;
                    // thumb, info and cover may still be null if this entry's detail request has
                    // not finished.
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

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first empties the grid, and clearing compositeDisposable
                // cancels the old list and show detail requests, so their results cannot mix with
                // the new ones.
                bookmarks.clear();
                filmAdapter.notifyDataSetChanged();
                compositeDisposable.clear();
                loadData(saveBunnder);

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getCollection();
    }


    public void registerRefresh() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        // Uses the fragment's context, which must be the same one used to unregister in
        // onDestroyView.
        context.registerReceiver(refreshFavourite, filter);
    }

    private BroadcastReceiver refreshFavourite = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check makes sure only the "refresh" broadcast clears the list and
            // reloads.
            if (intent != null && intent.getAction().equals("refresh")) {
                bookmarks.clear();
                loadData(null);
            }

        }
    };

    @Override
    public void onDestroyView() {
        // Teardown runs in a fixed order: stop broadcasts first, then dispose every request so no
        // callback touches views, then release Glide, then drop the list and adapter.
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
            // The list is cleared before it is nulled because the adapter still holds the same
            // instance.
            bookmarks.clear();
            bookmarks = null;
        }

        if (filmAdapter != null) {
            filmAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * The callback writes to the item taken at request time, so reordering the list does not
     * move the details to another title.
     */
    private void requestDetailMovie(int position) {
        final WatchList bookmark = bookmarks.get(position);
        // Requests the movie detail with the id shown as text and retries failures using the
        // RetryWhen policy before any result reaches the main thread.
        compositeDisposableMovies.add(TeaMoviesApi.getDetailFilm("movie", String.valueOf(bookmark.getMovieID()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhen(50, 10000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // A field that is JSON null is not a primitive and becomes an empty
                        // string; a missing key throws, RxJava passes it to the empty error
                        // consumer, and the entry stays without details.
                        String movieThumb = jsonElement.getAsJsonObject().get("poster_path").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("poster_path").getAsString() : "";
                        String backdrop = jsonElement.getAsJsonObject().get("backdrop_path").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("backdrop_path").getAsString() : "";
                        String des = jsonElement.getAsJsonObject().get("overview").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("overview").getAsString() : "";
                        bookmark.setBackdrop(backdrop);
                        bookmark.setMovieThumb(movieThumb);
                        bookmark.setMovieDes(des);
                        // The list is normally non-empty here, so the first response hides
                        // vEmpty.
                        if (bookmarks.size() > 0) {
                            vEmpty.setVisibility(View.GONE);
                        } else {
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                        filmAdapter.notifyDataSetChanged();
                        // Any successful detail response stops the swipe spinner, even while other
                        // detail requests are still pending.
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable error) throws Exception {

                    }
                }));
    }

    /**
     * Starts one show detail request per entry in the current list; used after the season and
     * episode lists load.
     */
    private void requestDetailNotifySeasonEpisode() {
        for (int i = 0; i < bookmarks.size(); i++) {
            requestDetailTvshow(i);
        }
    }


    /**
     * Goes into compositeDisposable, not compositeDisposableMovies, so a swipe refresh cancels
     * pending show details but not movie details.
     */
    private void requestDetailTvshow(int position) {
        final WatchList bookmark = bookmarks.get(position);
        compositeDisposable.add(TeaMoviesApi.getDetailFilm("tv", String.valueOf(bookmark.getMovieID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhen(50, 10000))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        String movieThumb = jsonElement.getAsJsonObject().get("poster_path").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("poster_path").getAsString() : "";
                        String backdrop = jsonElement.getAsJsonObject().get("backdrop_path").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("backdrop_path").getAsString() : "";
                        String des = jsonElement.getAsJsonObject().get("overview").isJsonPrimitive() ? jsonElement.getAsJsonObject().get("overview").getAsString() : "";
                        bookmark.setBackdrop(backdrop);
                        bookmark.setMovieThumb(movieThumb);
                        bookmark.setMovieDes(des);
                        if (bookmarks.size() > 0) {
                            vEmpty.setVisibility(View.GONE);
                        } else {
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                        filmAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable error) throws Exception {
                        Log.e("collection", "collection show tvshow error = " + error);
                    }
                }));
    }


    /**
     * Tags each entry with trakt type 0 for movies or 1 for shows, so removeCollection sends no
     * seasons part for them, then starts one detail request per entry.
     */
    private void requestDetailsNotifyData() {
        if (type == 0) {
            for (int i = 0; i < bookmarks.size(); i++) {
                bookmarks.get(i).setTrakt_type(0);
                requestDetailMovie(i);
            }
        } else if (type == 1) {
            for (int i = 0; i < bookmarks.size(); i++) {
                bookmarks.get(i).setTrakt_type(1);
                requestDetailTvshow(i);
            }
        }
    }

    //sort
    @Override
    public void sort() {
        if (bookmarks != null && bookmarks.size() > 0) {
            // Sorts in place by title, ignoring case, for example "alien" before "Brazil"; detail
            // callbacks keep their entry reference, so later responses still reach the right
            // title.
            Collections.sort(bookmarks, new Comparator<WatchList>() {
                @Override
                public int compare(WatchList obj1, WatchList obj2) {
                    // ## Ascending order
                    return obj1.getMovieName().compareToIgnoreCase(obj2.getMovieName()); // To compare string values
                }
            });
            filmAdapter.notifyDataSetChanged();
        }
    }

    //edit watchlist

    public void deleteWatch() {
        if (bookmarks != null) {
            ArrayList<WatchList> arrayList = new ArrayList<>();
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).isSelected()) {
                    // Each selected entry starts its own removal request and overwrites
                    // requestRemoveCollections, so only the last one stays reachable for disposal.
                    removeCollection(bookmarks.get(i));
                } else {
                    arrayList.add(bookmarks.get(i));
                }
            }
            bookmarks.clear();
            bookmarks.addAll(arrayList);
            filmAdapter.notifyDataSetChanged();
        }
    }

    private void removeCollection(WatchList bookmark) {
        // Type 1 entries, which include seasons and episodes, go to "shows"; every other type goes
        // to "movies".
        if (bookmark.getType() == 1) {
            removeCollection(bookmark, "shows");
        } else {
            removeCollection(bookmark, "movies");
        }

    }

    /**
     * Builds a one-element array and removes it. For an episode entry with tmdb id "123", season 2
     * and episode 5, the body is
     * [{"ids":{"tmdb":"123"},"seasons":[{"number":2,"episodes":[{"number":5}]}]}].
     */
    private void removeCollection(WatchList bookmark, String typeWatch) {
        JsonObject obj = new JsonObject();
        JsonObject objIds = new JsonObject();
        // The id is added as a JSON string, because the stored id is text.
        objIds.addProperty("tmdb", bookmark.getMovieID());
        obj.add("ids", objIds);

        // Trakt type 2 (a season) limits the removal to that season; types 0 and 1 send only the
        // ids, so the whole title is removed.
        if (bookmark.getTrakt_type() == 2) {
            JsonArray arrSeasons = new JsonArray();
            JsonObject seasons_number = new JsonObject();
            seasons_number.addProperty("number", bookmark.getSeason_number());
            arrSeasons.add(seasons_number);
            obj.add("seasons", arrSeasons);
        }

        if (bookmark.getTrakt_type() == 3) {
            JsonArray arrSeasons = new JsonArray();
            JsonArray arrEpisodes = new JsonArray();
            JsonObject seasons_number = new JsonObject();
            JsonObject episodes = new JsonObject();
            episodes.addProperty("number", bookmark.getEpisode_number());
            arrEpisodes.add(episodes);
            seasons_number.addProperty("number", bookmark.getSeason_number());
            seasons_number.add("episodes", arrEpisodes);
            arrSeasons.add(seasons_number);
            obj.add("seasons", arrSeasons);
        }

        JsonArray array = new JsonArray();
        array.add(obj);

        requestRemoveCollections = TeaMoviesApi.removeCollection(array, typeWatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable error) throws Exception {

                    }
                });
    }

    /**
     * Has the same select-or-open logic as the grid's item click listener, for callers that report
     * a position through OnClickItemLibrary.
     */
    private OnClickItemLibrary onClickItemLibrary = new OnClickItemLibrary() {
        @Override
        public void onClickItemLibrary(int position) {
            if (((CollectionTraktActivity) getActivity()).isActiveSelect()) {
                boolean select = bookmarks.get(position).isSelected();
                bookmarks.get(position).setSelected(!select);
                filmAdapter.notifyDataSetChanged();
            } else {
                WatchList bookmark = bookmarks.get(position);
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

    /**
     * A null or already disposed disposable is ignored, so this can be called on requests that
     * never started.
     */
    private void destroyRequest(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onreFresh() {
        if (bookmarks != null) {
            bookmarks.clear();
        }
        compositeDisposable.clear();
        compositeDisposableMovies.clear();
        if (filmAdapter != null) {
            filmAdapter.notifyDataSetChanged();
        }
        loadData(null);
    }

    /**
     * Returns false when the view is not bound, for example after unbind.
     */
    public boolean isFocusRecyclerview() {
        if (gridview != null) {
            return gridview.isFocused();
        }
        return false;
    }

    /**
     * Asks for focus only when the grid exists and does not already have it.
     */
    public void requestFocusRecyclerview() {
        if (gridview != null && !gridview.isFocused()) {
            gridview.requestFocus();
        }
    }

    /**
     * Clears every selection flag without removing entries, for example when the activity leaves
     * select mode.
     */
    public void removeSelect() {
        if (bookmarks != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                bookmarks.get(i).setSelected(false);
            }
            if (filmAdapter != null) {
                filmAdapter.notifyDataSetChanged();
            }
        }
    }


}
