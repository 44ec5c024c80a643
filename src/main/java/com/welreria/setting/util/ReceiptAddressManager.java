/*
 * Shows a bottom dialog of NumberPicker wheels for a province, a city and, when withDistrict is
 * set, a district. The chosen names are reported as one space-joined string. Region data is parsed
 * once from a raw JSON resource with Gson, filtered and cached. The dialog is built once per
 * owning activity and then reused. A province change refills the city wheel and a city change
 * refills the district wheel, so the wheel values always index valid lists. Confirm dismisses the
 * dialog and hands getSelectedArea to the listener, while cancel only dismisses.
 */
package com.welreria.setting.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welreria.setting.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 收货地址的省市区选择器。地区数据取自 res/raw/setting_regions.json，
 * 选定后以 "省 市 区"（空格分隔）回调给页面。
 */
public class ReceiptAddressManager {

    /**
     * false 时只选到市，回调 "省 市"
     */
    private final boolean withDistrict;
    /**
     * Loaded on the first showPickerView and kept afterwards. Each kept province has a name and a
     * non-empty city list, and each city has a non-null area list.
     */
    private List<Province> provinces;
    private OnAddressChangeListener onAddressChangeListener;
    /**
     * Rebuilt when shown for a different activity, and the three picker fields below always belong
     * to the most recently built dialog.
     */
    private Dialog pickerDialog;
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npDistrict;

    public ReceiptAddressManager(boolean withDistrict) {
        this.withDistrict = withDistrict;
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.onAddressChangeListener = listener;
    }

    public boolean isShowing() {
        return pickerDialog != null && pickerDialog.isShowing();
    }

    public void showPickerView(Activity activity) {
        if (provinces == null) {
            // An unreadable resource yields an empty list that is still cached, so later calls
            // return at once without reading the resource again.
            provinces = loadRegions(activity);
        }
        if (provinces.isEmpty()) {
            return;
        }
        if (pickerDialog == null || pickerDialog.getOwnerActivity() != activity) {
            pickerDialog = createDialog(activity);
        }
        pickerDialog.show();
    }

    private Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setting_dialog_address_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        npProvince = dialog.findViewById(R.id.np_province);
        npCity = dialog.findViewById(R.id.np_city);
        npDistrict = dialog.findViewById(R.id.np_district);
        // The hidden district wheel is still filled, because refreshDistricts runs after every
        // city change whatever withDistrict is.
        npDistrict.setVisibility(withDistrict ? View.VISIBLE : View.GONE);

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).name;
        }
        setValues(npProvince, provinceNames);
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> refreshCities());
        npCity.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDistricts());
        // Fills the city and district wheels for province index 0, the value setValues just
        // selected.
        refreshCities();

        TextView tvCancel = dialog.findViewById(R.id.tv_picker_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_picker_confirm);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // The listener field is read at click time, so a listener set after the dialog was built
        // is still called.
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (onAddressChangeListener != null) {
                onAddressChangeListener.onAddressChange(getSelectedArea());
            }
        });
        return dialog;
    }

    private void refreshCities() {
        // Wheel values are list indexes, because setValues gives each wheel the range 0 to size-1
        // with the names as displayed values.
        Province province = provinces.get(npProvince.getValue());
        String[] cityNames = new String[province.city.size()];
        for (int i = 0; i < cityNames.length; i++) {
            cityNames[i] = province.city.get(i).name;
        }
        setValues(npCity, cityNames);
        refreshDistricts();
    }

    private void refreshDistricts() {
        // An empty area list ends up as a single blank entry through setValues.
        City city = provinces.get(npProvince.getValue()).city.get(npCity.getValue());
        setValues(npDistrict, city.area.toArray(new String[0]));
    }

    /**
     * The displayed values are replaced before the range changes, so the picker never holds fewer
     * names than its range.
     */
    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        // The range 0..0 needs one displayed string even for an empty list, so a single blank is
        // shown. For example, 0 names still give max 0 and one entry.
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // Resets to the first entry, so an index left over from a longer list cannot point past
        // the new one.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private String getSelectedArea() {
        Province province = provinces.get(npProvince.getValue());
        City city = province.city.get(npCity.getValue());
        String area = province.name + " " + city.name;
        // A city with no districts skips the blank placeholder, giving only "省 市" even when
        // withDistrict is true.
        if (withDistrict && !city.area.isEmpty()) {
            area += " " + city.area.get(npDistrict.getValue());
        }
        return area;
    }

    private static List<Province> loadRegions(Activity activity) {
        try (InputStream in = activity.getResources().openRawResource(R.raw.setting_regions)) {
            List<Province> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Province>>() {
                    }.getType());
            List<Province> result = new ArrayList<>();
            if (list != null) {
                for (Province province : list) {
                    // Provinces without a name or without cities are dropped, so refreshCities
                    // never indexes an empty city list.
                    if (province != null && province.name != null && province.city != null && !province.city.isEmpty()) {
                        for (City city : province.city) {
                            if (city.area == null) {
                                // An empty list replaces a null one, so refreshDistricts and
                                // getSelectedArea can call toArray and isEmpty without null
                                // checks.
                                city.area = new ArrayList<>();
                            }
                        }
                        result.add(province);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Any read or parse failure returns an empty list, which showPickerView treats as
            // nothing to show.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Called from the confirm button's click handler, after the dialog is dismissed, with the
     * string built by getSelectedArea.
     */
    public interface OnAddressChangeListener {
        /**
         * @param areaAndCode 选中的 "省 市 区"
         */
        void onAddressChange(String areaAndCode);
    }

    /**
     * Gson fills these fields by matching the JSON keys name, city and area to the field names.
     */
    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }
}
