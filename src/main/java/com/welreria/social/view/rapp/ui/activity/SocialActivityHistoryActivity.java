/*
 * Shows a paged list of past social activities on top of the shared list screen in
 * SocialBaseActivityListActivity. setUpView turns off the nearby option, runs the base setup,
 * injects the presenter through a Dagger component and subscribes it to this view. It then sets
 * the title and requests the list. getActivityList fills a reused request with a city and page
 * number and sends it to the presenter. The presenter answers through onHistoryActivitySuccess or
 * onHistoryActivityFail, which forward to the base class's load handlers. The lifecycle, click and
 * key callbacks wrap their superclass calls with tracing hooks.
 */
package com.welreria.social.view.rapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityHistoryContract;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;

import java.util.List;

import javax.inject.Inject;

public class SocialActivityHistoryActivity extends SocialBaseActivityListActivity implements
        SocialActivityHistoryContract.ISocialActivityHistoryView {

    /**
     * Trace unit slot held for the tracing library; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Inject
    SocialActivityHistoryContract.ISocialActivityHistoryPresenter mPresenter;

    private SocialActivityHistoryRequest request;

    /**
     * The analytics agent is told of the click first, then the base click handling runs between
     * the tracing library's enter and exit hooks.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_activity_history;
    }

    @Override
    protected void setUpView() {
        // This is set before super.setUpView() so the base setup already sees the nearby option
        // off.
        isShowNearBy = false;
        super.setUpView();
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        // mPresenter stays null until this injection runs, so the null checks in getActivityList
        // and onDestroy make those methods do nothing before then.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        initTitle();

        // The first request goes out only after the presenter is subscribed, using the base
        // class's current pageNo.
        getActivityList();

    }

    private void initTitle() {
        TextView title = findViewById(R.id.res_toolbar_title);
        title.setText("历史活动");
        RxUtils.clicks(findViewById(R.id.res_iv_back), o -> finish());
    }

    /**
     * Rendering is left entirely to the base list handling, so this screen keeps no list state of
     * its own.
     */
    @Override
    public void onHistoryActivitySuccess(List<SocialActivityData> m) {
        onLoadActivitySuccess(m);
    }

    @Override
    public void onHistoryActivityFail() {
        onLoadActivityFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing happens only if injection produced a presenter, matching the guarded
        // subscribe in setUpView.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
    }

    /**
     * The base class can call this again for later pages. The request object is created once and
     * then reused, so each call only overwrites the city and page number before sending it.
     */
    @Override
    public void getActivityList() {
        if (null == mPresenter) {
            return;
        }
        if (request == null) {
            request = new SocialActivityHistoryRequest();
        }
        // A null address and an empty city message both take the fallback. For example, an address
        // whose city message is "" sends the fixed code "021".
        if (null != address && !TextUtils.isEmpty(address.getCityMessage())) {
            request.setCityMessage(address.getCityMessage());
        } else {
            request.setCityMessage("021");
        }
        request.setPageNo(pageNo);

        mPresenter.getHistoryActivity(request);
    }

    /**
     * Marks this list as showing history entries for the base class.
     */
    @Override
    protected boolean isHistory() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The tracing start comes before super.onCreate and the end mark after it, so the base
        // creation work falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart, resume and start each wrap their super call in begin and end tracing marks.
     */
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

    /**
     * Stop only reports the state change before delegating, with no end mark.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
