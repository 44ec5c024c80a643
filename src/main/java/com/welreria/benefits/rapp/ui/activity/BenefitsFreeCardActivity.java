/*
 * Shows the details of a free coupon: it builds a request from router extras, asks the presenter
 * for the coupon data, and draws the coupon code as a QR image with either an available state or a
 * cooling-down state that shows the next use time and mileage. The vehicleModel value picks one of
 * two sets of agreement texts and agreement pages, and "903" selects the second set. initData
 * injects the fields and builds mMasterRequestBean, setUpView binds the views and sends the
 * request, and the presenter answers through getBenefitsMasterSuccess or getBenefitsMasterFailed.
 * The QR bitmap is built at most once per activity and is recycled in onDestroy. The lifecycle
 * overrides wrap each superclass call with NBS monitoring hooks.
 */
package com.welreria.benefits.rapp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.welreria.benefits.rapp.bean.dto.BenefitsMasterRequestBean;
import com.welreria.benefits.rapp.bean.vo.BenefitsFreeCardViewData;
import com.welreria.benefits.rapp.di.component.DaggerBenefitsMainComponent;
import com.welreria.benefits.rapp.mvp.contract.BenefitsFreeCardContract;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsFreeCardPresenter;
import com.welreria.benefits.util.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

/**
 * 免费卡券详情
 */
public class BenefitsFreeCardActivity extends ToolbarNewActivity implements BenefitsFreeCardContract.BenefitsFreeCardView {

    public NBSTraceUnit _nbs_trace;

    /**
     * ARouter.inject in initData fills this from the route parameter "parameters". It holds JSON
     * for a BenefitsMasterRequestBean and is read only when appAccount or mVin is empty.
     */
    @Autowired(name = "parameters")
    String freeCardInfo;
    /**
     * When both appAccount and mVin are non-empty, they take priority over freeCardInfo.
     */
    @Autowired(name = "appAccount")
    String appAccount;
    @Autowired(name = "vin")
    String mVin;

    private TextView time;
    private TextView text;
    private ImageView ivMaintianCode;
    /**
     * 优惠券信息申请请求数据
     */
    BenefitsMasterRequestBean mMasterRequestBean;

    /**
     * QR image of the coupon code. It is built on the first successful response and reused on
     * later ones, then recycled through ivMaintianCode in onDestroy.
     */
    private Bitmap bitmaps;

    /**
     * Dagger sets this in initData, so it is null before that and nothing may call it earlier.
     */
    @Inject
    BenefitsFreeCardPresenter mPresenter;

    private ScrollView scrollView;
    private LinearLayout frameLayouts;
    private TextView mTvAgreement;
    private TextView tvFreeTextOne;

    /**
     * Only the exact value "903" selects the MR texts and the second agreement page. initData
     * replaces this default whenever the intent has extras.
     */
    private String vehicleModel = "903";

    @Override
    protected void initData() {
        super.initData();

        // ARouter must fill the @Autowired fields before they are read below. Dagger then supplies
        // mPresenter, and onSubscribe attaches this view so the presenter can call back.
        ARouter.getInstance().inject(this);
        DaggerBenefitsMainComponent.builder().benefitsBusinessComponent(BenefitsProvider.getInstance().getBenefitsBusinessComponent()).build().inject(this);
        mPresenter.onSubscribe(this);

        mMasterRequestBean = new BenefitsMasterRequestBean();
        // If both the account and the vin are present, they go on a fresh bean and freeCardInfo is
        // ignored. If only one is present, the JSON is used instead. If neither is present and
        // there is no JSON, an empty bean is sent.
        if (!TextUtils.isEmpty(appAccount) && !TextUtils.isEmpty(mVin)) {
            mMasterRequestBean.setAppAccount(appAccount);
            mMasterRequestBean.setVin(mVin);
        } else if (!TextUtils.isEmpty(freeCardInfo)) {
            // The parsed bean replaces the fresh one entirely, so fields absent from the JSON keep
            // their defaults.
            mMasterRequestBean = GsonUtils.fromJson(freeCardInfo, BenefitsMasterRequestBean.class);
        }

        // If extras exist without a "vehicleModel" key, getString returns null. The "903" default
        // is then lost and the non-903 texts and page are used.
        if (getIntent() != null && getIntent().getExtras() != null)
            vehicleModel = getIntent().getExtras().getString("vehicleModel");

    }

    @Override
    protected int setLayoutContentID() {
        return R.id.free_use_first_guarantee;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.benefits_activity_free_card;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        time = findViewById(R.id.free_time);
        text = findViewById(R.id.free_status);
        ivMaintianCode = findViewById(R.id.iv_maintain_code);

        scrollView = findViewById(R.id.scrollView);
        frameLayouts = findViewById(R.id.frameLayout);

        mTvAgreement =  findViewById(R.id.free_text_agreement);
        tvFreeTextOne =  findViewById(R.id.free_text_one);

        // The request is sent as soon as the views are bound, using the bean built in initData.
        // The presenter replies through getBenefitsMasterSuccess or getBenefitsMasterFailed.
        mPresenter.getBenefitsMasterData(mMasterRequestBean);

        // A null, empty or other value goes to refreshUi, and only "903" goes to refreshMRUi.
        // getAgreementUrl uses the same test, so the shown text and the opened page always match.
        if (TextUtils.isEmpty(vehicleModel) || !("903".equals(vehicleModel))) {
            refreshUi();
        }else{
            refreshMRUi();
        }
    }

    /**
     * Builds the agreement line as plain prefix text followed by the highlighted part, which is
     * coloured and underlined; a tap opens the agreement through mTvAgreement's click listener.
     */
    private void refreshUi() {
        String strPrefix = getResources().getString(R.string.benefits_er6_agreement);
        String strHighLight = getResources().getString(R.string.benefits_er6_aggrement_content);
        StringBuilder builder = new StringBuilder(strPrefix);
        builder.append(strHighLight);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());
        // Worked example with a 4-character prefix and a 6-character highlight (10 in total): the
        // underline covers indices 5 to 8, and the colour below covers indices 4 to 9.
        spannableStringBuilder.setSpan(new UnderlineSpan(), strPrefix.length()+1, spannableStringBuilder.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#08A8D0"));
        // SPAN_EXCLUSIVE_INCLUSIVE lets any text later appended at the end take the same colour.
        spannableStringBuilder.setSpan(colorSpan, strPrefix.length(), spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableStringBuilder);
        // The agreement page itself is opened by the OnClickListener set in setUpListener, not by
        // a span.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        tvFreeTextOne.setText(getString(R.string.benefits_free_maintain_use_content));
    }

    /**
     * Uses the same span layout as refreshUi, but with the MR agreement and usage strings. It runs
     * only when vehicleModel is exactly "903".
     */
    private void refreshMRUi() {
        String strPrefix = getResources().getString(R.string.benefits_er6_agreement);
        String strHighLight = getResources().getString(R.string.benefits_mr_aggrement_content);
        StringBuilder builder = new StringBuilder(strPrefix);
        builder.append(strHighLight);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());
        spannableStringBuilder.setSpan(new UnderlineSpan(), strPrefix.length() + 1, spannableStringBuilder.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#08A8D0"));
        spannableStringBuilder.setSpan(colorSpan, strPrefix.length(), spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableStringBuilder);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        tvFreeTextOne.setText(getString(R.string.benefits_mr_free_maintain_use_content));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();

        mToolbar.setNavigationIcon(R.drawable.benefits_feedback_arrow_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_free_card_title));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        /* 免费保养用车优惠协议 */
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The GrowingIO and NBS hooks record the tap, and the NBS enter and exit calls
                // bracket the navigation.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Reads vehicleModel at tap time through getAgreementUrl, so the opened page
                // matches the text chosen in setUpView.
                Utils.goWebViewPage(getAgreementUrl(), "", false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void getBenefitsMasterSuccess(BenefitsFreeCardViewData viewData) {
        // A null viewData leaves the screen unchanged.
        if (viewData != null) {
            // Converts 140dp to pixels for the screen density, so a density of 3 gives a 420×420
            // pixel code.
            int size = SizeUtils.dp2px(140);
            // Once built, the bitmap is kept, so a later response with a different coupon code
            // still shows the first image.
            if (bitmaps == null) {
                bitmaps = CodeUtils.createImage(viewData.getCouponCode(), size, size, null);
            }
            //couponState: 优惠券状态。0:冷却中;1:可使用
            if (viewData.getCouponState() == 1) {
                frameLayouts.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(frameLayouts, View.GONE);
                ivMaintianCode.setImageBitmap(bitmaps);// 直接显示快捷支付码
                text.setText(getResources().getString(R.string.benefits_free_card_available));
            } else if (viewData.getCouponState() == 0) {// 优惠券冷却中
                ivMaintianCode.setImageBitmap(bitmaps);
                frameLayouts.setVisibility(View.VISIBLE);    // 显示要展示冷却时间
                VdsAgent.onSetViewVisibility(frameLayouts, View.VISIBLE);
                // The tips format receives the next use time first and the next use mileage
                // second.
                time.setText(StringUtils.getString(R.string.benefits_free_card_tips, viewData.getNextUseTime(), viewData.getNextUseMileage()));
                text.setText(getResources().getString(R.string.benefits_free_card_cooling));
            }
        }
    }

    @Override
    public void getBenefitsMasterFailed(String errorMsg) {
        MGToast.showShortToast(this, errorMsg);
        // Every failure shows the message, but the retry view appears only when the device has no
        // connection.
        if (!NetworkUtils.isConnected()) showRetry();
    }

    /**
     * Does nothing when the view or its drawable is null. Otherwise it clears the view and
     * recycles the bitmap it showed, which after a successful response is the QR bitmap.
     */
    private void recycleBitmap(ImageView imageView) {
        if (null == imageView || null == imageView.getDrawable()) {
            return;
        }

        /**
         * 在回收imageview后应该把其图片置为空。 有时候会造成java.lang.RuntimeException:
         * Canvas: trying to use a recycled bitmap android.graphics.
         * 意思是说Imageview已经和回收的图片关联上了
         */
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (null == drawable) {
            return;
        }

        Bitmap bitmap = drawable.getBitmap();
        if (null != bitmap) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles before super.onDestroy while the view still exists. The bitmaps field still
        // points at the recycled bitmap afterwards, so it must not be drawn again.
        recycleBitmap(ivMaintianCode);
        super.onDestroy();
        // Drops the references to the request data so they are not kept past destruction.
        if (null != freeCardInfo || mMasterRequestBean != null) {
            freeCardInfo = null;
            mMasterRequestBean = null;
        }
    }

    /**
     * Uses the same vehicleModel test as setUpView: "903" gives the second article, and any other
     * value, including null, gives the first.
     */
    private String getAgreementUrl() {
        String path = "";
        if (TextUtils.isEmpty(vehicleModel) || !("903".equals(vehicleModel))) {
            path = "https://mall.example/wap/content-info.html?aid=28";
        } else {
            path = "https://mall.example/wap/content-info.html?aid=40";
        }
        return path;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base-class setup, including initData and
        // setUpView, falls inside the timed span.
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
        // The state monitor is told before the superclass runs, and the end hook after it.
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
