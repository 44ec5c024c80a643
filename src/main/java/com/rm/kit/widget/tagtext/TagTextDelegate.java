/*
 * Keeps tag spans inside editable text in step with user edits. The host view forwards each text
 * change to onTextChanged. A single typed character equal to a tag character is removed again and
 * reported through onStartTagInsert. A pure deletion goes to deleteSpan; any other edit goes to
 * changeTagContent. Both recheck the ISpan at the edit and update or remove it. addSpan inserts
 * new tag text with a span at a cursor, and setSpan marks text that is already present.
 */
package com.rm.kit.widget.tagtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;

import com.alnetor.kit.widget.tagtext.ITagTextView;
import com.rm.kit.widget.tagtext.spans.LinkClickableStringSpan;
import com.rm.kit.widget.tagtext.spans.TextColorSpan;

import java.util.ArrayList;
import java.util.Iterator;

public class TagTextDelegate {

    private ITagTextView tagTextView;
    /**
     * Tag characters are compared with a one-character substring, so only one-character entries
     * can ever match.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * Null and empty tag strings are skipped, so a host without a configured tag character never
     * triggers a tag insertion.
     */
    public TagTextDelegate(ITagTextView tagTextView, String... tags) {
        this.tagTextView = tagTextView;
        for (String tag: tags) {
            if (!TextUtils.isEmpty(tag)) {
                this.tags.add(tag);
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (tagTextView == null) {
            return;
        }
        if (s instanceof Editable) {
            Editable editable = (Editable) s;
            // count == 1 means exactly one character was inserted. Example: with tag "#", typing
            // "#" at index 5 deletes 5..6 and reports ("#", 5), and no span handling follows for
            // that edit.
            if (count == 1 && tags != null && tags.size() > 0) {
                String lastTagChar = s.subSequence(start, start + 1).toString();
                Iterator<String> tagIteratorTag = tags.iterator();
                while (tagIteratorTag.hasNext()) {
                    String tag = tagIteratorTag.next();
                    if (lastTagChar.equals(tag)) {
                        // Deleting inside the change callback makes the view report another
                        // change, this time as a one-character deletion.
                        editable.delete(start, start + 1);
                        tagTextView.onStartTagInsert(lastTagChar, start);
                        return;
                    }
                }
            }
            // before > 0 with count 0 is a pure deletion. Insertions and replacements take the
            // other branch.
            if (before > 0 && count == 0) {
                deleteSpan(editable, start, before);
            } else {
                changeTagContent(editable, start);
            }
        }
    }

    public void addTextColorSpan(String tagContent, int tagColor, int cursorIndex) {
        TextColorSpan textColorSpan = new TextColorSpan(tagColor);
        addSpan(textColorSpan, tagContent, cursorIndex);
    }

    public void addTextClickSpan(String tagContent, int tagColor, int cursorIndex) {
        LinkClickableStringSpan linkClickableStringSpan = new LinkClickableStringSpan(tagColor);
        addSpan(linkClickableStringSpan, tagContent, cursorIndex);
    }

    /**
     * The span is told its content before insertion. If the cursor falls strictly inside an
     * existing span, the insertion point moves to that span's end so the tag is not split.
     * Example: a span over 3..8 and cursor 5 insert at 8. Cursor 3 inserts at 3, before the span.
     */
    public void addSpan(ISpan iSpan, String tagContent, int cursorIndex) {
        if (tagTextView == null || TextUtils.isEmpty(tagContent) || iSpan == null) {
            return;
        }
        Editable editable = null;
        if (tagTextView.getText() instanceof Editable) {
            editable = (Editable) tagTextView.getText();
        }
        if (editable == null) {
            return;
        }
        iSpan.onContentChanged(tagContent);
        ISpan tagSpans[] = editable.getSpans(cursorIndex, cursorIndex + 1, ISpan.class);
        if (tagSpans != null && tagSpans.length > 0) {
            // 在带span中间增加了内容，span需要重新计算开始结束的位置
            if (cursorIndex != editable.getSpanStart(tagSpans[0])) {
                cursorIndex = editable.getSpanEnd(tagSpans[0]);
            }
        }
        editable.insert(cursorIndex, tagContent);
        final int spanStartIndex = cursorIndex;
        final int spanEndIndex = tagContent.length() + spanStartIndex;
        // An input filter on the editable can shorten the inserted text. The span would then run
        // past the text, so none is set.
        if (spanEndIndex > editable.length()) {
            return;
        }
        // The text stays inserted even when the span rejects it; only the span is withheld.
        if (iSpan.isValidSpan(tagContent)) {
            editable.setSpan(iSpan, spanStartIndex, spanEndIndex, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 为已有文本的指定区间设置Span
     */
    public void setSpan(ISpan iSpan, int spanStartIndex, int spanEndIndex) {
        // An empty or reversed range is ignored. The span receives the covered text as its content
        // before it is attached.
        if (tagTextView == null || iSpan == null || spanStartIndex >= spanEndIndex) {
            return;
        }
        Spannable spannable = null;
        if (tagTextView.getText() instanceof Spannable) {
            spannable = (Spannable) tagTextView.getText();
        }
        if (spannable == null) {
            return;
        }
        String key = spannable.subSequence(spanStartIndex, spanEndIndex).toString();
        iSpan.onContentChanged(key);
        spannable.setSpan(iSpan, spanStartIndex, spanEndIndex, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 只删除span中间的内容，否者直接移除整个Span
     */
    private void deleteSpan(Editable editable, int cursorIndex, int before) {
        if (editable == null || editable.length() <= 0 || tagTextView == null) {
            return;
        }
        // Spans are looked up within one character on either side of the cursor, clamped to the
        // text bounds.
        int start = cursorIndex - 1;
        if (start < 0) {
            start = 0;
        }
        int end = cursorIndex + 1;
        if (end > editable.length()) {
            end = editable.length();
        }
        ISpan tagSpans[] = editable.getSpans(start, end, ISpan.class);
        if (tagSpans != null && tagSpans.length > 0) {
            for(ISpan span : tagSpans) {
                int spanStartIndex = editable.getSpanStart(span);
                int spanEndIndex = editable.getSpanEnd(span);
                String key = editable.subSequence(spanStartIndex, spanEndIndex).toString();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(span.getContent())) {
                    continue;
                }
                // A span whose current length differs from its recorded content has just lost
                // characters. Example: "#topic" over 0..6; a backspace at 6 leaves the span at
                // 0..5 with cursor 5 at its end, so with before == 1 the remaining "#topic" text
                // is deleted as a whole.
                if (span.getContent().length() + spanStartIndex != spanEndIndex && cursorIndex == spanEndIndex) {
                    // 删除span末尾字节，span内还有其他字节，则整段删除；否则只移除span
                    if (before == 1) {
                        editable.delete(spanStartIndex, spanEndIndex);
                    } else {
                        editable.removeSpan(span);
                    }
                } else if (span.getContent().length() + spanStartIndex != spanEndIndex && cursorIndex == spanStartIndex) {
                    // 删除span头部字节，span内还有其他字节，则只移除span
                    editable.removeSpan(span);
                } else {
                    // The length is unchanged here, so the span is rechecked against its current
                    // text and either updated or detached.
                    if (span != null) {
                        if (span.isValidSpan(key)) {
                            span.onContentChanged(key);
                        } else {
                            editable.removeSpan(span);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first span covering the edited character is checked. A span that is not
     * content-editable is detached on any edit inside it, and the text stays as typed.
     */
    private void changeTagContent(Editable editable, int start) {
        if (tagTextView == null) {
            return;
        }
        ISpan tagSpans[] = editable.getSpans(start, start + 1, ISpan.class);
        if (tagSpans != null && tagSpans.length > 0) {
            if (tagSpans[0].isContentEditable()) {
                String key = editable.subSequence(editable.getSpanStart(tagSpans[0]), editable.getSpanEnd(tagSpans[0])).toString();
                if (tagSpans[0].isValidSpan(key)) {
                    tagSpans[0].onContentChanged(key);
                } else {
                    editable.removeSpan(tagSpans[0]);
                }
            } else {
                editable.removeSpan(tagSpans[0]);
            }
        }
    }

    /**
     * Contract for tag spans: getContent is the recorded text, isValidSpan decides whether a text
     * may carry the span, onContentChanged receives new text, and isContentEditable says whether
     * edits inside keep the span.
     */
    public interface ISpan {
        String getContent();
        boolean isValidSpan(String key);
        void onContentChanged(String key);
        boolean isContentEditable();
    }
}
