/*
 * Keeps tag spans in an editable text in step with edits made through an ITagTextView. The owning
 * view forwards each text change to onTextChanged, which does one of three things. It swallows a
 * single typed tag character and hands it back to the view through onStartTagInsert. It trims or
 * drops spans touched by a deletion in deleteSpan. Otherwise it refreshes the span under the
 * cursor in changeTagContent. addSpan and setSpan place new ISpan objects into the view's current
 * text, read through getText, so nothing happens unless that text is Editable or Spannable.
 */
package com.alnetor.kit.widget.tagtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.alnetor.kit.widget.tagtext.spans.LinkClickableStringSpan;
import com.alnetor.kit.widget.tagtext.spans.TextColorSpan;

import java.util.ArrayList;

/**
 * ITagTextView的代理类
 */
public class TagTextDelegate {

    private ITagTextView tagTextView;

    /**
     * Null or empty tag strings are skipped, so a view with no configured tag character ends up
     * with an empty list and never intercepts input.
     */
    public TagTextDelegate(final ITagTextView tagTextView, String... tagChars) {
        this.tagTextView = tagTextView;
        for (String tag : tagChars) {
            if (!TextUtils.isEmpty(tag)) {
                tags.add(tag);
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so this list already exists when the
     * loop above adds to it.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * 插入TEXT回调
     *
     * @param s      文本
     * @param start  起始位置
     * @param before 之前的长度
     * @param count  长度
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (tagTextView == null) {
            return;
        }

        if (s instanceof Editable) {
            // Only a change of exactly one inserted character is matched against the tags, so
            // pasted text containing a tag character passes through. Example: typing "#" at
            // position 5 with tag "#" gives start 5, count 1 and keyChar "#".
            if (count == 1) {
                if (tags != null && tags.size() > 0) {
                    String keyChar = s.subSequence(start, start + count).toString();

                    for (String tag : tags) {
                        // 判断是否需要拦截生成
                        if (keyChar.equals(tag)) {
                            // 拦截插入特殊字符

                            ((Editable) s).delete(start, start + count);
                            // The character is already removed when the view is notified, so index
                            // points at where a tag can be inserted; returning skips span upkeep
                            // for this change.
                            tagTextView.onStartTagInsert(keyChar, start);

                            return;
                        }
                    }

                }

            }

            // A pure removal (characters gone, none added) goes to deleteSpan; every other change,
            // including a replacement, goes to changeTagContent.
            if (before > 0 && count == 0) {
                // 删除
                deleteSpan((Editable) s, start, before);
            } else {
                changeTagContent((Editable) s, start);
            }
        }
    }

    public void addTextColorSpan(String showText, int textColor, int index) {
        addSpan(new TextColorSpan(textColor), showText, index);
    }

    public void addTextClickSpan(String showText, int textColor, int index) {
        addSpan(new LinkClickableStringSpan(textColor), showText, index);
    }

    public void addSpan(ISpan span, String showText, int index) {
        if (tagTextView != null && !TextUtils.isEmpty(showText) && null != span
                && tagTextView.getText() instanceof Editable) {
            Editable editable = (Editable) tagTextView.getText();
            // The span records the text before insertion, so getContent matches what is inserted.
            span.onContentChanged(showText);
            // If index falls inside an existing ISpan rather than at its start, insertion moves to
            // that span's end so the new text does not split it. Example: with a span over 3..8,
            // index 5 becomes 8, while index 3 stays 3.
            final ISpan[] spans = editable.getSpans(index, index + 1, ISpan.class);
            if (spans != null && spans.length > 0) {
                if (index != editable.getSpanStart(spans[0])) {
                    index = editable.getSpanEnd(spans[0]);
                }
            }

            editable.insert(index, showText);

            int endIndex = index + showText.length();
            // The inserted text can end up shorter than showText, for example when an input filter
            // cuts it; the text then stays but gets no span.
            if (endIndex > editable.length()) {
                // 超过显示范围，则不显示
                return;
            }

            if (span.isValidSpan(showText)) {
                editable.setSpan(span, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
    }

    /**
     * 设置指定起始位置的Span
     * 适用场景：1.Span起始位置已经明确，例如固定位置的Tip的等；
     * 2.当用户不知道Span相关类和使用方式，但是想给文本插入Span
     *
     * @param span 新的span
     * @param s    起始位置
     * @param e    结束位置
     */
    public void setSpan(ISpan span, int s, int e) {
        // The span's content is taken from the text already at s..e, so nothing is inserted and s
        // must be less than e.
        if (tagTextView != null && span != null && s < e && tagTextView.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) tagTextView.getText();
            span.onContentChanged(spannable.subSequence(s, e).toString());
            spannable.setSpan(span, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 删除字符相应的Span
     *
     * @param editable 当前的文字内容
     * @param index    游标偏移起始
     * @param count    偏移长度
     */
    private void deleteSpan(Editable editable, int index, int count) {
        if (editable == null || editable.length() <= 0 || tagTextView == null) {
            return;
        }
        // Looks one character to each side of the deletion point, clamped to the text bounds, so
        // spans ending just before the cut or starting just after it are found too.
        int start = index - 1;
        int end = index + 1;

        if (start < 0) {
            start = 0;
        }

        if (end > editable.length()) {
            end = editable.length();
        }
        final ISpan[] spans = editable.getSpans(start, end, ISpan.class);

        if (spans != null && spans.length > 0) {

            for (ISpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                String showText =
                        editable.subSequence(spanStart, spanEnd).toString();

                if (TextUtils.isEmpty(showText) || TextUtils.isEmpty(span.getContent())) {
                    continue;
                }
                // A recorded content length that no longer matches the span's length means the
                // deletion cut into it. Example: content "#topic" over 0..6; backspace at 5 leaves
                // the span at 0..5, and 0+6 != 5. Because index 5 equals spanEnd and count is 1,
                // the remaining 0..5 is deleted, so the whole tag goes in one backspace.
                if (span.getContent().length() + spanStart != spanEnd) {
                    if (index == spanEnd) {
                        // 删除末尾游标偏移的Span

                        if (count == 1) {
                            // 删除末尾游标偏移的一个Span

                            editable.delete(spanStart, spanEnd);
                        } else {
                            // 删除末尾游标偏移的多个Span
                            editable.removeSpan(span);
                        }

                        continue;
                    } else if (index == spanStart) {
                        // A cut at the span's start keeps the text and drops only the span;
                        // neither end case reaches the content refresh below.
                        editable.removeSpan(span);
                        continue;
                    }
                }

                // Reached when the length still matches or the cut fell strictly inside the span:
                // the span takes its current text as content, or is removed if that text is
                // rejected.
                if (span != null) {
                    if (span.isValidSpan(showText)) {
                        span.onContentChanged(showText);
                    } else {
                        editable.removeSpan(span);
                    }
                }
            }

        }
    }

    /**
     * 改变Span内容
     *
     * @param editable 文输对象
     * @param index    当前操作的下标位置
     */
    private void changeTagContent(Editable editable, int index) {
        if (tagTextView == null) {
            return;
        }
        // Only the first ISpan covering the character at index is handled. A non-editable span is
        // removed, so typing into it turns it back into plain text; an editable one adopts its new
        // text as content.
        final ISpan[] spans = editable.getSpans(index, index + 1, ISpan.class);

        if (spans != null && spans.length > 0) {
            if (spans[0].isContentEditable()) {
                String showText =
                        editable.subSequence(editable.getSpanStart(spans[0]), editable.getSpanEnd(spans[0])).toString();
                if (spans[0].isValidSpan(showText)) {
                    spans[0].onContentChanged(showText);
                } else {
                    editable.removeSpan(spans[0]);
                }
            } else {
                editable.removeSpan(spans[0]);
            }
        }
    }

    /**
     * deleteSpan's length check relies on getContent returning the text last passed to
     * onContentChanged.
     */
    public interface ISpan {
        /**
         * 是否有效的Span
         *
         * @param content 返回内容
         * @return 是否是有效的Span
         */
        boolean isValidSpan(String content);

        /**
         * 返回Span对应的内容
         *
         * @return span内容
         */
        String getContent();

        /**
         * 标签内容发生改变的回调
         *
         * @param content 返回需要显示的文字内容
         */
        void onContentChanged(String content);

        /**
         * 标签内容是否可编辑
         * @return 默认为true，Span内容可编辑；如果Span内容不需要结合其他逻辑进行编辑，返回false
         */
        boolean isContentEditable();
    }
}
