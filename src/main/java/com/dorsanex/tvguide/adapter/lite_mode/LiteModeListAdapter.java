/*
 * Binds a list of LiteModeMovie items to rows inflated from item_movie, loading each thumbnail
 * through the supplied Glide RequestManager. The hide-poster and hide-title switches are read from
 * TinDB once, in the constructor, and getView applies them to every row, so a change to those
 * settings shows only in a newly built adapter. Rows are recycled through a ViewHolder kept as the
 * row view's tag.
 */
package com.dorsanex.tvguide.adapter.lite_mode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.model.lite_mode.LiteModeMovie;

import java.util.ArrayList;

public class LiteModeListAdapter extends ArrayAdapter<LiteModeMovie> {

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		private ImageView imgThumb;
		private TextView tvName;
		private TextView tvTime;
	}

	/**
	 * This is the same list handed to super; getCount and getItem read it directly, so any change
	 * to it shows after notifyDataSetChanged.
	 */
	private ArrayList<LiteModeMovie> movies;
	private Context context;

	private int layout;
	private final LayoutInflater layoutInflater;

	private boolean isHidePoster;
	private boolean isHideTitle;

	private RequestManager requestManager;

	public LiteModeListAdapter(ArrayList<LiteModeMovie> movies,
			Context context, RequestManager requestManager) {
		super(context, 0, movies);
		this.movies = movies;
		this.requestManager = requestManager;
		this.context = context;
		TinDB tinDB = new TinDB(LiteModeListAdapter.this.context);
		isHidePoster = tinDB.getBoolean(Constants.HIDE_POSTER);
		isHideTitle = tinDB.getBoolean(Constants.HIDE_TITLE_AND_YEAR);
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (R.layout.item_movie);
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Nullable
	@Override
	public LiteModeMovie getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException rather than returning null,
		// despite the annotation.
		return movies.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		// Only a fresh row is inflated and tagged; a recycled convertView already carries its
		// holder from an earlier call.
		if (rowView == null) {
			rowView = layoutInflater.inflate(layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imgThumb = (ImageView) rowView
					.findViewById(R.id.imgThumb);
			viewHolder.tvName = rowView.findViewById(R.id.tvName);
			viewHolder.tvTime = rowView.findViewById(R.id.tvYear);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}

		if (!isHidePoster) {
			requestManager.load(movies.get(position).getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(
									R.drawable.place_holder_film).dontAnimate()
					.into(viewHolder.imgThumb);
		} else {
			// Loading the placeholder through Glide rather than setting it directly also replaces
			// any thumbnail request still pending on a recycled ImageView.
			requestManager.load(R.drawable.place_holder_film).into(viewHolder.imgThumb);
		}

		// With titles hidden tvName is never written, so rows keep the layout's own text; tvTime
		// is looked up but not set here.
		if (!isHideTitle) {
			viewHolder.tvName.setText(movies.get(position).getTitle());

		}

		return rowView;
	}

}
