/*
 * Lists year strings as item_link rows, showing each string unchanged. The row at index pos is
 * drawn in the accent color and the rest in white. setPosSelect moves that index, which starts at
 * 0. Tapping a row's focus image sends the row's index to the OnClickYearFilter declared in
 * GenreDetailsFragment.
 */
package com.dorsanex.tvguide.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsanex.tvguide.GenreDetailsFragment;
import com.dorsanex.tvguide.R;

import java.util.ArrayList;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.OptionViewHolder> {
    private ArrayList<String> yearList = new ArrayList<>();
    private int pos = 0;
    private GenreDetailsFragment.OnClickYearFilter onClickYearFilter;

    public YearAdapter(ArrayList<String> yearList, GenreDetailsFragment.OnClickYearFilter onClickYearFilter) {
        this.yearList = yearList;
        this.onClickYearFilter = onClickYearFilter;
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int position) {
        holder.tvHost.setText(yearList.get(position));
        // With pos 0, only the first year is highlighted. The white branch matters because holders
        // are reused: without it, a previously selected row would keep the accent color.
        if (position == pos) {
            holder.tvHost.setTextColor(holder.tvHost.getResources().getColor(R.color.colorAccent));
        } else {
            holder.tvHost.setTextColor(Color.WHITE);
        }

        holder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the index bound for this row, not the year text.
                onClickYearFilter.onClickYearFilter(position);
            }
        });

    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new OptionViewHolder(view);
    }


    public class OptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.host)
        TextView tvHost;

        @BindView(R.id.imgFocus)
        ImageView imgFocus;


        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only records the index. Rows repaint once the caller notifies the adapter and they are
     * rebound.
     */
    public void setPosSelect(int position) {
        this.pos = position;
    }
}
