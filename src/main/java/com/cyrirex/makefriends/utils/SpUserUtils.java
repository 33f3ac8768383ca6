/*
 * Stores and reads the login token under one preference key, which FriendsUtil.isLogin checks.
 */
package com.cyrirex.makefriends.utils;

import com.me.commlib.utils.SPUtils;

public class SpUserUtils {

    public static void setUserToken(String userToken) {
        SPUtils.getInstance().put("user_token", userToken);
    }


    public static String getUserToken() {
        return SPUtils.getInstance().getString("user_token");
    }
}
