/*
 * Shows a paged grid of movies or TV shows from the arguments "type" and "typeM". It fetches page
 * 1 when it first loads, and further pages as the scroll listener asks for them. Swipe-to-refresh
 * and the home screen's year filter both go through reload, which cancels the pending request,
 * clears the list and fetches page 1 again. When a year is set, every page comes from the discover
 * request for that year instead of the list. The movies list and the adapter share one ArrayList
 * that each response appends to.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.MainActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.FilmAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.callback.OnFilter;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.widget.OnscrollRecyclerView;
import com.dorsanex.tvguide.widget.SpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * A paged grid of one TMDB list: argument "type" is the list (popular, top_rated, ...), "typeM"
 * 0 for movies, 1 for TV shows. A tapped card opens the detail screen. The home screen's year
 * filter turns it to the titles of one year (TMDB discover).
 */
public class BaseGridFragment extends BaseFragment implements OnFilter {

    @BindView(R.id.rcGrid)
    RecyclerView rcGrid;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * An empty type is what the fragment gets when no "type" argument is set, as with
     * newInstance's empty bundle.
     */
    private String type = "";
    private int typeM = 0;
    /**
     * The list stays filled while the fragment instance lives, even across view recreation, which
     * lets loadData skip the first fetch.
     */
    private ArrayList<Movies> movies;
    private FilmAdapter filmAdapter;
    private OnscrollRecyclerView onscrollRecyclerView;
    /**
     * Holds the latest request only, so reload and onDestroyView can cancel it.
     */
    private Disposable requestGrid;
    /** Empty until a year is chosen in the home screen's filter. */
    private String year = "";

    public static BaseGridFragment newInstance() {
        Bundle args = new Bundle();
        BaseGridFragment fragment = new BaseGridFragment();
        // The bundle is empty, so type stays "" and typeM 0 unless the caller puts its own
        // arguments in before attaching.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
            typeM = getArguments().getInt("typeM", 0);
        }
        if (movies == null) {
            movies = new ArrayList<>();
        }
        // The same spanCount is given to the decoration, so the spacing matches the number of
        // columns.
        int spanCount = getResources().getInteger(R.integer.number_column_film);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        rcGrid.setLayoutManager(layoutManager);
        rcGrid.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_grid_6dp), spanCount));
        // typeM goes to the adapter too, so cards render for movies (0) or TV shows (1).
        filmAdapter = new FilmAdapter(Glide.with(this), movies, typeM, new OnClickItemFilm() {
            @Override
            public void onClickitemFilm(Movies movie, int position) {
                handleClick(movie);
            }
        }, context);
        rcGrid.setAdapter(filmAdapter);
        onscrollRecyclerView = new OnscrollRecyclerView(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                getData(current_page);
            }
        };
        rcGrid.addOnScrollListener(onscrollRecyclerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /** Starts the grid again from page 1. */
    private void reload() {
        // A pending page is cancelled first, so a late response can't append to the list after it
        // is cleared.
        if (requestGrid != null) {
            requestGrid.dispose();
        }
        // The scroll listener is reset before the list is emptied, so its next load-more counts
        // pages from the start again.
        onscrollRecyclerView.refresh();
        movies.clear();
        filmAdapter.notifyDataSetChanged();
        getData(1);
    }

    @Override
    public void onFilterClick(String year) {
        // An empty string turns the year filter off again, since getData only uses discover for a
        // non-empty year.
        this.year = year;
        reload();
    }

    /**
     * The host must be MainActivity, because of the cast, and it registers this fragment as the
     * filter listener for its typeM. A list kept from before skips the network and only hides the
     * spinner.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setOnFilter(typeM, this);
        if (movies.isEmpty()) {
            getData(1);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /** Appends the page's "results" to the grid. */
    private void getData(int page) {
        // The choice is made in order: a year uses discover with typeM; otherwise typeM 0 uses the
        // movie list and any other typeM the TV list. For example, year "2010" with typeM 1 gives
        // TV discover for that year, whatever "type" is.
        Observable<JsonElement> request = !year.isEmpty() ? TeaMoviesApi.getDisCover(page, year, typeM)
                : typeM == 0 ? TeaMoviesApi.getListGrid(type, page) : TeaMoviesApi.getListGridTv(type, page);
        requestGrid = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        // Only the "results" array is read. A page with none leaves result null,
                        // and the loop throws.
                        ArrayList<Movies> result = new Gson().fromJson(jsonElement.getAsJsonObject().get("results"),
                                new TypeToken<ArrayList<Movies>>() {
                                }.getType());
                        for (Movies movie : result) {
                            // Each card is tagged with this grid's typeM, so the detail screen
                            // receives the right "type" extra.
                            movie.setType(typeM);
                        }
                        movies.addAll(result);
                        filmAdapter.notifyDataSetChanged();
                        loading.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure only ends the spinners. The loaded pages stay as they are and
                        // nothing retries.
                        loading.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /** The same extras as the other lists send to the detail screen. */
    private void handleClick(Movies film) {
        Intent intent;
        // TV devices get the landscape detail screen; others get the mobile one.
        if (Utils.isDirectToTV(context)) {
            intent = new Intent(context, DetailActivityLand.class);
        } else {
            intent = new Intent(context, DetailActivityMobile.class);
        }
        intent.putExtra("id", film.getId());
        intent.putExtra("title", film.getTitle());
        intent.putExtra("year", film.getYear());
        intent.putExtra("type", film.getType());
        intent.putExtra("thumb", film.getPoster_path());
        intent.putExtra("cover", film.getBackdrop_path());
        intent.putExtra("info", film.getOverview());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps the callbacks from touching views after the view is torn down.
        // Nulling lets the next reload or view skip a stale dispose.
        if (requestGrid != null) {
            requestGrid.dispose();
            requestGrid = null;
        }
    }
}
