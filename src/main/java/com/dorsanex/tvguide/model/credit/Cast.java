/*
 * Maps one entry of TMDB's credits cast list and carries it to the person screen as a Parcelable.
 * Gson fills the fields by name, except that the JSON "id" lands in person_id and "profile_path"
 * in image. The Parcel constructor and writeToParcel then move the five fields in one shared
 * order.
 */
package com.dorsanex.tvguide.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One cast member of a title (TMDB credits): handed to CastDetailActivity.
 */
public class Cast implements Parcelable {
    private String character;
    private String credit_id;
    private String name;
    /**
     * In a cast entry, TMDB's "id" is the person's id, which is why it is stored as person_id; the
     * credit's own id is in credit_id.
     */
    @SerializedName("id")
    private long person_id;
    /**
     * TMDB's profile_path is a relative image path, so a screen must join it to an image base
     * address before loading it.
     */
    @SerializedName("profile_path")
    private String image;

    public Cast() {
    }

    /**
     * Reads in the order writeToParcel writes, long person_id included, so the two must change
     * together.
     */
    protected Cast(Parcel in) {
        character = in.readString();
        credit_id = in.readString();
        name = in.readString();
        person_id = in.readLong();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(character);
        dest.writeString(credit_id);
        dest.writeString(name);
        dest.writeLong(person_id);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cast> CREATOR = new Creator<Cast>() {
        @Override
        public Cast createFromParcel(Parcel in) {
            return new Cast(in);
        }

        @Override
        public Cast[] newArray(int size) {
            return new Cast[size];
        }
    };

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setCredit_id(String credit_id) {
        this.credit_id = credit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
