/*
 * Screen for creating or editing a schedule entry with a title, a POI location and a start time.
 * setUpData reads the mode from the intent extras: new, edit of a ScheduleData, or edit of a local
 * ScheduleDataEntity. It falls back to new when the mode is unknown or its payload is missing,
 * then fills the shared calendar and the form. The title watcher, the location result and the date
 * picker each recompute whether submit is enabled through isFormValid. On submit, the start time
 * in seconds from the calendar, with an end time 600 s later, goes to the presenter's update,
 * local-update or add call, chosen by mode.
 */
package com.welreria.vehicle.schedule.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.schedule.contract.SchedulePresenter;
import com.welreria.vehicle.schedule.contract.ScheduleView;
import com.welreria.vehicle.schedule.dialog.ExitConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.schedule.presenter.SchedulePresenterImpl;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;
import com.welreria.vehicle.schedule.util.PickerFactory;
import com.welreria.vehicle.schedule.widget.WheelDatePickerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddScheduleActivity extends VehicleBaseActivity implements ScheduleView, View.OnClickListener {

    /**
     * Holds the selected start date and time; the picker writes it, updateDateText renders it, and
     * submit converts it to seconds.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * The picker is built in createPicker, and its date range depends on the calendar's year at
     * the moment it is built.
     */
    private final PickerFactory<WheelDatePickerDialog> datePicker = new PickerFactory<WheelDatePickerDialog>() {
        @Override
        protected WheelDatePickerDialog createPicker() {
            WheelDatePickerDialog datePickerDialog = new WheelDatePickerDialog(AddScheduleActivity.this, 0, 3);
            // Selectable range is 2015-01-01 to 31 December ten years after the later of the current
            // and chosen years, with times from 00:00 to 23:59. Months here are 1-based.
            int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), calendar.get(Calendar.YEAR)) + 10;
            // For example, if the current year is Y and the chosen year is Y+6, lastYear is Y+16,
            // so the picker ends on 31 December of Y+16.
            datePickerDialog.setDateRange(2015, 1, 1, lastYear, 12, 31);
            datePickerDialog.setTimeRange(0, 0, 23, 59);
            datePickerDialog.setWeightEnable(true);
            datePickerDialog.setWheelModeEnable(false);
            datePickerDialog.setSelectedTextColor(Color.BLACK);
            datePickerDialog.setLineColor(Color.GRAY);
            datePickerDialog.setOffset(2);
            // Walks three superclasses up to the class that declares the "dialog" field, then
            // reads the underlying Dialog to make outside taps cancel it; if the field is missing
            // or inaccessible, only a stack trace is printed and the picker works without that
            // behaviour.
            Class<? super WheelDatePickerDialog> aClass = WheelDatePickerDialog.class.getSuperclass()
                    .getSuperclass()
                    .getSuperclass();
            try {
                Field declaredField = aClass.getDeclaredField("dialog");
                declaredField.setAccessible(true);
                Dialog mAlertDialog = (Dialog) declaredField.get(datePickerDialog);
                mAlertDialog.setCanceledOnTouchOutside(true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            datePickerDialog.setTextSize(20);
            // Each wheel change goes through updateDateTime, with the month still 1-based.
            datePickerDialog.setOnDateChangedListener((year, month, day, hour, minute) ->
                    updateDateTime(year, month, day, hour, minute));
            Window window = datePickerDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            return datePickerDialog;
        }

        // Converts the picker's 1-based month to Calendar's 0-based one, so a month of 3 is stored
        // as index 2. The shared calendar's seconds are zeroed; the label only shows minutes, so
        // selectedDate's leftover seconds don't show.
        private void updateDateTime(int year, int month, int day, int hour, int minute) {
            calendar.set(year, month - 1, day, hour, minute, 0);
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(year, month - 1, day, hour, minute);
            updateDateText(selectedDate.getTimeInMillis());
            submitButton.setEnabled(isFormValid());
        }
    };

    private EditText scheduleTitleInput;
    private TextView titleView;
    private TextView locationView;
    private TextView dateTimeView;
    private TextView submitButton;
    private PoiItem selectedPoi;
    private ScheduleData editScheduleData;
    private SchedulePresenter presenter;
    private LoadingDialog2 progressDialog;
    // 添加模式：1 新建日程，2 编辑日程，3 本地日程
    private int addMode = 1;
    // 本地数据库中的日程
    private ScheduleDataEntity localSchedule;

    /**
     * On ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch lies
     * outside its window bounds; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取当前焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean needHideKeyboard = false;
            if (v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // 点击位置在输入框之外时收起键盘
                needHideKeyboard = !(ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom);
            }
            if (needHideKeyboard) {
                KeyboardUtils2.hideSoftInput(scheduleTitleInput);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_add_schedule;
    }

    @Override
    protected void setUpView() {
        titleView = findViewById(R.id.tv_title);
        scheduleTitleInput = findViewById(R.id.et_schedule_title);
        locationView = findViewById(R.id.tv_location);
        dateTimeView = findViewById(R.id.tv_datetime);
        submitButton = findViewById(R.id.tv_add_schedule);
    }

    @Override
    protected void setUpData() {
        // The presenter exists before the extras are read, so it is set even when no bundle is
        // passed.
        presenter = new SchedulePresenterImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 添加模式
            addMode = bundle.getInt("key_add_mode");
            // A missing key reads as 0, which, like any other unknown value, becomes mode 1.
            if (addMode != 3
                    && addMode != 2
                    && addMode != 1) {
                addMode = 1;
            }

            // Modes 3 and 2 fall back to 1 when their payload is null, and the mode-1 block comes
            // last, so a fallback still gets the length filter and the time extra.
            if (addMode == 3) {
                localSchedule = (ScheduleDataEntity) bundle.getSerializable("key_schedule_local_db");
                if (localSchedule == null) {
                    addMode = 1;
                } else {
                    // Stored start times are in seconds, and the calendar takes milliseconds.
                    calendar.setTimeInMillis(localSchedule.startTime * 1000);
                    // A stored name equal to the "no title" string is shown as the default "my
                    // schedule" title instead.
                    String localName = getString(R.string.vehicle_schedule_no_title).equals(localSchedule.scheduleName) ? getString(R.string.vehicle_schedule_my_schedule_title) : localSchedule.scheduleName;
                    scheduleTitleInput.setText(localName);
                    locationView.setText(localSchedule.scheduleAddr);
                    // The POI is rebuilt only when the address and both coordinates are present;
                    // otherwise selectedPoi stays null and submit stays disabled until a location
                    // is picked.
                    if (!TextUtils.isEmpty(localSchedule.scheduleAddr)
                            && localSchedule.addrLat != null
                            && localSchedule.addrLon != null) {
                        selectedPoi = new PoiItem(localSchedule.poiID, new LatLonPoint(localSchedule.addrLat, localSchedule.addrLon),
                                localSchedule.scheduleAddr, null);
                    }
                }
            }
            // 添加编辑模式
            if (addMode == 2) {
                editScheduleData = (ScheduleData) bundle.getSerializable("key_schedule_data_edit");
                if (editScheduleData == null) {
                    addMode = 1;
                } else {
                    // Only edit mode relabels the screen title and the submit button.
                    titleView.setText(R.string.vehicle_schedule_edit_schedule_title);
                    submitButton.setText(R.string.vehicle_schedule_edit_schedule_title);
                    calendar.setTimeInMillis(editScheduleData.startTime * 1000);
                    scheduleTitleInput.setText(editScheduleData.scheduleName);
                    locationView.setText(editScheduleData.scheduleAddr);
                    if (!TextUtils.isEmpty(editScheduleData.scheduleAddr)
                            && editScheduleData.addrLat != null
                            && editScheduleData.addrLon != null) {
                        selectedPoi = new PoiItem(editScheduleData.poiID, new LatLonPoint(editScheduleData.addrLat,
                                editScheduleData.addrLon), editScheduleData.scheduleAddr, null);
                    }
                }
            }

            if (addMode == 1) {
                // 添加输入最大长度
                scheduleTitleInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10)
                });
                // The time extra is in milliseconds, and -1 means keep the calendar at the current
                // time.
                long time = bundle.getLong("key_add_schedule_time", -1);
                if (time != -1) {
                    calendar.setTimeInMillis(time);
                }
            }
        }
        // Runs whether or not extras were present, so the button state and date label always match
        // the calendar and form.
        submitButton.setEnabled(isFormValid());
        updateDateText(calendar.getTimeInMillis());
    }

    @Override
    protected void setUpListener() {
        scheduleTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when characters were inserted. It removes everything except ASCII
                // letters, digits and the CJK range U+4E00 to U+9FA5, then trims. For "ab c!" the
                // result "abc" has length 3 against 5, so the field is rewritten and the cursor
                // moved to the end. The rewrite fires this watcher again, but the cleaned text has
                // the same length, so it stops there.
                if (count > 0) {
                    String text = s.toString();
                    String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(text);
                    String result = matcher.replaceAll("").trim();

                    int l = result.length();//获取经过正则处理之后字符串长度

                    if (l != s.length()) {
                        scheduleTitleInput.setText(result);
                        scheduleTitleInput.setSelection(l);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the rewrite above, so the button follows the
                // final text.
                submitButton.setEnabled(isFormValid());
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        findViewById(R.id.tv_datetime).setOnClickListener(this);
        findViewById(R.id.tv_add_schedule).setOnClickListener(this);
        findViewById(R.id.lly_container).setOnClickListener(this);
    }

    /**
     * Submit needs a non-empty title and a chosen POI; the time is not checked.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(scheduleTitleInput.getText()) && selectedPoi != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the POI search started in onClick. selectedPoi is replaced even
        // when the result has no POI, and a null POI disables submit again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedPoi = data.getParcelableExtra("key_poi");
            if (selectedPoi != null) {
                locationView.setText(selectedPoi.getTitle());
            }
            submitButton.setEnabled(isFormValid());
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, and edit mode shows the update wording.
        showExitDialog(addMode == 2);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // These are separate if checks rather than else-if; each id matches at most one of them.
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.tv_location) {
            Intent intent = new Intent(this, PoiSearchActivity.class);
            startActivityForResult(intent, 1);
        }
        if (v.getId() == R.id.tv_datetime) {
            // Calendar months are 0-based, so 1 is added for the picker's 1-based month.
            datePicker.getPicker().setDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            datePicker.getPicker().show();
        }
        if (v.getId() == R.id.tv_add_schedule) {
            // This check covers the edit modes, which install no 10-character input filter.
            boolean exceedLength = scheduleTitleInput.getText().length() > 10;
            if (exceedLength) {
                ToastUtils2.show(getString(R.string.vehicle_schedule_title_length_exceed));
                return;
            }
            String scheduleName = scheduleTitleInput.getText().toString();
            if (selectedPoi == null) {
                return;
            }
            // Milliseconds are truncated to seconds, and every schedule lasts 600 s: a start of
            // 1000000 gives an end of 1000600.
            long startTime = calendar.getTimeInMillis() / 1000;
            long endTime = startTime + 600;

            // Edit mode overwrites the server schedule's fields with the form values and sends
            // them with the selected VIN, then returns before the add call.
            if (addMode == 2 && editScheduleData != null) {
                //自己生成的日程名称
                editScheduleData.scheduleName = scheduleName;
                //日程位置点
                editScheduleData.poiID = selectedPoi.getPoiId();
                //日程地点
                editScheduleData.scheduleAddr = selectedPoi.getTitle();
                //地点经纬度
                editScheduleData.addrLat = selectedPoi.getLatLonPoint().getLatitude();
                // The presenter is cast to SchedulePresenterImpl because the update and add calls
                // are reached through that class.
                editScheduleData.addrLon = selectedPoi.getLatLonPoint().getLongitude();
                editScheduleData.startTime = startTime;
                editScheduleData.endTime = endTime;
                //修改日程
                ((SchedulePresenterImpl) presenter).updateSchedule(VehicleBusinessCacheManager.getSelectVin(), editScheduleData);
                return;

            } else if (addMode == 3 && localSchedule != null) {
                // 修改本地日程
                localSchedule.scheduleName = scheduleName;
                // Local mode updates the stored entity without a VIN.
                localSchedule.poiID = selectedPoi.getPoiId();
                localSchedule.scheduleAddr = selectedPoi.getTitle();
                localSchedule.addrLat = selectedPoi.getLatLonPoint().getLatitude();
                localSchedule.addrLon = selectedPoi.getLatLonPoint().getLongitude();
                localSchedule.startTime = startTime;
                localSchedule.endTime = endTime;
                ((SchedulePresenterImpl) presenter).updateLocalSchedule(localSchedule);
                return;
            }
            ((SchedulePresenterImpl) presenter).addSchedule(VehicleBusinessCacheManager.getSelectVin(),
                    scheduleTitleInput.getText().toString(), selectedPoi, startTime, endTime);
        }
        // Tapping the background container also closes the keyboard.
        if (v.getId() == R.id.lly_container) {
            KeyboardUtils2.hideSoftInput(scheduleTitleInput);
        }
    }

    /**
     * Shows a relative day label only when the target falls in the current calendar year and is 0,
     * 1 or 2 days ahead by day-of-year; otherwise it shows yyyy-MM-dd. HH:mm follows after two
     * spaces. Today at day 100 and a target at day 101 gives the tomorrow label. From the last day
     * of a year to the first day of the next, the years differ, so the full date is shown.
     */
    private void updateDateText(long milliseconds) {
        String date = null;
        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar today = Calendar.getInstance(), zero = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        zero.setTimeInMillis(milliseconds);
        if (today.get(Calendar.YEAR) == zero.get(Calendar.YEAR)) {
            int day = zero.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (day == 0) {
                date = com.blankj.utilcode.util.Utils.getApp().getString(R.string.vehicle_schedule_time_today);
            }
            if (day == 1) {
                date = com.blankj.utilcode.util.Utils.getApp().getString(R.string.vehicle_schedule_time_tomorrow);
            }
            if (day == 2) {
                date = com.blankj.utilcode.util.Utils.getApp().getString(R.string.vehicle_schedule_time_the_day_after_tomorrow);
            }
        }
        dateTimeView.setText((date == null ? dateSdf.format(milliseconds) : date) + "  " + timeSdf.format(milliseconds));
    }

    /**
     * Confirming finishes the activity; cancelling keeps the form as it is.
     */
    private void showExitDialog(boolean updateTitle) {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.setOnConfirmListener(this::finish);
        if (updateTitle) {
            dialog.setTitle(R.string.vehicle_schedule_exit_update_schedule_title);
        }
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * One LoadingDialog2 is created on first use and reused, with its message replaced on each
     * call.
     */
    public void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog2(this, null);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
