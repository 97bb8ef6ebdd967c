/*
 * Lists Movies in a RecyclerView. Tapping a row's option view opens a detail screen with the
 * film's fields passed as Intent extras. Utils.isDirectToTV picks DetailActivityLand or
 * DetailActivityMobile at the moment of the tap. Every bind records its position in pos, so getPos
 * returns the last position bound, which need not be a visible row.
 */
package com.dorsanex.tvguide.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.widget.ImageViewRatio;

import java.util.ArrayList;

public class GenreDetailAdapter extends RecyclerView.Adapter<GenreDetailAdapter.FilmViewHolder> {

    private ArrayList<Movies> films = new ArrayList<>();
    /**
     * The last position passed to onBindViewHolder. Because setPos is private, only binding
     * changes it.
     */
    private int pos = 0;
    private String year;
    private GridLayoutManager gridLayoutManager;
    private Context activity;

    public GenreDetailAdapter(ArrayList<Movies> films, Context activity) {
        this.films = films;
        this.activity = activity;
    }

    public GenreDetailAdapter(ArrayList<Movies> films, Context activity, GridLayoutManager gridLayoutManager) {
        this.films = films;
        this.activity = activity;
        this.gridLayoutManager = gridLayoutManager;
    }

    private void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    public int getPos() {
        return pos;
    }

    public void loadImage(String url, final Context activity, final ImageView imageView) {
        TextUtils.isEmpty(url);
    }

    @Override
    public void onBindViewHolder(final FilmViewHolder holder, int position) {
        // The film is captured as final, so the listener set below refers to the entry bound now.
        final Movies film = films.get(position);
        setPos(position);
        // The poster path is appended to a fixed image base URL before being passed to loadImage.
        loadImage("http://image.tmdb.org/t/p/w780/" + film.getPoster_path(), holder.itemView.getContext(), holder.imgThumbGrid);
        holder.tvNameGrid.setText(film.getTitle());
        holder.tvDate.setText(film.getYearSplit());
        // A fresh listener replaces the previous one on every bind, so a recycled row opens the
        // film it currently shows.
        holder.vOption.setOnClickListener(new View.OnClickListener() {
            @TargetApi(16)
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Checked on each tap using the row's context, so the choice of screen follows
                // isDirectToTV at that moment.
                if (Utils.isDirectToTV(holder.itemView.getContext())) {
                    intent = new Intent(holder.itemView.getContext(), DetailActivityLand.class);
                } else {
                    intent = new Intent(holder.itemView.getContext(), DetailActivityMobile.class);
                }
                // The detail activities must read these same keys: id, year, title, thumb, cover
                // and info.
                intent.putExtra("id", film.getId());
                intent.putExtra("year", film.getYear());
                intent.putExtra("title", film.getTitle());
                intent.putExtra("thumb", film.getPoster_path());
                intent.putExtra("cover", film.getBackdrop_path());
                intent.putExtra("info", film.getOverview());
                holder.itemView.getContext().startActivity(intent);


            }
        });
    }


    @Override
    public FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film, parent, false);
        return new FilmViewHolder(view);
    }

    /**
     * Holds one row's bound views. Unlike the other film holders, this one has no card view or
     * stored position.
     */
    public class FilmViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameGrid)
        AnyTextView tvNameGrid;

        @BindView(R.id.thumbnailGrid)
        ImageViewRatio imgThumbGrid;

        @BindView(R.id.tvDate)
        AnyTextView tvDate;
        @BindView(R.id.vOption)
        View vOption;

        public FilmViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
