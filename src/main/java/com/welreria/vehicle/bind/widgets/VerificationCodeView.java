/*
 * Input view for a six-character verification code, built from a single edit text plus one round
 * indicator view per character. Typed text reaches a text watcher given this view, and getCode
 * reads the edit text directly. Focus is requested once the edit text's posted task runs, and
 * showKeyboardDelayed schedules a focus task 200 ms later on this view's handler.
 */
package com.welreria.vehicle.bind.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.welreria.vehicle.R;

/**
 * 自定义验证码输入框
 */
public class VerificationCodeView extends RelativeLayout {

    int codeLength = 6;
    /**
     * Sized from codeLength when the object is created, so changing codeLength afterwards does not
     * resize this array.
     */
    final View[] codeViews = new View[codeLength];
    EditText codeInput;
    String code;
    OnCodeListener listener;
    /**
     * The no-argument Handler is bound to the looper of the thread constructing the view.
     */
    private final Handler handler = new Handler();

    public VerificationCodeView(Context context){
      this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    private void initViews(Context context) {
        // Inflating with this as parent attaches the layout directly, so rootView is this view.
        View rootView = View.inflate(context, R.layout.vehicle_bind_verification_code_layout, this);
        LinearLayout llRoot = rootView.findViewById(R.id.ll_root);

        //输入框
        codeInput = rootView.findViewById(R.id.et_content);
        // Posting defers the focus request until the edit text's message queue runs it, rather
        // than during construction.
        codeInput.post(() -> requestInputFocus());//获取焦点
        //初始化界面
        for (int i = 0; i < codeLength; i++) {
            View round = View.inflate(context, R.layout.vehicle_bind_round_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each indicator gets a 10 dp right margin, the dp value converted to pixels for the
            // current screen.
            params.rightMargin = ConvertUtils.dp2px(10);
            codeViews[i] = round;
            llRoot.addView(codeViews[i], params);
        }
        //添加代理
        codeInput.addTextChangedListener(new VerificationTextWatcher(this));
    }

    private void requestInputFocus() {
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
    }

    public void setListener(OnCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 验证码输入监听
     */
    public interface OnCodeListener {

        void onCodeChanged(String code);
    }

    /**
     * Reads the edit text's current content, not the code field.
     */
    public String getCode() {
        return codeInput.getText().toString();
    }

    public EditText getCodeInput() {
        return codeInput;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(codeInput);
    }

    public void showKeyboardDelayed() {
        // The 200 ms delay runs FocusRunnable on the handler created with this view.
        handler.postDelayed(new FocusRunnable(this), 200L);
    }

}
