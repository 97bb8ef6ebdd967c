/*
 * Feeds a RecyclerView with item_episode_player rows. Each bind sets the still, the "number. name"
 * label and a click listener. The click callback is optional and is set after construction through
 * setOnClickEpisodePlayer. The episode list belongs to the caller.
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
import com.dorsanex.tvguide.callback.OnClickEpisodePlayer;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.season.Episode;

import java.util.ArrayList;

/**
 * The player's strip of the season's episodes: a still and the number and name of each; a tap
 * hands its position to OnClickEpisodePlayer.
 */
public class ListEpisodePlayerAdapter extends RecyclerView.Adapter<ListEpisodePlayerAdapter.EpisodeViewHolder> {
    private ArrayList<Episode> episodes;
    private Context context;
    private RequestManager requestManager;
    /**
     * Null until setOnClickEpisodePlayer runs; taps before then are ignored.
     */
    private OnClickEpisodePlayer onClickEpisodePlayer;

    public ListEpisodePlayerAdapter(ArrayList<Episode> episodes, Context context, RequestManager requestManager) {
        this.episodes = episodes;
        this.context = context;
        this.requestManager = requestManager;
    }

    public void setOnClickEpisodePlayer(OnClickEpisodePlayer onClickEpisodePlayer) {
        this.onClickEpisodePlayer = onClickEpisodePlayer;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_player, parent, false));
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        Utils.loadImageCrop(requestManager, context, episode.getStill_path(), (ImageView) holder.itemView.findViewById(R.id.imgThumb));
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(episode.getEpisode_number() + ". " + episode.getName());
        // The position is read at tap time through getAdapterPosition, so it stays current if rows
        // have moved since this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on each tap, so setting or replacing the callback after the
                // rows are bound still takes effect.
                if (onClickEpisodePlayer != null) onClickEpisodePlayer.onClickEpisode(holder.getAdapterPosition());
            }
        });
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public EpisodeViewHolder(View view) {
            super(view);
        }
    }
}
