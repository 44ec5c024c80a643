/*
 * Weighs the text that would remain after the edit, adds the incoming text character by character,
 * and trims the incoming text to what still fits under maxLength.
 */
package com.welreria.imsdk.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits an input to a length, counting a Chinese (non-ASCII) character as two.
 */
public class EditLengthInputFilter implements InputFilter {
    private final int maxLength;

    public EditLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    private static int weight(char c) {
        // Below 128 counts one and every other char counts two, including non-Chinese symbols and
        // each half of a surrogate pair.
        return c < 128 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            // The span being replaced is not counted, so overwriting text frees its weight first.
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            // Example: maxLength 10 with 7 kept leaves room 3; input a中b reaches 1, then 3, then
            // 4, so only a中 is inserted.
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        // null tells Android to accept the source unchanged.
        return null;
    }
}
