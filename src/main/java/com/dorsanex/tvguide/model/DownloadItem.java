/*
 * Describes one download: its name and episode position, a source url and local filePath, state
 * and type codes, and progress kept both as byte counts and as ready-made text. It can be filled
 * through setters after the empty constructor, or rebuilt from a Parcel to move between Android
 * components. The Parcel constructor and writeToParcel handle the same fifteen values in the same
 * order, each read type matching its write type, and must stay in step when a field is added.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadItem implements Parcelable {
    private String name;
    private String filePath;
    /**
     * Both default to 0, so an item that never had them set reads as season 0, episode 0.
     */
    private int currentSeason, currentEpisode;

    private String id, url;
    private String thumb;
    /**
     * state and type are plain int codes. Their meaning is not defined in this class, and any int
     * is accepted.
     */
    private int state;
    private int type;
    private String year;

    /**
     * Byte counts are long because an int would overflow: 3,000,000,000 bytes is more than the int
     * maximum of 2,147,483,647.
     */
    private long currentSize, totalSize;
    /**
     * percent and the two Mb strings are stored apart from the byte counts and never computed from
     * them here. Whoever updates progress must set all of them to keep them consistent.
     */
    private int percent;
    private String currentSizeMb, totalSizeMb;

    /**
     * Leaves every String null and every number 0 until setters run.
     */
    public DownloadItem() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel, both in order and type
     * (readInt for writeInt, readLong for writeLong). One read out of place shifts every value
     * after it.
     */
    protected DownloadItem(Parcel in) {
        name = in.readString();
        filePath = in.readString();
        currentSeason = in.readInt();
        currentEpisode = in.readInt();
        id = in.readString();
        url = in.readString();
        thumb = in.readString();
        state = in.readInt();
        type = in.readInt();
        year = in.readString();
        currentSize = in.readLong();
        totalSize = in.readLong();
        percent = in.readInt();
        currentSizeMb = in.readString();
        totalSizeMb = in.readString();
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every value is written. A null String is recorded by writeString, so
     * readString returns null again on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeInt(currentSeason);
        dest.writeInt(currentEpisode);
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(thumb);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeString(year);
        dest.writeLong(currentSize);
        dest.writeLong(totalSize);
        dest.writeInt(percent);
        dest.writeString(currentSizeMb);
        dest.writeString(totalSizeMb);
    }

    /**
     * Parcelable needs a public static final field named CREATOR to rebuild items. newArray only
     * allocates, leaving each slot null.
     */
    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getCurrentSizeMb() {
        return currentSizeMb;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPercent() {
        return percent;
    }

    public int getState() {
        return state;
    }

    public String getThumb() {
        return thumb;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getTotalSizeMb() {
        return totalSizeMb;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    /**
     * Changes only the byte count. percent and currentSizeMb keep their old values until set
     * separately.
     */
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setCurrentSizeMb(String currentSizeMb) {
        this.currentSizeMb = currentSizeMb;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no range check, so values below 0 or above 100 are stored as given.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalSizeMb(String totalSizeMb) {
        this.totalSizeMb = totalSizeMb;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
