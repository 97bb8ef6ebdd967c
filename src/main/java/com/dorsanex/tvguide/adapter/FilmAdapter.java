/*
 * Shows a list of Movies as cards in a RecyclerView, each with a poster, title and year, and
 * reports a tapped card to an OnClickItemFilm. onCreateViewHolder gives every holder a callback.
 * On a tap, that callback looks up the film at the position the holder stored during its last bind
 * and passes it on with the adapter's current type. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickItemFilm;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

public class FilmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "FilmAdapter";
    private int pos = 0;
    private ArrayList<Movies> films;
    /**
     * Passed unchanged with every click. It is set by the second constructor or by setType;
     * otherwise it stays 0.
     */
    private int type;
    private OnClickItemFilm onClickItemFilm;
    private RequestManager requestManager;

    public FilmAdapter(RequestManager requestManager, ArrayList<Movies> films, OnClickItemFilm onClickItemFilm, Context activity) {
        this.films = films;
        this.onClickItemFilm = onClickItemFilm;
        this.requestManager = requestManager;
    }

    public FilmAdapter(RequestManager requestManager, ArrayList<Movies> films, int type, OnClickItemFilm onClickItemFilm, Context activity) {
        this.films = films;
        this.type = type;
        this.onClickItemFilm = onClickItemFilm;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on this check. With a single view type it is always true.
        if (holder instanceof FilmViewHolder) {
            Movies film = films.get(position);
            // A null entry leaves the holder's previous image and text in place. The position
            // below is still updated, so a tap on that row reports this index.
            if (film != null) {
                // Non-YouTube posters go through loadImage and YouTube posters through
                // loadImageCrop. Both read the same getPoster_path value.
                if (!film.isYoutube()) {
                    String thumb = film.getPoster_path();
                    Utils.loadImage(requestManager, holder.itemView.getContext(), thumb, ((FilmViewHolder) holder).imgThumbGrid);

                } else {
                    Utils.loadImageCrop(requestManager, holder.itemView.getContext(), film.getPoster_path(), ((FilmViewHolder) holder).imgThumbGrid);
                }
                ((FilmViewHolder) holder).tvNameGrid.setText(film.getTitle());
                ((FilmViewHolder) holder).tvDate.setText(film.getYearSplit());
            }
            ((FilmViewHolder) holder).position = position;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params but lets
        // RecyclerView add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film, parent, false);
        return new FilmViewHolder(view, new OnClickItemCardview() {
            @Override
            public void onClickItemCard(int position) {
                // The film is read at tap time, so the callback gets whatever now sits at the
                // holder's stored index, together with the current type.
                onClickItemFilm.onClickitemFilm(films.get(position), type);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds one card's bound views and the index of the film last bound to it. A tap anywhere on
     * the card forwards that index.
     */
    static class FilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.nameGrid)
        AnyTextView tvNameGrid;
        @BindView(R.id.thumbnailGrid)
        ImageView imgThumbGrid;
        @BindView(R.id.tvDate)
        AnyTextView tvDate;
        @BindView(R.id.vOption)
        View vOption;
        @BindView(R.id.card)
        CardView cardView;
        /**
         * Written by onBindViewHolder on every bind and read only in onClick.
         */
        private int position;
        private OnClickItemCardview onClickItemCardview;

        public FilmViewHolder(View inflate, OnClickItemCardview onClickItemCardview) {
            super(inflate);
            // Binding must come before setOnClickListener, because cardView is null until bind
            // fills it.
            ButterKnife.bind(this, inflate);
            this.onClickItemCardview = onClickItemCardview;
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClickItemCardview.onClickItemCard(position);
        }
    }

    /**
     * Lets the static holder, which cannot reach the adapter's list or listener, hand its index
     * back to the adapter, which turns it into a film.
     */
    public interface OnClickItemCardview {
        void onClickItemCard(int position);
    }
}
