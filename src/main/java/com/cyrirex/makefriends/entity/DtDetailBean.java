/*
 * Combines a nested news record, three string flags and a nested author record into one
 * Parcelable.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DtDetailBean implements Parcelable {

    private NewsInfoBean news_info;
    /**
     * The three is_ flags are Strings rather than booleans, so what they mean depends on the text
     * values the caller compares against.
     */
    private String is_like;
    private String is_owner;
    private String is_attention;
    private UserBean author_info;

    public UserBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(UserBean author_info) {
        this.author_info = author_info;
    }

    public NewsInfoBean getNews_info() {
        return news_info;
    }

    public void setNews_info(NewsInfoBean news_info) {
        this.news_info = news_info;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }


    public DtDetailBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is news_info, is_like, is_owner, is_attention, then author_info, which
        // differs from the declaration and getter order. The constructor below follows this write
        // order, and any change must be made in both places.
        dest.writeParcelable(this.news_info, flags);
        dest.writeString(this.is_like);
        dest.writeString(this.is_owner);
        dest.writeString(this.is_attention);
        dest.writeParcelable(this.author_info, flags);
    }

    protected DtDetailBean(Parcel in) {
        // Each nested object is read with its own class loader so its stored class name resolves.
        // A null nested record round-trips as null.
        this.news_info = in.readParcelable(NewsInfoBean.class.getClassLoader());
        this.is_like = in.readString();
        this.is_owner = in.readString();
        this.is_attention = in.readString();
        this.author_info = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DtDetailBean> CREATOR = new Parcelable.Creator<DtDetailBean>() {
        @Override
        public DtDetailBean createFromParcel(Parcel source) {
            return new DtDetailBean(source);
        }

        @Override
        public DtDetailBean[] newArray(int size) {
            return new DtDetailBean[size];
        }
    };
}
