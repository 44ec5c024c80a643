/*
 * Lets the user enter a vehicle plate as a province character plus the rest of the number, and
 * returns it to the caller. A prefilled plate from the "plateNo" extra is split into its first
 * character and the remainder. A text watcher forces the remainder to upper case and enables the
 * save button once it is long enough. A one-column picker lists the province characters and shares
 * its selected index, currentSelPos, with custom up and down arrow buttons. On save, the joined
 * plate is checked against a regex and sent back with RESULT_OK.
 */
package com.welreria.appointmaintain.activity;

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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.entity.PlateNumEntity;

import java.util.ArrayList;

public class MaintainPlateNumActivity extends BaseToolbarActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Black arrows mean the picker can still move that way; grey ones mark the first or last
     * entry.
     */
    private final int up_on_center = R.drawable.maintain_icon_up_black;
    private final int up_on_top = R.drawable.maintain_icon_up_grey;
    private final int down_on_center = R.drawable.maintain_icon_down_black;
    private final int down_on_bottom = R.drawable.maintain_icon_down_grey;
    private ImageView ivUp, ivDown;

    private TextView tvPlateProvince;
    private EditText etPlateNum;
    private TextView btnSavePlate;

    private OptionsPickerView pvDistrictPicker;
    /**
     * Built from districtArr in initData; the index of each entry is the picker position used by
     * currentSelPos.
     */
    private ArrayList<PlateNumEntity> districtBeans = new ArrayList<>();
    /**
     * Order matters: it is the picker's row order, so index 0 greys the up arrow and index 33, the
     * last of the 34 entries, greys the down arrow.
     */
    private String[] districtArr = {"京", "沪", "津", "冀", "晋", "辽", "吉", "黑", "苏", "浙", "皖", "闽", "赣", "鲁", "豫",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "陕", "甘", "青", "宁", "新", "藏", "蒙", "港", "澳", "台"};
    /**
     * Matches the whole plate, province included: one character from the first class, one letter,
     * four or five letters or digits, then one character from the last class, so 7 or 8 characters
     * in all, and only upper-case letters pass.
     */
    private String pattern = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤台青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$";
    /**
     * Province prefixed on save; it stays at this default unless a prefilled plate or a picker
     * confirmation replaces it.
     */
    private String province = "京";
    /**
     * Picker index shared by the wheel callbacks and the arrow buttons; it starts at 0 even when a
     * prefilled plate chose another province.
     */
    private int currentSelPos;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_set_plate_num;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.maintain_input_plate_num);
    }

    @Override
    protected void setUpView() {
        tvPlateProvince = findViewById(R.id.tv_plate_province);
        etPlateNum = findViewById(R.id.et_plate_num);
        btnSavePlate = findViewById(R.id.btn_save_plate);
        String plateNo = getIntent().getStringExtra("plateNo");
        if (!TextUtils.isEmpty(plateNo)){
            // The first character becomes the province and the rest goes into the edit box, so a
            // 7-character plate puts 6 characters there.
            province = plateNo.substring(0,1);
            tvPlateProvince.setText(plateNo.substring(0,1));
            etPlateNum.setText(plateNo.substring(1));
        }
        // The watcher is attached only below, so the prefilled text needs this explicit call to
        // set the button's first state.
        changeSaveStatus(etPlateNum.getText().length());
        etPlateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Detaching first stops the setText below from calling this method again without
                // end.
                etPlateNum.removeTextChangedListener(this);
                etPlateNum.setText(s.toString().toUpperCase());
                // setText would otherwise leave the cursor away from the end, so it is moved past
                // the last character.
                etPlateNum.setSelection(s.toString().length());
                etPlateNum.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeSaveStatus(editable.length());
            }
        });
    }

    private void changeSaveStatus(int length) {
        // Counts only the part after the province: "A1234" (5) keeps saving disabled, while
        // "A12345" (6) enables it, the shortest input the pattern can accept once the province
        // makes it 7 characters.
        if (length > 5) {
            btnSavePlate.setBackgroundResource(R.drawable.maintain_shape_round_selected);
            btnSavePlate.setTextColor(0xFFFFFFFF);
            btnSavePlate.setEnabled(true);
        } else {
            btnSavePlate.setBackgroundResource(R.drawable.maintain_shape_round_e8e8e8);
            btnSavePlate.setTextColor(Color.parseColor("#ADADAD"));
            btnSavePlate.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The list must be filled before the picker is built, because setPicker is given this same
        // list.
        getDistrictData();
        initDistrictPicker();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        RxUtils.clicks(tvPlateProvince, 1000L, v -> {
            // The keyboard is hidden first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(MaintainPlateNumActivity.this);
            pvDistrictPicker.show();
        });
        RxUtils.clicks(btnSavePlate, 1000L, v -> {
            // The saved value is the province character followed by the typed text, e.g. the
            // default province plus "A12345" gives a 7-character string.
            String number = province + etPlateNum.getText().toString();
            // A failed match keeps the screen open and only shows a toast.
            if (number.matches(pattern)) {
                Intent intent = new Intent();
                intent.putExtra("plateNo", number);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MGToast.showShortToast(MaintainPlateNumActivity.this, R.string.maintain_input_right_plate_num);
            }
        });
    }

    /**
     * 获取地区数据
     */
    private void getDistrictData() {
        for (int i = 0; i < districtArr.length; i++) {
            districtBeans.add(new PlateNumEntity(i, districtArr[i]));
        }
    }

    /**
     * 初始化省份选择器
     */
    private void initDistrictPicker() {
        // Runs when a selection is confirmed; options1 indexes districtBeans, and its text becomes
        // the province and the label.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(MaintainPlateNumActivity.this, (options1, option2, options3, v)
                -> {
            String tx = districtBeans.get(options1).getPickerViewText();
            province = tx;
            tvPlateProvince.setText(tx);
            currentSelPos = options1;
        }).setOptionsSelectChangeListener((index, options2, options3) -> {
            currentSelPos = index;
            if (currentSelPos == 0) {
                ivUp.setImageResource(up_on_top);
            } else {
                ivUp.setImageResource(up_on_center);
            }
            if (currentSelPos == districtBeans.size() - 1) {
                ivDown.setImageResource(down_on_bottom);
            } else {
                ivDown.setImageResource(down_on_center);
            }
        }).setLayoutRes(R.layout.maintain_dialog_select_plate_provincial, v -> {
            TextView tvSure = v.findViewById(R.id.tv_sure);
            ivUp = v.findViewById(R.id.iv_up);
            ivDown = v.findViewById(R.id.iv_down);
            if (currentSelPos == 0) {
                ivUp.setImageResource(up_on_top);
            } else {
                ivUp.setImageResource(up_on_center);
            }
            if (currentSelPos == districtBeans.size() - 1) {
                ivDown.setImageResource(down_on_bottom);
            } else {
                ivDown.setImageResource(down_on_center);
            }
            ivDown.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // At the last entry this does nothing; otherwise the pre-increment updates the
                // shared index before the wheel moves to it.
                if (currentSelPos < districtBeans.size() - 1) {
                    pvDistrictPicker.setSelectOptions(++currentSelPos);
                    if (currentSelPos < districtBeans.size() - 1) {
                        ivDown.setImageResource(down_on_center);
                    } else {
                        ivDown.setImageResource(down_on_bottom);
                    }
                    ivUp.setImageResource(up_on_center);
                }
            });
            ivUp.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // Mirror of the down arrow: it stops at index 0 and greys the up arrow when it
                // reaches it.
                if (currentSelPos > 0) {
                    pvDistrictPicker.setSelectOptions(--currentSelPos);
                    if (currentSelPos > 0) {
                        ivUp.setImageResource(up_on_center);
                    } else {
                        ivUp.setImageResource(up_on_top);
                    }
                    ivDown.setImageResource(down_on_center);
                }
            });
            tvSure.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // returnData hands the wheel's current position to the confirm callback above,
                // which sets the province, before the dialog closes.
                pvDistrictPicker.returnData();
                pvDistrictPicker.dismiss();
            });
        }).setLineSpacingMultiplier(1.3f);
        pvDistrictPicker = builder.build();
        // A single list gives a one-level picker whose rows show each entry's picker text.
        pvDistrictPicker.setPicker(districtBeans);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup falls within the traced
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
