/*
 * Holds one certification record as nine nullable strings and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fields in the same
 * fixed order, and CREATOR is how the platform rebuilds the object from a parcel.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CerBean implements Parcelable {

    /**
     * Every field is a String, including the status and type fields, so callers compare text
     * values rather than numbers.
     */
    private String real_name;
    private String id_card_num;
    private String p_real_name;
    private String p_id_card_num;
    private String contact_phone;
    private String wechat_num;
    private String certify_type;
    private String cer_img;
    private String cer_status;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public String getP_real_name() {
        return p_real_name;
    }

    public void setP_real_name(String p_real_name) {
        this.p_real_name = p_real_name;
    }

    public String getP_id_card_num() {
        return p_id_card_num;
    }

    public void setP_id_card_num(String p_id_card_num) {
        this.p_id_card_num = p_id_card_num;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getCertify_type() {
        return certify_type;
    }

    public void setCertify_type(String certify_type) {
        this.certify_type = certify_type;
    }

    public String getCer_img() {
        return cer_img;
    }

    public void setCer_img(String cer_img) {
        this.cer_img = cer_img;
    }

    public String getCer_status() {
        return cer_status;
    }

    public void setCer_status(String cer_status) {
        this.cer_status = cer_status;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor reads back one by one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later value into the wrong field. Null strings are allowed and come back as null.
        dest.writeString(this.real_name);
        dest.writeString(this.id_card_num);
        dest.writeString(this.p_real_name);
        dest.writeString(this.p_id_card_num);
        dest.writeString(this.contact_phone);
        dest.writeString(this.wechat_num);
        dest.writeString(this.certify_type);
        dest.writeString(this.cer_img);
        dest.writeString(this.cer_status);
    }

    /**
     * Leaves every field null until the setters run.
     */
    public CerBean() {
    }

    protected CerBean(Parcel in) {
        this.real_name = in.readString();
        this.id_card_num = in.readString();
        this.p_real_name = in.readString();
        this.p_id_card_num = in.readString();
        this.contact_phone = in.readString();
        this.wechat_num = in.readString();
        this.certify_type = in.readString();
        this.cer_img = in.readString();
        this.cer_status = in.readString();
    }

    /**
     * The platform looks up this static CREATOR field by name to unparcel CerBean, so it must keep
     * that name and stay public. newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CerBean> CREATOR = new Parcelable.Creator<CerBean>() {
        @Override
        public CerBean createFromParcel(Parcel source) {
            return new CerBean(source);
        }

        @Override
        public CerBean[] newArray(int size) {
            return new CerBean[size];
        }
    };
}
