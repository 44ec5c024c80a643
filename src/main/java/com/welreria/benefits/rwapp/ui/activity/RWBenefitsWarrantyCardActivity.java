/*
 * Shows one warranty card's details from the card JSON passed in the "successResult" extra.
 * initData parses that JSON into mCardsListViewData, and the toolbar title, the text views and the
 * agreement link all read it afterwards, so initData must run first. refreshUI fills in the title,
 * instructions, tips and bottom description, and styles the agreement text. Tapping that text
 * opens the card's service rule URL in a web page titled with the user agreement string.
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
import android.widget.TextView;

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
 * @Desc 保修卡详情
 */
public class RWBenefitsWarrantyCardActivity extends ToolbarNewActivity{

    public NBSTraceUnit _nbs_trace;
    /**
     * JSON from the ARouter injector; package-private so it can be assigned directly.
     */
    String mSuccessJson;
    private RWBenefitsMaintainCardsListViewData mCardsListViewData;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTips;
    private TextView mTvBottomTips;
    private TextView mTvAgreement;

    @Override
    protected void initData() {
        super.initData();
        // Has to come before fromJson, because it is what sets mSuccessJson.
        ARouter.getInstance().inject(this);
        mCardsListViewData = GsonUtils.fromJson(mSuccessJson, RWBenefitsMaintainCardsListViewData.class);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_warranty_card;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        // Reads the card parsed in initData, so initData must already have run.
        mToolBarTitle.setText(mCardsListViewData.getCardName());
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvTitle = findViewById(R.id.rw_tv_benefits_warranty_title);
        mTvContent = findViewById(R.id.rw_tv_benefits_warranty_content);
        mTvAgreement = findViewById(R.id.rw_tv_warranty_text_agreement);
        mTvTips = findViewById(R.id.rw_tv_benefits_warranty_tips);
        mTvBottomTips = findViewById(R.id.rw_tv_benefits_warranty_bottom_tips);
        // When the card is null, refreshUI is skipped and the views keep their layout text.
        if (mCardsListViewData != null) {
            refreshUI(mCardsListViewData);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO and NBS agents before opening the page.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens the card's service rule URL under the user agreement title.
                Utils.goWebViewPage(mCardsListViewData.getServiceRule(), getResources().getString(R.string.rw_benefits_h5_user_agreement_title), false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Styles the tail of the skip-treaty text as a link. Only content's length is used, measured
     * back from the end of contentTotal. The colour covers the last content.length() characters,
     * and the underline covers the same range minus its first and last character. Example:
     * contentTotal of 10 characters and content of 4 gives colour 6 to 10 and underline 7 to 9.
     * The underline range is valid only when content has at least two characters and is no longer
     * than contentTotal.
     */
    private void refreshUI(RWBenefitsMaintainCardsListViewData viewData){
        String content = Utils.getBooktitleContent(viewData.getSkipTreaty());
        String contentTotal = viewData.getSkipTreaty();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contentTotal);
        spannableStringBuilder.setSpan(new UnderlineSpan(), contentTotal.length() - content.length() + 1, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the colour too; the
        // underline's exclusive ends do not grow.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")), contentTotal.length() - content.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableStringBuilder);
        // Sets LinkMovementMethod on the view; the tap itself is handled by the click listener
        // from setUpListener.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mTvTitle.setText(viewData.getCardName());
        mTvContent.setText(viewData.getCardInstructions());
        mTvTips.setText(viewData.getCardTips());
        mTvBottomTips.setText(viewData.getCardBottomDescription());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The remaining lifecycle overrides only surround their super calls with NBS agent hooks.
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
