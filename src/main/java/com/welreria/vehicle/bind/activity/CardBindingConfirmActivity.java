/*
 * Confirms owner and vehicle details before submitting real-name binding. initBeforeViewCreated
 * copies the launch bundle into fields. onResume fills the views, and for a non-zero card type
 * with no engine number it first queries "user/3.0/getOrderInfo". The confirm button posts a
 * SubmitRealAuthReq to "user/1.0/cuccSHCertification". Both requests are bound to the DESTROY
 * event and report to observers that receive this activity, and showBindError turns a server error
 * code into a toast or dialog. The submitting flag keeps repeated confirm taps from sending
 * another request.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.dialog.BindFailDialog;
import com.welreria.vehicle.module.util.ClickDebounceUtil;
import com.welreria.vehicle.bind.bean.remoterequest.SubmitRealAuthReq;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckIdInfoResponseBean;
import com.welreria.vehicle.bind.bean.remoteresponse.SubmitRealAuthResp;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.CheckIdInfoRequestBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 车主信息
 */

public class CardBindingConfirmActivity extends BindBaseActivity implements View.OnClickListener {
    TextView carVinText;
    TextView engineNumberText;
    private TextView nameText;
    private TextView idNumberText;
    private Button confirmButton;
    String carNumber;
    private String engineNumber;
    private String realName;
    private String idNo;
    private String fileIds;
    /**
     * Document type code. The value 0 (the identity card in CardTypeSelectActivity's mapping)
     * makes onResume show the bundled car and engine numbers directly.
     */
    int cardType;
    /**
     * Set when a submission starts; within this class it is cleared only in onDestroy.
     */
    boolean submitting;//校验车主信息接口调用，保证每次仅仅调用一次
    private String gender;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Without extras every field stays null, including gender, which then does not get the "M"
        // default.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            carNumber = bundle.getString("car_number", "");
            engineNumber = bundle.getString("engine_number", "");
            realName = bundle.getString("realName", "");
            idNo = bundle.getString("id_no", "");
            fileIds = bundle.getString("fileIds", "");
            cardType = bundle.getInt("card_type", 0);
            // An absent key gives "M", the same value
            // CardTypeSelectActivity.navigateToBindingConfirm passes.
            gender = bundle.getString("gender", "M");
        }
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(getResources().getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(-15921907);
        mIvLeft.setOnClickListener(this::onLeftIconClick);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The debounce is keyed on the confirm button, so a second tap within 500 ms is dropped
        // before the submitting check.
        if (!ClickDebounceUtil.isValidClick(confirmButton, 500)) {
            return;
        }
        if (submitting) return;
        submitting = true;
        SubmitRealAuthReq submitRealAuthReq = new SubmitRealAuthReq(carNumber, realName, cardType, idNo, fileIds);
        // gender is not a constructor argument, so it is set on the request afterwards.
        submitRealAuthReq.gender = gender;
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // SubmitObserver gets no result after that.
        VehicleBasicDataManager.doPostToBean("user/1.0/cuccSHCertification", submitRealAuthReq, SubmitRealAuthResp.class)
                .compose(this.<SubmitRealAuthResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubmitObserver(this));
    }

    /**
     * Static and taking the activity, so the observers can report failures through it. Each listed
     * code shows its own string, 27007 opens a BindFailDialog instead, and any other code shows
     * the server's message as is. For example, 27008 shows the engine-number re-entry string.
     */
    static void showBindError(CardBindingConfirmActivity activity, int errorCode, String errorCodeRemoteMessage) {
        if (errorCode == 27009) {//重复绑定
            activity.showToast(activity.getString(R.string.vehicle_bind_already_bind));
        } else if (errorCode == 27007) {
            BindFailDialog bindFailDialog = new BindFailDialog(activity);
            bindFailDialog.show();
        } else if (errorCode == 27011) {
            activity.showToast(activity.getString(R.string.vehicle_bind_you_is_car_host_no_commit));
        } else if (errorCode == 27024) {
            activity.showToast(activity.getString(R.string.vehicle_bind_car_miss_info));
        } else if (errorCode == 27010) {
            activity.showToast(activity.getString(R.string.vehicle_bind_real_name_no_pass));
        } else if (errorCode == 27008) {
            activity.showToast(activity.getString(R.string.vehicle_bind_engine_input_error_renew_input));
        } else {
            activity.showToast(errorCodeRemoteMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        submitting = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground. While engineNumber stays empty for a
        // non-zero card type, the getOrderInfo lookup is sent again each time.
        if (cardType == 0) {
            carVinText.setText(carNumber);
            engineNumberText.setText(engineNumber);
        } else {
            if (!TextUtils.isEmpty(engineNumber)) {
                carVinText.setText(carNumber);
                engineNumberText.setText(engineNumber);
            } else {
                CheckIdInfoRequestBean checkIdInfoRequestBean = new CheckIdInfoRequestBean();
                checkIdInfoRequestBean.vin = carNumber;
                VehicleBasicDataManager.doPostToBean("user/3.0/getOrderInfo", checkIdInfoRequestBean, CheckIdInfoResponseBean.class)
                        .compose(this.<CheckIdInfoResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new CheckIdInfoObserver(this));
            }
        }
        nameText.setText(realName);
        idNumberText.setText(idNo);
        // Enabled only when both name and ID number are non-empty; for example, an empty "id_no"
        // extra leaves it disabled.
        confirmButton.setEnabled(!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNo));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_card_binding_confirm;
    }

    @Override
    protected void setUpView() {
        carVinText = findViewById(R.id.tv_car_vinnum);
        engineNumberText = findViewById(R.id.tv_engine_num);
        nameText = findViewById(R.id.tv_name);
        idNumberText = findViewById(R.id.tv_idnum);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setUpListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    /**
     * Unless the launcher set "go_card_type" to false, this reopens the route
     * "/vehicle_binds/select_car_type" with car number, engine number, name and file ids. It then
     * finishes in either case, so this screen leaves the stack.
     */
    private void onLeftIconClick(View view) {
        VdsAgent.lambdaOnClick(view);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("go_card_type", true)) {
            Bundle bundle = new Bundle();
            bundle.putString("car_number", carNumber);
            bundle.putString("engine_number", engineNumber);
            bundle.putString("realName", realName);
            bundle.putString("fileIds", fileIds);
            ARouter.getInstance().build("/vehicle_binds/select_car_type").with(bundle).navigation();
        }
        finish();
    }
}
