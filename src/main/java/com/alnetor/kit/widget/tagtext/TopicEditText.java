/*
 * EditText that reads a tag character and an optional maximum length from its XML attributes and
 * hands every text change to a TagTextDelegate built over itself. When the delegate swallows a
 * typed tag character, the view passes it to the OnTagInsertCallback given to
 * setTagInsertCallback. That handler can then call addSpan at the reported index to insert the
 * tag. The setSpan overloads mark text already in the field as tags.
 */
package com.alnetor.kit.widget.tagtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alnetor.kit.widget.R;
import com.rm.kit.widget.tagtext.textfilter.LengthFilter;

import java.util.Arrays;
import java.util.List;

public class TopicEditText extends AppCompatEditText implements ITagTextView {
    /**
     * The TextView constructor can call onTextChanged before this field is assigned, and every use
     * here checks it for null.
     */
    private TagTextDelegate tagTextDelegate;
    private OnTagInsertCallback tagInsertCallback;

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopicEditText);
        String tagChar = "";

        if (a != null) {
            // A max length of 0 or less, which is the default when the attribute is missing,
            // leaves the filters untouched.
            int maxLength = a.getInt(R.styleable.TopicEditText_maxTextLength, 0);

            tagChar = a.getString(R.styleable.TopicEditText_tagChar);
            if (maxLength > 0) {
                // 需要设置输入长度限制

                if (getFilters() != null && getFilters().length > 0) {
                    // 当前有设置过输入长度

                    InputFilter[] filters = getFilters();
                    boolean hasLengthFilter = false;
                    // Each existing platform length filter is replaced in place by the configured
                    // one, and other filters keep their order; if none is found, the new filter is
                    // appended to a copied, longer array.
                    for (int i = 0; i < filters.length; i++) {
                        if (filters[i] instanceof InputFilter.LengthFilter) {
                            filters[i] = new LengthFilter(maxLength);
                            hasLengthFilter = true;
                        }
                    }
                    if (!hasLengthFilter) {
                        filters = Arrays.copyOf(filters, filters.length + 1);
                        filters[filters.length - 1] = new LengthFilter(maxLength);
                    }
                    setFilters(filters);

                } else {
                    // 之前没有设置输入长度
                    setFilters(new InputFilter[]{new LengthFilter(maxLength)});
                }
            }

            a.recycle();
        }

        // tagChar is null when the attribute is absent, and the delegate then intercepts no
        // character.
        tagTextDelegate = new TagTextDelegate(this, tagChar);
    }

    @Override
    public void onStartTagInsert(String keyChar, int index) {
        if (null != tagInsertCallback) {
            tagInsertCallback.onTagInsert(keyChar, index);
        }
    }

    public void addSpan(TagTextDelegate.ISpan span, String showText, int index) {
        if (null != tagTextDelegate) {
            tagTextDelegate.addSpan(span, showText, index);
        }
    }

    public void setSpan(TagTextDelegate.ISpan span, int s, int e) {
        if (null != tagTextDelegate) {
            tagTextDelegate.setSpan(span, s, e);
        }
    }

    /**
     * 设置指定内容为标签
     *
     * @param content 被处理的文本
     * @param tags    tags列表
     * @param cb      回调
     */
    public void setSpan(String content, List<String> tags, ISpanCallback cb) {
        // Tags are searched in list order, each search starting after the previous match, so a
        // repeated tag string marks successive occurrences. Example: content "#a #b #a" with tags
        // ["#a","#a"] marks 0..2, then 6..8. Offsets found in content are applied to the field's
        // current text, so the two need to match. cb supplies a new span for each match.
        if (cb != null && !TextUtils.isEmpty(content)) {
            if (tags != null && tags.size() > 0) {
                int e = 0;
                for (int i = 0; i < tags.size(); i++) {
                    String s = tags.get(i);
                    int indexOf = content.indexOf(s, e);
                    if (indexOf >= 0) {
                        TagTextDelegate.ISpan span = cb.getSpan();
                        if (span != null && span.isValidSpan(s)) {
                            setSpan(span, indexOf, indexOf + s.length());
                        }

                        // The search position advances even when the span is rejected, so that
                        // occurrence is consumed either way.
                        e = indexOf + s.length();
                    }
                }
            }

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The superclass runs first, then the delegate sees the same change and may edit the text
        // during this call.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (null != tagTextDelegate) {
            tagTextDelegate.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    public void setTagInsertCallback(OnTagInsertCallback tagInsertCallback) {
        this.tagInsertCallback = tagInsertCallback;
    }

    public interface OnTagInsertCallback {
        /**
         * 输入标签字符时的回调
         * @param keyChar 触发插入动作的字符
         * @param index 插入开始位置
         */
        void onTagInsert(String keyChar, int index);
    }

    public interface ISpanCallback {
        /**
         * 获取指定标签的Span
         *
         * @return span TagTextDelegate.ISpan对象
         */
        TagTextDelegate.ISpan getSpan();
    }

}
