/*
 * Describes one subtitle file so a picker can list it and pass it between screens. The filler sets
 * each field; writeToParcel and the Parcel constructor carry all six fields in one shared order;
 * toString gives the row text. source and country_name have no getters and appear only through
 * that text.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle found for a title: its file name, download link, the site it came from, its
 * language and which of the two chosen languages (index) it answers.
 */
public class Subtitles implements Parcelable {
    private String name;
    private String link_dl;
    private String source;
    private String country_name;
    private int indexSub;
    private String encoding;

    public Subtitles() {
    }

    /**
     * Reads in the same order writeToParcel writes; keep the two in step when a field is added.
     */
    protected Subtitles(Parcel in) {
        name = in.readString();
        link_dl = in.readString();
        source = in.readString();
        country_name = in.readString();
        indexSub = in.readInt();
        encoding = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(link_dl);
        dest.writeString(source);
        dest.writeString(country_name);
        dest.writeInt(indexSub);
        dest.writeString(encoding);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subtitles> CREATOR = new Creator<Subtitles>() {
        @Override
        public Subtitles createFromParcel(Parcel in) {
            return new Subtitles(in);
        }

        @Override
        public Subtitles[] newArray(int size) {
            return new Subtitles[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink_dl() {
        return link_dl;
    }

    public void setLink_dl(String link_dl) {
        this.link_dl = link_dl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setIndexSub(int indexSub) {
        this.indexSub = indexSub;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Builds the row text from three fields: country "English", name "film.srt" and source "site"
     * give "[English] film.srt - site". A field that was never set shows as "null".
     */
    @Override
    public String toString() {
        return "[" + country_name + "] " + name + " - " + source;
    }
}
