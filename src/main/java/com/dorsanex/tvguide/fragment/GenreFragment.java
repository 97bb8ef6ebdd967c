/*
 * Shows a list of genres in a RecyclerView, fetched from TeaMoviesApi.getListGenre. loadData
 * either restores isSearch and the list from saved state or reads isSearch from the arguments. It
 * then sets the grid's column count from that flag, builds the adapter over the shared genres
 * list, and requests data only when that list is empty. getData runs the request on an io thread,
 * parses the genres array on the main thread and appends it through getLisgenreSuccess.
 * Swipe-to-refresh and refresh clear the list before requesting again, and onDestroyView disposes
 * the request handle.
 */
package com.dorsanex.tvguide.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.CategoryAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.model.Genre;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.widget.OnscrollRecyclerView;
import com.dorsanex.tvguide.widget.SpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GenreFragment extends BaseFragment{
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rcListGenre)
    RecyclerView rcListGenre;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Single list shared with categoryAdapter. It is only ever mutated in place and the adapter
     * notified; it is assigned only once, in initView, so the adapter always sees the current
     * contents.
     */
    private ArrayList<Genre> genres;
    private CategoryAdapter categoryAdapter;
    private GridLayoutManager linearLayoutManager;
    private OnscrollRecyclerView onscrollRecyclerView;
    /**
     * Column count for the grid: 1 normally, or the film column count when isSearch is true. It is
     * set in loadData.
     */
    private int spanCout = 1;
    /**
     * Each getData call overwrites this handle, so onDestroyView disposes only the most recent
     * request.
     */
    private Disposable requestListCategory;
    private boolean isSearch = false;
    private SpacesItemDecoration spacesItemDecoration;


    /**
     * Appends instead of replacing, so callers clear genres first when reloading. For example, a
     * 19-genre response after a clear leaves 19 items, but without the clear it leaves 38. It also
     * hides the loader and stops the refresh spinner.
     */
    private void getLisgenreSuccess(ArrayList<Genre> list){
        genres.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    private void getListGenreError(Throwable e){

    }

    /**
     * The arguments bundle is empty, so getExtrarData later reads isSearch as false (the
     * getBoolean default) unless a caller adds that key.
     */
    public static GenreFragment newInstance(){
        Bundle bundle = new Bundle();
        GenreFragment genreFragment = new GenreFragment();
        genreFragment.setArguments(bundle);
        return genreFragment;
    }

    public void getData(){
        requestListCategory = TeaMoviesApi.getListGenre().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // A null element is ignored, which leaves the loader showing and the list
                        // unchanged.
                        if(jsonElement!=null) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the full ArrayList<Genre>
                            // type, which Gson needs because ArrayList.class alone loses the
                            // element type to erasure.
                            Type type = new TypeToken<ArrayList<Genre>>() {
                            }.getType();
                            // Expects a JSON object whose genres member is an array of genre
                            // objects. Any other shape throws inside accept, and RxJava routes
                            // that throwable to the error consumer below.
                            JsonObject genreObject = jsonElement.getAsJsonObject();
                            JsonElement genresElement = genreObject.get("genres");
                            ArrayList<Genre> listGenre = gson.fromJson(genresElement, type);
                            getLisgenreSuccess(listGenre);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getListGenreError(throwable);
                    }
                });
    }

    /**
     * Called only when there is no saved state, so a restored isSearch is never overwritten by the
     * arguments.
     */
    public void getExtrarData(){
        if(getArguments()!=null){
            isSearch = getArguments().getBoolean("isSearch");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_genre;
    }

    /**
     * Creates genres only if it is absent, so a list already held by this fragment instance
     * survives view recreation.
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        if(genres == null){
            genres = new ArrayList<>();
        }
    }

    /**
     * Relies on initView having created genres, since the restore branch clears and fills it
     * directly.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            isSearch = savedInstanceState.getBoolean("isSearch");
            ArrayList<Genre> genreArrayList = savedInstanceState.getParcelableArrayList("list");
            genres.clear();
            genres.addAll(genreArrayList);
        }else{
            getExtrarData();
        }
        if(isSearch){
            spanCout = getResources().getInteger(R.integer.number_column_film);
        }else{
            spanCout =1;
        }
        linearLayoutManager = new GridLayoutManager(context,spanCout);
        rcListGenre.setHasFixedSize(true);
        rcListGenre.setLayoutManager(linearLayoutManager);
        spacesItemDecoration = new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_grid_6dp),getResources().getInteger(R.integer.number_column_film));
        rcListGenre.addItemDecoration(spacesItemDecoration);
        rcListGenre.setDrawingCacheEnabled(true);
        rcListGenre.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        categoryAdapter = new CategoryAdapter(context,genres,isSearch);
        rcListGenre.setAdapter(categoryAdapter);
        // The cast succeeds because GridLayoutManager extends LinearLayoutManager.
        onscrollRecyclerView = new OnscrollRecyclerView(((LinearLayoutManager)rcListGenre.getLayoutManager())) {
            @Override
            public void onLoadMore(int current_page) {

            }
        };
        rcListGenre.addOnScrollListener(onscrollRecyclerView);
        // Clears the list and notifies before requesting again, because getLisgenreSuccess appends
        // to whatever is already there.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onscrollRecyclerView.refresh();
                genres.clear();
                categoryAdapter.notifyDataSetChanged();
                getData();
            }
        });
        // Skips the request when the list was restored or kept from an earlier view, and just
        // hides the loader.
        if(genres == null || genres.size() == 0){
            getData();
        }else{
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any pending request so its callback does not update loading or refreshLayout after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        if(requestListCategory!=null ){
            requestListCategory.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Genre must be Parcelable for putParcelableArrayList. Saving the list lets loadData restore
     * it without a new request.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isSearch",isSearch);
            outState.putParcelableArrayList("list",genres);
        }
    }

    /**
     * Can run before initView has created genres, in which case it only requests. Otherwise it
     * clears first because getLisgenreSuccess appends.
     */
    public void refresh(){
        if(genres!=null){
            genres.clear();
            categoryAdapter.notifyDataSetChanged();
        }
        getData();
    }


}
