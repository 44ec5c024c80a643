/*
 * Gives the IM screens a fixed creation order and shared loading and result handling. onCreate
 * sets the layout first and then calls the four init hooks, so views exist in initView and
 * listeners are in place before initData starts loading. At most one loading dialog is held, and
 * it is dismissed on destroy.
 */
package com.welreria.groupchat.zclkxy.easeim.section.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.enums.Status;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;
import com.welreria.groupchat.zclkxy.easeim.common.widget.EaseProgressDialog;

/**
 * Base of the IM kit's screens: the layout from getLayoutId, then initIntent, initView,
 * initListener and initData in that order; a loading dialog, and parseResource for view model
 * results.
 */
public abstract class BaseInitActivity extends AppCompatActivity {
    protected BaseInitActivity mContext;
    private EaseProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so subclasses can use it as a context inside them.
        mContext = this;
        setContentView(getLayoutId());
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // Dismisses any dialog already shown, so only one is on screen and the field never loses
        // track of one.
        dismissLoading();
        loadingDialog = new EaseProgressDialog.Builder(this)
                .setLoadingMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next showLoading starts fresh.
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    /** Hands a result to the callback by its state (see OnResourceParseCallback). */
    public <T> void parseResource(Resource<T> resource, OnResourceParseCallback<T> callback) {
        if (resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(resource.data);
        } else if (resource.status == Status.ERROR) {
            callback.hideLoading();
            // hideLoading is called for success and error but not for LOADING. An error is logged
            // only when the callback did not set hideErrorMsg.
            if (!callback.hideErrorMsg) {
                LogUtils.e(resource.getMessage());
            }
            callback.onError(resource.errorCode, resource.getMessage());
        } else if (resource.status == Status.LOADING) {
            callback.onLoading(resource.data);
        }
    }
}
