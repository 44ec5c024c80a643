/*
 * Lets the user set charging route preferences and returns the chosen starting battery to the
 * caller. It offers one path hobby, any number of resource types and one full-charge level as
 * checkable items, plus four battery seek bars. The views are bound in setUpView, which must run
 * before setUpListener and setUpData touch them. setUpListener restores the saved choices into the
 * views, and onClick reads them back, checks them and writes them to the "vehicle_charge_map" data
 * store. Seek bars hold zero-based progress, while the stored values carry fixed offsets (+1, +21,
 * +5), so reading and writing must use the same offsets.
 */
package com.welreria.vehicle.chargemap.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.ChargeMapView2;
import com.welreria.vehicle.charge.presenter.PathHobbyPresenter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.charge.listener.SeekBarChangeListener;
import com.welreria.vehicle.chargemap.bean.FilterItem;
import com.welreria.vehicle.chargemap.bean.IntegerFilterItem;
import com.welreria.vehicle.chargemap.bean.StringFilterItem;
import com.welreria.vehicle.chargemap.widget.FilterFlexBoxLayout;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;
import com.welreria.vehicle.charge.helper.PlateNumCallbackProvider;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PathHobbyActivity extends BaseMvpActivity implements ChargeMapView2, View.OnClickListener {

    /**
     * Its progress is used as the battery percentage with no offset and is mirrored into
     * currentBattery by its listener.
     */
    AppCompatSeekBar startBatterySeek;
    private AppCompatSeekBar stationBatterySeek, planBatterySeek, batteryPowerSeek;
    TextView currentBatteryText;
    private TextView confirmButton;
    private ImageView backButton;
    private CheckBox rememberCheckBox;
    private TextView batteryPowerText;
    private TextView planBatteryText;
    private TextView stationBatteryText;
    private TextView startBatteryText;
    /**
     * The starting battery sent back under "key_current_battery". It is seeded from the launch
     * intent (default 85) and then follows startBatterySeek.
     */
    private int currentBattery;
    private FilterFlexBoxLayout<StringFilterItem> pathHobbyLayout;
    private FilterFlexBoxLayout<StringFilterItem> resourcesTypeLayout;
    private FilterFlexBoxLayout<IntegerFilterItem> fullPowerLayout;
    /**
     * Built on the first full-power click and reused after that, so the EditText inside keeps
     * whatever text it last held.
     */
    private Dialog dialog;

    /**
     * Hobby and full power each allow one selection, while resource types allow several. An item
     * click in the full-power layout opens the custom value dialog.
     */
    private void initFilters() {
        pathHobbyLayout.setSingleSelect(true);
        resourcesTypeLayout.setSingleSelect(false);
        fullPowerLayout.setSingleSelect(true);
        fullPowerLayout.setOnItemClickListener(view -> onFullPowerClicked(view));
    }

    /**
     * Creates the dialog only once, with a transparent background and a fixed size of 270 by 174
     * dp, and shows it only when it is not already visible.
     */
    private void showFullPowerDialog() {
        if (dialog == null) {
            View customView = LayoutInflater.from(this).inflate(R.layout.vehicle_chargemap_dialog_editor_full_power, null);
            customView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissDialog(view));
            customView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onFullPowerConfirmed(customView, v));
            dialog = new Dialog(this);
            dialog.setContentView(customView);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // dp2px converts to pixels for the screen density, so the dialog keeps the same
                // physical size on different screens.
                lp.width = ConvertUtils.dp2px(270);
                lp.height = ConvertUtils.dp2px(174);

                dialogWindow.setAttributes(lp);
            }
        }
        // Skipping show() while the dialog is visible stops repeated clicks from showing it again.
        if (!dialog.isShowing()) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new PathHobbyPresenter(this);
    }

    @Override
    public BaseMvpActivity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) { //完成

            //hobby | plugType | chargingVoltage
            int hobby = 0; //路偏好
            // This cast requires getSelectedItems to return an ArrayList.
            ArrayList<StringFilterItem> hobbyList = (ArrayList<StringFilterItem>) pathHobbyLayout.getSelectedItems();
            // index of the first selected item that matches a known hobby, else 0
            hobbyLoop:
            for (StringFilterItem item : hobbyList) {
                String hobbyItem = item.getValue();
                // The position in vehicle_chargemap_path_hobby is what gets stored, so reordering
                // that array changes the saved codes. A match on the third entry stores 2. With no
                // selection, 0 is stored, which is the same as the first entry.
                String[] hobbyArray = getResources().getStringArray(R.array.vehicle_chargemap_path_hobby);
                for (int i = 0; i < hobbyArray.length; i++) {
                    if (hobbyArray[i].equals(hobbyItem)) {
                        hobby = i;
                        break hobbyLoop;
                    }
                }
            }

            ArrayList<StringFilterItem> resourceList = (ArrayList<StringFilterItem>) resourcesTypeLayout.getSelectedItems();
            List<Integer> plugTypeList = new ArrayList<>();
            String[] plugTypeArray = getResources().getStringArray(R.array.vehicle_chargemap_resources_type);
            for (FilterItem<String> item : resourceList) {
                for (int i = 0; i < plugTypeArray.length; i++) {
                    if (item.getValue().equals(plugTypeArray[i])) {
                        // Plug types are saved as 1-based positions in
                        // vehicle_chargemap_resources_type, so choosing the first and third
                        // entries saves [1, 3]. The restore loop in setUpListener uses the same i
                        // + 1 rule.
                        plugTypeList.add(i + 1);
                    }
                }
            }
            // 70 is used when nothing is selected. The loop below takes only the first selected
            // item.
            int chargingVoltage = 70;//充满是电量范围
            ArrayList<IntegerFilterItem> fullPowerList = (ArrayList<IntegerFilterItem>) fullPowerLayout.getSelectedItems();
            for (IntegerFilterItem item : fullPowerList) {
                int voltageItem = item.getValue();
                chargingVoltage = voltageItem;
                break;
            }
            //当前到站电量的最小电量
            int currentStationBattery = stationBatterySeek.getProgress() + 1;
            //当前到站电量的规划电量
            int currentPlanBattery = planBatterySeek.getProgress() + 21;
            //当前到站电量的电池功率
            int currentBatteryPower = batteryPowerSeek.getProgress() + 5;

            // Example: station progress 15 gives 16 and plan progress 30 gives 51, a gap of 35, so
            // the values are saved. Station 41 with plan 60 gives a gap of 19, which shows the
            // toast and saves nothing.
            if (currentPlanBattery - currentStationBattery < 20) {
                //到站电量与规划电量相差过小
                showToast(getString(R.string.vehicle_chargemap_charge_power_min_limit));
                return;
            }


            // These keys come from ChargeFilterPrefs.getPrefKey, so the values written here are
            // the ones its default getters read back in setUpListener.
            String pathHobby = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_hobby");//路偏好
            String resourcesType = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_sp_resources_type");//数据源类型
            String fullBattery = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_full_battery");//设置的电池电量

            String stationBattery = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_station_battery");//到站电量
            String planBattery = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_plan_battery");//规划电量
            String batteryPower = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_battery_power");//电池功率

            VehicleSafeDataStore preferences = VehicleComponentProvider.getVehicleSafeDataStore();
            // All six values go into the "vehicle_charge_map" namespace. The resource types are
            // stored as a JSON list of the 1-based positions.
            preferences.putInt("vehicle_charge_map", pathHobby, hobby);
            preferences.putInt("vehicle_charge_map", stationBattery, currentStationBattery);
            preferences.putInt("vehicle_charge_map", planBattery, currentPlanBattery);
            preferences.putInt("vehicle_charge_map", batteryPower, currentBatteryPower);
            preferences.putString("vehicle_charge_map", resourcesType, GsonUtils.list2Json(plugTypeList));
            preferences.putInt("vehicle_charge_map", fullBattery, chargingVoltage);

            // Only the starting battery goes back through the result. The other choices reach
            // later readers through the data store.
            Intent intent = new Intent();
            intent.putExtra("key_current_battery", currentBattery);
            setResult(Activity.RESULT_OK, intent);
            // setResult is called first, so the OK result is already set when back navigation
            // finishes the activity.
            onBackPressed();
        }

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_path_hobby;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        initFilters();
        // Registers a PathHobbyPresenterCallback that holds this activity, keyed by the currently
        // selected vehicle VIN.
        PlateNumCallbackProvider.register(VehicleBusinessCacheManager.getSelectVin(), new PathHobbyPresenterCallback(this));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The label shows the raw progress, and currentBattery is updated here, so the value
        // returned on confirm follows this bar.
        startBatterySeek.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String currentBatteryStr = getString(R.string.vehicle_chargemap_start_battery);
                currentBatteryStr = String.format(currentBatteryStr, progress);
                currentBattery = progress;
                startBatteryText.setText(currentBatteryStr);
            }
        });
        // The label shows progress + 1, which matches how onClick computes the stored station
        // battery.
        stationBatterySeek.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String currentBatteryStr = getString(R.string.vehicle_chargemap_station_battery);
                currentBatteryStr = String.format(currentBatteryStr, progress + 1);
                stationBatteryText.setText(currentBatteryStr);
            }
        });
        // The label shows progress + 21, the same offset onClick uses for the plan battery.
        planBatterySeek.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String currentBatteryStr = getString(R.string.vehicle_chargemap_plan_battery);
                currentBatteryStr = String.format(currentBatteryStr, progress + 21);
                planBatteryText.setText(currentBatteryStr);
            }
        });
        // The label shows progress + 5, the same offset onClick uses for the battery power value.
        batteryPowerSeek.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                String currentBatteryStr = getString(R.string.vehicle_chargemap_battery_power);
                currentBatteryStr = String.format(currentBatteryStr, progress + 5);
                batteryPowerText.setText(currentBatteryStr);
            }
        });

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The remember flag is written on every toggle, whether or not the user confirms.
        rememberCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> onRememberChanged(compoundButton, checked));
        // If the caller passed no starting battery, 85 is used.
        currentBattery = getIntent().getIntExtra("key_current_battery", 85);

        // SeekBar only calls onProgressChanged when the progress actually changes. Moving to 1
        // first makes the listener fill the label even when currentBattery equals the bar's
        // current progress.
        startBatterySeek.setProgress(1);
        startBatterySeek.setProgress(currentBattery);
        // Stored values are turned back into progress by subtracting the offsets. For example, a
        // plan default of 80 becomes progress 59. batteryPowerSeek gets getStartBatteryDefault() -
        // 5 and planBatterySeek gets getPlanBatteryDefault() - 21.
        double currentPlanBattery = ChargeFilterPrefs.getStartBatteryDefault() - 5;
        int currentBatteryPower = ChargeFilterPrefs.getPlanBatteryDefault() - 21;
        int currentStationBattery = ChargeFilterPrefs.getStationBatteryDefault() - 1;

        // These temporary values use the same trick as the start bar, so each listener runs and
        // fills its label when the real value is applied below.
        batteryPowerSeek.setProgress(15);
        planBatterySeek.setProgress(90);
        stationBatterySeek.setProgress(15);

        batteryPowerSeek.setProgress((int) currentPlanBattery);
        planBatterySeek.setProgress(currentBatteryPower);
        stationBatterySeek.setProgress(currentStationBattery);
        // Saved choices are matched three ways: full power by its value, hobby by its array index,
        // and resource types by their 1-based position. A null resource list leaves every type
        // unchecked.
        int plugType = ChargeFilterPrefs.getSelectedFullPower();
        int selectedHobby = ChargeFilterPrefs.getSelectedHobbyIndex();
        List<Integer> plugTypeList = ChargeFilterPrefs.getSelectedResourceTypes();
        String[] hobbyArray = getResources().getStringArray(R.array.vehicle_chargemap_path_hobby);
        String[] resourceArray = getResources().getStringArray(R.array.vehicle_chargemap_resources_type);
        int[] fullPowerArray = loadFullPowerOptions();
        for (int i = 0; i < hobbyArray.length; i++) {
            StringFilterItem item = new StringFilterItem(hobbyArray[i]);
            item.setChecked(i == selectedHobby);
            pathHobbyLayout.addItem(item, R.layout.vehicle_chargemap_station_filter_content);
        }
        for (int i = 0; i < resourceArray.length; i++) {
            StringFilterItem item = new StringFilterItem(resourceArray[i]);
            if (plugTypeList != null) {
                item.setChecked(plugTypeList.contains(i + 1));
            }
            resourcesTypeLayout.addItem(item, R.layout.vehicle_chargemap_station_filter_content);
        }
        // The third option is the saved custom value, or -1 if none has been saved. It is checked
        // only if it equals the stored full power.
        for (int fullPower : fullPowerArray) {
            IntegerFilterItem item = new IntegerFilterItem(fullPower);
            item.setChecked(fullPower == plugType);
            fullPowerLayout.addItem(item, R.layout.vehicle_chargemap_station_filter_content);
        }

        // This only ever checks the box. Because the listener is already attached, checking it
        // writes the flag back as true.
        boolean rememberChoice = ChargeFilterPrefs.isRememberEnabled();
        if (rememberChoice) {
            rememberCheckBox.setChecked(true);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        startBatteryText = findViewById(R.id.tv_start_battery);
        currentBatteryText = findViewById(R.id.current_battery);
        startBatterySeek = findViewById(R.id.sb_start_battery);
        stationBatteryText = findViewById(R.id.tv_station_battery);
        stationBatterySeek = findViewById(R.id.sb_station_battery);
        planBatteryText = findViewById(R.id.tv_plan_battery);
        planBatterySeek = findViewById(R.id.sb_plan_battery);
        batteryPowerText = findViewById(R.id.tv_battery_power);
        batteryPowerSeek = findViewById(R.id.sb_battery_power);
        pathHobbyLayout = findViewById(R.id.fb_path_hobby);
        resourcesTypeLayout = findViewById(R.id.fb_resources_type);
        fullPowerLayout = findViewById(R.id.fb_full_power);
        backButton = findViewById(R.id.iv_back);
        confirmButton = findViewById(R.id.tv_confirm);
        rememberCheckBox = findViewById(R.id.cb_remember_choices);
    }

    private void dismissDialog(View view) {
        VdsAgent.lambdaOnClick(view);
        dialog.dismiss();
    }

    /**
     * Static, and writes the flag straight to the data store under its own key, separately from
     * the values saved on confirm.
     */
    private static void onRememberChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.lambdaOnCheckedChangedCompoundButton(compoundButton, checked);
        String rememberPath = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_is_remember_user_prefix");
        VehicleSafeDataStore preferences = VehicleComponentProvider.getVehicleSafeDataStore();
        preferences.putBoolean("vehicle_charge_map", rememberPath, checked);
    }

    /**
     * Returns [70, 80, custom], where custom is the saved user value or -1 if none exists.
     */
    private int[] loadFullPowerOptions() {
        int[] fullPowerOptions = new int[3];
        fullPowerOptions[0] = 70;
        fullPowerOptions[1] = 80;
        String fullPowerKey = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_custom_full_battery");
        fullPowerOptions[2] = VehicleComponentProvider.getVehicleSafeDataStore().getInt("vehicle_charge_map", fullPowerKey, -1);
        return fullPowerOptions;
    }

    private void onFullPowerClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        showFullPowerDialog();
    }

    /**
     * Empty input closes the dialog and changes nothing. Values above 120 or below 5 show a toast
     * and leave the dialog open. A valid value is saved and the full-power items are rebuilt with
     * it selected.
     */
    private void onFullPowerConfirmed(View customView, View v) {
        VdsAgent.lambdaOnClick(v);
        String fullPowerStr = ((EditText) customView.findViewById(R.id.et_full_power)).getText().toString();
        if (fullPowerStr.isEmpty()) {
            dialog.dismiss();
            return;
        }
        int fullPower = Integer.parseInt(fullPowerStr);
        if (fullPower > 120) {
            showToast(String.format(getString(R.string.vehicle_chargemap_full_power_upper_limit), 120));
            return;
        }
        if (fullPower < 5) {
            showToast(String.format(getString(R.string.vehicle_chargemap_full_power_lower_limit), 5));
            return;
        }
        String fullPowerKey = ChargeFilterPrefs.getPrefKey("key_vehicle_path_plan_custom_full_battery");
        VehicleComponentProvider.getVehicleSafeDataStore().putInt("vehicle_charge_map", fullPowerKey, fullPower);
        dialog.dismiss();
        // The old items are removed before the rebuilt ones are added, so the options are not
        // shown twice.
        fullPowerLayout.clearItems();
        int[] fullPowerArray = loadFullPowerOptions();
        // The value just typed is placed in the third slot. Entering 100 gives [70, 80, 100] with
        // 100 checked.
        fullPowerArray[2] = fullPower;
        for (int aFullPowerArray : fullPowerArray) {
            IntegerFilterItem item = new IntegerFilterItem(aFullPowerArray);
            item.setChecked(aFullPowerArray == fullPower);
            fullPowerLayout.addItem(item, R.layout.vehicle_chargemap_station_filter_content);
        }
    }
}
