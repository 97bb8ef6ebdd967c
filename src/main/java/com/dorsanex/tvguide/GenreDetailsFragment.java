/*
 * Pages through one genre's movies or TV shows in a grid, fetching each page through TeaMoviesApi
 * on the io scheduler and handling it on the main thread. currentPage, movies and inited are
 * shared by three paths: scrolling to the end raises the page and appends, while pull-to-refresh
 * and a year filter clear the list and restart at page 1. getDetailsGenreSuccess shows the empty
 * view or appends the results, error rolls the page back, and the fragment registers with its
 * GenreDetailsPagerActivity host to receive year choices.
 */
package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.ListMovieAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnFilter;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.custom.EndLessScrollListener;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GenreDetailsFragment extends BaseFragment implements OnFilter {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvEmty)
    AnyTextView tvEmpty;
    @BindView(R.id.prLoadingMore)
    View vLoadmore;
    /**
     * 1-based page number sent with the next request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * False until a page has arrived. Load-more is ignored while it is false, so page 2 cannot be
     * requested before page 1 is shown.
     */
    private boolean inited = false;
    private int genreId;
    private ArrayList<Movies> movies;
    private int type;
    private ListMovieAdapter filmAdapter;
    private RequestManager requestManager;
    private Disposable requestDetailsGenre;
    private String year = "";
    private Consumer<Throwable> error = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Undoes the increment from onLoadMore so the failed page is requested again. For
            // example, a failure loading page 3 leaves currentPage at 2, and the next scroll asks
            // for page 3 again.
            if (currentPage > 1) {
                currentPage -= 1;
            }
            if (vLoadmore != null) {
                vLoadmore.setVisibility(View.GONE);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    };
    private Consumer<JsonElement> getDetailsGenreSuccess = new Consumer<JsonElement>() {
        @Override
        public void accept(JsonElement jsonObject) throws Exception {
            Gson gson = new Gson();
            try {
                Type sType = new TypeToken<ArrayList<Movies>>() {
                }.getType();
                ArrayList<Movies> tmps = gson.fromJson(jsonObject.getAsJsonObject().get("results"), sType);
                // The empty view is shown only when the first page has no results
                if (tmps != null && (tmps != null && tmps.size() != 0) || currentPage != 1) {
                    // Any later page takes this branch even when its list is empty. An empty page
                    // 4 adds nothing but still hides the footer spinner.
                    tvEmpty.setVisibility(View.GONE);
                    loadDetailsGenreSuccess(tmps);
                }else{
                    // The views are null once unbound; the NullPointerException is swallowed, so a
                    // late response changes nothing.
                    try {
                        gridView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                    }catch (NullPointerException ex){
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public static GenreDetailsFragment newInstance() {
        return new GenreDetailsFragment();
    }

    private void getExtraData() {
        if (getArguments() != null) {
            // Written by the pager adapter. Both values default to 0 when missing, and type is 0
            // for the movie tab and 1 for the TV show tab.
            type = getArguments().getInt("type", 0);
            genreId = getArguments().getInt("genre_id", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_category;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        // The fragment instance can outlive its view, so the Glide manager and the list are kept,
        // and only the adapter and listeners are rebuilt.
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        if (movies == null) {
            movies = new ArrayList<>();
        }
        filmAdapter = new ListMovieAdapter(movies, context, requestManager, 1);
        gridView.setAdapter(filmAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Movies movies = GenreDetailsFragment.this.movies.get(position);
                handleClick(movies);
            }
        });
        gridView.setOnScrollListener(new EndLessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Before the first page arrives, nothing is requested and false is returned.
                if (inited) {
                    if (vLoadmore != null) {
                        vLoadmore.setVisibility(View.VISIBLE);
                    }
                    currentPage += 1;
                    loadDetailGenreWhenNull();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                movies.clear();
                currentPage = 1;
                // Clearing inited stops scroll events from requesting page 2 while page 1 is
                // reloading.
                inited = false;
                filmAdapter.notifyDataSetChanged();
                loadDetailGenreWhenNull();
            }
        });

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The arguments are read first because the request uses genreId and type.
        getExtraData();
        loadDetailGenreWhenNull();
        // The cast assumes the host is GenreDetailsPagerActivity; any other host throws
        // ClassCastException. Type 1 registers this page as the TV show filter target, and any
        // other type registers it as the movie target.
        if (type == 1) {
            ((GenreDetailsPagerActivity) getActivity()).setOnFilterTvShow(this);
        } else {
            ((GenreDetailsPagerActivity) getActivity()).setOnFilterMovies(this);
        }
    }

    public void loadDetailGenreWhenNull() {
        // Each call replaces the stored request, so onDestroyView only handles the most recent
        // one. A first-page load drops any request still pending for the old list.
        if (currentPage == 1 && requestDetailsGenre != null && !requestDetailsGenre.isDisposed()) {
            requestDetailsGenre.dispose();
        }
        // Network work runs on the io scheduler and both consumers run on the main thread, where
        // they may touch views.
        requestDetailsGenre = TeaMoviesApi.getGenreDetails(String.valueOf(genreId), currentPage, year, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDetailsGenreSuccess, error);
    }


    public void loadDetailsGenreSuccess(ArrayList<Movies> tmps) {

        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
        movies.addAll(tmps);
        filmAdapter.notifyDataSetChanged();
        inited = true;
        if (vLoadmore != null) {
            vLoadmore.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        loading.setVisibility(View.GONE);

    }

    private void handleClick(Movies movies) {
        Intent intent;
        if (movies != null) {

            // Picks the landscape detail screen when Utils.isDirectToTV returns true and the
            // mobile one otherwise. Both screens receive the same extras.
            if (Utils.isDirectToTV(context)) {
                intent = new Intent(context, DetailActivityLand.class);
            } else {
                intent = new Intent(context, DetailActivityMobile.class);
            }
            intent.putExtra("id", movies.getId());
            intent.putExtra("title", movies.getTitle());
            intent.putExtra("year", movies.getYear());
            intent.putExtra("type", type);
            intent.putExtra("thumb", movies.getPoster_path());
            intent.putExtra("cover", movies.getBackdrop_path());
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        // Disposing drops the pending page so its callbacks never run against the cleared views.
        if (requestDetailsGenre != null && !requestDetailsGenre.isDisposed()) {
            requestDetailsGenre.dispose();
            requestDetailsGenre = null;
        }
        super.onDestroy();

    }

    @Override
    public void onFilterClick(String year) {
        this.year = year;
        // The list is cleared and the page is reset before loading, which also makes
        // loadDetailGenreWhenNull dispose any request still pending.
        movies.clear();
        filmAdapter.notifyDataSetChanged();
        currentPage = 1;
        loadDetailGenreWhenNull();
    }

    /**
     * Callback from the year list in the pager activity's filter dialog, reporting the index of
     * the tapped row.
     */
    public interface OnClickYearFilter {
        void onClickYearFilter(int position);
    }
}
