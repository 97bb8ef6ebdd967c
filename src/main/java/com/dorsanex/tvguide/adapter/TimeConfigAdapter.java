/*
 * Shows a list of TimeConfig entries as item_link rows, each printing the entry's name. The row
 * whose index equals pos is drawn in the accent color and every other row in the normal text
 * color. setPos changes that index, but rows only recolor when they are rebound. Tapping a row's
 * focus image sends the row index to the OnclickTimeConfig callback given at construction.
 */
package com.dorsanex.tvguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnclickTimeConfig;
import com.dorsanex.tvguide.model.TimeConfig;

import java.util.ArrayList;

public class TimeConfigAdapter extends RecyclerView.Adapter<TimeConfigAdapter.TimeViewHolder> {
    private ArrayList<TimeConfig> list = new ArrayList<>();
    private OnclickTimeConfig onclickTimeConfig;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setPos
     * is called.
     */
    private int pos;

    public TimeConfigAdapter(ArrayList<TimeConfig> list, OnclickTimeConfig onclickTimeConfig) {
        this.list = list;
        this.onclickTimeConfig = onclickTimeConfig;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, final int position) {
        TimeConfig timeConfig = list.get(position);
        // With pos 2, only the third row gets the accent color. The else branch resets a reused
        // holder that was highlighted for an earlier row.
        if (position == pos) {
            holder.tvHost.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorAccent));
        } else {
            holder.tvHost.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color));
        }
        holder.tvHost.setText(timeConfig.getName());
        holder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                onclickTimeConfig.onClickTimeConfig(position);
            }
        });
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new TimeViewHolder(view);
    }

    /**
     * Only stores the index. The caller must notify the adapter before the highlight moves on
     * screen.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgFocus)
        ImageView imgFocus;
        @BindView(R.id.host)
        TextView tvHost;


        public TimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
