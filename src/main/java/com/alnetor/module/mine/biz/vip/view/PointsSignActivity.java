/*
 * Runs the daily points sign-in screen: a sign-in calendar, a rolling counter for the user's total
 * points, and links to the lottery and rules web pages. initData injects the presenter, subscribes
 * this view to it and reads the last total cached under "totalPoints". setUpView binds the views,
 * sets up the status bar and click handlers, shows the cached total and asks the presenter for
 * sign-in status. The presenter answers through the show... and queryRSignInStatus callbacks.
 * setUpView calls mPresenter with no null check, so the injection in initData must already have
 * run.
 */
package com.alnetor.module.mine.biz.vip.view;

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
import com.alnetor.kit.widget.MGToast;
import com.alnetor.lib.base.BaseAppActivity;
import com.alnetor.lib.env.EnvConfig;
import com.alnetor.module.mine.ComponentProvider;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;
import com.alnetor.module.mine.biz.vip.model.data.bo.PointsRecordResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.SignInResponeBean;
import com.alnetor.module.mine.di.component.DaggerMineVipComponent;
import com.alnetor.module.mine.inner.UrlConstants;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.widget.MineSignCalendarView;
import com.alnetor.module.mine.widget.MultiScrollNumberView;
import com.alnetor.module.mine.widget.dialog.SignLotteyDialog;
import com.alnetor.platform.basic.route.RouterManager;
import com.rm.kit.util.RxUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PointsSignActivity extends BaseAppActivity implements PointsSignContract.IPointsSignView {
    public NBSTraceUnit _nbs_trace;

    @Inject
    PointsSignContract.IPointsSignPresenter mPresenter;

    /**
     * Only the arrow handlers change this, and they keep it between -1 and 1, so the calendar can
     * move at most one month either side of the starting month.
     */
    private int currIndex = 0;//当前月份:上个月-1，下个月1
    private View viewSpace;
    private ImageView ivToolBarBack;
    private TextView tvRightTitle;
    private TextView tvLottery;
    private MultiScrollNumberView multiScrollNumber;
    private ImageView ivArrowLeft;
    private ImageView ivArrowRight;
    private TextView tvContent;
    private SignLotteyDialog lotteyDialog;
    private MineSignCalendarView calendarView;
    /**
     * Last known total points. It is seeded from the preference cache and is the starting value
     * when the counter rolls to a new total.
     */
    private int totalPoints = 0;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_points_checkin;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        // Builds the component from the shared common component and fills mPresenter through
        // PointsSignActivity_MembersInjector.
        DaggerMineVipComponent.builder()
                .mineCommonComponent(ComponentProvider.getInstance().getCommonComponent())
                .build()
                .inject(this);
        // Attaches this view so presenter callbacks reach it. onDestroy undoes this with
        // onUnSubscribe.
        if (mPresenter != null) mPresenter.onSubscribe(this);
        totalPoints = SPUtils.getInstance().getInt("totalPoints");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        calendarView = findViewById(R.id.mc_calendarView);//签到日历
        viewSpace = findViewById(R.id.view_space);//状态栏高度占位
        ivToolBarBack = findViewById(R.id.iv_back);//返回
        tvRightTitle = findViewById(R.id.tv_right_title);//积分规则
        tvLottery = findViewById(R.id.tv_lottery);//积分抽奖
        multiScrollNumber = findViewById(R.id.tv_points);//总的积分
        ivArrowLeft = findViewById(R.id.iv_arrow_left);//上一页
        ivArrowRight = findViewById(R.id.iv_arrow_right);//下一页
        tvContent = findViewById(R.id.tv_content);//签到日期localDate文本

        initStatusBar();
        initListener();

        // Start and end are the same cached value, so the counter just shows it. showTotalPoint
        // later rolls from this value to the server's.
        multiScrollNumber.setNumber(totalPoints, totalPoints);
        // Starts the status request. Results arrive later through the view callbacks below.
        mPresenter.queryRSignInStatus();
        MineGioUtils.onActivityPageGio(this, "每日赚积分页面", "积分");
    }


    /**
     * 根据状态栏颜色调整状态栏字体颜色
     */
    private void initStatusBar() {
        // Both branches request dark status bar text. The else branch uses the 0.2 variant for
        // devices where isSupportStatusBarDarkFont is false.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).reset().statusBarView(R.id.view_space).statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();
        } else {
            ImmersionBar.with(this).reset().statusBarView(R.id.view_space).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).keyboardEnable(true).init();
        }
        // fitsSystemWindows is false, so this placeholder is sized to the status bar height to
        // push the content below it.
        viewSpace.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
    }


    private void initListener() {
        //点击事件
        RxUtils.clicks(ivArrowLeft, 100, o -> {
            if (currIndex > -1) {
                currIndex--;
                calendarView.showPreviousMonth();
            }
            ivArrowLeft.setSelected(currIndex == -1);
            ivArrowRight.setSelected(false);
        });

        // Mirror of the left arrow: from 0, one tap moves to 1 and shows the next month. Any tap
        // clears the left arrow's selected state.
        RxUtils.clicks(ivArrowRight, 100, o -> {
            if (currIndex < 1) {
                currIndex++;
                calendarView.showNextMonth();
            }
            ivArrowRight.setSelected(currIndex == 1);
            ivArrowLeft.setSelected(false);
        });

        RxUtils.clicks(tvLottery, 1000, o -> {
            String url;
            // Picks the lottery page by the environment type string: "p" and "pp" have their own
            // URLs, and any other value falls back to the QA constant.
            switch (EnvConfig.getEnvType()) {
                case "p": //生产
                    url = UrlConstants.R_TAKE_OUT_PRIZE_P_URL;
                    break;
                case "pp"://测试
                    url = "https://mall-pp.example/RB/#/?id=9&statusbarcolor=transparent&statusbarfontcolor=black";
                    break;
                default:
                    url = UrlConstants.R_TAKE_OUT_PRIZE_QA_URL;
                    break;
            }
            gotoH5(url, false, "");
            MineGioUtils.onMineEventGio("每日赚积分", "integral_luck_draw_Click", "【每日赚积分】积分抽奖入口点击");
        });
        RxUtils.clicks(ivToolBarBack, 1000, o -> {
            onBackPressed();
        });
        // Opens the rules article, chosen by the aid query value.
        RxUtils.clicks(tvRightTitle, 1000, o -> {
            String aid = "49"; //签到积分规则
            gotoH5("https://points-mall.example/wap/content-info.html?aid=" + aid, false, "");
            MineGioUtils.onMineEventGio("每日赚积分", "integral_rule_click", "【每日赚积分】积分规则入口点击");
        });
        // The calendar reports the year and month it shows, and these fill the date header text.
        calendarView.setSelectListener(new MineSignCalendarView.SelectListener() {
            @Override
            public void change(int year, int month) {
                tvContent.setText(getResources().getString(R.string.mine_calendar_date, year + "", month + ""));
            }
        });
    }

    /**
     * Packs the URL, the navigation bar flag and the title into a bundle and routes to the web
     * view page by path. The flag is sent as the string "true" or "false", not as a boolean.
     */
    private void gotoH5(String url, boolean visible, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", url);
        bundle.putString("NAVIGATIONBAR", String.valueOf(visible));
        bundle.putString("key_ds_title", title);
        RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
    }

    @Override
    public void showPointRecord(PointsRecordResponseBean pointsRecord) {
        // Runs before the null check, so the loading or retry state is cleared even when no record
        // comes back.
        showContent();
        if (pointsRecord == null) return;
        List<PointsRecordResponseBean.AfterPointListBean> afterPointList = pointsRecord.getAfterPointList();
        // Sign records are applied only inside this branch, so a missing or empty point list
        // leaves the calendar's maps untouched.
        if (afterPointList != null && afterPointList.size() != 0) {
            HashMap<String, String> pointRecord = new HashMap<>(afterPointList.size());
            for (int i = 0; i < afterPointList.size(); i++) {
                // Keyed by date; if a date appears twice, the later entry's points win.
                pointRecord.put(afterPointList.get(i).getDateKey(), afterPointList.get(i).getPointKey());
            }
            calendarView.setPointRecords(pointRecord);
            List<String> signRecord = pointsRecord.getRecordList();
            if (signRecord != null && signRecord.size() != 0) {
                HashMap<String, Boolean> signRecordMap = new HashMap<>(signRecord.size());
                for (int i = 0; i < signRecord.size(); i++) {
                    // Each signed date maps to true, and repeated dates collapse into one key.
                    signRecordMap.put(signRecord.get(i), true);
                }
                calendarView.setSignRecords(signRecordMap);
            }
        }
    }

    @Override
    public void showTotalPoint(int total) {
        // Acts only on a change. The counter must get the old value before the field is
        // overwritten. Example: cached 120, server 150 → 150 is saved, the counter rolls from 120
        // to 150, and the field becomes 150.
        if (totalPoints != total) {
            SPUtils.getInstance().put("totalPoints", total);
            multiScrollNumber.setNumber(totalPoints, total);
            totalPoints = total;
        }

    }

    @Override
    public void showPriodCheckInDays(SignInResponeBean.DataBean dataBean) {
        // A period count of exactly 7 opens the lottery dialog instead of the plain toast. The
        // dialog is built on first use and reused afterwards.
        if (dataBean.getPeriodCheckInDays() == 7) {
            if (lotteyDialog == null) {
                lotteyDialog = new SignLotteyDialog(this);
                lotteyDialog.setCanceledOnTouchOutside(false);
                lotteyDialog.setLotteryListener(() -> {
                    // When the lottery action fires, the earned points are shown as a toast and
                    // the dialog is closed.
                    MGToast.showShortToast(this, getResources().getString(R.string.mine_toast_sigin_sucess, "" + dataBean.getPoint()));
                    lotteyDialog.dismiss();
                });
            }
            lotteyDialog.show();
        } else {
            MGToast.showShortToast(this, getResources().getString(R.string.mine_toast_sigin_sucess, "" + dataBean.getPoint()));
        }
    }

    @Override
    public void showLoadDataFail() {
        // Switches to the retry state, whose button (statusRetryListener) repeats the status
        // query.
        showRetry();
    }

    @Override
    public void queryRSignInStatus() {
        // The presenter calls this and the view hands straight back to gotoRSignIn, so the status
        // check and the sign-in are chained through the view.
        mPresenter.gotoRSignIn();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics and tracing hooks wrap the retry. The exit hook runs after the query
                // call returns.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mPresenter.queryRSignInStatus();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so late responses do not touch destroyed views. A dialog
        // still showing is dismissed so its window does not outlive the activity.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        if (lotteyDialog != null && lotteyDialog.isShowing()) {
            lotteyDialog.dismiss();
            lotteyDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end marker runs after it, so the base class
        // setup falls inside the trace. The lifecycle overrides below bracket their super calls in
        // the same way.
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
}
