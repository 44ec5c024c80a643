/*
 * Dialog-styled screen that shows a push message about a vehicle key or visitor authorisation.
 * refreshFromIntent reads the type, phone, dates, privilege, vin and content from the intent
 * extras. It then resets the buttons and branches on the push type to fill in text, show or hide
 * rows, and update AuthStateCache for the vin. It runs on every onResume and again after
 * onNewIntent replaces the intent. Confirm routes to the home page for a grant, or to the car view
 * for other types. Cancel sends an event and closes.
 */
package com.welreria.vehicle.main.activity.bluetoothauth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.guide.flow.SecurityFlowNavigator;
import com.welreria.vehicle.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Description: 赋权/访客系统推送消息落点提示对话框Activity
 */
public class VehicleInstructDialogActivity extends VehicleBaseActivity implements View.OnClickListener {


    private TextView infoText;
    private String startTime;
    private String endTime;
    /**
     * Stays -1 when the push carries no privilege. The update case uses -1 to decide whether to
     * show the type row at all.
     */
    private int privilege = -1;
    private String vin;
    private String content;
    private TextView authDateText;
    private TextView authTypeText;
    private String phone;
    private TextView hintText;
    private String pushType;
    private LinearLayout authDateLayout;
    private LinearLayout authTypeLayout;
    private Button cancelButton;
    private Button confirmButton;
    private View divider;
    private TextView authTypeHintText;
    private TextView authDateHintText;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_bluetooth_auth_activity_instruct_dialog;
    }

    @Override
    protected int setActivityThemeId() {
        return R.style.VehicleActivityDialogStyle;
    }

    @Override
    protected void setUpView() {
        // 提示框内容
        infoText = findViewById(R.id.tv_info);
        // 按钮
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_ok);
        divider = findViewById(R.id.view_line);
        // 授权起止时间布局
        authDateLayout = findViewById(R.id.ll_auth_date);
        // 车辆权限范围布局
        authTypeLayout = findViewById(R.id.ll_auth_type);
        // 车辆授权有效期
        authDateText = findViewById(R.id.tv_auth_date);
        // 授权类型
        authTypeText = findViewById(R.id.tv_auth_type);
        // 更换车辆提示
        hintText = findViewById(R.id.tv_hint);
        authTypeHintText = findViewById(R.id.tv_auth_type_hint);
        authDateHintText = findViewById(R.id.tv_auth_date_hint);

    }

    @Override
    protected void setUpListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new extras. onResume also calls refreshFromIntent,
        // so both reads render the new message.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        refreshFromIntent();
    }

    private long parseDateToMillis(String date) {
        // parse reads only a leading date, so trailing text such as a time is ignored. Formatting
        // again with the same pattern pads single-digit months and days to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Date dt = null;
        try {
            dt = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, dt stays null and -1 is returned, so the caller keeps the unformatted
        // value.
        return dt == null ? -1 : dt.getTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFromIntent();
    }

    private void refreshFromIntent() {
        pushType = getIntent().getStringExtra("ida_extra_key_push_message_type");
        phone = getIntent().getStringExtra("ida_extra_key_push_message_phone");
        String time = getIntent().getStringExtra("ida_extra_key_push_message_start_time");
        // When the extra is missing, startTime is null, and the update case's null check sees
        // that.
        startTime = null;
        // Dashes are turned into dots first so the value fits the dotted pattern. If parsing then
        // fails, the dotted text is kept as is.
        if (!TextUtils.isEmpty(time)) {
            time = time.replace("-", ".");
            startTime = time;
            long millis = parseDateToMillis(time);
            if (millis != -1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                time = sdf.format(new Date(millis));
                startTime = time;
            }
        }

        String time1 = getIntent().getStringExtra("ida_extra_key_push_message_end_time");
        // A missing end time becomes the "forever" tip string. The display code later compares
        // against that string to show only the end instead of a start-end range.
        if (TextUtils.isEmpty(time1)) {
            endTime = getResources().getString(R.string.vehicle_main_my_car_forever_tip);
        } else {
            time1 = time1.replace("-", ".");
            endTime = time1;
            long millis = parseDateToMillis(time1);
            if (millis != -1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                time1 = sdf.format(new Date(millis));
                endTime = time1;
            }
        }

        privilege = getIntent().getIntExtra("ida_extra_key_push_message_privilege", -1);

        vin = getIntent().getStringExtra("ida_extra_key_push_message_vin");
        content = getIntent().getStringExtra("ida_extra_key_push_message_content");
        // Buttons and divider are reset on every refresh because the expire case hides the confirm
        // button and relabels cancel. Without the reset, a later message of another type would
        // keep that layout.
        cancelButton.setText(getString(R.string.vehicle_main_ignore_tip));
        confirmButton.setText(getString(R.string.vehicle_main_view_tip));
        confirmButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(confirmButton, View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(divider, View.VISIBLE);

        // A null or unknown push type leaves the dialog with only the reset buttons and whatever
        // text the views already hold.
        if (pushType != null) {
            switch (pushType) {
                case "vehicle_key_grant":  //领取电子钥匙成功
                    // Grant and enable set the vin's cached state to true, while disable and
                    // expire set it to false. Update leaves it unchanged.
                    AuthStateCache.getInstance().updateAuthState(vin, 2, true);
                    authDateLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(authDateLayout, View.VISIBLE);
                    authTypeLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(authTypeLayout, View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(hintText, View.VISIBLE);
                    confirmButton.setText(getString(R.string.vehicle_main_bluetooth_auth_change_to_new_car));
                    String tip = String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_vehicle_key_grant_template), phone + "");
                    infoText.setText(tip);
                    // Only privileges 0, 1 and 2 set a text; any other value leaves authTypeText
                    // as it was.
                    if (privilege == 0) {
                        authTypeText.setText(R.string.vehicle_main_bluetooth_auth_full_auth_func);
                    }
                    if (privilege == 1) {
                        authTypeText.setText(R.string.vehicle_main_half_auth_type);
                    }
                    if (privilege == 2) {
                        authTypeText.setText(R.string.vehicle_main_min_auth_type);
                    }

                    // With no end date, only the "forever" text is shown. Otherwise the period
                    // reads start-end in the yyyy.MM.dd form.
                    if (getString(R.string.vehicle_main_my_car_forever_tip).equals(endTime)) {
                        authDateText.setText(endTime);
                    } else {
                        authDateText.setText(String.format("%s-%s", startTime, endTime));
                    }
                    UIUtils.setRegularTypeFaceByAntonio(authDateText);
                    UIUtils.setRegularTypeFaceByAntonio(authTypeText);
                    break;
                case "vehicle_key_disable":    //删除电子钥匙
                    AuthStateCache.getInstance().updateAuthState(vin, 2, false);
                    String tip1 = String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_vehicle_key_disable_template), phone + "");
                    infoText.setText(tip1);
                    break;
                case "vehicle_key_update": //修改访客权限

                    tip1 = String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_vehicle_key_update_template), phone + "");
                    infoText.setText(tip1);
                    // The type row is shown only when the push carries a privilege. Level 2 uses a
                    // different string here than in the grant case.
                    if (privilege != -1) {  //权限
                        if (privilege == 0) {
                            authTypeText.setText(R.string.vehicle_main_bluetooth_auth_full_auth_func);
                        }
                        if (privilege == 1) {
                            authTypeText.setText(R.string.vehicle_main_half_auth_type);
                        }
                        if (privilege == 2) {
                            authTypeText.setText(R.string.vehicle_main_bluetooth_auth_min_auth_type_tip);
                        }
                        authTypeLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(authTypeLayout, View.VISIBLE);
                        authTypeHintText.setText(getString(R.string.vehicle_main_bluetooth_auth_permissions_detail));

                    }
                    // The date row appears only when a start time came in. The end then falls back
                    // to the "forever" text as in the grant case.
                    if (startTime != null) { //日期时间
                        if (getString(R.string.vehicle_main_my_car_forever_tip).equals(endTime)) {
                            authDateText.setText(endTime);
                        } else {
                            authDateText.setText(String.format("%s-%s", startTime, endTime));
                        }

                        authDateLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(authDateLayout, View.VISIBLE);
                        authDateHintText.setText(getString(R.string.vehicle_main_bluetooth_auth_date_hint_detail));

                    }

                    break;
                case "vehicle_key_expire":  //电子钥匙失效
                    AuthStateCache.getInstance().updateAuthState(vin, 2, false);
                    // An expired key offers no follow-up, so confirm and its divider are hidden.
                    // The single remaining button is relabelled to the acknowledgement text.
                    divider.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(divider, View.GONE);
                    confirmButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(confirmButton, View.GONE);
                    String  tip2 = UIUtils.getString(R.string.vehicle_main_bluetooth_auth_push_prefix) + content;
                    infoText.setText(tip2);
                    cancelButton.setText(getString(R.string.vehicle_main_known_tip));
                    break;
                case "vehicle_key_enable":  //电子钥匙启用
                    AuthStateCache.getInstance().updateAuthState(vin, 2, true);
                    // Without a phone number, the message is the push prefix followed by the raw
                    // content. With one, the enable template is filled with the phone.
                    tip2 = TextUtils.isEmpty(phone)
                           ? UIUtils.getString(R.string.vehicle_main_bluetooth_auth_push_prefix) + content
                           : String.format(getResources().getString(R.string.vehicle_main_bluetooth_auth_vehicle_key_enable_template), phone + "");
                    infoText.setText(tip2);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // The security flow is started before routing. Only a grant also selects the granted
            // vin, so the home page opens on that vehicle.
            SecurityFlowNavigator.getInstance().navigate(this);
            Postcard postcard;
            if ("vehicle_key_grant".equals(pushType)) {
                VehicleBusinessCacheManager.setSelectVin(vin);
                postcard = ARouter.getInstance().build("/vehicle_main/showVehicleHomePage");
            } else {
                postcard = ARouter.getInstance().build("/vehicle_main/showMyLoveCarViewController");
            }
            postcard.navigation();
            finish();
        } else if (id == R.id.btn_cancel) {
            // Ignoring the message sends event 11006 with no payload through ToastUtils2 before
            // the dialog closes.
            ToastUtils2.sendEvent(11006, null);
            finish();
        }
    }

}
