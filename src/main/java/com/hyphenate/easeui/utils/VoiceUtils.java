/*
 * Holds one shared instance that sizes voice message bubbles from pixel dimensions read once, plus
 * a busy flag that callers set and read.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.easeui.R;

public class VoiceUtils {

    private static volatile VoiceUtils instance;
    private final int minWidth;
    private final int maxWidth;
    private boolean isBusy;

    /**
     * Double-checked locking on the volatile field builds one instance; the context is read only
     * on the first call and ignored after that.
     */
    public static VoiceUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceUtils.class) {
                if (instance == null) {
                    instance = new VoiceUtils(context);
                }
            }
        }
        return instance;
    }

    private VoiceUtils(Context context) {
        minWidth = context.getResources().getDimensionPixelSize(R.dimen.ease_chat_item_voice_text_view_min_w);
        // The maximum is thirteen chat text sizes plus the nick margin on each side.
        maxWidth = context.getResources().getDimensionPixelSize(R.dimen.ease_chat_item_text_size) * 13
                + 2 * context.getResources().getDimensionPixelSize(R.dimen.chat_nick_margin_left);
    }

    public int getVoiceWidth(int vociceLength) {
        if (vociceLength <= 1) {
            return minWidth;
        } else if (vociceLength >= 60) {
            return maxWidth;
        } else {
            // Scales linearly over 60 steps. For example, with minWidth 100 and maxWidth 400, a
            // length of 30 gives 300 * 30 / 60 + 100 = 250. Multiplying before dividing keeps
            // integer precision.
            int width = (maxWidth - minWidth) * vociceLength / 60 + minWidth;
            if (width > maxWidth) {
                return maxWidth;
            } else {
                return width;
            }
        }
    }

    public boolean isVoiceBusy() {
        return isBusy;
    }

    public void setVoiceBusy(boolean busy) {
        isBusy = busy;
    }
}
