/*
 * Lists suggestion strings in a RecyclerView, one per row, each with a dark background on
 * imgFocus. A tap on imgFocus passes the row's index to SearchActivity.OnClickSuggestion, so index
 * i refers to strings.get(i).
 */
package com.dorsanex.tvguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.SearchActivity;

import java.util.ArrayList;

public class SuggestTrendingAdapter extends RecyclerView.Adapter<SuggestTrendingAdapter.StringViewHolder>{
    private ArrayList<String> strings;
    private SearchActivity.OnClickSuggestion onClickSuggestion;

    public SuggestTrendingAdapter(ArrayList<String> strings, SearchActivity.OnClickSuggestion onClickSuggestion){
        this.strings = strings;
        this.onClickSuggestion = onClickSuggestion;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new StringViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return strings == null ? 0 : strings.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, final int position) {
        holder.tvNameCategory.setText(strings.get(position));
        // Every row gets the same background, so no selection state is kept.
        holder.imgFocus.setBackgroundColor(holder.itemView.getResources().getColor(R.color.black_30));
        // Each bind sets a fresh listener that holds the position from that bind.
        holder.imgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSuggestion.onClickSuggestion(position);
            }
        });
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNameCategory;
        private ImageView imgFocus;

        public StringViewHolder(View itemView) {
            super(itemView);
            // tvNameCategory is found under the tvSuggestion id, and both lookups expect their ids
            // to be present in item_suggestion.
            tvNameCategory = itemView.findViewById(R.id.tvSuggestion);
            imgFocus = itemView.findViewById(R.id.imgFocus);
        }
    }
}
