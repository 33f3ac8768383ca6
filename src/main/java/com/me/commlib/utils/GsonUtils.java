/*
 * Converts objects to JSON, and JSON to objects of a given class, with one shared Gson instance.
 */
package com.me.commlib.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String bean2Json(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T json2Bean(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
