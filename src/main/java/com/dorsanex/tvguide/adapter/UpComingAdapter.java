/*
 * Shows Calendar entries as item_upcoming rows with an episode label, an air time and, when the
 * entry carries a Movies object, its title and poster. Every position reports view type 1 and uses
 * the same CalendarViewHolder. Each holder is created with a listener that runs when its row is
 * clicked. The listener looks up the Calendar at the holder's stored position and forwards it,
 * with the adapter's type value, to the OnClickItemCalendar callback from the callback package.
 * type is read at click time, so a later setType changes what existing rows report.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Calendar;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

public class UpComingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "FilmAdapter";
    private Context context;
    private com.dorsanex.tvguide.callback.OnClickItemCalendar onClickItemFilm;
    private ArrayList<Calendar> calendas;
    private int pos = 0;
    private View itemFilmView;
    private LayoutInflater inflater;
    private View adsView;
    private int type;
    private String year;
    private CalendarViewHolder filmviewHolder;
    private RequestManager requestManager;

    /**
     * This constructor leaves type at 0, so clicks report type 0 until setType is called.
     */
    public UpComingAdapter(RequestManager requestManager, ArrayList<Calendar> calendas, com.dorsanex.tvguide.callback.OnClickItemCalendar onClickItemFilm, Context context) {
        this.calendas = calendas;
        this.onClickItemFilm = onClickItemFilm;
        this.context = context;
        this.requestManager = requestManager;
    }
    public UpComingAdapter(RequestManager requestManager, ArrayList<Calendar> calendas,int type, com.dorsanex.tvguide.callback.OnClickItemCalendar onClickItemFilm, Context context) {
        this.calendas = calendas;
        this.type = type;
        this.context = context;
        this.onClickItemFilm = onClickItemFilm;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemCount() {
        return calendas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public int getPos() {
        return pos;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates CalendarViewHolder instances, so this check just guards
        // the cast.
        if (viewHolder instanceof CalendarViewHolder) {
            Calendar calenda = calendas.get(position);
            CalendarViewHolder holder = (CalendarViewHolder) viewHolder;
            // For season 2 and episode 5 the label reads S2 - E5.
            holder.tvInfo.setText("S" + calenda.getSeason() + " - E" + calenda.getEpisode());
            holder.tvTime.setText(calenda.getTime());
            Movies movie = calenda.getMovies();
            if (movie != null) {
                // The loader is chosen by isYoutube. Non-YouTube posters go through
                // Utils.loadImage and YouTube ones through Utils.loadImageCrop, both with the same
                // poster path.
                if (!movie.isYoutube()) {
                    String imageUrl = movie.getPoster_path();
                    Utils.loadImage(requestManager, viewHolder.itemView.getContext(), imageUrl, holder.thumb);
                } else {
                    Utils.loadImageCrop(requestManager,viewHolder.itemView.getContext(),movie.getPoster_path(),holder.thumb);
                }

                holder.tvNameGrid.setText(movie.getTitle());
            }


            // Stores the index for the holder's click handler. It is rewritten on every bind, so a
            // reused holder reports its current row.
            holder.mPosition = position;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemFilmView and filmviewHolder only keep the most recently created row and holder.
        itemFilmView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming, parent, false);
        filmviewHolder = new CalendarViewHolder(itemFilmView, new OnClickItemCalendar() {
            @Override
            public void onClickItemClendar(int position) {
                // The position is resolved against the current calendas list when the click
                // happens, not when the holder was made.
                Calendar calenda = calendas.get(position);
                onClickItemFilm.onClickItemCalendar(calenda, type);
            }
        });

        return filmviewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * The static holder reaches the adapter only through the listener passed in, not through an
     * outer-instance reference.
     */
    static class CalendarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvName)
        TextView tvNameGrid;
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvTime)
        TextView tvTime;

        private OnClickItemCalendar onClickItemCalendar;
        private int mPosition;

        public CalendarViewHolder(View view, OnClickItemCalendar onClickItemCalendar) {
            super(view);
            ButterKnife.bind(this, view);
            this.onClickItemCalendar = onClickItemCalendar;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClickItemCalendar.onClickItemClendar(mPosition);
        }
    }

    /**
     * Click contract between holder and adapter, apart from the callback-package interface of the
     * same name. The anonymous listener in onCreateViewHolder implements it.
     */
    public interface OnClickItemCalendar {
        void onClickItemClendar(int position);
    }
}
