/*
 * Shows prefix plus suffix when both fit a width budget. Otherwise it trims the prefix from its
 * end, dropping a whole trailing span at once, until the prefix, the ellipsis string and the
 * suffix fit, then shows them in that order.
 */
package com.alnetor.kit.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsisTextView extends AppCompatTextView {
    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence prefix, String ellipStr, CharSequence suffix) {
        float suffixWidth = 0f;
        float prefixWidth = 0f;
        float ellipWidth = 0f;
        prefixWidth = measureTextWidth(prefix);
        suffixWidth = measureTextWidth(suffix);
        ellipWidth = measureTextWidth(ellipStr);
        // The budget is inner width times line count. For example, a max width of 300 with 10 px
        // padding on each side and 2 lines gives (300-20)*2 = 560 px, compared against single-line
        // text widths.
        float maxWidth = (getMaxWidth() - getPaddingLeft() - getPaddingRight()) * getMaxLines();
        float leftWidth = maxWidth - prefixWidth - ellipWidth;
        // The ellipsis width is not counted in this fit test, only in the trimming loop.
        if(suffixWidth + prefixWidth < maxWidth){
            SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
            ssb.append(suffix);
            this.setText(ssb);
            return;
        }else {
            prefix = new SpannableStringBuilder(prefix);
            // Each pass removes the last character, or the span ending at the end, until the
            // pieces fit or the prefix is empty.
            while (leftWidth < suffixWidth && prefix.length() > 0) {
                int lastIp = prefix.length() - 1;
                // With one character left no span lookup is done, and that character is simply
                // cut.
                if(prefix.length() - 1 > 0) {
                    // 如果是span的话,一起截取
                    Object[] spans = ((Spanned) prefix).getSpans(prefix.length() - 1, prefix.length(), Object.class);
                    if(spans != null && spans.length > 0 && ((Spanned) prefix).getSpanEnd(spans[spans.length -1]) == prefix.length() ){
                        lastIp = ((Spanned) prefix).getSpanStart(spans[spans.length -1]);
                    }
                }
                prefix = prefix.subSequence(0, lastIp);
                prefixWidth = measureTextWidth(prefix);
                leftWidth = maxWidth - prefixWidth - ellipWidth;
            }
            if(prefix != null) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
                ssb.append(ellipStr);
                ssb.append(suffix);
                this.setText(ssb);
                this.setText(ssb);
            }
        }
    }

    private float measureTextWidth(CharSequence prefix) {
        // Only the plain characters are measured, so span styling such as size changes does not
        // affect widths.
        return getPaint().measureText(prefix.toString());
    }
}
