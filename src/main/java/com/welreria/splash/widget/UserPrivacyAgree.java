/*
 * Shows a non-cancelable, full-width dialog pinned to the bottom of the screen. It holds a title
 * built from the app name, body text, a line of two tappable agreement links, and agree and refuse
 * buttons. onCreate runs initView to find the views before initListener wires them. Refusing takes
 * two steps: the first refuse tap swaps the body text and button label, and only a second tap or
 * the close icon calls goToNoAgree. Agree and the links only call the listener, which has to close
 * the dialog itself.
 */
package com.welreria.splash.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.util.RxUtils;
import com.welreria.splash.R;

public class UserPrivacyAgree extends AlertDialog {

    private OutClickListener listener;
    private TextView tvAgreen;
    private TextView tvNoAgree;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvUserProtocolPrivacyProtocol;
    private ImageView ivColose;

    public UserPrivacyAgree(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();

    }

    private void initListener() {
        // The close icon dismisses the dialog and reports a refusal only when a listener is set.
        // With none, it does nothing, and the dialog stays because it cannot be cancelled.
        RxUtils.clicks(ivColose, unused -> {
            if (listener != null) {
                dismiss();
                listener.goToNoAgree();
            }
        });

        // Agree uses a plain click listener instead of RxUtils and leaves dismissing to the
        // listener.
        tvAgreen.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.goToAgree();
            }
        });

        RxUtils.clicks(tvNoAgree, 0, unused -> {
            if (listener != null) {

                // The button label holds the refusal state. While it reads the first label, a tap
                // shows the follow-up text and changes the label, so the next tap takes the else
                // branch. If the layout's initial label differs from this literal, the first tap
                // refuses at once.
                if (TextUtils.equals(tvNoAgree.getText(), "不同意")) {
                    tvContent.setText(String.format(Utils.getApp().getString(R.string.splash_user_privacy_content_next),
                            AppUtils.getAppName()));
                    tvNoAgree.setText("不同意并退出");
                } else {
                    listener.goToNoAgree();
                }


            }
        });

        // String.format gets no arguments here, so the resource text must contain no format
        // specifiers other than escapes such as %%, or it throws.
        tvUserProtocolPrivacyProtocol.setText(getSpannableText(String.format(Utils.getApp().getString(R.string.splash_user_privacy_end))));
        tvUserProtocolPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initView() {
        Window window = getWindow();
        window.setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //获取窗口管理者
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕大小
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        //全屏宽
        layoutParams.width = outSize.x;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(getContext(), R.layout.splash_dialog_user_privacy_agree, null);
        ivColose = view.findViewById(R.id.iv_colose);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvUserProtocolPrivacyProtocol = view.findViewById(R.id.tv_user_protocol_privacy_protocol);
        tvAgreen = view.findViewById(R.id.tv_agree);
        tvNoAgree = view.findViewById(R.id.tv_no_agree);
        tvTitle.setText(String.format(Utils.getApp().getString(R.string.splash_user_privacy_tips),
                AppUtils.getAppName()));

        tvContent.setText(String.format(Utils.getApp().getString(R.string.splash_user_privacy_content)));

        setContentView(view);
        // The back key and outside taps cannot close it.
        setCancelable(false);
    }


    @Override
    public void show() {
        // The default background is cleared after super.show, so only the inflated layout draws.
        super.show();
        VdsAgent.showDialog((Dialog) this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Marks up the text from splash_user_privacy_end with fixed offsets. Offsets 4–13 call
     * goToUserProtocol and 14–20 call goToPrivacyProtocol, both in the link colour, while 0–4 and
     * the single character at 13 get the reading colour. The resource text must be at least 20
     * characters long, or setSpan throws IndexOutOfBoundsException, and editing the text means
     * recounting every offset.
     */
    private SpannableString getSpannableText(String text) {
        SpannableString spannableString = new SpannableString(text);
        //用户协议可点击字体
        ClickableSpan userProtocolClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (listener != null) {
                    listener.goToUserProtocol();
                }
                NBSActionInstrumentation.onClickEventExit();
            }


        };
        //隐私政策可点击字体
        ClickableSpan privacyProtocolClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // If the listener call throws, onClickEventExit is skipped.
                VdsAgent.onClick(this, widget);
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (listener != null) {
                    listener.goToPrivacyProtocol();
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        };

        //设置点击事件
        spannableString.setSpan(userProtocolClickableSpan, 4, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyProtocolClickableSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_read_color)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_user_protocol_privacy_protocol_color)), 4, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_read_color)), 13, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_user_protocol_privacy_protocol_color)), 14, 20, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Replaces any earlier listener; with null, every button, icon and link tap does nothing.
     */
    public void setOnClickListener(OutClickListener listener) {
        this.listener = listener;
    }

    public interface OutClickListener {
        void goToAgree();

        void goToNoAgree();

        void goToUserProtocol();

        void goToPrivacyProtocol();
    }
}
