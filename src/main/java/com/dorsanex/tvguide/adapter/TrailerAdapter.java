/*
 * Lists Trailer items as item_trailer rows, each showing the trailer's name. For every row it
 * builds a thumbnail address from the trailer's key and passes it, with the row's context and
 * image view, to loadImage. setTrailers can swap the whole trailer list. Callers must trigger the
 * refresh themselves.
 */
package com.dorsanex.tvguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.model.movie_video.Trailer;
import com.dorsanex.tvguide.widget.ImageViewRatio;

import java.util.ArrayList;

public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.CategoryViewHolder> {
    private ArrayList<Trailer> trailers = new ArrayList<>();
    private int pos;

    public TrailerAdapter(ArrayList<Trailer> trailers) {
        this.trailers = trailers;
    }

    @Override
    public int getItemCount() {
        return trailers.size();
    }
    public void loadImage(String url, Context context, ImageView imageView) {
        TextUtils.isEmpty(url);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {

        Trailer trailer = trailers.get(position);

        holder.tvNameTrailer.setText(trailer.getName());
        // The address is the fixed YouTube image prefix, then the trailer key, then the
        // default.jpg file name, so each key gives its own thumbnail.
        String url = "https://img.youtube.com/vi/" + trailer.getKey() + "/default.jpg";
        loadImage(url,holder.itemView.getContext(),holder.imgThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trailer, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Replaces the list reference only. getItemCount reads the new list at once, but visible rows
     * change only after the caller notifies the adapter.
     */
    public void setTrailers(ArrayList<Trailer> trailers) {
        this.trailers = trailers;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNameTrailer)
        AnyTextView tvNameTrailer;
        @BindView(R.id.thumbnailGrid)
        ImageViewRatio imgThumb;

        /**
         * Fields are bound here, before onBindViewHolder first reads them.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
