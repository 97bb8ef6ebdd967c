package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Calendar;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

/**
 * The calendar list's rows (item_upcoming): the show's poster and title, "S1 - E2" and the air
 * time. The list is the caller's own, so its changes show after notifyDataSetChanged; the poster
 * appears once the caller has filled in the show's details. Every row is a TV show, whatever the
 * type.
 */
public class CalendarAdapter extends BaseAdapter {
    private ArrayList<Calendar> calendars;
    private Context context;
    private RequestManager requestManager;

    public CalendarAdapter(ArrayList<Calendar> calendars, Context context, RequestManager requestManager, int type) {
        this.calendars = calendars;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public Calendar getItem(int position) {
        return calendars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upcoming, parent, false);
        }
        Calendar calendar = calendars.get(position);
        Movies movies = calendar.getMovies();
        ((TextView) convertView.findViewById(R.id.tvName)).setText(movies.getTitle());
        ((TextView) convertView.findViewById(R.id.tvInfo)).setText("S" + calendar.getSeason() + " - E" + calendar.getEpisode());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(calendar.getTime());
        ImageView thumb = convertView.findViewById(R.id.thumb);
        Utils.loadImage(requestManager, context, movies.getPoster_path(), thumb);
        return convertView;
    }
}
