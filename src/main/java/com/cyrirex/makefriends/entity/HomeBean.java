package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * The home tab: banners and the users shown as cards.
 */
public class HomeBean {
    private List<BannerBean> ads;
    private List<UserBean> users;

    public List<BannerBean> getAds() {
        return ads;
    }

    public void setAds(List<BannerBean> ads) {
        this.ads = ads;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
