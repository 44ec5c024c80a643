/*
 * TextView that dispatches clicks to the ClickableSpans in its text itself, in onTouchEvent.
 * TextBuilder assembles text from plain pieces and ISpan tags and then shows it on this view. The
 * highlight color is set to transparent, so a pressed link shows no selection background.
 */
package com.alnetor.kit.widget.tagtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TopicTextView extends AppCompatTextView {

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        CharSequence text = getText();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (text instanceof Spanned) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are moved into layout space by removing the padding and adding
                // the scroll offset, then mapped to a line and a character offset.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Move back to the character under x when the nearest boundary lies to its right.
                if (off > layout.getLineStart(line) && layout.getPrimaryHorizontal(off) > x) {
                    off--;
                }
                // The offset is always some character on the line, even for a touch past its end,
                // so this range check keeps taps on empty space from hitting a span at the line's
                // edge.
                boolean inLine = x >= layout.getLineLeft(line) && x <= layout.getLineRight(line);

                ClickableSpan[] link = inLine
                        ? ((Spanned) text).getSpans(off, off + 1, ClickableSpan.class)
                        : new ClickableSpan[0];
                // DOWN and UP over a span both return true and skip the superclass handling, but
                // only UP fires onClick, and only on the first span found; other actions go to the
                // superclass.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    }

                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public class TextBuilder {

        SpannableStringBuilder spannableStringBuilder;

        private TextBuilder() {
            spannableStringBuilder = new SpannableStringBuilder();
        }

        private TextBuilder(CharSequence sequence) {
            spannableStringBuilder = new SpannableStringBuilder(sequence);
        }


        /**
         * Appends the span's content and covers exactly those characters with the span; a span
         * with null or empty content adds nothing.
         */
        public TextBuilder append(TagTextDelegate.ISpan span) {
            if (null != span && !TextUtils.isEmpty(span.getContent())) {
                String content = span.getContent();
                final int begin = spannableStringBuilder.length();
                spannableStringBuilder.append(content);
                spannableStringBuilder.setSpan(span, begin, begin + content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public TextBuilder append(CharSequence text) {
            spannableStringBuilder.append(text);
            return this;
        }

        /**
         * Marks text that is already present, without inserting anything. The span covers start
         * plus its content length and is skipped when that range would pass the end. The existing
         * characters are not compared with the content.
         */
        public TextBuilder set(TagTextDelegate.ISpan span, int start) {
            // 可设置指定位置为标签

            if (null != span && !TextUtils.isEmpty(span.getContent()) && start <= spannableStringBuilder.length() &&
                    start + span.getContent().length() <= spannableStringBuilder.length()) {
                String content = span.getContent();
                spannableStringBuilder.setSpan(span, start, start + content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return this;
        }

        public void build() {
            setText(spannableStringBuilder);
        }
    }


    public TextBuilder newTextBuilder() {
        return new TextBuilder();
    }

    public TextBuilder newTextBuilder(CharSequence text) {
        return new TextBuilder(text);
    }

}
