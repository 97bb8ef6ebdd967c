/*
 * Carries one season's air date, name, poster path and number between Android components as a
 * Parcelable, read-only once built.
 */
package com.dorsanex.tvguide.model.tv_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One season of a TV show as TMDB's show details list it.
 */
public class Season implements Parcelable {
    private String air_date;
    private String name;
    private String poster_path;
    private int season_number;

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then the int; changing one
     * order without the other shifts every value.
     */
    protected Season(Parcel in) {
        air_date = in.readString();
        name = in.readString();
        poster_path = in.readString();
        season_number = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(air_date);
        dest.writeString(name);
        dest.writeString(poster_path);
        dest.writeInt(season_number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild Season objects and arrays from a Parcel.
     */
    public static final Creator<Season> CREATOR = new Creator<Season>() {
        @Override
        public Season createFromParcel(Parcel in) {
            return new Season(in);
        }

        @Override
        public Season[] newArray(int size) {
            return new Season[size];
        }
    };

    public String getAir_date() {
        return air_date;
    }

    public String getName() {
        return name;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public int getSeason_number() {
        return season_number;
    }
}
