/*
 * Second PIN entry while binding, checked against the safe_code from the first screen. A mismatch
 * opens SetPinCodeResultActivity with stateFlag 2 and the forwarded flags. A match encodes the PIN
 * with the cached user id and the car number, then posts it. Bluetooth-authorized users go to the
 * 1.0 endpoint, which also sends name and mobile, and SetPinCodeSubscriber handles the reply.
 * Everyone else goes to the 3.0 endpoint, with SetPinCodeV3Subscriber. startResultActivity builds
 * the same kind of result bundle for other code in the package.
 */
package com.welreria.vehicle.bind.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoterequest.PinCodeReq;
import com.welreria.vehicle.bind.bean.remoterequest.SetPINCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoteresponse.PinCodeResp;
import com.welreria.vehicle.bind.widgets.VehicleBindInterceptFrameLayout;
import com.welreria.vehicle.bind.widgets.VerificationCodeView;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;
import com.welreria.vehicle.utils.EncryptionUtil;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 设置PIN码页面 - 再次确认PIN码
 *
 */
public class SetBindCarPinCodeConfirmActivity extends BindBaseActivity {

    private String carNumber;
    /**
     * PIN from the first screen; submitPin compares the second entry against it.
     */
    private String safeCode;
    VerificationCodeView codeView;
    private VehicleBindInterceptFrameLayout interceptFrame;
    private LinearLayout rootLayout;
    boolean showJustSetPin;
    private TextView hintView;
    private boolean bluetoothAuthorizationUser;

    /**
     * Unlike the mismatch path in submitPin, this leaves car_number out when it is null or empty.
     */
    static void startResultActivity(SetBindCarPinCodeConfirmActivity activity, int stateFlag, boolean showJustSetPin, String carNumber, boolean bluetoothAuthorizationUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("stateFlag", stateFlag);
        bundle.putBoolean("bluetooth_authorization_user", bluetoothAuthorizationUser);
        bundle.putBoolean("show_just_set_pin", showJustSetPin);
        if (!TextUtils.isEmpty(carNumber)) {
            bundle.putString("car_number", carNumber);
        }
        activity.startActivityWithExtras(SetPinCodeResultActivity.class, bundle);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(UIUtils.getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_bind_car_set_pin_code_confirm;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            safeCode = bundle.getString("safe_code", "");
            carNumber = bundle.getString("car_number", "");
            showJustSetPin = getIntent().getExtras().getBoolean("show_just_set_pin", false);
            bluetoothAuthorizationUser = getIntent().getExtras().getBoolean("bluetooth_authorization_user", false);
            // hintView is assigned in setUpView, so this step depends on setUpView having run
            // before setUpData.
            if (showJustSetPin) {
                hintView.setText(getString(R.string.vehicle_bind_hint_set_pin));
            }
        }

        // White status bar that fits system windows; runs even when there are no extras.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        codeView.setListener(this::submitPin);
        interceptFrame.setOnClickListener(this::onCodeClick);
        rootLayout.setOnClickListener(this::onRootClick);
    }

    @Override
    protected void setUpView() {
        codeView = findViewById(R.id.verificationCodeView);
        interceptFrame = findViewById(R.id.ifl_root);
        rootLayout = findViewById(R.id.ll_root);
        hintView = findViewById(R.id.tv_hint_set);
    }

    private void onRootClick(View view) {
        if (isKeyboardVisible()) {
            codeView.hideKeyboard();
        }
    }

    /**
     * Uses the same two-thirds rule as the first screen: with a decor height of 1800, a visible
     * bottom below 1200 means the keyboard is open.
     */
    private boolean isKeyboardVisible() {
        int height = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        //获取屏幕的可见区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若软键盘弹出的话，那么可见区域会比总高度要小一些
        return height * 2 / 3 > rect.bottom;
    }

    private void onCodeClick(View view) {
        if (!isKeyboardVisible()) {
            // Opens the keyboard through the code view's delayed call, not KeyboardUtils as on the
            // first screen.
            codeView.showKeyboardDelayed();
        }
    }

    private void submitPin(String code) {
        // The comparison reads codeView.getCode() rather than the code argument. For example,
        // "1234" against a first entry of "1243" goes to the result screen, and no request is
        // sent.
        if (!safeCode.equals(codeView.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putInt("stateFlag", 2);
            bundle.putBoolean("show_just_set_pin", showJustSetPin);
            bundle.putBoolean("bluetooth_authorization_user", bluetoothAuthorizationUser);
            bundle.putString("car_number", carNumber);
            startActivityWithExtras(SetPinCodeResultActivity.class, bundle);
            return;
        }

        showHud();
        boolean fromBluetooth = bluetoothAuthorizationUser;
        // The car number serves as the VIN both for encoding and in the request.
        String vin = carNumber;
        String pinCode = codeView.getCode();
        // Encoded the same way as on the reset screen, with the user id and VIN; the plain PIN is
        // not sent.
        String encodePinCode = EncryptionUtil.encodePassword2(pinCode, VehicleBusinessCacheManager.getUserId(), vin);
        String mvCode = VehicleBusinessCacheManager.getMvCode();
        String idCode = VehicleBusinessCacheManager.getIdCode();
        // Only the bluetooth-authorized path adds the cached real name and mobile to the request.
        if (fromBluetooth) {
            String realName = VehicleBusinessCacheManager.getRealName();
            String mobile = VehicleBusinessCacheManager.getMobile();
            SetPINCodeRequestBean requestBean = new SetPINCodeRequestBean();
            requestBean.setVin(vin);
            requestBean.setPin(encodePinCode);
            requestBean.setReal_name(realName);
            requestBean.setMobile(mobile);
            requestBean.setMv_code(mvCode);
            requestBean.setId_code(idCode);
            VehicleBasicDataManager
                    .doPostToBean("user/1.0/setPINCode", requestBean, FindVehicleInfoResponseBean.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SetPinCodeSubscriber(this, vin));

        } else {

            // 3.0
            PinCodeReq req = new PinCodeReq(vin, encodePinCode, mvCode, idCode);
            // The 3.0 request carries only the VIN, the encoded PIN, the mv code and the id code;
            // it is disposed when the activity is destroyed.
            VehicleBasicDataManager.doPostToBean("user/3.0/setPINCode", req, PinCodeResp.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SetPinCodeV3Subscriber(this, vin));

        }
    }

}
