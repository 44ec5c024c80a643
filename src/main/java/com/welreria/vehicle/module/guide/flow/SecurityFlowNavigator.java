package com.welreria.vehicle.module.guide.flow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/**
 * The anti-theft guide of the vehicle home. The security alarm dialog asks for it (start(Context));
 * when the home shows next it runs: a hint over the home's buttons tells the user where the car's
 * security pages are, until the user dismisses it. It also keeps the per-user "new" dots of the
 * home's menu.
 */
public final class SecurityFlowNavigator {

    static final String SP_NAME = "pre_cache_carcontrol";
    static final String KEY_MENU_DOT = "key_need_show_more_item_dot";
    static final String KEY_EASY_CHECK_DOT = "key_need_show_easy_check_dot";

    private static final SecurityFlowNavigator INSTANCE = new SecurityFlowNavigator();

    private boolean pendingStart;

    private boolean running;

    private PopupWindow guideWindow;

    private Activity guideActivity;

    private SecurityFlowNavigator() {
    }

    public static SecurityFlowNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the guide the next time the vehicle home shows.
     */
    public void start(Context context) {
        pendingStart = true;
    }

    /**
     * Runs the guide on the home: a hint below the first anchor (the home's back and my-cars
     * buttons) until the user taps it.
     */
    public void start(Activity activity, String vin, View... anchors) {
        dismiss(null);
        if (activity == null || activity.isFinishing() || anchors == null || anchors.length == 0 || anchors[0] == null) {
            return;
        }
        running = true;
        View content = LayoutInflater.from(activity).inflate(R.layout.vehicle_main_guide_security, null);
        TextView hint = content.findViewById(R.id.tv_guide_hint);
        hint.setText(R.string.vehicle_main_guide_security_hint);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> running = false);
        content.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss(activity);
        });
        guideWindow = window;
        guideActivity = activity;
        View anchor = anchors[0];
        anchor.post(() -> {
            if (guideWindow == window && !activity.isFinishing()) {
                window.showAsDropDown(anchor, 0, 0, Gravity.START);
                VdsAgent.showAsDropDown(window, anchor, 0, 0, Gravity.START);
            }
        });
    }

    /**
     * The user acted on a key push: any guide ends and none is pending.
     */
    public void navigate(Context context) {
        pendingStart = false;
        dismiss(null);
        running = false;
    }

    public void dismiss(Activity activity) {
        if (guideWindow != null && (activity == null || activity == guideActivity)) {
            if (guideWindow.isShowing()) {
                guideWindow.dismiss();
            }
            guideWindow = null;
            guideActivity = null;
        }
        running = false;
    }

    public boolean isShowing(Context context) {
        return guideWindow != null && guideWindow.isShowing() && context == guideActivity;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPendingStart() {
        return pendingStart;
    }

    public void setPendingStart(boolean pendingStart) {
        this.pendingStart = pendingStart;
    }

    /**
     * Manual help is hidden from the menu while the guide runs.
     */
    public boolean isHelpHidden(Context context) {
        return running;
    }

    /**
     * The "more" menu's dot, shown until the user first opens the menu.
     */
    public boolean shouldShowMenuDot(Context context) {
        return readUserFlag(KEY_MENU_DOT);
    }

    /**
     * The easy-check entry's dot, shown until the user has seen the easy-check bubble.
     */
    public boolean shouldShowEasyCheckDot(Context context) {
        return readUserFlag(KEY_EASY_CHECK_DOT);
    }

    private static boolean readUserFlag(String key) {
        String mobile = VehicleBusinessCacheManager.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return VehicleComponentProvider.getVehicleSafeDataStore().getBoolean(SP_NAME, key + mobile, true);
    }
}
