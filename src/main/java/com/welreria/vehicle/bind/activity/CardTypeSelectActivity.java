/*
 * Lets the user choose an identity document type on a wheel, then starts the matching verification
 * path. For type 0 the next button asks "user/2.2/getCommProvider" about the vin and hands the
 * reply to CommProviderObserver; any other type opens CardAuthenticationActivity with car number,
 * engine number and type. A RESULT_OK return under CommProviderObserver.REQUEST_GOTELL carries an
 * "orderNo" that getCostomerAuth checks with "user/4.2/checkOrderInfo", while the auth dialog
 * leads to RPVerify face verification. The static helpers and showTipDialog let the observers move
 * on to CardBindingConfirmActivity or report problems, and the navigation helpers finish this
 * screen.
 */
package com.welreria.vehicle.bind.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPVerify;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.bindmodule.dialog.BindTipDialog;
import com.welreria.vehicle.module.dialog.TaobaoAuthDialog;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;
import com.welreria.vehicle.module.util.ClickDebounceUtil;
import com.welreria.vehicle.bind.bean.remoterequest.CheckRealAuthReq;
import com.welreria.vehicle.bind.bean.remoterequest.GetProviderReq;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckIdInfoResponseBean;
import com.welreria.vehicle.bind.bean.remoteresponse.RealAuthResultResp;
import com.welreria.vehicle.bind.widgets.WheelView;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择证件类型
 */

public class CardTypeSelectActivity extends BindBaseActivity implements View.OnClickListener {

    private TextView typeText;
    private TextView openCarNetText;
    private WheelView wheelView;
    private RelativeLayout selectCardLayout;
    private View typeInputView;
    private View nextButton;
    private View finishButton;
    private View cancelButton;
    private View backView;
    String carNumber;
    private String engineNumber;

    /**
     * The order defines wheel positions. Both switches in onClick map position i to and from a
     * cardType code, so reordering this array means changing both switches.
     */
    public String[] cardTypeOptions = new String[]{
            UIUtils.getString(R.string.vehicle_bind_passport_text),       // 护照
            UIUtils.getString(R.string.vehicle_bind_idcard_text),         // 身份证
            UIUtils.getString(R.string.vehicle_bind_hk_text),       // 港澳
            UIUtils.getString(R.string.vehicle_bind_taiwan_text),     // 台湾
            UIUtils.getString(R.string.vehicle_bind_officer_text),       // 军官证
            UIUtils.getString(R.string.vehicle_bind_police_text),       // 警官证
            UIUtils.getString(R.string.vehicle_bind_other_text)        // 其他
    };
    /**
     * A document type code passed onward, not a wheel position; 0 is the identity card. The two
     * switches translate between codes and positions, e.g. position 2 becomes code 8, and code 8
     * puts the wheel back at 2.
     */
    int cardType = 0;       // 证件类型
    /**
     * A snapshot taken when the picker opens and restored on cancel or back.
     */
    private int previousCardType = 0;

    private  TaobaoAuthDialog authDialog;

    public  static final  int DEFAULT_VALUE = 0;

    CheckIdInfoResponseBean checkIdInfo = new CheckIdInfoResponseBean();
    private BindTipDialog tipDialog;
    /**
     * Read in this class only in onActivityResult, as the ID number for the auth check.
     */
    String idNumber;
    CheckRealAuthReq checkRealAuthReq;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initBeforeViewCreated() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carNumber = bundle.getString("car_number", "");
            engineNumber = bundle.getString("engine_number", "");
        }
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(-15921907);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_card_type_select;
    }

    @Override
    protected void setUpView() {
        typeText = findViewById(R.id.tv_type);
        openCarNetText = findViewById(R.id.tv_open_car_net);
        wheelView = findViewById(R.id.wheelview);
        selectCardLayout = findViewById(R.id.rl_select_card);
        typeInputView = findViewById(R.id.rl_type_input);
        nextButton = findViewById(R.id.btn_next);
        finishButton = findViewById(R.id.btn_finish);
        cancelButton = findViewById(R.id.btn_cancel);
        backView = findViewById(R.id.rly_back);

        // fromHtml renders the markup in the tip string.
        openCarNetText.setText(Html.fromHtml(getString(R.string.vehicle_bind_format_bind_car_tips)));
        wheelView.setOffset(1);
        // Wheel position i lists cardTypeOptions[i], which is what the switches in onClick assume.
        wheelView.setItems(Arrays.asList(cardTypeOptions));
    }

    @Override
    protected void setUpListener() {
        typeInputView.setOnClickListener(this);
        openCarNetText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data under REQUEST_GOTELL is handled;
        // GotellDsBridgeActivity finishes with RESULT_OK and an "orderNo" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommProviderObserver.REQUEST_GOTELL && data != null) {
                String certifyId = data.getStringExtra("orderNo");
                // A missing or empty orderNo counts as a failed real-person check and only shows a
                // toast.
                if (TextUtils.isEmpty(certifyId)) {
                    showToast(getString(R.string.vehicle_bind_real_person_no_pass));
                } else {
                    getCostomerAuth(idNumber, certifyId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out of this screen ends binding. A BindFinishEvent goes out on the default
        // EventBus, and the module's bind listener gets onBindInterrupt before the activity
        // closes, so getBindListener must not return null here.
        EventBus.getDefault().post(new BindFinishEvent());
        VehicleModuleManager.getInstance().getBindListener().onBindInterrupt();
        super.onBackPressed();
    }

    /**
     * 根据证件号和认证订单号查询实名认证结果
     */
    private void getCostomerAuth(String idNumber, String orderNo) {
        // Shows the progress HUD; this method does not hide it.
        showHud();
        // Sent with the ID number and the order number returned by the web page.
        CheckRealAuthReq req = new CheckRealAuthReq(idNumber, orderNo, 0);
        VehicleBasicDataManager.doPostToBean("user/4.2/checkOrderInfo", req, RealAuthResultResp.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RealAuthResultObserver(this, idNumber));
    }

    private void getCommProvider(String carNumber, String engineNumber) {
        GetProviderReq req = new GetProviderReq();
        req.vin = carNumber;
        // Only the vin goes into the request; the engine number is kept for CommProviderObserver,
        // which receives it together with this activity.
        VehicleBasicDataManager.doPostToOriginalString("user/2.2/getCommProvider", req)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommProviderObserver(this, carNumber, engineNumber));
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A per-view debounce: a second tap on the same view within 500 ms is ignored.
        if (!ClickDebounceUtil.isValidClick(view, 500)) {
            return;
        }
        int id = view.getId();
        // The default picker position is 1, the identity card; only the type-input branch uses it.
        int currentSelectedIdPosition = 1;
        // These branches are separate if statements, but a view has one id, so at most one of them
        // runs.
        if (id == R.id.rl_type_input) {
            previousCardType = cardType;
            selectCardLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(selectCardLayout, View.VISIBLE);
            // The reverse of the mapping in the btn_finish branch, e.g. code 4 puts the wheel back
            // at position 3. An unknown code gives -1 and leaves the wheel where it was.
            switch (cardType) {
                case 0:
                    currentSelectedIdPosition = 1;//身份证
                    break;
                case 1:
                    currentSelectedIdPosition = 0;//护照
                    break;
                case 2:
                    currentSelectedIdPosition = 4;
                    break;
                case 4:
                    currentSelectedIdPosition = 3;//台湾通行证
                    break;
                case 7:
                    currentSelectedIdPosition = 5;//警官证
                    break;
                case 8:
                    currentSelectedIdPosition = 2;
                    break;
                case 10:
                    currentSelectedIdPosition = 6;//其他证
                    break;
                default:
                    currentSelectedIdPosition = -1;
                    break;
            }
            if (currentSelectedIdPosition != -1
                    && wheelView != null) {
                wheelView.setSelection(currentSelectedIdPosition);//根据选择证件，让轮子回到原来选择的index位置
            }
        }
        if (id == R.id.btn_next) {
            showHud();
            // For type 0 the HUD stays shown after the request is sent; this branch does not hide
            // it.
            if (cardType == 0) {
                getCommProvider(carNumber, engineNumber);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("car_number", carNumber);
                bundle.putString("engine_number", engineNumber);
                bundle.putInt("card_type", cardType);
                // Other types skip the provider lookup. This screen is not finished, so backing
                // out of CardAuthenticationActivity returns here.
                startActivityWithExtras(CardAuthenticationActivity.class, bundle);
                hideHud();
            }

        }
        if (id == R.id.btn_finish) {
            if (wheelView != null) {
                // The label shows the wheel's item, and the index maps to a code, e.g. index 0
                // (passport) sets cardType 1. An index outside 0 to 6 leaves cardType unchanged.
                typeText.setText(wheelView.getSelectedItem());
                switch (wheelView.getSelectedIndex()) {
                    case 0:
                        cardType = 1;
                        break;
                    case 1:
                        cardType = 0;
                        break;
                    case 2:
                        cardType = 8;
                        break;
                    case 3:
                        cardType = 4;//台湾通行证
                        break;
                    case 4:
                        cardType = 2;
                        break;
                    case 5:
                        cardType = 7;//警官证
                        break;
                    case 6:
                        cardType = 10;//其他证件
                        break;
                    default:
                        break;
                }
            }
            selectCardLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectCardLayout, View.GONE);
        }
        // Cancel and the back area both close the picker without applying the wheel's current
        // choice.
        if (id == R.id.btn_cancel || id == R.id.rly_back) {
            cardType = previousCardType;//保证下次选择证件类型时，还是上次选择的证件类型
            selectCardLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectCardLayout, View.GONE);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Later getIntent() calls see the new extras, but carNumber and engineNumber were read in
        // initBeforeViewCreated and are not refreshed here.
        setIntent(intent);

    }

    /**
     * One dialog is created lazily and reused. A call while it is showing is ignored; otherwise
     * the confirm listener is replaced, so it captures this call's arguments.
     */
    final void showTaobaoAuthDialog(String carNumber, String engineNumber, String cardType, String idNumber) {
        if (authDialog == null) {
            authDialog = new TaobaoAuthDialog(this);
        }
        if (authDialog.isShowing()) return;
        authDialog.setOnConfirmListener(() -> onTaobaoAuthConfirmed(carNumber, engineNumber, cardType, idNumber));
        authDialog.show();
        authDialog.setContentText(UIUtils.getString(R.string.vehicle_bind_taobao_auth_text));
        authDialog.setConfirmText(UIUtils.getString(R.string.vehicle_bind_goto_auth_text));
    }

    private void onTaobaoAuthConfirmed(String carNumber, String engineNumber, String cardType, String idNumber) {
        // Arguments are passed on by position, so carNumber fills startFaceVerify's first
        // parameter, and so on.
        startFaceVerify(carNumber, engineNumber, cardType, idNumber);
    }

    /**
     * Static so that callers holding the activity can navigate. It passes an explicit gender,
     * where navigateToBindingConfirm uses "M".
     */
    static void navigateToBindingConfirmWithGender(CardTypeSelectActivity activity, String car_number, String engineNumber, String realName, String fileIds, int cardType, String gender) {
        activity.navigateToConfirmActivity(car_number, engineNumber, realName, fileIds, cardType, gender);
    }

    private void dismissTipAndFinish(boolean needFinish) {
        // Reached only from the confirm callback set in showTipDialog, so tipDialog is non-null
        // here.
        tipDialog.dismiss();
        if (needFinish) {
            finish();
        }
    }

    /**
     * Parameters are used by position: the first is the certify id given to RPVerify.start, and
     * the second and fourth go to RealAuthCallback as order number and gender.
     */
    final void startFaceVerify(String certifyToken, String realName, String csCertifyId, String idNo) {
        final String certifyId = certifyToken;
        final String orderNo = realName;
        final String gender = idNo;


        // Camera and external-storage write permissions are both required. If either is missing,
        // both are requested and verification starts only on grant; a denial does nothing.
        if (!PermissionsUtil.hasPermission(this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            RPVerify.start(CardTypeSelectActivity.this, certifyId,
                                    new RealAuthCallback(CardTypeSelectActivity.this, orderNo, gender));
                        }

                        @Override
                        public void permissionDenied(String[] permission) {

                        }
                    },
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            RPVerify.start(this, certifyId, new RealAuthCallback(this, orderNo, gender));
        }

    }

    static void navigateToBindingConfirm(CardTypeSelectActivity activity, String car_number, String engineNumber, String realName, String fileIds, int cardType) {
        activity.navigateToConfirmActivity(car_number, engineNumber, realName, fileIds, cardType, "M");
    }

    /**
     * Builds the bundle that CardBindingConfirmActivity.initBeforeViewCreated reads. The fileIds
     * argument is stored under "id_no", and no "fileIds" key is written. finish() then removes
     * this screen, so the confirm screen's back icon reopens type selection through its route.
     */
    private void navigateToConfirmActivity(String car_number, String engineNumber, String realName, String fileIds, int cardType, String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("car_number", car_number);
        bundle.putString("engine_number", engineNumber);
        bundle.putString("realName", realName);
        bundle.putString("id_no", fileIds);
        bundle.putInt("card_type", cardType);
        bundle.putString("gender", gender);
        startActivityWithExtras(CardBindingConfirmActivity.class, bundle);
        finish();
    }

    /**
     * Replaces any earlier tip dialog so only one shows. needFinish is captured for the confirm
     * button, e.g. showTipDialog(msg, true) dismisses the dialog and then finishes the activity.
     */
    public void showTipDialog(String title, final boolean needFinish) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new BindTipDialog(this, R.style.vehicle_bind_bindCarDialog);
        tipDialog.setTipTitle(getString(R.string.vehicle_bind_hint_tips));
        tipDialog.setTipContent(title);
        tipDialog.setConfirmButton(getString(R.string.vehicle_bind_hint_iknow), () -> dismissTipAndFinish(needFinish));
        tipDialog.show();
        VdsAgent.showDialog(tipDialog);
    }
}
