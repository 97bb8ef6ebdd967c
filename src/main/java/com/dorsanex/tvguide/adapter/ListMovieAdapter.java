/*
 * Turns a list of Movies into item_film cells for a GridView, one cell per entry. getView reuses
 * the offered convertView when there is one and writes the poster, title and year into it.
 */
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
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

/**
 * GridView adapter for Movies cards (item_film): poster, title and year. The list is the caller's,
 * so the caller notifies after changing it. Clicks are the GridView's item clicks.
 */
public class ListMovieAdapter extends BaseAdapter {

    private ArrayList<Movies> movies;
    private Context context;
    private RequestManager requestManager;
    private int type;

    public ListMovieAdapter(ArrayList<Movies> movies, Context context, RequestManager requestManager, int type) {
        this.movies = movies;
        this.context = context;
        this.requestManager = requestManager;
        this.type = type;
    }

    @Override
    public int getCount() {
        // No null check here, so the list must exist before the grid asks for a count.
        return movies.size();
    }

    @Override
    public Movies getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All three views are rewritten below, so nothing from a reused cell's previous movie
        // survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_film, parent, false);
        }
        Movies movie = movies.get(position);
        // loadImage shows the poster uncropped with the placeholder while it loads; a bare TMDB
        // path gets the stored image host as prefix.
        Utils.loadImage(requestManager, context, movie.getPoster_path(), (ImageView) convertView.findViewById(R.id.thumbnailGrid));
        ((TextView) convertView.findViewById(R.id.nameGrid)).setText(movie.getTitle());
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(movie.getYearSplit());
        return convertView;
    }
}
