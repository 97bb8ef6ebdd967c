package com.dorsanex.tvguide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.adapter.EpisodeAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.AnalyticsUtils;
import com.dorsanex.tvguide.model.season.DetailsSeason;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.e_2;
import com.google.gson.k;

import io.d.b.f_2;
import io.d.c.c_2;
import io.d.f.g_2;

import java.util.ArrayList;

/**
 * Shows the episodes of one season, chosen by the intent extras "movieid" and "number_season".
 */
public class SeasonDetailsActivity extends BaseActivity {
    @BindView(R.id.rcSeason)
    RecyclerView rcSeason;
    @BindView(R.id.tvName)
    AnyTextView tvName;
    private EpisodeAdapter episodeAdapter;
    private ArrayList<Episode> episodes;
    private DetailsSeason detailsSeason;
    private c_2 requestDetals;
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
        rcSeason.setAdapter(episodeAdapter);
    }

    @Override
    public void loadData() {
        // Extras must be read first, because the request below builds its arguments from movideID
        // and season_number.
        getExtrarData();
        loadDetailSeasonWhenNull();
    }

    public void configRecyclerview(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void getExtrarData() {
        if (getIntent() != null) {
            // A missing extra leaves 0, so the title reads "Season 0" and the request is sent with
            // "0".
            movideID = getIntent().getIntExtra("movieid", 0);
            season_number = getIntent().getIntExtra("number_season", 0);
        }
        tvName.setText("Season " + season_number);
    }

    public void loadDetailSeasonWhenNull() {
        // The request runs only when isTvshows() returns 1; any other value leaves the list empty.
        if (MoviesPreferences.getInstance().isTvshows() == 1) {
            requestDetals = TeaMoviesApi.getDetailSeason(String.valueOf(movideID), String.valueOf(season_number))
                    .c(io.d.m.b_2.b())
                    .a(io.d.a.b.a_2.a())
                    .b(new g_2<k>() {
                        @Override
                        public void accept(@f_2 k jsonObject) throws Exception {
                            getDetailSeasonSuccess(jsonObject);
                        }
                    }, new g_2<Throwable>() {
                        @Override
                        public void accept(@f_2 Throwable throwable) throws Exception {
                            getDetailSeasonError(throwable);
                        }
                    });
        }
    }

    private void getDetailSeasonSuccess(k jsonObject) {
        e_2 gson = new e_2();
        try {
            detailsSeason = gson.a(jsonObject, DetailsSeason.class);

            // Clearing first makes a repeated success replace the list instead of appending to it.
            episodes.clear();
            episodes.addAll(detailsSeason.getEpisodes());
            episodeAdapter.notifyDataSetChanged();

        } catch (Exception e) {

            // A failed conversion is only printed, and the list keeps what it held before.
            e.printStackTrace();
        }
    }

    private void getDetailSeasonError(Throwable throwable) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, and uses the class's simple name as the
        // screen name.
        AnalyticsUtils.sendScreen(this, this.getClass().getSimpleName());
    }
}
