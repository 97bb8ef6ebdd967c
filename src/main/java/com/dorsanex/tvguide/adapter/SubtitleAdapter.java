/*
 * Lists subtitle entries in a RecyclerView, showing each entry's toString text. Rows are hidden
 * for entries that are null or have no download link. A tap on a shown row's imgFocus view passes
 * the entry's download link and encoding, plus an empty third argument, to OnClickLinkCallback.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickLinkCallback;
import com.dorsanex.tvguide.model.Subtitles;

import java.util.ArrayList;

public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.LinkViewHolder> {

    private Context mActivity;
    private ArrayList<Subtitles> list = new ArrayList<>();
    private OnClickLinkCallback onClickLinkCallback;


    public SubtitleAdapter(Context mActivity, ArrayList<Subtitles> list, OnClickLinkCallback click) {
        this.mActivity = mActivity;
        this.list = list;
        this.onClickLinkCallback = click;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Hidden entries still count toward this size.
        return list.size();
    }

    @Override
    public void onBindViewHolder(SubtitleAdapter.LinkViewHolder holder, int position) {
        final Subtitles subtitles =  list.get(position);
        // Visibility is set in both branches, so a recycled holder that was hidden or shown before
        // takes the state of its new entry.
        if(subtitles!= null && !TextUtils.isEmpty(subtitles.getLink_dl())){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvHost.setText(subtitles.toString());

            holder.imgFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's entry, so a tap sends the link and
                    // encoding of the entry bound at that time.
                    onClickLinkCallback.onClickLink(subtitles.getLink_dl(),subtitles.getEncoding(),"");
                }
            });

        }else {
            // GONE, unlike INVISIBLE, makes the row take no space. The entry stays in the list and
            // keeps its position.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public SubtitleAdapter.LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new LinkViewHolder(v);
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.host)
        TextView tvHost;
        @BindView(R.id.imgFocus)
        ImageView imgFocus;

        public LinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
