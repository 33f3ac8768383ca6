/*
 * Holds one notice as thirteen string fields and carries it between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must go through the fields in the same order, because a
 * Parcel stores values without their names. Whether the notice is a system message or an intention
 * from another user is decided by the fields that are filled in; this class does not check which.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice: a system message, or an intention from another user with its status. Passed to the detail screen as a Parcelable.
 */
public class MessageBean implements Parcelable {
    /**
     * Identifies the notice. The notice_mate_* fields belong to an intention.
     */
    private String notice_id;
    private String title;
    private String content;
    private String send_time;
    private String create_time;
    /**
     * Kept as a string, so the read flag has to be checked by comparing strings.
     */
    private String is_read;
    private String notice_mate_id;
    /**
     * The intention's status, also a string and not checked here.
     */
    private String notice_mate_status;
    /**
     * The other user in an intention. real_name, avatar, age and job below describe that user.
     */
    private String other_user_id;
    private String real_name;
    private String avatar;
    private String age;
    private String job;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getNotice_mate_id() {
        return notice_mate_id;
    }

    public void setNotice_mate_id(String notice_mate_id) {
        this.notice_mate_id = notice_mate_id;
    }

    public String getNotice_mate_status() {
        return notice_mate_status;
    }

    public void setNotice_mate_status(String notice_mate_status) {
        this.notice_mate_status = notice_mate_status;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one. If,
     * say, title and content were swapped here only, the detail screen would get each in the
     * other's place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notice_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.send_time);
        dest.writeString(this.create_time);
        dest.writeString(this.is_read);
        dest.writeString(this.notice_mate_id);
        dest.writeString(this.notice_mate_status);
        dest.writeString(this.other_user_id);
        dest.writeString(this.real_name);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.job);
    }

    /**
     * The no-argument constructor builds an empty notice for the setters to fill.
     */
    public MessageBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Adding a field means adding
     * it at the same place in both methods.
     */
    protected MessageBean(Parcel in) {
        this.notice_id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.send_time = in.readString();
        this.create_time = in.readString();
        this.is_read = in.readString();
        this.notice_mate_id = in.readString();
        this.notice_mate_status = in.readString();
        this.other_user_id = in.readString();
        this.real_name = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.job = in.readString();
    }

    /**
     * Android finds this Creator through the static field named CREATOR when it rebuilds a
     * MessageBean from a Parcel.
     */
    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            // Returns an array of nulls of the given size, ready to be filled.
            return new MessageBean[size];
        }
    };

}
