/*
 * Static helpers that wrap emoji codes in text with RWEmojiSpan. Matches come from the shared
 * pattern of EmojiDataHelper, and a match gets a span only when the client's data contains that
 * code. One variant marks up a Spannable in place and skips ranges that already carry an identical
 * span. The other copies the text into a new SpannableString. Also sends a delete key to an
 * EditText.
 */
package com.rm.module.emoji.rwcore;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.widget.RWEmojiSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji转换引擎
 */
public class RWEmojiTransformEngine {
    private static Pattern getPattern() {
        return EmojiDataHelper.getPattern();
    }

    @SuppressWarnings("unused")
    public static boolean transformEmoji(Context context, Spannable text, int start, int end, int type) {
        return transformEmoji(text, start);
    }

    /**
     * 将纯文本中的emoji图片替换
     *
     * @param text 待替换的文本
     * @param type 类型
     * @return 是否被替换
     */
    public static boolean transformEmoji(Spannable text, int type) {
        // start stays 0, so span offsets equal matcher positions. Returns true only when this call
        // added at least one span; existing spans alone do not count.
        int start = 0;
        int size = text.length();
        Spannable spannable = text;
        Pattern pattern = getPattern();
        boolean hasSign = false;

        // Maps each existing span's start to its end. A match is skipped only when a span starts
        // and ends at the same places. For example, with a span at 3–8, a match at 3–8 is skipped
        // while a match at 3–10 gets a new span. When two spans share a start, the later one
        // overwrites the earlier in the map.
        HashMap<Integer, Integer> existSpanList = new HashMap<>();
        RWEmojiSpan[] existSpans = spannable.getSpans(0, size, RWEmojiSpan.class);
        for (RWEmojiSpan existSpan : existSpans) {
            // 记录已存在的span的起止位置
            existSpanList.put(spannable.getSpanStart(existSpan), spannable.getSpanEnd(existSpan));
        }
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int from = matcher.start() + start;
            int to = matcher.end() + start;
            Integer spanEnd = existSpanList.get(from);
            //If the span already exists and the end is consistent with the current one,
            //then no more processing is done
            if (spanEnd == null || spanEnd != to) {
                String name = matcher.group();
                final boolean contains = RWEmojiClient.getInstance().contains(name);
                if (contains) {
                    hasSign = true;
                    spannable.setSpan(new RWEmojiSpan(name, type), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasSign;
    }

    /**
     * 将纯文本中的Emoji图片替换
     *
     * @param text 待替换的文本
     * @param type 类型
     * @return 转换文本
     */
    public static CharSequence transformEmoji(CharSequence text, int type) {
        // Null or empty input is returned unchanged. Otherwise the input is not modified: the
        // result is always a new SpannableString, even when nothing matched.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int start = 0;
        final CharSequence subSequence = text;
        Spannable spannable = new SpannableString(text);
        Pattern pattern = getPattern();

        Matcher matcher = pattern.matcher(subSequence);
        while (matcher.find()) {
            int matchStart = matcher.start() + start;
            int matchEnd = matcher.end() + start;
            String name = matcher.group();
            final boolean contains = RWEmojiClient.getInstance().contains(name);
            if (contains) {
                spannable.setSpan(new RWEmojiSpan(name, type), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 发送删除按键
     *
     * @param editText 编辑框
     */
    public static void delete(EditText editText) {
        // Dispatches only a key-down DEL event, so the EditText handles it like a backspace press.
        editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
    }
}
