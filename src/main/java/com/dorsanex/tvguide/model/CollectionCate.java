/*
 * Holds four String values (id, list_id, type and name) that can be built directly or passed
 * between Android components inside a Parcel. The Parcel constructor reads in the same order that
 * writeToParcel writes: id, list_id, type, name. Both methods must change together, or every later
 * value lands in the wrong field.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionCate implements Parcelable {
    private String id;
    private String list_id;
    private String name;
    private String type;

    protected CollectionCate(Parcel in) {
        id = in.readString();
        list_id = in.readString();
        type = in.readString();
        name = in.readString();
    }

    /**
     * The argument order is id, list_id, type, name, not the order the fields are declared in.
     * Since all four are Strings, swapping the last two arguments compiles and silently swaps name
     * and type.
     */
    public CollectionCate(String id, String list_id, String type, String name) {
        this.id = id;
        this.list_id = list_id;
        this.type = type;
        this.name = name;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getList_id() {
        return list_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(list_id);
        dest.writeString(type);
        dest.writeString(name);
    }

    /**
     * Parcelable needs a public static final field named CREATOR to rebuild objects. newArray only
     * allocates, so each slot starts as null.
     */
    public static final Creator<CollectionCate> CREATOR = new Creator<CollectionCate>() {
        @Override
        public CollectionCate createFromParcel(Parcel in) {
            return new CollectionCate(in);
        }

        @Override
        public CollectionCate[] newArray(int size) {
            return new CollectionCate[size];
        }
    };
}
