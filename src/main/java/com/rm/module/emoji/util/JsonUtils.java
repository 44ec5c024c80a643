package com.rm.module.emoji.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rm.module.emoji.entity.EmojiResponse;

/**
 * Parses the emoji config json. Returns null for empty or malformed input.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static EmojiResponse parseJsonData(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, EmojiResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The RW config has the same shape as the chat one.
     */
    public static EmojiResponse parseRWJsonData(String json) {
        return parseJsonData(json);
    }
}
