/*
 * Holds the VIP page data: its banners, a nested PriceBean of four price strings, and the member's
 * UserInfoBean. Each class has getters only, so the values are set at construction and cannot be
 * changed through these types afterwards.
 */
package com.cyrirex.makefriends.entity;

import java.util.List;

/**
 * The VIP page: its banners, the diamond prices by month and by quarter, and the member's grade.
 */
public class VpPriceBean {
    private List<BannerBean> ads;
    private PriceBean price;
    private UserInfoBean user_info;

    public List<BannerBean> getAds() {
        return ads;
    }

    public PriceBean getPrice() {
        return price;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Holds four prices as strings: an original and a current price for each of the two periods
     * the class comment names. Nothing here computes a discount.
     */
    public static class PriceBean {
        private String diamond_m_original_price;
        private String diamond_m_current_price;
        private String diamond_q_original_price;
        private String diamond_q_current_price;

        public String getDiamond_m_original_price() {
            return diamond_m_original_price;
        }

        public String getDiamond_m_current_price() {
            return diamond_m_current_price;
        }

        public String getDiamond_q_original_price() {
            return diamond_q_original_price;
        }

        public String getDiamond_q_current_price() {
            return diamond_q_current_price;
        }
    }
}
