/*
 * Gson fills this from a movie or TV details response, and afterwards it is only read, through
 * getters. Fields missing from the response keep their defaults, so for a movie number_of_seasons
 * is 0 and seasons is null. Callers must check for null before looping over the seasons or genres.
 */
package com.dorsanex.tvguide.model.movie_details;

import com.dorsanex.tvguide.TeaMovieApplication;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.Genre;
import com.dorsanex.tvguide.model.tv_details.Season;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * TMDB details of a movie or a TV show: a movie has "release_date", a show "first_air_date" and
 * its seasons.
 */
public class MovieDetails {
    private String backdrop_path;
    private String poster_path;
    private String overview;
    private ArrayList<Genre> genres;
    private int number_of_seasons;
    private ArrayList<Season> seasons;
    private double vote_average;
    @SerializedName(value = "release_date", alternate = {"first_air_date"})
    private String year;

    public String getBackdrop_path() {
        return backdrop_path;
    }

    /** The backdrop's full image address, for the TV form. */
    public String getBackdrop_pathTV() {
        // Builds the full address through Utils with the application instance, so the caller needs
        // no Context, but the application must already exist.
        return Utils.getImageUrl(TeaMovieApplication.getInstance(), backdrop_path);
    }

    public String getPoster_path() {
        return poster_path;
    }

    public String getOverview() {
        return overview;
    }

    public ArrayList<Genre> getGenres() {
        return genres;
    }

    public int getNumber_of_seasons() {
        return number_of_seasons;
    }

    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    public double getVote_average() {
        return vote_average;
    }

    public String getYear() {
        return year;
    }

    public String getYearSplit() {
        // Returns just the year part of the stored date, the same way Movies does.
        return Utils.getYearSplit(year);
    }
}
