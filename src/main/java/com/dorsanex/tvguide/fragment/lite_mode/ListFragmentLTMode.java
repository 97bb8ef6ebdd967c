/*
 * Shows a grid of lite-mode titles of one type, loaded batch by batch from the list endpoint or,
 * when a search key is passed, from the search endpoint. initView looks up the views. loadData
 * reads the "type" and "key" arguments, puts the adapter over mMovies, and wires item clicks,
 * end-of-scroll loading and pull-to-refresh before the first getData call. Both success callbacks
 * turn each element of the response's "data" array into a LiteModeMovie, hide the spinners and
 * notify the adapter; list results are appended and search results replace the list. loadData uses
 * gridView and refreshLayout, which initView sets.
 */
package com.dorsanex.tvguide.fragment.lite_mode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.lite_mode.LiteModeListAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.custom.EndLessScrollListener;
import com.dorsanex.tvguide.lite_mote_ui.LiteModeDetailActivity;
import com.dorsanex.tvguide.model.lite_mode.LiteModeMovie;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ListFragmentLTMode extends BaseFragment {

    /**
     * mLoading is shown by refreshCategory and mLoadmore by load-more, and every callback, success
     * or error, hides both.
     */
    private ProgressBar mLoading, mLoadmore;
    private GridView gridView;
    /**
     * Passed to the list request: the 1-based position of the first item to fetch. After each batch
     * of the list it is set to the position after the items loaded so far, and a refresh resets it to 1.
     */
    private int startPage = 1;
    private ArrayList<LiteModeMovie> mMovies;
    private LiteModeListAdapter listMovieAdapter;
    /**
     * loadData sets mType and mKey from the arguments; mType is sent with each request and stamped
     * on every parsed item.
     */
    private int mType = 0;
    private String mKey = "";
    /**
     * Holds the subscription of the latest request; each getData call overwrites it.
     */
    private Disposable requestData;
    private SwipeRefreshLayout refreshLayout;
    private TinDB tinDb;
    private int numberColum;

    public void focusListView() {
        if (gridView != null) {
            if (!gridView.isFocused())
                gridView.requestFocus();
        }
    }

    public int getNumberColum() {
        return numberColum;
    }

    /**
     * Needs initView to have run, since gridView is set there.
     */
    public int getItemSelected() {
        return gridView.getSelectedItemPosition();
    }

    public ListFragmentLTMode() {
        // Required empty public constructor
    }

    public static ListFragmentLTMode newInstance() {
        Bundle args = new Bundle();
        ListFragmentLTMode fragment = new ListFragmentLTMode();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_discover;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The list is created only once, so items kept by the fragment survive a view rebuild and
        // are handed to the new adapter in loadData.
        if (mMovies == null) mMovies = new ArrayList<>();
        tinDb = new TinDB(context);
        gridView = view.findViewById(R.id.gridView);
        mLoading = view.findViewById(R.id.loading);
        mLoadmore = view.findViewById(R.id.prLoadingMore);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    public boolean isLoadMore() {
        // Also serves as a load-more in-flight flag: it stays visible from onLoadMore until a
        // callback hides it.
        if (mLoadmore != null) return (mLoadmore.getVisibility() == View.VISIBLE);
        else return false;
    }

    /**
     * Handles search results. It has the same parsing as the list callback; an answer replaces the
     * list, since load-more repeats the same search.
     */
    private Consumer<JsonElement> succesSearch = new Consumer<JsonElement>() {
        @Override
        public void accept(JsonElement jsonElement) throws Exception {
            Log.e("json", "litemode json = " + jsonElement);
            // A response without "data", or an element missing title, id, themoviedb_id, thumb or
            // year, makes get return null, and the getAs call then throws inside this consumer.
            JsonArray dataArray = jsonElement.getAsJsonObject().get("data").getAsJsonArray();
            if (mLoading != null) mLoading.setVisibility(View.GONE);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            if (mLoadmore != null) mLoadmore.setVisibility(View.GONE);
            // An empty array leaves the list and startPage untouched, so earlier results stay on
            // screen.
            if (dataArray != null && dataArray.size() > 0) {
                mMovies.clear();
                for (int i = 0; i < dataArray.size(); i++) {
                    JsonObject object = dataArray.get(i).getAsJsonObject();
                    String title = object.get("title").getAsString();
                    String id = object.get("id").getAsString();
                    String themoviedbId = object.get("themoviedb_id").getAsString();
                    String thumb = object.get("thumb").getAsString();
                    String year = object.get("year").getAsString();
                    LiteModeMovie liteModeMovie = new LiteModeMovie();
                    liteModeMovie.setId(id);
                    liteModeMovie.setTitle(title);
                    liteModeMovie.setThemoviedb_id(themoviedbId);
                    liteModeMovie.setThumb(thumb);
                    liteModeMovie.setYear(year);
                    liteModeMovie.setType(mType);
                    mMovies.add(liteModeMovie);
                }
                listMovieAdapter.notifyDataSetChanged();
                // Search does not read startPage (see getData).
                startPage = mMovies.size();

            }
        }
    };

    private Consumer<JsonElement> succes = new Consumer<JsonElement>() {
        @Override
        public void accept(JsonElement jsonElement) throws Exception {
            Log.e("json", "litemode json = " + jsonElement);
            JsonArray dataArray = jsonElement.getAsJsonObject().get("data").getAsJsonArray();
            if (mLoading != null) mLoading.setVisibility(View.GONE);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            if (mLoadmore != null) mLoadmore.setVisibility(View.GONE);
            // Results are appended after the items already shown.
            if (dataArray != null && dataArray.size() > 0) {
                for (int i = 0; i < dataArray.size(); i++) {
                    JsonObject object = dataArray.get(i).getAsJsonObject();
                    String title = object.get("title").getAsString();
                    String id = object.get("id").getAsString();
                    String themoviedbId = object.get("themoviedb_id").getAsString();
                    String thumb = object.get("thumb").getAsString();
                    String year = object.get("year").getAsString();
                    LiteModeMovie liteModeMovie = new LiteModeMovie();
                    liteModeMovie.setId(id);
                    liteModeMovie.setTitle(title);
                    liteModeMovie.setThemoviedb_id(themoviedbId);
                    liteModeMovie.setThumb(thumb);
                    liteModeMovie.setYear(year);
                    liteModeMovie.setType(mType);
                    mMovies.add(liteModeMovie);
                }
                listMovieAdapter.notifyDataSetChanged();
                // The next request starts after the last loaded item: 20 shown plus 20 arrived
                // gives 40 items and startPage 41.
                startPage = mMovies.size() + 1;
            }
        }
    };

    private void getData() {
        // A non-empty key selects search. Search does not use startPage, so load-more repeats the
        // same query (its answer replaces the list).
        if (!TextUtils.isEmpty(mKey)) {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callbacks can touch views directly.
            requestData = TeaMoviesApi.searchLiteMode(mType, mKey).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(succesSearch, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // On failure all spinners are hidden.
                            if (mLoading != null) mLoading.setVisibility(View.GONE);
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                            if (mLoadmore != null) mLoadmore.setVisibility(View.GONE);
                        }
                    });
        } else {
            // startPage is read when the request is built, so a later change does not affect this
            // call.
            requestData = TeaMoviesApi.getLiteModelist(startPage, mType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(succes, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            if (mLoading != null) mLoading.setVisibility(View.GONE);
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                            if (mLoadmore != null) mLoadmore.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void loadData(Bundle bundle) {
        // Type defaults to 0 and key to empty, and an empty key selects the list endpoint.
        mType = getArguments().getInt("type", 0);
        mKey = getArguments().getString("key", "");
        // The adapter wraps mMovies itself, so the callbacks only change that list and then call
        // notifyDataSetChanged.
        listMovieAdapter = new LiteModeListAdapter(mMovies, context, requestManager);
        gridView.setAdapter(listMovieAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LiteModeDetailActivity.class);
                // position indexes mMovies directly, which matches because the adapter shows that
                // same list.
                intent.putExtra("id", mMovies.get(position).getId());
                intent.putExtra("year", mMovies.get(position).getYear());
                intent.putExtra("type", mMovies.get(position).getType());
                startActivity(intent);
            }
        });
        gridView.setOnScrollListener(new EndLessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (mLoadmore != null) mLoadmore.setVisibility(View.VISIBLE);
                Log.e("startpage", "startpage = " + startPage);
                getData();
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and startPage reset to 1 before the request, so the first
                // batch rebuilds the list from the start; the swipe indicator shows progress
                // instead of mLoading.
                if (mMovies != null) {
                    mMovies.clear();
                    if (listMovieAdapter != null) listMovieAdapter.notifyDataSetChanged();
                    startPage = 1;
                    getData();
                }
            }
        });
        getData();
    }

    public void loadCategory(int category) {
        refreshCategory();
    }

    /**
     * Reloads from the first item by resetting startPage, showing the main spinner, emptying the
     * list and then requesting; the null checks let it run before the views or the adapter exist.
     */
    public void refreshCategory() {
        startPage = 1;
        if (mLoading != null) mLoading.setVisibility(View.VISIBLE);
        if (mMovies != null) {
            mMovies.clear();
            if (listMovieAdapter != null) listMovieAdapter.notifyDataSetChanged();
        }
        getData();
    }

    public boolean gridviewIsForcus() {
        if (gridView != null) {
            return gridView.isFocused();
        }
        return false;
    }
}
