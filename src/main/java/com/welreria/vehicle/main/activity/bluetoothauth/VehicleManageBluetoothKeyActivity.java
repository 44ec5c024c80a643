/*
 * Lets the user create a Bluetooth key authorization for another phone number, or view and change
 * an existing one: modify its validity or privilege, disable it, enable it, delete it, or send an
 * authorization code. setUpView reads the key list and an optional key detail from the intent
 * extras. With no detail the screen is in creation mode; otherwise it shows the key's state and
 * locks controls to match. Click handlers set the shared mode field before calling
 * submitAuthorization or confirmOperation, which branch on it. Creation passes through a confirm
 * dialog, PIN verification and a PIN request whose encrypted result goes to the presenter; the
 * other operations call the presenter directly. Presenter callbacks hide the progress HUD and show
 * a toast, and on success close the screen.
 */
package com.welreria.vehicle.main.activity.bluetoothauth;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.net.RequestListener2;
import com.welreria.vehicle.core.net.RequestResult;
import com.welreria.vehicle.core.net.request.Request;
import com.welreria.vehicle.core.net.subscription.RequestSubscription;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.safe.VehicleSMSEnvironmentValidator;
import com.welreria.vehicle.module.RequestFactory;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.bluetoothkey.manage.ManageBluetoothKeyPresenter;
import com.welreria.vehicle.module.bluetoothkey.manage.ManageBluetoothKeyPresenterImpl;
import com.welreria.vehicle.module.bluetoothkey.manage.ManageBluetoothKeyView;
import com.welreria.vehicle.module.event.ApiError;
import com.welreria.vehicle.module.event.ContactInfo;
import com.welreria.vehicle.module.event.EventBus2;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.main.activity.mycar.VehicleBluetoothContactActivity;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean.BluetoothKeyData;
import com.welreria.vehicle.main.widgets.SetPinDialog;
import com.welreria.vehicle.main.widgets.bluetoothauth.VehiclePickerView;
import com.welreria.vehicle.utils.ErrorCodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the presenter's view: the onXxxSuccess and onXxxFailed callbacks below are how results
 * of every key operation reach the screen.
 */
public class VehicleManageBluetoothKeyActivity extends BaseMvpActivity<ManageBluetoothKeyView> implements ManageBluetoothKeyView, View.OnClickListener {

    /**
     * Distinct values for the mode field. They only select branches in submitAuthorization,
     * confirmOperation and setUpListener.
     */
    private static final int mba_mode_auth = 17;
    private static final int mba_mode_disable = 18;
    private static final int mba_mode_modify = 19;
    private static final int mba_mode_enable = 20;
    private static final int mba_mode_delete = 21;

    private LinearLayout modifyParent;
    private View backView;
    private TextView titleText;
    private LinearLayout selectDateLayout;
    private TextView endTimeView;
    private ImageView authorityView;
    private TextView privilegeView;
    private EditText phoneEdit;
    private TextView startTimeView;
    private TextView inputPhoneError;
    private RelativeLayout errorLayout;
    private Button modifyButton;
    private TextView phoneContactView;
    private TextView disableView;
    private Button authButton;
    private LinearLayout userLayout;
    private TextView numberView;
    private TextView statusView;
    private ImageView startIcon;
    private TextView validityView;
    private TextView permissionsView;
    private TextView startView;
    private ImageView legalDateIcon;
    private RelativeLayout phoneContactLayout;
    private LinearLayout authorityLayout;
    private LinearLayout unlockLayout;
    private ImageView clearPhoneView;
    private ImageView statusIcon;
    private View unlockView;
    private View deleteView;
    private View authCodeView;

    /**
     * Values currently picked in the date popup. Year is four digits and the rest are zero-padded
     * to two, so their concatenation matches the "yyyyMMddHHmm" pattern parsed by the popup's
     * confirm button.
     */
    private String selectedDay, selectedHour, selectedMinute,
            selectedYear, selectedMonth;
    /**
     * startTimeMillis is set in setUpView and never changed afterwards. endTimeMillis is rewritten
     * by the date popup and by submitAuthorization, which stores -1 when the end time is shown as
     * the forever text.
     */
    private long endTimeMillis = 0L, startTimeMillis = 0L;
    private PopupWindow legalDatePopup;
    private PopupWindow authorityPopup;
    /**
     * Privilege level sent with create and modify requests: 0, 1 and 2 map to the full, half and
     * min auth type labels in every place this screen renders it.
     */
    private int privilege = 0;
    /**
     * Feature flags read once in setUpView. They decide the default privilege, which options the
     * authority popup shows, and what a tap on the second option means.
     */
    private boolean halfAuthEnabled, minAuthEnabled;
    /**
     * Existing keys passed in by the caller. In creation mode they are scanned so the same number
     * cannot be authorized twice while an earlier key is not in status 6.
     */
    private ArrayList<BluetoothKeyData> keyList;
    /**
     * Null means creation mode. Otherwise this is the key being shown, and validateAndRequest uses
     * its vin and mobile.
     */
    private BluetoothKeyData keyData;
    ManageBluetoothKeyPresenter presenter = new ManageBluetoothKeyPresenterImpl(this);
    /**
     * Shared state between click handlers and submitAuthorization and confirmOperation. It must be
     * assigned before those are called, because both read it to decide what to show and send.
     */
    private int mode;
    private String keyReference;
    private String vin;
    /**
     * Holds the in-flight PIN request so a new one can replace it and onDestroy can dispose it.
     */
    private RequestSubscription subscription;

    @Override
    protected BasePresenter2<ManageBluetoothKeyView> createPresenter() {
        return presenter;
    }

    @Override
    protected boolean isAuthCheckEnabled() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_bluetooth_auth_activity_manage_bluetooth_key;
    }

    /**
     * Gives the base activity the vehicle currently selected in the business cache, not keyData's
     * vin.
     */
    @Override
    protected String getVin() {
        AuthStateCache.getInstance();
        return VehicleBusinessCacheManager.getSelectVin();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Registered here and unregistered in onDestroy, so events are delivered only for the
        // lifetime of this activity.
        EventBus2.register(this);
    }

    /**
     * Binds views, reads the feature flags and intent extras, and then fills the form either for a
     * new authorization or for an existing key's detail.
     */
    @Override
    protected void setUpView() {
        selectDateLayout = findViewById(R.id.rl_select_date);
        endTimeView = findViewById(R.id.tv_end_time);
        authorityView = findViewById(R.id.authority);
        privilegeView = findViewById(R.id.tv_key_privilege);
        phoneEdit = findViewById(R.id.et_phone_number);
        startTimeView = findViewById(R.id.tv_start_time);
        inputPhoneError = findViewById(R.id.input_phone);
        errorLayout = findViewById(R.id.error_relayout);
        modifyButton = findViewById(R.id.modify_bluetooth_key);
        phoneContactView = findViewById(R.id.tv_phone_contact);
        disableView = findViewById(R.id.tv_disable);
        authButton = findViewById(R.id.bt_auth);
        userLayout = findViewById(R.id.ll_user);
        numberView = findViewById(R.id.tv_number);
        statusView = findViewById(R.id.iv_status);
        validityView = findViewById(R.id.validity);
        permissionsView = findViewById(R.id.permissions);
        startView = findViewById(R.id.tv_start);
        legalDateIcon = findViewById(R.id.legal_date);
        phoneContactLayout = findViewById(R.id.rl_phone_contact);
        authorityLayout = findViewById(R.id.ll_authority);
        unlockLayout = findViewById(R.id.ll_unlock);
        clearPhoneView = findViewById(R.id.phone_clear);
        titleText = findViewById(R.id.title_text);
        startIcon = findViewById(R.id.iv_start);
        statusIcon = findViewById(R.id.iv_status_icon);
        modifyParent = findViewById(R.id.ll_modify_parent);
        backView = findViewById(R.id.iv_back);
        unlockView = findViewById(R.id.bt_unlock);
        deleteView = findViewById(R.id.tv_delete);
        authCodeView = findViewById(R.id.tv_auth_code);

        // Each feature code string is checked against the selected vehicle. The results are
        // stored, not re-read, so later changes in the cache do not affect this screen.
        AuthStateCache authStateCache1 = AuthStateCache.getInstance();
        String selectVin1 = VehicleBusinessCacheManager.getSelectVin();
        halfAuthEnabled = authStateCache1.isFunctionEnabled(selectVin1, "3-5-3-1-0");
        AuthStateCache authStateCache2 = AuthStateCache.getInstance();
        String selectVin2 = VehicleBusinessCacheManager.getSelectVin();
        minAuthEnabled = authStateCache2.isFunctionEnabled(selectVin2, "3-5-3-2-0");

        // The activity must be started with extras: getExtras() is dereferenced directly, and both
        // entries are expected to hold Serializable values of the cast types.
        keyList = (ArrayList<BluetoothKeyData>)getIntent().getExtras().getSerializable("mba_extra_key_auth_list");
        keyData = (BluetoothKeyData) getIntent().getExtras().getSerializable("mba_extra_key_auth_detail");

        // Creation mode. The vin is taken from the selected vehicle, and the start time is the
        // current moment.
        if (keyData == null) {
            mode = mba_mode_auth;
            VehicleManageBluetoothKeyActivity.this.vin = VehicleBusinessCacheManager.getSelectVin();
            //默认一天
            startTimeMillis = System.currentTimeMillis();
            // The end time defaults to start plus 86,400,000 ms (24 × 60 × 60 × 1000), that is,
            // exactly one day after the time shown as start.
            startTimeView.setText(formatTime(System.currentTimeMillis()));
            endTimeView.setText(formatTime(System.currentTimeMillis()+24*60*60*1000));

            phoneContactView.setVisibility(View.VISIBLE);

            // Default privilege follows the enabled features: both enabled gives 0, only the first
            // gives 1, only the second gives 2. If neither is enabled, privilege keeps its initial
            // 0 and the label keeps the layout's text.
            if (halfAuthEnabled && minAuthEnabled) {
                privilegeView.setText(R.string.vehicle_main_full_auth_type);
                privilege = 0;
            } else if (halfAuthEnabled) {
                privilegeView.setText(R.string.vehicle_main_half_auth_type);
                privilege = 1;
            } else if (minAuthEnabled) {
                privilegeView.setText(R.string.vehicle_main_min_auth_type);
                privilege = 2;
            }
        }else{
            // Detail mode. vin and keyReference identify the key for every later modify, disable,
            // enable, delete and auth-code request.
            vin = keyData.getVin();
            VehicleManageBluetoothKeyActivity.this.keyReference = keyData.getKey_reference();

            titleText.setText(R.string.vehicle_main_bluetooth_auth_detail_title);
            // 根据传递的授权信息设置相关界面
            //设置为可点击
            modifyButton.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            //不可授权
            authButton.setVisibility(View.GONE);
            //不可输入手机号
            phoneEdit.setVisibility(View.GONE);
            //用户信息显示
            userLayout.setVisibility(View.VISIBLE);
            //初始日期不可点击
            startTimeView.setTextColor(Color.parseColor("#BDBDBD"));

            // The stored privilege is reused as-is by a later modify unless the user picks another
            // one in the authority popup.
            privilege = keyData.getKey_privilege();
            // Times arrive as decimal millisecond strings, so Long.parseLong throws on any
            // non-numeric value. When the start time is empty, neither the start nor the end text
            // is set here.
            if (!TextUtils.isEmpty(keyData.getKey_start_time())) {
                startTimeMillis = Long.parseLong(keyData.getKey_start_time());
                // 设置起始时间
                startTimeView.setText(formatTime(Long.parseLong(keyData.getKey_start_time())));

                String endTime;
                if (!TextUtils.isEmpty(keyData.getKey_end_time())) {
                    // An end time that is empty or equal to 0 is shown as the forever text.
                    // submitAuthorization later turns that text back into endTimeMillis = -1.
                    if (Long.parseLong(keyData.getKey_end_time()) == 0) {
                        endTime = getResources().getString(R.string.vehicle_main_my_car_forever_tip);
                    } else {
                        endTime = formatTime(Long.parseLong(keyData.getKey_end_time()));
                    }
                } else {
                    endTime = getResources().getString(R.string.vehicle_main_my_car_forever_tip);
                }
                endTimeView.setText(endTime);
            }

            // 设置权限类型
            switch (keyData.getKey_privilege()) {
                case 0:
                    privilegeView.setText(R.string.vehicle_main_full_auth_type);
                    break;
                case 1:
                    privilegeView.setText(R.string.vehicle_main_half_auth_type);
                    break;
                case 2:
                    privilegeView.setText(R.string.vehicle_main_min_auth_type);
                    break;
            }
            //设置手机号
            numberView.setText(keyData.getMobile());

            // Status 6 takes priority and shows the expired hint. Otherwise an enabled key shows
            // the enabled hint and the modify area. A disabled key with status 3 shows the unlock
            // area, and any other status shows the disabling hint with unlock hidden.
            int status = keyData.getStatus();
            boolean is_enable = keyData.getIs_enable();
            if (status == 6) {
                //过期
                statusView.setTextColor(getResources().getColor(R.color.vehicle_main_manage_grey));
                statusView.setText(getResources().getString(R.string.vehicle_main_key_expired_hint));
            } else {
                if (is_enable) {
                    //启用
                    statusView.setTextColor(getResources().getColor(R.color.vehicle_main_manage_gree));
                    statusView.setText(getResources().getString(R.string.vehicle_main_key_enable_hint));
                    modifyParent.setVisibility(View.VISIBLE);
                } else {
                    if (status == 3) {
                        //禁用
                        statusView.setTextColor(getResources().getColor(R.color.vehicle_main_manage_grey));
                        statusView.setText(getResources().getString(R.string.vehicle_main_key_disable_hint));
                        unlockLayout.setVisibility(View.VISIBLE);
                    } else {
                        //处理中
                        statusView.setTextColor(getResources().getColor(R.color.vehicle_main_manage_grey));
                        statusView.setText(getResources().getString(R.string.vehicle_main_key_disabling_hint));
                        unlockLayout.setVisibility(View.GONE);
                    }
                    // For every key that is neither expired nor enabled, editing is locked: the
                    // icons, disable link and modify button are hidden, and the labels are greyed.
                    startIcon.setVisibility(View.GONE);
                    legalDateIcon.setVisibility(View.GONE);
                    authorityView.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.GONE);
                    disableView.setVisibility(View.GONE);
                    modifyButton.setVisibility(View.GONE);
                    int color = Color.parseColor("#BDBDBD");
                    numberView.setTextColor(color);
                    privilegeView.setTextColor(color);
                    endTimeView.setTextColor(color);
                    validityView.setTextColor(color);
                    permissionsView.setTextColor(color);
                    startView.setTextColor(color);

                    authorityView.setImageResource(R.drawable.vehicle_main_bluetooth_auth_icon_front_press);
                    legalDateIcon.setImageResource(R.drawable.vehicle_main_bluetooth_auth_icon_front_press);
                    // Disabling these layouts stops their click listeners from firing, so the date
                    // and authority popups cannot open for a locked key.
                    phoneContactLayout.setEnabled(false);
                    selectDateLayout.setEnabled(false);
                    authorityLayout.setEnabled(false);
                }
            }
        }
    }

    /**
     * Every clickable view shares onClick, which dispatches by view id.
     */
    @Override
    protected void setUpListener() {
        selectDateLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        authorityLayout.setOnClickListener(this);
        authButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        phoneContactView.setOnClickListener(this);
        disableView.setOnClickListener(this);
        unlockView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        authCodeView.setOnClickListener(this);
        // The phone watcher is attached only in creation mode, since mode is fixed by setUpView
        // before this runs.
        if (mba_mode_auth == mode) {
            RxTextView.afterTextChangeEvents(phoneEdit)
                    .subscribe(it -> {
                        String content = it.getEditable().toString();
                        if (content.length() > 0) {
                            clearPhoneView.setVisibility(View.VISIBLE);
                        } else {
                            clearPhoneView.setVisibility(View.INVISIBLE);
                        }

                        // The auth button is enabled only at exactly 11 characters. Full format
                        // checks still happen in submitAuthorization, so for example an
                        // 11-character string starting with 0 enables the button but is rejected
                        // there.
                        if (content.length() == 11) {
                            authButton.setBackgroundResource(R.drawable.vehicle_main_btn_gradual_color_blue90);
                            authButton.setTextColor(Color.WHITE);
                            authButton.setEnabled(true);
                        } else {
                            authButton.setBackgroundResource(R.drawable.vehicle_main_btn_gradual_color_grey90);
                            authButton.setTextColor(0xffb9b9b9);
                            authButton.setEnabled(false);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_select_date) {
            // Hides the soft keyboard opened by the phone field before the date popup appears over
            // the bottom of the screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
            showLegalDatePopup();
        } else if (id == R.id.ll_authority) {
            showAuthorityPopup();
        } else if (id == R.id.bt_auth) {
            // Creating a key needs a PIN on the selected vehicle. Without one, the set-PIN dialog
            // is shown and nothing is submitted.
            vin = VehicleBusinessCacheManager.getSelectVin();
            if (!VehicleBusinessCacheManager.getIfHavePin(vin)) {
                showSetPinDialog(vin);
            } else {
                mode = mba_mode_auth;
                submitAuthorization(vin);
            }
        } else if (id == R.id.modify_bluetooth_key) {
            // Modify goes straight to submitAuthorization without a confirm dialog. Since mode is
            // not the create mode, the phone checks are skipped there.
            mode = mba_mode_modify;
            submitAuthorization(vin);
        } else if (id == R.id.tv_phone_contact) {
            startActivityWithoutExtras(VehicleBluetoothContactActivity.class);
        } else if (id == R.id.tv_disable) {
            // Disable, enable and delete all set mode first. confirmOperation picks its dialog
            // text from mode and, on confirm, submitAuthorization dispatches on that same value.
            mode = mba_mode_disable;
            confirmOperation(vin);
        } else if (id == R.id.bt_unlock) {
            mode = mba_mode_enable;
            confirmOperation(vin);
        } else if (id == R.id.tv_delete) {
            mode = mba_mode_delete;
            confirmOperation(vin);
        } else if (id == R.id.phone_clear) {
            // Clearing also resets the error hint and the tinted backgrounds set by a failed phone
            // check in submitAuthorization.
            inputPhoneError.setVisibility(View.GONE);
            phoneEdit.setText("");
            phoneEdit.setBackgroundColor(getResources().getColor(android.R.color.white));
            errorLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        } else if (id == R.id.tv_auth_code) {// 发送授权码
            // The SMS environment check must pass first. Only on success are its two encrypted
            // values forwarded to validateAndRequest; cancel and close do nothing.
            VehicleComponentProvider.getVehicleSMSEnvironmentValidator().validate(this, new VehicleSMSEnvironmentValidator.Callback() {
                @Override
                public void validateResultFail(String errorMessage) {
                    showToast(errorMessage);
                }

                @Override
                public void validateResultSuccess(String encryptedE1, String encryptedE2) {
                    validateAndRequest(VehicleManageBluetoothKeyActivity.this, encryptedE1, encryptedE2);
                }

                @Override
                public void validateCancel() {
                }

                @Override
                public void validateClose() {
                }
            });
        }
    }

    /**
     * Sends the authorization code for the key shown in detail mode. In creation mode keyData is
     * null, so it returns without showing the HUD. The HUD is hidden by onSendAuthCodeSuccess or
     * onSendAuthCodeFailed.
     */
    static void validateAndRequest(VehicleManageBluetoothKeyActivity vehicleManageBluetoothKeyActivity, String vrVerifyCode1, String vrVerifyCode2) {
        //手机号参数格式为 当前用户手机号:被授权手机号
        if (null == vehicleManageBluetoothKeyActivity.keyData) {
            return;
        }
        vehicleManageBluetoothKeyActivity.showHud();
        String userMobile = VehicleBusinessCacheManager.getMobile();
        String originPermissionMobile = userMobile + ":" + vehicleManageBluetoothKeyActivity.keyData.getMobile();
        vehicleManageBluetoothKeyActivity.presenter.sendAuthCode(vehicleManageBluetoothKeyActivity.keyData.getVin(), originPermissionMobile, vrVerifyCode1, vrVerifyCode2);
    }

    /**
     * Validates the form and then acts according to mode: the create mode shows a confirm dialog
     * that leads to PIN verification, and the modify, disable, enable and delete modes call the
     * presenter at once.
     */
    private void submitAuthorization(String vin) {
        // Spaces typed or pasted inside the number are removed, so a number entered in groups
        // compares equal to stored mobiles.
        String number = phoneEdit.getText().toString().trim();
        //去掉手机号中的空格
        number = number.replace(" ", "");
        String startTime = startTimeView.getText().toString().trim();
        // The start text must match "yyyy.MM.dd HH:mm"; parseDateTime throws if it does not. The
        // parsed value is what create and modify send as the start time.
        long start = parseDateTime(startTime);

        //创建授权校验手机号是否有误
        if (mba_mode_auth == mode) {
            String phoneNumber;
            // keyData is null whenever the phone field is editable, so in practice the typed
            // number is checked.
            if (keyData == null) {
                phoneNumber = number;
            } else {
                phoneNumber = keyData.getMobile();
            }

            // privilege is only ever set to 0, 1 or 2 on this screen, so the emptiness of the
            // number decides this check.
            boolean inputIsEmpty = TextUtils.isEmpty(phoneNumber) || privilege == -1;
            if (inputIsEmpty) {
                showToast(getString(R.string.vehicle_main_bluetooth_auth_empty_warning));
                return;
            }

            // 校验该手机号是否已有未过期的授权
            boolean isRepeat = false;
            // A number counts as already authorized when any listed key has the same mobile and a
            // status other than 6.
            if (keyList != null) {
                for (BluetoothKeyData bluetoothKeyData : keyList) {
                    if (number.equals(bluetoothKeyData.getMobile()) && 6 != bluetoothKeyData.getStatus()) {
                        isRepeat = true;
                        break;
                    }
                }
            }
            if (isRepeat) {
                showToast(getString(R.string.vehicle_main_bluetooth_auth_already_status));
                return;
            } else {
                // The logged-in user's own number cannot be authorized.
                if(number.equals(VehicleBusinessCacheManager.getMobile())){
                    showToast(getString(R.string.vehicle_main_error_car_no_authorization));
                    return;
                }
                // Requires 11 digits with a non-zero first digit. For example, a string of 11
                // digits beginning with 0, or one with 10 digits, shows the error hint and tints
                // the input red.
                boolean matches = number.matches("^[1-9]\\d{10}");
                if (number.length() != 11 || !matches) {
                    inputPhoneError.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.vehicle_main_bluetoothauth_phone_number_error));
                    errorLayout.setBackgroundColor(Color.parseColor("#fcd7d3"));
                    phoneEdit.setBackgroundColor(Color.parseColor("#fcd7d3"));
                    return;
                }
                inputPhoneError.setVisibility(View.GONE);
            }
        }

        //创建结束时间
        if (!getResources().getString(R.string.vehicle_main_my_car_forever_tip).equals(endTimeView.getText().toString().trim())) {
            // A concrete end time is parsed back from the displayed text, so it has minute
            // precision even though startTimeMillis keeps milliseconds.
            endTimeMillis = parseDateTime(endTimeView.getText().toString().trim());
        } else {
            // -1 marks a key that never expires, and it is sent as the end time in that case.
            endTimeMillis = -1;
        }

        // Only a concrete end time is compared. For example, an end equal to the start is
        // rejected, while -1 skips the check.
        if (endTimeMillis > 0) {
            if (endTimeMillis <= startTimeMillis) {
                //结束日期不能小于开始时间
                showToast(getString(R.string.vehicle_main_bluetooth_auth_invalid_date_tip));
                return;
            }
        }

        //比对完成后发起请求
        long endTime = endTimeMillis;
        // Local copies are captured by the dialog callback, so the values confirmed are the ones
        // validated here.
        int privilege = this.privilege;
        String userId = VehicleBusinessCacheManager.getUserId();
        String keyReference = this.keyReference;

        String mobile;
        if (mba_mode_auth == mode) {
            // The selected privilege label is substituted into the notice text.
            String userName = privilegeView.getText().toString().trim();
            mobile = number;

            // Privilege 0 uses the full-type hint with the number only. Any other privilege uses a
            // notice that also includes the privilege label.
            Spanned spanned = privilege == 0 ?
                    /*策略=0*/Html.fromHtml(String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_full_type_hint),"" + mobile)):
                    /*策略大于0*/Html.fromHtml(String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_bluetooth_notice_user),"" + mobile, "" + userName));
            // Only confirming continues to PIN verification. Cancelling leaves the form as it is.
            showConfirmDialog(spanned,getResources().getString(R.string.vehicle_main_confirm_tip_2), new ConfirmListener() {
                @Override
                public void onConfirm() {
                    authorizeWithPin(userId, vin, mobile, start, endTime, privilege);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // The HUD shown here is hidden by the matching presenter success or failure callback.
            showHud();
            switch (mode) {
                case mba_mode_modify: {
                    //修改授权
                    presenter.modifyKey(userId, vin, start, endTime, privilege,keyReference);
                    break;
                }
                case mba_mode_disable: {
                    //禁用
                    presenter.disableKey(userId, vin, keyReference);
                    break;
                }
                case mba_mode_enable: {
                    //启用
                    presenter.enableKey(userId, vin, keyReference);
                    break;
                }
                case mba_mode_delete: {
                    //删除授权
                    presenter.deleteKey(userId, vin, keyReference);
                    break;
                }
                // The create mode never reaches this branch, so any other value sends nothing,
                // while the HUD shown above stays visible.
                default:
                    break;
            }
        }
    }

    /**
     * Builds a modal dialog with a fixed title, the given message and a custom confirm label. Each
     * button dismisses the dialog before calling its listener method.
     */
    private void showConfirmDialog(
            Spanned spanned,
            String hintTip,
            ConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(this);
        // getWindow() is required to be non-null so the default dialog background can be replaced.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_main_bluetooth_auth_dialog_ensure, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.vehicle_main_warn_tip);
        TextView info = view.findViewById(R.id.tv_info);
        info.setText(spanned);
        Button negative = view.findViewById(R.id.bt_cancel_bt);
        negative.setText(R.string.vehicle_main_cancel_tip);
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            confirmListener.onCancel();
        });

        Button positive = view.findViewById(R.id.bt_open_bt);
        positive.setText(hintTip);
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            confirmListener.onConfirm();
        });
        dialog.setContentView(view);
        // Back and outside taps do not close it, so it ends only through one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 展示设置PIN码弹框
     */
    private void showSetPinDialog(String vin) {
        // Confirming opens the set-PIN page for this vin. The current submission is not resumed;
        // the user taps authorize again afterwards.
        final SetPinDialog setPinDialog = new SetPinDialog(this);
        setPinDialog.setOnConfirmListener(() -> openSetPin(vin));
        setPinDialog.show();
    }

    /**
     * Routes to the set-PIN page with the vin passed under "car_number".
     */
    private static void openSetPin(String vin) {
        Bundle bundle = new Bundle();
        bundle.putString("car_number",vin);
        ARouter.getInstance().build("/vehicle_binds/set_pin")
                .with(bundle)
                .navigation();
    }

    /**
     * Builds a confirmation message with the key's phone number for the current mode. The enable
     * text is the default, and the disable and delete texts replace it.
     */
    private void confirmOperation(String vin) {
        // numberView is filled from keyData in setUpView, so this is the authorized phone of the
        // key being changed.
        String number = numberView.getText().toString().trim();
        Spanned spanned = Html.fromHtml(String.format(
                getResources().getString(R.string.vehicle_main_bluetooth_auth_bluetooth_insure_enable),
                number));
        String takeEffectTip = getResources().getString(R.string.vehicle_main_confirm_tip_2);
        if (mode == mba_mode_disable) {
            spanned = Html.fromHtml(String.format(
                    getResources().getString(R.string.vehicle_main_bluetooth_auth_bluetooth_insure_disable),
                    number));
        }
        if (mode == mba_mode_enable) {
            spanned = Html.fromHtml(String.format(
                    getResources().getString(R.string.vehicle_main_bluetooth_auth_bluetooth_insure_enable),
                    number));
        }
        if (mode == mba_mode_delete) {
            spanned = Html.fromHtml(String.format(
                    getResources().getString(R.string.vehicle_main_bluetooth_auth_bluetooth_insure_delete),
                    number));
        }
        // On confirm, submitAuthorization reads mode again, so mode must not change while the
        // dialog is open.
        showConfirmDialog(spanned,takeEffectTip,new ConfirmListener() {
            @Override
            public void onConfirm() {
                submitAuthorization(vin);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 弹出有效日期popup
     */
    private void showLegalDatePopup() {
        // Builds the end-time picker from scratch on each open, seeded from the current end time,
        // or from the current moment when the end is forever.
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_main_bluetooth_auth_popup_legal_date, null);
        VehiclePickerView year = view.findViewById(R.id.year);
        VehiclePickerView month = view.findViewById(R.id.month);
        VehiclePickerView day = view.findViewById(R.id.day);
        VehiclePickerView hour = view.findViewById(R.id.hour);
        VehiclePickerView minute = view.findViewById(R.id.minute);

        List<String> yearItems = new ArrayList<>();
        List<String> monthItems = new ArrayList<>();
        List<String> dayItems = new ArrayList<>();
        List<String> hourItems = new ArrayList<>();
        List<String> minuteItems = new ArrayList<>();
        CheckBox foreverImage = view.findViewById(R.id.forever_img);
        CheckBox reallyImage = view.findViewById(R.id.really_img);
        //当前结束时间是否是永久
        if (endTimeView.getText().toString().equals(getResources().getString(R.string.vehicle_main_my_car_forever_tip))) {
            // Two check boxes act as a pair of radio buttons: "forever" and "concrete time". The
            // start state follows whether the end text is the forever text.
            foreverImage.setChecked(true);
            reallyImage.setChecked(false);
        } else {
            foreverImage.setChecked(false);
            reallyImage.setChecked(true);
        }
        // Explicit setChecked calls keep exactly one box checked after any click.
        foreverImage.setOnClickListener(v -> {
            foreverImage.setChecked(true);
            reallyImage.setChecked(false);
        });
        reallyImage.setOnClickListener(v -> {
            foreverImage.setChecked(false);
            reallyImage.setChecked(true);
        });

        legalDatePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The calendar starts at now and is moved to the shown end time only when that text is a
        // concrete date.
        Calendar calendar = Calendar.getInstance();
        String endTime = endTimeView.getText().toString().trim();
        //如果结束时间不为空
        if (!TextUtils.isEmpty(endTime)) {
            //如果结束时间不是永久
            if (!getResources().getString(R.string.vehicle_main_my_car_forever_tip).equals(endTime)) {
                calendar.setTimeInMillis(parseDateTime(endTime));
            }
        }

        //获取当前时间并设置
        int currentYear = calendar.get(Calendar.YEAR);
        //年的范围是 1990 到 当前年份+9
        for (int i = 1990; i < currentYear + 10; i++) {
            // For a calendar year Y the list runs from 1990 to Y+9 inclusive, which is Y+10−1990
            // entries.
            yearItems.add(i + "");
        }
        selectedYear = currentYear + "";
        year.setItems(yearItems);
        year.setSelectedItem(selectedYear);
        //月的范围是 1-12
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthItems.add("0" + i);
            } else {
                monthItems.add(String.valueOf(i));
            }
        }
        // Calendar.MONTH is zero-based, so 1 is added to match the 01–12 items.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (currentMonth < 10) {
            selectedMonth = "0" + currentMonth;
        } else {
            selectedMonth = currentMonth + "";
        }
        month.setItems(monthItems);
        month.setSelectedItem(selectedMonth);
        //天数范围是1-该月的最大天数
        int currentMaxMonthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day list length follows the seeded month's actual maximum, for example 28, 29, 30 or
        // 31 entries.
        for (int i = 1; i <= currentMaxMonthDay; i++) {
            if (i < 10) {
                dayItems.add("0" + i);
            } else {
                dayItems.add(String.valueOf(i));
            }
        }
        day.setItems(dayItems);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay < 10) {
            selectedDay = "0" + currentDay;
        } else {
            selectedDay = currentDay + "";
        }
        day.setSelectedItem(selectedDay);
        //小时的范围是0-23
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourItems.add("0" + i);
            } else {
                hourItems.add(String.valueOf(i));
            }
        }
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour < 10) {
            selectedHour = "0" + currentHour;
        } else {
            selectedHour = currentHour + "";
        }
        hour.setItems(hourItems);
        hour.setSelectedItem(selectedHour);
        //分钟范围是0-59
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteItems.add("0" + i);
            } else {
                minuteItems.add(String.valueOf(i));
            }
        }
        int currentMinute = calendar.get(Calendar.MINUTE);
        if (currentMinute < 10) {
            selectedMinute = "0" + currentMinute;
        } else {
            selectedMinute = currentMinute + "";
        }
        minute.setItems(minuteItems);
        minute.setSelectedItem(selectedMinute);

        // Any wheel change switches to the concrete-time option and stores the picked value. Year
        // and month changes also rebuild the day list.
        year.setOnItemSelectedListener(data -> onYearSelected(foreverImage,reallyImage,dayItems,day,data));

        month.setOnItemSelectedListener(data -> onMonthSelected(foreverImage,reallyImage,dayItems,day,data));

        day.setOnItemSelectedListener(data -> onDaySelected(foreverImage,reallyImage,data));

        hour.setOnItemSelectedListener(data -> onHourSelected(foreverImage,reallyImage,data));

        minute.setOnItemSelectedListener(data -> onMinuteSelected(foreverImage,reallyImage,data));

        // Focusable with a background drawable lets outside touches and back dismiss the popup,
        // which then runs the dismiss listener.
        legalDatePopup.setFocusable(true);
        legalDatePopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        legalDatePopup.setAnimationStyle(R.style.VehicleMainMyPopwindow_anim_style);
        // authorityView only supplies a window token for showAtLocation; the popup is anchored to
        // the bottom of the window.
        legalDatePopup.showAtLocation(authorityView, Gravity.BOTTOM, 0, 0);
        //弹出的时候设置背景遮罩
        legalDatePopup.setOnDismissListener(this::onLegalDatePopupDismiss);
        // Dims the activity window while the popup is shown; onLegalDatePopupDismiss restores it.
        setWindowAlpha(0.6f);
        TextView confirm = view.findViewById(R.id.ok_button);
        // Validates the concrete date when it is chosen, or takes forever when that is chosen. The
        // popup stays open on any rejection.
        confirm.setOnClickListener(v -> {
            if (reallyImage.isChecked()) {
                // The pattern matches how the selected* fields concatenate, for example year
                // "2030" plus "01", "05", "09", "07" gives a 12-character string.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                Date date;
                try {
                    date = simpleDateFormat.parse(selectedYear + selectedMonth + selectedDay + selectedHour + selectedMinute);
                    endTimeMillis = date.getTime();
                    // The end must be after the start.
                    if (endTimeMillis > startTimeMillis) {
                        // It must also exceed the start by more than 86,400,000 ms. An end exactly
                        // 24 hours later fails this test and shows the warning.
                        if (endTimeMillis - 24 * 60 * 60 * 1000 > startTimeMillis) {
                            //结束日期最少比开始日期大一天
                            endTimeView.setText(formatTime(date.getTime()));
                            legalDatePopup.dismiss();
                        } else {
                            showToast(getString(R.string.vehicle_main_bluetooth_auth_date_big_warning));
                        }
                    } else {
                        showToast(getString(R.string.vehicle_main_bluetooth_auth_date_invalid_warning));
                    }
                } catch (ParseException e) {
                    // On a parse failure nothing is shown and the popup stays open.
                    e.printStackTrace();
                }
            }

            // When forever is checked, the end text becomes the forever text, and
            // submitAuthorization turns it into -1.
            if (foreverImage.isChecked()) {
                endTimeView.setText(R.string.vehicle_main_my_car_forever_tip);
                legalDatePopup.dismiss();
            }
        });

        TextView cancel = view.findViewById(R.id.cancel_button);
        // Cancelling leaves the end text and the selected* fields as they are; the next open
        // reseeds the fields from the end text.
        cancel.setOnClickListener(v -> {
            legalDatePopup.dismiss();
        });
    }

    /**
     * Picking a day, hour or minute only stores the value and switches to the concrete-time
     * option.
     */
    private void onDaySelected(CheckBox foreverImage, CheckBox reallyImage, String data) {
        foreverImage.setChecked(false);
        reallyImage.setChecked(true);
        selectedDay = data;
    }

    private void onMinuteSelected(CheckBox foreverImage, CheckBox reallyImage, String data) {
        foreverImage.setChecked(false);
        reallyImage.setChecked(true);
        selectedMinute = data;
    }

    private void onHourSelected(CheckBox foreverImage, CheckBox reallyImage, String data) {
        foreverImage.setChecked(false);
        reallyImage.setChecked(true);
        selectedHour = data;
    }

    /**
     * Rebuilds the day wheel for the new month and keeps the picked day when it still exists.
     * Otherwise it moves to the last day. For example, day "31" then a 30-day month gives
     * selectedDay "30" at position 29.
     */
    private void onMonthSelected(
            CheckBox foreverImage, CheckBox reallyImage,
            List<String> dayItems, VehiclePickerView day, String monthData) {
        foreverImage.setChecked(false);
        reallyImage.setChecked(true);
        selectedMonth = monthData;
        int month = Integer.parseInt(selectedMonth);
        dayItems.clear();
        int currentMaxMonthDay = ToastUtils2.getDaysOfMonth(Integer.parseInt(selectedYear), month);
        for (int i = 1; i <= currentMaxMonthDay; i++) {
            if (i < 10) {
                dayItems.add("0" + i);
            } else {
                dayItems.add(String.valueOf(i));
            }
        }
        day.setItems(dayItems);

        // selectedDay is set when the popup opens, so in practice this guard only fails if no day
        // was ever picked.
        if (!TextUtils.isEmpty(selectedDay)) {
            int maxMonthDay = ToastUtils2.getDaysOfMonth(
                    Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
            if (maxMonthDay >= Integer.parseInt(selectedDay)) {
                day.setSelectedItem(selectedDay);
            } else {
                // The selection is moved to the last entry in both the field and the wheel, so the
                // confirm parse cannot refer to a day that does not exist.
                selectedDay = dayItems.get(dayItems.size() - 1);
                day.setSelectedPosition(dayItems.size() - 1);
            }
        }
    }

    /**
     * A year change affects the day count only for February, since leap years change February's
     * length alone; other months keep their day list.
     */
    private void onYearSelected(
            CheckBox foreverImage, CheckBox reallyImage,
            List<String> dayItems, VehiclePickerView day, String yearData) {
        foreverImage.setChecked(false);
        reallyImage.setChecked(true);
        selectedYear = yearData;
        // selectedMonth is always two-digit, so "02" matches February.
        if (selectedMonth.equals("02")) {
            dayItems.clear();
            int currentMaxMonthDay = ToastUtils2.getDaysOfMonth(Integer.parseInt(selectedYear), 2);
            for (int i = 1; i <= currentMaxMonthDay; i++) {
                if (i < 10) {
                    dayItems.add("0" + i);
                } else {
                    dayItems.add(String.valueOf(i));
                }
            }
            day.setItems(dayItems);

            if (!TextUtils.isEmpty(selectedDay)) {
                int maxMonthDay = ToastUtils2.getDaysOfMonth(
                        Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                if (maxMonthDay >= Integer.parseInt(selectedDay)) {
                    day.setSelectedItem(selectedDay);
                } else {
                    selectedDay = dayItems.get(dayItems.size() - 1);
                    day.setSelectedPosition(dayItems.size() - 1);
                }
            }
        }
    }

    /**
     * Restores full window opacity after the date popup is dismissed in any way.
     */
    private void onLegalDatePopupDismiss() {
        setWindowAlpha(1.0f);
    }

    /**
     * 弹出权限popup
     */
    private void showAuthorityPopup() {
        // Shows the privilege choices. The current privilege is highlighted, and a pick updates
        // privilege and its label and then dismisses the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_main_bluetooth_auth_popup_authority, null);
        //显示popup
        authorityPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        authorityPopup.setFocusable(true);
        // A null background drawable is passed here, unlike the date popup.
        authorityPopup.setBackgroundDrawable(null);
        authorityPopup.setAnimationStyle(R.style.VehicleMainMyPopwindow_anim_style);
        authorityPopup.showAtLocation(authorityView, Gravity.BOTTOM, 0, 0);

        //弹出的时候设置背景遮罩
        authorityPopup.setOnDismissListener(this::onAuthorityPopupDismiss);
        setWindowAlpha(0.7f);
        TextView hintFull = view.findViewById(R.id.tv_full_auth);
        TextView hintHalf = view.findViewById(R.id.tv_min_auth);
        // The full option appears only when both features are enabled. Otherwise the second row is
        // relabelled to the single available type, and the min label wins if both checks set it.
        if (halfAuthEnabled && minAuthEnabled) {
            hintFull.setVisibility(View.VISIBLE);
        } else {
            hintFull.setVisibility(View.GONE);
            //只有一种权限可选时按可用权限显示
            if (halfAuthEnabled) {
                hintHalf.setText(R.string.vehicle_main_half_auth_type);
            }
            if (minAuthEnabled) {
                hintHalf.setText(R.string.vehicle_main_min_auth_type);
            }
        }

        //根据当前默认的权限设置显示不同的颜色
        if (privilege == 0) {
            // The active option is enlarged to 20sp and the other set to 17sp, so the current
            // privilege stands out.
            hintFull.setTextColor(Color.parseColor("#007AFF"));
            hintFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            hintHalf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            hintHalf.setTextColor(Color.parseColor("#007AFF"));
            hintHalf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            hintFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        hintFull.setOnClickListener(v -> {
            onFullAuthSelected(hintFull, hintHalf,v);
        });

        hintHalf.setOnClickListener(v -> {
            onHalfAuthSelected(hintFull, hintHalf, v);
        });

        TextView cancel = view.findViewById(R.id.cancel_authority);
        cancel.setOnClickListener(v -> onAuthorityCancel(v));
    }

    /**
     * Re-renders the label from the unchanged privilege and closes the popup.
     */
    private void onAuthorityCancel(View v) {
        {
            if (privilege == 0) {
                privilegeView.setText(R.string.vehicle_main_full_auth_type);
            } else if (privilege == 1) {
                privilegeView.setText(R.string.vehicle_main_half_auth_type);
            } else if (privilege == 2) {
                privilegeView.setText(R.string.vehicle_main_min_auth_type);
            }
            authorityPopup.dismiss();
        }
    }

    /**
     * The second row means min (2) when both features are enabled, otherwise the one enabled type:
     * half gives 1, min gives 2.
     */
    private void onHalfAuthSelected(TextView hintFull, TextView hintHalf, View it) {
        if (halfAuthEnabled && minAuthEnabled) {
            //选择最小策略
            privilege = 2;
        } else {
            if (halfAuthEnabled) {
                privilege = 1;
            }
            if (minAuthEnabled) {
                privilege = 2;
            }
        }
        hintFull.setTextColor(Color.parseColor("#333333"));
        hintHalf.setTextColor(Color.parseColor("#13d9c9"));
        updatePrivilegeText(authorityPopup);
    }

    /**
     * Syncs the form label with privilege and closes the popup, so the label always matches what
     * submitAuthorization will send.
     */
    private void updatePrivilegeText(PopupWindow authorityPopup) {
        if (privilege == 0) {
            privilegeView.setText(R.string.vehicle_main_full_auth_type);
        } else if (privilege == 1) {
            privilegeView.setText(R.string.vehicle_main_half_auth_type);
        } else if (privilege == 2) {
            privilegeView.setText(R.string.vehicle_main_min_auth_type);
        }
        authorityPopup.dismiss();
    }

    /**
     * Full authorization is privilege 0.
     */
    private void onFullAuthSelected(TextView hintFull, TextView hintHalf, View it) {
        privilege = 0;
        hintFull.setTextColor(Color.parseColor("#13d9c9"));
        hintHalf.setTextColor(Color.parseColor("#333333"));
        updatePrivilegeText(authorityPopup);

    }

    /**
     * Restores window opacity when the authority popup closes.
     */
    private void onAuthorityPopupDismiss() {
        setWindowAlpha(1.0f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void setWindowAlpha(float bgAlpha) {
        // alpha applies to the whole activity window, so both popups dim the screen behind them by
        // lowering it and restore it with 1.0.
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(windowManager);
    }

    /**
     * Parses "yyyy.MM.dd HH:mm" in the default locale. On a mismatch the ParseException is printed
     * and Objects.requireNonNull then throws NullPointerException, so callers get either a value
     * or an exception.
     */
    private long parseDateTime(String startTime) {
        Date start = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        try {
            start = simpleDateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Objects.requireNonNull(start).getTime();
    }

    /**
     * Same pattern as parseDateTime, so texts set here parse back to the same minute.
     */
    private String formatTime(long time) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    @Override
    protected void handleError(ApiError<?> error) {
        // Only error code 11013 carrying ContactInfo data is handled: its phone number is placed
        // in the phone field. All other errors are ignored here.
        if (11013 == error.getCode()) {
            final ContactInfo contactInfo = (ContactInfo) error.getData();

            if (contactInfo != null) {
                if (!TextUtils.isEmpty(contactInfo.phoneNumber)) {

                    // Removes whitespace, a "+86" prefix, hyphens and parentheses. For example, a
                    // value written as "+86 (xxx) xxxx-xxxx" becomes the bare digits.
                    String value = contactInfo.phoneNumber.replaceAll("\\s|\\+86|-|[()]","");

                    phoneEdit.setText(value);
                }
            }
        }
    }

    /**
     * Each success callback hides the HUD, shows its own message and closes the screen, so the
     * caller sees the updated key list on return.
     */
    @Override
    public void onEnableKeySuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_bluetooth_auth_enable_success));
        finish();
    }

    @Override
    public void onDisableKeySuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_bluetooth_auth_disable_success));
        finish();
    }

    @Override
    public void onDeleteKeySuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_delete_success));
        finish();
    }

    @Override
    public void onModifyKeySuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_bluetooth_auth_modify_success));
        finish();
    }

    @Override
    public void onCreateKeySuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_bluetooth_auth_create_auth_success));
        finish();
    }

    @Override
    public void onSendAuthCodeSuccess() {
        hideHud();
        showToast(getString(R.string.vehicle_main_bluetooth_auth_send_code_success));
        finish();
    }

    /**
     * Failures keep the screen open so the user can retry. The message comes from the error code
     * alone.
     */
    @Override
    public void onCreateKeyFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    public void onModifyKeyFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    public void onEnableKeyFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    public void onDeleteKeyFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    public void onSendAuthCodeFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    public void onDisableKeyFailed(int errorCode, String errorMsg) {
        hideHud();
        showToast(ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorCode)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering and disposing here stops events and PIN responses from reaching an
        // activity that is already destroyed.
        EventBus2.unregister(this);
        if(subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * verifyPin comes from the base activity. The request runs only when it calls back with a PIN.
     */
    final void authorizeWithPin(String userId, String vin, String mobile, long startTime, long endTime, int privilege) {
        // 先校验车辆PIN码，再发起授权请求
        verifyPin(this, vin, pin -> requestAuth(vin, userId, mobile, startTime, endTime, privilege, pin));
    }

    /**
     * Sends a PIN request for the vehicle. Its encrypted response is stored and passed to
     * presenter.createKey together with the confirmed form values.
     */
    private void requestAuth(String vin, String userId, String mobile, long startTime, long endTime, int privilege, String pin) {
        // Any earlier PIN request still running is disposed first, so only the latest one can
        // create a key.
        if(subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
        // 蓝牙钥匙授权请求
        subscription = sendRequest(RequestFactory.createPinRequest(vin, pin), new RequestListener2() {
            @Override
            public void onRequestStart(Request request, RequestResult requestResult) {
                showHud();
            }

            @Override
            public void onRequestFinally(Request request, RequestResult requestResult) {
                hideHud();
            }

            @Override
            public void onRequestResult(Request request, RequestResult requestResult) {
                // A null presenter means there is nothing to hand the result to, so the response
                // is dropped.
                if (presenter == null) {
                    return;
                }
                // The response content is encrypted with the request itself; this value is both
                // stored and sent.
                String encryptE2 = request.encrypt(requestResult.content);

                // Stored under the request's action and API version before createKey is called.
                saveRequestResult(request.action, request.apiVersion, encryptE2);

                // Passes request.action, the encrypted response and the constant "2" along with
                // the snapshot of user, mobile, times and privilege. The outcome arrives through
                // onCreateKeySuccess or onCreateKeyFailed.
                presenter.createKey(userId, mobile, request.action, startTime, endTime, privilege, encryptE2, "2");
            }
        });
    }


    /**
     * 展示确认弹框交互
     */
    public interface ConfirmListener {

        /**
         * Called after the dialog is dismissed by its confirm button.
         */
        void onConfirm();

        /**
         * Called after the dialog is dismissed by its cancel button; every implementation on this
         * screen does nothing here.
         */
        void onCancel();
    }
}
