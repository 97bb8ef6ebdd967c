/*
 * Shows channels in a RecyclerView and narrows them by name through a Filter. shown() picks the
 * filtered list when there is one and the caller's list otherwise, and the count, the binding and
 * the clicks all go through it. The filter builds its match list off the main thread, then
 * publishResults swaps it in and redraws; a null result, from empty text, brings the whole list
 * back. Clicks go to the OnClickStream callback with the item and its position in the list being
 * shown.
 */
package com.dorsanex.tvguide.model.stream;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.fragment.StreamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a playlist, with their logos (none beside the player). The filter keeps the
 * channels whose name contains the text, ignoring case; an empty text shows them all again. The
 * list is the caller's, so refilling it and notifying shows the new channels.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> implements Filterable {
    private final boolean isPlayer;
    private final ArrayList<M3UItem> items;
    private final RequestManager requestManager;
    private final StreamFragment.OnClickStream onClickStream;
    /**
     * null means no filter is active; each filter run replaces this list rather than editing it.
     */
    private List<M3UItem> filtered;

    public ChannelAdapter(boolean isPlayer, ArrayList<M3UItem> items, RequestManager requestManager, StreamFragment.OnClickStream onClickStream) {
        this.isPlayer = isPlayer;
        this.items = items;
        this.requestManager = requestManager;
        this.onClickStream = onClickStream;
    }

    /**
     * The one source of the visible rows; indexing items directly while a filter is on would pick
     * the wrong channel.
     */
    private List<M3UItem> shown() {
        return filtered != null ? filtered : items;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        final M3UItem item = shown().get(position);
        holder.tvName.setText(item.getItemName());
        // Glide is called only for rows that show a logo. Hiding the view keeps a recycled row's
        // old logo out of sight, and a later load replaces it.
        if (isPlayer || TextUtils.isEmpty(item.getItemIcon())) {
            holder.imgLogo.setVisibility(View.GONE);
        } else {
            holder.imgLogo.setVisibility(View.VISIBLE);
            requestManager.load(item.getItemIcon()).into(holder.imgLogo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index in the shown list, not in items. For example, typing
                // "news" over [Sports, News 24] makes News 24 position 0, although it is index 1
                // in items.
                onClickStream.onClickStream(item, position);
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                // Empty or null text leaves values null, which publishResults turns back into no
                // filter.
                if (!TextUtils.isEmpty(text)) {
                    // Both the query and each name are lowercased with the default locale, so case
                    // is ignored: "bbc" matches "BBC One".
                    String query = text.toString().toLowerCase();
                    List<M3UItem> list = new ArrayList<>();
                    // Loops over a copy because performFiltering runs on a worker thread while the
                    // caller may refill items.
                    for (M3UItem item : new ArrayList<>(items)) {
                        // A channel with no name never matches a non-empty query.
                        if (item.getItemName() != null && item.getItemName().toLowerCase().contains(query)) {
                            list.add(item);
                        }
                    }
                    results.values = list;
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread. The cast matches what performFiltering stores: a List
                // of M3UItem, or null.
                filtered = (List<M3UItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up both views once per row, so rebinding a recycled row needs no new lookups.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView imgLogo;

        ChannelViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imgLogo = itemView.findViewById(R.id.imgLogo);
        }
    }
}
