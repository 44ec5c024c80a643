/*
 * Shows social activities for a range of dates and lets the user filter them by date and by topic.
 * setUpView injects and subscribes the presenter, builds the date and topic rows, then asks for
 * all topics. onAllTopicsSuccess takes the first topic's server date, builds fourteen date chips
 * and issues the first list request. A date tap or the dialog's onTopicsChange resets to page 1
 * and goes through getActivityList, which picks the upcoming or the by-topic request. Shared state
 * is mTopicDatas, mAllTopicDatas, queryDate and the base class's pageNo, limit and isFirstLoad;
 * isFirstLoad decides whether a request carries page, limit and date.
 */
package com.welreria.social.view.rapp.ui.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityListContract;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityListTimeAdapter;
import com.welreria.social.view.rapp.ui.activity.adapter.SocialActivityListTopicAdapter;
import com.welreria.social.view.widget.dialog.SocialActivityTopicDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc 社交-活动列表
 */
public class SocialActivityListActivity extends SocialBaseActivityListActivity implements SocialActivityListContract.ISocialActivityListView,
        SocialActivityTopicDialog.OnActivityTopicChangeListener {

    /**
     * Filled from the "activityTopicName" intent extra. Once topics load, the matching topic is
     * preselected; if none matches, a topic carrying only this name is created.
     */
    public String topicName;

    /**
     * 是否即将开始的活动
     */
    public String isUpcoming;

    /**
     * Weekday labels indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private final String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

    private TextView tvRight;

    /**
     * The fourteen date chips built from the server date. The click handler unchecks the previous
     * chip before it checks the tapped one.
     */
    private List<TimeBean> mTimeDatas;
    private SocialActivityListTimeAdapter mTimeAdapter;
    private RecyclerView rvTime;

    private SocialActivityListTopicAdapter mTopicAdapter;
    private RecyclerView rvTopic;
    private TextView tvAllTopic;

    /**
     * Topics currently used as a filter, and their names become the request's topic list. When
     * this list is empty and isUpcoming is "true", the upcoming request is used instead.
     */
    private List<ActivityTopicData> mTopicDatas;

    /**
     * Null or empty until an onAllTopicsSuccess whose topics carry the server date. onRetry and
     * the filter dialog both rely on it being loaded.
     */
    private List<ActivityTopicData> mAllTopicDatas;

    /**
     * Assigned by the generated members injector inside setUpView, so the field must not be
     * private.
     */
    @Inject
    SocialActivityListContract.ISocialActivityListPresenter mPresenter;

    private SocialActivityTopicDialog mTopicDialog;

    /**
     * The selected day in the form "yyyy-MM-dd 00:00:00", the same as TimeBean.ytd. It is sent
     * only once isFirstLoad is false.
     */
    private String queryDate;

    /**
     * Reused across calls, so any field not set on a call keeps its previous value.
     */
    private SocialActivityByTopicRequest request;

    private SocialActivityUpcomingRequest upcomingRequest;


    @Override
    public void onClick(View view) {
        // Wraps the base click handling in analytics and tracing hooks.
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_activity_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Ties status bar handling to the view_statue_bar placeholder in the layout.
        ImmersionBar.with(this)
                .statusBarView(R.id.view_statue_bar)
                .init();

        // Injection must come before the presenter calls below; until it runs, mPresenter is null
        // and those calls are skipped.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);

        if (null != mPresenter) {
            // The view is subscribed before getAllTopics so the presenter can report results back
            // to it.
            mPresenter.onSubscribe(this);
        }

        // The views are built before getAllTopics because its success callback fills rvTime,
        // mTimeDatas and tvRight.
        initTitle();

        initRvTime();

        initTheme();

        if (null != mPresenter) {
            mPresenter.getAllTopics();
        }

        // 一次性拉取500条数据
        limit = 500;
    }

    @Override
    protected void onRetry() {
        // Until topics with a server date have loaded there are no dates to query, so a retry
        // fetches the topics again instead of running the base retry.
        if (mAllTopicDatas == null || mAllTopicDatas.size() == 0) {
            if (null != mPresenter) {
                mPresenter.getAllTopics();
            }
            return;
        }
        super.onRetry();
    }

    // 初始化标题栏
    private void initTitle() {

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("即将开始");

        tvRight = findViewById(R.id.tv_title_right_menu);
        tvRight.setVisibility(View.VISIBLE);
        // Each visibility change is mirrored to the analytics agent.
        VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_8592A6));
        tvRight.setText("筛选");
        // The filter menu is styled here but kept hidden; onAllTopicsSuccess shows it once topics
        // arrive.
        tvRight.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvRight, View.GONE);

        View ivRightMenu = findViewById(R.id.iv_title_right_menu);
        ivRightMenu.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ivRightMenu, View.GONE);

        RxUtils.clicks(findViewById(R.id.iv_back), unit -> finish());

        // Each tap builds a new dialog in showThemeDialog.
        RxUtils.clicks(tvRight, unit -> showThemeDialog());
    }

    private void initRvTime() {

        rvTime = findViewById(R.id.rv_time);

        mTimeDatas = new ArrayList<>();
        mTimeAdapter = new SocialActivityListTimeAdapter();
        rvTime.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTime.setAdapter(mTimeAdapter);

        int dp24 = SizeUtils.dp2px(24);
        // Gap between chips so that seven 30dp chips fit across the screen. At 1080px width and
        // density 3, dp24 is 72 and 30dp is 90, so the gap is (1080 - 630 - 108) / 6 = 57px.
        int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30) * 7 - (int) (dp24 * 1.5)) / 6;
        rvTime.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The first chip gets a 24dp left margin and the last a 24dp right margin; every
                // other chip gets only the gap on its left.
                if (childAdapterPosition == 0) {
                    outRect.left = dp24;
                    outRect.right = 0;
                } else if (childAdapterPosition == mTimeDatas.size() - 1) {
                    outRect.left = space;
                    outRect.right = dp24;
                } else {
                    outRect.left = space;
                    outRect.right = 0;
                }
            }
        });

        // 时间点击事件
        mTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The item view's tag carries its TimeBean. Untagged items and the already selected
            // date are ignored.
            TimeBean tag = (TimeBean) view.getTag();
            if (tag == null) {
                return;
            }
            if (tag.isCheck()) {
                return;
            }

            // Unchecks the previously selected chip so that only the tapped one stays checked.
            for (int i = 0; i < mTimeDatas.size(); i++) {
                TimeBean bean = mTimeDatas.get(i);
                if (bean.isCheck()) {
                    bean.setCheck(false);
                    mTimeAdapter.notifyItemChanged(i);
                    break;
                }
            }
            tag.setCheck(true);
            mTimeAdapter.notifyItemChanged(position);
            showLoading();
            // A new date restarts paging at page 1. Clearing isFirstLoad makes the request send
            // page, limit and this date.
            pageNo = 1;
            queryDate = tag.getYtd();
            isFirstLoad = false;
            getActivityList();

            // GIO埋点：活动列表页，条件筛选，点击日期
            SocialGioUtils.activityListClickGio("日期");
        });
    }

    private void initTheme() {

        mTopicDatas = new ArrayList<>();

        tvAllTopic = findViewById(R.id.tv_all_theme);

        rvTopic = findViewById(R.id.rv_theme);

        mTopicAdapter = new SocialActivityListTopicAdapter();

        rvTopic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTopic.setAdapter(mTopicAdapter);

        int dp8 = SizeUtils.dp2px(8);
        // Same edge scheme as the date row: 16dp before the first topic, 16dp after the last, and
        // 8dp between topics.
        rvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {

                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = 2 * dp8;
                    outRect.right = 0;
                } else if (childAdapterPosition == mTopicDatas.size() - 1) {
                    outRect.left = dp8;
                    outRect.right = 2 * dp8;
                } else {
                    outRect.left = dp8;
                    outRect.right = 0;
                }

            }
        });

        mTopicAdapter.setNewData(mTopicDatas);
    }

    private void showThemeDialog() {
        // 先销毁再弹出
        if (mTopicDialog != null) {
            mTopicDialog.dismiss();
            mTopicDialog = null;
        }
        // 状态同步：全部的主题列表中把已显示的主题设置成选中
        for (ActivityTopicData topic : mTopicDatas) {
            // Checks each entry in the full list whose id matches a shown topic, so the dialog
            // opens with the current filter ticked. This loop only sets checks and clears none.
            for (ActivityTopicData data : mAllTopicDatas) {
                if (topic.getId() == (data.getId())) {
                    data.setCheck(true);
                }
            }
        }

        mTopicDialog = new SocialActivityTopicDialog(this, mAllTopicDatas, this);
        mTopicDialog.show();
        VdsAgent.showDialog((Dialog) mTopicDialog);

        // 活动列表页，条件筛选，点击筛选按钮
        SocialGioUtils.activityListClickGio("筛选");
    }

    // 主题变化
    @Override
    public void onTopicsChange(List<ActivityTopicData> list) {
        // Called by the dialog with the chosen topics. It replaces the filter, updates the row and
        // reloads from page 1.
        mTopicDatas.clear();
        mTopicDatas.addAll(list);
        mTopicAdapter.notifyDataSetChanged();
        // No topics, or every topic chosen, is shown as the "all" label instead of the topic row.
        // Choosing every topic still sends all of their names in the request.
        if (mTopicDatas.isEmpty() || list.size() == mAllTopicDatas.size()) {
            tvAllTopic.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAllTopic, View.VISIBLE);
            rvTopic.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rvTopic, View.GONE);
        } else {
            rvTopic.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvTopic, View.VISIBLE);
            tvAllTopic.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAllTopic, View.GONE);
        }
        // Reloads from page 1 with the new topics; queryDate keeps the selected day.
        showLoading();
        pageNo = 1;
        getActivityList();
    }

    @Override
    public void getActivityList() {
        if (null != mPresenter) {
            // Upcoming mode applies only while no topic is chosen; any topic filter switches to
            // the by-topic request.
            if (TextUtils.equals("true", isUpcoming) && mTopicDatas.isEmpty()) {
                requestUpcomingActivity();
            } else {
                requestTopicActivity();
            }
        }
    }

    private void requestTopicActivity() {

        if (request == null) {
            request = new SocialActivityByTopicRequest();
        }

        // Without a city, the request falls back to "021" with no coordinates. Coordinates are
        // sent only when both are positive.
        if (address == null || TextUtils.isEmpty(address.getCityMessage())) {
            request.setCityMessage("021");
            request.setLatitude(null);
            request.setLongitude(null);
        } else {
            request.setCityMessage(address.getCityMessage());
            if (address.getLatitude() > 0 && address.getLongitude() > 0) {
                request.setLatitude(String.valueOf(address.getLatitude()));
                request.setLongitude(String.valueOf(address.getLongitude()));
            } else {
                request.setLatitude(null);
                request.setLongitude(null);
            }
        }

        // On the first load, page, limit and date are left as the reused request already holds
        // them.
        if (!isFirstLoad) {
            request.setPageNo(pageNo);
            request.setLimit(limit);
            request.setQueryDate(queryDate);
        }

        // The topic list is rebuilt from mTopicDatas on every call, so an empty filter sends an
        // empty list.
        List<String> list = request.getTopicList();
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        for (ActivityTopicData topicData : mTopicDatas) {
            list.add(topicData.getTopicName());
        }
        request.setTopicList(list);

        mPresenter.getActivityByTopic(request);
    }

    private void requestUpcomingActivity() {
        // Follows the same location and paging rules as requestTopicActivity but sends no topic
        // list.
        if (upcomingRequest == null) {
            upcomingRequest = new SocialActivityUpcomingRequest();
        }

        if (address == null || TextUtils.isEmpty(address.getCityMessage())) {
            upcomingRequest.setCityMessage("021");
            upcomingRequest.setLatitude(null);
            upcomingRequest.setLongitude(null);
        } else {
            upcomingRequest.setCityMessage(address.getCityMessage());
            if (address.getLatitude() > 0 && address.getLongitude() > 0) {
                upcomingRequest.setLatitude(String.valueOf(address.getLatitude()));
                upcomingRequest.setLongitude(String.valueOf(address.getLongitude()));
            } else {
                upcomingRequest.setLatitude(null);
                upcomingRequest.setLongitude(null);
            }
        }

        if (!isFirstLoad) {
            upcomingRequest.setPageNo(pageNo);
            upcomingRequest.setLimit(limit);
            upcomingRequest.setQueryDate(queryDate);
        }

        mPresenter.getUpcomingActivityList(upcomingRequest);
    }

    @Override
    public void onActivityByTopicSuccess(List<SocialActivityData> list) {
        // The base class displays the list first; the date sync below runs only on the first load.
        onLoadActivitySuccess(list);
        if (isFirstLoad) {
            if (list != null && list.size() > 0) {
                // The first activity's firstTime plus " 00:00:00" is matched against the chips'
                // ytd. A match checks that chip, takes its date and ends first-load mode. With no
                // match, isFirstLoad stays true and later requests still leave page, limit and
                // date unset.
                String firstTime = list.get(0).getFirstTime();
                if (!TextUtils.isEmpty(firstTime)) {
                    String day = firstTime + " 00:00:00";
                    for (int i = 0; i < mTimeDatas.size(); i++) {
                        if (TextUtils.equals(day, mTimeDatas.get(i).getYtd())) {
                            mTimeDatas.get(i).setCheck(true);
                            queryDate = day;
                            mTimeAdapter.notifyItemChanged(i);
                            isFirstLoad = false;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityByTopicFail() {
        onLoadActivityFail();
    }

    @Override
    public void onAllTopicsSuccess(List<ActivityTopicData> list) {

        //查询主题数据
        if (list == null || list.size() == 0) {
            // 没有网络数据 , 直接显示缺省页  和 没有时间数据
            showRetry();
            // An empty topic list hides the date and topic rows and shows the retry page.
            // mAllTopicDatas stays empty, so onRetry fetches the topics again.
            onTimeByTopicsFail();
        } else {
            // 链接主题列表跳转后指定展示相应主题
            if (!TextUtils.isEmpty(topicName)) {
                for (int i = 0; i < list.size(); i++) {
                    // A deep-linked topic name is preselected when it appears in the list.
                    if (topicName.equals(list.get(i).getTopicName())) {
                        list.get(i).setCheck(true);
                        mTopicDatas.add(list.get(i));
                        mTopicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // If the name is not among the topics, a topic carrying only that name still
                // filters the request.
                if (mTopicDatas.size() == 0) {
                    ActivityTopicData topicData = new ActivityTopicData();
                    topicData.setTopicName(topicName);
                    mTopicDatas.add(topicData);
                }
            }
            // The filter menu appears only once topics are known.
            tvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);

            if (mAllTopicDatas == null) {
                mAllTopicDatas = new ArrayList<>();
            }
            mAllTopicDatas.addAll(list);

            // The server date is read from the first topic only. Without it no dates can be built,
            // so the topic state is reset and the retry page is shown.
            if (TextUtils.isEmpty(mAllTopicDatas.get(0).getSystemDate())) {
                // Empty the topic lists so that onRetry requests the topics again.
                mAllTopicDatas.clear();
                mTopicDatas.clear();
                mTopicAdapter.notifyDataSetChanged();
                tvRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRight, View.GONE);
                // 没有网络数据 , 直接显示缺省页  和 没有时间数据
                showRetry();
                onTimeByTopicsFail();
            } else {
                // 根据系统时间生成日期列表
                onTimeByTopicsSuccess(mAllTopicDatas.get(0).getSystemDate());
            }
        }
    }

    private void onTimeByTopicsSuccess(String timestamp) {
        // Builds the chips and shows either the topic row or the "all" label. It then sets
        // isFirstLoad and makes the first list request without a date.
        mTimeDatas.clear();
        List<TimeBean> times = getTimesByTimeStamp(timestamp);
        mTimeDatas.addAll(times);
        mTimeAdapter.setNewData(mTimeDatas);
        rvTime.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rvTime, View.VISIBLE);
        // 主题数据
        if (mTopicDatas.isEmpty()) {
            tvAllTopic.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAllTopic, View.VISIBLE);
        } else {
            rvTopic.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rvTopic, View.VISIBLE);
        }
        // 请求活动列表数据
        isFirstLoad = true;
        getActivityList();
    }

    private void onTimeByTopicsFail() {
        rvTime.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rvTime, View.GONE);
        tvAllTopic.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvAllTopic, View.GONE);
        rvTopic.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rvTopic, View.GONE);
    }

    private List<TimeBean> getTimesByTimeStamp(String timestamp) {
        // Returns 14 consecutive days, starting from the day of the given "yyyy-MM-dd HH:mm:ss"
        // time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        DecimalFormat df = new DecimalFormat("00");
        Date date;
        try {
            // An unparsable timestamp falls back to the device clock instead of failing.
            date = format.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date(System.currentTimeMillis());
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        List<TimeBean> times = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            TimeBean bean = new TimeBean();

            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index is 0 to 6; the clamp guards any
            // value below 1.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (index < 0) {
                index = 0;
            }
            bean.setWeek(weeks[index]);
            // DecimalFormat("00") pads single digits, so day 5 becomes "05".
            bean.setDay(df.format(calendar.get(Calendar.DAY_OF_MONTH)));
            // The time part is always midnight so that it compares equal to firstTime plus "
            // 00:00:00".
            String ytd = format2.format(calendar.getTime()) + " 00:00:00";
            bean.setYtd(ytd);
            times.add(bean);

            // 根据calendar中的时间日期进行增加
            int day = calendar.get(Calendar.DAY_OF_MONTH) + 1;
            // The lenient Calendar rolls over, so setting day 32 on day 31 moves to the 1st of the
            // next month.
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }

        LogUtils.e(times);
        return times;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so its window is not left attached to a
        // destroyed activity.
        if (mTopicDialog != null) {
            mTopicDialog.dismiss();
            mTopicDialog = null;
        }
        super.onDestroy();
        if (null != mPresenter) {
            // Detaches the view that was subscribed in setUpView.
            mPresenter.onUnSubscribe();
        }
    }

    /**
     * One date chip: ytd is "yyyy-MM-dd 00:00:00", week is a label from weeks, day is a two-digit
     * day of the month, and check marks the selected chip.
     */
    public static class TimeBean {
        private String ytd;
        private String week;
        private String day;
        private boolean check;

        public String getYtd() {
            return ytd;
        }

        public void setYtd(String ytd) {
            this.ytd = ytd;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This and the lifecycle overrides below wrap the base calls with tracing hooks.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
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

    public NBSTraceUnit _nbs_trace;
}
