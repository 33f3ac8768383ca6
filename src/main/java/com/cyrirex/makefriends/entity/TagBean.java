/*
 * Holds one tag name, and can be passed as a Parcelable so that TagDataBean can write whole lists
 * of tags. The only thing in its parcel is the name string.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One personal tag.
 */
public class TagBean implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * The empty constructor leaves name null until setName is called.
     */
    public TagBean() {
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    protected TagBean(Parcel in) {
        this.name = in.readString();
    }

    /**
     * The CREATOR that TagDataBean passes to createTypedArrayList when it reads a list of tags
     * back.
     */
    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

}
