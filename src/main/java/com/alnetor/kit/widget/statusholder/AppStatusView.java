/*
 * Supplies the layouts and view wiring for the retry, loading, empty and setting status screens of
 * StatusView. initRetryView and initEmptyView read child views out of mRetryView and mEmptyView,
 * so those must exist before they run. The set*Resource methods then push configured images, text
 * and click listeners into those children, skipping any that are null. Each visibility change on a
 * hint or the retry button is also reported to VdsAgent.
 */
package com.alnetor.kit.widget.statusholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class AppStatusView extends StatusView {
    /**
     * Filled by initRetryView; null before it runs or when the layout lacks the id.
     */
    protected ImageView iv_retry_icon;
    protected TextView tv_retry_hint;
    protected TextView tv_retry_btn;
    protected ImageView iv_retry_back;

    protected ImageView iv_empty_icon;
    protected TextView tv_empty_hint;
    protected ImageView iv_empty_back;
    public AppStatusView(Context context) {
        super(context);
    }

    @Override
    public void setRetryResource() {
        if (this.iv_retry_icon != null) {
            // -1 means no image was configured, so the layout's own drawable is kept.
            if (mRetryImageRes != -1) {
                this.iv_retry_icon.setImageResource(mRetryImageRes);
            }
            // The icon is hidden only when neither the layout nor mRetryImageRes gave it a
            // drawable.
            iv_retry_icon.setVisibility(iv_retry_icon.getDrawable()==null? View.GONE:View.VISIBLE);
        }
        if (this.tv_retry_hint != null) {
            // Null keeps the layout text, but an empty string replaces it, so the check below
            // hides the hint.
            if (mRetryText != null) {
                this.tv_retry_hint.setText(mRetryText);
            }
            tv_retry_hint.setVisibility(TextUtils.isEmpty(tv_retry_hint.getText())? View.GONE:View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_retry_hint, tv_retry_hint.getVisibility());
        }
        // With no retry listener, the button keeps whatever visibility its layout gives it.
        if (getRetryClickListener() != null && tv_retry_btn != null) {
            tv_retry_btn.setOnClickListener(getRetryClickListener());
            tv_retry_btn.setVisibility(getRetryClickListener()==null?View.GONE:View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_retry_btn, tv_retry_btn.getVisibility());
        }
        // The same back listener serves both the retry and empty screens.
        if(iv_retry_back !=null && getBackClickListener()!=null){
            iv_retry_back.setOnClickListener(getBackClickListener());
        }
    }

    @Override
    public void setEmptyResource() {
        if (this.iv_empty_icon != null) {
            if (mEmptyImageRes != -1) {
                this.iv_empty_icon.setImageResource(mEmptyImageRes);
            }
            iv_empty_icon.setVisibility(iv_empty_icon.getDrawable()==null? View.GONE:View.VISIBLE);
        }
        if (this.tv_empty_hint != null) {
            if (mEmptyText != null) {
                this.tv_empty_hint.setText(mEmptyText);
            }
            tv_empty_hint.setVisibility(TextUtils.isEmpty(tv_empty_hint.getText())? View.GONE:View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_empty_hint, tv_empty_hint.getVisibility());
        }
        if(iv_empty_back !=null && getBackClickListener()!=null){
            iv_empty_back.setOnClickListener(getBackClickListener());
        }
    }

    @Override
    public void setSettingResource() {
        // The setting view is used whole; initSettingView looks up no children.
        if (getSettingClickListener() != null && mSettingView!=null) {
            mSettingView.setOnClickListener(getSettingClickListener());
        }
    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.my_status_loading;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.my_stauts_empty;
    }

    @Override
    public int getSettingViewLayoutId() {
        return R.layout.my_status_setting;
    }

    @Override
    public void initRetryView() {
        // findViewById returns null for any id missing from the layout, which setRetryResource
        // tolerates.
        iv_retry_icon = (ImageView) mRetryView.findViewById(R.id.iv_retry_icon);
        tv_retry_hint = (TextView) mRetryView.findViewById(R.id.tv_retry_hint);
        tv_retry_btn = (TextView) mRetryView.findViewById(R.id.tv_retry_btn);
        iv_retry_back = (ImageView) mRetryView.findViewById(R.id.iv_retry_back);
    }

    @Override
    public void initEmptyView() {
        iv_empty_icon = (ImageView) mEmptyView.findViewById(R.id.iv_empty_icon);
        tv_empty_hint = (TextView) mEmptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_back = (ImageView)mEmptyView.findViewById(R.id.iv_empty_back);
    }

    @Override
    public void initLoadingView() {

    }

    @Override
    public void initSettingView() {

    }
}
