/*
 * Holds twelve string values (eight *_price fields plus avatar, grade, real_name and end_date)
 * behind plain getters and setters, and is Parcelable so Android can pass the bean between
 * components. writeToParcel writes the fields in one fixed sequence, and the Parcel constructor
 * reads them back in that same sequence. CREATOR is the static entry point through which the
 * framework rebuilds single instances and arrays.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipPriceResultBean implements Parcelable {

    /**
     * The price fields are kept as strings exactly as set; nothing in this class parses or
     * validates them as numbers, and any of them may be null.
     */
    private String g_m_origin_price;
    private String g_m_current_price;
    private String g_q_origin_price;
    private String g_q_current_price;
    private String d_m_origin_price;
    private String d_m_current_price;
    private String d_q_origin_price;
    private String d_q_current_price;
    private String avatar;
    private String grade;
    private String real_name;
    private String end_date;

    public String getG_m_origin_price() {
        return g_m_origin_price;
    }

    public void setG_m_origin_price(String g_m_origin_price) {
        this.g_m_origin_price = g_m_origin_price;
    }

    public String getG_m_current_price() {
        return g_m_current_price;
    }

    public void setG_m_current_price(String g_m_current_price) {
        this.g_m_current_price = g_m_current_price;
    }

    public String getG_q_origin_price() {
        return g_q_origin_price;
    }

    public void setG_q_origin_price(String g_q_origin_price) {
        this.g_q_origin_price = g_q_origin_price;
    }

    public String getG_q_current_price() {
        return g_q_current_price;
    }

    public void setG_q_current_price(String g_q_current_price) {
        this.g_q_current_price = g_q_current_price;
    }

    public String getD_m_origin_price() {
        return d_m_origin_price;
    }

    public void setD_m_origin_price(String d_m_origin_price) {
        this.d_m_origin_price = d_m_origin_price;
    }

    public String getD_m_current_price() {
        return d_m_current_price;
    }

    public void setD_m_current_price(String d_m_current_price) {
        this.d_m_current_price = d_m_current_price;
    }

    public String getD_q_origin_price() {
        return d_q_origin_price;
    }

    public void setD_q_origin_price(String d_q_origin_price) {
        this.d_q_origin_price = d_q_origin_price;
    }

    public String getD_q_current_price() {
        return d_q_current_price;
    }

    public void setD_q_current_price(String d_q_current_price) {
        this.d_q_current_price = d_q_current_price;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString here matches by position a readString in the Parcel constructor, so a field
     * added, removed or moved on one side only shifts every later value into the wrong field. For
     * example, writing grade before avatar while still reading avatar first would make the rebuilt
     * bean's getAvatar return the grade. Null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.g_m_origin_price);
        dest.writeString(this.g_m_current_price);
        dest.writeString(this.g_q_origin_price);
        dest.writeString(this.g_q_current_price);
        dest.writeString(this.d_m_origin_price);
        dest.writeString(this.d_m_current_price);
        dest.writeString(this.d_q_origin_price);
        dest.writeString(this.d_q_current_price);
        dest.writeString(this.avatar);
        dest.writeString(this.grade);
        dest.writeString(this.real_name);
        dest.writeString(this.end_date);
    }

    /**
     * Leaves every field null; callers fill the bean through the setters.
     */
    public VipPriceResultBean() {
    }

    /**
     * Reads the twelve strings back in exactly the order writeToParcel wrote them; CREATOR calls
     * it to rebuild a bean from a Parcel.
     */
    protected VipPriceResultBean(Parcel in) {
        this.g_m_origin_price = in.readString();
        this.g_m_current_price = in.readString();
        this.g_q_origin_price = in.readString();
        this.g_q_current_price = in.readString();
        this.d_m_origin_price = in.readString();
        this.d_m_current_price = in.readString();
        this.d_q_origin_price = in.readString();
        this.d_q_current_price = in.readString();
        this.avatar = in.readString();
        this.grade = in.readString();
        this.real_name = in.readString();
        this.end_date = in.readString();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<VipPriceResultBean> CREATOR = new Parcelable.Creator<VipPriceResultBean>() {
        @Override
        public VipPriceResultBean createFromParcel(Parcel source) {
            return new VipPriceResultBean(source);
        }

        @Override
        public VipPriceResultBean[] newArray(int size) {
            return new VipPriceResultBean[size];
        }
    };
}
