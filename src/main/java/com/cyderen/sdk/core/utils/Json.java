package com.cyderen.sdk.core.utils;

import com.cyderen.sdk.core.BMFramework;

import java.util.List;

/**
 * JSON mapping of the SDK, through the converter the framework holds.
 */
public final class Json {

    private Json() {
    }

    public static String to(Object object) {
        return BMFramework.getJsonConverter().toJson(object);
    }

    public static <T> T from(String json, Class<T> clazz) {
        return BMFramework.getJsonConverter().fromJson(json, clazz);
    }

    /**
     * Null for an empty text.
     */
    public static <T> List<T> fromList(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return BMFramework.getJsonConverter().fromJsonList(json, clazz);
    }
}
