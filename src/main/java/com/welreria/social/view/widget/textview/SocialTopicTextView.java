/*
 * A text view that finds and fires ClickableSpans itself from raw touch events, so it needs no
 * movement method. On ACTION_DOWN and ACTION_UP, the touch point is mapped into layout
 * coordinates. It is then turned into a character offset, and the spans covering that one
 * character are looked up. A span under the finger consumes both events, and its click runs on
 * ACTION_UP. The inner TextBuilder collects text and spans in a SpannableStringBuilder. Its
 * content reaches the view only when build() is called.
 */
package com.welreria.social.view.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.welreria.social.view.widget.spans.SocialTagTextDelegate;

/**
 * <pre>
 * ClassName SocialTopicTextView
 * Description 支持可点击Span的文本控件
 * </pre>
 */

public class SocialTopicTextView extends AppCompatTextView {

    public SocialTopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero is a fully transparent color, so no highlight is painted over the text.
        setHighlightColor(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        CharSequence text = getText();

        // Only down and up are examined; moves, cancels and non-spanned text go straight to the
        // normal TextView handling.
        if ((action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) &&
                text instanceof Spanned) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is shifted from view coordinates into layout coordinates, e.g. x=50
            // with 10px of left padding and no scroll gives 40.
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
            // This rejects taps in the empty space past the end of a short line, where
            // getOffsetForHorizontal would still report the line's last character.
            boolean inLine = x >= layout.getLineLeft(line) && x <= layout.getLineRight(line);

            Spanned spanned = (Spanned) text;
            // Only the spans covering the tapped character are returned, none off the line's
            // text. Only the first is clicked when several overlap.
            ClickableSpan[] links = inLine
                    ? spanned.getSpans(off, off + 1, ClickableSpan.class)
                    : new ClickableSpan[0];

            // Consuming ACTION_DOWN keeps the gesture coming to this view, so the click fires
            // once, on the matching ACTION_UP.
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(this);
                }

                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public TextBuilder newTextBuilder() {
        return new TextBuilder();
    }

    public TextBuilder newTextBuilder(CharSequence str) {
        return new TextBuilder(str);
    }

    /**
     * Nothing is shown until build() passes the accumulated SpannableStringBuilder to setText.
     */
    public class TextBuilder {

        SpannableStringBuilder spannableStringBuilder;

        private TextBuilder() {
            spannableStringBuilder = new SpannableStringBuilder();
        }

        private TextBuilder(CharSequence str) {
            spannableStringBuilder = new SpannableStringBuilder(str);
        }

        public TextBuilder append(SocialTagTextDelegate.ISpan span) {
            if (span != null && !TextUtils.isEmpty(span.getContent())) {
                String spanStr = span.getContent();
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append(spanStr);

                spannableStringBuilder.setSpan(span, start, start + spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return this;
        }

        /**
         * Plain text is appended without any span.
         */
        public TextBuilder append(CharSequence text) {
            spannableStringBuilder.append(text);
            return this;
        }

        public TextBuilder set(SocialTagTextDelegate.ISpan span, int start) {
            if (span != null && !TextUtils.isEmpty(span.getContent())) {
                if (start <= spannableStringBuilder.length()) {
                    String spanStr = span.getContent();

                    if(span.getContent().length() + start <= spannableStringBuilder.length()){
                        spannableStringBuilder.setSpan(span, start, start + spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            return this;
        }


        public void build() {
            setText(spannableStringBuilder);
        }

    }


}
