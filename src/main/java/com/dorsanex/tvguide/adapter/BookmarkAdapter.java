/*
 * Feeds a grid from one of two caller-supplied lists, picked by the type field: RECENT reads
 * recents, and any other type reads bookmarks. getCount, getItem and getView each test the type
 * the same way. Call setType and the matching setter before refreshing the grid. getView reuses a
 * row view when it is given one and rewrites every view on it, loading the poster through the
 * shared RequestManager.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.WatchList;

import java.util.ArrayList;

/**
 * The library grids' cells (item_bookmark): poster, title and year of a watchlist or collection
 * entry (TYPE.FAVORITE) or of a recently watched title (TYPE.RECENT); a selected entry shows its
 * mark. The lists are the caller's own, so their changes show after notifyDataSetChanged.
 */
public class BookmarkAdapter extends BaseAdapter {
    private Context context;
    private RequestManager requestManager;
    /**
     * Defaults to FAVORITE, so the grid shows bookmarks until setType(RECENT) is called.
     */
    private Constants.TYPE type = Constants.TYPE.FAVORITE;
    /**
     * Both lists start empty, so getCount returns 0 before any setter runs. The setters keep the
     * caller's list itself, and passing null would make getCount throw.
     */
    private ArrayList<WatchList> bookmarks = new ArrayList<>();
    private ArrayList<Recent> recents = new ArrayList<>();

    /**
     * columns is neither stored nor used.
     */
    public BookmarkAdapter(Context context, RequestManager requestManager, int columns) {
        this.context = context;
        this.requestManager = requestManager;
    }

    public void setType(Constants.TYPE type) {
        this.type = type;
    }

    public void setBookmarks(ArrayList<WatchList> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setRecents(ArrayList<Recent> recents) {
        this.recents = recents;
    }

    @Override
    public int getCount() {
        return type == Constants.TYPE.RECENT ? recents.size() : bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return type == Constants.TYPE.RECENT ? recents.get(position) : bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bookmark, parent, false);
        }
        String name, year, thumb;
        boolean selected;
        // Copying both item types into the same locals lets the single block of view updates below
        // serve either list.
        if (type == Constants.TYPE.RECENT) {
            Recent recent = recents.get(position);
            name = recent.getName();
            year = recent.getYear();
            thumb = recent.getThumbnail();
            selected = recent.isSelected();
        } else {
            WatchList bookmark = bookmarks.get(position);
            name = bookmark.getMovieName();
            year = bookmark.getMovieYear();
            thumb = bookmark.getMovieThumb();
            selected = bookmark.isSelected();
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(name);
        ((TextView) convertView.findViewById(R.id.tvYear)).setText(year);
        // Set both ways on every bind, because a recycled view may still carry the mark of the
        // entry it held before.
        convertView.findViewById(R.id.vSelected).setVisibility(selected ? View.VISIBLE : View.GONE);
        Utils.loadImage(requestManager, context, thumb, (ImageView) convertView.findViewById(R.id.imgThumb));
        return convertView;
    }
}
