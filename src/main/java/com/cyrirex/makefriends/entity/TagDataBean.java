/*
 * Holds a category name with its tags and carries both through a Parcel. The list is written with
 * writeTypedList and read with createTypedArrayList using TagBean's CREATOR, so each tag goes in
 * and out through TagBean's own parcel methods.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One category of personal tags (its type name) and its tags.
 */
public class TagDataBean implements Parcelable {
    private String type;
    private List<TagBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TagBean> getData() {
        return data;
    }

    public void setData(List<TagBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // Writes the list's size and then each TagBean through its writeToParcel. A null list is
        // written as -1.
        dest.writeTypedList(this.data);
    }

    public TagDataBean() {
    }

    protected TagDataBean(Parcel in) {
        this.type = in.readString();
        // Must use TagBean.CREATOR to match writeTypedList. A count of -1 gives back null, so a
        // null list arrives as null, not as an empty list.
        this.data = in.createTypedArrayList(TagBean.CREATOR);
    }

    public static final Parcelable.Creator<TagDataBean> CREATOR = new Parcelable.Creator<TagDataBean>() {
        @Override
        public TagDataBean createFromParcel(Parcel source) {
            return new TagDataBean(source);
        }

        @Override
        public TagDataBean[] newArray(int size) {
            return new TagDataBean[size];
        }
    };

}
