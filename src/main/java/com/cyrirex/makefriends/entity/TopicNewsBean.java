/*
 * Combines a news entry's fields with user-named fields (user_id, code, avatar, real_name,
 * birth_date, age), plus is_like and thumbnail width and height. All twenty-two are Strings, moved
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * share one fixed field order, and the framework reaches that constructor through CREATOR when it
 * unparcels a bean. news_type is declared and parcelled last even though its accessors come first,
 * so the field list, not the accessor list, fixes the layout. Accessors do no checking or
 * conversion.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicNewsBean implements Parcelable {
    private String news_id;
    private String news_user_id;
    private String news_topic_ids;
    private String news_title;
    private String news_content;
    private String news_thumbnail;
    private String news_like_counts;
    private String news_status;
    private String news_sys;
    private String news_ctime;
    /**
     * user_id is a separate field from news_user_id; this class does not keep the two in sync.
     */
    private String user_id;
    private String code;
    private String avatar;
    private String real_name;
    private String birth_date;
    private String news_recommend_top;
    /**
     * is_like is a String, not a boolean, so callers must compare its text. It can also be null
     * when unset or when null was parcelled.
     */
    private String is_like;
    private String news_topic_names;
    private String age;
    /**
     * Width and height are Strings, so anything that sizes a view from them must parse them and
     * handle null or non-numeric text.
     */
    private String news_thumbnail_w;
    private String news_thumbnail_h;
    private String news_type;

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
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

    public String getNews_thumbnail() {
        return news_thumbnail;
    }

    public void setNews_thumbnail(String news_thumbnail) {
        this.news_thumbnail = news_thumbnail;
    }

    public String getNews_like_counts() {
        return news_like_counts;
    }

    public void setNews_like_counts(String news_like_counts) {
        this.news_like_counts = news_like_counts;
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

    public String getNews_ctime() {
        return news_ctime;
    }

    public void setNews_ctime(String news_ctime) {
        this.news_ctime = news_ctime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getNews_recommend_top() {
        return news_recommend_top;
    }

    public void setNews_recommend_top(String news_recommend_top) {
        this.news_recommend_top = news_recommend_top;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getNews_topic_names() {
        return news_topic_names;
    }

    public void setNews_topic_names(String news_topic_names) {
        this.news_topic_names = news_topic_names;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNews_thumbnail_w() {
        return news_thumbnail_w;
    }

    public void setNews_thumbnail_w(String news_thumbnail_w) {
        this.news_thumbnail_w = news_thumbnail_w;
    }

    public String getNews_thumbnail_h() {
        return news_thumbnail_h;
    }

    public void setNews_thumbnail_h(String news_thumbnail_h) {
        this.news_thumbnail_h = news_thumbnail_h;
    }

    /**
     * Leaves all twenty-two fields null until the setters fill them.
     */
    public TopicNewsBean() {
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored and writeString accepts null fields. Each write's position must match the
     * read at the same step in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.news_id);
        dest.writeString(this.news_user_id);
        dest.writeString(this.news_topic_ids);
        dest.writeString(this.news_title);
        dest.writeString(this.news_content);
        dest.writeString(this.news_thumbnail);
        dest.writeString(this.news_like_counts);
        dest.writeString(this.news_status);
        dest.writeString(this.news_sys);
        dest.writeString(this.news_ctime);
        dest.writeString(this.user_id);
        dest.writeString(this.code);
        dest.writeString(this.avatar);
        dest.writeString(this.real_name);
        dest.writeString(this.birth_date);
        dest.writeString(this.news_recommend_top);
        dest.writeString(this.is_like);
        dest.writeString(this.news_topic_names);
        dest.writeString(this.age);
        dest.writeString(this.news_thumbnail_w);
        dest.writeString(this.news_thumbnail_h);
        // Written last to match its last read in the Parcel constructor. Appending any new field
        // after it in both methods leaves every earlier position unchanged.
        dest.writeString(this.news_type);
    }

    /**
     * Makes twenty-two reads in the write order. One missing or extra read shifts every later
     * value by one field. For example, dropping the age read would put the thumbnail width into
     * age, the height into news_thumbnail_w, and the news_type text into news_thumbnail_h.
     */
    protected TopicNewsBean(Parcel in) {
        this.news_id = in.readString();
        this.news_user_id = in.readString();
        this.news_topic_ids = in.readString();
        this.news_title = in.readString();
        this.news_content = in.readString();
        this.news_thumbnail = in.readString();
        this.news_like_counts = in.readString();
        this.news_status = in.readString();
        this.news_sys = in.readString();
        this.news_ctime = in.readString();
        this.user_id = in.readString();
        this.code = in.readString();
        this.avatar = in.readString();
        this.real_name = in.readString();
        this.birth_date = in.readString();
        this.news_recommend_top = in.readString();
        this.is_like = in.readString();
        this.news_topic_names = in.readString();
        this.age = in.readString();
        this.news_thumbnail_w = in.readString();
        this.news_thumbnail_h = in.readString();
        this.news_type = in.readString();
    }

    /**
     * The framework finds this by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size with null slots.
     */
    public static final Parcelable.Creator<TopicNewsBean> CREATOR = new Parcelable.Creator<TopicNewsBean>() {
        @Override
        public TopicNewsBean createFromParcel(Parcel source) {
            return new TopicNewsBean(source);
        }

        @Override
        public TopicNewsBean[] newArray(int size) {
            return new TopicNewsBean[size];
        }
    };
}
