/*
 * Places a subclass's own layout inside a common toolbar layout. setUpView finds the root view and
 * the contentView frame, inflates the layout from getContentLayoutResourceId into that frame, and
 * then calls initLayoutView before initLayoutData. Retry clicks from the status view reach
 * onRetryClick, which does nothing unless overridden. setUpListener is final, so subclasses can't
 * replace it.
 */
package com.welreria.pickupcar.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.MGToast;
import com.welreria.pickupcar.R;

/**
 * toolbar基类
 */
public abstract class PickupCarBaseActivity extends BaseToolbarActivity {

    private ViewGroup rootView;
    private FrameLayout contentViewGroup;
    private View contentView;

    protected abstract void initLayoutView();

    protected abstract void initLayoutData();
    /**
     * 返回所需要加载的layout
     *
     * @return
     */
    protected abstract int getContentLayoutResourceId();

    protected void onRetryClick() {}

    private View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            onRetryClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_activity_common_layout_with_toolbar;
    }

    /**
     * Null until setUpView has run.
     */
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    protected final void setUpListener() {
        super.setUpListener();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        rootView = findViewById(setLayoutContentID());
        contentViewGroup = findViewById(R.id.contentView);
        int resId = getContentLayoutResourceId();
        // A resource id of 0 skips inflating and leaves the frame as it is, but both init hooks
        // still run.
        if (resId != 0) {
            // Inflating with a null parent drops the layout params of the inflated root; addView
            // then gives it the frame's default params.
            contentView = LayoutInflater.from(this).inflate(resId, null);
            if (contentView != null) {
                contentViewGroup.removeAllViews();
                contentViewGroup.addView(contentView);
            }
        }

        initLayoutView();
        initLayoutData();

    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rootView;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return onRetryClickListener;
    }
    public void showErrorMsg(String errMsg) {
        MGToast.showShortToast(this, errMsg);
    }
}
