/*
 * Lists the seasons of one TV show and the episodes of the selected season, with the show id,
 * season list and starting index taken from the launching Intent. loadData builds both lists and
 * calls getDataSeason, which fetches a season's episodes from TeaMoviesApi. It filters them by air
 * date when the hide_episode setting is on and marks each as watched or partly played from
 * DatabaseHelper. Tapping an episode either opens LinkActivity or, when the check toggle is on,
 * flips its watched state locally and in remote history through addHistory or removeHistory. On
 * TV, D-pad left and right move focus between the two lists.
 */
package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.BannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.adapter.EpisodeAdapterLand;
import com.dorsanex.tvguide.adapter.SeasonAdapterLand;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.model.tv_details.Season;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.util.Calendar;
import java.util.List;

public class EpisodeActivity extends BaseActivity {
    @BindView(R.id.tvNameSeason)
    TextView tvNameSeason;
    @BindView(R.id.lvSeason)
    ListView lvSeason;
    @BindView(R.id.lvEpisode)
    ListView lvEpisode;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.bannerContainer)
    LinearLayout bannerContainer;
    private ArrayList<Season> seasons;
    /**
     * Backing list of episodeAdapter; it is cleared and refilled in place for each season, so the
     * adapter keeps the same reference.
     */
    private ArrayList<Episode> episodes;
    private int mMovieId;
    /**
     * Index into seasons; the season number sent to the API and database comes from
     * Season.getSeason_number instead.
     */
    private int mPosCurrentSeason;
    private EpisodeAdapterLand episodeAdapter;
    private RequestManager requestManager;
    private String backdrop;
    private String thumb;
    private String title;
    private String year;
    private Gson gson;
    /**
     * Kept in step with mPosCurrentSeason; it stays null when the Intent carried no usable season
     * list, and then no episodes load.
     */
    private Season mCurrentSeason;
    /**
     * Pending network calls, disposed before being replaced and again in onDestroy.
     */
    private Disposable requestDetailsSeason;
    private Disposable requestRemoveHistory;
    private Disposable requestAddHistory;
    private DatabaseHelper databaseHelper;
    private TinDB tinDB;

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focus moves are intercepted only on TV devices and only on key-down; every other event
        // falls through to the default dispatch.
        if (Utils.isDirectToTV(getApplicationContext())) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Returning true consumes the key, so the default focus search does not also run.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && lvSeason.isFocused() && !lvEpisode.isFocused()) {
                    lvEpisode.requestFocus();
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && lvEpisode.isFocused()) {
                    lvSeason.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tag string is the mode flag read by onItemClickEpisode and check: "0" means a tap
        // opens the episode, "1" means a tap toggles its watched state. It starts at "0".
        imgCheck.setTag("0");
        imgCheck.setImageResource(R.drawable.ic_check_box_grey_700_24dp);
    }

    @Override
    public void loadData() {
        // Intent data must be read first because seasons, mMovieId and mPosCurrentSeason drive
        // everything below. tinDB must exist before loadBannerAdincube and checkHideEpisode read
        // it.
        getIntentData();
        gson = new Gson();
        tinDB = new TinDB(getApplicationContext());
        databaseHelper = new DatabaseHelper(getApplicationContext());
        requestManager = Glide.with(this);
        loadBannerAdincube();
        tvNameSeason.setVisibility(View.GONE);
        if (episodes == null)
            episodes = new ArrayList<>();
        // The adapter wraps the episodes list itself, so later clear and add calls on it appear
        // after notifyDataSetChanged.
        episodeAdapter = new EpisodeAdapterLand(episodes, getApplicationContext(), requestManager, 1);
        episodeAdapter.setType(1);
        lvEpisode.setAdapter(episodeAdapter);
        lvEpisode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickEpisode(position);
            }
        });
        // Guards the index from the Intent. With a null season list or a position past its end,
        // neither list is filled and mCurrentSeason stays null.
        if (seasons != null && seasons.size() > mPosCurrentSeason) {
            mCurrentSeason = seasons.get(mPosCurrentSeason);

            final SeasonAdapterLand seasonAdapter = new SeasonAdapterLand(getApplicationContext(), seasons);
            seasonAdapter.setPosSelected(mPosCurrentSeason);
            lvSeason.setAdapter(seasonAdapter);
            lvSeason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position and mCurrentSeason are updated before the fetch because the
                    // response handler and later episode taps read them.
                    mPosCurrentSeason = position;
                    mCurrentSeason = seasons.get(mPosCurrentSeason);
                    seasonAdapter.setPosSelected(mPosCurrentSeason);
                    seasonAdapter.notifyDataSetChanged();
                    getDataSeason(seasons.get(position).getSeason_number());
                }
            });
            getDataSeason(seasons.get(mPosCurrentSeason).getSeason_number());
        }
    }

    private void onItemClickEpisode(int position) {
        // Taps on an empty list do nothing, which also covers the case where no season was ever
        // loaded.
        if (episodes != null && episodes.size() > 0) {
            if (imgCheck.getTag().equals("1")) {
                Episode episode = episodes.get(position);
                // Toggles the watched state. An episode not yet in the watched table is added
                // locally and pushed to remote history; one already there is deleted locally and
                // removed remotely.
                if (!databaseHelper.isWatchedEpisode(String.valueOf(mMovieId), mCurrentSeason.getSeason_number(), episode.getEpisode_number())) {
                    databaseHelper.addWatchedEpisode(String.valueOf(mMovieId), 1, mCurrentSeason.getSeason_number(), episode.getEpisode_number());
                    addHistory(episode.getEpisode_number());
                    episodes.get(position).setWatched(true);
                } else {
                    databaseHelper.deleteHistoryEpisode(String.valueOf(mMovieId), mCurrentSeason.getSeason_number(), episode.getEpisode_number());
                    removeHistory(episode.getEpisode_number());
                    episodes.get(position).setWatched(false);
                }
                if (episodeAdapter != null)
                    episodeAdapter.notifyDataSetChanged();
            } else {
                // The episode position is passed one-based, so tapping the first row sends
                // episodePos 1.
                intentEpisode(position + 1, episodes.get(position).getId());
            }
        }
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.imgCheck)
    void check() {
        if (imgCheck.getTag().equals("1")) {
            imgCheck.setTag("0");
            imgCheck.setImageResource(R.drawable.ic_check_box_grey_700_24dp);
        } else {
            imgCheck.setTag("1");
            imgCheck.setImageResource(R.drawable.ic_check_box_white_24dp);
        }
    }

    public void intentEpisode(int position, long episodeId) {
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("id", mMovieId);
        intent.putExtra("title", title);
        intent.putExtra("auto_next", false);
        intent.putExtra("year", year);
        intent.putExtra("episodePos", position);
        intent.putExtra("episodeId", episodeId);
        intent.putExtra("thumb", thumb);
        intent.putExtra("cover", backdrop);
        intent.putExtra("type", 1);
        // seasonPos carries the season number, not the index in seasons, while season_total and
        // episode_total are list sizes. With FLAG_ACTIVITY_CLEAR_TOP, if LinkActivity is already
        // in the task, the activities above it are closed.
        intent.putExtra("seasonPos", mCurrentSeason.getSeason_number());
        intent.putExtra("season_total", seasons.size());
        intent.putExtra("episode_total", episodes.size());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void getDataSeason(final int number) {
        // checkHideEpisode later appends to this same list, so clearing here keeps one season's
        // episodes from piling onto another's and empties the screen while loading.
        if (episodes != null) {
            episodes.clear();
            episodeAdapter.notifyDataSetChanged();
        }

        // Disposing the previous request stops a slower reply for an earlier season from appending
        // its episodes after this one.
        if (requestDetailsSeason != null)
            requestDetailsSeason.dispose();
        // get TV shows season
        requestDetailsSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieId), String.valueOf(number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement data) throws Exception {
                        Type listType = new TypeToken<List<Episode>>() {
                        }.getType();
                        // The reply is an object whose "episodes" member holds the episode array.
                        // If that member is absent, fromJson yields null, which checkHideEpisode
                        // skips.
                        ArrayList<Episode> episodeResponse = gson.fromJson(data.getAsJsonObject().get("episodes"), listType);
                        checkHideEpisode(episodeResponse);
                        if (episodes != null && episodes.size() > 0) {
                            for (Episode episode : episodes) {
                                // Watched state is looked up by the season at mPosCurrentSeason
                                // when the reply arrives. A Recent row keyed by the episode id
                                // supplies duration and play position and flags the episode as
                                // recent.
                                if (databaseHelper.isWatchedEpisode(String.valueOf(mMovieId), seasons.get(mPosCurrentSeason).getSeason_number(), episode.getEpisode_number()))
                                    episode.setWatched(true);
                                Recent recent = databaseHelper.getRecentFromEpisodeId(String.valueOf(episode.getId()));
                                if (recent != null) {
                                    episode.setDuration(recent.getDuration());
                                    episode.setmCurrentDuration(recent.getPlayPos());
                                    episode.setRecent(true);
                                } else
                                    episode.setRecent(false);
                            }
                        }
                        episodeAdapter.notifyDataSetChanged();
                        // Focus moves to the episode list once it is filled.
                        lvEpisode.requestFocus();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable error) throws Exception {

                    }
                });
    }

    /**
     * Appends to episodes rather than replacing it, relying on getDataSeason to clear the list
     * first. When hiding is on, episodes with an empty air date are dropped as well.
     */
    private void checkHideEpisode(ArrayList<Episode> episodeResponse) {
        if (episodeResponse != null) {
            if (tinDB.getBoolean("hide_episode")) {
                // keep only episodes that have already aired
                for (int i = 0; i < episodeResponse.size(); i++) {
                    String air_time = episodeResponse.get(i).getAir_date();
                    if (!TextUtils.isEmpty(air_time)) {
                        // air date is formatted yyyy-MM-dd
                        String[] axis = air_time.split("-");
                        Calendar c = Calendar.getInstance();
                        c.set(Integer.valueOf(axis[0]), Integer.valueOf(axis[1]) - 1, Integer.valueOf(axis[2]));
                        if (c != null) {
                            // Only dates strictly before the current moment are kept.
                            if (c.getTimeInMillis() < System.currentTimeMillis())
                                episodes.add(episodeResponse.get(i));
                        }
                    }
                }
            } else {
                // show all episode
                episodes.addAll(episodeResponse);
            }
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            seasons = getIntent().getParcelableArrayListExtra("seasons");
            // Missing extras fall back to 0 for the show id and season index; seasons and the
            // strings stay null.
            mMovieId = getIntent().getIntExtra("movieId", 0);
            mPosCurrentSeason = getIntent().getIntExtra("pos", 0);
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
            backdrop = getIntent().getStringExtra("backdrop");
            year = getIntent().getStringExtra("year");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending calls keeps their callbacks from reaching this activity after
        // destruction. Glide requests tied to this activity are stopped as well.
        if (requestManager != null)
            requestManager.onDestroy();
        if (requestDetailsSeason != null)
            requestDetailsSeason.dispose();
        if (requestRemoveHistory != null)
            requestRemoveHistory.dispose();
        if (requestAddHistory != null)
            requestAddHistory.dispose();
    }

    /**
     * Does nothing without a stored access token. For show 42, season 2 and episode 5, the body is
     * [{"ids":{"tmdb":42},"seasons":[{"number":2,"episodes":[{"number":5}]}]}]. The local seasons
     * and episodes arrays shadow the fields of the same names.
     */
    private void addHistory(int number) {
        String mAccessToken = MoviesPreferences.getInstance().getTrakToken();
        if (!TextUtils.isEmpty(mAccessToken)) {
            JsonObject item = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", mMovieId);
            item.add("ids", ids);
            JsonArray array = new JsonArray();
            JsonArray seasons = new JsonArray();
            JsonObject obj = new JsonObject();
            obj.addProperty("number", mCurrentSeason.getSeason_number());
            JsonArray episodes = new JsonArray();
            JsonObject episode = new JsonObject();
            episode.addProperty("number", number);
            episodes.add(episode);
            obj.add("episodes", episodes);
            seasons.add(obj);
            item.add("seasons", seasons);
            array.add(item);
            requestAddHistory = TeaMoviesApi.addHistory(array, "shows", mAccessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement result) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable error) throws Exception {
                        }
                    });
        }
    }

    /**
     * Builds the same one-episode body as addHistory and sends it to the removal call instead; the
     * result is not used.
     */
    private void removeHistory(int number) {
        String mAccessToken = MoviesPreferences.getInstance().getTrakToken();
        if (!TextUtils.isEmpty(mAccessToken)) {
            JsonObject item = new JsonObject();
            JsonObject ids = new JsonObject();
            ids.addProperty("tmdb", mMovieId);
            item.add("ids", ids);
            JsonArray array = new JsonArray();
            JsonArray seasons = new JsonArray();
            JsonObject obj = new JsonObject();
            obj.addProperty("number", mCurrentSeason.getSeason_number());
            JsonArray episodes = new JsonArray();
            JsonObject episode = new JsonObject();
            episode.addProperty("number", number);
            episodes.add(episode);
            obj.add("episodes", episodes);
            seasons.add(obj);
            item.add("seasons", seasons);
            array.add(item);
            requestRemoveHistory = TeaMoviesApi.removeHistory(array, "shows", mAccessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonElement>() {
                        @Override
                        public void accept(@NonNull JsonElement result) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable error) throws Exception {
                        }
                    });
        }
    }

    private void loadBannerAdincube() {
        // BANNER_AUTO is used unless the IS_BANNER_AUTO setting is off; then TV gets 728x90 and
        // other devices 320x50.
        AdinCube.Banner.Size adSize = AdinCube.Banner.Size.BANNER_AUTO;
        if (!tinDB.getBoolean(Constants.IS_BANNER_AUTO))
            adSize = Utils.isDirectToTV(getApplicationContext()) ? AdinCube.Banner.Size.BANNER_728x90 : AdinCube.Banner.Size.BANNER_320x50;
        final BannerView bannerView = AdinCube.Banner.createView(getApplicationContext(), adSize);
        AdinCube.Banner.setEventListener(bannerView, new AdinCubeBannerEventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {
            }

            @Override
            public void onError(BannerView bannerView, String errorMessage) {
            }

            @Override
            public void onAdShown(BannerView bannerView) {
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
            }

            @Override
            public void onLoadError(BannerView bannerView, String errorMessage) {
            }
        });
        AdinCube.Banner.load(bannerView);
        if (bannerContainer != null) {
            // Clearing first keeps a single banner in the container if this runs again.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
        }
    }
}
