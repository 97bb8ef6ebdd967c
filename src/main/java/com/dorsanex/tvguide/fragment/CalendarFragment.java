/*
 * Shows today's TV episodes from the calendar request in a ListView, one row per episode. Rows are
 * built from the calendar response, and then one details request per show fills in poster,
 * backdrop, overview and first air date, refreshing the list as each arrives. All requests go into
 * one CompositeDisposable, which is cleared when the view is destroyed. Tapping a row opens the
 * detail screen as a TV show.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.CalendarAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Calendar;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The calendar's "today" tab: the shows that the Trakt calendar airs today, in one list (the
 * upcoming tab's rows), each then completed from its TMDB details; an entry opens its detail
 * screen.
 */
public class CalendarFragment extends BaseFragment {
    private ListView listView;
    private ProgressBar loading;
    /**
     * Shared by the adapter and the click handler, so row positions index straight into it.
     */
    private ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    /**
     * clear() on destroy cancels every pending request yet keeps the container usable, so a later
     * loadData can add new ones.
     */
    private CompositeDisposable requests = new CompositeDisposable();

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        listView = root.findViewById(R.id.list_horizontal);
        loading = root.findViewById(R.id.loading);
        calendarAdapter = new CalendarAdapter(calendars, context, Glide.with(this), 1);
        listView.setAdapter(calendarAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Movies movies = calendars.get(position).getMovies();
                // TV devices open the landscape detail screen; others open the mobile one.
                Intent intent = new Intent(context, Utils.isDirectToTV(context) ? DetailActivityLand.class : DetailActivityMobile.class);
                intent.putExtra("id", movies.getId());
                intent.putExtra("title", movies.getTitle());
                intent.putExtra("year", movies.getYear());
                // The type is always 1, since this list holds only shows.
                intent.putExtra("type", 1);
                intent.putExtra("thumb", movies.getPoster_path());
                intent.putExtra("cover", movies.getBackdrop_path());
                intent.putExtra("info", movies.getOverview());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        // MONTH is zero-based, hence the +1. Month and day are not zero-padded, so a single-digit
        // month is sent as one digit.
        String date = today.get(java.util.Calendar.YEAR) + "-" + (today.get(java.util.Calendar.MONTH) + 1) + "-" + today.get(java.util.Calendar.DATE);
        // The list is cleared at once, but the adapter is only told on success, so the old rows
        // stay shown until then.
        calendars.clear();
        requests.add(TeaMoviesApi.getCalendar(date, "shows").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement response) throws Exception {
                SimpleDateFormat aired = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // first_aired is read as UTC. The display format below has no zone set, so times
                // come out in the device's default zone.
                aired.setTimeZone(TimeZone.getTimeZone("UTC"));
                for (JsonElement element : response.getAsJsonArray()) {
                    JsonObject show = element.getAsJsonObject().getAsJsonObject("show");
                    JsonObject episode = element.getAsJsonObject().getAsJsonObject("episode");
                    // Entries whose show has no TMDB id are skipped, because the details request
                    // needs that id.
                    if (show.getAsJsonObject("ids").get("tmdb").isJsonNull()) {
                        continue;
                    }
                    Movies movies = new Movies();
                    movies.setId(show.getAsJsonObject("ids").get("tmdb").getAsInt());
                    movies.setTitle(show.get("title").getAsString());
                    movies.setType(1);
                    Calendar calendar = new Calendar();
                    calendar.setMovies(movies);
                    calendar.setSeason(episode.get("season").getAsInt());
                    calendar.setEpisode(episode.get("number").getAsInt());
                    // HH is the 24-hour hour, followed by an AM/PM marker. For example,
                    // "T13:05:00.000Z" on a device at UTC shows "13 : 05 PM".
                    calendar.setTime(new SimpleDateFormat("HH : mm a", Locale.US).format(aired.parse(element.getAsJsonObject().get("first_aired").getAsString())));
                    calendars.add(calendar);
                    // Each show gets its own details request. The Movies object is shared with the
                    // row, so filling it in updates that row.
                    getDetails(movies);
                }
                calendarAdapter.notifyDataSetChanged();
                loading.setVisibility(View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loading.setVisibility(View.GONE);
            }
        }));
    }

    /** Fills in the show's poster, backdrop, overview and first air date from TMDB. */
    private void getDetails(final Movies movies) {
        requests.add(TeaMoviesApi.getDetailFilm("tv", String.valueOf(movies.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement details) throws Exception {
                JsonObject tv = details.getAsJsonObject();
                // getAsString throws on a JSON null. That failure goes to the empty error handler,
                // and the row keeps its calendar data and whatever was set before that point.
                movies.setPoster_path(tv.get("poster_path").getAsString());
                movies.setBackdrop_path(tv.get("backdrop_path").getAsString());
                movies.setOverview(tv.get("overview").getAsString());
                movies.setYear(tv.get("first_air_date").getAsString());
                calendarAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    public void requestFocusListView() {
        // The view may not exist yet, or may already be gone, when this is called.
        if (listView != null) {
            listView.requestFocus();
        }
    }

    @Override
    public void onDestroyView() {
        requests.clear();
        super.onDestroyView();
    }
}
