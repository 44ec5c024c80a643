/*
 * Bottom-anchored share dialog that collects app and system share entries, an image loader and a
 * click listener through chained setters, then builds its content when the dialog is created. The
 * setters only store values, so they must be called before onCreate runs for the views to show
 * them. On create it sets the share layout and hands the view manager the data manager and image
 * loader. Any tapped item is passed to the caller's listener by index, and then the dialog is
 * dismissed. By default, icons load through the Glide-backed image manager.
 */
package com.rm.lib.share.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rm.lib.share.defaultui.R;
import com.rm.lib.share.ui.interfaces.IDialogItemClickListener;
import com.rm.lib.share.ui.interfaces.IShareImageInterface;
import com.rm.lib.share.ui.resource.ISharerResource;

/**
 * 分享弹窗
 */
public class DefaultShareDialog extends Dialog {
    private ShareDialogViewManager mViewManager;
    private ShareDialogDataManager mDataManager;
    private IDialogItemClickListener mClickListener;
    private IShareImageInterface mImageManager;
    private Activity mActivity;

    public DefaultShareDialog(Context context) {
        super(context, R.style.ShareDialogStyle);
        mViewManager = new ShareDialogViewManager();
        mDataManager = new ShareDialogDataManager(getContext());
        mImageManager = new ShareDialogImageManager();
        initWindowParam();
        // This cast runs after the window setup; a context that is not an Activity throws
        // ClassCastException here, so callers must pass an Activity.
        mActivity = (Activity) context;
    }

    public DefaultShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        mViewManager = new ShareDialogViewManager();
        mDataManager = new ShareDialogDataManager(getContext());
        mImageManager = new ShareDialogImageManager();
        initWindowParam();
        mActivity = (Activity) context;
    }

    protected DefaultShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mViewManager = new ShareDialogViewManager();
        mDataManager = new ShareDialogDataManager(getContext());
        mImageManager = new ShareDialogImageManager();
        initWindowParam();
        mActivity = (Activity) context;
    }

    /**
     * Stretches the dialog to full width at the bottom of the screen, with its height fitted to
     * the content. Clearing the decor view padding removes the theme's inset so the content
     * reaches the screen edges. Nothing changes if the dialog has no window.
     */
    private void initWindowParam() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 设置app数据
     */
    public DefaultShareDialog setAppData(ISharerResource... sharerResources) {
        mDataManager.setAppData(sharerResources);
        return this;
    }

    /**
     * 设置system数据
     */
    public DefaultShareDialog setSystemData(ISharerResource... sharerResources) {
        mDataManager.setSystemData(sharerResources);
        return this;
    }

    /**
     * 设置自己的图片加载器
     */
    public DefaultShareDialog setImageManager(IShareImageInterface imageManager) {
        // Replaces the default Glide loader; it must be set before the dialog is shown, because
        // setupView reads it once.
        mImageManager = imageManager;
        return this;
    }

    /**
     * 设置点击事件
     */
    public DefaultShareDialog setItemClickListener(IDialogItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setupView();
    }

    private void setupView() {
        // The index is -1 for the cancel button and the item's tag for share entries; the dialog
        // is dismissed even when no listener is set.
        mViewManager.setClickListener(index -> {
            if (mClickListener != null) {
                mClickListener.itemClick(index);
            }
            dismiss();
        });
        mViewManager.setupView(this, mDataManager, mImageManager);
    }
}
