/*
 * Binds a list of Movies into a RecyclerView row. Each bind fills the holder's three views and
 * attaches a fresh click listener, which passes the bound title and movie.getType() to the
 * OnClickItemFilm callback. The holder looks up its views once, in its constructor, so
 * onBindViewHolder only sets values. The list is kept by reference, so the caller's changes show
 * after a notify call.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

/**
 * One horizontal row of CollectionsFragment: poster, title and year of each title. A tap hands
 * the title and its type (0 movie, 1 TV show) to OnClickItemFilm.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private RequestManager requestManager;
    private ArrayList<Movies> movies;
    private Context context;
    private OnClickItemFilm onClickItemFilm;

    public CollectionAdapter(RequestManager requestManager, ArrayList<Movies> movies, Context context, OnClickItemFilm onClickItemFilm) {
        this.requestManager = requestManager;
        this.movies = movies;
        this.context = context;
        this.onClickItemFilm = onClickItemFilm;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent for layout params with attachToRoot false, since RecyclerView
        // attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_rc, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the anonymous listener captures this title. A rebind replaces the listener, so
        // a recycled row never reports the title it showed before.
        final Movies movie = movies.get(position);
        holder.tvName.setText(movie.getTitle());
        holder.tvYear.setText(Utils.getYearSplit(movie.getYear()));
        Utils.loadImageCrop(requestManager, context, movie.getPoster_path(), holder.imgThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemFilm.onClickitemFilm(movie, movie.getType());
            }
        });
    }

    /**
     * Holds the three views found once when the row is created, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvYear;
        ImageView imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvYear = itemView.findViewById(R.id.tvYear);
            imgThumb = itemView.findViewById(R.id.imgThumb);
        }
    }
}
