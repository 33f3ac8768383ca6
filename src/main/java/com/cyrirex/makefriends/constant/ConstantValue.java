/*
 * Holds shared storage keys and the default sequence value as compile-time constants.
 */
package com.cyrirex.makefriends.constant;

public class ConstantValue {
    /**
     *用户token的key
     */
    public static final String USER_TOKEN="user_token";
    public static final String CITY_NAME="city_name";
    /** 默认的排列*/
    public static final int DEFAULT_SEQUENCE = 2;
}
