/*
 * Lets the user enter a new PIN on a custom keypad and sends it to the update-PIN endpoint.
 * setUpData reads pvCode, source and vin from the intent extras. setUpView creates the keypad
 * dialog and shows it at once. setUpListener routes the code view's result to submitPin and
 * reopens the keypad when the intercept frame is tapped. Keypad taps edit the code view's input
 * text. submitPin encodes the PIN with the cached user id and the VIN, posts it, and hands the
 * reply to UpdatePinCodeSubscriber together with the VIN and the plain PIN.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.bind.bean.remoterequest.UpdatePinCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoteresponse.UpdatePinCodeResponseBean;
import com.welreria.vehicle.bind.widgets.VehicleBindInterceptFrameLayout;
import com.welreria.vehicle.bind.widgets.VerificationCodeView;
import com.welreria.vehicle.bindmodule.dialog.KeyboardDialog;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.utils.EncryptionUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Map;

/**
 * 重置Pin码页面
 *
 */
public class ResetExistNewPinActivity extends VehicleBaseToolbarActivity {

    private VerificationCodeView codeView;
    private KeyboardDialog loadingDialog;
    private VehicleBindInterceptFrameLayout interceptFrame;
    /**
     * Must be non-empty for submitPin to send anything.
     */
    private String pvCode;
    /**
     * Stays "" when the intent has no extras bundle.
     */
    private String vin = "";
    String source;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_bind_set_pin_code_valid));
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_reset_exist_new_pin_code;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Bundle bundle = getIntent().getExtras();
        // With no extras, pvCode stays null, so submitPin sends nothing and shows no hud.
        if (null != bundle) {
            pvCode = bundle.getString("pvCode", "");
            source = bundle.getString("source", "");
            vin = bundle.getString("vin", "");
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The code view passes the entered PIN to submitPin.
        codeView.setListener(this::submitPin);
        interceptFrame.setOnClickListener(v -> {
            // Reopens the keypad after submitPin has cancelled it or the user has dismissed it.
            loadingDialog.show();
        });
    }

    @Override
    protected void setUpView() {
        codeView = findViewById(R.id.veryCodeView);
        interceptFrame = findViewById(R.id.ifl_parent);
        loadingDialog = new KeyboardDialog(this);
        // Shown right away so the user can type without tapping first; key taps go to
        // keyboardClickListener.
        loadingDialog.show();
        loadingDialog.setOnKeyClickListener(keyboardClickListener);
    }

    @Override
    public void showToast(String text) {
        showToast(Gravity.CENTER, text);
    }

    private void submitPin(String pinCode) {
        // Closes the keypad before the request; tapping the intercept frame brings it back.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Without a pvCode the entered PIN is dropped.
        if (!TextUtils.isEmpty(pvCode)) {
            // 上传PIN码
            showHud();
            // Only the encoded PIN is sent; the plain PIN goes to the subscriber separately.
            String pinEncode = EncryptionUtil.encodePassword2(pinCode, VehicleBusinessCacheManager.getUserId(), vin);

            UpdatePinCodeRequestBean requestBean = new UpdatePinCodeRequestBean();
            requestBean.vin = vin;
            requestBean.new_pin = pinEncode;
            requestBean.pv_code = pvCode;

            // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so the
            // subscriber gets no callback after that.
            VehicleBasicDataManager
                    .doPostToBean("user/1.0/updatePINCode", requestBean, UpdatePinCodeResponseBean.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new UpdatePinCodeSubscriber(this, vin, pinCode));
        }
    }

    private final AdapterView.OnItemClickListener keyboardClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // Positions 0 to 8 and 10 are digit keys, and each appends the "name" value of its
            // adapter item. Position 9 and positions above 11 do nothing. For example, a tap at
            // position 10 appends the name stored in item 10.
            if (position < 11 && position != 9) {   //点击0~9按钮
                String input = codeView.getCodeInput().getText().toString().trim();
                input = input + (String) ((Map) loadingDialog.getKeyAdapter().getData().get(position)).get("name");
                codeView.getCodeInput().setText(input);
                Editable ea = codeView.getCodeInput().getText();
                // setText moves the cursor, so it is put back at the end of the text.
                codeView.getCodeInput().setSelection(ea.length());
            } else if (position == 11) {      //点击退格键
                String s = codeView.getCodeInput().getText().toString().trim();
                // Backspace on an empty input changes nothing.
                if (s.length() > 0) {
                    s = s.substring(0, s.length() - 1);
                    codeView.getCodeInput().setText(s);
                    Editable ea = codeView.getCodeInput().getText();
                    codeView.getCodeInput().setSelection(ea.length());
                }
            }
        }
    };

    /**
     * Does nothing if the code view or its input is null.
     */
    static void clearCode(ResetExistNewPinActivity activity) {
        if (null != activity.codeView && activity.codeView.getCodeInput() != null) {
            activity.codeView.getCodeInput().setText("");
        }
    }

}
