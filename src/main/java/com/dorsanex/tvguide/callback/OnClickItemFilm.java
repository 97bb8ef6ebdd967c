/*
 * Click callback passing the clicked Movies object and its list position.
 */
package com.dorsanex.tvguide.callback;

import com.dorsanex.tvguide.model.Movies;

public interface OnClickItemFilm {
    void onClickitemFilm(Movies movie, int position);
}
