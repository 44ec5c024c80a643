/*
 * Shows a dialog-styled activity that asks the user to confirm a vehicle authorization operation.
 * Each static start helper packs an operation type and some extras into an intent. Both onCreate
 * and onNewIntent pass that intent to handleIntent, which hands the values to
 * GlobalOperationPresenter and fills the title, content and button text from it. The type also
 * decides whether the close icon and the cancel button appear. Confirm and close-icon taps call
 * presenter.handleClick with false and true, and the presenter can end the screen through close().
 */
package com.welreria.vehicle.byod.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.byod.auth.ui.fragment.ByodCarOwnerFragment;
import com.welreria.vehicle.byodcore.auth.contract.GlobalOperationView;
import com.welreria.vehicle.byodcore.auth.contract.presenter.GlobalOperationPresenter;
import com.welreria.vehicle.library.widget.VehicleToast;

public class AuthGlobalOperationActivity extends AppCompatActivity implements GlobalOperationView {

    private GlobalOperationPresenter presenter;

    /**
     * Puts only the type, vin and message extras; handleIntent reads every other extra as null.
     */
    public static void start(Context context, int type, String vin, String msg) {

        Intent intent = createIntent(context);
        intent.putExtra("extra_operation_type", type);
        intent.putExtra("extra_vin", vin);
        intent.putExtra("extra_content_message", msg);

        context.startActivity(intent);
    }

    /**
     * Adds the mv code and plate to the extras that start puts, so the presenter gets more vehicle
     * details.
     */
    public static void startWithPlate(Context context, int type, String vin, String plate, String mvCode, String message) {

        // Skip when the car owner page for this vehicle is already active
        if (!TextUtils.isEmpty(ByodCarOwnerFragment.getCurrentVin())
                && TextUtils.equals(vin, ByodCarOwnerFragment.getCurrentVin())
                && ByodCarOwnerFragment.isActive()) {
            return;
        }
        Intent intent = createIntent(context);
        intent.putExtra("extra_operation_type", type);
        intent.putExtra("extra_vin", vin);
        intent.putExtra("extra_mv_code", mvCode);
        intent.putExtra("extra_car_license_plate", plate);
        intent.putExtra("extra_content_message", message);
        context.startActivity(intent);
    }

    /**
     * Puts no content message, so the content text always comes from the presenter.
     */
    public static void startWithVersion(Context context, int type, String byodVersion, String vin) {

        Intent intent = createIntent(context);
        intent.putExtra("extra_operation_type", type);
        intent.putExtra("extra_byod_version", byodVersion);
        intent.putExtra("extra_vin", vin);
        context.startActivity(intent);
    }

    /**
     * The back key does nothing here; the screen only leaves through finish(), which close(), the
     * cancel button and the presenter reach.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Wired to the cancel button for types 113 and 102; it finishes without telling the presenter.
     */
    private void onCloseClick(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        VehicleToast.showShortToast(this, msg);
    }

    /**
     * Every exit path goes through this override, so overridePendingTransition(0, 0) removes the
     * exit animation for each of them.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vehicle_byod_activity_global_operation);
        presenter = new GlobalOperationPresenter();
        presenter.attachView(this);
        View find = findViewById(R.id.content_container);
        // Sets the card to 85% of the screen width before the first layout pass, for example 1080
        // px wide gives 918 px.
        find.getLayoutParams().width =(int)(getResources().getDisplayMetrics().widthPixels * 0.85f);
        // The confirm listener is set once here; handleIntent only rewires the close icon and the
        // cancel button.
        findViewById(R.id.confirm_btn).setOnClickListener(this::onConfirmClick);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter does not keep this activity after it
        // is destroyed.
        presenter.detachView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras of a later start arrive here when an existing instance is reused, so the view
        // is rebuilt from the new intent.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, com.welreria.vehicle.byod.auth.ui.AuthGlobalOperationActivity.class);
        // NEW_TASK lets callers start this from a non-activity Context. CLEAR_TOP removes
        // activities stacked above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void onConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        presenter.handleClick(false);
    }

    private void onCancelClick(View view) {
        VdsAgent.lambdaOnClick(view);
        presenter.handleClick(true);
    }

    /**
     * Reads each extra fresh and uses null when it is absent, so values from an earlier intent
     * never carry over. The type defaults to -1 when missing.
     */
    private void handleIntent(Intent intent) {
        int type = intent.getIntExtra("extra_operation_type", -1);
        String mobile = null;
        if (intent.hasExtra("extra_mv_code")) {
            mobile = intent.getStringExtra("extra_mv_code");
        }
        String licensePlateNum = null;
        if (intent.hasExtra("extra_vin")) {
            licensePlateNum = intent.getStringExtra("extra_vin");
        }
        String ownerMobile = null;
        if (intent.hasExtra("extra_car_owner_mobile")) {
            ownerMobile = intent.getStringExtra("extra_car_owner_mobile");
        }
        String carPlatenNum = null;
        if (intent.hasExtra("extra_car_license_plate")) {
            carPlatenNum = intent.getStringExtra("extra_car_license_plate");
        }
        String accreditTime = null;
        if (intent.hasExtra("extra_auth_time")) {
            accreditTime = intent.getStringExtra("extra_auth_time");
        }
        String content = null;
        if (intent.hasExtra("extra_content_message")) {
            content = intent.getStringExtra("extra_content_message");
        }

        String byodVersion = null;
        if (intent.hasExtra("extra_byod_version")) {
            byodVersion = intent.getStringExtra("extra_byod_version");
        }

        // init must run before the getTitle, getContent and getButtonText calls below, which read
        // the state it sets.
        presenter.init(type, mobile, licensePlateNum, ownerMobile, carPlatenNum, accreditTime, byodVersion);

        TextView title = findViewById(R.id.operation_title);
        TextView contentView = findViewById(R.id.operation_content);
        TextView button = findViewById(R.id.confirm_btn);

        title.setText(presenter.getTitle());
        // A non-empty message extra overrides the presenter's content; a null or empty one falls
        // back to it.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText(presenter.getContent());
        }
        button.setText(presenter.getButtonText());

        // Both branches set visibility and listener, so a reused instance does not keep the close
        // icon from an earlier type 3.
        if (type == 3) {
            View closeButton = findViewById(R.id.iv_close_btn);
            closeButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(closeButton, View.VISIBLE);
            findViewById(R.id.iv_close_btn).setOnClickListener(this::onCancelClick);

        } else {
            View closeButton = findViewById(R.id.iv_close_btn);
            closeButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(closeButton, View.GONE);
            findViewById(R.id.iv_close_btn).setOnClickListener(null);

        }

        // Types 113 and 102 show the cancel button with its divider; for any other type both are
        // hidden and the listener is cleared.
        if (type == 113 || type == 102) {
            View cancelButton = findViewById(R.id.cancel_btn);
            cancelButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cancelButton, View.VISIBLE);
            View divider = findViewById(R.id.btn_divider);
            divider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
            findViewById(R.id.cancel_btn).setOnClickListener(this::onCloseClick);
        } else {
            View cancelButton = findViewById(R.id.cancel_btn);
            cancelButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cancelButton, View.GONE);
            View divider = findViewById(R.id.btn_divider);
            divider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(divider, View.GONE);
            findViewById(R.id.cancel_btn).setOnClickListener(null);
        }
    }

}
