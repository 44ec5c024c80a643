/*
 * Shows the pick-up-car authorization introduction screen, with rows of labels and sub-labels
 * built from two string arrays, a picture sized to fill the leftover screen height, and an apply
 * button. The hasMaintainOrder extra is filled in by ARouter autowiring. It decides whether
 * pressing apply shows the tip dialog at once or asks the injected presenter for the user's
 * maintenance booking orders. The presenter answers through the two callback methods. These either
 * route to the order choice page with the returned list or fall back to the same tip dialog.
 */
package com.welreria.pickupcar.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.dialog.TipDialog;
import com.welreria.pickupcar.mvp.contract.PickupCarIntroContract;
import com.welreria.pickupcar.util.StatusBarUtils;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * 上车授权-介绍界面
 */
public class PickUpCarIntroductionActivity extends BaseAppActivity implements PickupCarIntroContract.View{

    public NBSTraceUnit _nbs_trace;

    private LinearLayout mDescriptionLayout;

    private ImageView mImageView;

    private TextView mApplyBtn;

    /**
     * Created on first use and reused after that; dismissTipDialog clears it, so the next show
     * builds a fresh dialog.
     */
    private TipDialog mTipDialog;

    /**
     * Only the exact value "1" skips the order lookup on apply; any other value, including null
     * when the extra is absent, triggers the lookup.
     */
    @Autowired
    String hasMaintainOrder;

    @Inject
    PickupCarIntroContract.Presenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_r_activity_service_intro;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The component must inject mPresenter before onSubscribe on the next line, or that call
        // would dereference a null field.
        DaggerPickUpCarComponent.builder().pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        // Attaches this activity as the presenter's view so results can come back through the
        // callback methods below.
        mPresenter.onSubscribe(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setImmersionBar(this, 0, false, false);
        StatusBarUtils.toolbarCompat(findViewById(R.id.spaceView));
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        mImageView = findViewById(R.id.image);
        mApplyBtn = findViewById(R.id.apply);
        mDescriptionLayout = findViewById(R.id.description_layout);

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] labels = getResources().getStringArray(R.array.pickupcar_intro_labels);
        String[] sublabels = getResources().getStringArray(R.array.pickupcar_intro_labels_sub);

        // Clearing first leaves the container with exactly one row per label, whatever the layout
        // held before.
        contentLayout.removeAllViews();
        // The loop runs over labels and reads sublabels at the same index, so sublabels needs at
        // least as many entries or ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < labels.length; i++) {

            // Inflating with a null parent gives the row no container params yet; addView then
            // applies the container's default layout params.
            View view = inflater.inflate(R.layout.pickupcar_r_item_intro, null);
            contentLayout.addView(view);

            TextView textView_label = (TextView) view.findViewById(R.id.tv_label);
            TextView textView_sub_label = (TextView) view.findViewById(R.id.tv_sub_label);
            textView_label.setText(labels[i]);
            textView_sub_label.setText(sublabels[i]);
        }
        // The picture gets whatever height remains after the description block, the apply button,
        // the status bar and a 20 dp margin. For example, take a 1920 px screen with a 600 px
        // description, a 150 px button, a 72 px status bar, and 20 dp = 60 px at density 3. That
        // leaves 1920 - 600 - 150 - 72 - 60 = 1038 px.
        int height = ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(mDescriptionLayout) - SizeUtils.getMeasuredHeight(mApplyBtn) - BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(20);
        // The cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.height = height;
        mImageView.setLayoutParams(layoutParams);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.requestLayout();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //申请车控
        RxUtils.clicks(mApplyBtn, 2000, aVoid -> {
                    // A "1" extra goes straight to the tip dialog. Otherwise the presenter is
                    // queried, and its answer arrives in callbackMaintenanceBookingOrderByUser or
                    // callbackMaintenanceBookingOrderByUserError.
                    if ("1".equals(hasMaintainOrder)){
                        showTipDialog();
                    } else {
                        mPresenter.findMaintenanceBookingOrderByUser();
                    }
                });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void showTipDialog() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(this);
        }
        // Set before every show because the same instance may be shown again.
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.showAtLocation( Gravity.CENTER, 0, 0);
    }

    private void dismissTipDialog() {
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            // Dropping the reference makes a later showTipDialog build a new dialog instead of
            // reusing this one.
            mTipDialog = null;
        }
    }

    @Override
    public void callbackMaintenanceBookingOrderByUser(List<MaintenanceOrderViewData> list) {
        // Null and empty both count as having no orders and lead to the tip dialog.
        if (list != null && list.size() > 0) {
            Bundle bundle = new Bundle();
            // The cast needs the presenter's List implementation to be Serializable, otherwise it
            // throws ClassCastException.
            bundle.putSerializable("list", (Serializable) list);
            //跳转到订单选择界面
            RouterManager.getInstance().navigation("/RServicePickupCar/showChooseOrderPage",bundle);
        } else {
            //展示提示弹窗
            showTipDialog();
        }
    }

    @Override
    public void callbackMaintenanceBookingOrderByUserError(String errorMessage) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast toast = Toast.makeText(Utils.getApp(), errorMessage, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog closes while the activity's window still
        // exists.
        dismissTipDialog();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // NBS tracing brackets the super call: tracing starts before it and the create-end mark
        // follows it. The other lifecycle overrides wrap their super calls the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Left empty, so presenter requests show no loading indicator on this screen.
     */
    @Override
    public void showLoading() {
    }

}
