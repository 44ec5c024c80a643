/*
 * Drives a vehicle status screen: the car picture slides up into place, then door, window, light
 * and wheel overlays, tyre pressures, battery icon, cabin temperature, range and charge bars and
 * the odometer are drawn from one status object. setUpView reads a status snapshot and the vin
 * from the intent, sets up pull-to-refresh and loads the car picture. The first Glide callback
 * starts the slide. Its start asks the presenter for fresh status, and its end renders whatever
 * lastStatus, statusData and vehicleValue hold at that moment, then sets dataReady. showCarStatus
 * replaces those three fields and redraws directly only once dataReady is true. Nearly every part
 * is shown or hidden by per-vin keys checked through AuthStateCache, and updateEnergyPanel writes
 * powerMode, which switchPowerLayout reads afterwards.
 */
package com.welreria.vehicle.main.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.module.state.mvp.VehicleStatePresenter;
import com.welreria.vehicle.module.state.mvp.VehicleStatePresenterImpl;
import com.welreria.vehicle.module.state.mvp.VehicleStateView;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.common.PathHelper;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.widgets.MultiScrollNumber;
import com.welreria.vehicle.main.widgets.RefreshHeaderView;
import com.welreria.vehicle.main.widgets.VehicleProgressBar;
import com.welreria.vehicle.utils.UIUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view: the presenter reports results back through showCarStatus and
 * stopRefreshing.
 */
public class VehicleDetailStateActivity extends BaseMvpActivity<VehicleStateView> implements VehicleStateView, View.OnClickListener {
    /**
     * Built at field initialisation with this screen as its view. getPresenter hands it to the
     * base class, and requests go out from the slide animation's start (flag true) and from a pull
     * (flag false).
     */
    VehicleStatePresenter presenter = new VehicleStatePresenterImpl(this);

    private PtrFrameLayout refreshLayout;
    private ImageView frontHood;
    private ImageView trunk;
    private ImageView lfDoor;
    private ImageView rfDoor;
    private ImageView laDoor;
    private ImageView raDoor;
    private ImageView frontOpenTag;
    private ImageView trunkOpenTag;
    private ImageView lfOpenTag;
    private ImageView rfOpenTag;
    private ImageView highOpenTag;
    /**
     * bottomGreenPalm gets its image only at the end of the slide; gearBg is only made visible, in
     * showCarBody.
     */
    private ImageView bottomGreenPalm, gearBg;
    /**
     * Per-wheel overlays. updateCarImages loads a green image into each one, or a different image
     * when a tyre alert marks that wheel.
     */
    private ImageView lfGreen, laGreen, rfGreen, raGreen;

    /**
     * Window, sunroof and headlight overlays. Each one is shown only when updateCarImages marks
     * its item visible.
     */
    private ImageView lfWindow, rfWindow, lbWindow, rbWindow, topWindow,sunroofOpenTag ,frontLight;
    private LinearLayout temperatureBatteryContainer;
    private ConstraintLayout pressureLayout;
    /**
     * Each wheel has a value view and a unit view, and setTyrePressureText always sets both
     * together, so they share one colour and one visibility.
     */
    private TextView lfWheelsValue, laWheelsValue, rfWheelsValue, raWheelsValue,lfWheelsUnit, laWheelsUnit, rfWheelsUnit, raWheelsUnit;
    /**
     * Only one of these is meant to be visible at a time: switchPowerLayout picks it from
     * powerMode, and the "none authorised" case hides all three.
     */
    private ConstraintLayout electricLayout, hybridLayout, fuelLayout;
    private VehicleProgressBar fuelProgress, batteryProgress, electricProgress, hybridFuelProgress;
    /**
     * Each number shows either setNumber with a unit or, when the value is unusable, setText with
     * an error string and the unit.
     */
    private MultiScrollNumber fuelRangeNumber, batteryRangeNumber, batteryPercentNumber, electricRangeNumber, hybridFuelRangeNumber;
    private ImageView raOpenTag;
    private View vehicleMainView,batteryLabel, batteryRangeLabel, hybridFuelRangeLabel, electricRangeLabel, fuelRangeLabel, totalRangeLayout;
    private ImageView laOpenTag;
    MultiScrollNumber totalRangeNumber;

    RelativeLayout progressBarLayout;
    FrameLayout stateErrorTag;
    View wheelsLayout;


    /**
     * Vehicle id from the intent extra "vin". It selects the image directory, every AuthStateCache
     * key check and the presenter request.
     */
    private String vin;
    /**
     * The latest status: first the intent snapshot, then replaced by showCarStatus together with
     * statusData and vehicleValue.
     */
    private CarLastStatusResponseBean lastStatus;
    /**
     * Always replaced together with lastStatus, so the three fields describe one response.
     */
    private CarLastStatusResponseBean.DataBean statusData;
    /**
     * Also read by updateChargeProgress for charge_status, so it must already hold the current
     * response before updateEnergyPanel runs.
     */
    private CarLastStatusResponseBean.VehicleValueBean vehicleValue;

    /**
     * Stays false until the end of the slide has drawn everything once. Until then showCarStatus
     * only stores data, and onAnimationEnd draws the latest stored copy, so a response that lands
     * mid-slide is still shown.
     */
    boolean dataReady;
    /**
     * Set by whichever Glide callback fires first, so startCarAnimation runs at most once even if
     * the listener is called again.
     */
    private boolean imageLoaded;

    /**
     * Written only by updateEnergyPanel: 1 for hybrid, 2 for fuel, 3 for electric, 4 when no
     * energy key is authorised. The initial 0 and the value 4 match no branch in
     * switchPowerLayout, so layout visibility is left as it is.
     */
    private int powerMode;

    @Override
    public void onClick(View v) {
        // Hands the click to VdsAgent before the screen's own handling.
        VdsAgent.onClick(this , v);
        int i = v.getId();
        // setUpView registers only the back icon with this listener, so that is the only click
        // that reaches here.
        if (i == R.id.iv_vehicle_state_back) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns with a toast; loading and refreshing still go ahead while offline.
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.vehicle_network_not_awesome));
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_actvity_vehicle_state;
    }

    @Override
    protected void setStatusBar() {
        // When dark status-bar text is supported, the bar is made transparent over the content.
        // Otherwise it gets a solid colour with dark text at 0.2 alpha and a resize keyboard mode.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarColor(R.color.vehicle_main_text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }


    @Override
    protected void setUpView() {
        // Every view is looked up once here. The update methods later assume these fields are
        // non-null, so this must run before any render.
        totalRangeLayout = findViewById(R.id.ll_vehicle_total_range);
        stateErrorTag = (FrameLayout) findViewById(R.id.cl_state_error_tag);
        wheelsLayout = findViewById(R.id.fl_vehicle_wheels);
        frontLight = (ImageView) findViewById(R.id.iv_vehicle_state_f_light);
        frontHood = (ImageView) findViewById(R.id.iv_vehicle_state_f_hood);
        trunk = (ImageView) findViewById(R.id.iv_vehicle_state_a_trunk);
        lfDoor = (ImageView) findViewById(R.id.iv_vehicle_state_lf_door);
        rfDoor = (ImageView) findViewById(R.id.iv_vehicle_state_rf_door);
        laDoor = (ImageView) findViewById(R.id.iv_vehicle_state_la_door);
        raDoor = (ImageView) findViewById(R.id.iv_vehicle_state_ra_door);
        frontOpenTag = (ImageView) findViewById(R.id.iv_state_front_open_tag);
        trunkOpenTag = (ImageView) findViewById(R.id.iv_state_trunk_open_tag);
        lfOpenTag = (ImageView) findViewById(R.id.iv_state_lf_open_tag);
        rfOpenTag = (ImageView) findViewById(R.id.iv_state_rf_open_tag);
        highOpenTag = (ImageView) findViewById(R.id.iv_state_high_open_tag);
        raOpenTag = (ImageView) findViewById(R.id.iv_state_ra_open_tag);
        laOpenTag = (ImageView) findViewById(R.id.iv_state_la_open_tag);
        bottomGreenPalm = (ImageView) findViewById(R.id.iv_vehicle_state_bottom_green_palm);
        gearBg = (ImageView) findViewById(R.id.vehicle_state_gear_bg);
        lfGreen = (ImageView) findViewById(R.id.iv_left_front_green);
        laGreen = (ImageView) findViewById(R.id.iv_left_after_green);
        rfGreen = (ImageView) findViewById(R.id.iv_right_front_green);
        raGreen = (ImageView) findViewById(R.id.iv_right_after_green);
        lfWindow = (ImageView) findViewById(R.id.iv_vehicle_state_lf_window);
        rfWindow = (ImageView) findViewById(R.id.iv_vehicle_state_rf_window);
        lbWindow = (ImageView) findViewById(R.id.iv_vehicle_state_lb_window);
        rbWindow = (ImageView) findViewById(R.id.iv_vehicle_state_rb_window);
        topWindow = (ImageView) findViewById(R.id.iv_vehicle_state_t_window);
        sunroofOpenTag = (ImageView) findViewById(R.id.iv_state_window_t_open_tag);
        temperatureBatteryContainer = (LinearLayout) findViewById(R.id.temperature_battery_container);
        pressureLayout = (ConstraintLayout) findViewById(R.id.cl_state_pressure);
        lfWheelsValue = (TextView) findViewById(R.id.tv_lf_wheels_value);
        laWheelsValue = (TextView) findViewById(R.id.tv_la_wheels_value);
        rfWheelsValue = (TextView) findViewById(R.id.tv_rf_wheels_value);
        raWheelsValue = (TextView) findViewById(R.id.tv_ra_wheels_value);
        lfWheelsUnit = (TextView) findViewById(R.id.tv_lf_wheels_value2);
        laWheelsUnit = (TextView) findViewById(R.id.tv_la_wheels_value2);
        rfWheelsUnit = (TextView) findViewById(R.id.tv_rf_wheels_value2);
        raWheelsUnit = (TextView) findViewById(R.id.tv_ra_wheels_value2);
        electricLayout = (ConstraintLayout) findViewById(R.id.cl_dian);
        hybridLayout = (ConstraintLayout) findViewById(R.id.cl_dian_you);
        fuelLayout = (ConstraintLayout) findViewById(R.id.cl_you);
        fuelProgress = (VehicleProgressBar) findViewById(R.id.vehicle_you_state);
        fuelRangeNumber = (MultiScrollNumber) findViewById(R.id.tv_you_xuhang_value);
        // Kept local because it is only needed to attach the click listener below.
        ImageView iv_vehicle_state_back = (ImageView) findViewById(R.id.iv_vehicle_state_back);
        batteryRangeNumber = (MultiScrollNumber) findViewById(R.id.tv_battery_xuhang_value);
        batteryLabel = findViewById(R.id.tv_battery);
        batteryRangeLabel = findViewById(R.id.tv_battery_xuhang);
        batteryPercentNumber = (MultiScrollNumber) findViewById(R.id.tv_battery_num);
        batteryProgress = (VehicleProgressBar) findViewById(R.id.vehicle_batterying_state);
        electricProgress = (VehicleProgressBar) findViewById(R.id.vehicle_state_bar1);
        electricRangeNumber = (MultiScrollNumber) findViewById(R.id.tv_dian_youdian_xuhang_value);
        hybridFuelProgress = (VehicleProgressBar) findViewById(R.id.vehicle_state_bar2);
        hybridFuelRangeNumber = (MultiScrollNumber) findViewById(R.id.tv_you_youdian_xuhang_value);
        hybridFuelRangeLabel = findViewById(R.id.tv_you_youdian_xuhang);
        electricRangeLabel = findViewById(R.id.tv_dian_youdian_xuhang);
        fuelRangeLabel = findViewById(R.id.tv_you_xuhang);
        // The main car picture; it receives only the Glide load set up below.
        ImageView iv_vehicle_state = (ImageView) findViewById(R.id.iv_vehicle_state);
        vehicleMainView = findViewById(R.id.vehicle_main);
        progressBarLayout = (RelativeLayout) findViewById(R.id.rl_progreesbar);
        totalRangeNumber = (MultiScrollNumber) findViewById(R.id.msn_total_range);
        // Optional status snapshot passed in the intent. When it is absent, the three status
        // fields stay null, and the first render shows error strings, hidden overlays and default
        // icons.
        lastStatus = (CarLastStatusResponseBean) getIntent().getSerializableExtra("VehicleState");
        vin = getIntent().getStringExtra("vin");
        if (lastStatus != null) {
            statusData = lastStatus.getData();
            vehicleValue = lastStatus.getData().getVehicle_value();
        }

        iv_vehicle_state_back.setOnClickListener(this);

        // A final copy captured by the refresh handler, so later pulls always ask for this
        // screen's vin.
        final String vin = this.vin;


        refreshLayout = findViewById(R.id.state_ptrFrameLayout);
        // One header object is both the drawn header view and a UI handler, so it follows the pull
        // progress it displays.
        final RefreshHeaderView header = new RefreshHeaderView(this);
        header.onUIRefreshBegin(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // The handler keeps only a weak reference to this screen; see its class comment.
        refreshLayout.setPtrHandler(new StateRefreshHandler(this, vin));

        // The car picture is read from the per-vin image directory. The bundled drawable set as
        // the error image covers a missing file.
        final String url = PathHelper.getImageDir(this.vin) + File.separator + "detailspage_car.png";


        // DiskCacheStrategy.NONE keeps Glide from storing the image in its disk cache, so every
        // load goes back to the file in the image directory.
        Glide.with(this).load(url).apply(
                new RequestOptions()
                        .error(R.drawable.vehicle_main_detailspage_car).diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<Drawable>() {
                    // A failed load still starts the slide, so the screen goes on showing the
                    // bundled fallback picture instead of stopping.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (!imageLoaded) {
                            startCarAnimation(VehicleDetailStateActivity.this.vin);
                        }
                        imageLoaded = true;
                        // Returning false lets Glide go on and put the error drawable into the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!imageLoaded) {
                            startCarAnimation(VehicleDetailStateActivity.this.vin);
                        }
                        imageLoaded = true;
                        // Returning false leaves it to Glide to set the loaded drawable on
                        // iv_vehicle_state.
                        return false;
                    }
                })
                .into(iv_vehicle_state);


        // The total range block is shown only if this key is authorised for the vin. INVISIBLE
        // keeps its space in the layout.
        boolean bShow = AuthStateCache.getInstance().isAuthorized(this.vin, "1-1-1-16-0");
        totalRangeLayout.setVisibility(bShow ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * The vin argument is not used; this only closes the pull-to-refresh header.
     */
    @Override
    public void stopRefreshing(String vin) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 做车辆动画
     */
    public void startCarAnimation(final String vin) {
        // Moves the view from one full height of itself below its place (Y delta 1.0, relative to
        // self) up to its own position, with no horizontal movement.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        // Drawing starts only when these 1000 ms are over, so the slide also sets the minimum
        // delay before status appears.
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The status request is sent as the slide begins, so the network call overlaps the
                // 1000 ms instead of waiting for it.
                presenter.requestCarStatus(true, vin);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The screen can be closed during the slide. Glide rejects loads for a destroyed
                // activity, and the views would be gone anyway.
                if (isDestroyed()) {
                    return;
                }
                final String strPalmURL = PathHelper.getImageDir(VehicleDetailStateActivity.this.vin) + File.separator + "detailspage_green_palm.png";
                Glide.with(VehicleDetailStateActivity.this).load(strPalmURL).apply(new RequestOptions()
                        .error(R.drawable.vehicle_main_detailspage_green_palm).diskCacheStrategy(DiskCacheStrategy.NONE)).into(bottomGreenPalm);
                // The same flag, inverted, is both showWheels for updateCarImages and animAble for
                // updateTyrePressure, so wheel overlays and pressure numbers appear or hide
                // together.
                boolean bTyreHidden = ToastUtils2.isTyreInfoHidden(VehicleDetailStateActivity.this.vin);
                // These read the fields, not a captured value, so a response stored by
                // showCarStatus during the slide is the one drawn here.
                updateCarImages(VehicleDetailStateActivity.this.vin, statusData, true, !bTyreHidden);
                updateBatteryAndTemperature(VehicleDetailStateActivity.this.vin, lastStatus);
                updateTyrePressure(lastStatus, !bTyreHidden);
                // Must come before switchPowerLayout, because this is where powerMode is set. In
                // the other order the layout for the previous mode would be shown.
                updateEnergyPanel(vehicleValue);
                switchPowerLayout();
                showCarBody();
                // Set last, so that showCarStatus draws directly only after a full first render
                // has happened.
                dataReady = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the slide also triggers onAnimationStart, which sends the status request.
        vehicleMainView.startAnimation(translateAnimation);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    protected String getVin() {
        return vin;
    }

    /**
     * Shows the parts revealed only after the first render: the palm, the error tag, the wheels,
     * the progress bars and the gear background.
     */
    private void showCarBody() {
        bottomGreenPalm.setVisibility(View.VISIBLE);
        stateErrorTag.setVisibility(View.VISIBLE);
        wheelsLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        gearBg.setVisibility(View.VISIBLE);
    }

    private void switchPowerLayout() {
        // Shows only the layout that matches powerMode and removes the other two with GONE. For
        // example, powerMode 3 shows electricLayout and hides fuelLayout and hybridLayout.
        if (powerMode == 1) {
            hybridLayout.setVisibility(View.VISIBLE);
            electricLayout.setVisibility(View.GONE);
            fuelLayout.setVisibility(View.GONE);
        } else if (powerMode == 2) {
            fuelLayout.setVisibility(View.VISIBLE);
            electricLayout.setVisibility(View.GONE);
            hybridLayout.setVisibility(View.GONE);
        } else if (powerMode == 3) {
            fuelLayout.setVisibility(View.GONE);
            hybridLayout.setVisibility(View.GONE);
            electricLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a 0..1000 value into a whole percent by integer division, for example 875 → 87 and
     * 1000 → 100. Anything outside 0..1000, such as 1001 or -5, gives -1, which the callers treat
     * as an invalid percent.
     */
    private static int scalePackPercent(Integer value) {
        if (value < 0 || value > 1000) {
            return -1;
        }
        return value / 10;
    }

    /**
     * Same rule as scalePackPercent; this one is used in the hybrid branch of updateEnergyPanel.
     */
    private static int scaleBatteryPercent(Integer value) {
        if (value < 0 || value > 1000) {
            return -1;
        }
        return value / 10;
    }

    /**
     * Divides the raw value by 100 and keeps one decimal, for example 250 → "2.5" and 237 → "2.4".
     * Zero or negative values give errorInfo. String.format uses the default locale, so the
     * decimal mark can be a comma.
     */
    private static String formatFrontLeftPressure(final String errorInfo, Double front_left_tyre_pressure) {
        if (front_left_tyre_pressure <= 0) {
            return errorInfo;
        }
        return String.format("%.1f", front_left_tyre_pressure / 100);
    }

    /**
     * Same rule as the front-left wheel, for the rear-left reading: values of 0 or less give
     * errorInfo, anything else value/100 with one decimal.
     */
    private static String formatRearLeftPressure(final String errorInfo, Double rear_left_tyre_pressure) {
        if (rear_left_tyre_pressure <= 0) {
            return errorInfo;
        }
        return String.format("%.1f", rear_left_tyre_pressure / 100);
    }

    /**
     * Same rule for the front-right reading.
     */
    private static String formatFrontRightPressure(final String errorInfo, Double front_right_tyre_pressure) {
        if (front_right_tyre_pressure <= 0) {
            return errorInfo;
        }
        return String.format("%.1f", front_right_tyre_pressure / 100);
    }

    /**
     * Same rule for the rear-right reading.
     */
    private static String formatRearRightPressure(final String errorInfo, Double rear_right_tyre_pressure) {
        if (rear_right_tyre_pressure <= 0) {
            return errorInfo;
        }
        return String.format("%.1f", rear_right_tyre_pressure / 100);
    }

    /**
     * Two separate keys gate the battery part and the temperature part. The container is hidden
     * only when neither is authorised, and each part is then shown or hidden on its own.
     */
    private void updateBatteryAndTemperature(String vin, CarLastStatusResponseBean lastStatusBean) {
        boolean bShowTemp = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-15-0");
        boolean bShowBattery = AuthStateCache.getInstance().isAuthorized(vin, "1-1-2-9-0");
        if ((!bShowTemp) && (!bShowBattery)) {
            temperatureBatteryContainer.setVisibility(View.INVISIBLE);
        } else {
            temperatureBatteryContainer.setVisibility(View.VISIBLE);
            // Guards every later read of data.vehicle_value, so a missing response or missing
            // value part falls back to the default icon and the error text.
            boolean hasValue = (lastStatusBean != null && lastStatusBean.data != null && lastStatusBean.data.vehicle_value != null);

            // These views are looked up on every call instead of being kept in fields, so this
            // depends on the layout still holding these ids.
            TextView tvBatteryNotice = (TextView) findViewById(R.id.tv_battery_hint);
            ImageView batteryTip = (ImageView) findViewById(R.id.iv_battery_tip);
            if (bShowBattery) {
                tvBatteryNotice.setVisibility(View.VISIBLE);
                batteryTip.setVisibility(View.VISIBLE);
                View batteryTemperatureDivider = findViewById(R.id.battery_temperature_divider);
                batteryTemperatureDivider.setVisibility(View.VISIBLE);

                // Stays null when there is no value part, and null keeps the default battery icon.
                Integer lattice_number = null;
                if (hasValue) {
                    lattice_number = lastStatusBean.data.vehicle_value.battery_lattice_number;
                }

                int battery_resourceid = R.drawable.vehicle_main_icon_battery_default;
                // Maps the level to an icon: null or negative keeps the default, 0 to 3 each have
                // their own icon, and 4 or more all share battery_4. For example, 7 gives the
                // battery_4 icon.
                if (lattice_number != null && lattice_number >= 0) {
                    if (lattice_number == 0) {
                        battery_resourceid = R.drawable.vehicle_main_icon_battery_0;
                    } else if (lattice_number == 1) {
                        battery_resourceid = R.drawable.vehicle_main_icon_battery_1;
                    } else if (lattice_number == 2) {
                        battery_resourceid = R.drawable.vehicle_main_icon_battery_2;
                    } else if (lattice_number == 3) {
                        battery_resourceid = R.drawable.vehicle_main_icon_battery_3;
                    } else {
                        battery_resourceid = R.drawable.vehicle_main_icon_battery_4;
                    }
                }

                batteryTip.setImageResource(battery_resourceid);
            } else {
                // The divider is removed together with the battery parts, so the temperature part
                // sits alone.
                tvBatteryNotice.setVisibility(View.GONE);
                batteryTip.setVisibility(View.GONE);
                View batteryTemperatureDivider = findViewById(R.id.battery_temperature_divider);
                batteryTemperatureDivider.setVisibility(View.GONE);
            }

            ImageView temperatureTip = (ImageView) findViewById(R.id.iv_temperature_hint);
            TextView temperatureHint = (TextView) findViewById(R.id.tv_temperature_hint);
            TextView interiorTemperature = (TextView) findViewById(R.id.tv_state_interior_temperature);
            TextView interiorTemperatureUnit = (TextView) findViewById(R.id.tv_state_interior_temperature_unit);
            // INVISIBLE, not GONE, keeps the battery part's position fixed when the temperature is
            // hidden.
            if (!bShowTemp) {
                temperatureTip.setVisibility(View.INVISIBLE);
                temperatureHint.setVisibility(View.INVISIBLE);
                interiorTemperature.setVisibility(View.INVISIBLE);
                interiorTemperatureUnit.setVisibility(View.INVISIBLE);
            } else {
                temperatureTip.setVisibility(View.VISIBLE);
                temperatureHint.setVisibility(View.VISIBLE);
                interiorTemperature.setVisibility(View.VISIBLE);
                interiorTemperatureUnit.setVisibility(View.VISIBLE);
                // The temperature string is shown exactly as received when non-empty. An empty or
                // missing value shows this error string, and the unit stays visible in both cases.
                final String errorInfo = UIUtils.getString(R.string.vehicle_main_ac_temperature_illegal);
                interiorTemperature.setText(
                        hasValue && !TextUtils.isEmpty(lastStatusBean.data.getVehicle_value().interior_temperature) ? lastStatusBean.data.getVehicle_value().interior_temperature
                                : errorInfo);
            }
        }
    }

    /**
     * animAble false, which comes from the tyre-hidden check, removes the whole pressure layout
     * and the four value and unit pairs. true fills all four wheels with text and colour.
     */
    private void updateTyrePressure(CarLastStatusResponseBean lastStatusBean, boolean animAble) {
        if (!animAble) {
            pressureLayout.setVisibility(View.GONE);
            // With bShowValue false, only visibility changes, so the null value and the highlight
            // flag are never used.
            setTyrePressureText(lfWheelsValue, false, true, null ,lfWheelsUnit);
            setTyrePressureText(laWheelsValue, false, true, null ,laWheelsUnit);
            setTyrePressureText(rfWheelsValue, false, true, null ,rfWheelsUnit);
            setTyrePressureText(raWheelsValue, false, true, null ,raWheelsUnit);
        } else {
            pressureLayout.setVisibility(View.VISIBLE);

            boolean lfHighlight = false, laHighlight = false, rfHighlight = false, raHighlight = false;
            String strFrontLeft, strRearLeft, strFrontRight, strRearRight;
            final String errorInfo = getString(R.string.vehicle_main_format_wheels_null);
            // All four wheels start with the error text, so a missing response, a missing value
            // part or an unparsable reading shows errorInfo.
            strFrontLeft = strRearLeft = strFrontRight = strRearRight = errorInfo;
            List<CarLastStatusResponseBean.AlertBean> alerts = null;
            CarLastStatusResponseBean.VehicleValueBean vehicle_value = null;
            if (lastStatusBean != null && lastStatusBean.data != null) {
                alerts = lastStatusBean.data.getVehicle_alerts();
                vehicle_value = lastStatusBean.data.getVehicle_value();
                if (vehicle_value != null) {
                    // Each raw pressure string goes through ParseUtils.parseDoubleThen with
                    // errorInfo as its fallback, and the matching format method is applied to the
                    // parsed number.
                    strFrontLeft = ParseUtils.parseDoubleThen(vehicle_value.getFront_left_tyre_pressure(), errorInfo, val -> formatFrontLeftPressure(errorInfo, val));
                    strRearLeft = ParseUtils.parseDoubleThen(vehicle_value.getRear_left_tyre_pressure(), errorInfo, rearVal -> formatRearLeftPressure(errorInfo, rearVal));
                    strFrontRight = ParseUtils.parseDoubleThen(vehicle_value.getFront_right_tyre_pressure(), errorInfo, frontRightVal -> formatFrontRightPressure(errorInfo, frontRightVal));
                    strRearRight = ParseUtils.parseDoubleThen(vehicle_value.getRear_right_tyre_pressure(), errorInfo, rearRightVal -> formatRearRightPressure(errorInfo, rearRightVal));
                }
            }
            // One flag per wheel, plus lrAlert for the alert that covers all four.
            boolean lfAlert = false, laAlert = false, rfAlert = false, raAlert = false, lrAlert = false;

            // Alerts are applied only when there is a value part and power_mode is not "0". A null
            // power_mode is not equal to "0", so its alerts are applied.
            if (null != alerts && null != vehicle_value && !TextUtils.equals(vehicle_value.power_mode, "0")) {
                for (CarLastStatusResponseBean.AlertBean alert : alerts) {
                    if (null == alert) {
                        continue;
                    }
                    // Alert ids 2 to 6 cover front-right, front-left, rear-left, rear-right and
                    // all four wheels, as marked below. Other ids are ignored.
                    final int alertId = alert.alert_id;
                    if (2 == alertId)//右前
                    {
                        // alert_data above 1 turns this wheel's text red. Exactly 1 replaces its
                        // reading with errorInfo. 0 or less leaves the reading unchanged. For
                        // example, id 2 with data 1 makes front-right show errorInfo in black.
                        if (alert.alert_data > 1) {
                            rfAlert = true;
                        } else {
                            if (alert.alert_data == 1) {
                                strFrontRight = errorInfo;
                            }

                        }
                    } else if (3 == alertId)//左前
                    {
                        if (alert.alert_data > 1) {
                            lfAlert = true;
                        } else {
                            if (alert.alert_data == 1) {
                                strFrontLeft = errorInfo;
                            }

                        }
                    } else if (4 == alertId)//左后
                    {
                        if (alert.alert_data > 1) {
                            laAlert = true;
                        } else {
                            if (alert.alert_data == 1) {
                                strRearLeft = errorInfo;
                            }
                        }
                    } else if (5 == alertId)//右后
                    {
                        if (alert.alert_data > 1) {
                            raAlert = true;
                        } else {
                            if (alert.alert_data == 1) {
                                strRearRight = errorInfo;
                            }
                        }
                    } else if (6 == alertId)//四轮
                    {
                        // The same rule applies to all four wheels at once. Alerts earlier in the
                        // list have already been applied; any after this one are skipped by the
                        // break below.
                        if (alert.alert_data > 1) {
                            lrAlert = true;
                        } else {
                            if (alert.alert_data == 1) {
                                strFrontRight = strFrontLeft = strRearLeft = strRearRight = errorInfo;
                            }
                        }
                        // 四轮告警后不再处理其余告警
                        break;
                    }
                }
            }
            // A wheel is red if its own alert or the all-wheel alert was raised. For example,
            // lrAlert alone turns all four red.
            if (rfAlert || lrAlert) rfHighlight = true;
            if (raAlert || lrAlert) raHighlight = true;
            if (lfAlert || lrAlert) lfHighlight = true;
            if (laAlert || lrAlert) laHighlight = true;
            setTyrePressureText(lfWheelsValue, true, lfHighlight, strFrontLeft ,lfWheelsUnit);
            setTyrePressureText(laWheelsValue, true, laHighlight, strRearLeft ,laWheelsUnit);
            setTyrePressureText(rfWheelsValue, true, rfHighlight, strFrontRight ,rfWheelsUnit);
            setTyrePressureText(raWheelsValue, true, raHighlight, strRearRight ,raWheelsUnit);
        }

    }

    /**
     * Null views are skipped, so callers can pass any wheel pair without checking it first.
     */
    private void setTyrePressureText(TextView tvPressureValue, boolean bShowValue, boolean bHighlight, String value ,TextView tvPressureUnit) {
        if (tvPressureValue == null || tvPressureUnit == null)
            return;
        // The value and the unit share the same colour, so a highlighted wheel shows both in the
        // alert colour and a normal wheel shows both in black.
        if (bShowValue) {
            tvPressureValue.setVisibility(View.VISIBLE);
            tvPressureValue.setTextColor(bHighlight ? getResources().getColor(R.color.vehicle_main_FF1D1D) :
                    getResources().getColor(android.R.color.black));
            tvPressureUnit.setTextColor(bHighlight ? getResources().getColor(R.color.vehicle_main_FF1D1D) :
                    getResources().getColor(android.R.color.black));
            tvPressureValue.setText(value);

            tvPressureUnit.setVisibility(View.VISIBLE);
            // The unit text is set again on every call, so it always comes from the string
            // resource and never from the value.
            tvPressureUnit.setText(getString(R.string.vehicle_main_text_pressure_unit));
        } else {
            tvPressureValue.setVisibility(View.GONE);
            tvPressureUnit.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one VehicleImageItem per overlay and marks which ones should be visible from the
     * status and the auth keys, then passes the list to animateImages. Items are changed only
     * here, before animateImages reads them.
     */
    private void updateCarImages(final String vin, final CarLastStatusResponseBean.DataBean status, final boolean animAble, final boolean showWheels) {
        // The 16 base items are always added. The open-tag and light-tag items are added only when
        // vehicle_state is present.
        final List<VehicleImageItem> images = new ArrayList<>();

        // Every overlay file is taken from the per-vin image directory, joined with its file name.
        final String url = PathHelper.getImageDir(vin) + File.separator;
        final VehicleImageItem left_front_door = new VehicleImageItem(lfDoor, false, url + "detailspage_car_driver_door.png");
        final VehicleImageItem left_after_door = new VehicleImageItem(laDoor, false, url + "detailspage_car_driver_rear_door.png");
        final VehicleImageItem right_front_door = new VehicleImageItem(rfDoor, false, url + "detailspage_car_side_door.png");
        final VehicleImageItem right_after_door = new VehicleImageItem(raDoor, false, url + "detailspage_car_side_door2.png");
        final VehicleImageItem front_hood = new VehicleImageItem(frontHood, false, url + "detailspage_car_hood.png");
        final VehicleImageItem trunk = new VehicleImageItem(this.trunk, false, url + "detailspage_car_trunk.png");
        final VehicleImageItem left_front_window = new VehicleImageItem(lfWindow, false, url + "detailspage_car_driver_window.png");
        final VehicleImageItem left_after_window = new VehicleImageItem(lbWindow, false, url + "detailspage_car_driver_rear_window.png");
        final VehicleImageItem right_front_window = new VehicleImageItem(rfWindow, false, url + "detailspage_car_side_window.png");
        final VehicleImageItem right_after_window = new VehicleImageItem(rbWindow, false, url + "detailspage_car_side_window2.png");
        final VehicleImageItem top_window = new VehicleImageItem(topWindow, false, url + "detailspage_car_skylight.png");
        // Wheel overlays start visible when showWheels is true, so the green images appear even
        // without any alert.
        final VehicleImageItem leftFront_wheels = new VehicleImageItem(lfGreen, showWheels, url + "detailspage_car_driver_wheels_green.png");
        final VehicleImageItem leftAfter_wheels = new VehicleImageItem(laGreen, showWheels, url + "detailspage_car_driver_rear_wheels_green.png");
        final VehicleImageItem rightFront_wheels = new VehicleImageItem(rfGreen, showWheels, url + "detailspage_car_side_wheels_green.png");
        final VehicleImageItem rightAfter_wheels = new VehicleImageItem(raGreen, showWheels, url + "detailspage_car_side_wheels2_green.png");
        final VehicleImageItem light = new VehicleImageItem(frontLight, false, url + "detailspage_car_light.png");
        images.add(left_front_door);
        images.add(left_after_door);
        images.add(right_front_door);
        images.add(right_after_door);
        images.add(front_hood);
        images.add(trunk);
        images.add(left_front_window);
        images.add(left_after_window);
        images.add(right_front_window);
        images.add(right_after_window);
        images.add(top_window);
        images.add(leftFront_wheels);
        images.add(leftAfter_wheels);
        images.add(rightFront_wheels);
        images.add(rightAfter_wheels);
        images.add(light);
        // With a null status, only the base items are used: doors, windows and the light stay
        // hidden, and the wheels follow showWheels.
        if (status != null) {
            CarLastStatusResponseBean.VehicleStateBean vehicle_state = status.getVehicle_state();
            List<CarLastStatusResponseBean.AlertBean> vehicle_alerts = status.getVehicle_alerts();
            CarLastStatusResponseBean.VehicleValueBean vehicle_value = status.getVehicle_value();
            if (vehicle_state != null) {
                // Each door shows as open only if its key is authorised and the state flag is
                // true. An unauthorised key hides the door even when it is open.
                final boolean left_front_doorState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-3-1") && vehicle_state.driver_door;//左前门
                left_front_door.setVisible(left_front_doorState);
                final boolean left_after_doorState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-3-3") && vehicle_state.rear_left_door;//左后门
                left_after_door.setVisible(left_after_doorState);
                final boolean right_front_doorState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-3-2") && vehicle_state.passenger_door;//右前门
                right_front_door.setVisible(right_front_doorState);
                final boolean right_after_doorState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-3-4") && vehicle_state.rear_right_door;//右后门
                right_after_door.setVisible(right_after_doorState);
                final boolean front_hoodState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-6-1") && vehicle_state.bonnet; //引擎盖
                front_hood.setVisible(front_hoodState);
                // The hood tag is added with the same visibility as the hood overlay, so the two
                // appear or disappear together. The trunk tag below works the same way.
                images.add(new VehicleImageItem(frontOpenTag, front_hoodState, url + "detailspage_front_stand_by_box_open.png"));
                final boolean trunkState = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-6-2") && vehicle_state.boot;//后箱子盖
                trunk.setVisible(trunkState);
                images.add(new VehicleImageItem(trunkOpenTag, trunkState, url + "detailspage_trunk_open.png"));
                // Aliases of the authorised door states; the tag choice below uses these, so an
                // unauthorised door never shows a door tag.
                final boolean left_front_doorOpenState = left_front_doorState;
                final boolean left_after_doorOpenState = left_after_doorState;
                final boolean right_front_doorOpenState = right_front_doorState;
                final boolean right_after_doorOpenState = right_after_doorState;
                final boolean left_front_windowState = vehicle_state.driver_window;//左前窗
                final boolean left_after_windowState = vehicle_state.rear_left_window;//左后窗
                final boolean right_front_windowState = vehicle_state.passenger_window;//右前窗
                final boolean right_after_windowState = vehicle_state.rear_right_window;//右后窗
                final boolean top_windowState = vehicle_state.sunroof;//天窗
                // Window overlays are updated only with this key. Without it they keep their
                // initial false and are hidden.
                final boolean windowsAuth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-5-0");
                final boolean sunroofAuth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-9-0");
                if (windowsAuth) {
                    left_front_window.setVisible(left_front_windowState);
                    left_after_window.setVisible(left_after_windowState);
                    right_front_window.setVisible(right_front_windowState);
                    right_after_window.setVisible(right_after_windowState);
                }
                if (sunroofAuth) {
                    top_window.setVisible(top_windowState);
                    images.add(new VehicleImageItem(sunroofOpenTag, top_windowState, url + "detailspage_car_skylight_open.png"));
                }
                // One tag per corner, checked in order: door and window both open with windowsAuth
                // gives the combined image. Door open alone, or door and window open without
                // windowsAuth, gives the door image. A window alone shows only with windowsAuth.
                // Otherwise the tag is hidden. For example, door open, window open and no
                // windowsAuth gives the door image.
                if (left_front_doorOpenState && left_front_windowState && windowsAuth) {//左前门窗都开了
                    images.add(new VehicleImageItem(lfOpenTag, true, url + "detailspage_car_driver_window_door_open.png"));
                } else if (left_front_doorOpenState) {//门开了
                    images.add(new VehicleImageItem(lfOpenTag, true, url + "detailspage_the_main_drive_door_opens.png"));
                } else if (left_front_windowState) {//窗开了
                    images.add(new VehicleImageItem(lfOpenTag, windowsAuth, url + "detailspage_car_driver_window_open.png"));
                } else {
                    // A null path is safe here, because items that are not visible never reach the
                    // Glide load in updateStateImage.
                    images.add(new VehicleImageItem(lfOpenTag, false, null));
                }

                if (left_after_doorOpenState && left_after_windowState && windowsAuth) {//左后门窗都开了
                    images.add(new VehicleImageItem(laOpenTag, true, url + "detailspage_car_driver_rear_window_door_open.png"));
                } else if (left_after_doorOpenState) {//门开了
                    images.add(new VehicleImageItem(laOpenTag, true, url + "detailspage_left_back_door_open.png"));
                } else if (left_after_windowState) {//窗开了
                    images.add(new VehicleImageItem(laOpenTag, windowsAuth, url + "detailspage_car_driver_rear_window_open.png"));
                } else {
                    images.add(new VehicleImageItem(laOpenTag, false, null));
                }

                if (right_front_doorOpenState && right_front_windowState && windowsAuth) {//右前门窗都开了
                    images.add(new VehicleImageItem(rfOpenTag, true, url + "detailspage_car_side_window_door_open.png"));
                } else if (right_front_doorOpenState) {//门开了
                    images.add(new VehicleImageItem(rfOpenTag, true, url + "detailspage_the_copilot_door_opens.png"));
                } else if (right_front_windowState) {//窗开了
                    images.add(new VehicleImageItem(rfOpenTag, windowsAuth, url + "detailspage_car_side_window_open.png"));
                } else {
                    images.add(new VehicleImageItem(rfOpenTag, false, null));
                }

                if (right_after_doorOpenState && right_after_windowState && windowsAuth) {//右后门窗都开了
                    images.add(new VehicleImageItem(raOpenTag, true, url + "detailspage_car_side_window2_door_open.png"));
                } else if (right_after_doorOpenState) {//门开了
                    images.add(new VehicleImageItem(raOpenTag, true, url + "detailspage_right_back_door_open.png"));
                } else if (right_after_windowState) {//窗开了
                    images.add(new VehicleImageItem(raOpenTag, windowsAuth, url + "detailspage_car_side_window2_open.png"));
                } else {
                    images.add(new VehicleImageItem(raOpenTag, false, null));
                }
                // The light overlay and its tag depend on this key and on at least one beam being
                // on. When vehicle_state is null, neither tag item is added, so the tag views keep
                // their earlier visibility.
                boolean isAuth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-4-0");
                boolean highLightOpen = (isAuth) && (vehicle_state.dipped_beam || vehicle_state.main_beam);
                if (highLightOpen) {
                    light.setVisible(true);
                    // Both beams on gives the combined image. The main beam alone gives the
                    // high-beam image. Otherwise only the dipped beam is on, which gives the
                    // low-light image.
                    if (vehicle_state.dipped_beam && vehicle_state.main_beam) {
                        images.add(new VehicleImageItem(highOpenTag, true, url + "detailspage_near_high_beam_on.png"));
                    } else {
                        if (vehicle_state.main_beam) {
                            images.add(new VehicleImageItem(highOpenTag, true, url + "detailspage_high_beam_on.png"));
                        } else {
                            images.add(new VehicleImageItem(highOpenTag, true, url + "detailspage_low_light_on.png"));
                        }
                    }
                } else {
                    images.add(new VehicleImageItem(highOpenTag, false, null));
                }
            }

            // Wheel alerts are applied when wheels are shown, there is an alert list, and
            // power_mode is not "0". A null value part or an empty power_mode counts as not "0".
            if (showWheels && vehicle_alerts != null && !(vehicle_value != null && (!TextUtils.isEmpty(vehicle_value.power_mode) && vehicle_value.power_mode.equals("0")))) {
                for (CarLastStatusResponseBean.AlertBean alert : vehicle_alerts) {
                    if (alert == null) {
                        continue;
                    }
                    final int alertId = alert.alert_id;
                    // alert_data above 1 swaps the wheel from its green image to the alert image
                    // and marks it highlighted, which makes updateStateImage reload it even when
                    // it is already visible. This loop has no break, so alerts after id 6 are
                    // still applied.
                    if (2 == alertId && alert.alert_data > 1) {
                        rightFront_wheels.setHighlighted(true);
                        rightFront_wheels.imagePath = url + "detailspage_car_side_wheels.png";
                    } else if (3 == alertId && alert.alert_data > 1) {
                        leftFront_wheels.setHighlighted(true);
                        leftFront_wheels.imagePath = url + "detailspage_car_driver_wheels.png";
                    } else if (4 == alertId && alert.alert_data > 1) {
                        leftAfter_wheels.setHighlighted(true);
                        leftAfter_wheels.imagePath = url + "detailspage_car_driver_rear_wheels.png";
                    } else if (5 == alertId && alert.alert_data > 1) {
                        rightAfter_wheels.setHighlighted(true);
                        rightAfter_wheels.imagePath = url + "detailspage_car_side_wheels2.png";
                    } else if (6 == alertId && alert.alert_data > 1) {
                        // The all-wheel alert swaps all four wheel images.
                        rightFront_wheels.setHighlighted(true);
                        leftFront_wheels.setHighlighted(true);
                        leftAfter_wheels.setHighlighted(true);
                        rightAfter_wheels.setHighlighted(true);
                        rightFront_wheels.imagePath = url + "detailspage_car_side_wheels.png";
                        leftFront_wheels.imagePath = url + "detailspage_car_driver_wheels.png";
                        leftAfter_wheels.imagePath = url + "detailspage_car_driver_rear_wheels.png";
                        rightAfter_wheels.imagePath = url + "detailspage_car_side_wheels2.png";
                    }
                }
            }
        }

        // Called with every item, visible or not, so overlays from an earlier render are hidden
        // again when their state is now false.
        animateImages(images, animAble);
    }

    /**
     * Loads the image when the item is visible and either a reload is forced or the view is not
     * currently shown. An already visible view with animable false is left alone and not reloaded.
     * Items that are not visible are hidden with GONE only if they are currently VISIBLE.
     */
    private void updateStateImage(ImageView ivState, boolean visible, final String path, final boolean animable) {
        if (null == ivState) {
            return;
        }
        if (visible && (animable || ivState.getVisibility() == View.GONE || ivState.getVisibility() == View.INVISIBLE)) {
            ivState.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(ivState);
        }
        if (!visible) {
            if (ivState.getVisibility() == View.VISIBLE) {
                ivState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Four keys split into a fuel group (endurance1Auth or percentAuth) and a battery group
     * (endurance2Auth or percent1Auth). Both groups give mode 1 (hybrid), only fuel gives 2, only
     * battery gives 3, and neither gives 4. The odometer at the end is drawn in every mode.
     */
    private void updateEnergyPanel(CarLastStatusResponseBean.VehicleValueBean vehicle_value) {
        boolean percentAuth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-7-0");
        boolean endurance1Auth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-1-0");
        boolean endurance2Auth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-2-0");
        boolean percent1Auth = AuthStateCache.getInstance().isAuthorized(vin, "1-1-1-8-0");
        final String errorInfo = UIUtils.getString(R.string.vehicle_main_text_value_illegal);

        // This is true unless both groups have at least one authorised key; the hybrid case is in
        // the outer else.
        if (!(((endurance1Auth || percentAuth) && (endurance2Auth || percent1Auth)))) {
            if ((endurance1Auth || percentAuth)) {

                // Fuel only. Fields that cannot be parsed become -1 through parseInt's fallback.
                powerMode = 2;
                int remainPercent = -1;
                int remainEndurance = -1;

                if (vehicle_value != null) {
                    remainPercent = ParseUtils.parseInt(vehicle_value.fuel_level_prc, -1);
                    remainEndurance = ParseUtils.parseInt(vehicle_value.driving_range, -1);
                }

                // A range of 0 or less shows the error text and an empty bar. A percent outside
                // 0..100 still shows the range but leaves the bar empty. Otherwise both are shown.
                // For example, range "320" with percent "45" gives 320 km and a 45 bar, while
                // percent "120" gives 320 km and an empty bar.
                if (remainEndurance <= 0) {
                    fuelRangeNumber.setText(errorInfo, getString(R.string.vehicle_main_common_km));
                    fuelProgress.setState(0, 2, 0, "");
                } else if (remainPercent < 0 || remainPercent > 100) {
                    fuelRangeNumber.setNumber(remainEndurance, true, getString(R.string.vehicle_main_common_km));
                    fuelProgress.setState(0, 2, 0, "");
                } else {
                    fuelRangeNumber.setNumber(remainEndurance, true, getString(R.string.vehicle_main_common_km));
                    fuelProgress.setState(0, 2, Math.max(0, Math.min(remainPercent, 100)), "");
                }

                // Range and bar are hidden separately by their own keys. INVISIBLE keeps their
                // place.
                fuelRangeNumber.setVisibility(endurance1Auth ? View.VISIBLE : View.INVISIBLE);
                fuelRangeLabel.setVisibility(endurance1Auth ? View.VISIBLE : View.INVISIBLE);
                fuelProgress.setVisibility(percentAuth ? View.VISIBLE : View.INVISIBLE);
            } else if ((endurance2Auth || percent1Auth)) {

                // Battery only. The raw percent is scaled by scalePackPercent, so "875" becomes 87
                // and an out-of-range value becomes -1, which falls into the error branches below.
                powerMode = 3;
                int remainPercent = -1;
                int remainEndurance = -1;

                if (vehicle_value != null) {
                    remainPercent = ParseUtils.parseIntThen(vehicle_value.battery_pack_prc, -1, val -> scalePackPercent(val));
                    remainEndurance = ParseUtils.parseInt(vehicle_value.battery_pack_range, -1);
                }

                if (remainEndurance <= 0) {
                    // An unusable percent also clears the bar through updateChargeProgress with
                    // -1.
                    batteryPercentNumber.setText(errorInfo, "%");
                    batteryRangeNumber.setText(errorInfo, getString(R.string.vehicle_main_common_km));
                    updateChargeProgress(batteryProgress, -1, false);
                } else if (remainPercent < 0 || remainPercent > 100) {
                    batteryPercentNumber.setText(errorInfo, "%");
                    batteryRangeNumber.setNumber(remainEndurance, true, getString(R.string.vehicle_main_common_km));
                    updateChargeProgress(batteryProgress, -1, false);
                } else {
                    batteryPercentNumber.setNumber(Math.max(0, Math.min(remainPercent, 100)), true, "%");
                    batteryRangeNumber.setNumber(remainEndurance, true, getString(R.string.vehicle_main_common_km));
                    updateChargeProgress(batteryProgress, remainPercent, false);
                }

                // These views are adjusted only when this key is not authorised. When it is, they
                // keep their layout visibility. The case with neither battery key cannot reach
                // this branch.
                if (!AuthStateCache.getInstance().isAuthorized(vin, "2-2-2-8-0")) {
                    if (endurance2Auth && !percent1Auth) {
                        batteryLabel.setVisibility(View.INVISIBLE);
                        batteryPercentNumber.setVisibility(View.INVISIBLE);
                        batteryProgress.setVisibility(View.INVISIBLE);
                        batteryRangeNumber.setVisibility(View.VISIBLE);
                        batteryRangeLabel.setVisibility(View.VISIBLE);
                    }
                    if (!endurance2Auth && percent1Auth) {
                        batteryLabel.setVisibility(View.VISIBLE);
                        batteryPercentNumber.setVisibility(View.VISIBLE);
                        batteryProgress.setVisibility(View.VISIBLE);
                        batteryRangeNumber.setVisibility(View.INVISIBLE);
                        batteryRangeLabel.setVisibility(View.INVISIBLE);
                    }
                    if (endurance2Auth && percent1Auth) {
                        batteryLabel.setVisibility(View.VISIBLE);
                        batteryPercentNumber.setVisibility(View.VISIBLE);
                        batteryProgress.setVisibility(View.VISIBLE);
                        batteryRangeNumber.setVisibility(View.VISIBLE);
                        batteryRangeLabel.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                // No energy key at all: all three energy layouts are hidden here, and
                // switchPowerLayout has no branch for 4.
                powerMode = 4;
                electricLayout.setVisibility(View.INVISIBLE);
                hybridLayout.setVisibility(View.INVISIBLE);
                fuelLayout.setVisibility(View.INVISIBLE);
            }
        } else {

            // Hybrid: the electric part uses battery_pack_range and the scaled pack percent, while
            // the fuel part uses fuel_range and not the driving_range used in fuel-only mode.
            powerMode = 1;
            int fuelRemainPercent = -1;
            int fuelRemainEndurance = -1;
            int packRemainPercent = -1;
            int packRemainEndurance = -1;

            if (vehicle_value != null) {
                packRemainPercent = ParseUtils.parseIntThen(vehicle_value.battery_pack_prc, -1, val -> scaleBatteryPercent(val));
                packRemainEndurance = ParseUtils.parseInt(vehicle_value.battery_pack_range, -1);
                fuelRemainPercent = ParseUtils.parseInt(vehicle_value.fuel_level_prc, -1);
                fuelRemainEndurance = ParseUtils.parseInt(vehicle_value.fuel_range, -1);
            }

            // The same three cases as in fuel-only mode, but the bar is drawn through
            // updateChargeProgress, so the charge state is shown too.
            if (packRemainEndurance <= 0) {
                electricRangeNumber.setText(errorInfo, getString(R.string.vehicle_main_common_km));
                updateChargeProgress(electricProgress, -1, true);
            } else if (packRemainPercent < 0 || packRemainPercent > 100) {
                electricRangeNumber.setNumber(packRemainEndurance, true, getString(R.string.vehicle_main_common_km));
                updateChargeProgress(electricProgress, -1, true);
            } else {
                electricRangeNumber.setNumber(packRemainEndurance, true, getString(R.string.vehicle_main_common_km));
                updateChargeProgress(electricProgress, packRemainPercent, true);
            }

            electricRangeNumber.setVisibility(endurance2Auth ? View.VISIBLE : View.INVISIBLE);
            electricRangeLabel.setVisibility(endurance2Auth ? View.VISIBLE : View.INVISIBLE);
            electricProgress.setVisibility(percent1Auth ? View.VISIBLE : View.INVISIBLE);

            // Fuel half of the hybrid panel, with the same cases and the same plain bar as
            // fuel-only mode.
            if (fuelRemainEndurance <= 0) {
                hybridFuelRangeNumber.setText(errorInfo, getString(R.string.vehicle_main_common_km));
                hybridFuelProgress.setState(0, 2, 0, "");
            } else if (fuelRemainPercent < 0 || fuelRemainPercent > 100) {
                hybridFuelRangeNumber.setNumber(fuelRemainEndurance, true, getString(R.string.vehicle_main_common_km));
                hybridFuelProgress.setState(0, 2, 0, "");
            } else {
                hybridFuelRangeNumber.setNumber(fuelRemainEndurance, true, getString(R.string.vehicle_main_common_km));
                hybridFuelProgress.setState(0, 2, Math.max(0, Math.min(fuelRemainPercent, 100)), "");
            }

            hybridFuelRangeNumber.setVisibility(endurance1Auth ? View.VISIBLE : View.INVISIBLE);
            hybridFuelRangeLabel.setVisibility(endurance1Auth ? View.VISIBLE : View.INVISIBLE);
            hybridFuelProgress.setVisibility(percentAuth ? View.VISIBLE : View.INVISIBLE);

        }

        // A missing value part or a failed parse gives -1, which shows the error text.
        int odometer = -1;
        if (vehicle_value != null) {
            odometer = ParseUtils.parseInt(vehicle_value.odometer, -1);
        }
        if (odometer <= -1) {
            totalRangeNumber.setText(errorInfo, getString(R.string.vehicle_main_common_km));
        } else if (odometer < 1000) {
            // The last argument drops as the number grows: none below 1000, then 24, 20 and 16.
            // For example, 56789 uses 20.
            totalRangeNumber.setNumber(odometer, true, getString(R.string.vehicle_main_common_km), true, ",");
        } else if (odometer < 10000) {
            totalRangeNumber.setNumber(odometer, true, getString(R.string.vehicle_main_common_km), true, ",", 24);
        } else if (odometer < 100000) {
            totalRangeNumber.setNumber(odometer, true, getString(R.string.vehicle_main_common_km), true, ",", 20);
        } else {
            // Values of 1000000 and above are shown as 999999, so at most six digits appear. For
            // example, 1234567 shows 999999.
            if (odometer >= 1000000) odometer = 999999;
            totalRangeNumber.setNumber(odometer, true, getString(R.string.vehicle_main_common_km), true, ",", 16);
        }
    }

    /**
     * The charge state comes from the vehicleValue field, not from a parameter, so callers must
     * store the current response before calling this.
     */
    private void updateChargeProgress(VehicleProgressBar progressBar, int remainPercent, boolean isElectricMode) {
        final String errorInfo = UIUtils.getString(R.string.vehicle_main_text_value_illegal);
        // -1 means the percent is unknown and draws an empty bar. Anything else is clamped to
        // 0..100.
        int endurance = remainPercent == -1 ? 0 : remainPercent;
        endurance = Math.max(0, Math.min(endurance, 100));
        final String chargeState = vehicleValue != null ? vehicleValue.charge_status : null;
        // A missing or unparsable charge_status counts as 0, not charging.
        final int state = chargeState != null ? ParseUtils.parseInt(chargeState, 0) : 0;
        // Codes 5 and 10 are drawn as charging, 7 and 9 as interrupted, and every other code as
        // not charging, as marked below.
        if (state == 0) {
            // 未充电
            progressBar.setState(0, 2, endurance, "");
        } else if (state == 5 || state == 10) {
            // 充电中
            if (isElectricMode) {
                // In electric mode the charging bar has no centre text. Otherwise it shows the
                // percent, or the error string followed by "%" when the percent is unknown.
                progressBar.setState(1, 2, endurance, "", "");
            } else {
                progressBar.setState(1, 2, endurance, remainPercent == -1 ?
                        String.format("%s%%", errorInfo) : String.format("%d%%", endurance), "");
            }
            // A full bar overwrites the charging state just drawn with the completed text. For
            // example, code 5 with 100 ends in state 2 with that text.
            if (endurance >= 100) {
                progressBar.setState(2, 2, endurance, "", getString(R.string.vehicle_main_text_charge_completed), -16551117, -15952826);
            }
        } else if (state == 7 || state == 9) {
            // 充电中断
            progressBar.setState(3, 2, endurance, "", getString(R.string.vehicle_main_text_charge_interrupted), -16551117, -15952826);
        } else {
            // 未充电
            progressBar.setState(0, 2, endurance, "");
        }
    }

    /**
     * Splits the items into visible and hidden ones, skipping null entries, then plays each group
     * as its own timed stream.
     */
    private void animateImages(List<VehicleImageItem> images, boolean animAble) {
        final LinkedList<VehicleImageItem> visibleImages = new LinkedList<>();
        final List<VehicleImageItem> noVisibleImages = new ArrayList<>();
        for (VehicleImageItem image : images) {
            if (image == null)
                continue;

            if (image.visible) {
                visibleImages.add(image);
            } else {
                noVisibleImages.add(image);
            }
        }
        // Zipping with the interval releases one item per tick. Visible items come at 0, 100, 200
        // ms and so on, so five overlays appear over 400 ms. The zip completes when the list runs
        // out, which stops the interval.
        Observable<VehicleImageItem> visibleItems = Observable.fromIterable(visibleImages);
        Observable<Long> visibleTicks = Observable.interval(0, 100, TimeUnit.MILLISECONDS);
        // bindUntilEvent stops the stream when the screen is destroyed. observeOn is needed
        // because the interval emits on RxJava's computation scheduler, and the views must be
        // changed on the main thread.
        Observable.zip(visibleItems, visibleTicks, (item, tick) -> withFirstTick(item, tick))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<VehicleImageItem>() {
                    @Override
                    public void doOnNext(VehicleImageItem vehicleImageItem) {
                        // Highlighted items always force a reload, so a wheel that was green and
                        // is already visible still switches to its alert image.
                        updateStateImage(vehicleImageItem.imageView, vehicleImageItem.visible, vehicleImageItem.imagePath, vehicleImageItem.highlighted || animAble);
                    }

                    // Errors are ignored, so a failed stream only leaves some overlays as they
                    // were.
                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {

                    }
                });

        // Hidden items are released every 50 ms, twice as fast as the visible ones, and only hide
        // views.
        Observable<VehicleImageItem> hiddenItems = Observable.fromIterable(noVisibleImages);
        Observable<Long> hiddenTicks = Observable.interval(0, 50, TimeUnit.MILLISECONDS);
        Observable.zip(hiddenItems, hiddenTicks, (item, tick) -> withSecondTick(item, tick))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<VehicleImageItem>() {
                    @Override
                    public void doOnNext(VehicleImageItem vehicleImageItem) {
                        updateStateImage(vehicleImageItem.imageView, vehicleImageItem.visible, vehicleImageItem.imagePath, vehicleImageItem.highlighted || animAble);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {

                    }
                });
    }

    /**
     * Holds one overlay: its view, whether it should show, whether it must reload, and which file
     * to load. Everything except the view can still change after construction.
     */
    private static class VehicleImageItem {
        private boolean visible;
        private boolean highlighted;
        private String imagePath;
        private final ImageView imageView;

        public VehicleImageItem(ImageView imageView, boolean visible, String imagePath) {
            this.imageView = imageView;
            this.visible = visible;
            this.imagePath = imagePath;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    /**
     * Called with each status response. The refresh header is closed even when the response is
     * null.
     */
    @Override
    public void showCarStatus(CarLastStatusResponseBean carLastStatusResponseBean) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        // A null response leaves the stored status and the screen unchanged.
        if (carLastStatusResponseBean != null) {
            lastStatus = carLastStatusResponseBean;
            statusData = carLastStatusResponseBean.getData();
            vehicleValue = carLastStatusResponseBean.getData().getVehicle_value();
            final boolean bTyreHidden = ToastUtils2.isTyreInfoHidden(vin);
            // Before the first render, the data is only stored, and onAnimationEnd draws it. Here
            // powerMode is updated, but switchPowerLayout and showCarBody are not called.
            if (dataReady) {
                updateCarImages(vin, statusData, true, !bTyreHidden);
                updateTyrePressure(carLastStatusResponseBean, !bTyreHidden);
                updateBatteryAndTemperature(vin, carLastStatusResponseBean);
                updateEnergyPanel(vehicleValue);
            }
        }
    }

    /**
     * Zip combiner that drops the tick. The interval only sets the pace and adds nothing to the
     * item.
     */
    private static VehicleImageItem withFirstTick(VehicleImageItem item, Long tick) {
        return item;
    }

    /**
     * Same as withFirstTick, used for the stream of hidden items.
     */
    private static VehicleImageItem withSecondTick(VehicleImageItem item, Long tick) {
        return item;
    }

    /**
     * Pull-to-refresh of the status screen: a pull reloads the car's status without the loading
     * cover. The screen is held weakly so a late pull does not keep it alive.
     */
    private static class StateRefreshHandler extends PtrDefaultHandler {

        /**
         * Read on every pull, and becomes null once the screen has been collected.
         */
        private final java.lang.ref.WeakReference<VehicleDetailStateActivity> activityRef;

        /**
         * The vin captured in setUpView, so every pull asks for the same vehicle.
         */
        private final String vin;

        StateRefreshHandler(VehicleDetailStateActivity activity, String vin) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.vin = vin;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // When the screen is gone or destroyed, the header is closed here, because no response
            // would ever arrive to close it.
            VehicleDetailStateActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                frame.refreshComplete();
                return;
            }
            // Sends the request with flag false. The header is closed later by showCarStatus or
            // stopRefreshing.
            activity.presenter.requestCarStatus(false, vin);
        }
    }
}
