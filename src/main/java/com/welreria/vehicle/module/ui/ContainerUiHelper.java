package com.welreria.vehicle.module.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

/**
 * View work of the vehicle home: the car page in its frame, the car switcher popup and the "more"
 * menu.
 */
public class ContainerUiHelper {

    /** Argument of the car page: the VIN it shows. */
    public static final String ARG_VIN = "vin";

    /** Argument of the car page: the car's name for the title. */
    public static final String ARG_CAR_NAME = "car_name";

    private static final int MAX_NAME_LENGTH = 12;

    private Fragment currentFragment;

    private PopupWindow bindListWindow;

    /**
     * Shows the page of this type in the home's frame; the page gets the car's VIN.
     */
    public void switchFragment(Fragment fragment, FragmentManager fragmentManager, String type, CarListInfoResponseBean.CarInfoDetail info) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString(ARG_VIN, info != null ? info.getVin() : null);
        args.putString(ARG_CAR_NAME, info != null ? info.getModel_name() : null);
        if (!fragment.isAdded()) {
            fragment.setArguments(args);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_root, fragment, type)
                .commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * A refresh ended: nothing is left to cover, the switcher may open again.
     */
    public void onRefreshFinished() {
        if (bindListWindow != null && !bindListWindow.isShowing()) {
            bindListWindow = null;
        }
    }

    /**
     * A car name fits the title: longer names keep their end, e.g. a VIN shows its last 12
     * characters after "...".
     */
    public String formatCarName(String name) {
        if (TextUtils.isEmpty(name) || name.length() <= MAX_NAME_LENGTH) {
            return name;
        }
        return "..." + name.substring(name.length() - MAX_NAME_LENGTH);
    }

    /**
     * The car switcher under the anchor; onDismiss runs when it closes.
     */
    public void showBindListWindow(View content, View anchor, PopupWindow.OnDismissListener onDismiss) {
        dismissBindListWindow();
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(onDismiss);
        window.showAsDropDown(anchor);
        VdsAgent.showAsDropDown(window, anchor);
        bindListWindow = window;
    }

    public void dismissBindListWindow() {
        if (bindListWindow != null && bindListWindow.isShowing()) {
            bindListWindow.dismiss();
        }
        bindListWindow = null;
    }

    /**
     * Opens the "more" menu over the page; onShown runs once it is visible.
     *
     * @param overCarPicture whether the page below is the BYOD page, which draws under the title
     */
    public void showMenu(Activity activity, View menuContainer, View menuView, boolean overCarPicture, Runnable onShown) {
        menuContainer.setBackgroundColor(overCarPicture ? 0x99000000 : 0x66000000);
        menuContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(menuContainer, View.VISIBLE);
        menuView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(menuView, View.VISIBLE);
        if (onShown != null && !activity.isFinishing()) {
            onShown.run();
        }
    }
}
