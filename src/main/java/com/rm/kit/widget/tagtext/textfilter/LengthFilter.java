/*
 * An input filter that caps the text at a maximum length and drops an insertion that would
 * overflow, rather than cutting it short.
 */
package com.rm.kit.widget.tagtext.textfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {
    private final int mMax;


    public LengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. With max 10, dest 8 and 2
        // chars replaced, keep is 4, so a 5-char paste is dropped.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            //不超过最大长度时，作正常处理
            return null; // keep original
        } else {
            //超过最大长度时，不接受本次输入
            return "";
        }
    }

}
