/*
 * Shows a dialog whose content is inflated from a layout id when the dialog is constructed. The
 * dialog is placed at a gravity that defaults to bottom-center, spans the full width and wraps its
 * height. Because the view exists from construction on, callers can fetch it or attach click
 * handlers by view id before the dialog is shown.
 */
package com.rm.kit.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 默认从底部弹出的Dialog，内容由布局id指定
 */
public class SaicSimpleDialog extends Dialog {

    private View content;
    private static final int DEFAULT_GRAVITY = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int mGravity = DEFAULT_GRAVITY;

    public SaicSimpleDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.ContractFileDialogStyle);
    }

    public SaicSimpleDialog(Context context, int layoutId, int theme, int gravity) {
        this(context, layoutId, theme);
        // mGravity is read only in onCreate, so it must be set before the dialog is first shown.
        mGravity = gravity;
    }

    public SaicSimpleDialog(Context context, int layoutId, int theme) {
        super(context, theme);
        // Inflating with a null parent drops the layout's root layout params, so the window params
        // set in onCreate decide the size.
        content = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // 设置popwindow显示位置
        windowParams.gravity = mGravity;
        //去掉布局中播的一些padding,的确很彻底...
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 宽度match_parent，高度wrap_content
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the fetched params take effect only once they are written back here.
        window.setAttributes(windowParams);

    }

    /**
     * 对于不确定的View，只能交给调用者去设置点击事件
     * 我这里根据id暴露接口了。
     */
    public void addClickListener(int id, final SaicDialogClickListener listener) {
        if (content == null) {
            return;
        }
        View view = content.findViewById(id);
        // An id that is not in the layout is ignored silently and no listener is attached.
        if (view == null) {
            return;
        }
        // The click does not dismiss the dialog; the listener receives the dialog and can dismiss
        // it.
        view.setOnClickListener(v -> {
            // Reports the click to the GrowingIO SDK before the caller's listener runs.
            VdsAgent.lambdaOnClick(v);
            listener.onClick(this, v);
        });
    }

    public interface SaicDialogClickListener {
        /**
         * 回传dialog和被点击的view
         */
        void onClick(DialogInterface dialog, View v);
    }

    /**
     * 返回解析好的View
     */
    public View getView() {
        // Returns the same instance that becomes the content, so views found in it are the ones on
        // screen.
        return content;
    }

}
