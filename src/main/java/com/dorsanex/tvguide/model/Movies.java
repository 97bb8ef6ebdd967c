/*
 * Lists movies and shows from TMDB list JSON and carries them between screens. Gson fills title
 * and year from either key pair. type and youtube are set through setters. The Parcel constructor
 * and writeToParcel move all nine fields in one shared order, so the two must change together.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsanex.tvguide.commons.Utils;
import com.google.gson.annotations.SerializedName;

/**
 * A movie (type 0) or TV show (type 1) as the lists show it. Read from TMDB list results, where a
 * movie has "title" and "release_date" and a show "name" and "first_air_date".
 */
public class Movies implements Parcelable {

    private int id;
    /**
     * Gson reads "title" for a movie and falls back to "name" for a show, so one field serves both
     * kinds of result.
     */
    @SerializedName(value = "title", alternate = {"name"})
    private String title;
    /**
     * Despite its name, this holds the whole date string; getYearSplit cuts out the year when a
     * screen needs only that.
     */
    @SerializedName(value = "release_date", alternate = {"first_air_date"})
    private String year;
    private int type;
    private String poster_path;
    private String backdrop_path;
    private String overview;
    /**
     * Has only a getter, so it is filled from JSON or from a parcel, never through a setter.
     */
    private String media_type;
    private boolean youtube;

    public Movies() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one read out of place shifts
     * every read after it.
     */
    protected Movies(Parcel in) {
        id = in.readInt();
        title = in.readString();
        year = in.readString();
        type = in.readInt();
        poster_path = in.readString();
        backdrop_path = in.readString();
        overview = in.readString();
        media_type = in.readString();
        // The boolean travels as a byte: true is written as 1 and false as 0, and any nonzero byte
        // reads back as true.
        youtube = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(year);
        dest.writeInt(type);
        dest.writeString(poster_path);
        dest.writeString(backdrop_path);
        dest.writeString(overview);
        dest.writeString(media_type);
        dest.writeByte((byte) (youtube ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movies> CREATOR = new Creator<Movies>() {
        @Override
        public Movies createFromParcel(Parcel in) {
            return new Movies(in);
        }

        @Override
        public Movies[] newArray(int size) {
            return new Movies[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /** The year alone, e.g. "2017" for "2017-05-12". */
    public String getYearSplit() {
        return Utils.getYearSplit(year);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public void setBackdrop_path(String backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getMedia_type() {
        return media_type;
    }

    public boolean isYoutube() {
        return youtube;
    }

    public void setYoutube(boolean youtube) {
        this.youtube = youtube;
    }
}
