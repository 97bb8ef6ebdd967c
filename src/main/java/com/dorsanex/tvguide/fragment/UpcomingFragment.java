/*
 * Shows TV episodes airing on each of the next three days, one day per tab. initView computes the
 * three days, labels the tabs with weekday names, binds listMovies to the ListView through
 * CalendarAdapter and loads the first day. getDataCalendar cancels earlier requests, empties the
 * list, fetches the day's calendar and turns up to 50 entries into rows. It then calls
 * getInfomation per row to fill poster, backdrop, overview and year in place by list index.
 * Clicking a row opens a detail screen, and the public focus methods move focus between the tabs
 * and the list or report where it is.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.CalendarAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Calendar;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.RetryWhen;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class UpcomingFragment extends BaseFragment {
    private RequestManager requestManager;
    /**
     * Now plus one, two and three periods of 86,400,001 ms, set in initView; the Calendar fields
     * below hold the same instants.
     */
    private long timeTomorrow, nextoOne, nextTwo;
    private java.util.Calendar tomorow;
    private java.util.Calendar timeOne;
    private java.util.Calendar timeTwo;
    private CalendarAdapter calendarAdapter;
    /**
     * Shared with calendarAdapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged; getInfomation finds rows by their index in it.
     */
    private ArrayList<Calendar> listMovies;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tvTab1)
    TextView tvTab1;
    @BindView(R.id.tvTab2)
    TextView tvTab2;
    @BindView(R.id.tvTab3)
    TextView tvTab3;
    @BindView(R.id.list_horizontal)
    ListView listView;
    /**
     * The current calendar request, disposed before each new day is fetched and when the view is
     * destroyed.
     */
    private Disposable request;
    /**
     * Holds the per-row detail requests; it is cleared on each day switch so late responses cannot
     * write into rows of the next day's list.
     */
    private CompositeDisposable requestDetails;
    /**
     * Each tab takes focus, gets highlighted and reloads the list for its own day.
     */
    private View.OnClickListener onClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvTab1) {
                tvTab1.requestFocus();
                checkSelectedTab(1);
                getDataCalendar(tomorow);
            }
            if (v.getId() == R.id.tvTab2) {
                tvTab2.requestFocus();
                checkSelectedTab(2);
                getDataCalendar(timeOne);
            }
            if (v.getId() == R.id.tvTab3) {
                tvTab3.requestFocus();
                checkSelectedTab(3);
                getDataCalendar(timeTwo);
            }
        }
    };

    /**
     * Resets all three tabs to white, then colours one with colorAccent; any value other than 1 or
     * 2 selects tab 3.
     */
    private void checkSelectedTab(int tab) {
        tvTab1.setTextColor(Color.WHITE);
        tvTab2.setTextColor(Color.WHITE);
        tvTab3.setTextColor(Color.WHITE);
        if (tab == 1) {
            tvTab1.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (tab == 2) {
            tvTab2.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tvTab3.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    public static UpcomingFragment newInstance() {

        Bundle args = new Bundle();

        UpcomingFragment fragment = new UpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upcoming;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {


        // The sum 86,400,001 and its multiples up to 259,200,003 stay within int range before
        // being added to the long time. Example: a run at 22:00 on a Monday gives Tuesday,
        // Wednesday and Thursday, each at 22:00 plus one to three milliseconds.
        timeTomorrow = System.currentTimeMillis() + (24 * 60 * 60 * 1000 + 1);
        nextoOne = System.currentTimeMillis() + (24 * 60 * 60 * 1000 + 1) * 2;
        nextTwo = System.currentTimeMillis() + (24 * 60 * 60 * 1000 + 1) * 3;


        tomorow = java.util.Calendar.getInstance();
        tomorow.setTimeInMillis(timeTomorrow);

        timeOne = java.util.Calendar.getInstance();
        timeOne.setTimeInMillis(nextoOne);

        timeTwo = java.util.Calendar.getInstance();
        timeTwo.setTimeInMillis(nextTwo);

        tvTab1.setText(getTextDay(tomorow));
        tvTab2.setText(getTextDay(timeOne));
        tvTab3.setText(getTextDay(timeTwo));


        // Kept when already set, so a re-created view binds the new adapter to the same list
        // object.
        if (listMovies == null)
            listMovies = new ArrayList<>();
        requestManager = Glide.with(this);
        requestDetails = new CompositeDisposable();


        calendarAdapter = new CalendarAdapter(listMovies, context, requestManager, 1);
        listView.setAdapter(calendarAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions index listMovies directly because the adapter is built on that
                // list; 1 is passed as the detail type.
                handleClickItem(listMovies.get(position), 1);
            }
        });


        // Tab 1 is selected and loaded before the click listeners are set.
        tvTab1.requestFocus();
        checkSelectedTab(1);
        getDataCalendar(tomorow);

        tvTab1.setOnClickListener(onClickTab);
        tvTab2.setOnClickListener(onClickTab);
        tvTab3.setOnClickListener(onClickTab);
    }

    @Override
    public void loadData(Bundle extras) {

    }


    /**
     * Stops Glide loads and disposes both the detail requests and the calendar request, so no
     * callback updates views after they are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestManager != null)
            requestManager.onDestroy();
        if (requestDetails != null) {
            requestDetails.dispose();
            requestDetails.clear();
        }
        if (request != null)
            request.dispose();
    }

    /**
     * Builds the request date from the Calendar. MONTH is zero-based, hence the + 1, and month and
     * day are sent without zero padding.
     */
    private void getDataCalendar(java.util.Calendar time) {

        final int year = time.get(java.util.Calendar.YEAR);
        final int month = time.get(java.util.Calendar.MONTH) + 1;
        final int date = time.get(java.util.Calendar.DATE);


        // The old request is disposed and the detail requests cleared before listMovies is
        // emptied; otherwise a pending getInfomation response could index a row that no longer
        // exists or now belongs to another day.
        loading.setVisibility(View.VISIBLE);
        if (request != null)
            request.dispose();
        requestDetails.clear();
        listMovies.clear();
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
        // Network work runs on the IO scheduler, and the callbacks below run on the main thread,
        // where listMovies and the views are touched.
        request = TeaMoviesApi.getCalendar(year + "-" + month + "-" + date, "shows").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement s) throws Exception {
                if (s != null) {
                    Log.e("calendar", "calendar = " + s);
                    JsonArray jsonArray = s.getAsJsonArray();
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // At most 50 entries are read; a response of 120 entries yields rows from
                        // the first 50 only.
                        int number = jsonArray.size() > 50 ? 50 : jsonArray.size();
                        ArrayList<Calendar> arrayList = new ArrayList<>();
                        for (int i = 0; i < number; i++) {
                            JsonElement jsonElement = jsonArray.get(i);
                            int season = jsonElement.getAsJsonObject().get("episode").getAsJsonObject().get("season").getAsInt();
                            int number_episode = jsonElement.getAsJsonObject().get("episode").getAsJsonObject().get("number").getAsInt(
                            );
                            String firts_aired = jsonElement.getAsJsonObject().get("first_aired").getAsString();
                            String time = "";
                            if (!TextUtils.isEmpty(firts_aired)) {
                                // 'Z' is matched as a literal: the time is UTC, shown below in
                                // the device time zone.
                                DateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                simpleDateFormats.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // A parse failure throws out of accept.
                                Date myDatesz = (Date) simpleDateFormats.parse(firts_aired);

                                // Hours are 24-hour and zero-padded below 10, and PM is used from
                                // noon. Examples: "09 : 05 AM", "14 : 30 PM".
                                time = (myDatesz.getHours() > 9 ? myDatesz.getHours() : "0" + myDatesz.getHours()) + " : " + (myDatesz.getMinutes() > 9
                                        ? myDatesz.getMinutes() : "0" + myDatesz.getMinutes()) + " " + (myDatesz.getHours() >= 12 ? "PM"
                                        : "AM");
                            }
                            String title = jsonElement.getAsJsonObject().get("show").getAsJsonObject().get("title").getAsString();
                            Movies movies = null;
                            // Only shows with a non-null tmdb id become rows and the others are
                            // skipped, so the list can hold fewer than 50 rows.
                            if (!jsonElement.getAsJsonObject().get("show").getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").isJsonNull()) {
                                int id = jsonElement.getAsJsonObject().get("show").getAsJsonObject().get("ids").getAsJsonObject().get("tmdb")
                                        .getAsInt();
                                movies = new Movies();
                                movies.setId(id);
                                movies.setTitle(title);
                                movies.setType(1);
                            }
                            if (movies != null) {
                                Calendar calendar = new Calendar();
                                calendar.setMovies(movies);
                                calendar.setTime(time);
                                calendar.setEpisode(number_episode);
                                calendar.setSeason(season);
                                arrayList.add(calendar);
                            }

                        }
                        Log.e("error", "error data 1 = " + arrayList.size());
                        listMovies.addAll(arrayList);
                        calendarAdapter.notifyDataSetChanged();
                    }
                    // Runs over the whole list and starts one detail request per row with its
                    // index; with an empty array nothing is added and no request starts.
                    for (int i = 0; i < listMovies.size(); i++) {
                        int id = listMovies.get(i).getMovies().getId();
                        getInfomation(id, i, calendarAdapter);
                    }
                    loading.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e("error", "error data = " + throwable);
            }
        });
    }

    /**
     * Rebuilds a Date from the Calendar's day, month and year with the dd-MM-yyyy pattern in the
     * default time zone. It then formats that Date as the full weekday name in the locale from
     * Utils.getLocale, e.g. "Tuesday" in an English locale.
     */
    private String getTextDay(java.util.Calendar time) {
        String date;
        final int year = time.get(java.util.Calendar.YEAR);
        final int month = time.get(java.util.Calendar.MONTH) + 1;
        final int day = time.get(java.util.Calendar.DATE);
        Date datezz = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        try {
            datezz = (Date) sdf.parse(day + "-" + month + "-" + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE", Utils.getLocale(context));

        date = sdf2.format(datezz);
        return date;

    }

    /**
     * Ignores a null row or a row without Movies. DetailActivityLand is chosen when
     * Utils.isDirectToTV is true, otherwise DetailActivityMobile. Year, poster, cover and info
     * come from fields that getInfomation fills, so they hold whatever Movies had if that response
     * has not arrived yet.
     */
    private void handleClickItem(Calendar calendar, int type) {
        if(calendar!=null){
            Movies movies = calendar.getMovies();
            if(movies!=null){
            Intent intent;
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
            intent.putExtra("info", movies.getOverview());
            startActivity(intent);
            }
        }
    }


    /**
     * Focus always goes to the first tab, and only when that tab lacks focus.
     */
    public void requestFocusTab() {
        if (tvTab1 != null && !tvTab1.isFocused()) {
            tvTab1.requestFocus();
        }
    }

    public void requestFocusList() {
        if (listView != null && !listView.isFocused()) {
            listView.requestFocus();
        }
    }

    public boolean isFocusGrid() {
        if (listView != null && listView.isFocused()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the list's selected position is 0; false when nothing is selected or the view
     * is unbound.
     */
    public boolean isFirstItem() {
        if (listView != null) {
            int position = listView.getSelectedItemPosition();
            if (position == 0)
                return true;
        }
        return false;
    }

    public boolean isFocusTab() {
        if (tvTab1.isFocused() || tvTab2.isFocused() || tvTab3.isFocused()) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the "tv" detail record for a tmdb id, retrying through RetryWhen(50, 10000), and
     * writes backdrop, poster, overview and first air date into the row at pos before refreshing
     * the adapter. pos must still point at the same row, which holds because getDataCalendar
     * clears these requests before emptying the list. Errors are dropped, leaving the row with
     * only id and title.
     */
    private void getInfomation(int id, int pos, CalendarAdapter calendarAdapter) {
        requestDetails.add(TeaMoviesApi.getDetailFilm("tv", String.valueOf(id)).subscribeOn(Schedulers.io()).retryWhen(new RetryWhen(50, 10000)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement s) throws Exception {
                String backdrop_path = s.getAsJsonObject().get("backdrop_path").getAsString();
                String poster_path = s.getAsJsonObject().get("poster_path").getAsString();
                String overview = s.getAsJsonObject().get("overview").getAsString();
                String releaseDate = s.getAsJsonObject().get("first_air_date").getAsString();
                listMovies.get(pos).getMovies().setBackdrop_path(backdrop_path);
                listMovies.get(pos).getMovies().setPoster_path(poster_path);
                listMovies.get(pos).getMovies().setOverview(overview);
                listMovies.get(pos).getMovies().setYear(releaseDate);

                calendarAdapter.notifyDataSetChanged();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        }));

    }

}
