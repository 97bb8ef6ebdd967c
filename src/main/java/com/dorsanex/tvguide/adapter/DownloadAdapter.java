/*
 * Binds a caller-owned list of DownloadItem to item_download rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its four views in DownloadViewHolder.
 * onBindViewHolder writes the item at that position into those views. The context is used only to
 * look up the state text.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.model.DownloadItem;

import java.util.ArrayList;

/**
 * One row per download: its name, progress, sizes and state.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    /**
     * Held by reference, so a change the caller makes to it shows only after a notify call on this
     * adapter.
     */
    private final ArrayList<DownloadItem> list;
    private final Context context;

    public DownloadAdapter(ArrayList<DownloadItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadItem item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.progressDownload.setProgress(item.getPercent());
        // Shown as current over total, both in megabytes as DownloadItem reports them, e.g.
        // 120/700.
        holder.tvSize.setText(item.getCurrentSizeMb() + "/" + item.getTotalSizeMb());
        // The state is matched in the order COMPLETE, ERROR, DOWNLOADING, PAUSE; any other value
        // falls through to the "new" string.
        int state = item.getState();
        holder.tvState.setText(context.getString(state == DownloadState.COMPLETE ? R.string.download_complete
                : state == DownloadState.ERROR ? R.string.download_error
                : state == DownloadState.DOWNLOADING ? R.string.download_downloading
                : state == DownloadState.PAUSE ? R.string.download_pause : R.string.download_new));
    }

    /**
     * Static, so it keeps no reference to the adapter; findViewById runs once per inflated row
     * rather than on every bind.
     */
    static class DownloadViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ProgressBar progressDownload;
        final TextView tvSize;
        final TextView tvState;

        DownloadViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            progressDownload = itemView.findViewById(R.id.progressDownload);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
