/*
 * Keeps ISpan marks in the view's editable text consistent with what the user types. onTextChanged
 * takes each change and does one of three things: it removes a typed trigger character and reports
 * it to the view, it re-checks nearby spans after a pure deletion (deleteSpan), or it re-checks
 * the span at the edit point otherwise (changeTagContent). addSpan inserts new text into the
 * view's text and marks it, while setSpan marks text that is already there. Each ISpan supplies
 * its stored content and its own rules for editing and validity.
 */
package com.welreria.social.view.widget.spans;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import com.welreria.social.view.widget.edittext.ISocialTagTextView;

import java.util.ArrayList;

/**
 * 多标签的tag处理类 ，根据自身需求，有些逻辑可以简化
 */
public class SocialTagTextDelegate {

    /**
     * 多标签集合
     */
    private ArrayList<String> tags;

    /**
     * Supplies the text through getText and receives onStartTagInsert. While it is null, every
     * method except the constructor returns without acting.
     */
    private ISocialTagTextView tagTextView;

    /**
     * 构造函数
     * @param tagTextView  实现了ISocialTagTextView接口的view 用于获取TextView相关属性，以便于处理
     * @param startTags  开始设置的标签，对应的startTag
     */
    public SocialTagTextDelegate(ISocialTagTextView tagTextView, String... startTags) {
        tags = new ArrayList<>();
        this.tagTextView = tagTextView;
        //设置标签
        for (String startTag : startTags) {
            // Null and empty entries are skipped, and duplicates are kept as given.
            if (!TextUtils.isEmpty(startTag)) {
                tags.add(startTag);
            }
        }
    }

    /**
     * 当文本发生改变的时候进行标签的判断
     *
     * @param text   改变的文本内容
     * @param start  改变的起始位置
     * @param before 删除的文本长度
     * @param count  添加的文本长度
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (tagTextView == null) {
            return;
        }
        if (text instanceof Editable) {
            if (count == 1) {   //只处理单个字符添加的情况
                if (tags != null && tags.size() > 0) {
                    // Only a one-character insertion is compared with the tags, so a tag longer
                    // than one character can never match here.
                    String str = text.subSequence(start, start + 1).toString();
                    for (String tag : tags) {
                        if (str.equals(tag)) {
                            //删除 标签
                            ((Editable) text).delete(start, start + 1);
                            // The typed character is already gone, so start marks where it stood.
                            // Returning here skips the span checks below for this change.
                            tagTextView.onStartTagInsert(str, start);
                            return;
                        }
                    }
                }
            }
            //判断是否有删除span，以及判断span是否要变化
            if (before > 0 && count == 0){
                // A pure deletion goes to deleteSpan. Any other change, including a one-character
                // insert that is not a tag, goes to changeTagContent.
                deleteSpan((Editable) text, start, before);
            }else {
                changeTagContent((Editable) text, start);
            }
        }
    }

    /**
     *  添加文本着色span
     * @param text  即将添加的文本内容，必须要保证匹配，需要额外保证内容的合法性
     * @param color 颜色
     * @param insertTextIndex 添加文本内容的位置
     */
    public void addTextColorSpan(String text, int color,int insertTextIndex) {
        SocialDefaultContentTextColorSpan span = new SocialDefaultContentTextColorSpan(color);
        addSpan(span, text, insertTextIndex);
    }

    /**
     * 添加文本可点击事件
     * @param text  即将添加的文本，需要额外保证内容的合法性
     * @param color span的字体颜色
     * @param insertTextIndex 添加文本内容的位置
     */
    public void addTextClickSpan(String text, int color,int insertTextIndex) {
        SocialDefaultContentTextClickSpan span = new SocialDefaultContentTextClickSpan(color);
        addSpan(span, text, insertTextIndex);
    }

    /**
     * 添加Span
     * @param iSpan  ISpan接口，接口中用于处理规则相关
     * @param text  即将添加的文本，需要额外保证内容的合法性
     * @param insertTextIndex 添加文本内容的位置
     */
    public void addSpan(ISpan iSpan, String text, int insertTextIndex) {
        if (tagTextView == null || TextUtils.isEmpty(text) || null == iSpan) {
            return;
        }
        if (tagTextView.getText() instanceof Editable) {
            Editable editable = (Editable) tagTextView.getText();
            // The span's stored content is set from the string before insertion, so it equals the
            // inserted text.
            iSpan.onContentChanged(text);
            int index = insertTextIndex;

            //如果选择的位置是标签内的，需要移动使得光标移动到标签后
            ISpan[] spans = editable.getSpans(index, index + 1, ISpan.class);
            // Only the first span touching index is checked. Example: a span over [2,8) with
            // insertTextIndex 5 moves index to 8, so the text lands after the tag. With
            // insertTextIndex 2 the index stays, and the text goes in front of the tag.
            if (spans != null && spans.length > 0){
                //如果不是首位置，使其位置移动到标签后(首位置即禁止拆分本标签)
                if (index != editable.getSpanStart(spans[0])){
                    index = editable.getSpanEnd(spans[0]);
                }
            }

            editable.insert(index, text);

            //由于可能添加内容差异,新的结束位置需要计算
            int tEnd = index + text.length();
            //越界保护，删除的情况可能出现
            if (tEnd > editable.length()) {
                return;
            }

            //处理规则相关
            if (iSpan.isValidSpan(text)) {
                // If isValidSpan rejects the text, the text stays inserted but unmarked.
                // EXCLUSIVE_EXCLUSIVE keeps later typing at either edge outside the span.
                editable.setSpan(iSpan, index, tEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 设置span(必须要保证指定范围内容合法性)
     * @param iSpan ISpan接口
     * @param start 内容起始位置
     * @param end 内容结束位置
     */
    public void setSpan(ISpan iSpan, int start, int end) {
        if (tagTextView == null || null == iSpan || start >= end) {
            return;
        }
        if (tagTextView.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) tagTextView.getText();
            // No text is inserted here. The content handed to the span is read from the characters
            // already in [start, end).
            iSpan.onContentChanged(spannable.subSequence(start, end).toString());
            spannable.setSpan(iSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 处理Span事件，删除整个Span
     *
     * @param editable 可编辑的内容
     * @param start    删除或者输入的起始位置
     * @param before   删除的字符长度，带输入的情况 before = 0
     */
    private void deleteSpan(Editable editable, int start, int before) {
        if (editable == null || editable.length() <= 0 || tagTextView == null) {
            return;
        }

        // Looks one character either side of the edit point, clamped to the text bounds, so spans
        // touching the deletion are found.
        int prePosition = start - 1;
        int aftPosition = start + 1;

        if (prePosition < 0) prePosition = 0;
        if (aftPosition > editable.length()) aftPosition = editable.length();

        ISpan[] spans = editable.getSpans(prePosition, aftPosition, ISpan.class);
        if (spans != null && spans.length > 0) {
            for (ISpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);

                String content = editable.subSequence(spanStart, spanEnd).toString();

                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(span.getContent())){
                    continue;
                }

                // A length mismatch means the span has been cut. Example: stored content of length
                // 4 over [0,4), then one backspace at index 3. The span now covers [0,3), start 3
                // equals spanEnd, and 0+4 != 3, so the remaining three characters are deleted and
                // the tag vanishes whole.
                if ((spanStart + span.getContent().length() != spanEnd) && start == spanEnd) { //是Span结尾，且(内容长度和Span区间不一致) (删除的情况处理)
                    if (before == 1) { //退格删除内容
                        editable.delete(spanStart, spanEnd);
                    } else { //选中删除内容
                        // A multi-character deletion keeps the remaining characters but drops the
                        // mark.
                        editable.removeSpan(span);
                    }
                } else if ((spanStart + span.getContent().length() != spanEnd) && start == spanStart) { //Span头部 (内容长度和Span区间不一致) (输入内容)
                    editable.removeSpan(span); //Span首部任意插入都禁止编辑使其拆分整个Span
                } else {
                    //处理规则相关
                    if (span != null) {
                        // An intact span is re-validated against its current text. Valid text
                        // updates the stored content, and invalid text unmarks it.
                        if (span.isValidSpan(content)) {
                            span.onContentChanged(content);
                        } else {
                            editable.removeSpan(span);
                        }
                    }
                }
            }
        }
    }

    /**
     * 改变Span
     *
     * @param editable 可编辑的内容
     * @param start    start 操作起始位置
     */
    private void changeTagContent(Editable editable, int start) {
        if (tagTextView == null) {
            return;
        }
        // Only the first span covering start..start+1 is examined. Any other overlapping spans are
        // not rechecked.
        ISpan[] spans = editable.getSpans(start, start + 1, ISpan.class);
        if (spans != null && spans.length > 0) {
            if (spans[0].isContentEditable()) {
                String content = editable.subSequence(editable.getSpanStart(spans[0]), editable.getSpanEnd(spans[0])).toString();
                if (spans[0].isValidSpan(content)) {
                    spans[0].onContentChanged(content);
                } else {
                    editable.removeSpan(spans[0]);
                }
            } else {
                editable.removeSpan(spans[0]);
            }
        }
    }

    /**
     * 自定义Span实现该接口，按需求实现处理
     */
    public interface ISpan {

        /**
         * @return Span的内容
         */
        String getContent();

        /**
         * 内容被改变
         *
         * @param content Span的内容
         */
        void onContentChanged(String content);

        /**
         * 内容是否可编辑（不可编辑的Span在内容变化时会被移除）
         *
         * @return 是否可编辑
         */
        boolean isContentEditable();

        /**
         * 该内容是否有效
         *
         * @param content 内容
         * @return 是否合格
         */
        boolean isValidSpan(String content);
    }

}
