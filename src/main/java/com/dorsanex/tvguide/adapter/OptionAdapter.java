/*
 * Lists option strings in a RecyclerView of item_link rows. A tap on a row's imgFocus view goes to
 * LinkActivity.OnClickOption with the row's position and text. The list is held by reference and
 * read at tap time.
 */
package com.dorsanex.tvguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.LinkActivity;
import com.dorsanex.tvguide.R;

import java.util.ArrayList;

/**
 * The options of LinkActivity's link dialog, one a row; a tap on a row reports its position and
 * text.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    private ArrayList<String> options;
    private LinkActivity.OnClickOption onClickOption;

    public OptionAdapter(ArrayList<String> options, LinkActivity.OnClickOption onClickOption) {
        this.options = options;
        this.onClickOption = onClickOption;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int position) {
        holder.tvHost.setText(options.get(position));
        // The listener sits on imgFocus, not on the whole row, so only taps on that view reach the
        // callback.
        holder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the rows must be rebound after any
                // change to the list for the reported index and text to match.
                onClickOption.onClickOption(position, options.get(position));
            }
        });
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false));
    }

    /**
     * Caches the host label and the focus image so a bind needs no findViewById.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView tvHost;
        ImageView imgFocus;

        public OptionViewHolder(View itemView) {
            super(itemView);
            tvHost = itemView.findViewById(R.id.host);
            imgFocus = itemView.findViewById(R.id.imgFocus);
        }
    }
}
