/*
 * Builds a vertical stack of horizontal rows, each a named list of movies or TV shows. initView
 * requests two fixed feeds, now-playing movies and popular TV. getDataCollection starts the
 * configured or default lists only after the popular-TV response arrives with items. Each response
 * is parsed into Movies objects and passed to the private initView overload. That overload
 * inflates a row, wires its header and item clicks, and appends it to the container after a delay
 * kept in the shared time field. Rows whose source is not "themoviedb" carry only ids and titles,
 * so per-item detail requests fill them in afterwards.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.DetailCollectionActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.CollectionAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.CollectionCate;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.widget.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CollectionsFragment extends BaseFragment {

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.container)
    LinearLayout container;
    private String TAG = getClass().getSimpleName();
    private LayoutInflater layoutInflater;
    private RequestManager requestManager;
    /**
     * Holds the subscriptions for the configured lists; onDestroyView disposes it and initView
     * recreates it when it finds it disposed.
     */
    private CompositeDisposable request;
    /**
     * The two fixed feeds are kept in their own fields so onDestroyView can release them
     * separately from the list requests.
     */
    private Disposable requestPopuparTvShow;
    private Disposable requestUpcoming;
    /**
     * Holds the per-item detail subscriptions; its size is also the count checked against the cap
     * in getMovieFromTmdb.
     */
    private CompositeDisposable requestDetails;
    /**
     * Delay in milliseconds before a posted row is added. It starts at 300, each row shown on a
     * non-TV device lowers it by 100 down to 0, and a TV device drops it to 0 at once.
     */
    private int time = 300;


    /**
     * The arguments bundle is left empty because nothing in this fragment reads from it.
     */
    public static CollectionsFragment newInstance() {
        Bundle args = new Bundle();
        CollectionsFragment fragment = new CollectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because all fetching starts from initView, so the rows are requested again each
     * time the view is built.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {

        // The request holders are created when missing or already released, and the Glide manager
        // only once, so a view rebuilt in the same fragment instance reuses the manager.
        if (request == null || request.isDisposed()) request = new CompositeDisposable();
        // The spinner stays visible until the first row's delayed runnable hides it.
        if (loading != null) loading.setVisibility(View.VISIBLE);
        if (requestDetails == null || requestDetails.isDisposed()) requestDetails = new CompositeDisposable();
        if (requestManager == null) requestManager = Glide.with(this);

        // Kept in a field because every row built by the private initView overload is inflated
        // from it.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps rows from an earlier view from stacking with the new ones.
        container.removeAllViews();

        // Both feeds run in parallel, so their rows appear in the order the responses arrive, not
        // the order of these calls.
        getCollectionsUpComming();
        getCollectionTvshowPopular();
    }

    /**
     * Fetches page 1 of the "now_playing" movie grid and maps each result to a Movies object with
     * type 0. Title, id, overview and release_date are read unconditionally, while backdrop and
     * poster fall back to "" when the JSON value is null. A row is built only if at least one item
     * was parsed, and failures are dropped silently.
     */
    private void getCollectionsUpComming() {
        requestUpcoming = TeaMoviesApi.getListGrid("now_playing", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                    if (jsonData != null) {
                        ArrayList<Movies> moviess = new ArrayList<>();
                        if (jsonData != null) {
                            final JsonArray items = jsonData.getAsJsonObject().get("results").getAsJsonArray();
                            if (items != null && items.size() > 0) {
                                int size = items.size();

                                for (int i = 0; i < size; i++) {

                                    JsonElement jsonObject = items.get(i);
                                    String title = jsonObject.getAsJsonObject().get("title").getAsString();
                                    String backdrop = "";
                                    int id = jsonObject.getAsJsonObject().get("id").getAsInt();
                                    // The isJsonNull check comes first because getAsString on a
                                    // JSON null throws, which would end the whole handler for this
                                    // list.
                                    boolean isnullBack = jsonObject.getAsJsonObject().get("backdrop_path").isJsonNull();
                                    if (!isnullBack) {
                                        backdrop = jsonObject.getAsJsonObject().get("backdrop_path").getAsString();
                                    }
                                    String poster = "";
                                    if (!jsonObject.getAsJsonObject().get("poster_path").isJsonNull())
                                        poster = jsonObject.getAsJsonObject().get("poster_path").getAsString();
                                    String overview = jsonObject.getAsJsonObject().get("overview").getAsString();
                                    String year = jsonObject.getAsJsonObject().get("release_date").getAsString();

                                    Movies m = new Movies();
                                    m.setId(id);
                                    m.setTitle(title);
                                    m.setBackdrop_path(backdrop);
                                    m.setOverview(overview);
                                    m.setYear(year);
                                    m.setPoster_path(poster);
                                    // Type 0 marks a movie and 1 a TV show throughout this class;
                                    // initView reads it to choose the kind of detail request.
                                    m.setType(0);

                                    moviess.add(m);
                                }
                                if (moviess.size() > 0)
                                    initView("themoviedb", "now_playing", "movie", "Now Playing", moviess);
                            }
                        }
                    }
                }, throwable -> {

                });

    }

    /**
     * Fetches page 1 of popular TV shows and fits them into the movie-shaped Movies model with
     * type 1. The show's "name" becomes the title and "first_air_date" becomes the year.
     */
    private void getCollectionTvshowPopular() {
        requestPopuparTvShow = TeaMoviesApi.getListGridTv("popular", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                    if (jsonData != null) {
                        ArrayList<Movies> movies = new ArrayList<>();
                        if (jsonData != null) {
                            final JsonArray items = jsonData.getAsJsonObject().get("results").getAsJsonArray();
                            if (items != null && items.size() > 0) {
                                int size = items.size();
                                for (int i = 0; i < size; i++) {
                                    JsonElement jsonObject = items.get(i);
                                    String title = jsonObject.getAsJsonObject().get("name").getAsString();
                                    int id = jsonObject.getAsJsonObject().get("id").getAsInt();
                                    String backdrop = "";
                                    String poster = "";
                                    boolean isnullBack = jsonObject.getAsJsonObject().get("backdrop_path").isJsonNull();
                                    boolean isnullPost = jsonObject.getAsJsonObject().get("poster_path").isJsonNull();
                                    if (!isnullBack)
                                        backdrop = jsonObject.getAsJsonObject().get("backdrop_path").getAsString();
                                    if (!isnullPost)
                                        poster = jsonObject.getAsJsonObject().get("poster_path").getAsString();
                                    String overview = jsonObject.getAsJsonObject().get("overview").getAsString();
                                    String year = jsonObject.getAsJsonObject().get("first_air_date").getAsString();

                                    Movies m = new Movies();
                                    m.setId(id);
                                    m.setTitle(title);
                                    m.setBackdrop_path(backdrop);
                                    m.setPoster_path(poster);
                                    m.setOverview(overview);
                                    m.setYear(year);
                                    m.setType(1);

                                    movies.add(m);
                                }
                                if (movies.size() > 0)
                                    initView("themoviedb", "popular", "tvshow", "Popular TV Shows", movies);

                                // The configured collections are chained here, so they load only
                                // after this response arrives with at least one item; an error or
                                // an empty result leaves them unrequested.
                                getDataCollection();
                            }
                        }
                    }

                }, throwable -> {
                    Log.e("addcollection", "addcollection error");
                });
    }

    /**
     * Fills one row entry with detail data looked up by its numeric id. The movie branch writes
     * backdrop, poster, overview and release_date into myListMovies at pos, then redraws that
     * single adapter item. The check above counts every subscription held by requestDetails, so
     * once it holds 40, further entries keep only their id and title.
     */
    private void getMovieFromTmdb(int id, int type, final CollectionAdapter adapter, ArrayList<Movies> myListMovies, final int pos, String idMovie) {
        // limit the number of pending detail requests
        if (requestDetails.size() < 40) {
            if (type == 1) {
                requestDetails.add(TeaMoviesApi.getDetailFilm("tv", "" + id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                        }, throwable -> {

                        }));
            } else if (type == 0) {

                requestDetails.add(TeaMoviesApi.getDetailFilm("movie", "" + id)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWhen(50, 10000))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                            String backdrop = jsonData.getAsJsonObject().get("backdrop_path").getAsString();
                            String poster = jsonData.getAsJsonObject().get("poster_path").getAsString();
                            String overview = jsonData.getAsJsonObject().get("overview").getAsString();
                            String imdb_id = jsonData.getAsJsonObject().get("imdb_id").getAsString();
                            String year = jsonData.getAsJsonObject().get("release_date").getAsString();

                            // The adapter's list holds these same Movies objects, so a write here
                            // changes what it draws at pos; notifyItemChanged then rebinds just
                            // that item.
                            myListMovies.get(pos).setBackdrop_path(backdrop);
                            if (!TextUtils.isEmpty(poster))
                                myListMovies.get(pos).setPoster_path(poster);
                            else
                                myListMovies.get(pos).setPoster_path("");
                            myListMovies.get(pos).setOverview(overview);
                            myListMovies.get(pos).setYear(year);

                            adapter.notifyItemChanged(pos);
                        }, throwable -> {

                        }));
            }
        }

    }

    /**
     * Loads a user's custom list by username, list id and type, and builds a row of at most eight
     * entries. Only the title, the tmdb id and a type flag are set on each entry; the rest arrives
     * later through the detail requests started by initView.
     */
    private void getCollection(String username, String id, String type, String color) {
        request.add(TeaMoviesApi.getItemCustomList(username, id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                    String type1 = "";
                    ArrayList<Movies> moviess = new ArrayList<>();
                    if (jsonData != null) {
                        final JsonArray items = jsonData.getAsJsonArray();
                        if (items != null && items.size() > 0) {
                            // For example, with 10 items i runs from 9 down to 2, so the row shows
                            // those eight items in reverse order; with 5 items it runs from 4 down
                            // to 0.
                            int size = items.size();

                            // take at most the last eight entries of the list
                            for (int i = size - 1; i > size - 9 && i >= 0; i--) {

                                JsonElement jsonObject = items.get(i);
                                type1 = jsonObject.getAsJsonObject().get("type").getAsString();

                                // An entry nests its data under "movie" or, failing that, "show";
                                // an entry with neither object is skipped rather than failing the
                                // whole list.
                                JsonElement entry = jsonObject.getAsJsonObject().has("movie") ? jsonObject.getAsJsonObject().get("movie") : jsonObject.getAsJsonObject().get("show");
                                if (entry == null || !entry.isJsonObject()) continue;
                                String title = entry.getAsJsonObject().get("title").getAsString();
                                int id_movie = entry.getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").getAsInt();

                                Movies m = new Movies();
                                m.setId(id_movie);
                                m.setTitle(title);
                                moviess.add(m);

                                // Only the entry type "movie" gives 0; any other value gives 1.
                                int typee = 0;
                                if (!type1.equals("movie")) {
                                    typee = 1;
                                }
                                m.setType(typee);
                            }
                        }
                        // type1 holds the type of the last visited entry, the one at the lowest
                        // index, and becomes the header's type extra. Unlike the other loaders,
                        // this call runs even when no entry was parsed, which yields an empty row.
                        initView(username, id, type1, color, moviess);

                    }
                }, throwable -> {

                }));
    }

    /**
     * Loads a TMDB list by id, where each item's media_type decides whether "name" and
     * "first_air_date" or "title" and "release_date" are read. Because items already carry full
     * details, the row is built with username "themoviedb", which makes initView skip the per-item
     * detail requests.
     */
    private void getCollectionThemovieDb(String id, String type, String name) {
        request.add(TeaMoviesApi.getCollectionThemovieDb(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(jsonData -> {
                    Log.e("collection", "collection tmdb success =  " + jsonData);
                    String type1 = "";
                    ArrayList<Movies> moviess = new ArrayList<>();
                    if (jsonData != null) {
                        final JsonArray items = jsonData.getAsJsonObject().get("items").getAsJsonArray();
                        if (items != null && items.size() > 0) {
                            int size = items.size();

                            for (int i = 0; i < size; i++) {

                                JsonElement jsonObject = items.get(i);
                                type1 = jsonObject.getAsJsonObject().get("media_type").getAsString();

                                String year = "";
                                String title = "";
                                if (type1.equals("tv")) {
                                    title = jsonObject.getAsJsonObject().get("name").getAsString();
                                    year = jsonObject.getAsJsonObject().get("first_air_date").getAsString();
                                } else {
                                    year = jsonObject.getAsJsonObject().get("release_date").getAsString();
                                    title = jsonObject.getAsJsonObject().get("title").getAsString();
                                }
                                int id_movie = jsonObject.getAsJsonObject().get("id").getAsInt();
                                String poster = "";
                                String backdrop = "";
                                if (!jsonObject.getAsJsonObject().get("poster_path").isJsonNull())
                                    poster = jsonObject.getAsJsonObject().get("poster_path").getAsString();
                                if (!jsonObject.getAsJsonObject().get("backdrop_path").isJsonNull())
                                    backdrop = jsonObject.getAsJsonObject().get("backdrop_path").getAsString();
                                String overview = jsonObject.getAsJsonObject().get("overview").getAsString();

                                Movies m = new Movies();
                                m.setId(id_movie);
                                m.setTitle(title);
                                if (backdrop != null)
                                    m.setBackdrop_path(backdrop);
                                m.setOverview(overview);
                                m.setYear(year);
                                m.setPoster_path(poster);
                                int typee = 0;
                                // Only media_type "movie" gives 0; "tv" or any other value gives
                                // 1.
                                if (!type1.equals("movie")) {
                                    typee = 1;
                                }
                                m.setType(typee);
                                moviess.add(m);

                            }
                        }
                        // As with the custom lists, type1 ends up as the media_type of the last
                        // item and is passed on as the header's type.
                        if (moviess.size() > 0)
                            initView("themoviedb", id, type1, name, moviess);

                    }
                }, throwable -> {
                    Log.e("addcollection", "addcollection tmdb error =  " + throwable.toString());

                }));
    }

    /**
     * Reads the saved configuration, a JSON object whose "info" array holds CollectionCate
     * entries. Entries of type "themoviedb" are fetched from TMDB by list id; every other entry
     * goes to getCollection, with its id used as the username. An empty preference, or any
     * exception while reading or parsing it, falls back to the same four fixed default lists.
     */
    private void getDataCollection() {
        try {
            String str = MoviesPreferences.getInstance().getCollectionCate();
            Log.e("collection", "collection = " + str);
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                JsonElement jsonOb = gson.fromJson(str, JsonElement.class);
                Type listType = new TypeToken<ArrayList<CollectionCate>>() {
                }.getType();
                // The TypeToken keeps the generic ArrayList<CollectionCate> type, which a plain
                // class literal would lose to erasure, so Gson can map each "info" element onto
                // CollectionCate.
                ArrayList<CollectionCate> collectionCates = gson.fromJson(jsonOb.getAsJsonObject().get("info"), listType);

                for (CollectionCate cate : collectionCates) {
                    if (cate.getType().equals("themoviedb")) {
                        getCollectionThemovieDb(cate.getList_id(), cate.getType(), cate.getName());
                    } else {
                        getCollection(cate.getId(), cate.getList_id(), cate.getType(), cate.getName());
                    }

                }
            } else {
                getCollection("trakt_user_one", "reddit-top-250-2017-edition", "movies", "Reddit top 2017");
                getCollection("trakt_user_two", "imdb-top-rated-movies", "movies", "IMDB Top Rate");
                getCollection("trakt_user_three", "dc-extended-universe", "movies", "DC extended");
                getCollection("trakt_user_four", "marvel-cinematic-universe", "movies", "Marvel");
            }
        } catch (Exception e) {
            getCollection("trakt_user_one", "reddit-top-250-2017-edition", "movies", "Reddit top 2017");
            getCollection("trakt_user_two", "imdb-top-rated-movies", "movies", "IMDB Top Rate");
            getCollection("trakt_user_three", "dc-extended-universe", "movies", "DC extended");
            getCollection("trakt_user_four", "marvel-cinematic-universe", "movies", "Marvel");
        }
    }

    /**
     * Builds one row from an already parsed list. color is shown as the header text and is also
     * sent as the "name" extra. A header click opens DetailCollectionActivity with the same
     * username, list id and type, so the whole collection can be listed there.
     */
    private void initView(String username, String id, String type, String color, ArrayList<Movies> moviess) {
        View view = layoutInflater.inflate(R.layout.item_collection_horizontal, null);
        RecyclerView recyclerView = view.findViewById(R.id.list_horizontal);
        TextView tvNameCollection = view.findViewById(R.id.tvNameCollection);
        View vCollection = view.findViewById(R.id.vHeader);

        tvNameCollection.setText(color);
        vCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("type", "type = " + type);
                Intent intent = new Intent(getActivity(), DetailCollectionActivity.class);
                intent.putExtra("id", username);
                intent.putExtra("list_id", id);
                intent.putExtra("type", type);
                intent.putExtra("name", color);
                startActivity(intent);
            }
        });

        // The adapter gets its own list, but it holds the same Movies objects in the same order,
        // so an index into moviess matches the adapter position used by later detail updates.
        ArrayList<Movies> listColl = new ArrayList<>();
        listColl.addAll(moviess);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which makes the row scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.drawable_line_divider),
                true, true));
        recyclerView.setHasFixedSize(true);
        // With no item animator, the notifyItemChanged calls from detail fetches redraw items
        // without a change animation.
        recyclerView.setItemAnimator(null);
        CollectionAdapter adapter = new CollectionAdapter(requestManager, listColl, getContext(), new OnClickItemFilm() {

            @Override
            public void onClickitemFilm(Movies m, int type) {
                if (m == null) return;
                // Only devices for which Utils.isDirectToTV is true get DetailActivityLand. Both
                // paths send the same extras, with the type taken from the adapter callback rather
                // than from m.
                if (Utils.isDirectToTV(context)) {
                    Intent intent = new Intent(context, DetailActivityLand.class);
                    intent.putExtra("id", m.getId());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("year", m.getYear());
                    intent.putExtra("type", type);
                    intent.putExtra("thumb", m.getPoster_path());
                    intent.putExtra("cover", m.getBackdrop_path());
                    intent.putExtra("info", m.getOverview());
                    startActivity(intent);
                } else {

                    Intent intent;
                    if (Utils.isDirectToTV(context)) {
                        intent = new Intent(context, DetailActivityLand.class);
                    } else {
                        intent = new Intent(context, DetailActivityMobile.class);
                    }
                    intent.putExtra("id", m.getId());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("year", m.getYear());
                    intent.putExtra("type", type);
                    intent.putExtra("thumb", m.getPoster_path());
                    intent.putExtra("cover", m.getBackdrop_path());
                    intent.putExtra("info", m.getOverview());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // rows are added one after another with a shrinking delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isDirectTv = Utils.isDirectToTV(context);
                // Whichever row appears first is the one that hides the spinner.
                if (loading != null)
                    loading.setVisibility(View.GONE);
                if (view != null) {

                    if (container != null)
                        container.addView(view);
                    if (!isDirectTv) {
                        // The delay is read when a row is posted, but time changes only when a
                        // runnable runs. For example, rows posted before the first one fires all
                        // wait 300 ms, and later ones wait 200, 100, then 0.
                        time = time - 100;
                        if (time < 0) time = 0;
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                        view.startAnimation(animation);
                    } else {
                        time = 0;
                    }
                }
            }

        }, time);

        // Rows from other sources carry only id, title and type, so each item gets a detail
        // request typed by its own flag, and index i is where the response writes back.
        if (!username.equals("themoviedb")) {
            for (int i = 0; i < moviess.size(); i++) {
                if (moviess.get(i).getType() == 0) {
                    getMovieFromTmdb(moviess.get(i).getId(), 0, adapter, moviess, i, id);
                } else {
                    getMovieFromTmdb(moviess.get(i).getId(), 1, adapter, moviess, i, id);

                }
            }
        }
    }

    /**
     * Disposing every holder keeps late responses from building rows or updating adapters once the
     * view is gone. initView recreates request and requestDetails if the view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) request.dispose();
        if (requestPopuparTvShow != null) requestPopuparTvShow.dispose();
        if (requestUpcoming != null) requestUpcoming.dispose();
        if (requestManager != null)
            requestManager.onDestroy();
        if (requestDetails != null) requestDetails.dispose();
    }
}
