/*
 * Shows a car image with six preset light swatches and a color ring, and sends the chosen color to
 * the vehicle light through AllightManager. The intent extra light_support_color picks one of two
 * six-entry palettes, and setUpData uses it to set the swatch tints, the ring's palette and the
 * ring icon. A swatch tap or a settled drag on the ring tints the car image and calls
 * setALLightColor with a ColorSetCallback bound to the shared ColorController.Holder.instance.
 * setUpListener queries the current color and attaches this activity to that controller, and
 * onDestroy releases it.
 */
package com.welreria.vehicle.byod.lights.activity;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.lights.widgets.ColorRingView;
import com.valberio.connectkit.allight.AllightManager;

public class LightColorActivity extends VehicleBaseActivity implements View.OnClickListener {

    /**
     * View fields are null until setUpView runs, so setUpData and setUpListener must run after it.
     */
    AppCompatImageView backButton;
    AppCompatTextView titleView;
    AppCompatImageView carImage;
    AppCompatImageView light1View;
    AppCompatImageView light2View;
    AppCompatImageView light3View;
    AppCompatImageView light4View;
    AppCompatImageView light5View;
    AppCompatImageView light6View;
    ColorRingView colorRingView;
    AppCompatImageView colorRingIcon;

    // colors used when full color support is off
    private final String[] defaultColors = new String[]{
        "#75FFBE",
        "#EFFFD6",
        "#2823FF",
        "#FF94EC",
        "#FF690C",
        "#FFFE33"
    };


    // colors used when full color support is on
    private final String[] supportColors = new String[]{
        "#00FFA5",
        "#B4FF9C",
        "#677AFF",
        "#FF9EF8",
        "#FF5F32",
        "#FFC851"
    };


    // whether the light supports full color selection
    boolean supportsColor = false;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_light_color;
    }


    @Override
    protected void setUpView() {
        // Defaults to false when the extra is absent; LightSettingActivity, the caller in this
        // document, always puts false, so it gets defaultColors.
        supportsColor = getIntent().getBooleanExtra("light_support_color", false);
        backButton = findViewById(R.id.body_tool_iv_left);
        titleView = findViewById(R.id.body_tool_tv_title);
        carImage = findViewById(R.id.byod_light_car);
        colorRingView = findViewById(R.id.byod_light_ring);
        colorRingIcon = findViewById(R.id.iv_color_ring);
        light1View = findViewById(R.id.body_light_01);
        light2View = findViewById(R.id.body_light_02);
        light3View = findViewById(R.id.body_light_03);
        light4View = findViewById(R.id.body_light_04);
        light5View = findViewById(R.id.body_light_05);
        light6View = findViewById(R.id.body_light_06); 
    }


    @Override
    protected void setUpData() {
        super.setUpData();

        // process color ring data
        colorRingView.setAltPalette(supportsColor);
        titleView.setText(R.string.vehicle_byod_light_color);
        // The same flag that picked the ring palette picks the swatch tints and icon, so the ring
        // and swatches show one palette. For example, true tints light1View with supportColors[0]
        // and uses the 64 icon.
        if (supportsColor) {
            light1View.setColorFilter(Color.parseColor(supportColors[0]));
            light2View.setColorFilter(Color.parseColor(supportColors[1]));
            light3View.setColorFilter(Color.parseColor(supportColors[2]));
            light4View.setColorFilter(Color.parseColor(supportColors[3]));
            light5View.setColorFilter(Color.parseColor(supportColors[4]));
            light6View.setColorFilter(Color.parseColor(supportColors[5]));
            colorRingIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_byod_icon_color_light_64));
        } else {
            light1View.setColorFilter(Color.parseColor(defaultColors[0]));
            light2View.setColorFilter(Color.parseColor(defaultColors[1]));
            light3View.setColorFilter(Color.parseColor(defaultColors[2]));
            light4View.setColorFilter(Color.parseColor(defaultColors[3]));
            light5View.setColorFilter(Color.parseColor(defaultColors[4]));
            light6View.setColorFilter(Color.parseColor(defaultColors[5]));
            colorRingIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_byod_icon_color_light_256));
        }
    }


    @Override
    protected void setUpListener() {
        super.setUpListener();
        light1View.setOnClickListener(this);
        light2View.setOnClickListener(this);
        light3View.setOnClickListener(this);
        light4View.setOnClickListener(this);
        light5View.setOnClickListener(this);
        light6View.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The ring reports every color change with a settled flag, and applyColor decides whether
        // to send it.
        colorRingView.setOnColorChangeListener((color, settled) -> LightColorActivity.this.applyColor(color, settled));
        ColorController controller = ColorController.Holder.instance;
        // The query callback gets both the controller and this activity, and the activity is then
        // attached to the controller until onDestroy.
        AllightManager.getInstance().getALLightColor(new ColorQueryCallback(controller, this));
        ColorController.Holder.instance.attach(this);
    }


    /**
     * Tints the car image on every ring change so the preview follows the drag, but sends to the
     * light only when settled is true. A drag with settled false three times and then true once
     * sends one command.
     */
    private void applyColor(String color, boolean settled) {
        carImage.setColorFilter(Color.parseColor(color));
        if (settled) {
            // set the color
            ColorController controller = ColorController.Holder.instance;
            AllightManager.getInstance().setALLightColor(color, new ColorSetCallback(controller));
        }

    }

    
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is dispatched.
        VdsAgent.onClick(this, v);

        // Swatch N uses entry N-1 of whichever palette supportsColor selects, so body_light_03
        // sends supportColors[2] or defaultColors[2]. Ids not listed are ignored.
        int viewId = v.getId();
        if (viewId == R.id.body_tool_iv_left) {
            this.finish();
        } else if (viewId == R.id.body_light_01) {
            if (supportsColor) {
                selectColor(supportColors[0]);
            } else {
                selectColor(defaultColors[0]);
            }
        } else if (viewId == R.id.body_light_02) {
            if (supportsColor) {
                selectColor(supportColors[1]);
            } else {
                selectColor(defaultColors[1]);
            }
        } else if (viewId == R.id.body_light_03) {
            if (supportsColor) {
                selectColor(supportColors[2]);
            } else {
                selectColor(defaultColors[2]);
            }
        } else if (viewId == R.id.body_light_04) {
            if (supportsColor) {
                selectColor(supportColors[3]);
            } else {
                selectColor(defaultColors[3]);
            }
        } else if (viewId == R.id.body_light_05) {
            if (supportsColor) {
                selectColor(supportColors[4]);
            } else {
                selectColor(defaultColors[4]);
            }
        } else if (viewId == R.id.body_light_06) {
            if (supportsColor) {
                selectColor(supportColors[5]);
            } else {
                selectColor(defaultColors[5]);
            }
        } 
    }


    /**
     * Unlike applyColor, this also moves the ring's selection to the color and always sends the
     * command, because a swatch tap is a final choice.
     */
    public void selectColor(String color) {
        carImage.setColorFilter(Color.parseColor(color));
        colorRingView.selectColor(color);
        // set the color
        ColorController controller = ColorController.Holder.instance;
        AllightManager.getInstance().setALLightColor(color, new ColorSetCallback(controller));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach call in setUpListener.
        ColorController.Holder.instance.release();
    }


    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackPageResume();
    }

    
}
