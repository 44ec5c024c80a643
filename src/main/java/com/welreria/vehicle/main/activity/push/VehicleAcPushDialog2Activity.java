/*
 * Shows an AC push message in a window pinned to the bottom centre of the screen. On creation, and
 * again on each new intent, bindPushData reads the content text and image URL from the intent
 * extras, loads the image with Glide and replaces the text only when it is non-empty. Tapping the
 * OK button or the content area opens the reservation screen for the VIN in the extras through
 * startFromPush and then closes. Tapping the padding view only closes. The activity also finishes
 * itself on stop whenever no user token is cached.
 */
package com.welreria.vehicle.main.activity.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.main.activity.reservation.VehicleReservationMainActivity;

public class VehicleAcPushDialog2Activity extends FragmentActivity implements View.OnClickListener {

    private ImageView pushImage;
    private TextView contentText;
    private Button okButton;
    private View paddingView;
    private View contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_main_activity_ac_push_dialog_2);

        pushImage = findViewById(R.id.iv_push_src);
        contentText = findViewById(R.id.content);
        okButton = findViewById(R.id.btn_ok);
        paddingView = findViewById(R.id.view_padding);
        contentLayout = findViewById(R.id.ll_content);

        // bindPushData may already have called finish when there are no extras, but the listeners
        // below are still attached because finish does not end onCreate.
        bindPushData();

        okButton.setOnClickListener(this);
        paddingView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent must come before bindPushData, otherwise getIntent would still return the
        // launching intent and the old push would be shown again.
        setIntent(intent);
        bindPushData();
    }

    private void bindPushData() {
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity closes; returning early keeps
        // Glide and the text view untouched.
        if (extras == null) {
            finish();
            return;
        }

        // Missing keys fall back to the empty string rather than null. The same default drawable
        // serves as placeholder while loading and as the error image, and the result is
        // center-cropped into pushImage.
        String content = extras.getString("key_push_ac_content", "");
        String url = extras.getString("key_push_ac_url", "");
        Glide.with(this).load(url).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.vehicle_main_window_tips_default)
                .error(R.drawable.vehicle_main_window_tips_default)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop())))).into(pushImage);

        // An empty content string leaves the current text in place, so a new intent without
        // content keeps the previous message or the layout's text.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)
                decorView.getLayoutParams();
        // The window layout params are read from the decor view once it is attached, moved to
        // bottom and horizontal centre, and pushed back through updateViewLayout so the window
        // manager applies them.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindowManager().updateViewLayout(decorView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.view_padding) {
            finish();
        } else if (id == R.id.btn_ok || id == R.id.ll_content) {
            // The VIN defaults to an empty string when the extra is absent. The receipt id -1 is
            // forwarded as is into the reservation screen's key_receipt_id.
            String vin = getIntent().getExtras().getString("vin", "");
            VehicleReservationMainActivity.startFromPush(vin, -1);
            finish();
        }
    }

    @Override
    protected void onStop() {
        // When the cached user token is null or empty, the activity closes as it leaves the
        // foreground, so it is not there when the app returns.
        if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            finish();
        }
        super.onStop();
    }
}
