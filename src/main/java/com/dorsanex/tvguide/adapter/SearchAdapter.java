package com.dorsanex.tvguide.adapter;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.model.Movies;

import java.util.ArrayList;

/**
 * GridView adapter for the search results: the same poster, title and year cards as the movie grids.
 */
public class SearchAdapter extends ListMovieAdapter {

    public SearchAdapter(ArrayList<Movies> movies, Context context, RequestManager requestManager, int type) {
        super(movies, context, requestManager, type);
    }
}
