/*
 * Holds one VIP price option: grade, price id, discount, price, unit and current price, all as
 * strings. It can be passed between Android components as a Parcel. writeToParcel and the
 * protected Parcel constructor handle the six values in the same fixed order, and CREATOR connects
 * the framework to that constructor.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike UserBean, this class supports only the Parcel route, not Java serialization.
 */
public class VipPriceBean implements Parcelable{
    private String grade;
    private String price_id;
    private String discount;
    private String price;
    private String unit;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Price values stay as strings, so any comparison or arithmetic needs parsing by the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    /**
     * Declared after its accessors but handled last in both writeToParcel and the Parcel
     * constructor, which is what fixes its position in the stream.
     */
    private String current_price;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The six writes define the positional format; the Parcel constructor must read the same
     * fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grade);
        dest.writeString(this.price_id);
        dest.writeString(this.discount);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeString(this.current_price);
    }

    public VipPriceBean() {
    }

    /**
     * Reads grade first and current_price last, matching the write order one for one.
     */
    protected VipPriceBean(Parcel in) {
        this.grade = in.readString();
        this.price_id = in.readString();
        this.discount = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.current_price = in.readString();
    }

    /**
     * Required public static factory; the framework calls createFromParcel, which defers to the
     * protected constructor.
     */
    public static final Parcelable.Creator<VipPriceBean> CREATOR = new Parcelable.Creator<VipPriceBean>() {
        @Override
        public VipPriceBean createFromParcel(Parcel source) {
            return new VipPriceBean(source);
        }

        @Override
        public VipPriceBean[] newArray(int size) {
            return new VipPriceBean[size];
        }
    };
}
