package com.cyderen.sdk.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson of the pay replies, which may carry nulls and HTML in their texts.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    public static Gson buildGson() {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }
}
