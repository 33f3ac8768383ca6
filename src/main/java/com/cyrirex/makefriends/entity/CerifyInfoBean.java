/*
 * Groups seven certification records, each a CerBean, into one Parcelable object. Any of them may
 * be null. Writing and reading walk the seven fields in one shared order, nesting each CerBean's
 * own parcel format inside this one.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CerifyInfoBean implements Parcelable {
    /**
     * All seven fields share the CerBean shape, so which kind of certificate a record holds comes
     * only from the field it sits in.
     */
    private CerBean certify_info;
    private CerBean friend_cer;
    private CerBean degree_cer;
    private CerBean car_cer;
    private CerBean house_cer;
    private CerBean job_cer;
    private CerBean income_cer;

    public CerBean getCertify_info() {
        return certify_info;
    }

    public void setCertify_info(CerBean certify_info) {
        this.certify_info = certify_info;
    }

    public CerBean getFriend_cer() {
        return friend_cer;
    }

    public void setFriend_cer(CerBean friend_cer) {
        this.friend_cer = friend_cer;
    }

    public CerBean getDegree_cer() {
        return degree_cer;
    }

    public void setDegree_cer(CerBean degree_cer) {
        this.degree_cer = degree_cer;
    }

    public CerBean getCar_cer() {
        return car_cer;
    }

    public void setCar_cer(CerBean car_cer) {
        this.car_cer = car_cer;
    }

    public CerBean getHouse_cer() {
        return house_cer;
    }

    public void setHouse_cer(CerBean house_cer) {
        this.house_cer = house_cer;
    }

    public CerBean getJob_cer() {
        return job_cer;
    }

    public void setJob_cer(CerBean job_cer) {
        this.job_cer = job_cer;
    }

    public CerBean getIncome_cer() {
        return income_cer;
    }

    public void setIncome_cer(CerBean income_cer) {
        this.income_cer = income_cer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each nested object together with its class name, or a null marker
        // if the field is null. The constructor must read in exactly this order, so a new
        // certificate field has to be added at the same position in both places.
        dest.writeParcelable(this.certify_info, flags);
        dest.writeParcelable(this.friend_cer, flags);
        dest.writeParcelable(this.degree_cer, flags);
        dest.writeParcelable(this.car_cer, flags);
        dest.writeParcelable(this.house_cer, flags);
        dest.writeParcelable(this.job_cer, flags);
        dest.writeParcelable(this.income_cer, flags);
    }

    public CerifyInfoBean() {
    }

    protected CerifyInfoBean(Parcel in) {
        // Each read passes CerBean's class loader so the stored class name can be resolved. A
        // field written as null comes back as null.
        this.certify_info = in.readParcelable(CerBean.class.getClassLoader());
        this.friend_cer = in.readParcelable(CerBean.class.getClassLoader());
        this.degree_cer = in.readParcelable(CerBean.class.getClassLoader());
        this.car_cer = in.readParcelable(CerBean.class.getClassLoader());
        this.house_cer = in.readParcelable(CerBean.class.getClassLoader());
        this.job_cer = in.readParcelable(CerBean.class.getClassLoader());
        this.income_cer = in.readParcelable(CerBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable; the platform calls createFromParcel to rebuild the whole group,
     * including its nested records.
     */
    public static final Parcelable.Creator<CerifyInfoBean> CREATOR = new Parcelable.Creator<CerifyInfoBean>() {
        @Override
        public CerifyInfoBean createFromParcel(Parcel source) {
            return new CerifyInfoBean(source);
        }

        @Override
        public CerifyInfoBean[] newArray(int size) {
            return new CerifyInfoBean[size];
        }
    };
}
