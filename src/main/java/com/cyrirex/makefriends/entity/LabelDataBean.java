/*
 * Wraps a list of TagDataBean items so the whole list can be passed between Android components as
 * a Parcelable.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LabelDataBean implements Parcelable {
    private List<TagDataBean> label_data;

    public List<TagDataBean> getLabel_data() {
        return label_data;
    }

    public void setLabel_data(List<TagDataBean> label_data) {
        this.label_data = label_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the item count followed by each item, or a negative count for a
        // null list. createTypedArrayList turns that back into a null list, or into a new
        // ArrayList built with TagDataBean.CREATOR.
        dest.writeTypedList(this.label_data);
    }

    public LabelDataBean() {
    }

    protected LabelDataBean(Parcel in) {
        this.label_data = in.createTypedArrayList(TagDataBean.CREATOR);
    }

    public static final Parcelable.Creator<LabelDataBean> CREATOR = new Parcelable.Creator<LabelDataBean>() {
        @Override
        public LabelDataBean createFromParcel(Parcel source) {
            return new LabelDataBean(source);
        }

        @Override
        public LabelDataBean[] newArray(int size) {
            return new LabelDataBean[size];
        }
    };
}
