/*
 * Shows the outcome of matching an uploaded driving license against an owner name and VIN, and
 * lets the user submit a corrected owner name. initData fills authResultViewData from, in order of
 * preference, a JSON "parameters" extra, a serialized "auth_result" extra, or individual string
 * extras. It then injects and subscribes the presenter. setUpView binds the views and calls
 * refreshUi, which redraws everything from authResultViewData; the same redraw follows onNewIntent
 * and each match callback. The result button either opens the benefits web page or routes back to
 * the upload page, and the name form sends photo, name, VIN and vehicle model to the presenter.
 */
package com.welreria.benefits.rapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.constant.BenefitsGlobalConfig;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;
import com.welreria.benefits.rapp.di.component.DaggerBenefitsMainComponent;
import com.welreria.benefits.rapp.mvp.contract.BenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BenefitsDrivingLicenseMatchActivity extends ToolbarNewActivity implements BenefitsUploadDrivingLicenseContract.BenefitsModifyDrivingLicenseView {
    public NBSTraceUnit _nbs_trace;
    /**
     * Package-private, not private, so the members injector in this package can assign it; it is
     * null until initData runs the Dagger component, so nothing may use it earlier.
     */
    @Inject
    BenefitsUploadDrivingLicensePresenter mPresenter;
    private ImageView mDrivingLicenseImg;
    private ImageView mAuditResultImg;
    private TextView mAuditResultTxt;
    private TextView mAuditRealNameTxt;
    private TextView mAuditRealVinTxt;
    private Button mReUploadOrViewBenefitsBtn;
    private TextView mAuditNameModifyBtn;
    private TextView mAuditFailReasonTxt;
    private ConstraintLayout mAuditModifyVs;
    private TextView mModifyRealNameTxt;
    private TextView mModifyCommitConfirmBtn;
    private EditText mModifyRealNameEt;
    /**
     * Package-private so the router's injector can write it from the "auth_result" extra.
     * initData, onNewIntent and matchDrivingLicenseSucess each replace it whole, and every UI and
     * click path reads it.
     */
    BenefitsDrivingLicenseAuthViewData authResultViewData ;

    /**
     * JSON text from the "parameters" extra; when present, it takes precedence over the serialized
     * extra.
     */
    String authResultInfo;
    /**
     * Read from the "vehicleModel" extra and passed on unchanged to the upload route and to the
     * match request; it stays null when the intent has no extras.
     */
    private String vehicleModel;

    @Override
    protected void initData() {
        super.initData();
        // Router injection must come first, because the checks below decide where the data comes
        // from by looking at the two fields it sets.
        ARouter.getInstance().inject(this);
        DaggerBenefitsMainComponent
                .builder()
                .benefitsBusinessComponent(BenefitsProvider.getInstance().getBenefitsBusinessComponent())
                .build()
                .inject(this);
        // onSubscribe needs the presenter that the component has just injected, so these two steps
        // cannot swap.
        mPresenter.onSubscribe(this);
        if (authResultInfo != null) {
            // Parsing the JSON replaces whatever the serialized extra supplied.
            authResultViewData = GsonUtils.fromJson(authResultInfo, BenefitsDrivingLicenseAuthViewData.class);
        } else if (null == authResultViewData) {
            authResultViewData = new BenefitsDrivingLicenseAuthViewData();
            if (null != getIntent().getExtras()) {
                String downpayment;
                downpayment = getIntent().getExtras().getString("downpayment");
                if (!TextUtils.isEmpty(downpayment)) {
                    // Numeric fields arrive as strings. An empty or missing value skips the
                    // setter, but non-numeric text makes Integer.parseInt throw
                    // NumberFormatException during setup, as do the matched and vinExistence
                    // parses below.
                    authResultViewData.setDownpayment(Integer.parseInt(downpayment));
                }
                authResultViewData.setDrivingLicensePhoto(getIntent().getExtras().getString("drivingLicensePhoto"));
                authResultViewData.setEditRealName(getIntent().getExtras().getString("editRealName"));
                String matched = getIntent().getExtras().getString("matched");
                if (!TextUtils.isEmpty(matched)) {
                    authResultViewData.setMatched(Integer.parseInt(matched));
                }
                authResultViewData.setPaymentCardNo(getIntent().getExtras().getString("paymentCardNo"));
                authResultViewData.setRealName(getIntent().getExtras().getString("realName"));
                authResultViewData.setUserId(getIntent().getExtras().getString("userId"));
                authResultViewData.setVin(getIntent().getExtras().getString("vin"));
                String vinExistence = getIntent().getExtras().getString("vinExistence");
                if (!TextUtils.isEmpty(vinExistence)) {
                    authResultViewData.setVinExistence(Integer.parseInt(vinExistence));
                }
            }
        }
        // Read regardless of which data source won, since vehicleModel is kept outside the auth
        // data.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            vehicleModel = getIntent().getExtras().getString("vehicleModel");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.benefits_activity_driving_license_match;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.layout_content_id;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Only the serialized extra is read here, not "parameters"; if it is missing, the field
        // becomes null and refreshUi leaves the previous screen in place.
        authResultViewData = (BenefitsDrivingLicenseAuthViewData) intent.getSerializableExtra("auth_result");
        refreshUi();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mDrivingLicenseImg = findViewById(R.id.driving_license_iv);
        mAuditResultImg = findViewById(R.id.audit_result_iv);
        mReUploadOrViewBenefitsBtn = findViewById(R.id.reUpload_or_view_benefits_btn);
        mAuditResultTxt = findViewById(R.id.audit_result_txt);
        mAuditRealNameTxt = findViewById(R.id.audit_real_name_txt);
        mAuditNameModifyBtn = findViewById(R.id.audit_name_modify_btn);
        mAuditRealVinTxt = findViewById(R.id.audit_real_vin_txt);
        mAuditFailReasonTxt = findViewById(R.id.audit_fail_reason_txt);
        mAuditModifyVs = findViewById(R.id.audit_modify_vs);
        mModifyRealNameTxt = findViewById(R.id.modify_real_name_txt);
        mModifyCommitConfirmBtn = findViewById(R.id.modify_commit_confirm_btn);
        mModifyRealNameEt = findViewById(R.id.modify_real_name_et);
        // refreshUi runs last because it writes into every view found above.
        refreshUi();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_license_match_result_title));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // With no data, this method attaches no handlers or input filters, so the buttons do
        // nothing and the name field gets no filters from here.
        if (authResultViewData == null) {
            return;
        }
        // All three handlers go through RxUtils.clicks with the same 500 argument. Only matched ==
        // 1 opens the benefits page; every other value routes to the upload page, carrying
        // vehicleModel in the bundle.
        RxUtils.clicks(mReUploadOrViewBenefitsBtn, 500, aVoid -> {
            if (authResultViewData.getMatched() == 1) {
                Utils.goWebViewPage(BenefitsGlobalConfig.ER6_BENEFITS_PAGE_URL, getResources().getString(R.string.benefits_h5_service_benefits_title), true, false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("vehicleModel",vehicleModel);
                RouterManager.getInstance().navigation("/RBenefitsModule/uploadDrivinglicensePage", bundle);
            }
        });
        RxUtils.clicks(mAuditNameModifyBtn, 500, aVoid -> {
            showModifyView();
        });
        RxUtils.clicks(mModifyCommitConfirmBtn, 500, aVoid -> {
            // The name is trimmed, so whitespace-only input counts as empty and only shows the
            // toast; a non-empty name starts a new match with the stored photo and VIN.
            String realName = mModifyRealNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                MGToast.showShortToast(BenefitsDrivingLicenseMatchActivity.this,getResources().getString(R.string.benefits_input_car_owner_name));
                return;
            }
            mPresenter.matchDrivingLicense(authResultViewData.getDrivingLicensePhoto(), realName, authResultViewData.getVin(),vehicleModel);
        });
        // setFilters replaces any filters from the layout: the emoji filter runs first, then the
        // cap of 20 characters.
        mModifyRealNameEt.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
    }

    @Override
    public void matchDrivingLicenseSucess(BenefitsDrivingLicenseAuthViewData authResultData) {
        // The new match result replaces the current data whole, and refreshUi redraws from it,
        // including whether the name section is shown.
        authResultViewData = authResultData;
        refreshUi();
    }

    private void refreshUi() {
        if (authResultViewData != null) {
            // matched == 0 is the failure layout; any other value, not just 1, takes the success
            // branch.
            if (authResultViewData.getMatched() == 0) {
                mAuditResultImg.setImageResource(R.drawable.benefits_auth_result_failed);
                mAuditResultTxt.setText(getResources().getString(R.string.benefits_license_match_failed));
                mAuditResultTxt.setTextColor(ContextCompat.getColor(BenefitsDrivingLicenseMatchActivity.this, R.color._FF1D1D));
                mReUploadOrViewBenefitsBtn.setText(getResources().getString(R.string.benefits_license_reload));
                // The reason text is chosen only for vinExistence 0 or 1; any other value keeps
                // whatever text the view already held.
                if (authResultViewData.getVinExistence() == 1) {
                    mAuditFailReasonTxt.setText(getResources().getString(R.string.benefits_text_driving_yes));
                } else if (authResultViewData.getVinExistence() == 0){
                    mAuditFailReasonTxt.setText(getResources().getString(R.string.benefits_text_driving_no));
                }
                mAuditNameModifyBtn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.VISIBLE);
            } else {
                mAuditResultImg.setImageResource(R.drawable.benefits_auth_result_success);
                mAuditResultTxt.setText(getResources().getString(R.string.benefits_license_match_success));
                mAuditResultTxt.setTextColor(ContextCompat.getColor(BenefitsDrivingLicenseMatchActivity.this, R.color._2FD982));
                mReUploadOrViewBenefitsBtn.setText(getResources().getString(R.string.benefits_button_view_benefits));
                mAuditFailReasonTxt.setText(getResources().getString(R.string.benefits_text_driving_match_yes));
                mAuditNameModifyBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.GONE);
            }
            // A non-empty editRealName means a corrected name already exists, so the section is
            // shown read-only with that name; otherwise the whole section is hidden.
            if (TextUtils.isEmpty(authResultViewData.getEditRealName())) {
                mAuditModifyVs.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAuditModifyVs, View.GONE);
            } else {
                displayModifyVs(true);
            }

            // The hotline is appended to the reason text just set above, so the branches must run
            // first. With a 20-character reason and an 11-character number, the link and color
            // spans both cover 20 to 31.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mAuditFailReasonTxt.getText());
            String tel = getResources().getString(R.string.benefits_hotline);
            spannableStringBuilder.append(tel);
            spannableStringBuilder.setSpan(
                    new URLSpan("tel:" + tel),
                    mAuditFailReasonTxt.getText().length(),spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(BenefitsDrivingLicenseMatchActivity.this, R.color._007AFF)),
                    mAuditFailReasonTxt.getText().length(), spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mAuditFailReasonTxt.setText(spannableStringBuilder);
            //设置直接点击事件的代码
            mAuditFailReasonTxt.setMovementMethod(LinkMovementMethod.getInstance());
            // The photo is loaded with the default license image as both placeholder and error
            // image, center-cropped, with all corners rounded by 14 dp converted to pixels.
            GlideManager.get(this)
                    .load(authResultViewData.getDrivingLicensePhoto())
                    .placeholder(R.drawable.benefits_driving_license_default)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.benefits_driving_license_default)
                    .setRadius(ConvertUtils.dp2px(14f), RoundedCornersTransformation.CornerType.ALL)
                    .into(mDrivingLicenseImg);
            // Labels are joined by string concatenation, so a null name or VIN appears as the text
            // null.
            mAuditRealNameTxt.setText(getResources().getString(R.string.benefits_car_all_person) + authResultViewData.getRealName());
            mAuditRealVinTxt.setText(getResources().getString(R.string.benefits_car_vin) + authResultViewData.getVin());
        }
    }

    /**
     * true shows the saved name as read-only text and hides the input and confirm button. false
     * shows only the label and reveals the confirm button and an emptied input for a fresh entry.
     * Each setVisibility here is paired with a VdsAgent call carrying the same value.
     */
    private void displayModifyVs(boolean hasEditRealName) {
        mAuditModifyVs.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mAuditModifyVs, View.VISIBLE);
        mModifyRealNameTxt.setText(hasEditRealName ? getResources().getString(R.string.benefits_car_owner_name) + authResultViewData.getEditRealName() : getResources().getString(R.string.benefits_car_owner_name));
        mModifyCommitConfirmBtn.setVisibility(hasEditRealName ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(mModifyCommitConfirmBtn, hasEditRealName ? View.GONE : View.VISIBLE);
        if (hasEditRealName) {
            mModifyRealNameEt.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mModifyRealNameEt, View.GONE);
        } else {
            mModifyRealNameEt.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mModifyRealNameEt, View.VISIBLE);
            mModifyRealNameEt.getText().clear();
        }
    }

    /**
     * Run by the modify button, which hides itself so it cannot be pressed again while the empty
     * form is showing.
     */
    private void showModifyView() {
        mAuditNameModifyBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.GONE);
        displayModifyVs(false);
    }

    /**
     * Static, so one filter and its compiled pattern are shared by every instance. It tests the
     * whole source, not just start to end: if any character matches, returning an empty string
     * drops the entire insertion, while null keeps the input as typed. A three-character paste
     * where only the last character matches inserts nothing.
     */
    private static InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Drops both references when the activity is destroyed; it runs after super.onDestroy.
     */
    private void clearUserInfo() {
        if (authResultInfo != null || authResultViewData != null) {
            authResultInfo = null;
            authResultViewData = null;
        }
    }

    @Override
    public void showLoading() {
        // Delegates to the base class's progress indicator; presenter messages and errors both
        // surface as short toasts.
        showProgress();
    }

    @Override
    public void showMessage(String message) {
        MGToast.showShortToast(BenefitsDrivingLicenseMatchActivity.this, message);
    }

    @Override
    public void onError(String errorMsg) {
        MGToast.showShortToast(BenefitsDrivingLicenseMatchActivity.this, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearUserInfo();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The remaining lifecycle overrides only surround the base-class calls with NBS
        // instrumentation marks and change no screen state.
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
