/*
 * Carries one reply's ten string fields, the from_ group and the reply_ group, across Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor share one field
 * order ending with from_age, and CREATOR links the framework to that constructor. Accessors store
 * and return values with no checks, so nulls pass through.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyBean implements Parcelable {
    private String from_user_id;
    private String from_avatar;
    private String from_code;
    private String from_real_name;
    private String from_job;
    private String from_birth_date;
    private String reply_cmt_id;
    private String reply_content;
    private String reply_ctime;
    /**
     * from_age is a String kept apart from from_birth_date; nothing here derives one from the
     * other, so the two can disagree.
     */
    private String from_age;

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public String getFrom_code() {
        return from_code;
    }

    public void setFrom_code(String from_code) {
        this.from_code = from_code;
    }

    public String getFrom_real_name() {
        return from_real_name;
    }

    public void setFrom_real_name(String from_real_name) {
        this.from_real_name = from_real_name;
    }

    public String getFrom_job() {
        return from_job;
    }

    public void setFrom_job(String from_job) {
        this.from_job = from_job;
    }

    public String getFrom_birth_date() {
        return from_birth_date;
    }

    public void setFrom_birth_date(String from_birth_date) {
        this.from_birth_date = from_birth_date;
    }

    public String getReply_cmt_id() {
        return reply_cmt_id;
    }

    public void setReply_cmt_id(String reply_cmt_id) {
        this.reply_cmt_id = reply_cmt_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_ctime() {
        return reply_ctime;
    }

    public void setReply_ctime(String reply_ctime) {
        this.reply_ctime = reply_ctime;
    }

    public String getFrom_age() {
        return from_age;
    }

    public void setFrom_age(String from_age) {
        this.from_age = from_age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored and each writeString accepts null. The order here is the contract the
     * Parcel constructor reads against, so a new field must be added in both places at matching
     * positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from_user_id);
        dest.writeString(this.from_avatar);
        dest.writeString(this.from_code);
        dest.writeString(this.from_real_name);
        dest.writeString(this.from_job);
        dest.writeString(this.from_birth_date);
        dest.writeString(this.reply_cmt_id);
        dest.writeString(this.reply_content);
        dest.writeString(this.reply_ctime);
        dest.writeString(this.from_age);
    }

    public ReplyBean() {
    }

    /**
     * Mirrors writeToParcel with ten reads in the same order. A mismatch silently moves values
     * into the wrong fields rather than failing.
     */
    protected ReplyBean(Parcel in) {
        this.from_user_id = in.readString();
        this.from_avatar = in.readString();
        this.from_code = in.readString();
        this.from_real_name = in.readString();
        this.from_job = in.readString();
        this.from_birth_date = in.readString();
        this.reply_cmt_id = in.readString();
        this.reply_content = in.readString();
        this.reply_ctime = in.readString();
        this.from_age = in.readString();
    }

    /**
     * The framework finds this through the exact public static final name CREATOR.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots start null.
     */
    public static final Parcelable.Creator<ReplyBean> CREATOR = new Parcelable.Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel source) {
            return new ReplyBean(source);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };
}
