/*
 * Shows the VIP member center. It is a RecyclerView whose header holds the current R value, a
 * ViewPager of grade cards and two links, and whose rows list R value tasks. setUpView injects and
 * subscribes the presenter, builds the list and header, wires the clicks and requests the R value
 * once. onResume requests the task list each time the screen comes back. The presenter answers
 * through onGetRValue and onGetRTaskList, which refill gradeList and taskList in place, or through
 * onGetFailed, which shows the retry state. Task rows open a web page or a routed native page
 * described by each task's URL bean, and onDestroy unsubscribes and drops the presenter.
 */
package com.alnetor.module.mine.biz.vip.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.lib.base.BaseAppActivity;
import com.alnetor.module.mine.ComponentProvider;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;
import com.alnetor.module.mine.biz.vip.model.data.bo.RTaskListResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.vo.RTaskListData;
import com.alnetor.module.mine.biz.vip.model.data.vo.RValueData;
import com.alnetor.module.mine.biz.vip.view.adapter.MineVipLevelAdapter;
import com.alnetor.module.mine.biz.vip.view.adapter.MineVipLevelBannerPagerAdapter;
import com.alnetor.module.mine.di.component.DaggerMineVipComponent;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.util.TextViewUtil;
import com.alnetor.platform.basic.route.RouterManager;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.ILoginService;
import com.rm.kit.util.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 *VIP会员 R值等级界面
 */
public class MineVipLevelActivity extends BaseAppActivity implements RVipLevelContract.IRVipLevelView {

    /**
     * Set through DaggerMineVipComponent in setUpView. It is null before that and again after
     * onDestroy, which is why the retry and load calls check it first.
     */
    @Inject
    RVipLevelContract.IRVipLevelPresenter presenter;

    private RecyclerView recyclerView;
    private MineVipLevelAdapter mAdapter;

    private ImageButton ivBack;
    private TextView tvTitle;
    private LinearLayout llContent;
    private TextView tvRight;


    //--------初始化ViewPager--------
    private TextView memberPoint;
    private TextView ivMore;
    private TextView knowInfo;
    private TextView tvUnderstand;

    private ViewPager viewPager;

    private MineVipLevelBannerPagerAdapter mViewPagerAdapter;

    /**
     * Grade cards shown by the banner pager. The list is created in initData and handed to the
     * pager adapter in initHeaderView. onGetRValue only clears and refills it, never replaces it.
     */
    private List<RValueResponse.RValueGrade> gradeList;

    /**
     * Tasks behind the RecyclerView rows. onGetRTaskList refills the list in place, and the row
     * click handler reads it by position, so a click maps to the task at the same index.
     */
    private List<RTaskListResponse.RTask> taskList;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_vip_level;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.recyclerView;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry asks for both the R value and the task list, because onGetFailed does not say
        // which request failed.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the analytics and monitoring hooks on entry and closed
                // on exit; only the presenter calls between them do the work.
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (presenter != null) {
                    presenter.getRValue();
                    presenter.getRTaskList();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Route injection runs first. The Dagger component then sets presenter, which must happen
        // before onSubscribe below can attach this view to receive the callbacks.
        ARouter.getInstance().inject(this);

        DaggerMineVipComponent.builder().mineCommonComponent(ComponentProvider.getInstance().getCommonComponent())
                .build().inject(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init(); //状态栏颜色，不写默认透明色

        if (presenter != null){
            presenter.onSubscribe(this);
        }

        // Toolbar views come from shared layout ids. The rule entry listens on the whole
        // right-hand container, not just its text.
        ivBack = findViewById(R.id.res_iv_back);
        tvTitle = findViewById(R.id.res_toolbar_title);
        llContent = findViewById(R.id.res_right_content);
        tvRight = findViewById(R.id.res_right_toolbar);
        recyclerView = findViewById(R.id.recyclerView);

        tvTitle.setText("会员中心");
        tvRight.setText("规则");
        RxUtils.clicks(ivBack, o -> {
            finish();
        });
        RxUtils.clicks(llContent, o -> {
            gotoH5();
            MineGioUtils.onMineVipEventGio("member_rule_click", "【会员中心】规则按钮点击", presenter.getCurGrade() != null ? presenter.getCurGrade().getGradeName() : null);
        });

        // Must run before the click bindings and the item listener below. initHeaderView assigns
        // ivMore, knowInfo and memberPoint, and initRecyclerView creates mAdapter; without it
        // those bindings would get null views.
        initRecyclerView();

        if (loginService == null){
            loginService = ServiceManager.getInstance().getService(ILoginService.class);
        }

        RxUtils.clicks(ivMore, o -> {
            Bundle bundle = new Bundle();
            if (presenter.getCurGrade() != null){
                // The R value goes as a string under "vipRecord", the extra
                // MineVipLevelDetailActivity reads. Without a current grade nothing opens, but the
                // click is still tracked.
                bundle.putString("vipRecord", presenter.getCurGrade().getBrandValue() + "");
                RouterManager.getInstance().navigation("/RMemberCenter/MainPage/Detail", bundle);
            }
            MineGioUtils.onMineVipEventGio("member_detailed_click", "【会员中心】R值明细入口点击", presenter.getCurGrade() != null ? presenter.getCurGrade().getGradeName() : null);
        });

        RxUtils.clicks(knowInfo, o -> {
            toNewsDetail();
            MineGioUtils.onMineVipEventGio("R_rvalueunderstand_Click", "【会员中心】去了解R值按钮点击", presenter.getCurGrade() != null ? presenter.getCurGrade().getGradeName() : null);

        });


        // Shows the presenter's current grade at once if it already holds one; onGetRValue
        // overwrites the text when the request returns.
        if (memberPoint != null){
            if (presenter.getCurGrade() != null) {
                memberPoint.setText(presenter.getCurGrade().getBrandValue() + "");
            }
        }

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores the click when no tasks have loaded yet or the position falls outside
            // taskList.
            if (CollectionUtils.isEmpty(taskList) || (position >= taskList.size()))return ;
            RTaskListResponse.RTask task = taskList.get(position);
            // Finished tasks do nothing on click: no tracking event and no navigation.
            if (task.isFinishedType())return ;

            Map<String, String> map = new HashMap<>();
            map.put("pitname_var", "【我的】会员中心R值攻略");
            if (presenter.getCurGrade() != null){
                map.put("level_var", presenter.getCurGrade().getGradeName());
            }
            map.put("method_var", task.getTaskName());
            MineGioUtils.onMineVipEventGio("method_Click", map);

            RTaskListResponse.RTaskUrl taskUrlBean = task.getTaskUrlBean();
            // Navigates only when the task has a non-empty URL. A URL bean marked neither for H5
            // nor for a local page does nothing.
            if (taskUrlBean != null && !TextUtils.isEmpty(taskUrlBean.getUrl())) {
                if (taskUrlBean.isJumpToH5()) {
                    gotoH5(taskUrlBean);
                } else if (taskUrlBean.isJumpToLocalPage()) {
                    gotoLocalPage(taskUrlBean);
                }
            }
        });

        // The R value is requested only here, once per screen. The task list is requested in
        // onResume instead, so it is fetched again on each return.
        if (presenter != null){
            presenter.getRValue();
        }

        MineGioUtils.onActivityPageGio(this, "R值会员中心页面", "R值");
    }

    /**
     * 跳转到H5页面
     */
    private void gotoH5(RTaskListResponse.RTaskUrl taskUrlBean) {
        // Passes the task URL under "key_ds_url" to the web view route, the same key the rules
        // page in gotoH5() uses.
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", taskUrlBean.getUrl());

        RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
    }

    /**
     * 原生跳转
     */
    private void gotoLocalPage(RTaskListResponse.RTaskUrl taskUrlBean){
        // The bundle stays null when the task has no params or when getBundle fails to parse them;
        // the route is opened in either case.
        Bundle bundle = null;
        if (!TextUtils.isEmpty(taskUrlBean.getParamsString())) {
            bundle = getBundle(taskUrlBean.getParamsString());
        }
        RouterManager.getInstance().navigation(taskUrlBean.getUrl(), bundle);
    }

    /**
     * 获取Bundle，解析失败时返回null
     */
    private Bundle getBundle(String paramsString) {
        // Expects a JSON object of string values; for example {"type":"2"} gives a Bundle holding
        // type = "2". An empty string gives an empty Bundle, and any parse or iteration error is
        // printed and gives null.
        try {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(paramsString)) {
                Map<String, String > paramsMap = GsonUtils.fromJson(paramsString, new TypeToken<Map<String, String>>() {}.getType());
                for (Map.Entry<String, String > entry : paramsMap.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both lists are created once here and afterwards only cleared and refilled, so the banner
        // adapter, which received gradeList by reference, sees the new contents.
        gradeList = new ArrayList<>();
        taskList = new ArrayList<>();

    }

    private ILoginService loginService;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (presenter != null) {
            // Fetches tasks on every resume, including the first, so the list is reloaded whenever
            // the screen returns to the foreground.
            presenter.getRTaskList();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The header and footer are attached before the adapter is set on the RecyclerView; task
        // rows arrive later through setNewData.
        mAdapter = new MineVipLevelAdapter(this);
        mAdapter.setHeaderView(initHeaderView());
        mAdapter.addFooterView(initFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 初始化头部View
     */
    private View initHeaderView() {
        // Inflated without a parent and handed to the adapter as its header. The banner adapter
        // gets gradeList, which is empty until onGetRValue fills it.
        View headView = LayoutInflater.from(this).inflate(R.layout.mine_layout_vip_level_header, null);
        memberPoint = headView.findViewById(R.id.iv_member_point);
        ivMore = headView.findViewById(R.id.iv_more);
        knowInfo = headView.findViewById(R.id.iv_know_info);

        viewPager = headView.findViewById(R.id.viewPager);

        TextViewUtil.setTextViewFontMediumSize(headView.findViewById(R.id.tv_strategy));

        // Leaves a 10 dp gap between neighbouring grade cards.
        viewPager.setPageMargin(SizeUtils.dp2px(10));
        mViewPagerAdapter = new MineVipLevelBannerPagerAdapter(gradeList);
        viewPager.setAdapter(mViewPagerAdapter);

        return headView;
    }

    /**
     * 初始化底部布局
     */
    private View initFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.mine_layout_vip_level_footer, null);
    }

    /**
     * 去了解R值
     */
    private void toNewsDetail() {
        Bundle bundle = new Bundle();
        // Opens the news details route with a fixed article id.
        bundle.putString("id", "3745");
        RouterManager.getInstance().navigation("/RCommunityNewsDetails/showNewsDetailsPage", bundle);
    }

    @Override
    public void onGetRValue(RValueData result) {
        // A negative curPos means there is no grade to select, so nothing on the screen is
        // updated.
        int curPos = result.getCurPos();

        if (curPos < 0)return ;

        if (result != null ){
            if (result.getCurrentRValueGrade() != null){
                memberPoint.setText(result.getCurrentRValueGrade().getBrandValue() + "");
            }
        }

        // Refills the shared list, marks curPos as current in the banner adapter, then refreshes
        // it. The offscreen limit equals the grade count so every card stays built. With 5 grades
        // and curPos 2, the third card is shown at once with no scroll animation.
        gradeList.clear();
        gradeList.addAll(result.getGradeList());

        mViewPagerAdapter.setCurrentGrade(curPos);
        mViewPagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(gradeList.size());
        viewPager.setCurrentItem(curPos, false);

    }

    @Override
    public void onGetRTaskList(RTaskListData data) {
        // Refilled in place and handed to the adapter, so taskList and the rows keep the same
        // order for the click handler's index lookup.
        taskList.clear();
        taskList.addAll(data.getTaskList());
        mAdapter.setNewData(taskList);
    }

    @Override
    public void onGetFailed() {
        // Switches to the base class retry state, whose listener comes from statusRetryListener.
        showRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribes before dropping the reference so the presenter stops calling back into this
        // destroyed view; the later presenter null checks then skip their calls.
        if (presenter != null){
            presenter.onUnSubscribe();
            presenter = null;
        }
    }

    /**
     * 跳转到H5页面
     */
    private void gotoH5() {
        // Opens the member rules page through the web view route, using the same URL key as task
        // H5 links.
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", "https://shop.example/wap/content-info.html?aid=48");

        RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle and key overrides wrap the super call in performance monitoring begin and
        // end hooks and change no behaviour.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
     * Trace holder field for the performance monitoring library.
     */
    public NBSTraceUnit _nbs_trace;

}
