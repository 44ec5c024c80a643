/*
 * Gives subclasses a common dialog lifecycle. The host is kept in mContext only when it is an
 * AppCompatActivity, and the loading helpers depend on it. The layout and init hooks run from
 * onCreateView and onViewCreated. The window helpers only act once the dialog and its window
 * exist. At most one loading dialog is referenced at a time, and it is dismissed in onDestroy.
 */
package com.welreria.groupchat.zclkxy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.widget.EaseProgressDialog;

/**
 * Base of the group chat's bottom dialogs: the layout comes from getLayoutId, then initArgument,
 * initView, initListener and initData run in that order; setDialogParams and setDialogPartParams
 * place the dialog at the bottom, full width, at most most of the screen high.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected AppCompatActivity mContext;
    private EaseProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For any other kind of host, mContext stays null, and showLoading then does nothing.
        if (context instanceof AppCompatActivity) {
            mContext = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.groupchat_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the view exists, so the findViewById helper works from initView
        // onward. Before onCreateView, or after the view is destroyed, requireView throws.
        initArgument();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public void initArgument() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) requireView().findViewById(id);
    }

    /** Full width at the bottom of the screen. */
    public void setDialogParams() {
        // Returns quietly while there is no dialog or window, so the call has an effect only after
        // the dialog has been created.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /** At most 80% of the screen high. */
    public void setDialogPartParams(Context context) {
        if (getDialog() == null || getDialog().getWindow() == null || context == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the height to exactly 0.8 of the display's heightPixels, truncated to an int: a
        // 2000 px display gives 1600. This overwrites the WRAP_CONTENT set by setDialogParams, so
        // call order matters: whichever of the two runs last decides the height.
        params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8f);
        window.setAttributes(params);
    }

    public void showLoading() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // Any earlier loading dialog is dismissed first, so repeated calls never leave one showing
        // with no reference to it.
        dismissLoading();
        loadingDialog = new EaseProgressDialog.Builder(mContext)
                .setLoadingMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next showLoading
        // always builds a fresh one.
        loadingDialog = null;
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before the fragment finishes destroying, so it is not
        // left attached to the activity.
        dismissLoading();
        super.onDestroy();
    }
}
