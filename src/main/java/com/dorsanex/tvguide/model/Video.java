package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One playable link of a title: its URL, the file host that serves it, the provider (site) it was
 * found on, and "from", the third party that made it (RD, PREMIUMIZE, or empty). Read by Gson from
 * the scrapers' JSON; handed to the player as a Parcelable list. It is Serializable too, because
 * LinkActivity puts the list in an Intent as a Serializable extra.
 */
public class Video implements Parcelable, Serializable {
    private String url;
    private String host;
    private String provider;
    private String from;
    private String quality;
    private String label;
    private String fileSize;
    private double realSize;
    private String cookie;

    public Video() {
    }

    public Video(String url, String host) {
        this.url = url;
        this.host = host;
    }

    public Video(String url, String host, String provider, String from) {
        this.url = url;
        this.host = host;
        this.provider = provider;
        this.from = from;
    }

    protected Video(Parcel in) {
        url = in.readString();
        host = in.readString();
        provider = in.readString();
        from = in.readString();
        quality = in.readString();
        label = in.readString();
        fileSize = in.readString();
        realSize = in.readDouble();
        cookie = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(host);
        dest.writeString(provider);
        dest.writeString(from);
        dest.writeString(quality);
        dest.writeString(label);
        dest.writeString(fileSize);
        dest.writeDouble(realSize);
        dest.writeString(cookie);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /** The row text of a link list: quality, host and provider, the empty ones left out, then the label. */
    public String infomation() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{quality, host, provider}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? " - " : "").append(part);
            }
        }
        return label == null ? text.toString() : text + label;
    }

    public String getThirdParty() {
        return from;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setRealSize(double realSize) {
        this.realSize = realSize;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
