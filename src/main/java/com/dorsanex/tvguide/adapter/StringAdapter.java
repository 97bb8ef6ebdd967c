/*
 * Shows a list of strings in a RecyclerView, one per row in the host text view. The row at
 * selectedPos gets a dark background on vLink, and all other rows stay transparent. A tap on a
 * row's imgFocus view passes that row's index to OnClickItemPlayer. setSelectedPos moves the mark,
 * which appears once the rows are bound again.
 */
package com.dorsanex.tvguide.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnClickItemPlayer;

import java.util.ArrayList;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder>{

    private ArrayList<String> strings;
    private OnClickItemPlayer onClickItemPlayer;
    /**
     * selectedPos starts at 0, so the first string is marked until setSelectedPos changes it.
     */
    private int selectedPos = 0;

    public StringAdapter(ArrayList<String> strings, OnClickItemPlayer onClickItemPlayer){
        this.strings = strings;
        this.onClickItemPlayer = onClickItemPlayer;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new StringViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return strings == null ? 0 : strings.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, final int position) {
        holder.tvHost.setText(strings.get(position));
        // Both branches set vLink's background, so a recycled row drops any mark it showed before.
        if(selectedPos == position){
            holder.vLink.setBackgroundColor(holder.itemView.getResources().getColor(R.color.black_30));
        } else {
            holder.vLink.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener is replaced on every bind and keeps the position from that bind.
        holder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemPlayer.onClickItemPlayer(position);
            }
        });
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgFocus;
        private TextView tvHost;
        private View vLink;

        public StringViewHolder(View itemView) {
            super(itemView);
            tvHost = itemView.findViewById(R.id.host);
            imgFocus = itemView.findViewById(R.id.imgFocus);
            vLink = itemView.findViewById(R.id.vLink);
        }
    }

    public void setSelectedPos(int selectedPos){
        this.selectedPos = selectedPos;
    }
}
