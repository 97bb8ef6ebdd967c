/*
 * Feeds a GridView with category names from a list the caller owns. getView reuses the inflated
 * row that convertView offers. It marks at most one cell as activated by comparing each position
 * with selectedPos.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.CollectionCate;

import java.util.ArrayList;

/**
 * The category grid of CollectionFragmentLand: one name a cell, the selected one marked
 * (activated). Clicks are the GridView's item clicks.
 */
public class CollectionCateAdapter extends BaseAdapter {
    private ArrayList<CollectionCate> collectionCates;
    private Context context;
    /**
     * -1 matches no position, so no cell is activated until setSelectedPos is called.
     */
    private int selectedPos = -1;

    public CollectionCateAdapter(ArrayList<CollectionCate> collectionCates, Context context) {
        this.collectionCates = collectionCates;
        this.context = context;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged before the activated state
     * is redrawn.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        return collectionCates.size();
    }

    @Override
    public CollectionCate getItem(int position) {
        return collectionCates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(collectionCates.get(position).getName());
        // Set on every bind, both to true and to false, because a recycled row may still carry the
        // activation of the cell it showed before.
        tvName.setActivated(position == selectedPos);
        return convertView;
    }
}
