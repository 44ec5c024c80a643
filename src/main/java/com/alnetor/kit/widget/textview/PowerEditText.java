/*
 * Builds a compound text input by inflating a layout that holds an EditText, a clear icon, an
 * optional right icon, a baseline divider and an error label, then styling them from XML
 * attributes. init reads every attribute into fields and recycles the array before the initX
 * helpers run, because those helpers read the fields. A single TextWatcher drives runtime
 * behaviour. In phone style it regroups digits as 3-4-4 and moves the cursor. After each change it
 * notifies the change listener, hides any shown error, toggles the clear icon and, once the phone
 * text reaches full length, calls autoHideKeyBoard.
 */
package com.alnetor.kit.widget.textview;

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
import com.alnetor.kit.widget.R;
import com.rm.kit.widget.util.KeyboardUtils;

/**
 * 输入框
 */
public class PowerEditText extends ConstraintLayout {
    /**
     * Marks "no resource" for the icons, and is also reused as the "no limit" default for
     * mMaxLength.
     */
    private static final int HIDE_IMG = -1;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_BASE_LINE_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_BASE_LINE_HEIGHT = -1;

    /**
     * The watcher keeps spaces only at indexes 3 and 8 of a formatted phone string such as "123
     * 4567 8901".
     */
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_9 = 9;
    /**
     * Eleven digits plus two group spaces. It serves both as the phone input cap and as the length
     * at which phone input counts as complete.
     */
    private static final int PHONE_STYLE_INPUT_LENGTH = 13;

    /**
     * These are the values accepted by pet_inputType, and setInputType maps each one to an
     * InputType class.
     */
    private static final String INPUT_TYPE_TEXT = "text";
    private static final String INPUT_TYPE_PASSWORD = "password";
    private static final String INPUT_TYPE_NUMBER = "number";
    private static final String INPUT_TYPE_PHONE = "phone";

    private static final String TAG = "PowerEditText";

    private EditText mEditText;
    private ImageView mIvClear, mIvRight;
    private View mBaseLine;
    private TextView mTvError;

    private int mRightSourceId = HIDE_IMG;
    private int mClearSourceId = HIDE_IMG;
    private int mBaseLineColor = DEFAULT_TEXT_BASE_LINE_COLOR;
    private int mTextColor = DEFAULT_TEXT_COLOR;
    private int mHintColor = DEFAULT_TEXT_HINT_COLOR;
    private float mBaseLineHeight = DEFAULT_TEXT_BASE_LINE_HEIGHT;
    private float mEditWidth;
    private float mEditHeight;

    private boolean isClearShow;
    private boolean isPhoneStyle;
    private boolean isErrorShow;
    private String mHint;
    private int mMaxLength;
    private String mInputType;
    private String mTextTypeFace;
    private Context mContext;

    private OnPowerEditTextRightClickListener mOnPowerEditTextRightClickListener;
    private OnPowerEditTextChangeListener mOnPowerEditTextChangeListener;

    public PowerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(mContext, R.layout.power_edittext_layout, this);
        mEditText = (EditText) findViewById(R.id.power_edit_text);
        mIvClear = (ImageView) findViewById(R.id.power_iv_clear);
        mTvError = (TextView) findViewById(R.id.power_tv_error);
        mBaseLine = (View) findViewById(R.id.power_divide_line_horizontal);
        mIvRight = (ImageView) findViewById(R.id.power_iv_right);

        // All attributes are copied into fields here, before any initX call reads them.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.PowerEditText);
        mRightSourceId = ta.getResourceId(R.styleable.PowerEditText_pet_rightImg, HIDE_IMG);
        // An unset clear icon falls back to R.drawable.clear_white, while an unset right icon
        // stays hidden.
        mClearSourceId = ta.getResourceId(R.styleable.PowerEditText_pet_clearImg, R.drawable.clear_white);
        mBaseLineColor = ta.getColor(R.styleable.PowerEditText_pet_baseLineColor, DEFAULT_TEXT_BASE_LINE_COLOR);
        mBaseLineHeight = ta.getDimension(R.styleable.PowerEditText_pet_baseLineHeight, DEFAULT_TEXT_BASE_LINE_HEIGHT);
        isClearShow = ta.getBoolean(R.styleable.PowerEditText_pet_clearShow, true);
        isPhoneStyle = ta.getBoolean(R.styleable.PowerEditText_pet_phoneStyle, false);
        isErrorShow = ta.getBoolean(R.styleable.PowerEditText_pet_errorShow, false);
        mTextColor = ta.getColor(R.styleable.PowerEditText_pet_textColor, DEFAULT_TEXT_COLOR);
        mHintColor = ta.getColor(R.styleable.PowerEditText_pet_textColorHint, DEFAULT_TEXT_HINT_COLOR);
        mHint = ta.getString(R.styleable.PowerEditText_pet_textHint);
        // A value of -1 means no length filter, unless phone style forces 13.
        mMaxLength = ta.getInt(R.styleable.PowerEditText_pet_maxLength, HIDE_IMG);
        mInputType = ta.getString(R.styleable.PowerEditText_pet_inputType);
        mTextTypeFace = ta.getString(R.styleable.PowerEditText_pet_textTypeFace);
        // getDimension returns the default unchanged, so an unset width is 309 raw pixels with no
        // density scaling.
        mEditWidth = ta.getDimension(R.styleable.PowerEditText_pet_inputWidth, 309f);
        ta.recycle();

        initEditText();
        initClearView();
        initRightView();
        initDividerView();
        initErrorView();
    }

    /**
     * With errorShow the label starts INVISIBLE, so its space is reserved before an error appears;
     * otherwise GONE takes no space.
     */
    private void initErrorView() {
        if (isErrorShow) {
            mTvError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvError, View.INVISIBLE);
        } else {
            mTvError.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) mTvError, View.GONE);
        }
    }

    private void initRightView() {
        // The icon is shown and wired only when a resource was given; otherwise its visibility
        // from the layout is left as is.
        if (HIDE_IMG != mRightSourceId) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(mRightSourceId);
            // The listener is read at click time, so it may be set any time after construction.
            mIvRight.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (null != mOnPowerEditTextRightClickListener) {
                    mOnPowerEditTextRightClickListener.onRightIconClick(v);
                }
            });
        }
    }

    /**
     * When clearing is disabled no click handler is set, yet afterTextChanged still sets the icon
     * INVISIBLE on empty text.
     */
    private void initClearView() {
        if (isClearShow) {
            mIvClear.setImageResource(mClearSourceId);
            mIvClear.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Setting empty text fires the watcher, which then hides this icon because the
                // text is empty.
                mEditText.setText("");
                KeyboardUtils.showSoftInput(mEditText);
            });
        }
    }

    private void initDividerView() {
        mBaseLine.setBackgroundColor(mBaseLineColor);
    }

    private void initEditText() {

        // 先设置手机特殊样式
        if (isPhoneStyle) {
            // Phone style overrides pet_maxLength with 13, which fits 11 digits plus two spaces.
            InputFilter[] filters = {new InputFilter.LengthFilter(PHONE_STYLE_INPUT_LENGTH)};
            mEditText.setFilters(filters);
        } else {
            if (HIDE_IMG != mMaxLength) {
                InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
                mEditText.setFilters(filters);
            }
        }

        // The EditText must already carry layout params from the inflated layout; only the width
        // is replaced.
        ViewGroup.LayoutParams layoutParams = mEditText.getLayoutParams();
        layoutParams.width = (int) mEditWidth;
        mEditText.setLayoutParams(layoutParams);

        mEditText.setTextColor(mTextColor);
        mEditText.setHintTextColor(mHintColor);
        mEditText.setHint(mHint);
        setInputType();

        // The string is used as a path inside the app's assets.
        if (!TextUtils.isEmpty(mTextTypeFace)) {
            mEditText.setTypeface(getCustomTypeface(mTextTypeFace));
        }

        mEditText.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * 自动隐藏键盘
     */
    public void autoHideKeyBoard(String text) {
        if (null == text) {
            return;
        }
        // Thirteen is the length of a full formatted number. Because afterTextChanged calls this
        // on every change, the hide and onAfterPhoneInputComplete repeat on each edit while the
        // text stays at that length.
        if (text.length() >= PHONE_STYLE_INPUT_LENGTH) {
            // Exceptions from hiding the keyboard or from the listener are logged here instead of
            // propagating into the text watcher.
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

    private Typeface getCustomTypeface(String path) {
        return Typeface.createFromAsset(getContext().getAssets(), path);
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isPhoneStyle) {
                return;
            }
            if (null != s && 0 != s.length()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped unless they sit at index 3 or 8 of the current text, so
                    // stray spaces vanish while group separators already in place are kept.
                    if (i != PHONE_INDEX_3 && i != PHONE_INDEX_8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        stringBuilder.append(s.charAt(i));
                        // After the 4th or 9th character is appended, a space goes before it
                        // unless it is already a space. Typing 12345678901 gives "123 4" at four
                        // characters and "123 4567 8" at nine, ending as "123 4567 8901".
                        if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                            stringBuilder.insert(stringBuilder.length() - 1, ' ');
                        }
                    }
                }

                // setText re-enters this method, and the second pass builds an identical string,
                // so this check ends the recursion.
                if (!stringBuilder.toString().equals(s.toString())) {
                    // By default the cursor goes just after the changed character. Typing '4' into
                    // "123" gives start 3 and before 0; the new text has a space at 3, so index
                    // becomes 5, right after the '4' in "123 4".
                    int index = start + 1;
                    mEditText.setText(stringBuilder.toString());

                    // The bounds check keeps charAt and setSelection inside the rebuilt text,
                    // which may be shorter; when start is outside it, this code does not move the
                    // cursor.
                    if (start >= 0 && start < stringBuilder.length()) {
                        char tempChar = stringBuilder.charAt(start);
                        if (tempChar == ' ') {
                            if (before == 0) {
                                ++index;
                            } else {
                                --index;
                            }
                        } else {
                            // A one-character deletion puts the cursor back at start.
                            if (before == 1) {
                                --index;
                            }
                        }
                        mEditText.setSelection(index);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The caller's listener runs before the error and clear-icon updates below.
            if (null != mOnPowerEditTextChangeListener) {
                mOnPowerEditTextChangeListener.onAfterTextChanged(s);
            }
            // Any edit dismisses a shown error, returning the label to the state that
            // initErrorView chose.
            if (mTvError.getVisibility() == View.VISIBLE) {
                if (isErrorShow) {
                    mTvError.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility((View) mTvError, View.INVISIBLE);
                } else {
                    mTvError.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) mTvError, View.GONE);
                }
            }

            // Empty text hides the clear icon whatever isClearShow is, while non-empty text shows
            // it only when clearing is enabled.
            if (null == s || TextUtils.isEmpty(s.toString())) {
                mIvClear.setVisibility(View.INVISIBLE);
            } else {
                if (isPhoneStyle) {
                    autoHideKeyBoard(s.toString());
                }
                if (isClearShow) {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void setInputType() {
        // A missing attribute means plain text; an unrecognised string falls to default and leaves
        // the input type unchanged.
        if (TextUtils.isEmpty(mInputType)) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            return;
        }

        switch (mInputType) {
            case INPUT_TYPE_TEXT:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case INPUT_TYPE_NUMBER:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case INPUT_TYPE_PASSWORD:
                // The password variation has to be combined with the text class flag.
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            case INPUT_TYPE_PHONE:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            default:
                break;
        }

    }

    public void setOnPowerEditTextChangeListener(OnPowerEditTextChangeListener listener) {
        mOnPowerEditTextChangeListener = listener;
    }

    public interface OnPowerEditTextChangeListener {
        void onAfterTextChanged(Editable s);

        void onAfterPhoneInputComplete();
    }


    public void setOnPowerEditTextRightClickListener(OnPowerEditTextRightClickListener listener) {
        mOnPowerEditTextRightClickListener = listener;
    }

    public interface OnPowerEditTextRightClickListener {
        void onRightIconClick(View v);
    }


    /**
     * A null or empty error hides the label as INVISIBLE even when pet_errorShow is false, so its
     * space stays reserved.
     */
    public void setError(CharSequence error) {
        if (null == error || TextUtils.isEmpty(error)) {
            mTvError.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvError, View.INVISIBLE);
        } else {
            mTvError.setText(error);
            mTvError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvError, View.VISIBLE);
        }
    }

    /**
     * The cursor moves to the end of any existing text before KeyboardUtils.showSoftInput is
     * called.
     */
    public void autoShowSoftInput() {
        if (null != mEditText.getText()) {
            mEditText.setSelection(mEditText.getText().length());
        }
        KeyboardUtils.showSoftInput(mEditText);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getClearView() {
        return mIvClear;
    }

    public ImageView getRightView() {
        return mIvRight;
    }

    public TextView getErrorView() {
        return mTvError;
    }

    /**
     * Touch focus, focus and cursor are toggled together, and when disabling, clearFocus drops any
     * focus the field already holds.
     */
    public void setUserNameEditable(boolean shouldEditable) {
        mEditText.setFocusableInTouchMode(shouldEditable);
        mEditText.setFocusable(shouldEditable);
        mEditText.setCursorVisible(shouldEditable);

        if (!shouldEditable) {
            mEditText.clearFocus();
        }
    }

}
