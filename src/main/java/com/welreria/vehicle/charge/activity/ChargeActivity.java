/*
 * Controls one home charging pile over Bluetooth. It takes the pile number from the launching
 * intent or from PileManager and connects through ChargePresenter. Charge, light, volume and
 * appointment commands go out either directly through BluetoothPileRegistry connections or through
 * the presenter. Pile reports come back through the callback methods, chiefly onPileInfoUpdated,
 * which copies the pile's appointment, charge, light and volume state into the widgets via
 * updateStatus. Most control handlers first check the connection and, when it is down, only call
 * refreshPileState to try a reconnect; AppointPresenter owns the dialogs, pile selector and time
 * pickers, and onActivityResult handles the bind list and QR scanner.
 */
package com.welreria.vehicle.charge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.bluetooth.PileCommand;
import com.welreria.vehicle.charge.data.PileInfo;
import com.welreria.vehicle.charge.presenter.AppointPresenter;
import com.welreria.vehicle.charge.presenter.ChargePresenter;
import com.welreria.vehicle.charge.presenter.impl.AppointPresenterImpl;
import com.welreria.vehicle.charge.presenter.impl.ChargePresenterImpl;
import com.welreria.vehicle.charge.pile.PileManager;
import com.welreria.vehicle.charge.listener.AppointTimeListener;
import com.welreria.vehicle.charge.view.ChargeActivityCallback;
import com.welreria.vehicle.charge.widget.VehicleChargeSwitchView;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.utils.VehicleLogUtil;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChargeActivity extends VehicleBaseToolbarActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        ChargeActivityCallback, AppointTimeListener {

    private FrameLayout rootLayout;
    private TextView tipsText;
    private ImageView gunBackground;
    private TextView confirmConnectText;
    private TextView scanText;
    private VehicleChargeSwitchView appointSwitch;
    private TextView chargeStartText;
    private TextView chargeEndText;
    private VehicleChargeSwitchView lightSwitch;
    private SeekBar soundSeekBar;
    private TextView chargeScanText;
    private ChargePresenter chargePresenter;
    private AppointPresenter appointPresenter;
    /**
     * Number of the pile this screen controls. It keys every BluetoothPileRegistry lookup and
     * presenter call, and is replaced by setUpData, switchPile, loadFirstPile and an accepted QR
     * scan.
     */
    private String pileNumber;
    /**
     * Display name of the pile; when it is empty the toolbar title falls back to pileNumber.
     */
    private String pileName;
    /**
     * 当前页面是否显示
     */
    private boolean resumed;
    /**
     * Appointment window copied from the pile's appointTime bytes in onPileInfoUpdated and from
     * the time pickers. All four values are sent together in every appointment command, so
     * changing one end also resends the other.
     */
    private byte startHour = 0;
    private byte startMinute = 0;
    private byte endHour = 0;
    private byte endMinute = 0;
    //是否更改过预约时间
    boolean timeChanged = false;
    //点击开始充电后，等待充电开始的提示
    private boolean startPending = false;
    //是否正在充电
    private boolean charging = false;
    //是否退出页面
    private boolean exiting = false;

    /**
     * Request code for the QR scanner; the bind list uses request code 0.
     */
    private static final int REQUEST_QR_SCAN = 1;
    /**
     * Set to REQUEST_QR_SCAN only when switchPile launches the scanner, so onActivityResult acts
     * on a scan result only when this screen asked for it.
     */
    private int pendingRequest = -1;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setMaxEms(15);
        // The filter runs on text set into the title and cuts anything longer than 15 characters
        // down to 15 plus an ellipsis.
        mToolBarTitle.setFilters(new InputFilter[]{ChargeActivity::limitTitle});
        mToolBarTitle.setTextColor(Color.parseColor("#333333"));
        mToolBarTitle.setText(TextUtils.isEmpty(pileName) ? pileNumber : pileName);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_charge_arrow_down, null);
        if (drawable != null) {
            // Bounds come from the drawable's minimum size; the arrow is attached to the right end
            // of the title, and the title opens the pile selector.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mToolBarTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(7));
        }
        mToolBarTitle.setOnClickListener(this::onTitleClick);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(Color.parseColor("#000000"));
        mTvRight.setText(getString(R.string.vehicle_charge_bind_list));
        mTvRight.setOnClickListener(this::onBindListClick);
    }

    private void onBindListClick(View view) {
        Intent intent = new Intent(this, ChargeListActivity.class);
        intent.putExtra("pileNum", pileNumber);
        // Request code 0 routes the result to the bind-list branch of onActivityResult, which
        // works out again which pile to show after edits there.
        startActivityForResult(intent, 0);
    }

    /**
     * Returns the replacement for inserted text. Example: a 20-character name becomes its first 15
     * characters plus "...", 18 characters in all; text of 15 or fewer characters passes through
     * unchanged.
     */
    private static CharSequence limitTitle(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source.length() > 15 ? source.subSequence(0, 15) + "..." : source;
    }

    private void onTitleClick(View view) {
        AppointPresenter presenter = this.appointPresenter;
        FrameLayout layout = this.rootLayout;
        // The selector hands the chosen pile number to switchPile, which treats an empty number as
        // a request to add a pile by QR scan.
        AppointPresenterImpl.AppointTimeCallback callback = this::switchPile;

        presenter.showPileSelector(layout, callback);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_charge_activity_charge;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // An explicit pile number in the launching intent wins; otherwise the stored current pile
        // is used.
        pileNumber = getIntent().getStringExtra("extra_pile_num");
        if (TextUtils.isEmpty(pileNumber)) {
            PileInfo pile = PileManager.getCurrentPile();
            // If the stored current pile is no longer in the list but the list is not empty, the
            // first pile becomes current. With an empty list and no current pile, pileNumber stays
            // empty.
            if (!PileManager.containsPile(pile) && PileManager.getPiles() != null && PileManager.getPiles().size() > 0) {
                pile = (PileInfo) PileManager.getPiles().get(0);
                PileManager.setCurrentPile(pile);
            }
            if (pile != null) {
                pileNumber = pile.getPileNumber();
                pileName = pile.getPileName();
            }
        }
        // Uses chargePresenter, which setUpView creates, so setUpView must already have run.
        refreshPileState();
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    private void refreshPileState() {
        // Connects only when the presenter allows it and the registry has no live connection for
        // this pile, so repeated calls while connected do nothing.
        if (chargePresenter.canConnect() && !BluetoothPileRegistry.isConnected(pileNumber)) {
            chargePresenter.connect(pileNumber);
        }
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void setUpView() {
        rootLayout = findViewById(R.id.fl_root);
        tipsText = findViewById(R.id.tv_tips);
        gunBackground = findViewById(R.id.iv_charge_gun_bg);
        confirmConnectText = findViewById(R.id.tv_confirm_connect);
        scanText = findViewById(R.id.tv_scan);
        appointSwitch = findViewById(R.id.sw_appoint_charge);
        chargeStartText = findViewById(R.id.tv_charge_start);
        chargeEndText = findViewById(R.id.tv_charge_end);
        lightSwitch = findViewById(R.id.sw_light_control);
        soundSeekBar = findViewById(R.id.sb_sound_control);
        chargeScanText = findViewById(R.id.iv_charge_scan);
        LinearLayout chargeScanLayout = findViewById(R.id.ll_charge_scan);

        chargePresenter = new ChargePresenterImpl(this, this);
        appointPresenter = new AppointPresenterImpl(this, this);

        soundSeekBar.setOnSeekBarChangeListener(this);
        lightSwitch.setOnClickListener(this);
        // The handlers here read isChecked but never call setChecked on a click. The switches
        // change through updateStatus, onPileInfoUpdated and the turn…On/Off methods.
        lightSwitch.setToggleOnClick(false);
        appointSwitch.setToggleOnClick(false);
        chargeStartText.setOnClickListener(this);
        chargeEndText.setOnClickListener(this);

        chargeScanLayout.setOnClickListener(this);
        scanText.setOnClickListener(this);

        // The screen starts in the disconnected layout until a pile report arrives.
        updateStatus(ChargeStatus.OFF_LINE);
    }

    @Override
    protected void setUpListener() {
        // throttleFirst passes the first click and drops further clicks for the next 4 seconds, so
        // a burst of taps sends at most one appointment or stop command in that window.
        RxView.clicks(appointSwitch)
                .throttleFirst(4, TimeUnit.SECONDS)
                .subscribe(this::onAppointSwitchClicked);
    }

    private void onAppointSwitchClicked(Unit unit) {
        // When disconnected, it tries to reconnect and sends nothing.
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            refreshPileState();
            return;
        }
        // Each toggle resets timeChanged; only the time pickers set it again.
        timeChanged = false;
        // An unchecked switch sends the stored window as a new appointment. A checked switch sends
        // the appointment command with all-zero arguments, which the code labels as order stop.
        if (!appointSwitch.isChecked()) {
            //send appointment cmd
            chargePresenter.sendAppointment(pileNumber, startHour, startMinute, endHour, endMinute);
        } else {
            //send order stop cmd
            if (BluetoothPileRegistry.isConnected(pileNumber)) {
                VehicleLogUtil.e("PersonalPile", "send order stop cmd with pileNumber: " + pileNumber);
                BluetoothPileRegistry.getConnection(pileNumber).send(PileCommand.buildAppointment((byte) 0, 0, 0, 0, 0));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first needs a live connection; without one it only triggers a reconnect
        // attempt.
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            refreshPileState();
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_charge_scan) {
            // The same button starts or stops charging depending on the charging flag, which
            // updateStatus sets from the pile's reported state.
            if (!charging) {
                // startPending lets updateStatus(CHARGE) show the start-success toast once, when
                // the pile later reports charging while the screen is resumed.
                startPending = true;
                if (BluetoothPileRegistry.isConnected(pileNumber)) {
                    VehicleLogUtil.e("PersonalPile", "send charge start cmd with pileNumber: " + pileNumber);
                    BluetoothPileRegistry.getConnection(pileNumber).send(PileCommand.buildCharge((byte) 1));
                }
            } else {
                chargePresenter.stopCharge(pileNumber);
            }
        }
        if (id == R.id.sw_light_control) {
            // The light command's first byte is 1 to open and 0 to close, chosen from the switch's
            // current state. The switch itself is updated later by pile reports or by
            // turnLightSwitchOn/Off.
            if (!lightSwitch.isChecked()) {
                if (BluetoothPileRegistry.isConnected(pileNumber)) {
                    VehicleLogUtil.e("PersonalPile", "send open light cmd with pileNumber: " + pileNumber);
                    BluetoothPileRegistry.getConnection(pileNumber).send(PileCommand.buildLight((byte) 1, (byte) 1));
                }
            } else {
                if (BluetoothPileRegistry.isConnected(pileNumber)) {
                    VehicleLogUtil.e("PersonalPile", "send close light cmd with pileNumber: " + pileNumber);
                    BluetoothPileRegistry.getConnection(pileNumber).send(PileCommand.buildLight((byte) 0, (byte) 1));
                }
            }
        }
        if (id == R.id.tv_charge_start) {
            // Times can be edited only while the appointment switch is on. The picker is seeded
            // with the stored hour and minute; the flag is true for the start picker.
            if (appointSwitch.isChecked()) {
                appointPresenter.showTimePicker(this, true, new int[]{startHour, startMinute});
            }
        }
        if (id == R.id.tv_charge_end) {
            if (appointSwitch.isChecked()) {
                // The false flag selects the end picker, seeded with the stored end hour and
                // minute.
                appointPresenter.showTimePicker(this, false, new int[]{endHour, endMinute});
            }
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    public String formatTimeUnit(byte value) {
        return value < 10 ? "0" + value : value + "";
    }

    /**
     * Maps a connection or charge state onto the widgets and the charging flag, which onClick uses
     * to choose between start and stop.
     */
    public void updateStatus(ChargeStatus status) {
        switch (status) {
            // ON_LINE means connected but not charging; the hint text depends on whether the
            // appointment switch is on.
            case ON_LINE:
                charging = false;
                tipsText.setText(Html.fromHtml("<font color='#39F98D'>蓝牙已连接</font><font color ='#FFFFFF'>，未充电</font>"));
                gunBackground.setImageAlpha(255);
                scanText.setEnabled(false);
                chargeScanText.setText("开始充电");
                if (appointSwitch.isChecked()) {
                    confirmConnectText.setText("预约成功\n请重新插枪，到点自动充电");
                } else {
                    confirmConnectText.setText("请确认车辆与充电枪已连接");
                }
                break;
            // OFF_LINE resets the switches, volume and time texts to their defaults and dims the
            // gun image to alpha 51 of 255, about 20 percent. It is the only state that enables
            // the scan text.
            case OFF_LINE:
                charging = false;
                tipsText.setText("蓝牙未连接");
                tipsText.setTextColor(-1);
                gunBackground.setImageAlpha(51);
                scanText.setEnabled(true);

                appointSwitch.setChecked(false);
                lightSwitch.setChecked(false);
                soundSeekBar.setProgress(0);
                chargeStartText.setTextColor(Color.parseColor("#666666"));
                chargeEndText.setTextColor(Color.parseColor("#666666"));
                chargeStartText.setText("开始时间");
                chargeEndText.setText("结束时间");

                chargeScanText.setText("开始充电");
                confirmConnectText.setText("请确认车辆与充电枪已连接");
                break;
            case CHARGE:
                charging = true;
                // Both flags are needed, so the toast appears only for a start the user asked for
                // and only while the screen is visible. Clearing startPending stops later charging
                // reports from showing it again.
                if (resumed && startPending) {
                    VehicleToast.showLongToast(this, getString(R.string.vehicle_charge_start_success));
                    startPending = false;
                }
                // Charging dismisses any connect dialog still open and notifies the presenter.
                appointPresenter.dismissConnectDialog();
                chargePresenter.onCharging();

                tipsText.setText("充电中");
                tipsText.setTextColor(Color.parseColor("#39F98D"));

                gunBackground.setImageAlpha(255);
                confirmConnectText.setText("充电中...");
                scanText.setEnabled(false);
                chargeScanText.setText("停止充电");
                break;
            // CHARGE_COMPLETE shows the same connected text as ON_LINE but always the plain
            // connect hint, whatever the appointment switch shows.
            case CHARGE_COMPLETE:
                charging = false;
                tipsText.setText(Html.fromHtml("<font color='#39F98D'>蓝牙已连接</font><font color ='#FFFFFF'>，未充电</font>"));
                gunBackground.setImageAlpha(255);
                scanText.setEnabled(false);
                chargeScanText.setText("开始充电");
                confirmConnectText.setText("请确认车辆与充电枪已连接");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any open connect dialog with the scanning dialog.
     */
    public void startBluetoothScan() {
        appointPresenter.dismissConnectDialog();
        appointPresenter.showScanningDialog(this);
    }

    public void showConnectionDialog() {
        // The dialog's button opens the system Bluetooth settings.
        appointPresenter.showConnectDialog(this, (v) -> {
            onBluetoothSettingsClick(v);
        });
    }

    private void onBluetoothSettingsClick(View view) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onAppointed() {
        appointPresenter.showAppointedDialog(this);
    }

    public void onAppointCanceled() {
        appointPresenter.showAppointCanceledDialog(this);
    }

    public void onBluetoothConnected() {
        appointPresenter.showConnectedDialog(this);
    }

    public void onBluetoothDisconnected() {
        appointPresenter.dismissWaitingDialog();
        VehicleToast.showLongToast(this, "蓝牙连接失败，请重新连接");
    }

    /**
     * Drops the waiting dialog, offers the Bluetooth settings dialog and resets the widgets to the
     * disconnected layout.
     */
    public void onBluetoothReconnect() {
        appointPresenter.dismissWaitingDialog();
        showConnectionDialog();
        updateStatus(ChargeStatus.OFF_LINE);
    }

    @Override
    public void onPileChanged(String pileNum) {

    }

    public void onBluetoothConnectFailed() {
        appointPresenter.dismissWaitingDialog();
        VehicleToast.showLongToast(this, "蓝牙连接失败，请重新连接");
    }

    public void onPileBound() {
        appointPresenter.dismissProgressDialog();
        // Unlike refreshPileState, this connects without consulting canConnect.
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            chargePresenter.connect(pileNumber);
        }
    }

    public void onPileUnbound() {
        appointPresenter.dismissProgressDialog();
    }

    /**
     * Copies a pile report into the screen. updateStatus(ON_LINE) runs first as the baseline, and
     * the charge-state checks below may override it.
     */
    public void onPileInfoUpdated(PileInfo pile) {
        updateStatus(ChargeStatus.ON_LINE);
        // appointTime must hold at least 4 bytes: start hour, start minute, end hour, end minute.
        // For example, {8, 5, 22, 30} shows 08:05 and 22:30.
        byte[] time = pile.getAppointTime();
        startHour = time[0];
        startMinute = time[1];
        endHour = time[2];
        endMinute = time[3];
        // Appointment state 1 turns the switch on and shows the times in dark text, and 0 turns it
        // off and shows them in grey. State 9 turns it off and shows the placeholders; any other
        // value leaves the switch and texts as they were.
        if (pile.getAppointState() == 1) {
            if (!appointSwitch.isChecked()) {
                appointSwitch.setChecked(true);
            }
            //已预约
            chargeStartText.setTextColor(Color.parseColor("#333333"));
            chargeEndText.setTextColor(Color.parseColor("#333333"));
            chargeStartText.setText(String.format("%s:%s", formatTimeUnit(startHour), formatTimeUnit(startMinute)));
            chargeEndText.setText(String.format("%s:%s", formatTimeUnit(endHour), formatTimeUnit(endMinute)));
        } else if (pile.getAppointState() == 0) {
            if (appointSwitch.isChecked()) {
                appointSwitch.setChecked(false);
            }
            //未预约
            chargeStartText.setTextColor(Color.parseColor("#666666"));
            chargeEndText.setTextColor(Color.parseColor("#666666"));
            chargeStartText.setText(String.format("%s:%s", formatTimeUnit(startHour), formatTimeUnit(startMinute)));
            chargeEndText.setText(String.format("%s:%s", formatTimeUnit(endHour), formatTimeUnit(endMinute)));
        } else if (pile.getAppointState() == 9) {
            if (appointSwitch.isChecked()) {
                appointSwitch.setChecked(false);
            }
            chargeStartText.setTextColor(Color.parseColor("#666666"));
            chargeEndText.setTextColor(Color.parseColor("#666666"));
            chargeStartText.setText("开始时间");
            chargeEndText.setText("结束时间");
        }

        // Charge state 6 maps to CHARGE, 0 and 2 to ON_LINE, 9 to OFF_LINE and 8 to
        // CHARGE_COMPLETE; other values keep the ON_LINE set at the top. Running ON_LINE again
        // here makes its hint follow the appointment switch just synced. OFF_LINE clears the
        // switches, but the light check below sets the light switch again from the report.
        if (6 == pile.getChargeState()) {
            appointPresenter.onChargeStarted();
            updateStatus(ChargeStatus.CHARGE);
        } else if (pile.getChargeState() == 0 || 2 == pile.getChargeState()) {
            updateStatus(ChargeStatus.ON_LINE);
        } else if (9 == pile.getChargeState()) {
            updateStatus(ChargeStatus.OFF_LINE);
        } else if (8 == pile.getChargeState()) {
            updateStatus(ChargeStatus.CHARGE_COMPLETE);
        }
        // Calls setChecked only when the switch disagrees with the report.
        if (pile.isLightOn() && !lightSwitch.isChecked()) {
            lightSwitch.setChecked(true);
        } else if (!pile.isLightOn() && lightSwitch.isChecked()) {
            lightSwitch.setChecked(false);
        }
        // Volume is applied only when it differs from the bar and the presenter's canSyncVolume
        // allows it.
        if (soundSeekBar.getProgress() != pile.getVolume()) {
            if (chargePresenter.canSyncVolume()) {
                soundSeekBar.setProgress(pile.getVolume());
            }
        }
    }

    public void requestStatusSync() {
        appointPresenter.requestStatusSync();
    }

    //本地预约开关状态
    public boolean isAppointmentEnabled() {
        return appointSwitch.isChecked();
    }

    //本地车灯开关状态
    public boolean isLightOn() {
        return lightSwitch.isChecked();
    }

    //是否更改过预约时间
    public boolean isTimeChanged() {
        return timeChanged;
    }

    public void turnAppointSwitchOn() {
        appointSwitch.setChecked(true);
    }

    public void turnLightSwitchOn() {
        lightSwitch.setChecked(true);
    }

    public void turnAppointSwitchOff() {
        appointSwitch.setChecked(false);
    }

    public void turnLightSwitchOff() {
        lightSwitch.setChecked(false);
    }

    /**
     * Shows the success dialog together with the same re-plug hint that ON_LINE shows when an
     * appointment is on.
     */
    public void showAppointSuccess() {
        appointPresenter.showAppointSuccessDialog(this);
        confirmConnectText.setText("预约成功\n请重新插枪，到点自动充电");
    }

    public void stopAppointmentWait() {
        appointPresenter.dismissWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        // onBackPressed has already released the presenter and set exiting, so this skips a second
        // release.
        if (!exiting) {
            chargePresenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips reconnecting when the screen being returned to is closing.
        if (isFinishing()) {
            return;
        }
        refreshPileState();
    }

    @Override
    public void onStartTimeChanged(int[] wheelCur) {
        // The toast is shown before the connection check. The window is sent and then synced only
        // while connected; otherwise the new time is kept locally and goes out with the next
        // appointment command.
        timeChanged = true;
        VehicleToast.showLongToast(this, getString(R.string.vehicle_charge_change_appointment_time_success));
        startHour = (byte) wheelCur[0];
        startMinute = (byte) wheelCur[1];

        if (BluetoothPileRegistry.isConnected(pileNumber)) {
            chargePresenter.sendAppointment(pileNumber, startHour, startMinute, endHour, endMinute);
            chargePresenter.syncAppointment(pileNumber);
        }
    }

    @Override
    public void onEndTimeChanged(int[] wheelCur) {
        // Same flow as onStartTimeChanged, but for the end time.
        timeChanged = true;
        VehicleToast.showLongToast(this, getString(R.string.vehicle_charge_change_appointment_time_success));
        endHour = (byte) wheelCur[0];
        endMinute = (byte) wheelCur[1];

        if (BluetoothPileRegistry.isConnected(pileNumber)) {
            chargePresenter.sendAppointment(pileNumber, startHour, startMinute, endHour, endMinute);
            chargePresenter.syncAppointment(pileNumber);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // While disconnected, any progress change is forced back to 0, so the bar never shows a
        // volume that was not sent.
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onBackPressed() {
        // exiting must be set before the release so that onDestroy knows the presenter is already
        // released.
        exiting = true;
        chargePresenter.release();
        super.onBackPressed();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the position where the drag ends is sent, once per drag. When disconnected, the bar
        // resets and a reconnect is attempted instead.
        if (!BluetoothPileRegistry.isConnected(pileNumber)) {
            seekBar.setProgress(0);
            refreshPileState();
            return;
        }
        chargePresenter.setVolume(pileNumber, seekBar.getProgress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当充电设备列表页面发生数据变化，要重新定位到正确的设备
        if (resultCode == RESULT_OK && requestCode == 0) {
            // 所有充电设备都删除了
            if (PileManager.getPiles() == null || PileManager.getPiles().size() <= 0) {
                // With no piles left, the current selection is cleared and the manage screen
                // replaces this one.
                PileManager.setCurrentPile(null);
                startActivity(new Intent(this, ChargeManageActivity.class));
                finish();
            } else {
                // 没有删除当前正在显示的充电设备
                if (PileManager.containsPileNumber(pileNumber)) {
                    PileInfo pileInfo = PileManager.getCurrentPile();
                    // If the current pile is unset or is still this pile, only the title is
                    // refreshed, picking up a changed name. If another pile became current, the
                    // screen moves to the first pile.
                    if (pileInfo == null || pileInfo.getPileNumber().equals(pileNumber)) {
                        PileInfo info = PileManager.findPile(pileNumber);
                        if (info != null) {
                            mToolBarTitle.setText(TextUtils.isEmpty(info.getPileName()) ? pileNumber : info.getPileName());
                        }
                    } else {
                        loadFirstPile();
                    }
                } else {
                    // 删除了当前正在显示的充电设备
                    if (!PileManager.containsPileNumber(pileNumber)) {
                        // The presenter drops the deleted pile, then loadFirstPile moves to the
                        // first remaining one; one exists because the empty case was handled
                        // above.
                        chargePresenter.removePile(pileNumber);
                        loadFirstPile();
                    }
                }
            }
        }
        if (requestCode == REQUEST_QR_SCAN && resultCode == ChargeScanActivity.RESULT_SCANNED) {
            // Ignores scan results that this screen did not request through switchPile.
            if (pendingRequest != REQUEST_QR_SCAN) {
                return;
            }
            String barcodes = data.getStringExtra("key_result_qr_code");
            // Only codes starting with "AY" are accepted as pile numbers. A code already found by
            // findPile or containsPileNumber is rejected with the already-bound message.
            if (barcodes != null && barcodes.startsWith("AY")) {
                if (PileManager.findPile(barcodes) == null && !PileManager.containsPileNumber(barcodes)) {
                    VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_add_pile_success));
                    pileNumber = barcodes;
                    // The new record is a zeroed RECORD_LENGTH byte array with only the pile
                    // number written in. It becomes the current pile, the screen drops to OFF_LINE
                    // and the presenter loads it.
                    PileInfo info = new PileInfo(new byte[PileInfo.RECORD_LENGTH]);
                    info.setPileNumber(barcodes.getBytes());
                    PileManager.addPile(info);
                    PileManager.setCurrentPileNumber(pileNumber);
                    mToolBarTitle.setText(barcodes);
                    updateStatus(ChargeStatus.OFF_LINE);
                    chargePresenter.loadPile(pileNumber);
                } else {
                    VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_bound_pile));
                }
            } else {
                VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_invalidate_qr_code));
            }
        }
    }

    /**
     * PileManager.getPiles() must not be empty, since index 0 is read without a check. Resets to
     * OFF_LINE, switches the number, name and title to the first pile, makes it current and loads
     * it.
     */
    private void loadFirstPile() {
        updateStatus(ChargeStatus.OFF_LINE);
        PileInfo pileInfo = (PileInfo) PileManager.getPiles().get(0);
        pileNumber = pileInfo.getPileNumber();
        pileName = pileInfo.getPileName();
        mToolBarTitle.setText(TextUtils.isEmpty(pileName) ? pileNumber : pileName);
        PileManager.setCurrentPileNumber(pileNumber);
        chargePresenter.loadPile(pileNumber);
    }

    @Override
    protected void onPause() {
        // resumed gates the start-success toast in updateStatus.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    private void switchPile(String pileNum) {
        // An empty number means adding a pile. The scanner opens only while fewer than 3 piles
        // exist, so with 2 piles it opens and with 3 the limit hint shows; a null list also shows
        // the hint.
        if (TextUtils.isEmpty(pileNum)) {
            if (PileManager.getPiles() != null && PileManager.getPiles().size() < 3) {
                startActivityForResult(new Intent(this, ChargeScanActivity.class), REQUEST_QR_SCAN);
                pendingRequest = REQUEST_QR_SCAN;
            } else {
                VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_max_charge_hint));
            }
        } else {
            // Picking the pile that is already shown does nothing.
            if (TextUtils.equals(pileNumber, pileNum)) {
                return;
            }
            VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_pile_switch_success));
            // Switching updates the number and the current pile, refreshes the title when the pile
            // is found, shows OFF_LINE and asks the presenter to load the new pile.
            pileNumber = pileNum;
            PileManager.setCurrentPileNumber(pileNumber);
            PileInfo pileInfo = PileManager.findPile(pileNumber);
            if (pileInfo != null) {
                mToolBarTitle.setText(TextUtils.isEmpty(pileInfo.getPileName()) ? pileInfo.getPileNumber() : pileInfo.getPileName());
            }
            updateStatus(ChargeStatus.OFF_LINE);
            chargePresenter.loadPile(pileNumber);
        }
    }

    /**
     * States rendered by updateStatus; pile reports in onPileInfoUpdated set them, and so do pile
     * switches and reconnect handling.
     */
    public enum ChargeStatus {
        ON_LINE,
        OFF_LINE,
        CHARGE,
        CHARGE_COMPLETE
    }
}
