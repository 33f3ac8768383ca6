/*
 * Holds two price values as strings and carries them between Android components as a Parcelable.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DaShangPriceBean implements Parcelable {

    /**
     * beijing : 666.00
     * unbeijing : 556.00
     */

    private String beijing;
    /**
     * The prices stay text such as 556.00, so any arithmetic must parse them first, and a null or
     * malformed value must be handled there.
     */
    private String unbeijing;

    public String getBeijing() {
        return beijing;
    }

    public void setBeijing(String beijing) {
        this.beijing = beijing;
    }

    public String getUnbeijing() {
        return unbeijing;
    }

    public void setUnbeijing(String unbeijing) {
        this.unbeijing = unbeijing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: beijing is written first and unbeijing second, and the Parcel constructor
        // reads them back in that same order.
        dest.writeString(this.beijing);
        dest.writeString(this.unbeijing);
    }

    public DaShangPriceBean() {
    }

    protected DaShangPriceBean(Parcel in) {
        this.beijing = in.readString();
        this.unbeijing = in.readString();
    }

    public static final Parcelable.Creator<DaShangPriceBean> CREATOR = new Parcelable.Creator<DaShangPriceBean>() {
        @Override
        public DaShangPriceBean createFromParcel(Parcel source) {
            return new DaShangPriceBean(source);
        }

        @Override
        public DaShangPriceBean[] newArray(int size) {
            return new DaShangPriceBean[size];
        }
    };
}
