/*
 * Shows the membership screen: a list whose header holds the avatar, nickname, point total and a
 * pager of grade cards, whose rows are tasks, and whose footer opens a news detail page. setUpView
 * injects the presenter, builds the list, fills the header from the login service, subscribes to
 * the point total and requests grade data, while onResume requests the task list. The presenter
 * answers through onGetRValue, onGetRTaskList and onGetFailed, which refill gradeList and taskList
 * in place for the adapters holding them. Tapped tasks open either the browser route or a routed
 * page with extras parsed from JSON.
 */
package com.welreria.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.mine.MineBusinessProvider;
import com.welreria.mine.R;
import com.welreria.mine.activity.adapter.MineVipLevelAdapter;
import com.welreria.mine.activity.adapter.MineVipLevelBannerPagerAdapter;
import com.welreria.mine.bean.bo.RTaskListResponse;
import com.welreria.mine.bean.bo.RValueResponse;
import com.welreria.mine.bean.vo.RTaskListData;
import com.welreria.mine.bean.vo.RValueData;
import com.welreria.mine.di.component.DaggerMinePageComponent;
import com.welreria.mine.mvp.RVipLevelContract;
import com.welreria.mine.util.TextViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 描述:会员等级页面
 */
public class MineVipLevelActivity extends BaseAppActivity implements RVipLevelContract.IRVipLevelView {

    public NBSTraceUnit _nbs_trace;
    /**
     * Package-visible so the Dagger injector can assign it. It is null until setUpView injects it
     * and again after onDestroy, which is why every use is null-checked.
     */
    @Inject
    RVipLevelContract.IRVipLevelPresenter presenter;
    //视图
    private ImageButton ivBack;
    private TextView tvTitle;
    private TextView tvUnderstand;
    private RecyclerView recyclerView;
    private LinearLayout llContent;
    private TextView tvRight;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvIntegral;
    private TextView tvIntegralValue;
    private ViewPager viewPager;
    //适配器
    private MineVipLevelAdapter mAdapter;
    private MineVipLevelBannerPagerAdapter mViewPagerAdapter;
    //数据
    private List<RValueResponse.RValueGrade> gradeList;
    private List<RTaskListResponse.RTask> taskList;

    /**
     * Looked up from the router the first time setUpView runs. Later code dereferences it
     * directly, so an ILoginService must be registered.
     */
    private ILoginService loginService;

    /**
     * Kept so onDestroy can dispose the point subscription and stop it touching views of a
     * destroyed screen.
     */
    private Disposable totalPointDisposable;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_vip_level;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.recyclerView;
    }

    /**
     * Retry re-requests both grade data and the task list, the same two requests made in setUpView
     * and onResume.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Both injections must finish before the presenter is used below. onSubscribe attaches
        // this view before any request can call back.
        ARouter.getInstance().inject(this);
        DaggerMinePageComponent.builder().mineBusinessComponent(
            MineBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        ivBack = findViewById(R.id.res_iv_back);
        tvTitle = findViewById(R.id.res_toolbar_title);
        llContent = findViewById(R.id.res_right_content);
        tvRight = findViewById(R.id.res_right_toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        tvTitle.setText("\u4f1a\u5458\u4e2d\u5fc3");
        tvRight.setText("\u89c4\u5219");

        RxUtils.clicks(ivBack, view -> finish());
        RxUtils.clicks(llContent, view -> gotoH5());
        // Must run before the avatar, nickname and point code below, because ivAvatar, tvNickname,
        // tvIntegral and tvIntegralValue live in the header it inflates. mAdapter must also exist
        // before its click listener is set.
        initRecyclerView();


        if (loginService == null) {
            loginService = RouterManager.getInstance().getService(ILoginService.class);
        }

        GlideManager.get(this).load(loginService.getPhotoUrl())
                .isCircle().setScaleType(ImageView.ScaleType.CENTER_CROP).error(R.drawable.mine_default_header_img).into(ivAvatar);
        // An empty nickname or the placeholder "..." falls back to a masked phone number: the
        // first three characters, four asterisks, then everything from index 7, so 12345678901
        // shows as 123****8901. The trimmed number needs at least seven characters or substring
        // throws.
        if (TextUtils.isEmpty(loginService.getNickName()) || "...".equals(loginService.getNickName())) {
            String phoneNum = loginService.getPhoneNum();
            String format = phoneNum.trim().substring(0, 3) + "****" + phoneNum.trim().substring(7);
            tvNickname.setText(format);
        } else {
            tvNickname.setText(loginService.getNickName());
        }

        // Point updates are moved to the main thread before they touch views, and the labels
        // appear only for a non-empty total. The empty error consumer keeps a failure from
        // reaching RxJava's global error handler and leaves the labels unchanged.
        totalPointDisposable = loginService.getTotalPoint().observeOn(AndroidSchedulers.mainThread()).subscribe(totalPoints -> {

            if (!TextUtils.isEmpty(totalPoints)) {
                tvIntegral.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvIntegral, View.VISIBLE);
                tvIntegralValue.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvIntegralValue, View.VISIBLE);
                tvIntegralValue.setText(totalPoints);
            }

        }, throwable -> {
        });

        // 全部任务大范式点击方法
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转逻辑处理
            if (!CollectionUtils.isEmpty(taskList) && position < taskList.size()) {
                // The bounds check stops a tap on an empty list, or at a position the current task
                // list does not cover, from reading past its end.
                RTaskListResponse.RTask dataBean = taskList.get(position);
                // Finished tasks ignore taps. A task with no URL, or one flagged neither for the
                // browser nor for a local page, also does nothing.
                if (dataBean.isFinishedType()) {
                    return;
                }
                RTaskListResponse.RTaskUrl taskUrlBean = dataBean
                    .getTaskUrlBean();
                if (taskUrlBean != null && !TextUtils.isEmpty(taskUrlBean.getUrl())) {
                    if (taskUrlBean.isJumpToH5()) {
                        gotoH5(taskUrlBean);
                    } else if (taskUrlBean.isJumpToLocalPage()) {
                        gotoLocalPage(taskUrlBean);
                    }
                }
            }
        });

        // Only grade data is requested here; the task list is requested in onResume so it
        // refreshes whenever the screen comes back.
        if (presenter != null) {
            presenter.getRValue();
        }
    }

    /**
     * Passes the task URL under the browser's URL extra key. With no browser provider registered,
     * the tap does nothing.
     */
    private void gotoH5(RTaskListResponse.RTaskUrl taskUrlBean) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance()
            .getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            String url = browserRouteProvider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), taskUrlBean.getUrl());
            RouterManager.getInstance().navigation(url, bundle);
        }
    }

    /**
     * Treats the task URL as a route path. Extras come from the task's JSON parameter string and
     * stay null when it is empty or fails to parse.
     */
    private void gotoLocalPage(RTaskListResponse.RTaskUrl taskUrlBean) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(taskUrlBean.getParamsString())) {
            bundle = getBundle(taskUrlBean.getParamsString());
        }
        RouterManager.getInstance().navigation(taskUrlBean.getUrl(), bundle);
    }

    /**
     * Parses a JSON object of string values into string extras, so {"id":"7","tab":"2"} yields
     * extras id=7 and tab=2. Any exception, including malformed JSON or a JSON null that leaves
     * params null, returns null.
     */
    private Bundle getBundle(String map) {
        try {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(map)) {

                Type strType = new TypeToken<Map<String, String>>() {
                }.getType();

                Map<String, String> params = GsonUtils.fromJson(map, strType);

                // 遍历每一个item
                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both lists must exist before setUpView builds the header, because initHeaderView hands
     * gradeList to the pager adapter and the presenter callbacks clear and refill both lists in
     * place.
     */
    @Override
    protected void initData() {
        super.initData();
        //初始化参数
        gradeList = new ArrayList<>();
        taskList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Requested on every resume so task progress made on other screens shows when the user
        // returns.
        if (presenter != null) {
            presenter.getRTaskList();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initRecyclerView() {
        mAdapter = new MineVipLevelAdapter(this);
        //添加头部
        mAdapter.setHeaderView(initHeaderView());
        mAdapter.addFooterView(initFooterView());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private View initHeaderView() {
        // Inflated without a parent and handed to the adapter as its header. The fields bound here
        // are filled later by setUpView and the presenter callbacks.
        View v = LayoutInflater.from(this).inflate(R.layout.mine_layout_vip_level_header, null);

        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvNickname = v.findViewById(R.id.tv_nickname);
        tvIntegral = v.findViewById(R.id.tv_integral);
        tvIntegralValue = v.findViewById(R.id.tv_integral_value);
        viewPager = v.findViewById(R.id.viewPager);
        TextView tvStrategy = v.findViewById(R.id.tv_strategy);

        TextViewUtil.setTextViewFontMediumSize(tvIntegralValue);
        TextViewUtil.setTextViewFontMediumSize(tvStrategy);

        //设置viewPager左边滑差距
        viewPager.setPageMargin(SizeUtils.dp2px(10));
        // The pager adapter keeps this same gradeList, so onGetRValue only refills the list and
        // notifies it instead of creating a new adapter.
        mViewPagerAdapter = new MineVipLevelBannerPagerAdapter(gradeList);
        viewPager.setAdapter(mViewPagerAdapter);
        return v;
    }

    private View initFooterView() {
        View v = LayoutInflater.from(this).inflate(R.layout.mine_layout_vip_level_footer, null);
        tvUnderstand = v.findViewById(R.id.tv_understand);

        // Footer taps are throttled to one per 500 ms and open a news detail page with a fixed id.
        RxUtils.clicks(tvUnderstand, 500L, view -> toNeswDetail());
        return v;

    }

    private void toNeswDetail() {
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider != null) {
            String detailPath = socialRouteProvider.getSocialNeswDetailPath();
            Bundle bundle = new Bundle();
            bundle.putString(socialRouteProvider.getSocialExtra().keyActivityDetailId(), "3745");
            RouterManager.getInstance().navigation(detailPath, bundle);
        }
    }

    @Override
    public void onGetRValue(RValueData rValueData) {
        // A negative current position means no grade applies, and the pager keeps whatever it
        // showed before.
        int curPos = rValueData.getCurPos();
        if (curPos < 0) {
            return;
        }

        gradeList.clear();
        gradeList.addAll(rValueData.getGradeList());
        // The current grade is set before notifyDataSetChanged so the redraw uses it, and
        // setCurrentItem runs after the notify so the pager already knows the new page count. With
        // five grades and curPos 2, the offscreen limit becomes 5, which keeps every card alive,
        // and the third card shows without animation.
        mViewPagerAdapter.setCurrentGrade(curPos);
        mViewPagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(gradeList.size());
        viewPager.setCurrentItem(curPos, false);

    }

    @Override
    public void onGetRTaskList(RTaskListData rTaskListData) {
        // Refilled in place because the item click handler reads taskList to find the tapped task.
        taskList.clear();
        taskList.addAll(rTaskListData.getTaskList());
        mAdapter.setNewData(taskList);
    }

    @Override
    public void onGetFailed() {
        // Switches to the base activity's retry state when the presenter reports a failure.
        showRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops point updates from reaching views of the destroyed screen. Nulling
        // the presenter after onUnSubscribe makes the null checks elsewhere skip any later
        // request.
        if (totalPointDisposable != null) {
            totalPointDisposable.dispose();
            totalPointDisposable = null;
        }
        if (presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
    }

    /**
     * 跳转到规则
     */
    private void gotoH5() {
        // Opened from the toolbar's right area. It works like the task variant but always loads a
        // fixed rules page.
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            String url = browserRouteProvider.getBrowserPagePath();
            Bundle bundle = new Bundle();
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(),
                "https://mall.example/wap/content-info.html?aid=48");
            RouterManager.getInstance().navigation(url, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The monitoring agent's start and end calls bracket this and the lifecycle callbacks
        // below; they add no screen behavior.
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
}
