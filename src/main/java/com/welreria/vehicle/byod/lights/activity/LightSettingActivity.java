/*
 * Screen for the vehicle light's settings: stand switch, start model, effect, area, color,
 * luminance, breath and music. setUpData sends six state queries through AllightManager, each with
 * a callback holding LightController.Holder.instance and this activity. It then attaches the
 * activity to that controller, which onDestroy releases. User input goes to the controller's
 * setters; luminance is also sent directly with setALLightLuminance. The public updateStand and
 * refreshControls redraw the widgets. modelIndex, effectIndex and areaIndex decide which dialogs
 * open and which rows are enabled.
 */
package com.welreria.vehicle.byod.lights.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.lights.dialog.AreaDialogFragment;
import com.welreria.vehicle.common.lights.dialog.EffectDialogFragment;
import com.welreria.vehicle.common.lights.dialog.ModelDialogFragment;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.lights.widgets.LightSettingWidget;
import com.valberio.connectkit.allight.AllightManager;

/**
 * Light setting activity for BYOD.
 *
 */
public class LightSettingActivity extends VehicleBaseActivity {


    /**
     * Starting value for modelIndex and areaIndex.
     */
    public static final int DEFAULT_INDEX = 0;
    LightSettingWidget standWidget;
    LightSettingWidget startModelWidget;
    LightSettingWidget effectsWidget;
    LightSettingWidget areaWidget;
    LightSettingWidget colorsWidget;
    AppCompatSeekBar luminanceSeekBar;
    LightSettingWidget breathWidget;
    LightSettingWidget musicWidget;
    AppCompatImageView backButton;
    AppCompatTextView titleView;
    AppCompatTextView lightsLabel;

    
    /**
     * A value above 0 is needed to open the model and effect dialogs; 0 disables the light rows in
     * refreshControls.
     */
    int modelIndex = DEFAULT_INDEX;
    /**
     * Starts at 1, the only value for which refreshControls can enable the area, colors, breath
     * and luminance controls and for which the color screen and area dialog open.
     */
    int effectIndex = 1;
    int areaIndex = DEFAULT_INDEX;
    /**
     * Set true when a touch starts and false by refreshControls; onStopTrackingTouch sends
     * luminance only while it is true. If refreshControls runs between touch start and release,
     * that drag sends nothing.
     */
    boolean seekTracking = true;

    
    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_boyd_activity_light_setting;
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        standWidget = findViewById(R.id.body_light_stand);
        startModelWidget = findViewById(R.id.body_light_start_model);
        effectsWidget = findViewById(R.id.body_light_effects);
        areaWidget = findViewById(R.id.body_light_area);
        colorsWidget = findViewById(R.id.body_light_colors);
        luminanceSeekBar = findViewById(R.id.body_seek);
        breathWidget = findViewById(R.id.body_light_breath);
        musicWidget = findViewById(R.id.body_light_music);
        titleView =  findViewById(R.id.body_tool_tv_title);
        backButton = findViewById(R.id.body_tool_iv_left);
        lightsLabel = findViewById(R.id.byod_tv_light_lights);
    }

    
    @Override
    protected void setUpData() {
        super.setUpData();
        titleView.setText(R.string.vehicle_byod_car_light);
        // The range becomes 1 to 10 on API 26 and above; on older versions the minimum stays 0, so
        // a progress of 0 can be sent.
        luminanceSeekBar.setMax(10);
        if (Build.VERSION.SDK_INT >= 26) {
            // setMin is only available from API 26
            luminanceSeekBar.setMin(1);
        }

        // All six queries are sent before the attach call below, and each callback holds both the
        // controller and this activity.
        AllightManager.getInstance().getALLightOpenStatus(new OpenStatusCallback(LightController.Holder.instance,
            this));
        AllightManager.getInstance().getALLightEffect(new EffectCallback(LightController.Holder.instance,
            this));
        AllightManager.getInstance().getALLightZone(new ZoneCallback(LightController.Holder.instance,
            this));
        AllightManager.getInstance().getALLightLuminance(new LuminanceCallback(LightController.Holder.instance,
            this));
        AllightManager.getInstance().getALLightBreathState(new BreathCallback(LightController.Holder.instance,
            this));
        AllightManager.getInstance().getALLightFollowMode(new FollowModeCallback(LightController.Holder.instance,
            this));
        LightController.Holder.instance.attach(this);
    }

    
    @Override
    protected void setUpListener() {
        this.backButton.setOnClickListener(view -> onBackClick(view));
        this.luminanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                LightSettingActivity.this.seekTracking = true;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                
                // Luminance is read once, on release, so a drag sends one value; it goes to the
                // controller and then to AllightManager with a LuminanceSetCallback.
                if (LightSettingActivity.this.seekTracking) {
                    LightController controller = LightController.Holder.instance;
                    int progress = seekBar.getProgress();
                    controller.setLuminance(progress, LightSettingActivity.this);
                    AllightManager.getInstance().setALLightLuminance(progress, new LuminanceSetCallback(controller));
                }
                
            }
        });
        // Switches pass their new checked state, and item rows open a dialog or screen whose own
        // checks decide whether anything happens.
        this.standWidget.setOnSwitchChangeListener(isChecked-> applyStand(isChecked));
        this.colorsWidget.setOnItemClickListener(()-> openColorPicker());
        this.startModelWidget.setOnItemClickListener(()-> showModelDialog());
        this.areaWidget.setOnItemClickListener(()-> showAreaDialog());
        this.effectsWidget.setOnItemClickListener(()-> showEffectDialog());
        this.breathWidget.setOnSwitchChangeListener(isChecked-> applyBreath(isChecked));
        this.musicWidget.setOnSwitchChangeListener(isChecked-> applyMusic(isChecked));
    }
    

    private void applyModel(int index) {
        LightController controller = LightController.Holder.instance;
        controller.setModel(index, this);
    }
    
    
    /**
     * When turned off, it records the stand as disabled and copies the breath switch state to the
     * controller before the model changes. The model is 2 when on and 0 when off, so turning on
     * calls setModel(2, this).
     */
    private void applyStand(boolean open) {
        if (!open) {
            LightController.Holder.instance.setStandEnabled(open);
            LightController.Holder.instance.setBreathEnabled(this.breathWidget.isSwitchChecked());
        }
        LightController controller = LightController.Holder.instance;
        controller.setModel(open ? 2 : 0, this);
    }
    

    private void applyMusic(boolean open) {
        // The checked state becomes 1 or 0 for the controller.
        LightController.Holder.instance.setMusic(open ? 1 : 0, this);
    }
    

    private void applyBreath(boolean open) {
        // The checked state becomes 1 or 0, the same mapping as music.
        LightController.Holder.instance.setBreath(open ? 1 : 0, this);
    }
    

    private void openColorPicker() {
        // Opens the color screen only when the stand switch is on and effectIndex is 1. It always
        // passes false, so that screen uses its default palette.
        if (this.standWidget.isSwitchChecked() && this.effectIndex == 1) {
            Intent intent = new Intent(this, LightColorActivity.class);
            intent.putExtra("light_support_color", false);
            startActivity(intent);
        }
    }
    

    private void showModelDialog() {
        // The dialog opens only when modelIndex is above 0, with the current index in its
        // arguments; a selection comes back through applyModel. The dialog is reported to the
        // GrowingIO agent after it is shown.
        if (this.modelIndex > 0) {
            int index = this.modelIndex;
            int defaultIndex = ModelDialogFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putInt("light_model_index", index);
            ModelDialogFragment dialog = new ModelDialogFragment();
            dialog.setArguments(bundle);
            dialog.setOnModelSelectListener((selected)-> applyModel(selected));
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.show(fragmentManager, "model");
            VdsAgent.showDialogFragment(dialog, fragmentManager, "model");
        }
    }
    

    private void showAreaDialog() {
        // Opens only when effectIndex is 1, and passes areaIndex under the same argument key the
        // model dialog uses.
        if (1 == this.effectIndex) {
            int index = this.areaIndex;
            int defaultIndex = AreaDialogFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putInt("light_model_index", index);
            AreaDialogFragment dialog = new AreaDialogFragment();
            dialog.setArguments(bundle);
            dialog.setOnAreaSelectListener((selected)-> applyArea(selected));
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.show(fragmentManager, "area");
            VdsAgent.showDialogFragment(dialog, fragmentManager, "area");
        }
    }
    

    private void showEffectDialog() {
        // Uses the same gate as the model dialog, modelIndex above 0, but passes effectIndex.
        if (this.modelIndex > 0) {
            int index = this.effectIndex;
            int defaultIndex = EffectDialogFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putInt("light_model_index", index);
            EffectDialogFragment dialog = new EffectDialogFragment();
            dialog.setArguments(bundle);
            dialog.setOnEffectSelectListener((selected)-> applyEffect(selected));
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.show(fragmentManager, "effect");
            VdsAgent.showDialogFragment(dialog, fragmentManager, "effect");
        }
    }

    
    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.trackPageResume();
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LightController.Holder.instance.release();
    }

    
    /**
     * Selecting the effect already shown does nothing; with effectIndex 1, choosing 1 sends no
     * command.
     */
    private void applyEffect(int index) {
        if (index == this.effectIndex) 
            return;

        LightController.Holder.instance.setEffect(index, this);
    }


    /**
     * Writes the switch only when it differs from open, then enables or disables the model and
     * effect rows and redraws the rest.
     */
    public void updateStand(boolean open) {
        if (this.standWidget.isSwitchChecked() != open) {
            this.standWidget.setSwitchChecked(open);
        }
        
        this.startModelWidget.setItemEnabled(open);
        this.effectsWidget.setItemEnabled(open);
        this.refreshControls();
    }

    
    /**
     * Selecting the area already shown sends nothing.
     */
    private void applyArea(int index) {
        if (index == this.areaIndex) 
            return;

        LightController.Holder.instance.setZone(index, this);
    }


    /**
     * Clears seekTracking first, so a drag in progress at refresh time is not sent. The rows are
     * enabled only when modelIndex is not 0 and effectIndex is 1. For example, modelIndex 2 with
     * effectIndex 1 enables them, and effectIndex 3 disables them whatever modelIndex is.
     */
    public void refreshControls() {
        this.seekTracking = false;
        boolean enabled;
        enabled = false;
        if(this.modelIndex != 0) {
            enabled = true;
        }

        if (this.effectIndex == 1) {
            this.lightsLabel.setEnabled(enabled);
            this.areaWidget.setItemEnabled(enabled);
            this.colorsWidget.setItemEnabled(enabled);
            this.breathWidget.setItemEnabled(enabled);
            this.luminanceSeekBar.setClickable(enabled);
            this.luminanceSeekBar.setEnabled(enabled);
            this.luminanceSeekBar.setSelected(enabled);
            this.luminanceSeekBar.setFocusable(enabled);
            // Progress is saved before the drawable is swapped so it can be restored after the
            // redraw below.
            int progress = this.luminanceSeekBar.getProgress();
            if (enabled) {
                this.luminanceSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_body_light_voice_bar));
            } else {
                this.luminanceSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_body_light_voice_unenable_bar));
            }
            // reset the progress so the new drawable is redrawn
            this.luminanceSeekBar.setProgress(1);
            this.luminanceSeekBar.setProgress(progress);
        } else {
            // This branch disables every light control and changes the drawable without touching
            // progress.
            this.areaWidget.setItemEnabled(false);
            this.colorsWidget.setItemEnabled(false);
            this.breathWidget.setItemEnabled(false);
            this.lightsLabel.setEnabled(false);
            this.luminanceSeekBar.setClickable(false);
            this.luminanceSeekBar.setEnabled(false);
            this.luminanceSeekBar.setSelected(false);
            this.luminanceSeekBar.setFocusable(false);
            this.luminanceSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_body_light_voice_unenable_bar));
        }
    }
    

    private void onBackClick(View v) {
        // Reports the lambda click to the GrowingIO agent before closing the screen.
        VdsAgent.lambdaOnClick(v);
        this.finish();
    }

    
}
