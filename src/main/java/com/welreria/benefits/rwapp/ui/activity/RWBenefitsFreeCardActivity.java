/*
 * Shows a coupon card for one vehicle: a QR code built from the coupon code, the coupon state,
 * instructions, a styled agreement line and tips. initData fills mSuccessJson from the Intent and
 * parses it into mViewData. It then has Dagger set mPresenter and asks the presenter for data by
 * vehicle model and VIN. The presenter answers through getMaintenanceMasterDataSuccess, which
 * branches on the response code. On code "200" it stores the result in mCardViewData, which the
 * agreement click later reads to open the service rule page. The other overrides bracket each
 * lifecycle call with monitoring hooks.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.MGToast;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsFreeCardViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsFreeCardContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsFreeCardPresenter;
import com.welreria.benefits.util.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

public class RWBenefitsFreeCardActivity extends ToolbarNewActivity implements RWBenefitsFreeCardContract.RWBenefitsFreeCardView {
    public NBSTraceUnit _nbs_trace;
    private ScrollView mScrollView;
    private ImageView mImageView;
    private LinearLayout mShadowLayout;
    private TextView mTvShadowTips;
    private TextView mTvStatus;
    private TextView mTvContentInstructions;
    private TextView mTvAgreement;
    private TextView mTvTips;
    private LinearLayout mNoGuaranteeLayout;
    /**
     * Package-private because the Dagger members injector in this package assigns it directly. It
     * stays null until initData has run the component.
     */
    @Inject
    RWBenefitsFreeCardPresenter mPresenter;
    /**
     * Filled from the "successResult" extra by the ARouter injector when initData calls inject.
     */
    @Autowired(name = "successResult")
    String mSuccessJson;
    /**
     * Parsed from mSuccessJson. It supplies the vehicle model and VIN for the data request.
     */
    private RWBenefitsMaintainCardsListViewData mViewData;
    /**
     * Set only when the response code is "200". Until then the agreement click does nothing.
     */
    private RWBenefitsFreeCardViewData mCardViewData;
    /**
     * QR image built on the first "200" response and reused by later ones. A later response with
     * another coupon code keeps the first image.
     */
    private Bitmap bitmaps;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_free_card;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the parse below, since it is what fills mSuccessJson.
        ARouter.getInstance().inject(this);
        mViewData = GsonUtils.fromJson(mSuccessJson, RWBenefitsMaintainCardsListViewData.class);
        // Builds a fresh component from the shared business component held by BenefitsProvider and
        // uses it to set mPresenter.
        DaggerRWBenefitsMainComponent.builder().rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(RWBenefitsFreeCardActivity.this);
            mPresenter.getMaintenanceMasterData(mViewData.getVehicleModel(),mViewData.getVin());
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mScrollView = findViewById(R.id.scrollView);
        mImageView = findViewById(R.id.rw_iv_maintain_code);
        mShadowLayout = findViewById(R.id.rw_ll_shadow);
        mTvShadowTips = findViewById(R.id.rw_free_time_tip);
        mTvStatus = findViewById(R.id.rw_tv_free_status);
        mTvContentInstructions = findViewById(R.id.rw_free_text_one);
        mTvAgreement = findViewById(R.id.rw_free_text_agreement);
        mTvTips = findViewById(R.id.rw_tv_free_text_tips);
        mNoGuaranteeLayout = findViewById(R.id.rw_free_no_first_guarantee);

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_free_card_title));
    }

    @Override
    public void getMaintenanceMasterDataSuccess(RWBenefitsFreeCardViewData viewData) {
        if (viewData.getCode().equals("200")) {
            mCardViewData = viewData;
            // A 140 dp square, converted to pixels for the current screen density, sizes the QR
            // image.
            int size = SizeUtils.dp2px(140);
            if (bitmaps == null) {
                bitmaps = CodeUtils.createImage(viewData.getCouponCode(), size, size, null);
            }
            // State 1 shows the code without the overlay. State 0 shows it under the overlay with
            // the next-time mileage tip. Any other state leaves the image, overlay and status text
            // as they were.
            if (viewData.getCouponState() == 1) {
                mShadowLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mShadowLayout, View.GONE);
                mImageView.setImageBitmap(bitmaps);
                mTvStatus.setText(getResources().getString(R.string.rw_benefits_free_card_available));
            } else if (viewData.getCouponState() == 0) {
                mImageView.setImageBitmap(bitmaps);
                mShadowLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mShadowLayout, View.VISIBLE);
                mTvShadowTips.setText(viewData.getNextTimeMileage());
                mTvStatus.setText(getResources().getString(R.string.rw_benefits_free_card_cooling));
            }
            mTvContentInstructions.setText(viewData.getCouponCardInstructions());
            // Only the trailing part of the agreement text is styled. Its length is taken from the
            // value Utils returns here.
            String booktitleContent = Utils.getBooktitleContent(viewData.getSkipTreaty());
            String content = viewData.getSkipTreaty();
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(content);

            // The spannable holds exactly content, so both spans end at content's length. For
            // content of 20 chars and a 6-char booktitleContent, the color covers 14..20 and the
            // underline covers 15..19, dropping the first and last styled characters. A
            // booktitleContent longer than content gives a negative start, and setSpan throws.
            spannable.setSpan(new UnderlineSpan(), content.length() - booktitleContent.length() + 1, spannable.length() - 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // EXCLUSIVE_INCLUSIVE lets text appended at the end take on the color.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#08A8D0")),content.length() - booktitleContent.length(), spannable.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvAgreement.setText(spannable);
            mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTips.setText(viewData.getCouponCardTips());
        } else if (viewData.getCode().equals("10004")) {
            mScrollView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mScrollView, View.GONE);
            mNoGuaranteeLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNoGuaranteeLayout, View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mScrollView, View.GONE);
            mNoGuaranteeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNoGuaranteeLayout, View.GONE);
            MGToast.showShortToast(this, viewData.getMsg());
        }
    }

    @Override
    public void getMaintenanceMasterDataFailed() {

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The listener covers the whole TextView rather than a span, so a tap anywhere on the
        // agreement line opens the page.
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VdsAgent and NBS enter/exit calls bracket the handler so both monitoring
                // libraries record the click.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mCardViewData != null) {
                    Utils.goWebViewPage(mCardViewData.getServiceRule(),
                            getResources().getString(R.string.rw_benefits_h5_user_agreement_title), false);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Utils.recycleBitmap(mImageView);
        // Detaches the view from the presenter before the base class teardown runs.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the trace,
        // and it is closed right after.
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
