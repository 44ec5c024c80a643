/*
 * Lets the user enter a vehicle plate as a province character, chosen from a wheel picker, plus a
 * typed remainder, and returns the joined plate to the caller. An incoming "key_plateno" extra is
 * split into these two parts when the screen sets itself up. A text watcher uppercases the typed
 * part and enables the save button only once it is long enough. On save, the joined plate is
 * checked against a regex and sent back as the result under the same key. currentSelPos is shared
 * by the wheel, the up/down arrows and the confirm callback, so they stay in step.
 */
package com.welreria.pickupcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.BaseToolbarActivity;
import com.welreria.pickupcar.bean.entity.DistrictBean;

import java.util.ArrayList;

public class PickUpCarSetPlateNumActivity  extends BaseToolbarActivity{
    public NBSTraceUnit _nbs_trace;
    private TextView tvPlateProvince;
    private EditText etPlateNum;
    private TextView btnSavePlate;
    /**
     * Black arrow icons show that the wheel can still move that way; grey ones mark the first or
     * last entry.
     */
    private final int up_on_center=R.drawable.pickupcar_icon_up_black;
    private final int up_on_top=R.drawable.pickupcar_icon_up_grey;
    private final int down_on_center=R.drawable.pickupcar_icon_down_black;
    private final int down_on_bottom=R.drawable.pickupcar_icon_down_grey;
    private ImageView ivUp;
    private ImageView ivDown;
    private OptionsPickerView pvDistrictPicker;
    private ArrayList<DistrictBean> districtBeans = new ArrayList<>();
    /**
     * Index of the wheel entry; 0 matches the default province "京", which is districtArr[0].
     */
    private int currentSelPos;
    private String[] districtArr = {"京", "沪", "津", "冀", "晋", "辽", "吉", "黑",
            "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤",
            "桂", "琼", "渝", "川", "贵", "云", "陕", "甘", "青", "宁", "新","藏","蒙","港","澳","台"
    };
    /**
     * Province part of the plate, kept apart from the EditText so the save handler can put it in
     * front of the typed text.
     */
    private String province = "京";
    //plate num reg
    private String pattern="^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_set_plate_num;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText("请输入车牌");
    }

    @Override
    protected void setUpView() {
        tvPlateProvince=findViewById(R.id.tv_plate_province);
        etPlateNum=findViewById(R.id.et_plate_num);
        btnSavePlate=findViewById(R.id.btn_save_plate);
        //初始化车牌输入框
        etPlateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //车牌号大写
                etPlateNum.removeTextChangedListener(this);
                etPlateNum.setText(s.toString().toUpperCase());
                etPlateNum.setSelection(s.toString().length());
                etPlateNum.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the save button state follows the current length.
                changeSaveStatus(s.length());
            }
        });
        setData();

    }

    /**
     * 输入长度大于5位，可保存
     * @param length
     */
    private void changeSaveStatus(int length){
        if(length>5){
            btnSavePlate.setBackgroundResource(R.drawable.pickupcar_btn_linear_gradient);
            btnSavePlate.setTextColor(Color.WHITE);
            btnSavePlate.setEnabled(true);
        }else {
            btnSavePlate.setBackgroundResource(R.drawable.pickupcar_btn_linear_gradint_grey90);
            btnSavePlate.setTextColor(Color.parseColor("#ADADAD"));
            btnSavePlate.setEnabled(false);
        }
    }

    protected void setData() {
        // getDistrictData appends to districtBeans, so it must run once and before
        // initDistrictPicker hands the list to the wheel.
        getDistrictData();
        initDistrictPicker();
        String plateNo=getIntent().getStringExtra("key_plateno");
        if(!TextUtils.isEmpty(plateNo)){
            // The first character is the province and the rest goes to the field, e.g. "京A12345"
            // gives "京" and "A12345"; setText also runs the uppercase watcher.
            province=plateNo.substring(0,1);
            tvPlateProvince.setText(plateNo.substring(0,1));
            etPlateNum.setText(plateNo.substring(1));
        }
        // Called directly because an empty or missing extra triggers no text change, so the button
        // would otherwise keep its layout state.
        changeSaveStatus(etPlateNum.getText().length());
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(tvPlateProvince, 1000L, unit -> {
            // The keyboard is hidden before the picker is shown, so it does not cover the wheel.
            KeyboardUtils.hideSoftInput(PickUpCarSetPlateNumActivity.this);
            pvDistrictPicker.show();
        });
        RxUtils.clicks(btnSavePlate, 1000L, unit -> {
            // The stored province is joined with the typed part; on a match the plate is returned
            // with RESULT_OK, otherwise the screen stays open and a toast is shown.
            String plateNo = province + etPlateNum.getText().toString();
            if (plateNo.matches(pattern)) {
                Intent intent = new Intent();
                intent.putExtra("key_plateno", plateNo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showLong("请输入正确车牌");
            }
        });
    }

    /**
     * 地区数据初始化
     */
    private void getDistrictData() {
        for (int i = 0; i < districtArr.length; i++) {
            // Each bean gets its array index, so a wheel position options1 indexes both
            // districtBeans and districtArr.
            districtBeans.add(new DistrictBean(i, districtArr[i]));
        }
    }

    /**
     * 地区选择初始化
     */
    private void initDistrictPicker() {
        // Runs when the picker returns data (here via returnData from the confirm text). It stores
        // the chosen province and index.
        pvDistrictPicker =new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            province=districtBeans.get(options1).getPickerViewText();
            tvPlateProvince.setText(province);
            currentSelPos=options1;
        })
                .setOptionsSelectChangeListener((options1, option2, options3) -> {
                    // Called on each wheel scroll; it updates the arrows, e.g. index 0 greys the
                    // up arrow, and index 33 (the last of 34 entries) greys the down arrow.
                    currentSelPos=options1;
                    ivUp.setImageResource(currentSelPos==0?up_on_top:up_on_center);
                    ivDown.setImageResource(currentSelPos==districtBeans.size()-1?down_on_bottom:down_on_center);
                })
                .setLayoutRes(R.layout.pickupcar_layout_select_plate_district, v -> {
                    TextView tvSure = v.findViewById(R.id.tv_sure);
                    ivUp=v.findViewById(R.id.iv_up);
                    ivDown=v.findViewById(R.id.iv_down);
                    ivUp.setImageResource(currentSelPos==0?up_on_top:up_on_center);
                    ivDown.setImageResource(currentSelPos==districtBeans.size()-1?down_on_bottom:down_on_center);
                    ivDown.setOnClickListener(v12 -> {
                        VdsAgent.lambdaOnClick(v12);
                        // Moves down only below the last index; the wheel is moved through
                        // setSelectOptions, and the up arrow turns black because the position is
                        // now above 0.
                        if(currentSelPos<districtBeans.size()-1){
                            currentSelPos++;
                            pvDistrictPicker.setSelectOptions(currentSelPos);
                            ivDown.setImageResource(currentSelPos<districtBeans.size()-1?down_on_center:down_on_bottom);
                            ivUp.setImageResource(up_on_center);
                        }
                    });
                    ivUp.setOnClickListener(v1 -> {
                        VdsAgent.lambdaOnClick(v1);
                        // Mirror of the down arrow: it stops at index 0 and turns the down arrow
                        // black.
                        if(currentSelPos>0){
                            currentSelPos--;
                            pvDistrictPicker.setSelectOptions(currentSelPos);
                            ivUp.setImageResource(currentSelPos>0?up_on_center:up_on_top);
                            ivDown.setImageResource(down_on_center);
                        }
                    });
                    tvSure.setOnClickListener(v13 -> {
                        VdsAgent.lambdaOnClick(v13);
                        // returnData fires the select callback with the wheel's current position,
                        // which updates province before the picker closes.
                        pvDistrictPicker.returnData();
                        pvDistrictPicker.dismiss();
                    });
                })
                .setLineSpacingMultiplier(1.3f)
                .build();
        pvDistrictPicker.setPicker(districtBeans);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the traced
        // span.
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
        // Each lifecycle override wraps its super call with begin and end instrumentation markers.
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
