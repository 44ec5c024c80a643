/*
 * Checks the user's existing PIN before a new one is set. The keypad and code view are wired the
 * same way as on the new-PIN screen, and the VIN is read from the intent in setUpListener. On
 * submit, it requests a random code tied to the device id, and RandomCodeSubscriber receives the
 * plain PIN and the VIN. When the new-PIN step returns RESULT_PIN_CHANGED for REQUEST_NEW_PIN,
 * onActivityResult closes this screen.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.bind.widgets.VehicleBindInterceptFrameLayout;
import com.welreria.vehicle.bind.widgets.VerificationCodeView;
import com.welreria.vehicle.bindmodule.dialog.KeyboardDialog;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.RandomRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.welreria.vehicle.utils.SystemUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Map;

/**
 * 旧PIN验证页面
 *
 */
public class ResetExistPinActivity extends VehicleBaseToolbarActivity {

    private VerificationCodeView codeView;
    private KeyboardDialog loadingDialog;
    private VehicleBindInterceptFrameLayout interceptFrame;
    /**
     * The "" default is replaced in setUpListener and becomes null if the intent has no "vin"
     * extra.
     */
    String vin = "";
    String source;
    public static final int PIN_VERIFY = 0;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_bind_old_pin_validate));
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_reset_exist_pin_code;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The VIN is read here rather than in setUpData, which does nothing beyond the base class.
        vin = getIntent().getStringExtra("vin");
        codeView.setListener(this::submitPin);
        interceptFrame.setOnClickListener(v -> {
            loadingDialog.show();
        });
    }

    @Override
    protected void setUpView() {
        codeView = findViewById(R.id.verificationCodeView);
        interceptFrame = findViewById(R.id.ifl_parent);
        loadingDialog = new KeyboardDialog(this);
        // Opened immediately so input can start; the listener is attached right after.
        loadingDialog.show();
        loadingDialog.setOnKeyClickListener(keyboardClickListener);
    }

    @Override
    public void showToast(String text) {
        showToast(Gravity.CENTER, text);
    }

    private void submitPin(String pinCode) {
        // Closes the keypad before the request; the intercept frame can reopen it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Local copy of the VIN that is passed to the subscriber.
        String vin = this.vin;

        //获取随机码
        showHud();

        RandomRequestBean requestBean = new RandomRequestBean();
        // The random-code request carries only the device identifier from SystemUtils.getIMEI.
        requestBean.setUuid(SystemUtils.getIMEI(this));

        // The entered PIN is not sent here; RandomCodeSubscriber gets it with the VIN, and the
        // request is disposed when the activity is destroyed.
        VehicleBasicDataManager
                .doPostToBean("user/1.0/randomCodeWithToken", requestBean, RandomResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RandomCodeSubscriber(this, pinCode, vin));
    }

    private final AdapterView.OnItemClickListener keyboardClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // Positions 0 to 8 and 10 append the adapter item's "name". Position 11 deletes the
            // last character, and position 9 or anything above 11 does nothing.
            if (position < 11 && position != 9) {   //点击0~9按钮
                String input = codeView.getCodeInput().getText().toString().trim();
                input = input + (String) ((Map) loadingDialog.getKeyAdapter().getData().get(position)).get("name");
                codeView.getCodeInput().setText(input);
                Editable ea = codeView.getCodeInput().getText();
                // Moves the cursor back to the end, because setText repositions it.
                codeView.getCodeInput().setSelection(ea.length());
            } else if (position == 11) {      //点击退格键
                String s = codeView.getCodeInput().getText().toString().trim();
                // No change when the input is already empty.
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
     * Does nothing when the code view or its input is null.
     */
    static void clearCode(ResetExistPinActivity activity) {
        if (null != activity.codeView && activity.codeView.getCodeInput() != null) {
            activity.codeView.getCodeInput().setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only for this request/result pair; any other result keeps the screen open.
        if (requestCode == RandomCodeSubscriber.REQUEST_NEW_PIN && resultCode == UpdatePinCodeSubscriber.RESULT_PIN_CHANGED) {
            finish();
        }
    }
}
