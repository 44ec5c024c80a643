/*
 * Rejects text insertions into an Android text field when they carry UTF-16 surrogate characters,
 * as emoji do; returning an empty string drops the whole insertion, while null keeps it unchanged.
 */
package com.welreria.vehicle.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Title: DisableEmojiInputFilter
 * <p>Description: 禁止表情符号输入
 */
public final class DisableEmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 表情符号由代理对组成，遇到代理字符则拒绝本次输入
        for (int i = start; i < end - 1; i++) {

            int type = Character.getType(source.charAt(i));

            if (type == Character.SURROGATE) {
                return "";
            }
        }

        return null;
    }
}
