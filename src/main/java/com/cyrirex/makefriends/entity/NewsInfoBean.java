/*
 * Holds eighteen string fields of a news entry so they can be passed between Android components
 * through a Parcel. writeToParcel writes the fields in declaration order, and the protected Parcel
 * constructor reads them back in that same order, so the two lists together form one layout.
 * CREATOR is how the framework reaches that constructor when it unparcels an instance or builds an
 * array. Getters and setters hand over and replace references with no checks, so any field may be
 * null, including after a round trip.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsInfoBean implements Parcelable {
    /**
     * Every field is a String, even the count fields, so any caller that needs a number must parse
     * it and cope with null or non-numeric text carried through unchanged.
     */
    private String news_id;
    private String news_type;
    private String news_user_id;
    private String news_topic_ids;
    private String news_like_counts;
    private String news_cmt_counts;
    private String news_forward_counts;
    private String news_paths;
    private String news_thumbnail;
    private String news_place;
    private String news_cmt_enable;
    private String news_title;
    private String news_content;
    private String news_top;
    private String news_ctime;
    private String news_status;
    private String news_sys;
    private String news_topic_names;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getNews_user_id() {
        return news_user_id;
    }

    public void setNews_user_id(String news_user_id) {
        this.news_user_id = news_user_id;
    }

    public String getNews_topic_ids() {
        return news_topic_ids;
    }

    public void setNews_topic_ids(String news_topic_ids) {
        this.news_topic_ids = news_topic_ids;
    }

    /**
     * Returns the raw text as stored; nothing here converts it, so "12", "" and null all come back
     * exactly as given.
     */
    public String getNews_like_counts() {
        return news_like_counts;
    }

    public void setNews_like_counts(String news_like_counts) {
        this.news_like_counts = news_like_counts;
    }

    public String getNews_cmt_counts() {
        return news_cmt_counts;
    }

    public void setNews_cmt_counts(String news_cmt_counts) {
        this.news_cmt_counts = news_cmt_counts;
    }

    public String getNews_forward_counts() {
        return news_forward_counts;
    }

    public void setNews_forward_counts(String news_forward_counts) {
        this.news_forward_counts = news_forward_counts;
    }

    public String getNews_paths() {
        return news_paths;
    }

    public void setNews_paths(String news_paths) {
        this.news_paths = news_paths;
    }

    public String getNews_thumbnail() {
        return news_thumbnail;
    }

    public void setNews_thumbnail(String news_thumbnail) {
        this.news_thumbnail = news_thumbnail;
    }

    public String getNews_place() {
        return news_place;
    }

    public void setNews_place(String news_place) {
        this.news_place = news_place;
    }

    public String getNews_cmt_enable() {
        return news_cmt_enable;
    }

    public void setNews_cmt_enable(String news_cmt_enable) {
        this.news_cmt_enable = news_cmt_enable;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getNews_top() {
        return news_top;
    }

    public void setNews_top(String news_top) {
        this.news_top = news_top;
    }

    public String getNews_ctime() {
        return news_ctime;
    }

    public void setNews_ctime(String news_ctime) {
        this.news_ctime = news_ctime;
    }

    public String getNews_status() {
        return news_status;
    }

    public void setNews_status(String news_status) {
        this.news_status = news_status;
    }

    public String getNews_sys() {
        return news_sys;
    }

    public void setNews_sys(String news_sys) {
        this.news_sys = news_sys;
    }

    public String getNews_topic_names() {
        return news_topic_names;
    }

    public void setNews_topic_names(String news_topic_names) {
        this.news_topic_names = news_topic_names;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so the parcel holds no
     * special objects to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. writeString accepts null, so a bean with unset fields still
     * parcels and reads those fields back as null. A new field needs a write here at the same
     * position as its read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.news_id);
        dest.writeString(this.news_type);
        dest.writeString(this.news_user_id);
        dest.writeString(this.news_topic_ids);
        dest.writeString(this.news_like_counts);
        dest.writeString(this.news_cmt_counts);
        dest.writeString(this.news_forward_counts);
        dest.writeString(this.news_paths);
        dest.writeString(this.news_thumbnail);
        dest.writeString(this.news_place);
        dest.writeString(this.news_cmt_enable);
        dest.writeString(this.news_title);
        dest.writeString(this.news_content);
        dest.writeString(this.news_top);
        dest.writeString(this.news_ctime);
        dest.writeString(this.news_status);
        dest.writeString(this.news_sys);
        dest.writeString(this.news_topic_names);
    }

    /**
     * Leaves all eighteen fields null until the setters fill them.
     */
    public NewsInfoBean() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them. If the orders drift, values
     * land in the wrong fields without any error. For example, swapping news_title and
     * news_content here gives each the other's text, and one extra or missing read shifts every
     * later field.
     */
    protected NewsInfoBean(Parcel in) {
        this.news_id = in.readString();
        this.news_type = in.readString();
        this.news_user_id = in.readString();
        this.news_topic_ids = in.readString();
        this.news_like_counts = in.readString();
        this.news_cmt_counts = in.readString();
        this.news_forward_counts = in.readString();
        this.news_paths = in.readString();
        this.news_thumbnail = in.readString();
        this.news_place = in.readString();
        this.news_cmt_enable = in.readString();
        this.news_title = in.readString();
        this.news_content = in.readString();
        this.news_top = in.readString();
        this.news_ctime = in.readString();
        this.news_status = in.readString();
        this.news_sys = in.readString();
        this.news_topic_names = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild beans.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots start null.
     */
    public static final Parcelable.Creator<NewsInfoBean> CREATOR = new Parcelable.Creator<NewsInfoBean>() {
        @Override
        public NewsInfoBean createFromParcel(Parcel source) {
            return new NewsInfoBean(source);
        }

        @Override
        public NewsInfoBean[] newArray(int size) {
            return new NewsInfoBean[size];
        }
    };
}
