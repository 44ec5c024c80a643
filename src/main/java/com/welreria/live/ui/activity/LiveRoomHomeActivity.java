/*
 * Loads one live room's info by brand id and broadcast id, then shows either a play page or a
 * details page fragment in fl_content. The order is: initData injects the presenter through Dagger
 * and subscribes this activity as its view, then setUpView shows loading and sends the request.
 * The presenter answers through onGetLiveRoomInfoSuccess, which swaps in a fragment and shows
 * content, or onGetLiveRoomInfoFailed, which shows a retry view whose button sends the request
 * again. The lifecycle overrides wrap each super call in NBS instrumentation calls, and onDestroy
 * unsubscribes the presenter and drops any pending landscape switch.
 */
package com.welreria.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.statusholder.StatusView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.live.R;
import com.welreria.live.contract.LiveRoomContract;
import com.welreria.live.di.component.DaggerLiveRoomPageComponent;
import com.welreria.live.model.dto.LiveRoomInfoRequest;
import com.welreria.live.model.vo.LiveRoomViewData;
import com.welreria.live.provider.BusinessProvider;
import com.welreria.live.ui.fragment.LiveRoomDetailsFragment;
import com.welreria.live.ui.fragment.LiveRoomPlayFragment;
import com.welreria.live.utils.DoubleOnClickUtils;
import com.welreria.live.widget.LiveStatusView;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Ff2836a30;

public class LiveRoomHomeActivity extends BaseAppActivity implements LiveRoomContract.LiveRoomView {

    public NBSTraceUnit _nbs_trace;
    /**
     * Sent as the brand id in every request built by getLiveRoomInfo; nothing in this class
     * assigns it, so it stays null unless set elsewhere.
     */
    String liveBrandId;
    /**
     * Sent as the live broadcast id in the same request as liveBrandId.
     */
    String liveRoomId;
    @Inject
    LiveRoomContract.LiveRoomPresenter mPresenter;
    /**
     * Holds the fragment most recently chosen in onGetLiveRoomInfoSuccess.
     */
    private Fragment mFragment;
    /**
     * Bound to the main looper so the delayed orientation change runs on the UI thread; its
     * pending posts are cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LiveRoomHomeActivity() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
    }

    @Override
    protected int setLayoutResourceID() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.live_activity_live_room_home;
    }

    @Override
    protected int setLayoutContentID() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The same container id that addFragment replaces, so status views and fragments share
        // fl_content.
        return R.id.fl_content;
    }

    @Override
    protected StatusView setStatusView() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The retry button resends the same room info request with the current liveBrandId and
        // liveRoomId.
        return new LiveStatusView(this).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLiveRoomInfo();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        super.onWindowFocusChanged(hasFocus);
        // The navigation bar is hidden again each time the window regains focus, because losing
        // focus to a dialog or another window can bring it back.
        if (hasFocus) {
            DoubleOnClickUtils.hideNavigationBar(this);
        }
    }

    @Override
    protected void initData() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.initData();
        // Injection must come before onSubscribe, or mPresenter would still be null and the view
        // would never be attached. The builder needs the shared business component from the
        // BusinessProvider singleton.
        DaggerLiveRoomPageComponent.builder().liveRoomBusinessComponent(BusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpView() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        super.setUpView();
        // The loading view stays up until a presenter callback calls showContent or showRetry.
        showLoading();
        getLiveRoomInfo();
    }

    private void addFragment(Fragment fragment) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes any fragment already in fl_content, so a second successful load swaps
        // the page instead of stacking a new one on top.
        FragmentTransaction replaced = transaction.replace(R.id.fl_content, fragment);
        // Passes the transaction, container, fragment and replace result to VdsAgent so the
        // fragment change is reported to the GrowingIO SDK.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, fragment, replaced);
        // A plain commit runs the transaction asynchronously, so the fragment appears on a later
        // pass of the main thread.
        replaced.commit();
    }

    final void getLiveRoomInfo() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Built fresh on each call, including retries; either id may be null if it was never set.
        LiveRoomInfoRequest request = new LiveRoomInfoRequest();
        request.setBrandId(liveBrandId);
        request.setLiveBroadcastId(liveRoomId);
        mPresenter.getLiveRoomInfo(request);
    }

    @Override
    public void onGetLiveRoomInfoLoading() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        // This screen adds nothing here and falls back to the interface's default behaviour.
        LiveRoomContract.LiveRoomView.super.onGetLiveRoomInfoLoading();
    }

    @Override
    public void onGetLiveRoomInfoSuccess(LiveRoomViewData liveRoomInfo) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // If the info is null, no fragment is added, but showContent below still runs and removes
        // the loading view.
        if (liveRoomInfo != null) {
            // A live state of 2 selects the play page; any other value, for example 1 or 3,
            // selects the details page.
            if (liveRoomInfo.getLiveState() == 2) {
                mFragment = LiveRoomPlayFragment.newInstance(liveRoomInfo);
            } else {
                mFragment = LiveRoomDetailsFragment.newInstance(liveRoomInfo);
            }
            addFragment(mFragment);
        }
        //设置横屏
        if (liveRoomInfo != null && liveRoomInfo.getLiveState() == 2) {
            // Switches to landscape 500 ms later, without holding the main thread meanwhile.
            // Landscape and ADJUST_PAN apply only when the play page is shown.
            mHandler.postDelayed(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                //视频播放界面，设置windowSoftMode使软件盘不遮挡view
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }, 500);
        }
        // Runs for null and non-null info alike, right after the fragment transaction is
        // committed.
        showContent();
    }

    @Override
    public void onGetLiveRoomInfoFailed() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        // Shows the retry view from setStatusView; its button starts a new request.
        showRetry();
    }

    @Override
    public void onGetLiveRoomListLoading() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        // Room list callbacks are not used on this screen and all fall through to the interface
        // defaults.
        LiveRoomContract.LiveRoomView.super.onGetLiveRoomListLoading();
    }

    @Override
    public void onGetLiveRoomListSuccess(LiveRoomViewData liveRoomInfo) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        LiveRoomContract.LiveRoomView.super.onGetLiveRoomListSuccess(liveRoomInfo);
    }

    @Override
    public void onGetLiveRoomListFailed() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        LiveRoomContract.LiveRoomView.super.onGetLiveRoomListFailed();
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (mPresenter != null) {
            // Unsubscribed before super.onDestroy so the presenter stops reporting to an activity
            // that is being destroyed.
            mPresenter.onUnSubscribe();
        }
        // A landscape switch still waiting is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace; its end is marked after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The key press is recorded before normal handling; the result of the super call decides
        // whether the event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The restart begin and end marks bracket super.onRestart so that the timing covers
        // exactly that call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The started state is reported to the monitor before super.onStart, and the end mark is
        // recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The stopped state is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
