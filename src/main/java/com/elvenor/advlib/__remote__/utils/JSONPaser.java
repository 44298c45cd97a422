/*
 * Parses JSON into a given class and writes objects to JSON, using one shared Gson instance, which
 * Gson allows to be used from several threads.
 */
package com.elvenor.advlib.__remote__.utils;

import com.google.gson.Gson;

public class JSONPaser {
    private static final Gson gson = new Gson();

    /**
     * Null for an empty string.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJSONString(Object object) {
        return gson.toJson(object);
    }
}
