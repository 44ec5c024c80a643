/*
 * An EditText that hosts tag spans. The constructor reads a maximum length and a tag character
 * from XML attributes, installs a length filter, and hands itself and the tag character to
 * SocialTagTextDelegate, which then gets every text change. addSpan and setSpan pass straight
 * through to the delegate. The list form of setSpan finds each valid tag in order and styles it,
 * and onStartTagInsert is forwarded to the registered OnTagInsertCallback.
 */
package com.welreria.social.view.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rm.kit.widget.tagtext.textfilter.LengthFilter;
import com.welreria.social.R;
import com.welreria.social.view.widget.spans.SocialTagTextDelegate;

import java.util.Arrays;
import java.util.List;

public class SocialTopicEditTextSocial extends AppCompatEditText implements ISocialTagTextView {
    private  SocialTagTextDelegate socialTagTextDelegate;
    private OnTagInsertCallback tagInsertCallback;


    public SocialTopicEditTextSocial(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults when no attributes are given: a length of 0 installs no filter. getString
        // returns null if the tagChar attribute is absent.
        int length = 0;
        String tagChar = "";
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopicEditText);
        if (typedArray != null) {
            length = typedArray.getInt(R.styleable.TopicEditText_maxTextLength, 0);
            tagChar = typedArray.getString(R.styleable.TopicEditText_tagChar);

            if (length > 0) {
                // An existing InputFilter.LengthFilter, as set by android:maxLength, is swapped in
                // place for the kit LengthFilter. If there is none, the array grows by one so the
                // other filters are kept.
                if (getFilters() != null && getFilters().length > 0) {
                    InputFilter[] inputFilters = getFilters();
                    boolean hasLengthFilter = false;
                    for (int i = 0; i < inputFilters.length; i++) {
                        if (inputFilters[i] instanceof InputFilter.LengthFilter) {
                            inputFilters[i] = new LengthFilter(length);
                            hasLengthFilter = true;
                        }
                    }
                    if (!hasLengthFilter) {
                        inputFilters = Arrays.copyOf(inputFilters, inputFilters.length + 1);
                        inputFilters[inputFilters.length - 1] = new LengthFilter(length);
                    }
                    setFilters(inputFilters);

                } else {
                    setFilters(new InputFilter[]{new LengthFilter(length)});
                }
            }
            typedArray.recycle();
        }

        // socialTagTextDelegate stays null until this line, and the superclass constructor can
        // trigger onTextChanged before then, which is why the overrides check for null.
        socialTagTextDelegate = new SocialTagTextDelegate(this, tagChar);
    }

    @Override
    public void onStartTagInsert(String content, int cursorPosition) {
        // With no callback registered, the tag-insert request is dropped.
        if (tagInsertCallback != null) {
            tagInsertCallback.onTagInsert(content, cursorPosition);
        }
    }


    /**
     * 添加Span，在原有Span后面追加
     *
     * @param span            要添加的Span
     * @param content         要添加的内容
     * @param cursorPosition  要添加的Span，插入到当前光标位置
     * */
    public void addSpan(SocialTagTextDelegate.ISpan span, String content, int cursorPosition) {
        if (socialTagTextDelegate != null) {
            socialTagTextDelegate.addSpan(span, content, cursorPosition);
        }
    }

    /**
     * 添加或覆盖输入框内Span
     *
     * @param span      要添加的Span
     * @param start     添加或覆盖的Span开始位置
     * @param end       添加或覆盖的Span结束位置
     */
    public void setSpan(SocialTagTextDelegate.ISpan span, int start, int end) {
        if (socialTagTextDelegate != null) {
            socialTagTextDelegate.setSpan(span, start, end);
        }
    }

    /**
     * Walks allValidSpan in order and searches content from the end of the previous match, so
     * repeated tags map to successive occurrences. Example: with content "#a #b #a" and the list
     * [#a, #a], the first entry styles 0–2 and the second, searched from 2, styles 6–8. A new span
     * is requested for each match and applied only if it accepts the text.
     */
    public void setSpan(String content, List<String> allValidSpan, ISpanCallback spanCallback) {
        if (spanCallback != null && !TextUtils.isEmpty(content) && allValidSpan != null && allValidSpan.size() > 0) {
            int last = 0;
            for (int i = 0; i < allValidSpan.size(); i++) {
                String validSpan = allValidSpan.get(i);
                int spanIndex = content.indexOf(validSpan, last);
                if (spanIndex >= 0) {
                    SocialTagTextDelegate.ISpan span = spanCallback.getSpan();
                    if (span != null && span.isValidSpan(validSpan)) {
                        setSpan(span, spanIndex, spanIndex + validSpan.length());
                    }
                    // The search start advances even when the span was rejected, so that text is
                    // not matched again by a later entry.
                    last = spanIndex + validSpan.length();
                }
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (socialTagTextDelegate != null) {
            socialTagTextDelegate.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    public void setTagInsertCallback(OnTagInsertCallback tagInsertCallback) {
        this.tagInsertCallback = tagInsertCallback;
    }

    public interface OnTagInsertCallback {


        /**
         * 开始插入标签事件
         */
        void onTagInsert(String content, int cursorPosition);
    }

    /**
     * Supplies a fresh span for each match in the list form of setSpan; returning null skips that
     * match.
     */
    public interface ISpanCallback {

        /**
         * 获取Span
         */
        SocialTagTextDelegate.ISpan getSpan();

    }
}
