/*
 * Holds the share tip layout in a wrap-content popup with a transparent background, outside-touch
 * closing and its own animation style. SocialShareTipPopup creates and shows it. The click handler
 * only calls the two instrumentation hooks and has no other effect.
 */
package com.welreria.social.view.widget.popupwidow;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;

/**
 * 圈子分享Tip
 */
public class SocialShareTipPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tv_shareTip;

    public SocialShareTipPopupWindow(Context context) {
        super(context);
        mContext = context;
        setInit();
    }

    private void setInit() {
        final View view = ((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.social_popup_share_tip, null);
        setContentView(view);
        tv_shareTip = view.findViewById(R.id.tv_shareTip);
        // Colour 0 gives a transparent background, so only the tip layout itself is visible around
        // the anchor.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.rw_popsharetip_animation);
    }

    /**
     * Only enters and exits the instrumentation hooks; a click changes nothing in the window.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

}
