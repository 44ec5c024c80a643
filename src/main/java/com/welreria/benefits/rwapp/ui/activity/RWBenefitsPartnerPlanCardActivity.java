/*
 * Shows the details of one partner-plan card from a JSON string passed in the launching intent.
 * initData injects mSuccessJson and parses it into mCardsListViewData. setUpToolbar, setUpView,
 * refreshUI and the agreement click listener all read that one object, so they rely on initData
 * having run first. refreshUI fills the title, content and tip texts and styles the tail of the
 * agreement text, and tapping that text opens the card's service rule in a web page. The other
 * overrides only report lifecycle and key events to the NBS instrumentation around the superclass
 * calls.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.util.Utils;

/**
 * <pre>
 *     Desc : 权益卡模块 - 伙伴计划卡详情
 * </pre>
 */
public class RWBenefitsPartnerPlanCardActivity extends ToolbarNewActivity  {

    public NBSTraceUnit _nbs_trace;

    private TextView mTvTitle;

    private TextView mTvContent;

    private TextView mTvAgreement;

    private TextView mTvTips;

    private TextView mTvBottomTips;

    private RelativeLayout mRlTitleBg;

    /**
     * Filled from the "successResult" extra by the ARouter injector. It stays null until initData
     * calls inject, and getStringExtra leaves it null when the extra is absent.
     */
    @Autowired(name = "successResult")
    String mSuccessJson;

    /**
     * Parsed card shared by the toolbar, view setup, refreshUI and the click handler. setUpView
     * fills the views only when it is non-null.
     */
    private RWBenefitsMaintainCardsListViewData mCardsListViewData;

    @Override
    protected void initData() {
        super.initData();
        // Injection must come before the parse on the next line, or mSuccessJson would still be
        // null.
        ARouter.getInstance().inject(this);
        mCardsListViewData = GsonUtils.fromJson(mSuccessJson, RWBenefitsMaintainCardsListViewData.class);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_partner_card;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        // Uses the parsed card directly, so it relies on initData having produced a non-null
        // object.
        mToolBarTitle.setText(mCardsListViewData.getCardName());
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvTitle = findViewById(R.id.rw_tv_benefits_parnter_title);
        mTvContent = findViewById(R.id.rw_tv_benefits_parnter_content);
        mTvAgreement = findViewById(R.id.rw_tv_parnter_text_agreement);
        mTvTips = findViewById(R.id.rw_tv_benefits_parnter_tips);
        mTvBottomTips = findViewById(R.id.rw_tv_benefits_parnter_bottom_tips);
        mRlTitleBg = findViewById(R.id.rw_rl_benefits_title_bg);
        if (null != mCardsListViewData) {
            refreshUI(mCardsListViewData);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The VdsAgent call and the NBS enter/exit pair wrap the navigation so the tap is
        // reported. The page title comes from a string resource, and the URL comes from the card's
        // service rule.
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Utils.goWebViewPage(mCardsListViewData.getServiceRule(), getResources().getString(R.string.rw_benefits_h5_user_agreement_title),false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void refreshUI(RWBenefitsMaintainCardsListViewData cardData) {
        String skipTreaty = Utils.getBooktitleContent(cardData.getSkipTreaty());
        String serviceRule = cardData.getSkipTreaty();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(serviceRule);
        // Both spans index into builder, which holds only serviceRule, so builder.length() equals
        // serviceRule.length(). For a 20-character text and a 6-character extracted part, the
        // colour span covers 14 to 20 (the last 6 characters) and the underline covers 15 to 19,
        // leaving the first and last of those characters without underline. The extracted part
        // must be non-empty and no longer than the whole text, otherwise start falls outside the
        // builder and setSpan throws.
        int start = serviceRule.length() - skipTreaty.length() + 1;//要高亮部分的开始下标
        int end = builder.length() - 1;//要高亮部分的结束下标
        // Only underlined: a tap opens the service rule through mTvAgreement's click listener.
        builder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the colour, while the
        // underline span does not grow.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")),serviceRule.length() - skipTreaty.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(builder);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTitle.setText(cardData.getCardName());
        mTvContent.setText(cardData.getCardInstructions());
        mTvTips.setText(cardData.getCardTips());
        mTvBottomTips.setText(cardData.getCardBottomDescription());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with NBS begin and end hooks, so the
        // recorded interval covers the superclass's work. onStop only reports before calling
        // super.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
