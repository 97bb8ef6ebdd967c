package com.dorsanex.tvguide.model.stream;

/**
 * One channel of an M3U playlist: its #EXTINF duration, name and logo, its URL, and the playlist
 * (name and file path) it was opened from.
 */
public class M3UItem {
    private String itemDuration;
    private String itemName;
    private String itemUrl;
    private String itemIcon;
    private String chanel_name;
    private String chanel_path;

    public String getItemDuration() {
        return itemDuration;
    }

    public void setItemDuration(String itemDuration) {
        this.itemDuration = itemDuration;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getChanel_name() {
        return chanel_name;
    }

    public void setChanel_name(String chanel_name) {
        this.chanel_name = chanel_name;
    }

    public String getChanel_path() {
        return chanel_path;
    }

    public void setChanel_path(String chanel_path) {
        this.chanel_path = chanel_path;
    }
}
