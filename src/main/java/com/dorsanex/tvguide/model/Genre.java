/*
 * Lets a genre's id and name travel between Android components: writeToParcel writes id then name,
 * and CREATOR rebuilds the object through the Parcel constructor, which reads them back in that
 * same order.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One TMDB genre, as the genre lists and the detail responses carry it: an id and a name.
 */
public class Genre implements Parcelable {
    private int id;
    private String name;

    /**
     * Reads in the order writeToParcel writes, so a new field must be added at the same spot in
     * both.
     */
    protected Genre(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
