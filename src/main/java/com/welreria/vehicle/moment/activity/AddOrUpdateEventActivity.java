/*
 * Runs a screen that creates a new reminder event or edits an existing one, chosen by the "mode"
 * intent extra. The remind type code ("1" to "5") decides which view groups show and which fields
 * count. It is held in remindType together with the shared calendar, repeat settings, position
 * strings and selectedScene. Pickers write into that state and then refresh the views. The confirm
 * button passes the state to EventPresenterImpl, which calls back through the EventEditView
 * methods. Back presses check the state against the original EventBean, or against empty input,
 * before the screen may close.
 */
package com.welreria.vehicle.moment.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.Group;

import com.github.iielse.switchbutton.SwitchView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.contract.EventEditView;
import com.welreria.vehicle.common.contract.EventPresenter;
import com.welreria.vehicle.common.dialog.ConfirmDialogBuilder;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.common.dialog.RemindTypeDialog;
import com.welreria.vehicle.common.dialog.RepeatTypeDialog;
import com.welreria.vehicle.common.dialog.WeekdaySelectDialog;
import com.welreria.vehicle.common.holder.DialogHolder;
import com.welreria.vehicle.common.presenter.EventPresenterImpl;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;
import com.welreria.vehicle.moment.bean.EventBean;
import com.welreria.vehicle.moment.bean.Scene;
import com.welreria.vehicle.moment.widget.DateTimePickerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as its own text watcher, click listener and switch listener, so setUpListener only has to
 * register this on each view. The presenter calls showLoading, hideLoading, showMessage and
 * onUpdateFinished on it.
 */
public class AddOrUpdateEventActivity extends VehicleBaseActivity implements EventEditView, TextWatcher, View.OnClickListener, SwitchView.OnStateChangedListener {

    /**
     * Read from the "mode" intent extra by casting a Serializable, so callers must put one of
     * these constants under that key.
     */
    public enum EditMode {

        ADD,
        UPDATE
    }

    private View confirmButton;
    private EditText contentEditText;
    private TextView remindTypeView;
    private TextView scenesNameView;
    private SwitchView remindScenesSwitch;
    private Group remindScenesGroup;
    private Group remindScenesRepeatGroup;
    private TextView datetimeView;
    private TextView timeRepeatView;
    private Group remindTimeGroup;
    private Group timeRepeatGroup;
    private TextView positionView;
    private Group remindPositionGroup;
    private View cancelButton;
    private View rootView;
    private View remindTypeChangeView;
    private View scenesChangeView;
    private View datetimeChangeView;
    private View timeRepeatChangeView;
    private View positionChangeView;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("", Locale.getDefault());
    /**
     * Built with this activity as its view and detached in onDestroy. Every call site casts it to
     * EventPresenterImpl to reach addEvent, updateEvent and detachView.
     */
    private final EventPresenter presenter = new EventPresenterImpl(this);
    /**
     * Single source of the event time. showDatePicker reads it, the picker listener and
     * setRemindType write it, and onClick sends its millis for types "2" and "3".
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Stays null until setUpView reads the intent; a null mode makes the screen finish at once.
     */
    private EditMode mode;
    /**
     * The event being edited, read in UPDATE mode only. onBackPressed compares current state
     * against it to decide whether edits are pending.
     */
    private EventBean eventBean;
    /**
     * Position fields start empty; onActivityResult fills them, UPDATE mode copies them from the
     * event, and setRemindType clears them on each type change.
     */
    private String longitude = "";
    private String latitude = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String location = "";
    /**
     * "1" or "0" from the repeat switch, forced to "0" when the scene type is chosen; it stays
     * empty for other types.
     */
    private String sceneRepeat = "";
    /**
     * Empty means no repeat type, which also covers the "everyday" choice. A non-empty value
     * suppresses the today/tomorrow prefix in formatEventTime.
     */
    String timeRepeatType = "";
    /**
     * Weekday codes picked in the custom repeat dialog, joined with commas in onClick for the
     * request.
     */
    final Set<String> repeatDays = new HashSet<>(8);
    private Scene selectedScene;
    /**
     * Defaults to "1", so a new event starts as a plain note with no reminder.
     */
    private String remindType = "1";

    /**
     * Loading dialog shown while the presenter works, with a create/update message chosen in
     * showLoading.
     */
    private final DialogHolder<LoadingDialog2> loadingDialogHolder = new DialogHolder<LoadingDialog2>() {
        @Override
        protected LoadingDialog2 create() {
            return new LoadingDialog2(AddOrUpdateEventActivity.this, null);
        }
    };

    /**
     * Bottom-anchored, full-width date/time wheel covering 2000-01-01 to 2039-12-31, every hour
     * and minute.
     */
    private final DialogHolder<DateTimePickerDialog> datetimeDialogHolder = new DialogHolder<DateTimePickerDialog>() {
        @Override
        protected DateTimePickerDialog create() {
            DateTimePickerDialog dialog = new DateTimePickerDialog(AddOrUpdateEventActivity.this, 0, 3);
            // 初始化：设置日期范围、时间范围和线条颜色
            dialog.setDateRange(2000, 1, 1, 2039, 12, 31);
            dialog.setTimeRange(0, 0, 23, 59);
            dialog.setWeightEnable(true);
            dialog.setWheelModeEnable(true);
            dialog.setSelectedTextColor(Color.BLACK);
            dialog.setLineColor(Color.GRAY);
            dialog.setOffset(2);
            // Reads a private "dialog" field declared three superclasses above
            // DateTimePickerDialog and makes that inner Dialog cancel on outside touches. If the
            // field is missing or inaccessible, the stack trace is printed and the picker is still
            // returned.
            try {
                // 通过反射取得底层弹窗，允许点击外部关闭
                Field field = DateTimePickerDialog.class.
                        getSuperclass().
                        getSuperclass().
                        getSuperclass().
                        getDeclaredField("dialog");
                field.setAccessible(true);
                final Dialog dialog1 = (Dialog) field.get(dialog);
                dialog1.setCanceledOnTouchOutside(true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            dialog.setTextSize(20);
            // The picker reports a 1-based month while Calendar counts from 0, so March arrives as
            // 3 and is stored as 2.
            dialog.setOnDateTimeSelectedListener((year, month, day, hour, minute) -> {
                Calendar selectCalendar = Calendar.getInstance();
                // Only the shared calendar gets its seconds zeroed, so the stored event time is a
                // whole minute, e.g. 09:30:00. selectCalendar keeps the current seconds and is
                // used only to format the label.
                calendar.set(year, month - 1, day, hour, minute, 0);
                selectCalendar.set(year, month - 1, day, hour, minute);
                datetimeView.setText(formatEventTime(selectCalendar.getTimeInMillis()));
            });
            // Stretches the window to full width and pins it to the bottom of the screen.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            return dialog;
        }
    };

    /**
     * The remind type chooser closes itself, then goes through setRemindType, which ignores a
     * choice equal to the current type.
     */
    private final DialogHolder<RemindTypeDialog> remindTypeDialogHolder = new DialogHolder<RemindTypeDialog>() {
        @Override
        protected RemindTypeDialog create() {
            RemindTypeDialog dialog = new RemindTypeDialog(AddOrUpdateEventActivity.this);
            dialog.setOnRemindTypeSelectedListener(type -> {
                dialog.cancel();
                setRemindType(AddOrUpdateEventActivity.this, type);
            });
            return dialog;
        }
    };

    /**
     * Repeat-type chooser; only the non-custom path closes it here, since the weekday dialog
     * closes it after its own selection.
     */
    private final DialogHolder<RepeatTypeDialog> repeatDialogHolder = new DialogHolder<RepeatTypeDialog>() {
        @Override
        protected RepeatTypeDialog create() {
            RepeatTypeDialog dialog = new RepeatTypeDialog(AddOrUpdateEventActivity.this);
            dialog.setOnRepeatTypeSelectedListener(repeatType -> {
                // The custom option opens the weekday dialog on top and leaves this dialog open.
                if (getString(R.string.vehicle_moment_repeat_type_custom).equals(repeatType)) {
                    AppCompatDialog weekdayDialog = weekdayDialogHolder.get();
                    weekdayDialog.show();
                    VdsAgent.showDialog(weekdayDialog);
                } else {
                    dialog.cancel();
                    // A preset repeat clears any custom weekdays. The "everyday" label is stored
                    // as an empty type, so getRepeatText and the request both see "" for it.
                    repeatDays.clear();
                    timeRepeatType = getString(R.string.vehicle_moment_repeat_type_everyday).equals(repeatType) ? "" : repeatType;
                    refreshDateTimeViews();
                }
            });
            return dialog;
        }
    };

    /**
     * Seeded with a copy of repeatDays taken when create() runs, so ticking boxes does not touch
     * the field until a selection is reported.
     */
    final DialogHolder<WeekdaySelectDialog> weekdayDialogHolder = new DialogHolder<WeekdaySelectDialog>() {
        @Override
        protected WeekdaySelectDialog create() {
            WeekdaySelectDialog dialog = new WeekdaySelectDialog(AddOrUpdateEventActivity.this, new HashSet<>(repeatDays));
            dialog.setOnWeekdaysSelectedListener(weekdays -> {
                // Closes the repeat dialog below this one, then replaces the weekday set with the
                // reported selection.
                repeatDialogHolder.get().cancel();
                repeatDays.clear();
                repeatDays.addAll(weekdays);
                String type = "";
                if (repeatDays.isEmpty()) {
                    timeRepeatType = type;
                }
                if (repeatDays.size() == 7) {
                    timeRepeatType = type;
                }
                if (!repeatDays.isEmpty() && repeatDays.size() != 7) {
                    timeRepeatType = type;
                }
                // Redraws the date label, which depends on timeRepeatType, and the repeat summary.
                refreshDateTimeViews();
            });
            return dialog;
        }
    };

    /**
     * Time of the last accepted confirm tap, used for a two-second guard against double submits;
     * zero means never tapped.
     */
    private long lastConfirmTime = 0;

    /**
     * Puts the wheel on the shared calendar's date, converting Calendar's 0-based month back to
     * 1-based; for example, month 11 shows as December (12).
     */
    private void showDatePicker() {
        datetimeDialogHolder.get().setSelectedDateTime(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        datetimeDialogHolder.get().show();
    }

    /**
     * Shows only the groups that fit the type. Type "2" shows time and repeat, "3" time only, "4"
     * position, "5" scenes, and any other code hides them all. Each setVisibility call is mirrored
     * to VdsAgent.
     */
    private void updateRemindTypeViews(String type) {
        if ("2".equals(type)) {
            remindPositionGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindPositionGroup, View.GONE);
            remindScenesGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesGroup, View.GONE);
            remindScenesRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, View.GONE);
            remindTimeGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remindTimeGroup, View.VISIBLE);
            timeRepeatGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(timeRepeatGroup, View.VISIBLE);
        } else if ("3".equals(type)) {
            remindPositionGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindPositionGroup, View.GONE);
            remindScenesGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesGroup, View.GONE);
            remindScenesRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, View.GONE);
            remindTimeGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remindTimeGroup, View.VISIBLE);
            timeRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(timeRepeatGroup, View.GONE);
        } else if ("4".equals(type)) {
            remindTimeGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindTimeGroup, View.GONE);
            timeRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(timeRepeatGroup, View.GONE);
            remindScenesGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesGroup, View.GONE);
            remindScenesRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, View.GONE);
            remindPositionGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remindPositionGroup, View.VISIBLE);
        } else if ("5".equals(type)) {
            remindTimeGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindTimeGroup, View.GONE);
            timeRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(timeRepeatGroup, View.GONE);
            remindPositionGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindPositionGroup, View.GONE);
            remindScenesGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remindScenesGroup, View.VISIBLE);
            // The scene repeat switch stays hidden until a scene is picked; onActivityResult
            // reveals it later.
            int repeatVisibility = selectedScene == null ? View.GONE : View.VISIBLE;
            remindScenesRepeatGroup.setVisibility(repeatVisibility);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, repeatVisibility);
        } else {
            remindTimeGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindTimeGroup, View.GONE);
            timeRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(timeRepeatGroup, View.GONE);
            remindPositionGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindPositionGroup, View.GONE);
            remindScenesGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesGroup, View.GONE);
            remindScenesRepeatGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, View.GONE);
        }
        if ("1".equals(type)) {
            remindTypeView.setText(R.string.vehicle_moment_remind_type_not_remind);
        }
        // Time types also open the picker immediately, so choosing a time reminder, or opening an
        // edit of one, lands the user on the wheel.
        if ("2".equals(type) || "3".equals(type)) {
            remindTypeView.setText(R.string.vehicle_moment_remind_type_datetime);
            showDatePicker();
            refreshDateTimeViews();
        }
        // Shows the chosen place, or the select hint while location is empty.
        if ("4".equals(type)) {
            remindTypeView.setText(R.string.vehicle_moment_remind_type_position);
            positionView.setText(TextUtils.isEmpty(location) ? getString(R.string.vehicle_moment_position_select_hint) : location);
        }
        if ("5".equals(type)) {
            remindTypeView.setText(R.string.vehicle_moment_remind_type_scenes);
            scenesNameView.setText(selectedScene == null ? getString(R.string.vehicle_moment_scene_select_hint) : selectedScene.getSceneName());
            // Syncs the switch to sceneRepeat, which is on only for the exact value "1".
            remindScenesSwitch.toggleSwitch(("1").equals(sceneRepeat));
        }
        // Re-evaluates the confirm button, since the type change can add or remove required
        // fields.
        confirmButton.setEnabled(isInputValid());
    }

    /**
     * Each edit of the content text re-checks whether confirm may be tapped.
     */
    @Override
    public void afterTextChanged(Editable s) {
        confirmButton.setEnabled(isInputValid());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Every close, whether finish() or a back press, slides the screen down with this exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.vehicle_moment_out_up_to_bottom);
    }

    /**
     * Request 0 comes from PoiSearchActivity and carries the position extras; request 1 comes from
     * ScenesSelectActivity and carries a Serializable Scene.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies every position extra and shows the location text, which is what type "4"
        // validation checks.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            longitude = data.getStringExtra("key_longitude");
            latitude = data.getStringExtra("key_latitude");
            province = data.getStringExtra("key_province");
            city = data.getStringExtra("key_city");
            district = data.getStringExtra("key_district");
            address = data.getStringExtra("key_address");
            location = data.getStringExtra("key_location");
            positionView.setText(location);
            confirmButton.setEnabled(isInputValid());
        }
        // Takes the scene only when the extra exists and is non-null. A cancelled pick leaves the
        // previous scene in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data.hasExtra("key_scene") && data.getSerializableExtra("key_scene") != null) {
            selectedScene = (Scene) data.getSerializableExtra("key_scene");
            scenesNameView.setText(selectedScene.getSceneName());
            remindScenesRepeatGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remindScenesRepeatGroup, View.VISIBLE);
            confirmButton.setEnabled(isInputValid());
        }
    }

    /**
     * May show a confirm dialog instead of closing; the dialog's positive button calls finish()
     * through onExitConfirmed or onChangeConfirmed.
     */
    @Override
    public void onBackPressed() {
        if (mode == EditMode.ADD) {
            // In ADD mode, typed text or any type other than "1" counts as unsaved input; an empty
            // note with no reminder closes at once.
            if (!TextUtils.isEmpty(contentEditText.getText().toString()) || !"1".equals(remindType)) {
                AppCompatDialog dialog = new ConfirmDialogBuilder(this, this::onExitConfirmed)
                        .setMessage(getString(R.string.vehicle_moment_exit_confirm))
                        .setPositiveText(getString(R.string.vehicle_moment_confirm))
                        .setNegativeText(getString(R.string.vehicle_moment_cancel));
                dialog.show();
                VdsAgent.showDialog(dialog);
                return;
            }
        }
        // In UPDATE mode, changed starts true so that a different remind type always asks for
        // confirmation; each branch below clears it only when the type-specific fields still
        // match.
        if (mode == EditMode.UPDATE) {
            // 提醒类型变更时默认视为有改动
            boolean changed = true;
            // Without an event there is nothing to compare against, so the screen closes without
            // asking.
            if (eventBean != null) {
                String type = eventBean.getEventType();
                if (remindType.equals(type)) {
                    if ("2".equals(type)) {
                        // For type "2", both the time and the repeat type must match. Empty and
                        // null repeat types count as equal, e.g. "" here against a null stored
                        // type gives no change.
                        if (eventBean.getEventTime() != null && calendar.getTimeInMillis() == eventBean.getEventTime()) {
                            if (TextUtils.isEmpty(eventBean.getTimeRepeatType()) && TextUtils.isEmpty(timeRepeatType)) {
                                changed = false;
                            } else {
                                changed = !timeRepeatType.equals(eventBean.getTimeRepeatType());
                            }
                        }
                    } else if ("3".equals(type)) {
                        // Type "3" compares only the time, because its destination cannot be
                        // changed on this screen.
                        if (calendar.getTimeInMillis() == eventBean.getEventTime()) {
                            changed = false;
                        }
                    } else if ("4".equals(type)) {
                        // Type "4" counts as unchanged when both location and address still equal
                        // the stored values.
                        if (location.equals(eventBean.getLocation()) && address.equals(eventBean.getAddress())) {
                            changed = false;
                        }
                    } else if (!"5".equals(type)) {
                        // Types other than "2" to "5", such as "1", have no extra fields, so an
                        // equal type alone means unchanged.
                        changed = false;
                    } else if (sceneRepeat.equals(eventBean.getSceneRepeat()) && selectedScene != null) {
                        // A stored null scene code is compared as "0"; for example, a null stored
                        // code with a selected code "0" counts as unchanged.
                        String code = eventBean.getSceneCode();
                        if (code == null) {
                            code = "0";
                        }
                        changed = !code.equals(selectedScene.getSceneCode());
                    }
                }
            } else {
                changed = false;
            }
            if (changed) {
                AppCompatDialog dialog = new ConfirmDialogBuilder(this, this::onChangeConfirmed)
                        .setMessage(getString(R.string.vehicle_moment_exit_change_confirm))
                        .setPositiveText(getString(R.string.vehicle_moment_confirm))
                        .setNegativeText(getString(R.string.vehicle_moment_cancel));
                dialog.show();
                VdsAgent.showDialog(dialog);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Handles every registered view through separate id checks rather than an else chain, so only
     * the first match in each early return stops the rest.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            onBackPressed();
        }
        // A second confirm tap within 2000 ms of the last accepted one is dropped; e.g. taps at
        // t=1000 and t=2500 send one request.
        if (id == R.id.btn_done) {
            long time = System.currentTimeMillis();
            if (lastConfirmTime > 0 && time - lastConfirmTime < 2000) {
                return;
            }
            // Editing an event that was and still is type "1" has nothing to send, since content
            // is read-only here, so the screen just closes. This check does not update
            // lastConfirmTime.
            if (mode == EditMode.UPDATE && eventBean != null && "1".equals(eventBean.getEventType()) && "1".equals(remindType)) {
                finish();
                return;
            }
            lastConfirmTime = time;
            // Event time is sent only for the time types "2" and "3"; all other types send an
            // empty string.
            String eventTime = "";
            if ("2".equals(remindType) || "3".equals(remindType)) {
                eventTime = String.valueOf(calendar.getTimeInMillis());
            }
            // Joins the weekday codes with commas and removes the trailing comma, e.g. {"1","3"}
            // becomes "1,3" in HashSet iteration order; no days sends "".
            String repeatDay = "";
            if (!repeatDays.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String day : repeatDays) {
                    builder.append(day).append(",");
                }
                builder.deleteCharAt(builder.length() - 1);
                repeatDay = builder.toString();
            }
            // Without a selected scene, both scene code and scene name are sent as empty strings.
            String sceneCode = selectedScene == null ? "" : selectedScene.getSceneCode();
            String sceneName = selectedScene == null ? "" : selectedScene.getSceneName();
            // ADD sends the trimmed content; UPDATE sends the event id instead, since content is
            // locked while editing.
            switch (mode) {
                case ADD:
                    ((EventPresenterImpl) presenter).addEvent(this,
                            contentEditText.getText().toString().trim(),
                            eventTime,
                            longitude,
                            latitude,
                            province,
                            city,
                            district,
                            address,
                            location,
                            timeRepeatType,
                            repeatDay,
                            sceneCode,
                            sceneName,
                            sceneRepeat);
                    break;
                case UPDATE:
                    ((EventPresenterImpl) presenter).updateEvent(this,
                            eventBean.getEventId(),
                            eventTime,
                            longitude,
                            latitude,
                            province,
                            city,
                            district,
                            address,
                            location,
                            timeRepeatType,
                            repeatDay,
                            sceneCode,
                            sceneName,
                            sceneRepeat);
                    break;
            }
        }
        // Tapping the background hides the keyboard and takes focus off the content field.
        if (id == R.id.rootView) {
            KeyboardUtils2.hideKeyboard(contentEditText);
            contentEditText.clearFocus();
        }
        // Events of type "3" cannot change their remind type; the user gets a toast and no
        // chooser.
        if (id == R.id.view_change_remind_type) {
            if (eventBean != null && "3".equals(eventBean.getEventType())) {
                showToast(getString(R.string.vehicle_moment_no_support_change));
                return;
            }
            AppCompatDialog dialog = remindTypeDialogHolder.get();
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
        // Passes the current scene name so the selection screen can mark it; the result returns
        // through request code 1.
        if (id == R.id.view_change_scenes) {
            Intent intent = new Intent(this, ScenesSelectActivity.class);
            intent.putExtra("key_selected_scene_name", selectedScene == null ? "" : selectedScene.getSceneName());
            startActivityForResult(intent, 1);
        }
        if (id == R.id.view_change_datetime) {
            KeyboardUtils2.hideKeyboard(contentEditText);
            contentEditText.clearFocus();
            showDatePicker();
        }
        if (id == R.id.view_time_change_repeat) {
            KeyboardUtils2.hideKeyboard(contentEditText);
            contentEditText.clearFocus();
            // Pre-selects the current repeat option, mapping the "everyday" label back to "" to
            // match how the chooser stores it.
            String type = KeyboardUtils2.getRepeatText(this, timeRepeatType, repeatDays);
            if (getString(R.string.vehicle_moment_repeat_type_everyday).equals(type)) {
                type = "";
            }
            AppCompatDialog dialog = repeatDialogHolder.get().setSelectedType(type);
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
        // The position search result comes back through request code 0.
        if (id == R.id.view_change_position) {
            startActivityForResult(new Intent(this, PoiSearchActivity.class), 0);
        }
    }

    /**
     * Detaches the presenter before the base teardown.
     */
    @Override
    protected void onDestroy() {
        ((EventPresenterImpl) presenter).detachView();
        super.onDestroy();
    }

    /**
     * Rewrites the field only when text was inserted and the filtered result differs in length
     * from the input.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count > 0) {
            String text = s.toString();
            String result = text.replaceAll("", "");
            int l = result.length();
            if (l != s.length()) {
                contentEditText.setText(result);
                // Clamps the cursor to the new length so setSelection stays within the shortened
                // text.
                contentEditText.setSelection(Math.min(start, l));
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_activity_add_or_update_event;
    }

    /**
     * Makes the status bar transparent and lets content draw behind it.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).init();
    }

    @Override
    protected void setUpListener() {
        remindScenesSwitch.setOnStateChangedListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
        remindTypeChangeView.setOnClickListener(this);
        scenesChangeView.setOnClickListener(this);
        datetimeChangeView.setOnClickListener(this);
        timeRepeatChangeView.setOnClickListener(this);
        positionChangeView.setOnClickListener(this);
    }

    /**
     * Binds the views, then reads the mode; without a mode the screen finishes before any listener
     * or text is set up.
     */
    @Override
    protected void setUpView() {
        confirmButton = findViewById(R.id.btn_done);
        contentEditText = findViewById(R.id.txt_content);
        remindTypeView = findViewById(R.id.tv_remind_type);
        scenesNameView = findViewById(R.id.tv_scenes_name);
        remindScenesSwitch = findViewById(R.id.switch_remind_scenes_repeat);
        remindScenesGroup = findViewById(R.id.group_remind_scenes);
        remindScenesRepeatGroup = findViewById(R.id.group_remind_scenes_repeat);
        datetimeView = findViewById(R.id.tv_datetime);
        timeRepeatView = findViewById(R.id.tv_time_repeat);
        remindTimeGroup = findViewById(R.id.group_remind_time);
        timeRepeatGroup = findViewById(R.id.group_time_repeat);
        positionView = findViewById(R.id.tv_position);
        remindPositionGroup = findViewById(R.id.group_remind_position);
        cancelButton = findViewById(R.id.btn_cancel);
        rootView = findViewById(R.id.rootView);
        remindTypeChangeView = findViewById(R.id.view_change_remind_type);
        scenesChangeView = findViewById(R.id.view_change_scenes);
        datetimeChangeView = findViewById(R.id.view_change_datetime);
        timeRepeatChangeView = findViewById(R.id.view_time_change_repeat);
        positionChangeView = findViewById(R.id.view_change_position);
        // Dims whatever lies behind this window at 40%.
        getWindow().setDimAmount(0.4f);

        Intent intent = getIntent();
        mode = (EditMode) intent.getSerializableExtra("mode");
        if (mode == null) {
            finish();
            return;
        }

        // The watcher is attached before UPDATE sets the content, so loading the stored text also
        // runs afterTextChanged.
        contentEditText.addTextChangedListener(this);
        // Confirm stays disabled until isInputValid passes.
        confirmButton.setEnabled(false);

        switch (mode) {
            case ADD:
                // ADD opens with focus and the keyboard shown, and plays the slide-up entry
                // animation.
                contentEditText.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                overridePendingTransition(R.anim.vehicle_moment_in_bottom_to_up, 0);
                break;
            case UPDATE:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                // Copies the stored fields for the event's type. Type "3" shows its destination as
                // the content and keeps the position fields unchanged.
                eventBean = (EventBean) intent.getSerializableExtra("eventBean");
                String type = eventBean == null ? null : eventBean.getEventType();
                String content = null;
                if ("1".equals(type)) {
                    remindType = "1";
                    content = eventBean.getContent();
                }
                if ("2".equals(type)) {
                    remindType = "2";
                    content = eventBean.getContent();
                    calendar.setTimeInMillis(eventBean.getEventTime());
                    String timeRepeatType = eventBean.getTimeRepeatType();
                    this.timeRepeatType = timeRepeatType == null ? "" : timeRepeatType;
                    // Weekday codes come from the stored string through
                    // KeyboardUtils2.parseRepeatDays.
                    repeatDays.addAll(KeyboardUtils2.parseRepeatDays(eventBean.getTimeRepeatDay()));
                }
                if ("3".equals(type)) {
                    remindType = "3";
                    content = eventBean.getDestination();
                    calendar.setTimeInMillis(eventBean.getEventTime());
                    longitude = eventBean.getLongitude();
                    latitude = eventBean.getLatitude();
                    province = eventBean.getProvince();
                    city = eventBean.getCity();
                    district = eventBean.getDistrict();
                    address = eventBean.getAddress();
                    location = eventBean.getLocation();
                    String timeRepeatType = eventBean.getTimeRepeatType();
                    this.timeRepeatType = timeRepeatType == null ? "" : timeRepeatType;
                    repeatDays.addAll(KeyboardUtils2.parseRepeatDays(eventBean.getTimeRepeatDay()));
                }
                if ("4".equals(type)) {
                    remindType = "4";
                    content = eventBean.getContent();
                    longitude = eventBean.getLongitude();
                    latitude = eventBean.getLatitude();
                    province = eventBean.getProvince();
                    city = eventBean.getCity();
                    district = eventBean.getDistrict();
                    address = eventBean.getAddress();
                    location = eventBean.getLocation();
                }
                if ("5".equals(type)) {
                    remindType = "5";
                    content = eventBean.getContent();
                    // Rebuilds the scene from the stored code and name. An empty stored repeat
                    // flag is read as "0", matching the switch's off state.
                    selectedScene = new Scene(eventBean.getSceneCode(), eventBean.getSceneName());
                    sceneRepeat = eventBean.getSceneRepeat();
                    if (TextUtils.isEmpty(sceneRepeat)) {
                        sceneRepeat = "0";
                    }
                }
                // If no branch supplied content, e.g. an unknown type or a missing event, the
                // screen falls back to type "1" with the event's plain content.
                if (content == null) {
                    remindType = "1";
                    content = eventBean == null ? null : eventBean.getContent();
                }
                // Runs after the fields are filled, because it reads location, selectedScene and
                // sceneRepeat, and for time types it opens the picker.
                updateRemindTypeViews(remindType);
                contentEditText.setText(content);
                // Content becomes read-only and grey when editing, since updateEvent sends no
                // content.
                contentEditText.setFocusable(false);
                contentEditText.setKeyListener(null);
                contentEditText.setTextColor(0xffadadad);
                break;
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showLoading() {
        // The loading text depends on the mode: creating for ADD, updating otherwise.
        AppCompatDialog dialog = loadingDialogHolder.get().setMessage(getString(mode == EditMode.ADD ? R.string.vehicle_moment_creating : R.string.vehicle_moment_updating));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * The switch callbacks store "0" or "1" and then set the switch state themselves.
     */
    @Override
    public void toggleToOff(SwitchView view) {
        sceneRepeat = "0";
        view.toggleSwitch(false);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        sceneRepeat = "1";
        view.toggleSwitch(true);
    }

    /**
     * Content must be non-blank for any type. Types "1" to "3" need nothing more, "4" needs a
     * location, and "5" needs a scene with a non-empty code. Any other type fails.
     */
    private boolean isInputValid() {
        if (!TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            if ("1".equals(remindType)
                    || "2".equals(remindType)
                    || "3".equals(remindType)) {
                return true;
            } else if ("4".equals(remindType)) {
                return !TextUtils.isEmpty(location);
            } else if ("5".equals(remindType)) {
                return selectedScene != null && !TextUtils.isEmpty(selectedScene.getSceneCode());
            }
        }
        return false;
    }

    /**
     * Redraws both time labels from the shared calendar; an empty repeat summary shows the "never"
     * label.
     */
    final void refreshDateTimeViews() {
        Date date = calendar.getTime();
        datetimeView.setText(formatEventTime(date.getTime()));
        String current = KeyboardUtils2.getRepeatText(this, timeRepeatType, repeatDays);
        if (TextUtils.isEmpty(current)) {
            current = getString(R.string.vehicle_moment_repeat_type_never);
        }
        timeRepeatView.setText(current);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it clears position, scene and repeat
     * state, and resets the time to tomorrow at 09:00:00 before redrawing.
     */
    static void setRemindType(AddOrUpdateEventActivity activity, String remindType) {
        if (!remindType.equals(activity.remindType)) {
            activity.remindType = remindType;

            activity.longitude = "";
            activity.latitude = "";
            activity.province = "";
            activity.city = "";
            activity.district = "";
            activity.address = "";
            activity.location = "";
            activity.selectedScene = null;
            activity.sceneRepeat = "5".equals(remindType) ? "0" : "";

            // 默认提醒时间：明天 9:00
            activity.calendar.setTime(new Date());
            // Adding a day of the year rolls over month and year ends, e.g. Dec 31 22:10 becomes
            // Jan 1 09:00:00 of the next year.
            activity.calendar.add(Calendar.DAY_OF_YEAR, 1);
            activity.calendar.set(Calendar.HOUR_OF_DAY, 9);
            activity.calendar.set(Calendar.MINUTE, 0);
            activity.calendar.set(Calendar.SECOND, 0);
            activity.timeRepeatType = "";
            activity.repeatDays.clear();

            activity.updateRemindTypeViews(activity.remindType);
        }
    }

    /**
     * The positive button closes the screen and the negative one only dismisses; the dialog is
     * dismissed in both cases.
     */
    private void onChangeConfirmed(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Closes only on success, returning RESULT_OK. It calls super.onBackPressed to skip this
     * class's change check; on failure the screen stays open.
     */
    public void onUpdateFinished(boolean success) {
        if (success) {
            showToast(getString(R.string.vehicle_moment_update_success));
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * The same pattern as onChangeConfirmed, used for the ADD exit prompt.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
        dialog.dismiss();
    }

    @Override
    public void hideLoading() {
        loadingDialogHolder.get().dismiss();
    }

    /**
     * The local calendar shadows the field, so this method only formats the given millis and never
     * changes the stored event time.
     */
    private String formatEventTime(long time) {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String prefix = null;
        // The relative prefix is used only for non-repeating times in the current year. Dec 31
        // formatting Jan 1 shows the plain date, because the years differ.
        if (TextUtils.isEmpty(timeRepeatType)) {
            if (currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                // The day-of-year difference picks the label: 0 gives today, 1 tomorrow, 2 the day
                // after tomorrow; any other value leaves the prefix null.
                int offset = calendar.get(Calendar.DAY_OF_YEAR) - currentCalendar.get(Calendar.DAY_OF_YEAR);
                if (offset == 0) {
                    prefix = getString(R.string.vehicle_moment_time_today);
                }
                if (offset == 1) {
                    prefix = getString(R.string.vehicle_moment_time_tomorrow);
                }
                if (offset == 2) {
                    prefix = getString(R.string.vehicle_moment_time_the_day_after_tomorrow);
                }
            }
        }
        // Falls back to the yyyy-MM-dd date when no prefix applies, then adds two spaces and the
        // time part.
        return (prefix == null ? dateFormat.format(time) : prefix)
                + "  "
                + timeFormat.format(time);
    }
}
