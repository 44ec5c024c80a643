/*
 * TextView that handles taps on ClickableSpans itself, without a movement method, so the span
 * under the finger is clicked on release. TextBuilder composes spanned text from plain text and
 * ISpan tags, and build() puts it into the view.
 */
package com.rm.kit.widget.tagtext;

import android.content.Context;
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
        // A highlight color of 0 is transparent, so a tapped span shows no selection tint.
        this.setHighlightColor(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean clickableWork = false;
        int action = event.getAction();
        CharSequence text = this.getText();

        // DOWN over a span is consumed so the matching UP arrives, and the click fires only on UP.
        // Other actions go to the parent.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) && text instanceof Spanned) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point into layout coordinates by removing padding and adding the
            // scroll offset.
            x -= this.getTotalPaddingLeft();
            y -= this.getTotalPaddingTop();

            x += this.getScrollX();
            y += this.getScrollY();

            Layout layout = this.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Move back to the character under x when the nearest boundary lies to its right.
            if (off > layout.getLineStart(line) && layout.getPrimaryHorizontal(off) > x) {
                off--;
            }
            // getOffsetForHorizontal clamps to the line end, so a tap in the empty space after
            // short text would otherwise hit the span on the last character.
            boolean inLine = x >= layout.getLineLeft(line) && x <= layout.getLineRight(line);

            // When several spans overlap the character, only the first is clicked.
            ClickableSpan[] clickableSpans = inLine
                    ? ((Spanned) text).getSpans(off, off + 1, ClickableSpan.class)
                    : new ClickableSpan[0];
            if (clickableSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpans[0].onClick(this);
                }
                clickableWork = true;
            }
        }

        return clickableWork ? true : super.onTouchEvent(event);
    }

    public TextBuilder newTextBuilder() {
        return new TextBuilder();
    }

    public TextBuilder newTextBuilder(CharSequence text) {
        return new TextBuilder(text);
    }

    /**
     * Inner class, so build writes into the TopicTextView that created it.
     */
    public class TextBuilder {

        SpannableStringBuilder spannableStringBuilder;

        private TextBuilder() {
            spannableStringBuilder = new SpannableStringBuilder();
        }

        /**
         * 使用原有文本作为基础构建的时候
         */
        private TextBuilder(CharSequence sequence) {
            spannableStringBuilder = new SpannableStringBuilder(sequence);
        }

        /**
         * The span covers exactly the appended content, and the exclusive flags keep text added at
         * either edge outside it. Example: with "Hi " in the builder, tag "#a" gets span 3..5.
         */
        public TextBuilder append(TagTextDelegate.ISpan tag) {
            if (tag == null || TextUtils.isEmpty(tag.getContent())) {
                return this;
            }
            String content = tag.getContent();
            int preLength = spannableStringBuilder.length();
            spannableStringBuilder.append(content);
            spannableStringBuilder.setSpan(tag, preLength, content.length() + preLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public TextBuilder append(CharSequence text) {
            spannableStringBuilder.append(text);
            return this;
        }

        /**
         * 为文本中已经设置好的关键词tag添加span过滤管理
         * @param tag 携带关键词的tag
         * @param start 关键词tag的开始位置
         */
        public TextBuilder set(TagTextDelegate.ISpan tag, int start) {
            // Only the bounds are checked; the caller must ensure the text at start matches the
            // tag content. Example: with length 10, a 4-character tag at start 7 needs end 11, so
            // it is ignored.
            if (tag == null || TextUtils.isEmpty(tag.getContent()) || start > spannableStringBuilder.length()) {
                return this;
            }
            if (tag.getContent().length() + start > spannableStringBuilder.length()) {
                return this;
            }
            String content = tag.getContent();
            spannableStringBuilder.setSpan(tag, start, content.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Replaces the view's text with everything built so far.
         */
        public void build() {
            TopicTextView.this.setText(spannableStringBuilder);
        }
    }
}
