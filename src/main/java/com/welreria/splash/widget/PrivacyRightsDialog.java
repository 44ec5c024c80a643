/*
 * Shows a non-cancelable, centered dialog 80% of the screen wide, with a title and tip built from
 * the app name, two buttons and a line holding two tappable agreement links. onCreate must run
 * initView to find the views before initListener wires them. Every button or link tap is forwarded
 * to the OutClickListener, which is read at tap time, so it can be set before or after show. The
 * dialog never dismisses itself, so closing it is left to the listener.
 */
package com.welreria.splash.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.util.RxUtils;
import com.welreria.splash.R;

public class PrivacyRightsDialog extends AlertDialog {

    /**
     * May be null; each callback checks it, so taps before a listener is set do nothing.
     */
    private OutClickListener listener;
    private TextView tvAgreen;
    private TextView tvNoAgree;
    private TextView tvTips;
    private TextView tvTitle;
    //要显示的文本
    private String contentText = "请仔细阅读 《用户协议》、《隐私政策》";
    private TextView tvUserProtocolPrivacyProtocol;

    public PrivacyRightsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();

    }

    private void initListener() {
        RxUtils.clicks(tvAgreen, 2000, unused -> {
            if (listener != null) {
                listener.goToAgree();
            }
        });
        RxUtils.clicks(tvNoAgree, 2000, unused -> {
            if (listener != null) {
                listener.goToNoAgree();
            }
        });

        // ClickableSpan taps only reach their onClick when the TextView has LinkMovementMethod
        // set.
        tvUserProtocolPrivacyProtocol.setText(getSpannableText(contentText));
        tvUserProtocolPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initView() {
        Window window = getWindow();
        // Dims the activity behind the dialog by 40%.
        window.setDimAmount(0.4f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //获取窗口管理者
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕大小
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        //80%宽
        layoutParams.width = (int) (outSize.x * 0.8);
        // Width is 80% of the display width truncated to int, e.g. 1080 px gives 864.
        window.setAttributes(layoutParams);

        View view = View.inflate(getContext(), R.layout.splash_dialog_privacy_rights, null);
        tvAgreen = view.findViewById(R.id.tv_agree);
        tvNoAgree = view.findViewById(R.id.tv_no_agree);
        tvTips = view.findViewById(R.id.tv_tips);
        tvTitle = view.findViewById(R.id.tv_title);
        // Both texts are resource format strings filled with the app's name.
        tvTips.setText(String.format(Utils.getApp().getString(R.string.splash_protocol_tips),
                AppUtils.getAppName()));
        tvTitle.setText(String.format(Utils.getApp().getString(R.string.splash_protocol_title),
                AppUtils.getAppName()));
        tvUserProtocolPrivacyProtocol = view.findViewById(R.id.tv_user_protocol_privacy_protocol);
        setContentView(view);
        // The back key and outside taps cannot close it, so the user must pick a button.
        setCancelable(false);
    }


    @Override
    public void show() {
        // The window's default background is cleared after super.show, so only the inflated layout
        // draws.
        super.show();
        VdsAgent.showDialog((Dialog) this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Marks up the fixed 19-character contentText. Offsets 0–6 are the lead-in plus its space,
     * 6–12 the first bracketed title, 12 the separator and 13–19 the second title. The first title
     * calls goToUserProtocol and the second calls goToPrivacyProtocol; both titles get the link
     * colour and the rest gets the reading colour. The offsets are hard-coded, so any change to
     * contentText needs them recounted, and an end past the text length makes setSpan throw.
     */
    private SpannableString getSpannableText(String text) {
        SpannableString spannableString = new SpannableString(text);
        //用户协议可点击字体
        ClickableSpan userProtocolClickableSpan = new ClickableSpan() {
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
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (listener != null) {
                    listener.goToPrivacyProtocol();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        //设置点击事件
        spannableString.setSpan(userProtocolClickableSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyProtocolClickableSpan, 13, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_read_color)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_user_protocol_privacy_protocol_color)), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_read_color)), 12, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.splash_user_protocol_privacy_protocol_color)), 13, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Replaces any earlier listener; passing null turns every tap into a no-op.
     */
    public void setOnClickListener(OutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons and the two links; the dialog takes no action of its own on
     * any tap.
     */
    public interface OutClickListener {
        void goToAgree();

        void goToNoAgree();

        void goToUserProtocol();

        void goToPrivacyProtocol();
    }
}
