/*
 * A clickable span that shows the getUsn() value of its IAtFriendDataEnty, with "@" added in front
 * when it is missing. It is drawn in the entry's color with no underline. Taps are passed,
 * together with the entry, to an optional TextSpanSocial callback.
 */
package com.welreria.social.view.widget.spans.textspan;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 话题AtSpan
 */
public class RwSocialTextSpan extends ClickableSpan implements RwSocialISpan {


    /**
     * The entry must be non-null once the span is drawn, because updateDrawState reads its color
     * without a check.
     */
    public RwSocialTextSpan(RwSocialTextData.IAtFriendDataEnty iAtFriendDataEnty) {
        this.iAtFriendDataEnty = iAtFriendDataEnty;
    }

    public interface TextSpanSocial {
        void onClickSpan(View widget, RwSocialTextData.IAtFriendDataEnty iAtFriendDataEnty);
    }

    private RwSocialTextData.IAtFriendDataEnty iAtFriendDataEnty = null;
    private TextSpanSocial textSpanSocial;

    @Override
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // With no callback set, a tap only logs; the NBSActionInstrumentation enter and exit calls
        // stay paired either way.
        if (textSpanSocial != null) {
            textSpanSocial.onClickSpan(widget, iAtFriendDataEnty);
        }
        LogUtils.i("onClickSpan");
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);//去除下划线
        ds.setColor(iAtFriendDataEnty.getColor());
    }

    @Override
    public String getContent() {
        // Returns null for a missing entry or an empty getUsn(), which lets builders skip the
        // span.
        if (null == iAtFriendDataEnty || TextUtils.isEmpty(iAtFriendDataEnty.getUsn())) {
            return null;
        }
        // Only the first character is tested: "Tom" becomes "@Tom", while "@Tom" is returned
        // unchanged.
        return iAtFriendDataEnty.getUsn().substring(0,1).equals("@") ? iAtFriendDataEnty.getUsn() : "@" + iAtFriendDataEnty.getUsn();
    }

    public void setTextSpanSocial(TextSpanSocial textSpanSocial) {
        this.textSpanSocial = textSpanSocial;
    }

}
