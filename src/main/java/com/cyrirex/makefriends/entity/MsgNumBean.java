/*
 * Holds three message counts as strings and moves them between Android components as a Parcelable.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgNumBean implements Parcelable {

    /**
     * sys_counts : 1
     * other_mate_counts : 1
     * my_mate_counts : 3
     */

    private String sys_counts;
    /**
     * The counts are kept as String, so a display or sum must parse them, and that parse fails on
     * null or non-numeric text.
     */
    private String other_mate_counts;
    private String my_mate_counts;

    public String getSys_counts() {
        return sys_counts;
    }

    public void setSys_counts(String sys_counts) {
        this.sys_counts = sys_counts;
    }

    public String getOther_mate_counts() {
        return other_mate_counts;
    }

    public void setOther_mate_counts(String other_mate_counts) {
        this.other_mate_counts = other_mate_counts;
    }

    public String getMy_mate_counts() {
        return my_mate_counts;
    }

    public void setMy_mate_counts(String my_mate_counts) {
        this.my_mate_counts = my_mate_counts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is sys_counts, then other_mate_counts, then my_mate_counts, and the
        // Parcel constructor reads them back in the same sequence. Swapping two lines on only one
        // side would silently exchange counts, because all three are strings.
        dest.writeString(this.sys_counts);
        dest.writeString(this.other_mate_counts);
        dest.writeString(this.my_mate_counts);
    }

    public MsgNumBean() {
    }

    protected MsgNumBean(Parcel in) {
        this.sys_counts = in.readString();
        this.other_mate_counts = in.readString();
        this.my_mate_counts = in.readString();
    }

    /**
     * Public static CREATOR lets the platform rebuild MsgNumBean from a parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<MsgNumBean> CREATOR = new Parcelable.Creator<MsgNumBean>() {
        @Override
        public MsgNumBean createFromParcel(Parcel source) {
            return new MsgNumBean(source);
        }

        @Override
        public MsgNumBean[] newArray(int size) {
            return new MsgNumBean[size];
        }
    };
}
