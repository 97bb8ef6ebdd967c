/*
 * Shows a grid of movies and TV shows from one collection fetched through
 * TeaMoviesApi.getCollectionThemovieDb, and opens a detail screen for the tapped item. initView
 * builds the movies list, the Glide request manager and Gson once per fragment instance, then
 * attaches the adapter, click listener and refresh listener to the new view. loadData then starts
 * getListHd. getListHd turns each entry of the response's items array into a Movies object,
 * appends it to movies, notifies the adapter and moves focus into the grid. Swipe-to-refresh
 * clears the list before fetching again, and onDestroyView disposes the pending request.
 */
package com.dorsanex.tvguide.fragment;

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
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.ListMovieAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ListHDFragment extends BaseFragment{

    @BindView(R.id.gridView)
    GridView gridview;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Shared with filmAdapter and indexed directly by the grid's click position.
     */
    private ArrayList<Movies> movies;
    private ListMovieAdapter filmAdapter;
    @BindView(R.id.prLoadingMore)
    View vLoadMore;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private Gson gson;
    private RequestManager requestManager;
    private Disposable requestListHd;

    /**
     * The request runs on an io thread and both consumers run on the main thread, so they can
     * touch views directly.
     */
    private void getListHd(){
        requestListHd = TeaMoviesApi.getCollectionThemovieDb("94776")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        if(loading!=null){
                            loading.setVisibility(View.GONE);
                        }
                        // Expects an object with an items array. Each item needs id, media_type
                        // and overview, plus title and release_date for a movie or name and
                        // first_air_date otherwise. A missing key throws inside accept, and RxJava
                        // passes that to the error consumer.
                        JsonObject rootJson = jsonElement.getAsJsonObject();
                        JsonArray jsonArray = rootJson.get("items").getAsJsonArray();
                        if(jsonArray != null && jsonArray.size()> 0){
                            for(int i=0 ;i < jsonArray.size(); i++){
                                JsonObject value = jsonArray.get(i).getAsJsonObject();
                                int id = value.get("id").getAsInt();
                                String type = value.get("media_type").getAsString();
                                String title=null;
                                int typeFilm = 0;
                                String date=null;
                                String posterPaht = "";
                                String coverPath = "";
                                Movies movie = new Movies();
                                // media_type "movie" gives type 0 using title and release_date.
                                // Any other value, for example "tv", gives type 1 using name and
                                // first_air_date.
                                if(type.equals("movie")){
                                    title = value.get("title").getAsString();
                                    date = value.get("release_date").getAsString();
                                    typeFilm = 0;
                                }else{
                                    title = value.get("name").getAsString();
                                    date = value.get("first_air_date").getAsString();
                                    typeFilm = 1;
                                }
                                movie.setTitle(title);
                                movie.setType(typeFilm);
                                movie.setYear(date);
                                String overview = value.get("overview").getAsString();
                                // A JSON null path keeps the empty-string default, because
                                // getAsString on a JSON null would throw.
                                if(!value.get("poster_path").isJsonNull()) {
                                    posterPaht = value.get("poster_path").getAsString();
                                }

                                if(!value.get("backdrop_path").isJsonNull()) {
                                    coverPath = value.get("backdrop_path").getAsString();
                                }
                                movie.setId(id);
                                movie.setOverview(overview);
                                movie.setYoutube(false);
                                movie.setPoster_path(posterPaht);
                                movie.setBackdrop_path(coverPath);
                                movies.add(movie);
                            }
                            // The adapter is notified once after the whole batch rather than once
                            // per item.
                            filmAdapter.notifyDataSetChanged();
                            vLoadMore.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            // Moves input focus into the grid after each non-empty load.
                            setFocusRecyclerview();
                        }else{
                            vLoadMore.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Copies the item's fields into extras. type carries the 0 or 1 value set in getListHd.
     */
    private void handleClick(Movies film){
        Intent intent;
        // Utils.isDirectToTV decides between the two detail activities: true opens
        // DetailActivityLand, false opens DetailActivityMobile.
        if( Utils.isDirectToTV(context)) {
            intent = new Intent(context, DetailActivityLand.class);
        }else{
            intent = new Intent(context, DetailActivityMobile.class);
        }
        intent.putExtra("id", film.getId());
        intent.putExtra("title", film.getTitle());
        intent.putExtra("year",film.getYear());
        intent.putExtra("type", film.getType());
        intent.putExtra("thumb",film.getPoster_path());
        intent.putExtra("cover",film.getBackdrop_path());
        intent.putExtra("info", film.getOverview());
        startActivity(intent);
    }

    /**
     * Nothing in this class reads the arguments, so the empty bundle only gives the fragment a
     * non-null argument set.
     */
    public static ListHDFragment newInstance(){
        Bundle bundle = new Bundle();
        ListHDFragment discoverFragment = new ListHDFragment();
        discoverFragment.setArguments(bundle);
        return discoverFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Returns AdapterView.INVALID_POSITION (-1) when nothing is selected. gridview must be bound
     * when this is called.
     */
    public int getPosSelected(){
        return gridview.getSelectedItemPosition();
    }

    /**
     * The list, request manager and Gson are created only once per fragment instance. The adapter
     * is rebuilt for each new view but wraps the same movies list, so items already loaded
     * reappear.
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        if(loading!=null) loading.setVisibility(View.VISIBLE);
        if(movies == null){
            movies = new ArrayList<>();
        }
        if(requestManager == null){
            requestManager = Glide.with(this);
        }
        if(gson == null){
            gson = new Gson();
        }
        filmAdapter = new ListMovieAdapter(movies,context,requestManager,1);
        gridview.setAdapter(filmAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleClick(movies.get(position));
            }
        });
        // Clears the list and notifies before fetching, so stale items disappear at once and the
        // new response is not appended to the old one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                movies.clear();
                filmAdapter.notifyDataSetChanged();
                getListHd();
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getListHd();
    }

    /**
     * Disposes after super and nulls the handle, so a later call skips the dispose.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(requestListHd!=null){
            requestListHd.dispose();
            requestListHd = null;
        }
    }

    /**
     * Returns false whenever gridview is not bound, as well as when it is bound but unfocused.
     */
    public boolean isFocusGridview(){
        if(gridview!=null){
            if(gridview.isFocused()){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Requests focus only when the grid does not already have it.
     */
    public void setFocusRecyclerview(){
        if(gridview!=null){
            if(!gridview.isFocused()) {
                gridview.requestFocus();
            }
        }

    }
}
