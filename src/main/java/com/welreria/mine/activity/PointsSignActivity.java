/*
 * Shows the points sign-in screen: a calendar marking signed days and per-day points, an animated
 * running total, and a toast or lottery dialog after a sign-in. initData injects and subscribes
 * PointsSignPresenter and reads the last total cached under "totalPoints"; setUpView then binds
 * views, sets up the status bar and listeners, shows the cached total and asks the presenter for
 * sign-in status. The presenter answers through the view callbacks: queryRSignInStatus forwards to
 * gotoRSignIn, showPointRecord fills the calendar, showTotalPoint animates and re-caches the
 * total, and showPriodCheckInDays shows the result. initData must run before setUpView, since
 * setUpView calls mPresenter directly.
 */
package com.welreria.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.mine.MineBusinessProvider;
import com.welreria.mine.R;
import com.welreria.mine.bean.bo.PointsRecordResponseBean;
import com.welreria.mine.bean.bo.SignInResponeBean;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.di.component.DaggerMinePageComponent;
import com.welreria.mine.dialog.SignLotteyDialog;
import com.welreria.mine.mvp.PointsSignContract;
import com.welreria.mine.mvp.PointsSignPresenter;
import com.welreria.mine.util.MineUtils;
import com.welreria.mine.widget.MineSignCalendarView;
import com.welreria.mine.widget.MultiScrollNumberView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 累计积分签到
 */
public class PointsSignActivity extends BaseAppActivity implements PointsSignContract.IPointsSignView {

    public NBSTraceUnit _nbs_trace;

    @Inject
    PointsSignPresenter mPresenter;

    private MineSignCalendarView calendarView;
    private View viewSpace;  //沉浸式，撑起顶部间隙
    private ImageView ivToolBarBack;
    private ImageView ivArrowLeft;
    private ImageView ivArrowRight;
    private TextView tvRightTitle;
    private TextView tvLottery;
    private TextView tvContent;
    private MultiScrollNumberView multiScrollNumber;
    /**
     * Month offset from the starting month, kept in the range -1 to 1 by the arrow listeners.
     */
    private int currIndex = 0;
    /**
     * Last total shown on screen; it also serves as the start value of the next number animation.
     */
    private int totalPoints = 0;

    /**
     * Created on first use and reused for later seven-day results.
     */
    private SignLotteyDialog lotteyDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_points_checkin;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarView(R.id.view_space)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarView(R.id.view_space)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(false)
                    .keyboardEnable(true)
                    .init();
        }

        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent bar; viewSpace must already be found, which is why setUpView calls this
        // after its findViewById calls.
        this.viewSpace.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        // Fills the @Inject mPresenter field; without this the presenter stays null and setUpView
        // would fail.
        DaggerMinePageComponent
                .builder()
                .mineBusinessComponent(MineBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        if (mPresenter != null)
            mPresenter.onSubscribe(this);

        // Reading the cached total here lets the screen show a number before any network reply
        // arrives.
        totalPoints = SPUtils.getInstance().getInt("totalPoints");
    }

    /**
     * 初始化UI
     */
    @Override
    protected void setUpView() {
        super.setUpView();

        calendarView = (MineSignCalendarView) findViewById(R.id.mc_calendarView);
        viewSpace = (View) findViewById(R.id.view_space);
        ivToolBarBack = (ImageView) findViewById(R.id.iv_back);
        tvRightTitle = (TextView) findViewById(R.id.tv_right_title);
        tvLottery = (TextView) findViewById(R.id.tv_lottery);
        multiScrollNumber = (MultiScrollNumberView) findViewById(R.id.tv_points);
        ivArrowLeft = (ImageView) findViewById(R.id.iv_arrow_left);
        ivArrowRight = (ImageView) findViewById(R.id.iv_arrow_right);
        tvContent = (TextView) findViewById(R.id.tv_content);

        initStatusBar();
        initListener();

        // Passing the same value as start and end shows the cached total without a visible
        // count-up.
        multiScrollNumber.setNumber(totalPoints, totalPoints);

        // 签到状态查询
        mPresenter.queryRSignInStatus();
    }

    private void initListener() {
        RxUtils.clicks(ivArrowLeft, 100, o -> {
            // Example: starting at 0, one left click goes to -1 and shows the previous month; a
            // second left click leaves currIndex at -1 and the calendar unchanged.
            if (currIndex > -1) {
                currIndex--;
                calendarView.showPreviousMonth();
            }
            // The left arrow is marked selected exactly at the lower bound; the right arrow is
            // cleared because any left step leaves the upper bound.
            ivArrowLeft.setSelected(currIndex == -1);
            ivArrowRight.setSelected(false);
        });
        RxUtils.clicks(ivArrowRight, 100, o -> {
            if (currIndex < 1) {
                currIndex++;
                calendarView.showNextMonth();
            }
            ivArrowRight.setSelected(currIndex == 1);
            ivArrowLeft.setSelected(false);
        });
        RxUtils.clicks(tvLottery, 1000, o -> {
            // A build environment of "p" opens the production prize page; any other value opens
            // the QA/PP page.
            MineUtils.gotoWebviewPage("p".equals(BaseUrlConfig.getBuildEnv())
                    ? UrlConstants.R_TAKE_OUT_PRIZE_P_URL : UrlConstants.R_TAKE_OUT_PRIZE_QA_OR_PP_URL, false);
        });
        RxUtils.clicks(ivToolBarBack, 1000, o -> {
            onBackPressed();
        });
        RxUtils.clicks(tvRightTitle, 1000, o -> {
            MineUtils.gotoWebviewPage("https://shop.example/wap/content-info.html?aid=49", false, "");
        });

        calendarView.setSelectListener(new MineSignCalendarView.SelectListener() {
            @Override
            public void change(int year, int month) {
                // Updates the heading each time the calendar's shown month changes, passing year
                // and month as strings into the format resource.
                tvContent.setText(PointsSignActivity.this.getResources().getString(R.string.mine_calendar_date, year + "", month + ""));
            }
        });

    }

    @Override
    public void showPointRecord(PointsRecordResponseBean pointsRecordResponseBean) {
        // Switches to content first, so even a null or empty reply ends the loading state.
        showContent();   // 视图初始化成功展示 showContent

        if (pointsRecordResponseBean == null)
            return;

        List<PointsRecordResponseBean.AfterPointListBean> afterPointList = pointsRecordResponseBean.getAfterPointList();
        if (afterPointList == null || afterPointList.size() == 0)
            return;

        // Set 积分 数据
        HashMap<String, String> map = new HashMap<>(afterPointList.size());
        for (int i = 0; i < afterPointList.size(); i++) {
            map.put(afterPointList.get(i).getDateKey(), afterPointList.get(i).getPointKey());
        }
        calendarView.setPointRecords(map);

        // Set 签到 数据
        List<String> myRecordList = pointsRecordResponseBean.getRecordList();
        // Returning here still leaves the point records already set, so a reply with points but no
        // sign-ins fills only the points.
        if (myRecordList == null || myRecordList.size() == 0)
            return;

        // Signed dates become map keys with the value true, so the calendar can look up a day by
        // its date string.
        HashMap<String, Boolean> signMap = new HashMap<>(myRecordList.size());
        for (int i = 0; i < myRecordList.size(); i++) {
            signMap.put(myRecordList.get(i), true);
        }
        calendarView.setSignRecords(signMap);
    }

    @Override
    public void showTotalPoint(int totalPoints) {
        // Only a changed total is cached, animated and stored; an equal value does nothing.
        // Example: a stored 120 and a reply of 130 caches 130 and counts up from 120 to 130 before
        // the field becomes 130.
        if (this.totalPoints != totalPoints) {
            SPUtils.getInstance().put("totalPoints", totalPoints);
            multiScrollNumber.setNumber(this.totalPoints, totalPoints);
            this.totalPoints = totalPoints;
        }
    }

    @Override
    public void showPriodCheckInDays(SignInResponeBean.DataBean dataBean) {
        // 每连续七天签到后，弹窗抽奖提示
        if (dataBean.getPeriodCheckInDays() == 7) { // 签到连续次数满 7 次，显示抽奖窗
            if (lotteyDialog == null) {
                lotteyDialog = new SignLotteyDialog(this);
                // Touching outside cannot close the dialog, so it is closed through its lottery
                // listener, which also shows the success toast.
                lotteyDialog.setCanceledOnTouchOutside(false);
                lotteyDialog.setLotteryListener(() -> {
                    MGToast.showShortToast(this, this.getResources().getString(R.string.mine_toast_sigin_sucess, dataBean.getPoint()+""));
                    lotteyDialog.dismiss();
                });
            }
            lotteyDialog.show();
        } else {
            MGToast.showShortToast(this, this.getResources().getString(R.string.mine_toast_sigin_sucess, dataBean.getPoint()+""));
        }
    }

    @Override
    public void showLoadDataFail(String msg) {
        // Shows the server message, then the retry view, whose listener calls gotoRSignIn again.
        MGToast.showShortToast(this, msg);
        showRetry();
    }

    @Override
    public void queryRSignInStatus() {
        // Called back by the presenter once the status query finishes, and starts the sign-in
        // request.
        mPresenter.gotoRSignIn();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mPresenter.gotoRSignIn();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * 生命周期 onDestroy
     */
    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down so later replies no longer reach
        // this view.
        if (mPresenter != null)
            mPresenter.onUnSubscribe();

        // The dialog is dismissed and released only while it is showing; a hidden dialog keeps its
        // reference.
        if (lotteyDialog != null && lotteyDialog.isShowing()) {
            lotteyDialog.dismiss();
            lotteyDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
