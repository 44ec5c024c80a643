/*
 * Hosts the reservation screens for one vehicle. setUpView reads the reservation type, VIN and
 * switch state from the intent, sets the title bar, and picks a content fragment by type: types 1,
 * 6 and 7 get AcControlFragment; type 2 gets SeatDriverFragment or SeatDriverSwitchFragment
 * depending on the "2-1-5-6-0" auth; type 3 gets SeatSideFragment; type 4 gets AirCleanFragment.
 * That fragment and a ReservationHostFragment carrying TYPE and VIN go into one transaction. The
 * shared AuthStateCache restricted flag is set per type and cleared in onDestroy. onNewIntent
 * swaps the intent and reruns setUpView, and the static starters build the intents it reads.
 */
package com.welreria.vehicle.main.activity.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.remote.common.ReservationBaseFragment;
import com.welreria.vehicle.module.reservation.AcControlFragment;
import com.welreria.vehicle.module.reservation.AirCleanFragment;
import com.welreria.vehicle.module.reservation.ReservationHostFragment;
import com.welreria.vehicle.module.reservation.SeatDriverFragment;
import com.welreria.vehicle.module.reservation.SeatDriverSwitchFragment;
import com.welreria.vehicle.module.reservation.SeatSideFragment;

public class VehicleReservationMainActivity extends VehicleBaseActivity {

    /**
     * Reassigned on every setUpView call, so it only ever refers to the latest transaction.
     */
    FragmentTransaction fragmentTransaction;

    private int reservationType;
    View scrollContent;

    @Override
    protected void onDestroy() {
        // The restricted flag lives in a shared singleton, so it is reset here to keep the AC
        // screens' value from outlasting this activity.
        AuthStateCache.getInstance().setRestricted(false);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent comes before setUpView so the rebuild reads the new extras. The replace calls
        // in setUpView then swap out the fragments of the previous intent.
        setIntent(intent);
        setUpView();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_activity_reservation_main;
    }

    @Override
    protected void setStatusBar() {
        // On devices that support dark status bar text the bar is transparent. Otherwise it falls
        // back to a coloured bar and adjust-resize keyboard handling.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).reset()
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();
        } else {
            ImmersionBar.with(this).reset()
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
        super.setUpView();
        scrollContent = findViewById(R.id.nsv_content);
        // The type defaults to 0, which matches no branch below. In that case only the host
        // fragment is committed, with TYPE 0.
        reservationType = getIntent().getIntExtra("key_reservation_type", 0);
        String vin = getIntent().getStringExtra("vin");

        int switchState = getIntent().getIntExtra("switchState", 0);
        boolean fromPush = getIntent().getBooleanExtra("from_push", false);
        boolean vehicleCanUse = getIntent().getBooleanExtra("vehicleCanUse", false);

        // setupTitle reads scrollContent and reservationType, so both must be assigned before this
        // call.
        setupTitle(vin);

        ReservationHostFragment fragment = new ReservationHostFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ReservationBaseFragment current = null;
        // Defaults for the AC extras: a target temperature of 26 when absent, and -1 for both the
        // receipt id and the running mutex component.
        if (reservationType == 1 ||
                reservationType == 6 ||
                reservationType == 7) {
            int targetTemperature = getIntent().getIntExtra("targetTemperature", 26);
            String vehicleInnerTemperature = getIntent().getStringExtra("vehicleInnerTemperature");
            int runningMutexComponent = getIntent().getIntExtra("running_mutex_component", -1);
            long receiptId = getIntent().getLongExtra("key_receipt_id", -1);
            current = new AcControlFragment();
            Bundle bundle = new Bundle();
            bundle.putString("vin", vin);
            bundle.putInt("key_reservation_type", reservationType);
            bundle.putInt("targetTemperature", targetTemperature);
            bundle.putInt("switchState", switchState);
            bundle.putString("vehicleInnerTemperature", vehicleInnerTemperature);
            bundle.putBoolean("from_push", fromPush);
            bundle.putLong("key_receipt_id", receiptId);
            bundle.putBoolean("vehicleCanUse", vehicleCanUse);
            bundle.putInt("running_mutex_component", runningMutexComponent);
            current.setArguments(bundle);
            // vehicleCanUse defaults to false, so callers that never set it mark the cache
            // restricted. For example, startFromPush sends type 1 without vehicleCanUse, so
            // restricted becomes true.
            AuthStateCache.getInstance().setRestricted(!vehicleCanUse);
        } else if (reservationType == 2) {
            // Non-AC types clear the flag explicitly, because a previous intent handled by this
            // same instance may have set it.
            AuthStateCache.getInstance().setRestricted(false);
            // With remote seat auth the detailed driver-seat fragment is used and given a
            // reference to the host fragment. Without it, the switch fragment receives switchState
            // instead of a type.
            if (AuthStateCache.getInstance().hasAuth(vin, "2-1-5-6-0")) {
                SeatDriverFragment seatDriverFragment = new SeatDriverFragment();
                seatDriverFragment.setHostFragment(fragment);
                current = seatDriverFragment;
                Bundle bundle = new Bundle();
                bundle.putString("vin", vin);
                bundle.putInt("key_reservation_type", 2);
                current.setArguments(bundle);
            } else {
                current = new SeatDriverSwitchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("vin", vin);
                bundle.putInt("switchState", switchState);
                current.setArguments(bundle);
            }
        } else if (reservationType == 3) {
            AuthStateCache.getInstance().setRestricted(false);
            current = new SeatSideFragment();
            Bundle bundle = new Bundle();
            bundle.putString("vin", vin);
            bundle.putInt("switchState", switchState);
            current.setArguments(bundle);
        } else if (reservationType == 4) {
            AuthStateCache.getInstance().setRestricted(false);
            current = new AirCleanFragment();
            Bundle bundle = new Bundle();
            bundle.putString("vin", vin);
            bundle.putInt("switchState", switchState);
            current.setArguments(bundle);
        }
        // current stays null for types outside 1 to 4, 6 and 7, so R.id.fragments is left with
        // whatever it held before.
        if (current != null) {
            VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fragments, current,
                    fragmentTransaction.replace(R.id.fragments, current));
        }

        Bundle hostBundle = new Bundle();
        hostBundle.putInt("TYPE", reservationType);
        hostBundle.putString("VIN", vin);
        fragment.setArguments(hostBundle);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fragment_settint, fragment,
                fragmentTransaction.replace(R.id.fragment_settint, fragment));
        // commitAllowingStateLoss does not throw if this runs after the state was saved, such as
        // from onNewIntent, but the change can be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 标题栏设置
     */
    private void setupTitle(String vin) {

        findViewById(R.id.iv_lovecar_back).setOnClickListener(this::onBackClick);

        // 标题
        TextView tvTitle = findViewById(R.id.tv_reservation_title);
        View parentView = findViewById(R.id.rl_title);

        // This is the same auth check as in setUpView, so the title and the chosen fragment agree.
        boolean hasRemoteSeatAuth = AuthStateCache.getInstance().hasAuth(vin, "2-1-5-6-0");

        switch (reservationType) {
            case 1:
                tvTitle.setText(R.string.vehicle_main_reservation_title_ac);
                break;
            case 2:
                // Type 2 with remote seat auth sets no text, which leaves the layout's default
                // title or the previous one.
                if (!hasRemoteSeatAuth) {
                    tvTitle.setText(R.string.vehicle_main_reservation_title_seat_driver);
                }
                break;

            case 3:
                tvTitle.setText(R.string.vehicle_main_reservation_title_seat_side);
                break;
            case 4:
                tvTitle.setText(R.string.vehicle_main_reservation_title_air_clean);
                break;
            case 6:
            case 7:
                tvTitle.setText(R.string.vehicle_main_reservation_title_ac);
                break;
        }

        // 主驾座椅且有远程座椅权限：标题栏背景透明、scrollContent不放在标题栏下方
        ViewGroup.LayoutParams contentLayoutParams = scrollContent.getLayoutParams();
        // If the scroll content is not inside a RelativeLayout, the title background and placement
        // are left as they are.
        if (!(contentLayoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) contentLayoutParams;
        // Both branches set the background and the BELOW rule explicitly, because a rerun through
        // onNewIntent can switch between the two layouts.
        if (2 == reservationType && hasRemoteSeatAuth) {
            // Colour 0 is fully transparent, and removing BELOW lets the content start under the
            // title bar.
            parentView.setBackgroundColor(0);
            relativeLayoutParams.removeRule(RelativeLayout.BELOW);
        } else {
            parentView.setBackgroundColor(getResources().getColor(R.color.vehicle_main_reservation_title));
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.include_title);
        }
        // Setting the params back is what makes the changed rule take effect in layout.
        scrollContent.setLayoutParams(relativeLayoutParams);
    }

    /**
     * No vehicleCanUse extra is set, so a type 1, 6 or 7 start through here leaves the cache
     * restricted.
     */
    public static void start(Context context, int type, String vin, int switchState) {
        Intent intent = new Intent(context, VehicleReservationMainActivity.class);
        intent.putExtra("key_reservation_type", type);
        intent.putExtra("vin", vin);
        intent.putExtra("switchState", switchState);
        context.startActivity(intent);
    }

    /**
     * navigation is given no Context, and starting an activity from outside an activity needs
     * FLAG_ACTIVITY_NEW_TASK. The type is always 1, with from_push set to true.
     */
    public static void startFromPush(String vin, long receiptId) {
        ARouter.getInstance().build("/vehicle_main/showRemoteFunctionReservationController")
                .withString("vin", vin)
                .withBoolean("from_push", true)
                .withLong("key_receipt_id", receiptId)
                .withInt("key_reservation_type", 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                .navigation();
    }

    /**
     * Always type 1; key_receipt_id is not set and becomes -1 in setUpView.
     */
    public static void startWithTemperature(Context context, String vin,
                                            int targetTemperature, String vehicleInnerTemperature,
                                            int switchState, boolean vehicleCanUse, int runningMutexComponent) {
        Intent intent = new Intent(context, VehicleReservationMainActivity.class);
        intent.putExtra("key_reservation_type", 1);
        intent.putExtra("vin", vin);
        intent.putExtra("targetTemperature", targetTemperature);
        intent.putExtra("vehicleInnerTemperature", vehicleInnerTemperature);
        intent.putExtra("switchState", switchState);
        intent.putExtra("vehicleCanUse", vehicleCanUse);
        intent.putExtra("running_mutex_component", runningMutexComponent);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the type; the AC-only extras left unset take their setUpView defaults.
     */
    public static void startWithSwitch(Context context, String vin, int reservationType, int switchState, boolean vehicleCanUse, int runningMutexComponent) {
        Intent intent = new Intent(context, VehicleReservationMainActivity.class);
        intent.putExtra("key_reservation_type", reservationType);
        intent.putExtra("vin", vin);
        intent.putExtra("switchState", switchState);
        intent.putExtra("vehicleCanUse", vehicleCanUse);
        intent.putExtra("running_mutex_component", runningMutexComponent);
        context.startActivity(intent);
    }

    private void onBackClick(View v){
        // This notifies the analytics agent of the click before the activity closes.
        VdsAgent.lambdaOnClick(v);
        finish();
    }
}
