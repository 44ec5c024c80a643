/*
 * Edits a vehicle's licence plate, made of a province character chosen on a wheel picker plus
 * typed letters and digits, and saves it through PlateNumPresenter. setUpData reads the VIN and
 * any current plate from the intent, splits the plate into province and remainder, then builds the
 * province options and the picker. The picker's arrows, wheel and confirm button keep
 * selectedIndex, the arrow images and selectedProvince in step. On save the joined plate is
 * checked against a pattern and against the VIN. A reported change goes to SetPlateNumberCallback
 * and back as the activity result before the screen closes.
 */
package com.welreria.vehicle.main.activity.mycar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.feature.PlateNumCallbackProvider;
import com.welreria.vehicle.feature.mycar.mvp.PlateNumPresenter;
import com.welreria.vehicle.feature.mycar.mvp.PlateNumPresenterImpl;
import com.welreria.vehicle.feature.mycar.mvp.PlateNumView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.UpdateVehicleNoResponseBean;
import com.welreria.vehicle.main.callback.SetPlateNumberCallback;
import com.welreria.vehicle.main.model.vo.ProvinceOption;
import com.welreria.vehicle.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class VehicleSetPlateNumActivity extends BaseMvpActivity<PlateNumView> implements PlateNumView, View.OnClickListener {
    /**
     * Index into provinceChars and provinceOptions of the province on the wheel; the arrow
     * handlers keep it between 0 and provinceOptions.size() - 1.
     */
    private int selectedIndex;
    private String vin;

    /**
     * A black arrow means a step in that direction is possible; a grey one marks the first or last
     * option.
     */
    private final int upBlackRes = R.drawable.vehicle_main_my_car_up_black;
    private final int upGreyRes = R.drawable.vehicle_main_my_car_up_grey;
    private final int downBlackRes = R.drawable.vehicle_main_my_car_down_black;
    private final int downGreyRes = R.drawable.vehicle_main_my_car_down_grey;
    private OptionsPickerView<ProvinceOption> pickerView;
    private final ArrayList<ProvinceOption> provinceOptions = new ArrayList<>();
    /**
     * This order defines the picker indices; selectedProvince's default is the entry at index 0,
     * which matches selectedIndex's default of 0.
     */
    private final String[] provinceChars = {"京", "沪", "津", "冀", "晋", "辽", "吉", "黑", "苏", "浙",
            "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "陕", "甘",
            "青", "宁", "新", "藏", "蒙", "港", "澳", "台"};

    private ImageView upArrow;
    private ImageView downArrow;
    /**
     * Taken from PlateNumCallbackProvider; told the new plate on success and "" when the user
     * backs out.
     */
    private SetPlateNumberCallback callback;
    private TextView provinceView;
    private EditText plateNumInput;
    private TextView errorHintView;
    private Button   saveButton;

    private String selectedProvince = "京";

    PlateNumPresenter presenter = new PlateNumPresenterImpl(this);

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    protected String getVin() {
        return vin;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.vehicle_main_mycar_text_title_set_plate);
    }

    @Override
    public void onBackPressed() {
        if (null != callback) {
            // The empty string tells the callback that no plate was set.
            callback.onSetPlateNumber("");
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.tv_plate_province) {
            KeyboardUtils.hideSoftInput(this);
            pickerView.show();
        } else if (i == R.id.btn_save_plate) {
            // The province character followed by the upper-cased input.
            String plate = selectedProvince + plateNumInput.getText().toString();
            // The pattern needs one CJK ideograph, one letter, 4 or 5 letters or digits, then one
            // letter, digit or CJK ideograph: 7 or 8 characters in all. For example, "京" +
            // "A12345" passes (A, 1234, 5), while input "A1234" gives only 6 characters and fails.
            if (TextUtils.isEmpty(plate) || !plate.matches("^[\\u4e00-\\u9fa5][a-zA-Z][a-zA-Z0-9]{4,5}[a-zA-Z0-9\\u4e00-\\u9fa5]$")) {
                showError(true, UIUtils.getString(R.string.vehicle_main_my_car_plate_error));
            } else {

                // The VIN is checked only after the plate passes, and its error goes to the hint
                // view rather than a toast.
                if (TextUtils.isEmpty(vin)) {
                    showError(true, UIUtils.getString(R.string.vehicle_main_vin_not_empty_tip));
                    return;
                }

                showHud();
                presenter.updatePlateNum(vin, plate);
            }
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_my_car_activity_set_plate_num;
    }

    @Override
    protected void setStatusBar() {
        if(ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.vehicle_main_colorPrimary)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            super.setStatusBar();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        showError(false, "");
        callback = PlateNumCallbackProvider.getCallback();
        if (null != getIntent() && getIntent().getExtras() != null) {

            // The plate comes from "sec_extra_key_plate", the same key onUpdateSuccess returns the
            // saved plate under.
            vin = getIntent().getStringExtra("spm_extra_key_vin");

            String plate = getIntent().getStringExtra("sec_extra_key_plate");
            if (!TextUtils.isEmpty(plate)) {
                // The first character is taken as the province. For example, "沪B12345" gives index
                // 1 and input "B12345". If the character is not in provinceChars, selectedProvince
                // still uses it while selectedIndex keeps its previous value.
                selectedProvince = plate.substring(0, 1);
                int provinceIndex = Arrays.asList(provinceChars).indexOf(selectedProvince);
                if (provinceIndex >= 0) {
                    selectedIndex = provinceIndex;
                }
                provinceView.setText(plate.substring(0, 1));
                plateNumInput.setText(plate.substring(1));
            }

            // Greys save when no remainder was filled in; afterTextChanged handles later edits.
            if (TextUtils.isEmpty(plateNumInput.getText().toString())) {
                saveButton.setBackgroundResource(R.drawable.vehicle_main_btn_gradual_color_grey90);
                saveButton.setTextColor(Color.parseColor("#ADADAD"));
                saveButton.setEnabled(false);
            }

        }
        // The options are filled before initPicker, whose setPicker call and layout binding read
        // them.
        for (int i = 0; i < provinceChars.length; i++) {
            provinceOptions.add(new ProvinceOption(i, provinceChars[i]));
        }
        initPicker();
    }

    @Override
    protected void setUpListener() {
        provinceView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        plateNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Upper-case the input without re-triggering this watcher
                plateNumInput.removeTextChangedListener(this);
                plateNumInput.setText(s.toString().toUpperCase());
                // Replacing the whole text resets the cursor, so it is moved back to the end.
                plateNumInput.setSelection(s.toString().length());
                plateNumInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled from 6 typed characters, the shortest remainder the save pattern accepts
                // (7 characters with the province).
                if (s.length() > 5) {
                    saveButton.setBackgroundResource(R.drawable.vehicle_main_btn_gradual_color_blue90);
                    saveButton.setTextColor(Color.WHITE);
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setBackgroundResource(R.drawable.vehicle_main_btn_gradual_color_grey90);
                    saveButton.setTextColor(Color.parseColor("#ADADAD"));
                    saveButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        provinceView = (TextView) findViewById(R.id.tv_plate_province);
        plateNumInput = (EditText) findViewById(R.id.et_plate_num);
        errorHintView = (TextView) findViewById(R.id.tv_error_hint);
        saveButton = (Button)findViewById(R.id.btn_save_plate);
    }

    @Override
    public void onUpdateSuccess(@Nullable UpdateVehicleNoResponseBean response, @NonNull String plate) {
        hideHud();
        showError(false, "");
        // Only a response whose data reports a change closes the screen; otherwise the HUD and
        // error are cleared and the user stays on the screen.
        if (null != response && null != response.data && response.getData().isIsChanged()) {
            if (null != callback)
                callback.onSetPlateNumber(plate);

            setResult(Activity.RESULT_OK, new Intent().putExtra("sec_extra_key_plate", plate));
            finish();
        }
    }

    @Override
    public void onUpdateError(int code, String msg) {
        hideHud();
        showError(true, msg);
    }

    private void initPicker() {
        // The select listener runs when returnData is called from the confirm button; the change
        // listener runs as the wheel moves.
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onProvinceSelected(options1, option2, options3, v))
                .setOptionsSelectChangeListener((options1, option2, options3) -> onOptionsChanged(options1, option2, options3))
                .setLayoutRes(R.layout.vehicle_main_my_car_layout_select_plate_district, v -> bindPickerLayout(v))
                .setLineSpacingMultiplier(1.3f)
                .build();
        pickerView.setPicker(provinceOptions);
        // Opens the wheel on the pre-filled province, or on index 0.
        pickerView.setSelectOptions(selectedIndex);
    }

    /**
     * Hides the hint as well as clearing its text, and does nothing while the view is not yet
     * bound.
     */
    private void showError(boolean show, String hint) {
        if (null == errorHintView) {
            return;
        }
        if (show) {
            errorHintView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorHintView, View.VISIBLE);
            errorHintView.setText(hint);
        } else {
            errorHintView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(errorHintView, View.GONE);
            errorHintView.setText("");
        }
    }

    private void bindPickerLayout(View v) {
        TextView sureTv = v.findViewById(R.id.tv_sure);
        upArrow = v.findViewById(R.id.iv_up);
        downArrow = v.findViewById(R.id.iv_down);

        // The arrows start grey when the first or last option is selected.
        upArrow.setImageResource(selectedIndex == 0 ? upGreyRes : upBlackRes);
        downArrow.setImageResource(selectedIndex == provinceOptions.size() - 1 ? downGreyRes : downBlackRes);

        downArrow.setOnClickListener(clicked -> onNextClick(clicked));
        upArrow.setOnClickListener(clicked -> onPrevClick(clicked));
        sureTv.setOnClickListener(clicked -> onConfirmClick(clicked));
    }

    private void onProvinceSelected(int options1, int option2, int options3, View v) {
        // options1 indexes provinceOptions. This is the only place selectedProvince changes after
        // setup, so moving the wheel or arrows without confirming leaves the plate's province
        // unchanged.
        selectedProvince = provinceOptions.get(options1).name;
        provinceView.setText(selectedProvince);
        selectedIndex = options1;
    }

    private void onOptionsChanged(int options1, int option2, int options3) {
        // Tracks the wheel so the arrow buttons step from where it stopped; the arrow images are
        // refreshed for the ends.
        selectedIndex = options1;
        upArrow.setImageResource(options1 == 0 ? upGreyRes : upBlackRes);
        downArrow.setImageResource(selectedIndex == provinceOptions.size() - 1 ? downGreyRes : downBlackRes);
    }

    private void onConfirmClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // returnData delivers the wheel's current option to onProvinceSelected before the picker
        // is dismissed.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onNextClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Steps one option and moves the wheel. From size - 2 the step reaches the last option and
        // greys the down arrow; the up arrow turns black because an earlier option now exists.
        if (selectedIndex < provinceOptions.size() - 1) {
            selectedIndex += 1;
            pickerView.setSelectOptions(selectedIndex);

            if (selectedIndex < provinceOptions.size() - 1) {
                downArrow.setImageResource(downBlackRes);
            } else {
                downArrow.setImageResource(downGreyRes);
            }
            upArrow.setImageResource(upBlackRes);
        }
    }

    private void onPrevClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Mirror of onNextClick: stepping from 1 to 0 greys the up arrow, and the down arrow turns
        // black because a later option now exists.
        if (selectedIndex > 0) {
            selectedIndex -= 1;
            pickerView.setSelectOptions(selectedIndex);

            if (selectedIndex > 0) {
                upArrow.setImageResource(upBlackRes);
            } else {
                upArrow.setImageResource(upGreyRes);
            }
            downArrow.setImageResource(downBlackRes);
        }
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

}
