/*
 * Shows a season's episodes in a RecyclerView and reports two kinds of tap to OnEpisodeClick: one
 * on the row and one on its watched mark. Each report carries the current adapter position and the
 * episode there. Filling a row is done by the static bind method, which takes a plain View so
 * another adapter with the item_episode layout can reuse it. The type value decides whether the
 * watched mark is shown.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnEpisodeClick;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.season.Episode;

import java.util.ArrayList;

/**
 * The episode list of the phone detail screen: a tap on the row plays the episode, a tap on the
 * watched mark toggles it (both through OnEpisodeClick).
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private RequestManager requestManager;
    private Context context;
    private ArrayList<Episode> episodes;
    private OnEpisodeClick onEpisodeClick;
    /**
     * 1 shows the watched mark; any other value hides it.
     */
    private int type;

    public EpisodeAdapter(RequestManager requestManager, Context context, ArrayList<Episode> episodes, OnEpisodeClick onEpisodeClick, int type) {
        this.requestManager = requestManager;
        this.context = context;
        this.episodes = episodes;
        this.onEpisodeClick = onEpisodeClick;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the episodes arrive.
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        bind(holder.itemView, episodes.get(position), type, requestManager, context);
        // Listeners are set again on every bind. They read the position through getAdapterPosition
        // when the tap happens instead of capturing position, so they follow rows that have moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                onEpisodeClick.onEpisodeItemClick(pos, episodes.get(pos));
            }
        });
        holder.itemView.findViewById(R.id.imgWatched).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                onEpisodeClick.onWatchedClick(pos, episodes.get(pos));
            }
        });
    }

    /** Fills an item_episode row; the watched mark shows for a TV show (type 1). */
    static void bind(View row, Episode episode, int type, RequestManager requestManager, Context context) {
        // loadImageCrop resolves a bare still path against the stored image host, center-crops the
        // image and shows the poster placeholder while it loads.
        Utils.loadImageCrop(requestManager, context, episode.getStill_path(), (ImageView) row.findViewById(R.id.imgThumb));
        ((TextView) row.findViewById(R.id.tvName)).setText(episode.getEpisode_number() + ". " + episode.getName());
        ((TextView) row.findViewById(R.id.tvDate)).setText(episode.getAir_date());
        ImageView imgWatched = row.findViewById(R.id.imgWatched);
        imgWatched.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The icon is set for watched and unwatched episodes alike, so a recycled row never keeps
        // the previous episode's mark.
        imgWatched.setImageResource(episode.isWatched() ? R.drawable.ic_check_box_white_24dp : R.drawable.ic_check_box_grey_700_24dp);
        ProgressBar progress = row.findViewById(R.id.progressRecent);
        // The bar shows only for a recent episode with a positive duration; a zero duration hides
        // it and also skips the division below.
        progress.setVisibility(episode.isRecent() && episode.getDuration() > 0 ? View.VISIBLE : View.GONE);
        if (episode.getDuration() > 0) {
            // Percent watched is position times 100 divided by duration; e.g. a position of 600
            // with a duration of 2400 gives 25.
            progress.setProgress((int) (episode.getmCurrentDuration() * 100 / episode.getDuration()));
        }
    }

    /**
     * Holds nothing beyond the row; bind looks its views up each time.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public EpisodeViewHolder(View view) {
            super(view);
        }
    }
}
