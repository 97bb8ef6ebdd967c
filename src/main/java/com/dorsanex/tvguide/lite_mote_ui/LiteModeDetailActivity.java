/*
 * Shows one lite-mode title from its intent extras: it loads the title's name and episode list
 * once, and fills a RecyclerView. Pressing play on an episode opens LiteModeLinkActivity with the
 * title, type, year and that episode's season and number. A failed load leaves the screen empty,
 * and the request is disposed in onDestroy.
 */
package com.dorsanex.tvguide.lite_mote_ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.lite_mode.LiteMoteEpisodeAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.lite_mode.OnClickPlay;
import com.dorsanex.tvguide.model.lite_mode.LiteModeEpisode;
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

/**
 * A lite-mode title (extras id, year, type): its name and what can be played of it, the episodes
 * (a film: itself). An episode opens LiteModeLinkActivity.
 */
public class LiteModeDetailActivity extends BaseActivity {
    private TextView tvName;
    private ImageView imgBack;
    private RecyclerView rcEpisode;

    private String mId;
    private String mYear;
    private int mType;
    /**
     * Null until the detail response arrives, so an early play click passes a null title.
     */
    private String mTitle;
    /**
     * Shared with the adapter, which shows the episodes appended to it.
     */
    private ArrayList<LiteModeEpisode> mEpisodes;
    private LiteMoteEpisodeAdapter episodeAdapter;
    private Disposable requestDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lite_mode_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tvName);
        imgBack = findViewById(R.id.imgBack);
        rcEpisode = findViewById(R.id.rcEpisode);
    }

    @Override
    public void loadData() {
        // id and year are read as strings and type as an int that defaults to 0. Callers must put
        // them in with those types, or the getters return null or 0.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mYear = getIntent().getStringExtra("year");
            mType = getIntent().getIntExtra("type", 0);
        }
        mEpisodes = new ArrayList<>();
        episodeAdapter = new LiteMoteEpisodeAdapter(mEpisodes);
        episodeAdapter.setOnClickPlay(new OnClickPlay() {
            @Override
            public void onClickPlay(int position) {
                Intent intent = new Intent(LiteModeDetailActivity.this, LiteModeLinkActivity.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("type", mType);
                intent.putExtra("year", mYear);
                // The position comes from the adapter and indexes the same list, so season and
                // episode match the pressed row.
                intent.putExtra("current_season", mEpisodes.get(position).getSeason());
                intent.putExtra("current_episode", mEpisodes.get(position).getEpisode());
                startActivity(intent);
            }
        });
        rcEpisode.setLayoutManager(new LinearLayoutManager(this));
        rcEpisode.setAdapter(episodeAdapter);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This needs the views that initView found, so initView must have run first.
        getDetail();
    }

    private void getDetail() {
        // The type is sent as its decimal string, for example 1 becomes "1".
        requestDetail = TeaMoviesApi.getLiteModeDetail(String.valueOf(mType), mId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        // The response must hold a "data" object with "title" and an "episodes"
                        // array, or the parse throws and the error handler runs.
                        JsonObject data = jsonElement.getAsJsonObject().get("data").getAsJsonObject();
                        mTitle = data.get("title").getAsString();
                        tvName.setText(mTitle);
                        JsonArray episodes = data.get("episodes").getAsJsonArray();
                        for (int i = 0; i < episodes.size(); i++) {
                            JsonObject episode = episodes.get(i).getAsJsonObject();
                            // Each episode needs season, episode and episode_name. A missing one
                            // throws, and episodes added up to then stay in the list, but the
                            // adapter isn't told.
                            mEpisodes.add(new LiteModeEpisode(episode.get("season").getAsString(),
                                    episode.get("episode").getAsString(), episode.get("episode_name").getAsString()));
                        }
                        episodeAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored: the screen keeps whatever it had, with no message and no
                    // retry.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from touching the views of a finished activity.
        if (requestDetail != null) requestDetail.dispose();
    }
}
