package com.welreria.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.setting.BusinessProvider;
import com.welreria.setting.R;
import com.welreria.setting.bean.vo.ReceiptAddress;
import com.welreria.setting.di.component.DaggerSettingPageComponent;
import com.welreria.setting.mvp.AddOrEditAddressContract;
import com.welreria.setting.mvp.AddOrEditAddressPresenter;
import com.welreria.setting.util.ReceiptAddressManager;
import com.welreria.setting.util.SettingGioUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * @Desc 新建/编辑收货地址页面
 */
public class AddOrEditReceiptAddressActivity extends BaseAppActivity implements AddOrEditAddressContract.IAddOrEditAddressView {
    public NBSTraceUnit _nbs_trace;

    @Inject
    AddOrEditAddressPresenter presenter;

    private CheckBox rbDefault;
    private TextView tvProvinceCityDistrict;
    private EditText etName;
    private EditText etPhoneNum;
    private EditText etDetailedAddress;
    private ImageView ivDelName;
    private ImageView ivDelPhoneNum;
    private ImageView ivDelDetailedAddress;
    private ImageView ivRightArrow;
    private Button btnSaveAddress;
    private LinearLayout llDelAddress;
    private TextView tvDefault;

    String jsonData;
    String title;

    ReceiptAddress receiptAddress;
    private String provinceCityDistrict = "";
    private String name;
    private String phoneNum;
    private String detailedAddress;
    ReceiptAddressManager receiptAddressManager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_layout_add_or_edit_address;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        DaggerSettingPageComponent.builder().settingBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        rbDefault = findViewById(R.id.rb_default);
        btnSaveAddress = findViewById(R.id.btn_save_address);
        etName = findViewById(R.id.et_name);
        etPhoneNum = findViewById(R.id.et_phone_num);
        tvProvinceCityDistrict = findViewById(R.id.tv_province_city_district);
        etDetailedAddress = findViewById(R.id.et_detailed_address);
        ivDelName = findViewById(R.id.iv_del_name);
        ivDelPhoneNum = findViewById(R.id.iv_del_phone_num);
        ivDelDetailedAddress = findViewById(R.id.iv_del_detailed_address);
        llDelAddress = findViewById(R.id.ll_del_address);
        ivRightArrow = findViewById(R.id.iv_right_arrow);
        tvDefault = findViewById(R.id.tv_default);

        if (null == receiptAddressManager) {
            receiptAddressManager = new ReceiptAddressManager(true);
        }
        if (null != presenter) {
            presenter.onSubscribe(this);
        }
        initToolbar();
        setUpData();
        setUpListener();
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        ImageButton ibBack = findViewById(R.id.res_iv_back);
        TextView tvTitle = findViewById(R.id.res_toolbar_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        RxUtils.clicks(ibBack, o -> finish());
    }

    private void setUpData() {
        if (!TextUtils.isEmpty(jsonData)) {
            receiptAddress = GsonUtils.fromJson(jsonData, ReceiptAddress.class);
        }
        if (null != receiptAddress) {
            fillView();
            provinceCityDistrict = receiptAddress.getProvince() + " " + receiptAddress.getCity() + " " + receiptAddress.getArea();

            name = receiptAddress.getName();
            phoneNum = receiptAddress.getCellphone();
            detailedAddress = receiptAddress.getStreet();
        }
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.settingColorPrimary)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.settingColorTitle)
                    .statusBarDarkFont(true,0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    private void fillView() {
        etName.setText(receiptAddress.getName());
        ivDelName.setVisibility(View.VISIBLE);
        etPhoneNum.setText(receiptAddress.getCellphone());
        ivDelPhoneNum.setVisibility(View.VISIBLE);
        tvProvinceCityDistrict.setText(receiptAddress.getProvince() + " " + receiptAddress.getCity() + " " + receiptAddress.getArea());
        etDetailedAddress.setText(receiptAddress.getStreet());
        ivDelDetailedAddress.setVisibility(View.VISIBLE);
        rbDefault.setChecked(receiptAddress.isIsDefault());
        llDelAddress.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llDelAddress, View.VISIBLE);
    }

    private void setUpListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                if (!TextUtils.isEmpty(name)) {
                    ivDelName.setVisibility(View.VISIBLE);
                } else {
                    ivDelName.setVisibility(View.GONE);
                }
                changeStyle();
            }
        });

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.toString();
                if (!TextUtils.isEmpty(phoneNum)) {
                    ivDelPhoneNum.setVisibility(View.VISIBLE);
                } else {
                    ivDelPhoneNum.setVisibility(View.GONE);
                }
                changeStyle();
            }
        });

        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                detailedAddress = s.toString();
                if (!TextUtils.isEmpty(detailedAddress)) {
                    ivDelDetailedAddress.setVisibility(View.VISIBLE);
                } else {
                    ivDelDetailedAddress.setVisibility(View.GONE);
                }
                changeStyle();
            }
        });

        rbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                changeStyle();
            }
        });
        receiptAddressManager.setOnAddressChangeListener((areaAndCode) -> {
            tvProvinceCityDistrict.setText(areaAndCode);
            provinceCityDistrict = areaAndCode;
            changeStyle();
        });

        RxUtils.clicks(tvProvinceCityDistrict, (v) -> {
            KeyboardUtils.hideSoftInput(etName);
            if (!receiptAddressManager.isShowing()) {
                receiptAddressManager.showPickerView(AddOrEditReceiptAddressActivity.this);
            }
        });

        RxUtils.clicks(btnSaveAddress, (v) -> {
            String presentName = etName.getText().toString();
            String presentDetailedAddress = etDetailedAddress.getText().toString();

            if (findEmoji(presentName) || findEmoji(presentDetailedAddress)) {
                showLongToast(getString(R.string.setting_tip_unsupport_emoji));
                return;
            }

            String[] areas = provinceCityDistrict.trim().split(" ");
            if (null != areas && areas.length == 3) {
                if (null != receiptAddress) {
                    presenter.saveAddress("" + receiptAddress.getId(), areas[0], areas[1], areas[2], detailedAddress, phoneNum, rbDefault.isChecked(), name);
                } else {
                    presenter.addAddress(areas[0], areas[1], areas[2], detailedAddress, phoneNum, rbDefault.isChecked(), name);
                }
                onSaveAddressEventGio();
            }
        });

        RxUtils.clicks(llDelAddress, (v) -> presenter.deleteAddress(receiptAddress.getId() + ""));
        RxUtils.clicks(ivDelName, (v) -> etName.setText(""));
        RxUtils.clicks(ivDelPhoneNum, (v) -> etPhoneNum.setText(""));
        RxUtils.clicks(ivDelDetailedAddress, (v) -> etDetailedAddress.setText(""));
    }

    private void onSaveAddressEventGio() {
        Map<String, String> map = new HashMap<>();
        map.put("pagename_var", "新建收货地址");
        map.put("pitname_var", "【新建收货地址】保存收货地址点击");
        map.put("name", name);
        map.put("mobile", phoneNum);
        map.put("area_var", provinceCityDistrict);
        SettingGioUtils.onSettingEventGio("R_saveaddress_Click", map);
    }

    /**
     * 是否包含表情（基本多文种平面以外的字符）
     */
    public static boolean findEmoji(String content) {
        String patternStr = "[^\\u0000-\\uFFFF]";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    private void changeStyle() {
        boolean isSaveEnable = !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(phoneNum)
                && !TextUtils.isEmpty(provinceCityDistrict) & !TextUtils.isEmpty(detailedAddress);

        if (isSaveEnable) {
            btnSaveAddress.setTextColor(Color.WHITE);
            btnSaveAddress.setEnabled(true);
        } else {
            btnSaveAddress.setTextColor(Color.WHITE);
            btnSaveAddress.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void saveAddressSuccess() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
