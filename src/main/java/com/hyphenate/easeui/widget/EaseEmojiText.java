/*
 * A text view that turns emoji codes in any text it receives into image spans, then cuts the
 * result to one line with an ellipsis at the end.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.Utils;

public class EaseEmojiText extends AppCompatTextView {

    /**
     * Fallback width of 230dp converted to pixels, computed once when the class loads, using the
     * chat client's context.
     */
    private static float sTextWidth = Utils.dp2px(EMClient.getInstance().getContext(), 230);

    public EaseEmojiText(Context context) {
        super(context);
    }

    public EaseEmojiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseEmojiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is passed straight to super with no conversion.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }

        // Before layout, getWidth is 0, so the fallback width applies; padding is not subtracted
        // in either case.
        float visibleWidth = getWidth();
        if (visibleWidth <= 0f) {
            visibleWidth = sTextWidth;
        }

        CharSequence span = EaseSmileUtils.getSmiledText(getContext(), text);
        // Measured with this view's paint. For example, at a width of 600px, text past that point
        // is replaced by an ellipsis.
        CharSequence ellipsized = TextUtils.ellipsize(span, getPaint(), visibleWidth, TextUtils.TruncateAt.END);

        super.setText(ellipsized, type);
    }
}
