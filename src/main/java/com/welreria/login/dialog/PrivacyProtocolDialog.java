/*
 * Shows a consent dialog whose body names the user agreement and the privacy policy as coloured,
 * tappable links, with disagree and agree buttons below. onCreateView inflates the layout and
 * fills the tip and the formatted consent sentence. setUiBeforShow then replaces that sentence
 * with a styled SpannableString and wires the buttons. Each tap goes to the optional
 * OutClickListener; the two buttons also dismiss the dialog, the two links do not.
 */
package com.welreria.login.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.dialog.BaseDialog;
import com.welreria.login.R;
import com.welreria.login.widget.NoLineClickSpan;

/**
 * Description: 隐私协议 弹窗
 */
public class PrivacyProtocolDialog extends BaseDialog {

    /**
     * Default text only: onCreateView overwrites it with the string resource formatted with the
     * app name, and getSpannableText locates the links in whatever this then holds.
     */
    private String contentText = "点击“我同意”，即表示您已阅读并同意%1$s《用户协议》和《隐私政策》的全部内容。";

    private TextView  tvContent, tvNoAgree, tvAgree, tvTip;
    private OutClickListener listener;

    public PrivacyProtocolDialog(Context context) {
        super(context);
        // Tapping outside doesn't close the dialog, so the user has to press one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
    }


    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.login_dialog_privacy_protocol, null);
        inflate.setBackgroundDrawable(
                CornerUtils.cornerDrawable(ColorUtils.getColor(R.color.white), dp2px(10)));
        tvContent = inflate.findViewById(R.id.tv_content);

        tvNoAgree = inflate.findViewById(R.id.tv_no_agree);
        tvAgree = inflate.findViewById(R.id.tv_agree);
        tvTip = inflate.findViewById(R.id.tv_tip);
        tvTip.setText(String.format(getContext().getResources().getString(R.string.login_register_tip), AppUtils.getAppName(), AppUtils.getAppName()));
        // The app name fills %1$s, which moves where the first 《 falls in the text later used for
        // the spans.
        contentText = String.format(getContext().getResources().getString(R.string.login_register_click_tip), AppUtils.getAppName());
        tvContent.setText(contentText);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Needs onCreateView to have assigned tvContent and contentText first; the plain text set
        // there is replaced here by the styled version.
        tvContent.setText(getSpannableText(contentText));
        //需要设置这一条，否则点击不生效，只会走下面的onClick
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvNoAgree.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.goToNoAgree();
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        tvAgree.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.goToAgree();
            }
            dismiss();
        });

    }

    /**
     * Offsets assume contentText contains 《, followed by the six-character title 《用户协议》, one
     * separator character and the six-character title 《隐私政策》. With start = 20, blue covers 20 to
     * 26 and 27 to 33, the separator at 26 takes the blank colour, and so does everything before
     * 20 and from 33 to the end. Without any 《, indexOf returns -1 and the span ranges become
     * invalid.
     */
    private SpannableString getSpannableText(String text) {
        int start = contentText.indexOf("《");
        SpannableString spStr = new SpannableString(text);
        spStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.login_agreement_blank_text_color)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.login_agreement_blue_text_color)), start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.login_agreement_blank_text_color)), start + 6, start + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.login_agreement_blue_text_color)), start + 7, start + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.login_agreement_blank_text_color)), start + 13, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        NoLineClickSpan protocolClick = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                if (listener != null) {
                    listener.goToUserProtocol();
                }
                //跳转用户协议
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        NoLineClickSpan privacyClick = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                //跳转隐私 协议
                if (listener != null) {
                    listener.goToPrivacyProtocol();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        // The click spans cover the same ranges as the two blue spans, so only the coloured titles
        // react to taps.
        spStr.setSpan(protocolClick, start, start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(privacyClick, start + 7, start + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spStr;
    }

    /**
     * Callbacks for the two buttons and the two links; every call site checks for null first, so
     * setting a listener is optional.
     */
    public interface OutClickListener {
        public void goToNoAgree();

        public void goToAgree();

        public void goToUserProtocol();

        public void goToPrivacyProtocol();
    }

    public void setOnClickListener(OutClickListener listener) {
        this.listener = listener;
    }

}
