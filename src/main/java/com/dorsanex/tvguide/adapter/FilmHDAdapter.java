/*
 * Binds a list of Movies to poster cards in the same way as FilmAdapter. On a tap, it passes each
 * film's own type rather than one type fixed on the adapter. Every holder remembers the position
 * it was last bound to. The click callback built in onCreateViewHolder uses that position to fetch
 * the film from the list at tap time. The constructor also works out a cell width and height from
 * the screen width.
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

public class FilmHDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "FilmAdapter";
    private int pos = 0;
    private ArrayList<Movies> films;
    private String year;
    private OnClickItemFilm onClickItemFilm;
    private int width;
    private int height;
    private Context activity;
    private RequestManager requestManager;

    public FilmHDAdapter(RequestManager requestManager, ArrayList<Movies> films, OnClickItemFilm onClickItemFilm, Context activity) {
        this.films = films;
        this.onClickItemFilm = onClickItemFilm;
        this.activity = activity;
        // A third of Utils.getWidthScreen, using integer division. For example, 1080 gives 360.
        this.width = Utils.getWidthScreen(activity) / 3;
        // A 6:9, that is 2:3, portrait box. Multiplying before dividing keeps precision: 360 * 9 =
        // 3240, and 3240 / 6 = 540.
        height = width * 9 / 6;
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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilmViewHolder) {
            Movies film = films.get(position);
            // For a null entry the recycled holder keeps its previous poster and text, but it
            // still records this position for taps.
            if (film != null) {
                // Non-YouTube posters use loadImage and YouTube posters use the cropping loader.
                // Both take the same poster path.
                if (!film.isYoutube()) {
                    String thumb = film.getPoster_path();
                    Utils.loadImage(requestManager, holder.itemView.getContext(), thumb, ((FilmViewHolder) holder).imgThumbGrid);

                } else
                    Utils.loadImageCrop(requestManager, holder.itemView.getContext(), film.getPoster_path(), ((FilmViewHolder) holder).imgThumbGrid);
                ((FilmViewHolder) holder).tvNameGrid.setText(film.getTitle());
                ((FilmViewHolder) holder).tvDate.setText(film.getYearSplit());
            }
            ((FilmViewHolder) holder).position = position;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 is inflated, which matches the fixed value from getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film, parent, false);
            return new FilmViewHolder(view, new OnClickItemCardview() {
                @Override
                public void onClickItemCard(int position) {
                    // The type comes from the film itself, so each entry decides how the listener
                    // treats it.
                    Movies film = films.get(position);
                    onClickItemFilm.onClickitemFilm(film, film.getType());
                }
            });
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * An inner class, so each holder refers to its adapter. It still receives the click callback
     * through its constructor.
     */
    public class FilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
         * Updated on every bind and read when the card is tapped.
         */
        private int position;
        private OnClickItemCardview onClickItemCardview;

        public FilmViewHolder(View inflate, OnClickItemCardview onClickItemCardview) {
            super(inflate);
            // Binding has to run first, because cardView is null until then and the listener is
            // attached to it.
            ButterKnife.bind(this, inflate);
            this.onClickItemCardview = onClickItemCardview;
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClickItemCardview.onClickItemCard(position);
        }
    }

    public interface OnClickItemCardview {
        void onClickItemCard(int position);
    }
}
