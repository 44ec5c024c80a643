/*
 * Finds the index letter used to sort contact names by converting the first character to pinyin
 * and keeping its first letter.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

public class StringUtils {

    /**
     * Returns an uppercase letter from A to Z, or "#" in these cases: an empty name, a leading
     * digit, no pinyin tokens, or a first letter outside A to Z. For example "9lives" gives "#".
     */
    public static String getLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char leter = name.toLowerCase().charAt(0);
        if (Character.isDigit(leter)) {
            return "#";
        }
        // 获取所有的tokens
        ArrayList<HanziToPinyin.Token> tokens;
        tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
            String target = tokens.get(0).target;
            target = target.substring(0, 1).toUpperCase();
            char head = target.charAt(0);
            if (head <= 'Z' && head >= 'A') {
                return target;
            }
        }
        return "#";
    }

}
