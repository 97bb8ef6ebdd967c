/*
 * Shows a paged grid of search results for movies (type 0) or TV shows (type 1), taking its query
 * and type from the "key" and "type" arguments. loadData registers the fragment with
 * SearchDetailsActivity as the listener for its type and starts the first request. Each request
 * runs TeaMoviesApi.searchMovie on an io thread, parses the "results" array with Gson and appends
 * it to the movies list given to the adapter. Scrolling to the end, pull-to-refresh and new
 * queries from the activity each change currentPage and inited before calling the same loader.
 */
package com.dorsanex.tvguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.adapter.SearchAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnSearch;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.custom.EndLessScrollListener;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchDetailsFragment extends BaseFragment implements OnSearch {

    private SearchAdapter filmAdapter;
    @BindView(R.id.gridView)
    GridView grFilm;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.prLoadingMore)
    View vLoadmore;

    /**
     * Page number sent with each request, starting at 1. The scroll listener advances it; refresh,
     * a new query, an error or a null result list set it back to 1.
     */
    private int currentPage = 1;
    private Context context;
    private ArrayList<Movies> movies;
    private String keySearch = "";
    private Gson gson;
    /**
     * False until the first response or error, and set false again by refresh or a new query.
     * While false, loadData starts a request and the scroll listener ignores load-more.
     */
    private boolean inited = false;
    private int mType;
    private RequestManager requestManager;
    private String TAG = getClass().getSimpleName();
    private Disposable requestSearch;
    private boolean isTv = false;

    /**
     * The arguments start empty; checkPos replaces them with the key and type through
     * setArguments.
     */
    public static SearchDetailsFragment newInstance() {
        Bundle args = new Bundle();
        SearchDetailsFragment fragment = new SearchDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (gson == null) {
            gson = new Gson();
        }
        if (movies == null) {
            movies = new ArrayList<>();
        }
        getExtraData();
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        isTv = getResources().getBoolean(R.bool.is_mobile);
        filmAdapter = new SearchAdapter(movies, context, requestManager, 1);
        grFilm.setAdapter(filmAdapter);
        // TV devices open the landscape detail screen and others the mobile one, passing the
        // item's fields and this tab's type.
        grFilm.setOnItemClickListener((parent, view1, position, id) -> {
            Movies movie = movies.get(position);
            Intent intent;
            if (Utils.isDirectToTV(context)) {
                intent = new Intent(context, DetailActivityLand.class);
            } else {
                intent = new Intent(context, DetailActivityMobile.class);
            }
            intent.putExtra("id", movie.getId());
            intent.putExtra("title", movie.getTitle());
            intent.putExtra("year", movie.getYear());
            intent.putExtra("type", mType);
            intent.putExtra("thumb", movie.getPoster_path());
            intent.putExtra("cover", movie.getBackdrop_path());
            startActivity(intent);
        });

        grFilm.setOnScrollListener(new EndLessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                if (inited) {
                    currentPage++;
                    if (vLoadmore != null) {
                        vLoadmore.setVisibility(View.VISIBLE);
                    }
                    loadDetailGenreWhenNull();
                }
                return true;
            }
        });
        // Empties the list and reloads from page 1 through loadData, which also registers this
        // fragment again.
        refreshLayout.setOnRefreshListener(() -> {
            movies.clear();
            filmAdapter.notifyDataSetChanged();
            currentPage = 1;
            inited = false;
            loadData(null);
        });
    }



    public boolean isFocusGrid() {
        return grFilm.isFocused();
    }


    @Override
    public void loadData(Bundle savedInstanceState) {
        // Registering lets the activity's search() route a new query here; a type other than 0 or
        // 1 registers nothing.
        if (getActivity() instanceof SearchDetailsActivity) {
            if (mType == 0) {
                ((SearchDetailsActivity) getActivity()).setOnsearchMovies(this);
            } else if (mType == 1) {
                ((SearchDetailsActivity) getActivity()).setOnsearchTvshow(this);
            }
        }
        if (!inited) {
            loadDetailGenreWhenNull();
        }
    }
    public void loadDetailGenreWhenNull() {

        // The refresh spinner shows only for page 1; later pages use the footer view.
        // requestSearch holds the latest request so onDestroyView can cancel it.
        if (currentPage == 1 && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        requestSearch = TeaMoviesApi.searchMovie(keySearch, currentPage, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        Type type = new TypeToken<ArrayList<Movies>>() {
                        }.getType();
                        // A missing "results" key makes Gson return null, which takes the reset
                        // branch in getDetailsGenreSuccess.
                        ArrayList<Movies> movies = gson.fromJson(response.getAsJsonObject().get("results"), type);
                        getDetailsGenreSuccess(movies);
                    }
                }, this::getDetailGenreError);
    }

    /**
     * Appends the page, or on a null list sets currentPage back to 1. Either way it hides the
     * initial progress bar and sets inited, which enables load-more.
     */
    private void getDetailsGenreSuccess(ArrayList<Movies> movies) {
        if (movies != null) {
            this.movies.addAll(movies);
            filmAdapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            if (vLoadmore != null) {
                vLoadmore.setVisibility(View.GONE);
            }
        } else {
            currentPage = 1;
        }
        loading.setVisibility(View.GONE);
        inited = true;
    }

    /**
     * With currentPage set to 1, the next load-more increments first and asks for page 2.
     */
    private void getDetailGenreError(Throwable error) {
        currentPage = 1;
        if (vLoadmore != null) {
            vLoadmore.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);
        inited = true;
    }

    private void getExtraData() {
        // Without arguments, keySearch stays "" and mType stays 0; a bundle that lacks "key" makes
        // keySearch null.
        if (getArguments() != null) {
            keySearch = getArguments().getString("key");
            mType = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a running request so its callbacks do not touch views that are being unbound,
        // and stops this fragment's Glide requests.
        if (requestSearch != null && !requestSearch.isDisposed()) {
            requestSearch.dispose();
            requestSearch = null;
        }
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSearchMovies(String keySearch) {
        this.keySearch = keySearch;
        movies.clear();
        filmAdapter.notifyDataSetChanged();
        inited = false;
        currentPage = 1;
        mType = 0;
        loadData(null);
    }

    @Override
    public void onSearchTVshow(String keySearch) {
        this.keySearch = keySearch;
        movies.clear();
        filmAdapter.notifyDataSetChanged();
        inited = false;
        currentPage =1;
        mType  = 1;
        loadData(null);

    }

    /**
     * Called by the activity when D-pad down leaves a tab.
     */
    public void requestFocusGrid(){
        grFilm.requestFocus();
    }
}
