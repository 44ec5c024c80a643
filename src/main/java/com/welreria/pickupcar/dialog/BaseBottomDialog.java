/*
 * Bottom-anchored dialog base that behaves like AbstractBottomDialog but uses the Base_Dialog
 * theme. onCreate sets the subclass view, makes the window as wide as the display, places it at
 * the bottom and then calls onViewCreated.
 */
package com.welreria.pickupcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.pickupcar.R;

/**
 * @Description：底部展示抽象Dialog
 */
public abstract class BaseBottomDialog extends Dialog {

    /**
     * Guards showDialog against a second show while the dialog is up; it is cleared on dismiss.
     */
    private boolean isShow;

    public BaseBottomDialog(Context context) {
        super(context, R.style.Base_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        initView();
        onViewCreated();
    }

    private void initView() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Dialog_Anim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // Width is taken in pixels from the default display's metrics, so the window is set to the
        // full screen width.
        layoutParams.width = metrics.widthPixels;
        int height = getHeight();
        if (height > 0) {
            layoutParams.height = height;
        }
        //设置显示位置
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Called after the attributes are applied so that a subclass can replace the white
        // default, for example with a transparent drawable.
        setBackgroundDrawable(window);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });
    }

    protected void setBackgroundDrawable(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showDialog() {
        if (isShow) {
            return;
        }
        show();
        // show() runs before the flag is set. Once set, later showDialog calls return early until
        // dismiss() clears it.
        VdsAgent.showDialog(this);
        isShow = true;
    }

    @Override
    public void dismiss() {
        isShow = false;
        super.dismiss();
    }

    public abstract View onCreateView();

    protected int getHeight() {
        return 0;
    }

    public abstract void onViewCreated();


}
