package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.season.Episode;

import java.util.ArrayList;

/**
 * The episode list of the TV season screen: still, number and name, air date, the watched mark of a
 * TV show (type 1) and the progress of a started episode. Clicks are the ListView's item clicks.
 */
public class EpisodeAdapterLand extends BaseAdapter {
    private ArrayList<Episode> episodes;
    private Context context;
    private RequestManager requestManager;
    private int type;

    public EpisodeAdapterLand(ArrayList<Episode> episodes, Context context, RequestManager requestManager, int type) {
        this.episodes = episodes;
        this.context = context;
        this.requestManager = requestManager;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return episodes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false);
        }
        EpisodeAdapter.bind(convertView, episodes.get(position), type, requestManager, context);
        return convertView;
    }
}
