/*
 * Base for dialogs that appear at the bottom of the screen at full screen width. onCreate sets the
 * view from the subclass, then sets the window's animation, width and gravity, then calls
 * onViewCreated, so subclasses can look up child views at that point. Subclasses can override the
 * window background hook.
 */
package com.welreria.appointrepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.welreria.appointrepair.R;

public abstract class AbstractBottomDialog extends Dialog {

    public AbstractBottomDialog(@NonNull Context context) {
       super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView runs before anything else here, so a subclass's onCreateView must not
        // depend on work done in onViewCreated.
        setContentView(onCreateView());
        initView();

        // Runs last, after the window attributes and background are set, so subclass setup sees
        // the final window.
        onViewCreated();
    }

    public abstract View onCreateView();

    public abstract void onViewCreated();

    private void initView() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_animation_updown);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The width is the display's full pixel width, for example 1080 on a 1080-pixel-wide
        // screen. The height keeps whatever value the window attributes already had.
        attributes.width = displayMetrics.widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        setDialogBackground(window);
    }

    /**
     * Default white window background; FaultSelectDialog overrides this to use a transparent one.
     */
    protected void setDialogBackground(Window window){
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
