/*
 * Base activity that applies a theme, runs data and listener hooks after superclass creation, and
 * offers shared helpers for custom-layout toasts, a loading HUD and starting other activities.
 * Toast helpers inflate a layout, fill in the text and report each shown toast to VdsAgent. One
 * HUD is held in mHud: every show rebuilds it through initHud, which first dismisses the previous
 * one, and onDestroy dismisses whatever is left.
 */
package com.welreria.vehicle.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welreria.vehicle.core.R;
import com.welreria.vehicle.library.base.BaseAppActivity;

//Activity的基类，封装一些常用的方法，如：显示toast、显示Hud、启动Activity等
@SuppressLint("Registered")
public abstract class VehicleBaseActivity extends BaseAppActivity {
    //花样ProgressBar
    private KProgressHUD mHud;
    /**
     * Rotation animation loaded on the first initHud call and reused by every later HUD.
     */
    private Animation imageRotateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is already in effect for anything the
        // superclass creates; subclasses change it by overriding setActivityThemeId.
        setTheme(setActivityThemeId());
        super.onCreate(savedInstanceState);

        // These hooks run only after super.onCreate returns, data first and listeners second, so
        // both can rely on whatever the superclass has set up.
        setUpData();
        setUpListener();
    }

    @Override
    protected void setUpView() {

    }

    protected void setUpListener() {

    }

    protected void setUpData() {

    }

    protected int setActivityThemeId() {
        return R.style.VehicleBaseAppTheme;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a HUD that is still showing so it does not outlive the activity, and clears
        // the field.
        hideHud();
        super.onDestroy();
    }

    public void showToast(int gravity, String contentText) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(contentText)) {
            return;
        }
        Toast toast = createToast(gravity, contentText);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // Reports the shown toast to the VdsAgent SDK; the title and long variants do the same
        // after show.
        VdsAgent.showToast(toast);
    }

    //根据title和content显示toast
    public void showTitleToast(int gravity, String title, String content) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }

        Toast toast = new Toast(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.vehicle_common_layout_title_toast, null);

        TextView textTitle = layout.findViewById(R.id.tv_title_toast);
        TextView textContent = layout.findViewById(R.id.tv_cotent_toast);

        textTitle.setText(title);
        textContent.setText(content);
        // Caps content width at two thirds of the screen, e.g. a 1080 px wide screen gives 1080 *
        // 2 / 3 = 720 px; integer division drops any remainder.
        textContent.setMaxWidth(ScreenUtils.getScreenWidth() * 2 / 3);

        toast.setView(layout);
        toast.setGravity(gravity, 0, 0);
        // Title toasts use the long duration, unlike the short one in showToast.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    //根据content显示toast,显示位置为全局居中
    public void showToast(String contentText) {
        showToast(Gravity.CENTER, contentText);
    }

    public void showLongToast(int gravity, String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            return;
        }
        Toast toast = createToast(gravity, contentText);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    //根据title和content显示toast，显示位置为全局居中
    public void showTitleToast(String title, String content) {
        showTitleToast(Gravity.CENTER, title, content);
    }

    protected void startActivityWithoutExtras(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void startActivityWithExtras(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void startActivityWithExtrasForResult(Class<?> clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the single-text toast: a white 13sp TextView, ellipsized at the end and capped at two
     * thirds of the screen width, is added into the contentWrap group of the inflated layout;
     * callers set the duration and show it.
     */
    private Toast createToast(int gravity, String contentText) {
        Toast toast = new Toast(this);

        View toastView = LayoutInflater.from(this).inflate(R.layout.vehicle_common_layout_toast, null);
        ViewGroup contentWarp = toastView.findViewById(R.id.contentWrap);
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setEllipsize(TextUtils.TruncateAt.END);//以...结尾
        textView.setMaxWidth(ScreenUtils.getScreenWidth() * 2 / 3);//textView的最大宽度
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(contentText);

        contentWarp.addView(textView);
        toast.setView(toastView);
        toast.setGravity(gravity, 0, 0);

        return toast;
    }

    public void showHud() {
        // initHud replaces any existing HUD, so repeated calls never stack dialogs; null text
        // hides the label.
        initHud(null);
        mHud.show();
    }

    /**
     * 显示Hud
     *
     * @param hudText HUD文字
     */
    public void showHud(String hudText) {
        initHud(hudText);
        mHud.show();
    }

    /**
     * 隐藏Hud
     */
    public void hideHud() {
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
        // Cleared even when nothing was showing, so the next show always builds a fresh HUD.
        mHud = null;
    }

    private void initHud(String hudText) {
        // Dismisses the previous HUD before mHud is overwritten, so an old one is not left on
        // screen without a reference.
        hideHud();

        View hudLayout = View.inflate(this, R.layout.vehicle_common_loading_view, null);
        ImageView progress = hudLayout.findViewById(R.id.iv_loading_progress);
        TextView textView = hudLayout.findViewById(R.id.tv_loading_label);

        // Null or empty text collapses the label with GONE, leaving only the spinning image.
        if (TextUtils.isEmpty(hudText)) {
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            textView.setText(hudText);
        }

        if (imageRotateAnimation == null) {
            imageRotateAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.pull_loading);
        }

        progress.startAnimation(imageRotateAnimation);

        // The transparent background leaves only the custom layout visible; showing the HUD is
        // left to the caller.
        mHud = KProgressHUD.create(this)
                .setCustomView(hudLayout)
                .setBackgroundColor(Color.TRANSPARENT);
    }
}
