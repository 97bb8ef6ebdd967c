/*
 * Shows each LiteModeEpisode's name in a RecyclerView row built from item_lite_mode_episode and
 * reports taps to an OnClickPlay listener as the row's position. The listener is stored by
 * setOnClickPlay and read only at click time, so it has to be set before the user can tap a row.
 */
package com.dorsanex.tvguide.adapter.lite_mode;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.lite_mode.OnClickPlay;
import com.dorsanex.tvguide.model.lite_mode.LiteModeEpisode;

import java.util.ArrayList;

public class LiteMoteEpisodeAdapter extends RecyclerView.Adapter {

	public class LiteMoteEpisodeViewHolder extends RecyclerView.ViewHolder {

		private TextView tvEpisodeName;

		public LiteMoteEpisodeViewHolder(View view) {
			super(view);
			tvEpisodeName = view.findViewById(R.id.tvEpisodeName);
		}
	}

	private ArrayList<LiteModeEpisode> episodes;

	private OnClickPlay onClickPlay;

	public LiteMoteEpisodeAdapter(ArrayList<LiteModeEpisode> episodes) {
		this.episodes = episodes;
	}

	@Override
	public int getItemCount() {
		return episodes.size();
	}

	/**
	 * The cast holds because onCreateViewHolder only ever creates LiteMoteEpisodeViewHolder; the
	 * click listener captures the position given at this bind.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
			final int position) {
		((LiteMoteEpisodeViewHolder) holder).tvEpisodeName.setText(episodes
				.get(position).getEpisode_name());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Throws NullPointerException if setOnClickPlay was never called before the tap.
				onClickPlay.onClickPlay(position);
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lite_mode_episode, parent, false);
		return new LiteMoteEpisodeViewHolder(view);
	}

	public void setOnClickPlay(OnClickPlay onClickPlay) {
		this.onClickPlay = onClickPlay;
	}

}
