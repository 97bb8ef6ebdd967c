/*
 * Serves one Movies list to two kinds of view. As a RecyclerView adapter it creates and binds
 * FilmViewHolder rows. As a ListAdapter, getView runs the same create-and-bind pair. A
 * RecyclerView observer registered in the constructor relays changes to the DataSetObservable that
 * list views register with. The type value is handed back with each tap so the receiver knows what
 * kind of title it got.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

/**
 * The recommended or similar titles of a detail screen: poster, title and year of each. A
 * RecyclerView adapter whose item taps go to OnClickItemFilm, and a list adapter for the
 * horizontal lists (HListView), whose own item click listener takes the taps there;
 * notifyDataSetChanged reaches both kinds of observers.
 */
public class RecommentFilmAdapter extends RecyclerView.Adapter<RecommentFilmAdapter.FilmViewHolder> implements ListAdapter {
    private RequestManager requestManager;
    private ArrayList<Movies> movies;
    private Context context;
    private int type;
    /**
     * Null when the four-argument constructor is used; bound rows then get no listener, and taps
     * are left to the list view's own item click handling.
     */
    private OnClickItemFilm onClickItemFilm;
    /**
     * Observers of the ListAdapter side, kept apart from RecyclerView's own observer list.
     */
    private final DataSetObservable listObservers = new DataSetObservable();

    public RecommentFilmAdapter(RequestManager requestManager, ArrayList<Movies> movies, Context context, int type) {
        // Delegates with a null click callback.
        this(requestManager, movies, context, type, null);
    }

    public RecommentFilmAdapter(RequestManager requestManager, ArrayList<Movies> movies, Context context, int type, OnClickItemFilm onClickItemFilm) {
        this.requestManager = requestManager;
        this.movies = movies;
        this.context = context;
        this.type = type;
        this.onClickItemFilm = onClickItemFilm;
        // Only onChanged is overridden, so only full notifyDataSetChanged calls are relayed;
        // notifyItemChanged and the other range calls reach RecyclerView observers alone.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listObservers.notifyChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty on both sides, since getCount and isEmpty are built on this.
        return movies == null ? 0 : movies.size();
    }

    @Override
    public FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than with the parent's.
        return new FilmViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_rc, parent, false));
    }

    @Override
    public void onBindViewHolder(FilmViewHolder holder, int position) {
        final Movies movie = movies.get(position);
        holder.tvName.setText(movie.getTitle());
        // Keeps the part before the first "-", e.g. "2017-05-12" shows "2017".
        holder.tvYear.setText(Utils.getYearSplit(movie.getYear()));
        Utils.loadImageCrop(requestManager, context, movie.getPoster_path(), holder.imgThumb);
        // The callback is fixed at construction, so either every bound row gets a listener or none
        // does; each listener captures the movie bound at that time.
        if (onClickItemFilm != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemFilm.onClickitemFilm(movie, type);
                }
            });
        }
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * getItemId, getItemViewType and hasStableIds come from RecyclerView.Adapter and also satisfy
     * ListAdapter. Ids are therefore RecyclerView.NO_ID and every view type is 0, which matches
     * the single type reported below.
     */
    @Override
    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on each call and convertView is not reused, so every getView
        // inflates a fresh row.
        FilmViewHolder holder = onCreateViewHolder(parent, 0);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Follows getCount, so a null list is empty.
        return getCount() == 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        listObservers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        listObservers.unregisterObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Every row can be tapped, which the list view needs before it fires its item clicks.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Cached title, year and poster views of an item_movie_rc card.
     */
    public class FilmViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvYear;
        ImageView imgThumb;

        public FilmViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvYear = itemView.findViewById(R.id.tvYear);
            imgThumb = itemView.findViewById(R.id.imgThumb);
        }
    }
}
