/*
 * Replaces emoticon codes in a Spannable with ImageSpans drawn from drawable resources. A static
 * table maps each quoted code pattern to its drawable; addSmiles walks that table over the text,
 * and getSmiledText wraps any CharSequence into a new Spannable before calling it, so callers
 * without a Spannable can use it too.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoticon codes in chat text (such as "[):]") into images.
 */
public class EaseSmileUtils {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Kept in insertion order, so codes are matched in the order they were added.
     */
    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<>();

    static {
        addPattern("[):]", R.drawable.ease_ee_1);
        addPattern("[:D]", R.drawable.ease_ee_2);
        addPattern("[;)]", R.drawable.ease_ee_3);
    }

    private static void addPattern(String smile, int resource) {
        // Pattern.quote makes the code match literally; its brackets and parentheses would
        // otherwise be read as regex syntax.
        emoticons.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /** Replaces the codes in the text by image spans; returns whether any was replaced. */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An ImageSpan lying wholly inside the match is removed and replaced; one reaching
                // past the match leaves it untouched. For "hi [:D]" the match covers 3 to 7 and
                // gets a new span there unless an image already extends beyond that range.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text becomes an empty Spannable, so the result is never null.
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }
}
