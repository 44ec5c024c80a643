/*
 * Defines the social tab codes and checks whether a given code is one of the six supported ones,
 * using a set filled once in a static block.
 */
package com.welreria.social.constants;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import java.util.Set;

public class TabCode {

    // 社交分类
    public static final String TAB_CODE_RECOMMEND = "recommend";
    public static final String TAB_CODE_MOMENT = "moment";
    public static final String TAB_CODE_ACTIVITY = "avtivity";
    public static final String TAB_CODE_163 = "163";
    public static final String TAB_CODE_INFORMATION = "information";
    public static final String TAB_CODE_SPECIAL_TOPIC = "special_topic";

    /**
     * Filled only by the static initializer below and never changed afterwards.
     */
    private static final Set<String> S_SUPPORT_TAB_CODES = new ArraySet<>();
    static {
        S_SUPPORT_TAB_CODES.add(TAB_CODE_RECOMMEND);
        S_SUPPORT_TAB_CODES.add(TAB_CODE_MOMENT);
        S_SUPPORT_TAB_CODES.add(TAB_CODE_ACTIVITY);
        S_SUPPORT_TAB_CODES.add(TAB_CODE_163);
        S_SUPPORT_TAB_CODES.add(TAB_CODE_INFORMATION);
        S_SUPPORT_TAB_CODES.add(TAB_CODE_SPECIAL_TOPIC);
    }

    public static boolean isSupportTabCode(String code) {
        // Null and empty codes are rejected before the lookup, so both isSupportTabCode(null) and
        // isSupportTabCode("") return false.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // The match is exact and case-sensitive: "recommend" passes, but "Recommend" or "
        // recommend" does not.
        return S_SUPPORT_TAB_CODES.contains(code);
    }
}
