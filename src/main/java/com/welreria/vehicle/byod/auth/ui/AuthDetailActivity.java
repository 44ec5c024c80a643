/*
 * Shows one authorization grant passed in through the intent and lets the user forbid or reopen
 * it, change its end time, or delete it, sending each change through AuthDetailPresenter. The
 * grant's status decides which controls react: -1 (expired) and -2 (forbidden) show the delete
 * entry, and only an active grant lets the end-time row open the picker. Pending edits live only
 * in views: the switch's opened state means forbidden, and grantEndTimeView holds the end time as
 * text plus a Date tag, or the forever tip with a null tag. The toolbar's right button, the
 * back-press prompt and the save dialog all compare those views against the original AuthInfoItem.
 */
package com.welreria.vehicle.byod.auth.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.iielse.switchbutton.SwitchView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.business.auth.detail.AuthDetailView;
import com.welreria.vehicle.business.auth.detail.presenter.AuthDetailPresenter;
import com.welreria.vehicle.byod.auth.ui.dialog.LoadingDialog;
import com.welreria.vehicle.byod.auth.ui.view.AuthTipDialog;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;
import com.welreria.vehicle.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AuthDetailActivity extends VehicleBaseToolbarActivity implements AuthDetailView {

    /**
     * Its text is the end time at minute precision or foreverTip; its tag holds the matching Date,
     * or null for forever, and is read back as the picker's initial date.
     */
    private TextView grantEndTimeView;
    private SwitchView forbidSwitch;
    /**
     * Rebuilt on every opening of the picker; the click and time callbacks below read it, and
     * later null checks guard the delayed date update.
     */
    private TimePickerView timePicker;
    AuthInfoItem authInfo;
    AuthDetailPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Preset code for the picker: 0 one day, 1 week, 2 month, 3 forever, 4 custom. It starts at
     * custom and keeps the last choice while this activity lives.
     */
    private int selectedOption = 4;

    /**
     * Runs when the picker inflates its custom layout. It marks the starting option and wires each
     * option image to selectTimeOption, so exactly one image carries a true Boolean tag when
     * onTimeSelected reads them.
     */
    private void initPickerLayout(View view) {
        ImageView oneDayImage = view.findViewById(R.id.iv_one_day);
        ImageView weekImage = view.findViewById(R.id.iv_week);
        ImageView monthImage = view.findViewById(R.id.iv_month);
        ImageView foreverImage = view.findViewById(R.id.iv_forever);
        ImageView customImage = view.findViewById(R.id.iv_custom);

        // A forever end time always opens with the forever option checked, whatever was chosen
        // last.
        if (TextUtils.equals(foreverTip, grantEndTimeView.getText())) {
            selectTimeOption(3, foreverImage, oneDayImage, weekImage, monthImage, customImage);
        } else {
            selectTimeOption(selectedOption, foreverImage, oneDayImage, weekImage, monthImage, customImage);
        }

        oneDayImage.setOnClickListener(clicked -> onOneDayClick(foreverImage, oneDayImage, weekImage, monthImage, customImage, clicked));
        weekImage.setOnClickListener(clicked -> onWeekClick(foreverImage, oneDayImage, weekImage, monthImage, customImage, clicked));
        monthImage.setOnClickListener(clicked -> onMonthClick(foreverImage, oneDayImage, weekImage, monthImage, customImage, clicked));
        foreverImage.setOnClickListener(clicked -> onForeverClick(foreverImage, oneDayImage, weekImage, monthImage, customImage, clicked));
        customImage.setOnClickListener(clicked -> onCustomClick(foreverImage, oneDayImage, weekImage, monthImage, customImage, clicked));

        TextView finishView = view.findViewById(R.id.tv_finish);
        TextView cancelView = view.findViewById(R.id.tv_cancel);

        // Confirm pushes the wheel's date through onTimeSelected before closing; cancel only
        // closes, so the displayed end time stays as it was.
        finishView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    /**
     * True when the switch no longer matches the loaded status. An originally forbidden grant (-2)
     * with the switch closed, or any other grant with it opened, counts as a change.
     */
    private boolean isSwitchChanged() {
        return (authInfo.grantStatus == -2) != forbidSwitch.isOpened();
    }

    /**
     * Compares text rather than timestamps, so both sides are at minute precision. An end time
     * moved within the same minute, or set to the same minute as the stored one, counts as
     * unchanged.
     */
    private boolean isEndTimeChanged() {
        return !TextUtils.equals(authInfo.isAuthForever() ? foreverTip : formatDate(new Date(authInfo.grantEndTime)), grantEndTimeView.getText());
    }

    /**
     * With no pending change the button loses its click listener as well as its dark color, so it
     * cannot submit anything.
     */
    private void updateRightButton() {
        boolean alterEnabled = isSwitchChanged() || isEndTimeChanged();
        if (alterEnabled) {
            mTvRight.setOnClickListener(this::showAlterDialog);
            mTvRight.setTextColor(Color.parseColor("#333333"));
        } else {
            mTvRight.setOnClickListener(null);
            mTvRight.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Bound to the main looper and shared by every instance; onDestroy clears its pending
     * callbacks.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Any earlier picker is dismissed and dropped first, so only one picker exists and the
     * callbacks always act on the current one.
     */
    private void showTimePicker() {
        if (timePicker != null) {
            if (timePicker.isShowing()) {
                timePicker.dismiss();
            }
            timePicker = null;
        }

        // initial date: one minute from now, or the current end time if one is set
        Calendar startDate = Calendar.getInstance();
        // If the end-time tag holds a Date, that value replaces the one-minute-ahead default, so
        // the wheels reopen on the shown end time.
        startDate.add(Calendar.MINUTE, 1);
        if (grantEndTimeView.getTag() != null) {
            startDate.setTime((Date) grantEndTimeView.getTag());
        }

        // The selectable range starts at the current moment with no upper bound; seconds are
        // hidden by the type flags, so choices are whole minutes.
        Calendar calendar = Calendar.getInstance();

        timePicker = new TimePickerBuilder(this, this::onTimeSelected)
                .setItemVisibleCount(3)
                .setRangDate(calendar, null)
                .setTimeSelectChangeListener(this::validateEndTime)
                .setLayoutRes(R.layout.vehicle_byod_auth_time_picker_layout, this::initPickerLayout)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFE1E1E1)
                .build();
        timePicker.show();

        // The start date is applied 100 ms after show() instead of through the builder;
        // updateDatePicker drops the update if no picker is showing by then.
        handler.postDelayed(() -> updateDatePicker(startDate), 100);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Without the extra, or when it deserializes to null, the page closes at once. Later setup
        // reads authInfo without null checks.
        if (getIntent() == null || !getIntent().hasExtra("extra_auth_info_item")) {
            finish();
            return;
        }
        authInfo = (AuthInfoItem) getIntent().getSerializableExtra("extra_auth_info_item");
        if (authInfo == null) {
            finish();
            return;
        }
        presenter = new AuthDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_auth_detail;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.vehicle_byod_auth_detail_title);
        // Expired grants get no right button text; for the others it starts greyed and gains a
        // listener only through updateRightButton.
        if (authInfo.grantStatus != -1) {
            mTvRight.setText(R.string.vehicle_byod_auth_detail_title_right);
            mTvRight.setTextColor(Color.parseColor("#B0B0B0"));
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same change test as the right button. With pending edits the user must confirm
        // before the page closes and drops them.
        boolean alterEnabled = isSwitchChanged() || isEndTimeChanged();
        if (alterEnabled) {
            new ApproachDialog(this)
                    .setConfirmText(UIUtils.getString(R.string.vehicle_byod_auth_confirm_common))
                    .setTitleText(UIUtils.getString(R.string.vehicle_byod_auth_alter_give_up_tip))
                    .setListener(new ApproachDialog.ApproachDialogListener() {
                        @Override
                        public void onCancel(ApproachDialog approachDialog) {
                            approachDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(ApproachDialog approachDialog) {
                            approachDialog.dismiss();
                            finish();
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Read once when the class loads and compared against the end-time text to detect the forever
     * state.
     */
    private static final String foreverTip = UIUtils.getString(R.string.vehicle_byod_auth_time_forever_tip);

    @Override
    public void hideLoading() {
        // The dialog is cleared only if it is showing. showLoading creates one only while the
        // field is null, so repeated calls keep a single dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            // An empty or null message keeps the dialog's own default text.
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setLoadingText(message);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            VehicleToast.showShortToast(this, message);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showTipDialog(String message) {
        AuthTipDialog.show(this, message);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Expired grants get no switch or end-time listeners. Forbidden grants can toggle the
        // switch but never open the picker; only active grants get both.
        if (authInfo.grantStatus != -1) {
            forbidSwitch.setOnClickListener(this::onForbidSwitchClick);
            if (authInfo.grantStatus != -2) {
                findViewById(R.id.ll_grant_end_time_container).setOnClickListener(this::onEndTimeClick);
            }
        }

    }

    public static final int LAUNCH_FLAG = 0;
    public static final int UNSET_VALUE = 0;
    /**
     * Day counts added to the current time by the one-day, week and month presets; a month is a
     * fixed 30 days, not a calendar month.
     */
    private static final int DAY_OF_ONE_DAY = 1;
    private static final int DAY_OF_WEEK = 7;
    private static final int DAY_OF_MONTH = 30;

    @Override
    protected void setUpView() {
        TextView startDateView = findViewById(R.id.tv_grant_start_time);
        TextView statusView = findViewById(R.id.tv_grant_status);
        grantEndTimeView = findViewById(R.id.tv_grant_end_time);
        forbidSwitch = findViewById(R.id.forbid_switch);

        findViewById(R.id.tv_delete).setOnClickListener(this::onDeleteClick);

        // Seeds the switch from the loaded status, so isSwitchChanged reports false until the user
        // toggles it.
        forbidSwitch.setOpened(authInfo.grantStatus == -2);

        ((TextView) findViewById(R.id.tv_grant_mobile)).setText(authInfo.granteeMobile);
        startDateView.setText(formatDate(new Date(authInfo.grantStartTime)));

        // Sets both the text and the tag in the forms isEndTimeChanged and showTimePicker expect.
        if (authInfo.isAuthForever()) {
            grantEndTimeView.setText(foreverTip);
            grantEndTimeView.setTag(null);
        } else {
            Date date = new Date(authInfo.grantEndTime);
            grantEndTimeView.setText(formatDate(date));
            grantEndTimeView.setTag(date);
        }

        switch (authInfo.grantStatus) {
            // expired
            case -1:
                // Both callbacks are empty, so toggle requests from an expired grant's switch are
                // not acted on.
                forbidSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(SwitchView view) {

                    }

                    @Override
                    public void toggleToOff(SwitchView view) {

                    }
                });
                ((TextView) findViewById(R.id.forbid_pref)).setTextColor(Color.parseColor("#CBCBCB"));
                View arrowView = findViewById(R.id.iv_auth_end_time_arrow);
                arrowView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(arrowView, View.GONE);

                statusView.setText(UIUtils.getString(R.string.vehicle_byod_auth_status_expired));
                statusView.setTextColor(Color.parseColor("#ABABAB"));
                statusView.setBackgroundResource(R.drawable.vehicle_byod_gray_content);

                View deleteView = findViewById(R.id.tv_delete);
                deleteView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(deleteView, View.VISIBLE);
                break;
            // forbidden
            case -2:
                deleteView = findViewById(R.id.tv_delete);
                deleteView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(deleteView, View.VISIBLE);

                statusView.setText(UIUtils.getString(R.string.vehicle_byod_auth_status_forbid));
                statusView.setTextColor(Color.WHITE);
                statusView.setBackgroundResource(R.drawable.vehicle_byod_orange_gradient_bg);
                arrowView = findViewById(R.id.iv_auth_end_time_arrow);
                arrowView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(arrowView, View.GONE);
                break;
            // active
            default:
                deleteView = findViewById(R.id.tv_delete);
                deleteView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(deleteView, View.GONE);
                statusView.setText(UIUtils.getString(R.string.vehicle_byod_auth_status_ok));
                statusView.setTextColor(Color.parseColor("#948872"));
                statusView.setBackgroundResource(R.drawable.vehicle_byod_orange_border_orange_content);
                break;
        }
    }

    /**
     * The Boolean tag is the state onTimeSelected reads back, not the image resource.
     */
    private void updateCheckbox(boolean on, ImageView view) {
        view.setImageResource(on ? R.drawable.vehicle_byod_auth_time_cb_checked : R.drawable.vehicle_byod_auth_time_cb_not_checked);
        view.setTag(on);
    }

    /**
     * Reads the switch after the tap: opened means the user is moving the grant to forbidden,
     * closed means they want it reopened.
     */
    private void onForbidSwitchClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (forbidSwitch.isOpened()) {
            showToast(UIUtils.getString(R.string.vehicle_byod_auth_toast_message_switch_to_forbid));
            // Disabling the row stops its click listener from running, so a grant marked for
            // forbidding cannot get a new end time.
            findViewById(R.id.ll_grant_end_time_container).setEnabled(false);
            View arrowView = findViewById(R.id.iv_auth_end_time_arrow);
            arrowView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(arrowView, View.GONE);
        } else {
            // A grant whose stored end time has already passed cannot be reopened. The check uses
            // the original grantEndTime, not any newly picked time, and showReopenFailDialog puts
            // the switch back to opened.
            if (!authInfo.isAuthForever() && System.currentTimeMillis() > authInfo.grantEndTime) {
                showReopenFailDialog();
                return;
            }
            showToast(UIUtils.getString(R.string.vehicle_byod_auth_toast_message_switch_to_open));
            findViewById(R.id.ll_grant_end_time_container).setEnabled(true);
            // The arrow comes back only for a grant that was active when loaded, matching the rule
            // that only those rows got a click listener in setUpListener.
            boolean show = !(authInfo.grantStatus == -1 || authInfo.grantStatus == -2);
            View arrowView = findViewById(R.id.iv_auth_end_time_arrow);
            arrowView.setVisibility(
                    show ? View.VISIBLE : View.GONE
            );
            VdsAgent.onSetViewVisibility(arrowView, show ? View.VISIBLE : View.GONE);
        }
        updateRightButton();
    }

    private void onEndTimeClick(View view) {
        VdsAgent.lambdaOnClick(view);
        showTimePicker();
    }

    private void onDeleteClick(View view) {
        VdsAgent.lambdaOnClick(view);
        new ApproachDialog(this)
                .setConfirmText(UIUtils.getString(R.string.vehicle_byod_auth_delete_common))
                .setTitleText(UIUtils.getString(R.string.vehicle_byod_auth_delete_title))
                .setContentText(UIUtils.getString(R.string.vehicle_byod_auth_delete_desc))
                .setListener(new DeleteAuthListener(this)).show();
    }

    private void onCustomClick(ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage, View view) {
        VdsAgent.lambdaOnClick(view);
        selectTimeOption(4, foreverImage, oneDayImage, weekImage, monthImage, customImage);
    }

    private void onCancelClick(View view) {
        VdsAgent.lambdaOnClick(view);
        timePicker.dismiss();
    }

    private void onMonthClick(ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage, View view) {
        VdsAgent.lambdaOnClick(view);
        selectTimeOption(2, foreverImage, oneDayImage, weekImage, monthImage, customImage);
    }

    private void onConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        timePicker.returnData();
        timePicker.dismiss();
    }

    /**
     * Called through returnData on confirm. A preset ignores the wheel's date and counts from the
     * moment of confirmation: choosing week adds 7 days to now, with the current hour and minute
     * kept.
     */
    private void onTimeSelected(Date date, View view) {
        if (timePicker != null) {
            ImageView oneDayImage = (ImageView) timePicker.findViewById(R.id.iv_one_day);
            ImageView weekImage = (ImageView) timePicker.findViewById(R.id.iv_week);
            ImageView monthImage = (ImageView) timePicker.findViewById(R.id.iv_month);
            ImageView foreverImage = (ImageView) timePicker.findViewById(R.id.iv_forever);

            Calendar calendar = Calendar.getInstance();

            // Unboxes the tags set by selectTimeOption; the custom image is not read, so custom is
            // the case where none of these four is true.
            if ((Boolean) foreverImage.getTag()) {
                grantEndTimeView.setText(foreverTip);
                grantEndTimeView.setTag(null);
            } else if ((Boolean) oneDayImage.getTag()) {
                calendar.add(Calendar.DAY_OF_YEAR, DAY_OF_ONE_DAY);
                grantEndTimeView.setText(formatDate(calendar.getTime()));
                grantEndTimeView.setTag(calendar.getTime());
            } else if ((Boolean) weekImage.getTag()) {
                calendar.add(Calendar.DAY_OF_YEAR, DAY_OF_WEEK);
                grantEndTimeView.setText(formatDate(calendar.getTime()));
                grantEndTimeView.setTag(calendar.getTime());
            } else if ((Boolean) monthImage.getTag()) {
                calendar.add(Calendar.DAY_OF_YEAR, DAY_OF_MONTH);
                grantEndTimeView.setText(formatDate(calendar.getTime()));
                grantEndTimeView.setTag(calendar.getTime());
            } else {
                // The custom time must fall in a later minute than now. Otherwise a toast shows,
                // the end time and the right button stay unchanged, and the picker is already
                // closing.
                Date now = Calendar.getInstance().getTime();
                // Both sides use the fixed-width pattern with the largest unit first, so string
                // order matches time order at minute precision; an equal result (same minute)
                // counts as invalid.
                boolean invalid = formatDate(date).compareTo(formatDate(now)) <= 0;
                if (invalid) {
                    showToast(UIUtils.getString(R.string.vehicle_byod_auth_toast_message_end_time_error));
                    return;
                }
                grantEndTimeView.setText(formatDate(date));
                grantEndTimeView.setTag(date);
            }
            // The right button is refreshed only after a valid choice.
            updateRightButton();
        }
    }

    /**
     * Runs on every wheel change. A time in the current or an earlier minute triggers a toast and
     * snaps the wheels to one minute from now.
     */
    private void validateEndTime(Date date) {
        Date now = Calendar.getInstance().getTime();
        boolean invalid = formatDate(date).compareTo(formatDate(now)) <= 0;
        if (invalid) {
            showToast(UIUtils.getString(R.string.vehicle_byod_auth_toast_message_end_time_error));
            if (timePicker != null && timePicker.isShowing()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, 1);
                timePicker.setDate(calendar);
            }
        }
    }

    private void onWeekClick(ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage, View view) {
        VdsAgent.lambdaOnClick(view);
        selectTimeOption(1, foreverImage, oneDayImage, weekImage, monthImage, customImage);
    }

    private void onOneDayClick(ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage, View view) {
        VdsAgent.lambdaOnClick(view);
        selectTimeOption(0, foreverImage, oneDayImage, weekImage, monthImage, customImage);
    }

    private void onForeverClick(ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage, View view) {
        VdsAgent.lambdaOnClick(view);
        selectTimeOption(3, foreverImage, oneDayImage, weekImage, monthImage, customImage);
    }

    /**
     * Skips the update when the picker was dismissed before the delayed post ran.
     */
    private void updateDatePicker(Calendar c) {
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.setDate(c);
        }
    }

    /**
     * Records the option and sets every image, so exactly one box is checked; option 4 checks only
     * the custom image.
     */
    private void selectTimeOption(int option, ImageView foreverImage, ImageView oneDayImage, ImageView weekImage, ImageView monthImage, ImageView customImage) {
        selectedOption = option;
        updateCheckbox(option == 3, foreverImage);
        updateCheckbox(option == 0, oneDayImage);
        updateCheckbox(option == 1, weekImage);
        updateCheckbox(option == 2, monthImage);
        updateCheckbox(option == 4, customImage);
    }

    /**
     * A new formatter on each call. Its minute-level pattern is the one used for display, for the
     * change test and for the end-time checks.
     */
    private String formatDate(Date d) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(d);
    }

    // parses the displayed end time with seconds and milliseconds cleared, falling back to now
    private long parseDateTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        Date result;
        try {
            Date date = format.parse(text);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                result = calendar.getTime();
            } else {
                result = new Date();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            result = new Date();
        }
        return result.getTime();
    }

    private void showAlterDialog(View view) {
        VdsAgent.lambdaOnClick(view);
        new ApproachDialog(this)
                .setConfirmText(UIUtils.getString(R.string.vehicle_byod_auth_confirm_common))
                .setTitleText(UIUtils.getString(R.string.vehicle_byod_auth_alter_title))
                .setListener(new ApproachDialog.ApproachDialogListener() {
                    @Override
                    public void onCancel(ApproachDialog approachDialog) {
                        approachDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(ApproachDialog approachDialog) {
                        // -1 goes to the presenter for a forever end time. Otherwise an unchanged
                        // end is sent as the stored millisecond value and a changed one as the
                        // parsed text.
                        long newEndTime = -1;
                        if (!TextUtils.equals(foreverTip, grantEndTimeView.getText())) {
                            // A changed time exists only as displayed text, so it is parsed back;
                            // an unparseable string would send the current time.
                            newEndTime = isEndTimeChanged() ? parseDateTime(grantEndTimeView.getText().toString())
                                    : authInfo.grantEndTime;
                        }
                        // Only one request is sent. Forbidding ignores any end-time edit;
                        // reopening and plain updates both carry the original start time and the
                        // computed end.
                        if (isSwitchChanged()) {
                            if (forbidSwitch.isOpened()) {
                                presenter.forbidAuth(authInfo.id);
                            } else {
                                presenter.reopenAuth(authInfo.id, authInfo.grantStartTime, newEndTime);
                            }
                        } else {
                            presenter.updateAuthTime(authInfo.id, authInfo.grantStartTime, newEndTime);
                        }
                        approachDialog.dismiss();
                    }
                }).show();

    }

    /**
     * Also reachable from the presenter through AuthDetailView. It forces the switch back to
     * forbidden before the single-button dialog appears, and refreshes the right button so the
     * rejected reopen no longer counts as a change.
     */
    @Override
    public void showReopenFailDialog() {
        forbidSwitch.setOpened(true);
        updateRightButton();
        new ApproachDialog(this)
                .setSingleButton(true)
                .setConfirmText(UIUtils.getString(R.string.vehicle_byod_auth_known_common))
                .setTitleText(UIUtils.getString(R.string.vehicle_byod_auth_reopen_fail_title))
                .setContentText(UIUtils.getString(R.string.vehicle_byod_auth_reopen_fail_desc))
                .setListener(new ApproachDialog.ApproachDialogListener() {
                    @Override
                    public void onCancel(ApproachDialog approachDialog) {
                        approachDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(ApproachDialog approachDialog) {
                        approachDialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        // Removes every pending post on the shared handler, so the delayed picker update cannot
        // run after this page is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
