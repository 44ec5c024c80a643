/*
 * Shows the result of matching an uploaded driving license against the owner's name and VIN, and
 * lets the user retry the match with a corrected name. The JSON result arrives in the
 * "auth_result" extra and is parsed into mViewData: at launch through ARouter injection, and later
 * through onNewIntent. Every drawing step and click handler reads mViewData. refreshUi redraws the
 * whole page from it. The name-edit panel sends a new match request through the injected
 * presenter, and matchDrivingLicenseSucess replaces mViewData with the answer and redraws. The
 * main button opens the benefits page after a match, or goes back to the upload page otherwise.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.dto.RWUploadDrivingLicenseRequestBean;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.util.Utils;
import com.welreria.benefits.widget.URLSpanNoUnderline;

import java.util.Map;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 行驶证匹配结果页
 */
public class RWBenefitsDrivingLicenseMatchActivity extends ToolbarNewActivity implements RWBenefitsUploadDrivingLicenseContract.RWBenefitsModifyDrivingLicenseView {

    public NBSTraceUnit _nbs_trace;

    private Button mReUploadOrViewBenefitsBtn;
    private TextView mAuditResultTxt;
    private TextView mAuditRealNameTxt;
    private TextView mAuditNameModifyBtn;
    private TextView mAuditRealVinTxt;
    private TextView mAuditFailReasonTxt;
    /**
     * Panel that displayModifyVs shows together with the owner-name label, the name input and the
     * confirm button.
     */
    private RelativeLayout mAuditModifyVs;
    private TextView mModifyRealNameTxt;
    private TextView mModifyCommitConfirmBtn;
    private EditText mModifyRealNameEt;
    private ImageView mDrivingLicenseImg;
    private ImageView mAuditResultImg;

    /**
     * Raw JSON match result, filled by ARouter.inject from the launch extra of the same name; it
     * stays null when the extra is absent.
     */
    @Autowired(name = "auth_result")
    String authResultInfo;

    @Inject
    RWBenefitsUploadDrivingLicensePresenter mPresenter;

    /**
     * Parsed match result that all UI methods read; while it is null, refreshUi draws nothing and
     * setUpListener attaches no handlers.
     */
    RWBenefitsDrivingLicenseViewData mViewData;

    @Override
    protected void initData() {
        super.initData();
        // ARouter must inject before the parse below so that authResultInfo is set, and Dagger
        // must inject before onSubscribe, because mPresenter is null until then.
        ARouter.getInstance().inject(this);
        DaggerRWBenefitsMainComponent.builder()
                .rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent())
                .build()
                .inject(this);
        mPresenter.onSubscribe(this);
        if (null != authResultInfo) {
            mViewData = GsonUtils.fromJson(authResultInfo, RWBenefitsDrivingLicenseViewData.class);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_driving_license_match;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A later launch of the already running page brings a new result here; it replaces the old
        // one and the page is redrawn without being recreated.
        mViewData = GsonUtils.fromJson(intent.getStringExtra("auth_result"), RWBenefitsDrivingLicenseViewData.class);
        refreshUi();
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        mDrivingLicenseImg = findViewById(R.id.rw_driving_license_iv);
        mAuditResultImg = findViewById(R.id.rw_audit_result_iv);
        mReUploadOrViewBenefitsBtn = findViewById(R.id.rw_reUpload_or_view_benefits_btn);
        mAuditResultTxt = findViewById(R.id.rw_audit_result_txt);
        mAuditRealNameTxt = findViewById(R.id.rw_audit_real_name_txt);

        mAuditNameModifyBtn = findViewById(R.id.rw_audit_name_modify_btn);

        mAuditRealVinTxt = findViewById(R.id.rw_audit_real_vin_txt);
        mAuditFailReasonTxt = findViewById(R.id.rw_audit_fail_reason_txt);
        mAuditModifyVs = findViewById(R.id.rw_audit_modify_vs);
        mModifyRealNameTxt = findViewById(R.id.rw_modify_real_name_txt);
        mModifyCommitConfirmBtn = findViewById(R.id.rw_modify_commit_confirm_btn);
        mModifyRealNameEt = findViewById(R.id.rw_modify_real_name_et);
        // Draws the page straight away from the data parsed in initData; if none was parsed, the
        // views keep their layout defaults.
        refreshUi();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(this.getResources().getString(R.string.benefits_license_match_result_title));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Handlers are attached only if a result was present at this point, so without one the
        // buttons and the name field stay inert.
        if (null != mViewData) {
            RxUtils.clicks(mReUploadOrViewBenefitsBtn, 500, o -> {
                Bundle bundle = new Bundle();
                // 1 表示匹配成功
                if(mViewData.getMatched() == 1){
                    // Copies only the eight fields the benefits page needs into its own view type,
                    // and sends them as JSON under "successResult".
                    RWBenefitsDrivingInfoListViewData viewData = new RWBenefitsDrivingInfoListViewData();
                    viewData.setEditRealName(mViewData.getEditRealName());
                    viewData.setRealName(mViewData.getRealName());
                    viewData.setVinExistence(mViewData.getVinExistence());
                    viewData.setDrivingLicensePhoto(mViewData.getDrivingLicensePhoto());
                    viewData.setBrandCode(mViewData.getBrandCode());
                    viewData.setMatched(mViewData.getMatched());
                    viewData.setVehicleModel(mViewData.getVehicleModel());
                    viewData.setVin(mViewData.getVin());
                    bundle.putString("successResult", GsonUtils.toJson(viewData));
                    RouterManager.getInstance().navigation("/RWBenefitsModule/showViewServiceBenefitsPage", bundle);
                }else {
                    // On any result other than 1, the full current result goes back to the upload
                    // page under the same "auth_result" key this page reads.
                    bundle.putString("auth_result", GsonUtils.toJson(mViewData));
                    RouterManager.getInstance().navigation("/RWBenefitsModule/showUploadDrivinglicensePage" , bundle);
                }
            });
            RxUtils.clicks(mAuditNameModifyBtn, 500, o -> showModifyView());
            RxUtils.clicks(mModifyCommitConfirmBtn, 500, o -> {
                // Trimming means a name made only of spaces counts as empty, shows the prompt
                // toast and sends no request.
                String inputRealName = mModifyRealNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(inputRealName)) {
                    MGToast.showShortToast(this, this.getResources().getString(R.string.benefits_input_car_owner_name));
                    return;
                }
                startMatchDrivingLicense(inputRealName);
            });

            // Input passes Utils.emojiFilter and is capped at 20 characters.
            mModifyRealNameEt.setFilters(new InputFilter[]{Utils.emojiFilter, new InputFilter.LengthFilter(20)});
        }
    }

    private void startMatchDrivingLicense(String modifyRealName){
        // Reuses the photo, VIN, brand code and model from the current result and changes only the
        // owner name, so the request re-checks the same license under the new name.
        RWUploadDrivingLicenseRequestBean requestBean = new RWUploadDrivingLicenseRequestBean(mViewData.getDrivingLicensePhoto(), mViewData.getVin(),
                modifyRealName, mViewData.getBrandCode(), mViewData.getVehicleModel());

        Map<String, Object> params = new ArrayMap<>();
        // The bean is serialized to a JSON string first and then wrapped, so the body carries
        // nested JSON as a string value, e.g. {"drivingLicenseInfo":"{\"vin\":...}"}.
        params.put("drivingLicenseInfo", GsonUtils.toJson(requestBean));
        String requestBeanJson = GsonUtils.toJson(params);

        mPresenter.matchDrivingLicense(requestBeanJson);
    }

    @Override
    public void matchDrivingLicenseSucess(RWBenefitsDrivingLicenseViewData viewData) {
        // The server's new result fully replaces the old one; an empty editRealName in it hides
        // the edit panel again in refreshUi.
        mViewData = viewData;
        refreshUi();
    }

    private void refreshUi() {
        if (null != mViewData) {
            // 0 表示匹配失败
            if (mViewData.getMatched() == 0) {
                mAuditResultImg.setImageResource(R.drawable.benefits_auth_result_failed);
                mAuditResultTxt.setText(this.getResources().getString(R.string.benefits_license_match_failed));
                mAuditResultTxt.setTextColor(ContextCompat.getColor(this, R.color._FF1D1D));
                mReUploadOrViewBenefitsBtn.setText(this.getResources().getString(R.string.benefits_license_reload));

                // Picks the failure reason from vinExistence: 1 and 0 each have their own text,
                // and any other value leaves the reason text as it was.
                if (mViewData.getVinExistence() == 1) {
                    mAuditFailReasonTxt.setText(this.getResources().getString(R.string.benefits_text_driving_yes));
                }else
                if (mViewData.getVinExistence() == 0) {
                    mAuditFailReasonTxt.setText(this.getResources().getString(R.string.benefits_text_driving_no));
                }
                mAuditNameModifyBtn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.VISIBLE);
            } else {
                // Any matched value other than 0 is drawn as a success and hides the name-modify
                // button.
                mAuditResultImg.setImageResource(R.drawable.benefits_auth_result_success);
                mAuditResultTxt.setText(this.getResources().getString(R.string.benefits_license_match_success));
                mAuditResultTxt.setTextColor(ContextCompat.getColor(this, R.color._2FD982));
                mReUploadOrViewBenefitsBtn.setText(this.getResources().getString(R.string.benefits_button_view_benefits));

                mAuditFailReasonTxt.setText(this.getResources().getString(R.string.benefits_text_driving_match_yes));
                mAuditNameModifyBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.GONE);
            }

            // A non-empty editRealName means a corrected name has already been submitted, so the
            // panel shows it read-only instead of the input field.
            if (TextUtils.isEmpty(mViewData.getEditRealName())) {
                mAuditModifyVs.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAuditModifyVs, View.GONE);
            } else {
                displayModifyVs(true);
            }

            // Appends the hotline as a tappable tel: link after the reason text. Both span starts
            // use the reason length taken before the append; e.g. a 10-character reason plus a
            // 12-character hotline gives spans from 10 to 22.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mAuditFailReasonTxt.getText());
            String hotLineStr = getResources().getString(R.string.rw_benefits_hotline);
            spannableStringBuilder.append(hotLineStr);
            spannableStringBuilder.setSpan(new URLSpanNoUnderline("tel:" + hotLineStr), mAuditFailReasonTxt.getText().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color._007AFF)),
                    mAuditFailReasonTxt.getText().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mAuditFailReasonTxt.setText(spannableStringBuilder);
            // Without LinkMovementMethod the URL span would be drawn but taps on it would not open
            // the dialer.
            mAuditFailReasonTxt.setMovementMethod(LinkMovementMethod.getInstance());

            // Loads the license photo with 14dp rounded corners; the default license drawable is
            // shown while loading and if loading fails.
            GlideManager.get(this)
                    .load(mViewData.getDrivingLicensePhoto())
                    .placeholder(R.drawable.benefits_driving_license_default)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.benefits_driving_license_default)
                    .setRadius(ConvertUtils.dp2px(14), RoundedCornersTransformation.CornerType.ALL)
                    .into(mDrivingLicenseImg);
            // Both lines are rebuilt from format strings on every refresh, so they follow a result
            // replaced after a retry.
            mAuditRealNameTxt.setText(StringUtils.getString(R.string.rw_benefits_car_all_person, mViewData.getRealName()));
            mAuditRealVinTxt.setText(StringUtils.getString(R.string.rw_benefits_car_vin, mViewData.getVin()));
        }
    }

    /**
     * true shows the submitted name read-only and hides the input and confirm button; false shows
     * the bare label, an emptied input and the confirm button for a new entry.
     */
    private void displayModifyVs(boolean refreshName) {
        mAuditModifyVs.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mAuditModifyVs, View.VISIBLE);
        mModifyRealNameTxt.setText(refreshName ? this.getResources().getString(R.string.benefits_car_owner_name) + mViewData.getEditRealName() : this.getResources().getString(R.string.benefits_car_owner_name));
        int confirmVisibility = refreshName ? View.GONE : View.VISIBLE;
        mModifyCommitConfirmBtn.setVisibility(confirmVisibility);
        VdsAgent.onSetViewVisibility(mModifyCommitConfirmBtn, confirmVisibility);
        if(refreshName){
            mModifyRealNameEt.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mModifyRealNameEt, View.GONE);
        }else{
            mModifyRealNameEt.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mModifyRealNameEt, View.VISIBLE);
            // Clears any earlier entry so that each edit starts from an empty field.
            mModifyRealNameEt.getText().clear();
        }
    }

    /**
     * Hides the modify button while the edit form is open; the next refreshUi shows it again if
     * the match still fails.
     */
    private void showModifyView() {
        mAuditNameModifyBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAuditNameModifyBtn, View.GONE);
        displayModifyVs(false);
    }


    private void clearUserInfo() {
        if (null != mViewData) {
            mViewData = null;
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showMessage(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    public void onError(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class is torn down, so later presenter
        // callbacks are not routed to this destroyed view.
        if (null != mPresenter) {
            mPresenter.onUnSubscribe();
        }
        clearUserInfo();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only wrap the base calls with begin and end tracing hooks and
        // change no page behaviour.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
