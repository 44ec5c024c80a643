package com.rm.kit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Base of the app's centred dialogs. A subclass builds its content in onCreateView (usually
 * starting with widthScale), finds its views in onViewCreated and refreshes them in
 * setUiBeforShow, which runs each time the dialog is shown. The content sits centred in mLlTop,
 * which fills the window; a tap on mLlTop outside the content closes the dialog when
 * setCanceledOnTouchOutside(true) was set.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /**
     * Share of the screen width the content takes, 1 by default.
     */
    protected float mWidthScale = 1f;
    protected LinearLayout mLlTop;

    private boolean mCanceledOnTouchOutside = true;
    private int mGravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    /**
     * Called once the content from onCreateView is in place.
     */
    public void onViewCreated(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(mGravity);
        View content = onCreateView();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (metrics.widthPixels * mWidthScale);
        mLlTop.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setClickable(true);
        mLlTop.setOnClickListener(v -> {
            if (mCanceledOnTouchOutside) {
                dismiss();
            }
        });
        setContentView(mLlTop, new ViewGroup.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        onViewCreated(content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUiBeforShow();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Content width as a share of the screen width, e.g. 0.75f; 0 wraps the content.
     */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /**
     * Shows the dialog placed by gravity (Gravity.CENTER, Gravity.BOTTOM...) and offset by x, y
     * pixels.
     */
    public void showAtLocation(int gravity, int x, int y) {
        mGravity = gravity;
        if (mLlTop != null) {
            mLlTop.setGravity(gravity);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        show();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
