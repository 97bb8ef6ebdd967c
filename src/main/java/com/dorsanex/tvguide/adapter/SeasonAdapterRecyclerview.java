/*
 * Shows seasons in a RecyclerView, each labelled "Seasons " plus the season number. The row at
 * posSelected gets the primary background and white text, and all other rows get faded colors. A
 * tap on a row's imgFocus view calls OnclickSeason with that row's index. setPosSelected moves the
 * highlight, and the change takes effect when rows are bound again.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.callback.OnclickSeason;
import com.dorsanex.tvguide.model.tv_details.Season;

import java.util.ArrayList;

public class SeasonAdapterRecyclerview extends RecyclerView.Adapter<SeasonAdapterRecyclerview.SeasonViewHolder> {
    private ArrayList<Season> arrayList = new ArrayList<>();
    private Context context;
    private OnclickSeason onclickSeason;
    /**
     * posSelected defaults to 0, so the first row is highlighted before any call to
     * setPosSelected.
     */
    private int posSelected;
    private SeasonViewHolder seasonViewHolder;

    public SeasonAdapterRecyclerview(ArrayList<Season> arrayList, Context context, OnclickSeason onclickSeason) {
        this.arrayList = arrayList;
        this.context = context;
        this.onclickSeason = onclickSeason;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read here without
        // a check.
        return this.arrayList.size();
    }

    @Override
    public void onBindViewHolder(final SeasonViewHolder seasonViewHolder, final int position) {
        Season season = this.arrayList.get(position);
        // For example, season number 3 shows as "Seasons 3".
        seasonViewHolder.tvNameSeason.setText("Seasons " + season.getSeason_number());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the look of the row it showed before.
        if (posSelected == position) {
            seasonViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_primary));
            seasonViewHolder.tvNameSeason.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            seasonViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_primary_alpha_25));
            seasonViewHolder.tvNameSeason.setTextColor(context.getResources().getColor(R.color.white_80));
        }


        // Each bind replaces the previous listener with one that captures this bind's position,
        // and onCLickSeason receives that index.
        seasonViewHolder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickSeason.onCLickSeason(position);

            }
        });
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item_recyclerview, parent, false);
        seasonViewHolder = new SeasonViewHolder(inflate);
        return seasonViewHolder;
    }

    public void setPosSelected(int pos) {
        posSelected = pos;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSeason)
        ImageView imgFocus;
        @BindView(R.id.tvNameSeason)
        AnyTextView tvNameSeason;

        public SeasonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
