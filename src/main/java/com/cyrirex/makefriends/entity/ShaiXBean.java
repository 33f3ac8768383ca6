/*
 * Bundles eighteen String fields plus one int, checkImage, so the set can be passed between
 * Android components as a Parcelable. writeToParcel writes the strings in field declaration order
 * and then the int, and the protected Parcel constructor reads them back in the same sequence.
 * CREATOR connects the framework to that constructor. The accessors are listed in a different
 * order than the fields, so the declarations, not the getters, define the parcel layout. Setters
 * store whatever they receive, including null.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShaiXBean implements Parcelable {

    private String live_area;
    /**
     * Range values such as birth_date_range and heigth_range are single Strings; any bounds inside
     * them are neither split nor validated here.
     */
    private String birth_date_range;
    private String heigth_range;
    private String degree;
    private String salary_range;
    private String house;
    private String car;
    private String birth_area;
    private String marriage;
    private String job_types;
    private String labels;
    private String location_city;
    private String code;
    private String ad_location_city;
    private String certify_type;
    private String family_env;
    private String belief;
    private String constellation;
    /**
     * The only non-String field. As an int it starts at 0 on a new bean rather than null, so an
     * unset value cannot be told apart from an explicit 0.
     */
    private int checkImage;

    public int getCheckImage() {
        return checkImage;
    }

    public void setCheckImage(int checkImage) {
        this.checkImage = checkImage;
    }

    public String getCertify_type() {
        return certify_type;
    }

    public void setCertify_type(String certify_type) {
        this.certify_type = certify_type;
    }

    public String getFamily_env() {
        return family_env;
    }

    public void setFamily_env(String family_env) {
        this.family_env = family_env;
    }

    public String getBelief() {
        return belief;
    }

    public void setBelief(String belief) {
        this.belief = belief;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getAd_location_city() {
        return ad_location_city;
    }

    public void setAd_location_city(String ad_location_city) {
        this.ad_location_city = ad_location_city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getLive_area() {
        return live_area;
    }

    public void setLive_area(String live_area) {
        this.live_area = live_area;
    }

    public String getBirth_date_range() {
        return birth_date_range;
    }

    public void setBirth_date_range(String birth_date_range) {
        this.birth_date_range = birth_date_range;
    }

    public String getHeigth_range() {
        return heigth_range;
    }

    public void setHeigth_range(String heigth_range) {
        this.heigth_range = heigth_range;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getBirth_area() {
        return birth_area;
    }

    public void setBirth_area(String birth_area) {
        this.birth_area = birth_area;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getJob_types() {
        return job_types;
    }

    public void setJob_types(String job_types) {
        this.job_types = job_types;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    /**
     * Leaves every String null and checkImage at 0.
     */
    public ShaiXBean() {
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. The eighteen strings go first and checkImage goes last through writeInt;
     * the reader relies on that exact position, so moving checkImage earlier on one side only
     * would make the constructor read string data as the int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.live_area);
        dest.writeString(this.birth_date_range);
        dest.writeString(this.heigth_range);
        dest.writeString(this.degree);
        dest.writeString(this.salary_range);
        dest.writeString(this.house);
        dest.writeString(this.car);
        dest.writeString(this.birth_area);
        dest.writeString(this.marriage);
        dest.writeString(this.job_types);
        dest.writeString(this.labels);
        dest.writeString(this.location_city);
        dest.writeString(this.code);
        dest.writeString(this.ad_location_city);
        dest.writeString(this.certify_type);
        dest.writeString(this.family_env);
        dest.writeString(this.belief);
        dest.writeString(this.constellation);
        dest.writeInt(this.checkImage);
    }

    /**
     * Reads in lockstep with writeToParcel: eighteen readString calls, then readInt. Reordering
     * one side only shifts fields without any error. For example, swapping the code and
     * ad_location_city reads here would give each the other's value.
     */
    protected ShaiXBean(Parcel in) {
        this.live_area = in.readString();
        this.birth_date_range = in.readString();
        this.heigth_range = in.readString();
        this.degree = in.readString();
        this.salary_range = in.readString();
        this.house = in.readString();
        this.car = in.readString();
        this.birth_area = in.readString();
        this.marriage = in.readString();
        this.job_types = in.readString();
        this.labels = in.readString();
        this.location_city = in.readString();
        this.code = in.readString();
        this.ad_location_city = in.readString();
        this.certify_type = in.readString();
        this.family_env = in.readString();
        this.belief = in.readString();
        this.constellation = in.readString();
        this.checkImage = in.readInt();
    }

    /**
     * Android finds this public static final field by its name CREATOR. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<ShaiXBean> CREATOR = new Parcelable.Creator<ShaiXBean>() {
        @Override
        public ShaiXBean createFromParcel(Parcel source) {
            return new ShaiXBean(source);
        }

        @Override
        public ShaiXBean[] newArray(int size) {
            return new ShaiXBean[size];
        }
    };
}
