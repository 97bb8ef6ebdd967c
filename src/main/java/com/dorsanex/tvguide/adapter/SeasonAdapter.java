/*
 * Shows seasons in a RecyclerView, one poster, name and air date per row, and reports taps as the
 * tapped row's index through OnclickSeason. onCreateViewHolder gives each holder an OnClickItem
 * that forwards to OnclickSeason. onBindViewHolder fills the row and stores its index in the
 * holder, and the holder's click listener reads that index back. The seasons list is kept by
 * reference, so later changes to it show up in getItemCount and binding.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnclickSeason;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.tv_details.Season;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.FilmViewHolder> {
    private OnclickSeason onclickSeason;
    private RequestManager requestManager;
    private ArrayList<Season> seasons;
    /**
     * pos holds the index of the row bound most recently, not a selection; getPos returns it.
     */
    private int pos =0;
    public SeasonAdapter(RequestManager requestManager, ArrayList<Season> seasons, Context context, OnclickSeason onclickSeason) {
        this.seasons = seasons;
        this.onclickSeason = onclickSeason;
        this.requestManager = requestManager;

    }
    private void setPos(int pos){
        this.pos = pos;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound.
        return seasons == null ? 0 : seasons.size();
    }
    public int getPos(){
        return pos;
    }
    @Override
    public void onBindViewHolder(FilmViewHolder holder, final int pos) {
        final Season season = seasons.get(pos);
        setPos(pos);

        // The name color is set on every bind, so a recycled row always ends up with white text.
        holder.tvName.setTextColor(Color.WHITE);
        String url = season.getPoster_path();
        // The poster is loaded into the row's thumbnail through the Glide RequestManager passed to
        // the constructor.
        Utils.loadImageCrop(requestManager, holder.imgThumb.getContext(), url, holder.imgThumb);
        // An empty or missing air date clears tvDate.
        if(!TextUtils.isEmpty(season.getAir_date())){

            holder.tvDate.setText(season.getAir_date());
        } else {
            holder.tvDate.setText("");
        }

        holder.tvName.setText(season.getName());

        // The click handler reports this stored index. Because each bind rewrites it, a recycled
        // holder reports the row it shows now.
        holder.position = pos;
    }

    @Override
    public FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie_rc, parent, false);
        return new FilmViewHolder(itemView, new OnClickItem() {
            @Override
            public void onClickItemRecomment(int itemPosition) {
                // A tap becomes onCLickSeason with the index the holder stored at its last bind.
                onclickSeason.onCLickSeason(itemPosition);
            }
        });
    }

    /**
     * Lets a holder report a tap to the adapter without holding OnclickSeason itself.
     */
    public interface OnClickItem {
        void onClickItemRecomment(int position);
    }

    public class FilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnClickItem onClickItem;
        private int position;
        @BindView(R.id.tvName)
            TextView tvName;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.tvYear)
        TextView tvDate;

        public FilmViewHolder(View itemView, OnClickItem onClickItem) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onClickItem = onClickItem;
            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            onClickItem.onClickItemRecomment(position);
        }
    }
}
