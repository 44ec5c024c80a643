/*
 * getTextSpan wraps the text in one SpannableString and, for each SpanInfo in list order, finds
 * that SpanInfo's substring and sets size, colour and bold spans on it. Later entries can overlap
 * earlier ones, and a substring that is not found is skipped.
 */
package com.welreria.social.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Styles parts of a text: each SpanInfo names a substring and the size, colour and weight to give
 * its first occurrence.
 */
public class SocialTextStyleUtils {

    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> spans) {
        if (TextUtils.isEmpty(text)) {
            // Returns an empty string for null or empty text, so callers always get a non-null
            // CharSequence.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (spans == null) {
            return spannable;
        }
        for (SpanInfo info : spans) {
            if (info == null || TextUtils.isEmpty(info.text)) {
                continue;
            }
            int start = text.indexOf(info.text);
            if (start < 0) {
                continue;
            }
            // For text "共3条" and span text "3", start is 1 and end is 2, so only that character is
            // styled.
            int end = start + info.text.length();
            // Any value of 0 or below leaves the size alone, not just -1.
            if (info.textSizeDp > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(info.textSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colour is applied on every match; a textColor of 0 is fully transparent in Android's
            // ARGB colour ints.
            spannable.setSpan(new ForegroundColorSpan(info.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (info.bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static class SpanInfo {
        private final String text;
        /**
         * Text size in dp; -1 keeps the size of the surrounding text.
         */
        private final int textSizeDp;
        private final int textColor;
        private final boolean bold;

        public SpanInfo(String text, int textSizeDp, int textColor, boolean bold) {
            this.text = text;
            this.textSizeDp = textSizeDp;
            this.textColor = textColor;
            this.bold = bold;
        }
    }
}
