/*
 * Lets the user set a vehicle's PIN with a custom digit keyboard and send it to the server.
 * setUpView reads the VIN from the intent and opens the KeyboardDialog at once. Key taps in the
 * dialog edit codeView's input, and tapping the root layout reopens the dialog. When codeView
 * reports a code, submitPin closes the keyboard and requires at least six characters. It then
 * encodes the PIN with the cached user id and the VIN and posts it with the cached identity
 * fields. PinSetSubscriber handles the reply, and the subscription ends when the activity is
 * destroyed.
 */
package com.welreria.vehicle.bind.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.bind.bean.remoterequest.SetPINCodeRequestBean;
import com.welreria.vehicle.bind.widgets.VehicleBindInterceptFrameLayout;
import com.welreria.vehicle.bind.widgets.VerificationCodeView;
import com.welreria.vehicle.bindmodule.dialog.KeyboardDialog;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;
import com.welreria.vehicle.utils.EncryptionUtil;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Map;

/**
 * 这个界面使用0-9自定义的键盘，用于用户设置车辆的PIN码
 */
public class SetPinCodeActivity extends VehicleBaseToolbarActivity {

    /**
     * Assigned in setUpView. setUpListener and the keyboard listener both dereference it, so
     * setUpView has to run before either of them.
     */
    VerificationCodeView codeView;
    /**
     * Full-page container; a click on it brings the keyboard back after it has been dismissed.
     */
    private VehicleBindInterceptFrameLayout rootLayout;

    /* ==========================================================
     * IBaseActivity
     * ========================================================== */

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_set_pin_code;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(UIUtils.getString(R.string.vehicle_bind_set_pin_valid));
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        codeView.setListener(this::submitPin);
        rootLayout.setOnClickListener(this::onRootClick);
    }

    @Override
    protected void setUpView() {
        codeView = findViewById(R.id.verificationCodeView);
        rootLayout  = findViewById(R.id.ifl_root);
        // Stored as given, with no null check. submitPin uses it both as a request field and as an
        // input to the PIN encoding.
        vin = getIntent().getStringExtra("vin");
        // The dialog shows as soon as the views exist, so the keyboard appears without a tap. In
        // this class it is the only way digits reach codeView.
        loadingDialog = new KeyboardDialog(this);
        loadingDialog.show();
        loadingDialog.setOnKeyClickListener(keyboardClickListener);
    }


    /* ==========================================================
     * view listener
     * ========================================================== */

    private final AdapterView.OnItemClickListener keyboardClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // Positions 0–8 and 10 are digit keys, while 9 and anything above 11 are ignored. The
            // appended text is the "name" entry of the key map at that position. For example,
            // input "12" plus a key named "3" gives "123". The current input is trimmed before
            // appending.
            if ((position < 11 && position !=9) ){  //点击0~9按钮
                //获取编辑框内容
                String text =codeView.getCodeInput().getText().toString().trim() + (String) ((Map) loadingDialog.getKeyboard().getKeys().get(position)).get("name");
                //显示到编辑框
                codeView.getCodeInput().setText(text);
                //设置新的光标所在位置
                Editable etable = codeView.getCodeInput().getText();
                // Puts the cursor at the end so the next digit follows the last one.
                codeView.getCodeInput().setSelection(etable.length());
            }else if(position == 11) { //点击退格键
                String text =codeView.getCodeInput().getText().toString().trim();
                // Backspace on empty input does nothing. Otherwise it drops the last character, so
                // "123" becomes "12".
                if (text.length() > 0) {
                    //这时需要进行删除操作
                    text = text.substring(0, text.length() - 1);
                    codeView.getCodeInput().setText(text);
                    //设置新的光标所在位置
                    Editable etable = codeView.getCodeInput().getText();
                    codeView.getCodeInput().setSelection(etable.length());
                }
            }
        }
    };

    private void onRootClick(View v ) {
        VdsAgent.lambdaOnClick(v);
        // Shows the same dialog instance again rather than creating a new one.
        loadingDialog.show();
    }


    /* ==========================================================
     * private method
     * ========================================================== */

    private KeyboardDialog loadingDialog;
    private String vin;

    /**
     * The pinCode argument is not used; the PIN is read again from codeView's input field.
     */
    private void submitPin(String pinCode) {
        // The keyboard closes before validation. After a too-short PIN it stays closed until the
        // root layout is tapped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        String vin = this.vin;
        String pin = codeView.getCodeInput().getText().toString().trim();
        // Fewer than six characters gives a toast and returns before the hud or any request.
        // Longer values pass this check.
        if (TextUtils.isEmpty(pin) || pin.length() < 6) {
            showToast(getString(R.string.vehicle_bind_pin_less_than_six));
            return;
        }
        showHud();
        SetPINCodeRequestBean setPINCodeRequestBean = new SetPINCodeRequestBean();
        setPINCodeRequestBean.setVin(vin);
        // The encoded value depends on the PIN, the cached user id and the VIN. The same PIN for
        // another user or vehicle therefore yields a different value.
        setPINCodeRequestBean.setPin(EncryptionUtil.encodePassword2(pin, VehicleBusinessCacheManager.getUserId(), vin));
        setPINCodeRequestBean.setReal_name(VehicleBusinessCacheManager.getRealName());
        setPINCodeRequestBean.setMobile(VehicleBusinessCacheManager.getMobile());
        setPINCodeRequestBean.setMv_code(VehicleBusinessCacheManager.getMvCode());
        setPINCodeRequestBean.setId_code(VehicleBusinessCacheManager.getIdCode());
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so
        // PinSetSubscriber is not called for a destroyed page. The subscriber also receives the
        // VIN.
        VehicleBasicDataManager.doPostToBean("user/1.0/setPINCode",
                setPINCodeRequestBean,
                FindVehicleInfoResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PinSetSubscriber(SetPinCodeActivity.this, vin));
    }

}
