// Stand-in for Android-PickerView (not served): shows a picker at the bottom of the activity's window, over a dimmed backdrop.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** Full-window backdrop; tapping it outside the content dismisses. */
    private final FrameLayout rootView;
    /** The content: the custom layout (if any) holding the wheels. */
    protected final ViewGroup contentContainer;
    /** Where the wheels go: the custom layout's "optionspicker"/"timepicker" view, else below it. */
    protected LinearLayout wheelContainer;
    private boolean showing;

    protected BasePickerView(PickerOptions options, String wheelContainerName) {
        mPickerOptions = options;
        context = options.context;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        contentContainer = content;

        View custom = null;
        // The library expects the custom layout itself to hold its wheel views. This stub instead
        // fills a LinearLayout named optionspicker or timepicker with platform NumberPickers, or
        // appends its own row when there is none.
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            int id = context.getResources().getIdentifier(wheelContainerName, "id", context.getPackageName());
            View holder = id != 0 ? custom.findViewById(id) : null;
            if (holder instanceof LinearLayout) {
                wheelContainer = (LinearLayout) holder;
            }
        }
        if (wheelContainer == null) {
            wheelContainer = new LinearLayout(context);
            content.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setGravity(Gravity.CENTER);

        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (custom != null && options.customListener != null) {
            options.customListener.customLayout(custom);
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from Android 10 (API 29), so on older devices this
        // stub ignores the text size.
        if (mPickerOptions.textSizeContent > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(mPickerOptions.textSizeContent * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** A view of the picker's content (the custom layout included). */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The backdrop is attached at once with no slide-in animation, and dismiss removes it at
        // once, unlike the library's animated show and dismiss.
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing && rootView.getParent() != null;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
    }

    /** Sends the current wheel values to the select listener. */
    public abstract void returnData();

    /** View handed to the select listeners. */
    protected View clickView() {
        return contentContainer;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
