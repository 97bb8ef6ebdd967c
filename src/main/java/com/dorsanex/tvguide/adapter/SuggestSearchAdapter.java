/*
 * Shows search suggestions in a RecyclerView, each row reading the movie title followed by its
 * year in parentheses. A tap on a row's imgFocus view reports the row's index to
 * SearchActivity.OnclickItemSuggess.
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
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

public class SuggestSearchAdapter extends RecyclerView.Adapter<SuggestSearchAdapter.SearchHolder> {
    /**
     * files is final and kept by reference. It must be non-null, because its size is read without
     * a check.
     */
    private final ArrayList<Movies> files;
    private SearchActivity.OnclickItemSuggess onclickItemSuggess;

    public SuggestSearchAdapter(ArrayList<Movies> fileAnimes, SearchActivity.OnclickItemSuggess onclickItemSuggess) {
        this.files = fileAnimes;
        this.onclickItemSuggess = onclickItemSuggess;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, final int position) {
        final Movies result = files.get(position);
        // If getTitle returns "Alien" and getYearSplit returns "1979", the row reads "Alien (1979)
        // ", with a trailing space.
        holder.tvName.setText(result.getTitle()+ " ("+result.getYearSplit()+") ");
        // The listener is set again on each bind and captures the position from that bind.
        holder.vFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickItemSuggess.onClickItemSuggess(position);
            }
        });
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new SearchHolder(itemView);
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView vFocus;
        public SearchHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            vFocus = itemView.findViewById(R.id.imgFocus);
        }
    }
}
