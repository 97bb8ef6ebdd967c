package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsanex.tvguide.GenreDetailsPagerActivity;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.Genre;

import java.util.ArrayList;

/**
 * Lists genres by name; a tap opens that genre's titles (GenreDetailsPagerActivity, extras
 * genre_id and genre_name). The list is the caller's own, so its changes show after
 * notifyDataSetChanged. The rows start activities from their own (activity) context; isSearch is
 * the grid form of the list, whose columns the caller sets, so neither argument is kept.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private ArrayList<Genre> genres;

    public CategoryAdapter(Context context, ArrayList<Genre> genres, boolean isSearch) {
        this.genres = genres;
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Genre genre = genres.get(position);
        holder.tvName.setText(genre.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GenreDetailsPagerActivity.class);
                intent.putExtra("genre_id", genre.getId());
                intent.putExtra("genre_name", genre.getName());
                v.getContext().startActivity(intent);
            }
        });
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
