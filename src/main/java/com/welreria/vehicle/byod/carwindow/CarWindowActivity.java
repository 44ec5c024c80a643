/*
 * Runs the car window screen. It inflates an MPV or SUV layout from the intent's car type, lets
 * the user pick one of three window positions or the skylight through circle selectors, and sends
 * the matching commands. Window buttons go to CarWindowManager with the selected position, while
 * skylight and ventilation buttons go to SkylightManager. Ventilation state is kept from a one-off
 * query and a registered listener, which is released at most once on back press, finish or
 * destroy. Connector lines from the selectors to the button panel are sized from on-screen
 * positions on the first focus change.
 */
package com.welreria.vehicle.byod.carwindow;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.calibration.CalibrationManager;
import com.valberio.connectkit.carwindow.CarWindowManager;
import com.valberio.connectkit.skylight.SkylightManager;
import com.valberio.connectkit.skylight.signal.SkylightListener;

import java.util.Locale;

public class CarWindowActivity extends VehicleBaseToolbarActivity implements View.OnClickListener {

    View carLayout;
    CardView windowBtnContainer;
    CardView skylightBtnContainer;
    ImageView carShadow;
    ImageView carImage;
    ImageView skylightImage;
    ImageView topRightImage;
    ImageView bottomRightImage;
    ImageView bottomLeftImage;
    View topRightView;
    View bottomLeftView;
    View bottomRightView;
    View skylightView;
    ImageView closeManualButton;
    ImageView openManualButton;

    /**
     * Read in setLayoutResourceID; any value other than MPV, including a missing extra, selects
     * the SUV layout and SUV car images.
     */
    private String carType;

    /**
     * Window position sent with every window command: 1 top right, 2 bottom left, 3 bottom right.
     * It starts at 1 to match the top-right selector chosen on first focus.
     */
    private int position = 1;

    /**
     * Set only from skylight callbacks, never by the ventilation button itself, so each toggle
     * sends the opposite of the last reported mode.
     */
    private boolean ventilationOn = false;

    private CarWindowManager carWindowManager = null;

    private SkylightManager skylightManager = null;

    /**
     * firstLayout limits connector sizing to the first focus change; released makes
     * releaseSkylight act at most once although three exit paths call it.
     */
    private boolean firstLayout = true;
    private boolean released = false;

    public static final int defaultValue = 0;

    private final SkylightListener skylightListener = new SkylightListener() {
        public void onSkylightPositionChanged(int status) {
            String.format(Locale.getDefault(), "天窗行程改变的回调onSkylightPositionChanged，position值为：%d", new Object[]{status});
            int position = CarWindowActivity.defaultValue;
        }

        public void onSkylightVentilationModeChanged(int status) {
            // A status of 1 means ventilation is on; any other value means off, and the next
            // ventilation click will then request mode 1.
            CarWindowActivity.this.ventilationOn = (status == 1);
            String.format(Locale.getDefault(), "天窗通风模式改变的回调onSkylightVentilationModeChanged，status值为：%d", new Object[]{status});
        }
    };

    /**
     * Answers the ventilation query made in setUpData; a failure leaves ventilationOn at its
     * previous value, which is false at start.
     */
    private final BMResultCallback<Integer> ventilationCallback = new BMResultCallback<Integer>() {

        public void onFail(String failMessage) {
            String.format(Locale.getDefault(), "获取当前车窗通风模式ReqSkylightVentilationModeCallback回调失败，失败信息为：%s", new Object[]{failMessage});
            int position = CarWindowActivity.defaultValue;
        }

        public void onSuccess(Integer callbackValue) {
            String.format(Locale.getDefault(), "获取当前车窗通风模式ReqSkylightVentilationModeCallback回调成功，status值为：%d", new Object[]{callbackValue});
            int position = CarWindowActivity.defaultValue;
            CarWindowActivity.this.ventilationOn = (callbackValue.intValue() == 1);
        }
    };

    /**
     * Picks the layout and stores carType as a side effect, so carType is ready when
     * updateSkylightSelection chooses car images.
     */
    protected int setLayoutResourceID() {
        carType = getIntent().getStringExtra("extra_byod_car_type");
        if (TextUtils.equals(carType, "MPV"))
            return R.layout.vehicle_byod_activity_carwindow_mpv;
        else return R.layout.vehicle_byod_activity_carwindow_suv;
    }

    protected void setUpView() {
        carLayout = findViewById(R.id.fl_car);
        carImage = findViewById(R.id.iv_car);
        carShadow = findViewById(R.id.iv_car_shadow);
        windowBtnContainer = findViewById(R.id.window_btn_container);
        skylightBtnContainer = findViewById(R.id.skylight_btn_container);
        skylightImage = findViewById(R.id.iv_skylight);
        topRightImage = findViewById(R.id.iv_skylight_top_right);
        bottomRightImage = findViewById(R.id.iv_skylight_bottom_right);
        bottomLeftImage = findViewById(R.id.iv_skylight_bottom_left);
        topRightView = findViewById(R.id.view_top_right);
        bottomLeftView = findViewById(R.id.view_bottom_left);
        bottomRightView = findViewById(R.id.view_bottom_right);
        skylightView = findViewById(R.id.view_skylight);
        closeManualButton = findViewById(R.id.iv_window_close_manual);
        openManualButton = findViewById(R.id.iv_window_open_manual);
        // The window auto buttons, the three position selectors and the skylight ventilation and
        // auto buttons all share onClick, which dispatches by view id.
        findViewById(R.id.tv_window_close_auto).setOnClickListener(this);
        findViewById(R.id.tv_window_open_auto).setOnClickListener(this);
        findViewById(R.id.iv_skylight_bottom_left).setOnClickListener(this);
        findViewById(R.id.iv_skylight_top_right).setOnClickListener(this);
        findViewById(R.id.iv_skylight_bottom_right).setOnClickListener(this);
        findViewById(R.id.tv_skylight_ventilation).setOnClickListener(this);
        findViewById(R.id.iv_skylight_close_auto).setOnClickListener(this);
        findViewById(R.id.iv_skylight_open_auto).setOnClickListener(this);
        // Shift the car picture (and its shadow) right when the screen is wide enough
        int r = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(36.0F)) * 0.35150644F);
        // r is a fixed fraction of the screen width less 36 dp, and x is half of 195 dp. For a
        // 1080 px screen at density 3, r is (1080 - 108) * 0.35150644 = 341 and x is 292, so the
        // car gets a 49 px left margin and the shadow 49 + 54 = 103 px. On narrower screens both
        // keep their layout margins.
        int x = (int) (ConvertUtils.dp2px(195.0F) / 2.0F);
        if (r > x) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.carImage.getLayoutParams();
            layoutParams.leftMargin = r - x;
            this.carImage.setLayoutParams(layoutParams);
            layoutParams = (ViewGroup.MarginLayoutParams) this.carShadow.getLayoutParams();
            layoutParams.leftMargin = r - x + ConvertUtils.dp2px(18.0F);
            this.carShadow.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE keeps the skylight circle laid out, so onWindowFocusChanged
        // can still read its position.
        skylightImage.setVisibility(View.INVISIBLE);
    }

    protected void setUpListener() {
        super.setUpListener();
        // The manual buttons use touch listeners instead of clicks, so press and release each send
        // their own command.
        closeManualButton.setOnTouchListener(this::onCloseTouch);
        openManualButton.setOnTouchListener(this::onOpenTouch);
    }

    protected void setUpData() {
        super.setUpData();
        // Asks for the SupportSkyLightSwitch calibration; SkylightCalibrationCallback handles the
        // answer.
        CalibrationManager.getInstance().getCalibration(new String[] {"SupportSkyLightSwitch"}, new SkylightCalibrationCallback(this));
        // The null checks keep any manager already fetched instead of replacing it.
        if (this.carWindowManager == null)
            this.carWindowManager = CarWindowManager.getInstance();
        if (this.skylightManager == null)
            this.skylightManager = SkylightManager.getInstance();
        // Registers for mode changes, then asks for the current mode, so ventilationOn is seeded
        // without waiting for a change.
        this.skylightManager.registerSkylightListener(this.skylightListener);
        this.skylightManager.getSkylightVentilationMode(this.ventilationCallback);
    }


    public void finish() {
        super.finish();
        releaseSkylight();
    }

    /**
     * Called from finish, onBackPressed and onDestroy; the released flag makes unregister and
     * recycle run at most once even when several of these fire for one exit.
     */
    private void releaseSkylight() {
        if (released) {
            return;
        }
        if (skylightManager != null) {
            skylightManager.unregisterSkylightListener(skylightListener);
            skylightManager.recycle();
        }
        released = true;
    }

    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText("车窗");
    }

    public void onBackPressed() {
        super.onBackPressed();
        releaseSkylight();
    }

    protected boolean needInitToolbar() {
        return true;
    }

    /**
     * Window auto buttons send oneControlWindow with the current position and 0 to close or 1 to
     * open. The three window selectors set position before redrawing, so later window commands
     * target the newly chosen window.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.tv_window_close_auto) {
            this.carWindowManager.oneControlWindow(new int[]{this.position}, new int[]{0}, null);
        } else if (id == R.id.tv_window_open_auto) {
            this.carWindowManager.oneControlWindow(new int[]{this.position}, new int[]{1}, null);
        } else if (id == R.id.iv_skylight) {
            updateSkylightSelection(false, false, false, true);
        } else if (id == R.id.iv_skylight_bottom_left) {
            this.position = 2;
            updateSkylightSelection(true, false, false, false);
        } else if (id == R.id.iv_skylight_top_right) {
            this.position = 1;
            updateSkylightSelection(false, false, true, false);
        } else if (id == R.id.iv_skylight_bottom_right) {
            this.position = 3;
            updateSkylightSelection(false, true, false, false);
        } else if (id == R.id.tv_skylight_ventilation) {
            if (!this.ventilationOn) {
                this.skylightManager.setSkylightVentilationMode(1, null);
            } else {
                this.skylightManager.setSkylightVentilationMode(0, null);
            }
        } else if (id == R.id.iv_skylight_close_auto) {
            this.skylightManager.closeSkylight(null);
        } else if (id == R.id.iv_skylight_open_auto) {
            this.skylightManager.openSkylight(null);
        }
    }

    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume();
    }


    protected void onDestroy() {
        releaseSkylight();
        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only at the first focus change, when views have been measured and placed, so their
        // sizes and window locations are real rather than zero.
        if (this.firstLayout) {
            // Stretch each connector line from its selector circle to the button container
            int topRightImageHeight = this.topRightImage.getMeasuredHeight();
            int topRightImageWidth = this.topRightImage.getMeasuredWidth();
            // Each line starts 8 px inside its circle's right edge and ends at the button
            // container's left edge. Example: a circle at x 100, 40 px wide, and a container at
            // 500 give leftMargin 132 and width 368, ending at 500.
            int overlap = 8;
            int[] closeBtnLocation = new int[2];
            this.windowBtnContainer.getLocationInWindow(closeBtnLocation);
            int[] carImageLocation = new int[2];
            this.carLayout.getLocationInWindow(carImageLocation);
            int[] topRightViewLocation = new int[2];
            this.topRightImage.getLocationInWindow(topRightViewLocation);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.topRightView.getLayoutParams();
            layoutParams.leftMargin = topRightViewLocation[0] + topRightImageWidth - overlap;
            // The vertical position is the circle's mid-height, converted to carLayout coordinates
            // by subtracting carLayout's window y.
            layoutParams.topMargin = topRightViewLocation[1] + (topRightImageHeight / 2) - carImageLocation[1];
            layoutParams.width = closeBtnLocation[0] - topRightViewLocation[0] - topRightImageWidth + overlap;
            this.topRightView.setLayoutParams(layoutParams);
            // The other three lines repeat the same formulas, reusing the top-right circle's width
            // and height for their own circles.
            int[] bottomRightViewLocation = new int[2];
            this.bottomRightImage.getLocationInWindow(bottomRightViewLocation);
            layoutParams = (FrameLayout.LayoutParams) this.bottomRightView.getLayoutParams();
            layoutParams.leftMargin = bottomRightViewLocation[0] + topRightImageWidth - overlap;
            layoutParams.topMargin = bottomRightViewLocation[1] + (topRightImageHeight / 2) - carImageLocation[1];
            layoutParams.width = closeBtnLocation[0] - bottomRightViewLocation[0] - topRightImageWidth + overlap;
            this.bottomRightView.setLayoutParams(layoutParams);
            int[] bottomLeftViewLocation = new int[2];
            this.bottomLeftImage.getLocationInWindow(bottomLeftViewLocation);
            layoutParams = (FrameLayout.LayoutParams) this.bottomLeftView.getLayoutParams();
            layoutParams.leftMargin = bottomLeftViewLocation[0] + topRightImageWidth - overlap;
            layoutParams.topMargin = bottomLeftViewLocation[1] + (topRightImageHeight / 2) - carImageLocation[1];
            layoutParams.width = closeBtnLocation[0] - bottomLeftViewLocation[0] - topRightImageWidth + overlap;
            this.bottomLeftView.setLayoutParams(layoutParams);
            int[] skylightViewLocation = new int[2];
            this.skylightImage.getLocationInWindow(skylightViewLocation);
            layoutParams = (FrameLayout.LayoutParams) this.skylightView.getLayoutParams();
            layoutParams.leftMargin = skylightViewLocation[0] + topRightImageWidth - overlap;
            layoutParams.topMargin = (topRightImageHeight / 2) + skylightViewLocation[1] - carImageLocation[1];
            layoutParams.width = closeBtnLocation[0] - skylightViewLocation[0] - topRightImageWidth + overlap;
            this.skylightView.setLayoutParams(layoutParams);
            // Selects the top-right window by default, matching the initial position of 1.
            updateSkylightSelection(false, false, true, false);
            this.firstLayout = false;
        }
    }

    /**
     * Sends closeWindow with 1 when the finger goes down and 0 when it lifts or the gesture is
     * cancelled, tinting the button while pressed. Returning true consumes ACTION_DOWN, which
     * Android requires for the later UP or CANCEL to reach this listener.
     */
    private boolean onCloseTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                closeManualButton.setBackgroundColor(Color.parseColor("#F4FFFA"));
                carWindowManager.closeWindow(new int[]{position}, new int[]{1}, null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                closeManualButton.setBackgroundColor(getResources().getColor(android.R.color.white));
                carWindowManager.closeWindow(new int[]{position}, new int[]{0}, null);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Mirrors onCloseTouch with openWindow: 1 on press, 0 on release or cancel.
     */
    private boolean onOpenTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.openManualButton.setBackgroundColor(Color.parseColor("#F4FFFA"));
                this.carWindowManager.openWindow(new int[]{this.position}, new int[]{1}, null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.openManualButton.setBackgroundColor(getResources().getColor(android.R.color.white));
                this.carWindowManager.openWindow(new int[]{this.position}, new int[]{0}, null);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Each flag shows or hides one selector's connector line and swaps its circle between selected
     * and resting images. A set flag also replaces the car picture with that position's MPV or SUV
     * variant. Every caller sets exactly one flag, so one line and one car picture show at a time.
     * Each visibility change is also reported to VdsAgent.
     */
    private void updateSkylightSelection(boolean bottomLeft, boolean bottomRight, boolean topRight, boolean skylightImageView) {
        if (bottomRight) {
            this.bottomRightView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.bottomRightView, View.VISIBLE);
            this.bottomRightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_selected);
            fadeIn(this.bottomRightView, 0.0F, 1.0F);
            this.carImage.setImageResource(TextUtils.equals(this.carType, "MPV") ? R.drawable.vehicle_byod_window_car_bottom_right_mpv : R.drawable.vehicle_byod_window_car_bottom_right_suv);
        } else {
            this.bottomRightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_restin);
            this.bottomRightView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.bottomRightView, View.GONE);
        }
        if (bottomLeft) {
            this.bottomLeftImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_selected);
            this.bottomLeftView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.bottomLeftView, View.VISIBLE);
            fadeIn(this.bottomLeftView, 0.0F, 1.0F);
            this.carImage.setImageResource(TextUtils.equals(this.carType, "MPV") ? R.drawable.vehicle_byod_window_car_bottom_left_mpv : R.drawable.vehicle_byod_window_car_bottom_left_suv);
        } else {
            this.bottomLeftImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_restin);
            this.bottomLeftView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.bottomLeftView, View.GONE);
        }
        if (topRight) {
            this.topRightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_selected);
            this.topRightView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.topRightView, View.VISIBLE);
            fadeIn(this.topRightView, 0.0F, 1.0F);
            this.carImage.setImageResource(TextUtils.equals(this.carType, "MPV") ? R.drawable.vehicle_byod_window_car_top_right_mpv : R.drawable.vehicle_byod_window_car_top_right_suv);
        } else {
            this.topRightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_restin);
            this.topRightView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.topRightView, View.GONE);
        }
        // Choosing the skylight swaps the panels, showing the skylight buttons and hiding the
        // window buttons; any window choice swaps them back.
        if (skylightImageView) {
            this.skylightView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.skylightView, View.VISIBLE);
            this.skylightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_selected);
            fadeIn(this.skylightView, 0.0F, 1.0F);
            this.carImage.setImageResource(TextUtils.equals(this.carType, "MPV") ? R.drawable.vehicle_byod_window_car_sky_center_mpv : R.drawable.vehicle_byod_window_car_sky_center_suv);
            this.windowBtnContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.windowBtnContainer, View.GONE);
            this.skylightBtnContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.skylightBtnContainer, View.VISIBLE);
        } else {
            this.skylightImage.setImageResource(R.drawable.vehicle_byod_window_con_circle_restin);
            this.skylightView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.skylightView, View.GONE);
            this.windowBtnContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.windowBtnContainer, View.VISIBLE);
            this.skylightBtnContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.skylightBtnContainer, View.GONE);
        }
    }

    /**
     * Animates alpha through the given values over 800 ms; callers pass 0 to 1, so a line that was
     * just made visible fades in from transparent.
     */
    protected void fadeIn(View view, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", values);
        animator.setDuration(800);
        animator.start();
    }
}
