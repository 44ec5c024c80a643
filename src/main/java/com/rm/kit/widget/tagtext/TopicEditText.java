/*
 * EditText for topic tags. It reads a maximum length and one tag character from XML attributes,
 * creates a TagTextDelegate and forwards every text change to it. When the delegate sees the tag
 * character typed, it calls onStartTagInsert, which is relayed to the registered
 * OnTagInsertCallback. addSpan and the setSpan overloads pass through to the delegate so callers
 * can insert or mark tag text.
 */
package com.rm.kit.widget.tagtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alnetor.kit.widget.tagtext.ITagTextView;
import com.rm.kit.widget.R;
import com.rm.kit.widget.tagtext.textfilter.LengthFilter;

import java.util.Arrays;
import java.util.List;

public class TopicEditText extends AppCompatEditText implements ITagTextView{

    private OnTagInsertCallback tagInsertCallback;
    private TagTextDelegate tagTextDelegate;

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the attribute is absent, tagChar is null or empty and the delegate ignores it, so no
        // tag character is watched.
        String tagChar = "";
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TopicEditText);
        if (a != null) {
            int maxLength = a.getInt(R.styleable.TopicEditText_maxTextLength, 0);
            tagChar = a.getString(R.styleable.TopicEditText_tagChar);
            // A missing or zero maxTextLength leaves the filters untouched.
            if (maxLength > 0) {
                // When filters already exist, InputFilter.LengthFilter entries are swapped, and
                // the length filter is added if none of them is one.
                if (getFilters() != null && getFilters().length > 0) {
                    InputFilter[] inputFilters = getFilters();
                    boolean hasLengthFilter = false;
                    for (int i = 0; i < inputFilters.length; i++ ) {
                        if (inputFilters[i] instanceof InputFilter.LengthFilter) {
                            // Each framework length filter is replaced by the kit's LengthFilter,
                            // so the last matching entry's position is kept.
                            inputFilters[i] = new LengthFilter(maxLength);
                            hasLengthFilter = true;
                        }
                    }
                    if (!hasLengthFilter) {
                        // Any other existing filters are kept, and the length filter goes at the
                        // end.
                        inputFilters = Arrays.copyOf(inputFilters, inputFilters.length + 1);
                        inputFilters[inputFilters.length - 1] = new LengthFilter(maxLength);
                    }
                    setFilters(inputFilters);
                } else {
                    setFilters(new InputFilter[]{new LengthFilter(maxLength)});
                }
            }
            a.recycle();
        }
        // The delegate is created only after the super constructor has run. Text changes reported
        // during construction therefore find it null, which the null checks in the forwarding
        // methods allow for.
        tagTextDelegate = new TagTextDelegate(this, tagChar);
    }

    @Override
    public void onStartTagInsert(String content, int tagIndex) {
        if (tagInsertCallback != null) {
            tagInsertCallback.onTagInsert(content, tagIndex);
        }
    }

    public void addSpan(TagTextDelegate.ISpan iSpan, String tagContent, int cursorIndex) {
        if (tagTextDelegate != null) {
            tagTextDelegate.addSpan(iSpan, tagContent, cursorIndex);
        }
    }

    public void setSpan(TagTextDelegate.ISpan iSpan, int start, int end) {
        if (tagTextDelegate != null) {
            tagTextDelegate.setSpan(iSpan, start, end);
        }
    }

    /**
     * Tags are searched in list order, each starting after the previous match, so repeated tags
     * map to successive occurrences. Example: "a #x b #x" with ["#x", "#x"] yields spans 2..4 and
     * 7..9. Offsets come from editContent but are applied to the view's current text, so
     * editContent should be that text.
     */
    public void setSpan(String editContent, List<String> tagContents, ISpanCallback spanCallback) {
        if (spanCallback == null || TextUtils.isEmpty(editContent) || tagContents == null || tagContents.size() <= 0) {
            return;
        }
        int indexStart = 0;
        for (int i = 0; i < tagContents.size(); i ++) {
            String keyContent = tagContents.get(i);
            int spanStartIndex = editContent.indexOf(keyContent, indexStart);
            if (spanStartIndex >= 0) {
                TagTextDelegate.ISpan iSpan = spanCallback.getSpan();
                if (iSpan != null && iSpan.isValidSpan(keyContent)) {
                    int spanEndIndex = spanStartIndex + keyContent.length();
                    setSpan(iSpan, spanStartIndex, spanEndIndex);
                }
                // The search advances past a match even when no span was set, while a tag that is
                // not found leaves the search start where it was.
                indexStart = spanStartIndex + keyContent.length();
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The parent handles the change first, and then the delegate may edit the text further.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (tagTextDelegate != null) {
            tagTextDelegate.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    /**
     * Only one callback is held; passing null stops notifications.
     */
    public void setTagInsertCallback(OnTagInsertCallback tagInsertCallback) {
        this.tagInsertCallback = tagInsertCallback;
    }

    /**
     * tag插入时调用
     */
    public interface OnTagInsertCallback {
        /**
         * @param tagChar 标签固定的字符
         * @param insertIndex 标签字符当前插入的索引位置
         */
        void onTagInsert(String tagChar, int insertIndex);

    }

    /**
     * getSpan is called once for each tag found, so it should return a new span each time.
     */
    public interface ISpanCallback {
        TagTextDelegate.ISpan getSpan();
    }

}
