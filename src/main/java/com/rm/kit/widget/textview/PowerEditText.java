/*
 * Wraps an EditText inflated from a layout together with a clear icon, an optional right icon, a
 * bottom divider line and an error label, all configured once from XML attributes in the
 * constructor. The init methods read the attribute fields and apply them to the child views. The
 * MyTextWatcher on the EditText then does the ongoing work on every edit. In phone style it
 * regroups digits as "123 4567 8901", capped at 13 characters, and hides the keyboard once that
 * length is reached. On every edit it also hides the error label and toggles the clear icon.
 */
package com.rm.kit.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.R;
import com.rm.kit.widget.util.KeyboardUtils;

/**
 * @描述 {EditText}
 * Expand supports the following properties：
 * 1.The line under edittext.
 * 2.The clear picture in the input box
 * 3.Hide or show the error message
 * 4.有限制的输入号码，会自动隐藏键盘
 */

public class PowerEditText extends ConstraintLayout {

    /**
     * Also the fallback for pet_maxLength, where it means no length filter is installed.
     */
    private static final int HIDE_IMG = -1; //未设置图片资源
    private static final String TAG = "PowerEditText";
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");//默认的文字颜色
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#000000");//默认的文字颜色
    private static final int DEFAULT_TEXT_BASE_LINE_COLOR = Color.parseColor("#000000"); //默认的输入框的底部颜色
    private static final int DEFAULT_TEXT_BASE_LINE_HEIGHT = -1; //默认的输入框的底部高度
    private Context mContext;
    private ImageView mIvClear;
    private ImageView mIvRight;
    private EditText mEditText;
    private View mBaseLine;
    private TextView mTvError;
    private float mEditHeight;
    private float mEditWidth;
    private int mRightSourceId = HIDE_IMG;
    private int mClearSourceId = HIDE_IMG;
    private int mBaseLineColor;
    private float mBaseLineHeight;
    private boolean isClearShow;
    private boolean isPhoneStyle;
    private boolean isErrorShow;
    private int mTextColor;
    private int mHintColor;
    private String mHint;
    private int mMaxLength;
    private String mInputType;
    private String mTextTypeFace;
    private OnPowerEditTextRightClickListener mOnPowerEditTextRightClickListener;
    private OnPowerEditTextChangeListener mOnPowerEditTextChangeListener;
    private static final int PHONE_STYLE_INPUT_LENGTH = 13; //手机号码输入格式类型的 最大限制  11位号码+2个空格
    /**
     * Indexes 3 and 8 are where separators sit in "123 4567 8901"; lengths 4 and 9 are the builder
     * sizes at which a separator is slid in before the digit just appended.
     */
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_9 = 9;
    private static final String INPUT_TYPE_NUMBER = "number";
    private static final String INPUT_TYPE_PHONE = "phone";
    private static final String INPUT_TYPE_PASSWORD = "password";
    private static final String INPUT_TYPE_TEXT = "text";

    /**
     * The only constructor takes attrs, so the widget is built from XML or with an explicit
     * AttributeSet.
     */
    public PowerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly under this
        // ConstraintLayout.
        View view = View.inflate(mContext, R.layout.power_edittext_layout, this);
        mEditText = view.findViewById(R.id.power_edit_text);
        mIvClear = view.findViewById(R.id.power_iv_clear);
        mTvError = view.findViewById(R.id.power_tv_error);
        mBaseLine = view.findViewById(R.id.power_divide_line_horizontal);
        mIvRight = view.findViewById(R.id.power_iv_right);
        @SuppressLint("Recycle")
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.PowerEditText);
        // Every attribute is copied into fields before the init methods run, because those methods
        // read only the fields.
        mRightSourceId = ta.getResourceId(R.styleable.PowerEditText_pet_rightImg, HIDE_IMG);
        // Without pet_clearImg the clear icon uses R.drawable.clear_white.
        mClearSourceId = ta.getResourceId(R.styleable.PowerEditText_pet_clearImg, R.drawable.clear_white);
        mBaseLineColor = ta.getColor(R.styleable.PowerEditText_pet_baseLineColor, DEFAULT_TEXT_BASE_LINE_COLOR);
        mBaseLineHeight = ta.getDimension(R.styleable.PowerEditText_pet_baseLineHeight,
                DEFAULT_TEXT_BASE_LINE_HEIGHT);
        isClearShow = ta.getBoolean(R.styleable.PowerEditText_pet_clearShow, true);
        isPhoneStyle = ta.getBoolean(R.styleable.PowerEditText_pet_phoneStyle, false);
        isErrorShow = ta.getBoolean(R.styleable.PowerEditText_pet_errorShow, false);
        mTextColor = ta.getColor(R.styleable.PowerEditText_pet_textColor, DEFAULT_TEXT_COLOR);
        mHintColor = ta.getColor(R.styleable.PowerEditText_pet_textColorHint, DEFAULT_TEXT_HINT_COLOR);
        mHint = ta.getString(R.styleable.PowerEditText_pet_textHint);
        mMaxLength = ta.getInt(R.styleable.PowerEditText_pet_maxLength, HIDE_IMG);
        mInputType = ta.getString(R.styleable.PowerEditText_pet_inputType);
        mTextTypeFace = ta.getString(R.styleable.PowerEditText_pet_textTypeFace);
        // getDimension returns pixels, so the fallback width is 309 pixels, not dp.
        mEditWidth = ta.getDimension(R.styleable.PowerEditText_pet_inputWidth, 309);
        ta.recycle();

        // initEditText installs the watcher, which later toggles mIvClear and mTvError.
        initEditText();

        //清除文本的按钮
        initClearView();

        //最右边的按钮
        initRightView();

        //底部分割线细节
        initDividerView();

        //错误信息的提示文字
        initErrorView();
    }

    /**
     * 错误信息的提示文字
     */
    private void initErrorView() {
        // INVISIBLE keeps the label's space, so a later setError does not shift the layout; GONE
        // collapses it when errors are turned off.
        if (isErrorShow) {
            mTvError.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(mTvError, INVISIBLE);
        } else {
            mTvError.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mTvError, GONE);
        }
    }

    /**
     * 右侧的按钮
     */
    private void initRightView() {
        // With no pet_rightImg the icon keeps the visibility given in the layout and gets no click
        // handler.
        if (HIDE_IMG != mRightSourceId) {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(mRightSourceId);
            //按钮的点击事件
            mIvRight.setOnClickListener((view) -> {
                VdsAgent.lambdaOnClick(view);
                if (null != mOnPowerEditTextRightClickListener) {
                    mOnPowerEditTextRightClickListener.onRightIconClick(view);
                }
            });
        }
    }

    /**
     * 点击清除动作的文本按钮
     */
    private void initClearView() {
        // When isClearShow is false no click handler is attached, and afterTextChanged never makes
        // the icon visible.
        if (isClearShow) {
            mIvClear.setImageResource(mClearSourceId);
            //清除按钮的点击事件
            mIvClear.setOnClickListener((view) -> {
                VdsAgent.lambdaOnClick(view);
                // Clearing goes through the TextWatcher, whose afterTextChanged then hides the
                // clear icon because the text is empty.
                mEditText.setText("");
                KeyboardUtils.showSoftInput(mEditText);
            });
        }
    }

    //修改底部下边线条的颜色
    private void initDividerView() {
        mBaseLine.setBackgroundColor(mBaseLineColor);
    }

    private void initEditText() {
        // Phone style always uses the 13-character filter, and pet_maxLength is then ignored.
        if (isPhoneStyle) {
            //设置输入的最大位数
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_STYLE_INPUT_LENGTH)});
        } else {
            if (HIDE_IMG != mMaxLength) {
                //设置输入的最大位数
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
            }
        }

        //设置输入框的宽度
        ViewGroup.LayoutParams layoutParams = mEditText.getLayoutParams();
        // The cast truncates, e.g. 309.7 becomes 309.
        layoutParams.width = (int) mEditWidth;
        mEditText.setLayoutParams(layoutParams);

        //设置输入的文字颜色
        mEditText.setTextColor(mTextColor);

        //设置输入的hint字体颜色
        mEditText.setHintTextColor(mHintColor);
        mEditText.setHint(mHint);

        //设置文本类型
        setInputType();

        //set text type face case
        if (!TextUtils.isEmpty(mTextTypeFace)) {
            // The attribute value is used as a path inside the app's assets folder.
            mEditText.setTypeface(getCustomTypeface(mTextTypeFace));
        }

        //add monitor on change event
        mEditText.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * 监听输入框的改变事件
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Reformats the whole text on each change rather than patching the edited range.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //手机号码的格式化
            if (!isPhoneStyle) {
                return;
            }
            if (s == null || s.length() == 0) {
                return;
            }
            // Rebuilds the text from scratch, keeping every non-space character.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // A space is kept only at index 3 or 8, where a separator belongs; a space
                // anywhere else is dropped.
                if (i != PHONE_INDEX_3 && i != PHONE_INDEX_8 && s.charAt(i) == ' ') {
                    continue;
                }
                sb.append(s.charAt(i));
                // Example: typing the fourth digit gives "1231". After "123" the '1' makes length
                // 4, so a space goes before it, giving "123 1".
                if ((sb.length() == PHONE_INDEX_4 || sb.length() == PHONE_INDEX_9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
            // setText re-enters this method. The already formatted text rebuilds to an equal
            // string, so the second pass stops here.
            if (!sb.toString().equals(s.toString())) {

                mEditText.setText(sb.toString());
                // Cursor trace for typing the fourth digit of "1231": start 3, before 0. index
                // becomes 4. sb[3] is a space and nothing was deleted, so index becomes 5, which
                // is after the digit.
                int index = start + 1;
                // Deleting the last character leaves start equal to sb.length(), so the cursor is
                // left where setText put it.
                if (start >= 0 && start < sb.length()) {
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            // Example: deleting the space in "123 4567" leaves "1234567" with
                            // start 3 and before 1. The space is reinserted, and index drops from
                            // 4 to 3, which is just before the space.
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    mEditText.setSelection(index);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener runs before the error label and clear icon are updated for this edit.
            if (null != mOnPowerEditTextChangeListener) {
                mOnPowerEditTextChangeListener.onAfterTextChanged(s);
            }
            //隐藏掉错误信息的提示文字
            if (mTvError.getVisibility() == VISIBLE) {
                if (isErrorShow) {
                    mTvError.setVisibility(INVISIBLE);
                    VdsAgent.onSetViewVisibility(mTvError, INVISIBLE);
                } else {
                    mTvError.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(mTvError, GONE);
                }
            }

            //隐藏键盘
            if (s == null || TextUtils.isEmpty(s.toString())) {
                // An empty field hides the clear icon whether or not isClearShow is set.
                mIvClear.setVisibility(INVISIBLE);
            } else {
                if (isPhoneStyle) {
                    // Only phone style auto-hides the keyboard, and only when the text is
                    // non-empty.
                    autoHideKeyBoard(s.toString());
                }
                if (isClearShow) {
                    mIvClear.setVisibility(VISIBLE);
                }
            }

        }
    }

    /**
     * Fires at 13 or more characters, e.g. "123 4567 8901". On every edit at that length it hides
     * the keyboard and notifies the listener again.
     */
    public void autoHideKeyBoard(String input) {
        if (input == null) {
            return;
        }
        //field number
        if (input.length() >= PHONE_STYLE_INPUT_LENGTH) {
            // Failures from the keyboard helper or the listener are logged and swallowed, so
            // typing is not interrupted.
            try {
                KeyboardUtils.hideSoftInput(mEditText);
                if (null != mOnPowerEditTextChangeListener) {
                    mOnPowerEditTextChangeListener.onAfterPhoneInputComplete();
                }
            } catch (Exception e) {
                Log.e(TAG, "autoHideKeyBoard exception=" + e.getLocalizedMessage());
            }
        }
    }

    //get asset font file
    private Typeface getCustomTypeface(String typeFaceName) {
        return Typeface.createFromAsset(getContext().getAssets(), typeFaceName);
    }

    //设置输入文字的格式
    @SuppressLint("ClickableViewAccessibility")
    private void setInputType() {

        if (TextUtils.isEmpty(mInputType)) {
            // A missing pet_inputType means plain text.
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            return;
        }

        switch (mInputType) {
            case INPUT_TYPE_NUMBER:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_PHONE:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case INPUT_TYPE_TEXT:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case INPUT_TYPE_PASSWORD:
                // The two flags occupy separate bits, so the sum equals their bitwise OR: a text
                // field with password masking.
                mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD +
                        InputType.TYPE_CLASS_TEXT);
                break;
            // Any other string leaves the input type set by the layout.
            default:
                break;
        }
    }

    /**
     * set the edittext changed listener
     *
     * @param listener {@link OnPowerEditTextChangeListener}
     */
    public void setOnPowerEditTextChangeListener(OnPowerEditTextChangeListener listener) {
        this.mOnPowerEditTextChangeListener = listener;
    }

    /**
     * 设置按钮的点击事件
     *
     * @param onPowerEditTextRightClickListener  点击事件监听器
     */
    public void setOnPowerEditTextRightClickListener(OnPowerEditTextRightClickListener onPowerEditTextRightClickListener) {
        this.mOnPowerEditTextRightClickListener = onPowerEditTextRightClickListener;
    }

    /**
     * 输入的错误信息
     *
     * @param errorText 提示的错误信息文字
     */
    public void setError(CharSequence errorText) {
        // An empty or null message hides the label as INVISIBLE even when isErrorShow is false.
        if (errorText == null || TextUtils.isEmpty(errorText)) {
            mTvError.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(mTvError, INVISIBLE);
        } else {
            // Any later edit hides the message again through afterTextChanged.
            mTvError.setText(errorText);
            mTvError.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mTvError, VISIBLE);
        }

    }

    /**
     * 将光标移到文本末尾，显示软键盘
     */
    public void autoShowSoftInput() {
        Editable text = mEditText.getText();
        if (null != text) {
            // Places the cursor at the end before the keyboard opens.
            mEditText.setSelection(mEditText.getText().length());
        }
        KeyboardUtils.showSoftInput(mEditText);
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        // Passes through the TextWatcher, so in phone style the text is regrouped and may hide the
        // keyboard.
        mEditText.setText(text);
    }

    /**
     * 得到输入框主体
     */
    public EditText getEditText() {
        // Returns the live child view; changes made to it, such as new filters, apply to this
        // widget directly.
        return mEditText;
    }

    /**
     * 得到输入框的清除按钮
     */
    public ImageView getClearView() {
        return mIvClear;
    }

    /**
     * 得到输入框右侧的按钮
     */
    public ImageView getRightView() {
        return mIvRight;
    }

    /**
     * 得到错误信息的文字
     */
    public TextView getErrorView() {
        return mTvError;
    }

    /**
     * 设置文本是否可以编辑
     */
    public void setUserNameEditable(boolean isEditable) {
        // Passing false also drops focus; passing true restores focusability but does not request
        // focus.
        mEditText.setFocusableInTouchMode(isEditable);
        mEditText.setFocusable(isEditable);
        mEditText.setCursorVisible(isEditable);
        if (!isEditable) {
            mEditText.clearFocus();
        }
    }

    /**
     * {@link PowerEditText} right button click listener
     */
    public interface OnPowerEditTextRightClickListener {
        /**
         * fire when right button be clicked
         *
         * @param v {@link View}
         */
        void onRightIconClick(View v);
    }

    /**
     * editext change listener<br></br>
     */
    public interface OnPowerEditTextChangeListener {
        /**
         * please view {@link TextWatcher#afterTextChanged(Editable)}
         */
        void onAfterTextChanged(Editable s);

        /**
         * only fire in phone style when the phone number input is completed
         */
        void onAfterPhoneInputComplete();
    }
}
