/*
 * Shows the movie and TV credits of one person in a grid and opens the matching detail screen on a
 * tap. initView must run before loadData, because loadData installs the adapter on the grid that
 * initView finds. loadData then sends two credit requests, one for movie and one for TV. Both
 * append their results to the single mMovies list the adapter shows, so items appear in the order
 * the responses arrive. All subscriptions go into compositeDisposable.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.dorsanex.tvguide.CastDetailActivity;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.ListMovieAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.model.credit.Cast;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DetailCastFragment extends BaseFragment {

    private CompositeDisposable compositeDisposable;
    /**
     * Shared by both credit responses and the adapter; a grid position indexes straight into it
     * when an item is clicked.
     */
    private ArrayList<Movies> mMovies;
    private Cast mCast;
    private GridView gridView;
    private ProgressBar loading;
    private ListMovieAdapter listMovieAdapter;

    public static DetailCastFragment newInstance() {
        Bundle args = new Bundle();
        DetailCastFragment fragment = new DetailCastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The person comes from the arguments under CastDetailActivity.INTENT_KEY_CAST, and
            // getDataMovies reads its person id for both requests.
            mCast = getArguments().getParcelable(CastDetailActivity.INTENT_KEY_CAST);
        }
        compositeDisposable = new CompositeDisposable();

        if (mMovies == null) mMovies = new ArrayList<>();

        listMovieAdapter = new ListMovieAdapter(mMovies, context, requestManager, 1);
        gridView.setAdapter(listMovieAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position maps to mMovies because that same list was handed to
                // ListMovieAdapter.
                handlerMovieClick(mMovies.get(position));
            }
        });
        getDataMovies("movie_credits");
        getDataMovies("tv_credits");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        gridView = rootView.findViewById(R.id.gridView);
        loading = rootView.findViewById(R.id.loading);
    }

    /**
     * TV-targeted devices open DetailActivityLand and all others open DetailActivityMobile. Both
     * get identical extras, with the type taken from the item (0 for a movie, 1 for a TV show).
     */
    private void handlerMovieClick(Movies m) {
        if (m == null) return;
        if (Utils.isDirectToTV(context)) {
            Intent intent = new Intent(context, DetailActivityLand.class);
            intent.putExtra("id", m.getId());
            intent.putExtra("title", m.getTitle());
            intent.putExtra("year", m.getYear());
            intent.putExtra("type", m.getType());
            intent.putExtra("thumb", m.getPoster_path());
            intent.putExtra("cover", m.getBackdrop_path());
            intent.putExtra("info", m.getOverview());
            startActivity(intent);
        } else {

            Intent intent = new Intent(context, DetailActivityMobile.class);
            intent.putExtra("id", m.getId());
            intent.putExtra("title", m.getTitle());
            intent.putExtra("year", m.getYear());
            intent.putExtra("type", m.getType());
            intent.putExtra("thumb", m.getPoster_path());
            intent.putExtra("cover", m.getBackdrop_path());
            intent.putExtra("info", m.getOverview());
            startActivity(intent);
        }

    }

    /**
     * "movie_credits" maps to type 0 and any other credit type to 1, which decides whether "title"
     * and "release_date" or "name" and "first_air_date" are read. A null or absent date becomes
     * "", and a null poster or backdrop path stays "". Each response appends its cast entries and
     * refreshes the grid, while errors are only logged.
     */
    private void getDataMovies(String type) {
        boolean isTvshow = type.equals("movie_credits") ? false : true;
        int mType = isTvshow ? 1 : 0;
        compositeDisposable.add(TeaMoviesApi.getDetailCast(context, type, mCast.getPerson_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonData) throws Exception {
                        Log.e("cast", "cast detail success = " + jsonData);
                        JsonArray items = jsonData.getAsJsonObject().get("cast").getAsJsonArray();
                        if (items != null && items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                JsonObject jsonObject = items.get(i).getAsJsonObject();
                                int id = jsonObject.get("id").getAsInt();
                                String title = "";
                                String year = "";
                                String poster = "";
                                String backdrop = "";
                                Movies m = new Movies();
                                if (mType == 0) {
                                    title = jsonObject.get("title").getAsString();
                                    if (jsonObject.has("release_date") && !jsonObject.get("release_date").isJsonNull())
                                        year = jsonObject.get("release_date").getAsString();
                                } else {
                                    title = jsonObject.get("name").getAsString();
                                    if (jsonObject.has("first_air_date") && !jsonObject.get("first_air_date").isJsonNull())
                                        year = jsonObject.get("first_air_date").getAsString();
                                }
                                m.setTitle(title);
                                m.setType(mType);
                                m.setYear(year);

                                String overview = jsonObject.get("overview").getAsString();
                                if (!jsonObject.get("poster_path").isJsonNull())
                                    poster = jsonObject.get("poster_path").getAsString();
                                if (!jsonObject.get("backdrop_path").isJsonNull())
                                    backdrop = jsonObject.get("backdrop_path").getAsString();
                                m.setId(id);
                                m.setOverview(overview);
                                m.setPoster_path(poster);
                                m.setBackdrop_path(backdrop);
                                mMovies.add(m);
                            }
                            listMovieAdapter.notifyDataSetChanged();
                            // The spinner is hidden by whichever response first brings a non-empty
                            // cast list; if both are empty or fail, it stays visible.
                            loading.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.e("cast", "cast = error " + throwable.toString());

                    }
                }));
    }
}
