/*
 * Shows the episodes of one TV season. It reads a show id and a season number from the launching
 * intent, requests that season's details through TeaMoviesApi on an io thread, and parses the JSON
 * reply on the main thread with Gson. The parsed episodes replace the contents of the list shared
 * with EpisodeAdapter, and the adapter is then told to redraw. The request is made only in TV-show
 * mode; otherwise only the title is set.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.EpisodeAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnEpisodeClick;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.model.season.DetailsSeason;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SeasonDetailsActivity extends BaseActivity {
    @BindView(R.id.rcSeason)
    RecyclerView rcSeason;
    @BindView(R.id.tvName)
    AnyTextView tvName;
    /**
     * Created in initView and used by the success callback, so initView must have run before a
     * reply arrives.
     */
    private EpisodeAdapter episodeAdapter;
    /**
     * This same list object is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private ArrayList<Episode> episodes;
    private DetailsSeason detailsSeason;
    private Disposable requestDetals;
    private int movideID;
    private int season_number;

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_seasons;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        configRecyclerview(rcSeason);
        episodes = new ArrayList<>();
        // The rows only list the season: no watched mark (type 0), and a tap does nothing.
        episodeAdapter = new EpisodeAdapter(Glide.with(this), getApplicationContext(), episodes, new OnEpisodeClick() {
            @Override
            public void onEpisodeItemClick(int pos, Episode ep) {
            }

            @Override
            public void onWatchedClick(int pos, Episode episode) {
            }
        }, 0);
        rcSeason.setAdapter(episodeAdapter);
    }

    @Override
    public void loadData() {
        // Extras are read first because the request builds its path from movideID and
        // season_number.
        getExtrarData();
        loadDetailSeasonWhenNull();
    }

    public void configRecyclerview(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void getExtrarData() {
        if (getIntent() != null) {
            // Missing extras fall back to 0, which requests show 0, season 0 and titles the screen
            // "Season 0".
            movideID = getIntent().getIntExtra("movieid", 0);
            season_number = getIntent().getIntExtra("number_season", 0);
        }
        tvName.setText("Season " + season_number);
    }

    public void loadDetailSeasonWhenNull() {
        // Only the value 1 sends the request; any other value leaves the list empty.
        if (MoviesPreferences.getInstance().isTvshows() == 1) {
            // For example, movieid 1399 and season 2 are sent as ("1399", "2"). Results arrive on
            // the main thread, where views can be updated.
            requestDetals = TeaMoviesApi.getDetailSeason(String.valueOf(movideID), String.valueOf(season_number))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement jsonObject) throws Exception {
                            getDetailSeasonSuccess(jsonObject);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            getDetailSeasonError(throwable);
                        }
                    });
        }
    }

    private void getDetailSeasonSuccess(JsonElement jsonObject) {
        Gson gson = new Gson();
        try {
            // If the reply does not map to DetailsSeason, fromJson throws before the list is
            // touched, so the rows already shown stay.
            detailsSeason = gson.fromJson(jsonObject, DetailsSeason.class);

            // Clearing first keeps a repeated reply from duplicating rows.
            episodes.clear();
            episodes.addAll(detailsSeason.getEpisodes());
            episodeAdapter.notifyDataSetChanged();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void getDetailSeasonError(Throwable throwable) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen under the class's simple name on every resume.
        AnalyticsUtils.sendScreen(this, this.getClass().getSimpleName());
    }
}
