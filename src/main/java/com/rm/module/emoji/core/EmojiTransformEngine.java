/*
 * Finds emoji tokens in text with the shared pattern from EmojiDataHelper and covers each match
 * that the EmojiClient data set contains with an EmojiSpan of the given size. One form edits a
 * Spannable in place, and another returns a new spanned copy of a CharSequence. delete sends a
 * backspace key to an EditText.
 */
package com.rm.module.emoji.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.widget.EmojiSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTransformEngine {

    private static Pattern getPattern() {
        return EmojiDataHelper.getPattern();
    }

    /**
     * Same as transformEmoji(Spannable, int); the other arguments are ignored.
     *
     * @param context     no use
     * @param spannable   Spannable
     * @param alignment   no use
     * @param size        iconUtf size
     * @param lineSpacing no use
     * @return result
     */
    public static boolean transformEmoji(Context context, Spannable spannable, int size, int alignment, int lineSpacing) {
        return transformEmoji(spannable, size);
    }

    /**
     * transform emoji in Spannable.
     *
     * @param spannable Spannable
     * @param size      iconUtf size
     */
    public static boolean transformEmoji(Spannable spannable, int size) {
        int length = spannable.length();
        // Maps each existing EmojiSpan's start to its end, so running again over the same text
        // does not stack a second span on an identical range.
        HashMap<Integer, Integer> spansEndMap = new HashMap<>();
        EmojiSpan spans[] = spannable.getSpans(0, length, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spansEndMap.put(spannable.getSpanStart(spans[i]), spannable.getSpanEnd(spans[i]));
        }

        boolean isEdited = false;
        Matcher matcher = getPattern().matcher(spannable);
        while (matcher.find()) {
            Integer endPos = spansEndMap.get(matcher.start());
            // Skipped only when the range matches exactly: with a span at 4–9, a match at 4–9 is
            // skipped but a match at 4–7 gets a new span.
            if (endPos != null && endPos == matcher.end()) {
                continue;
            }

            String b = matcher.group();
            // Pattern matches missing from the loaded data set stay plain text.
            if (!EmojiClient.getInstance().contains(b)) {
                continue;
            }

            spannable.setSpan(new EmojiSpan(b, size), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            isEdited = true;
        }
        // True only if at least one new span was added.
        return isEdited;
    }


    /**
     * Copies the text into a new SpannableString and does not check for existing spans; null or
     * empty text is returned unchanged.
     */
    public static CharSequence transformEmoji(CharSequence text, int size) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Spannable spannable = new SpannableString(text);

        Matcher matcher = getPattern().matcher(text);
        while (matcher.find()) {
            String b = matcher.group();
            if (!EmojiClient.getInstance().contains(b)) {
                continue;
            }
            spannable.setSpan(new EmojiSpan(b, size), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void delete(EditText edit) {
        // Sends a single ACTION_DOWN for KEYCODE_DEL flagged as coming from the soft keyboard, so
        // the EditText treats it as a backspace keypress.
        edit.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }
}
