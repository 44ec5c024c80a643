/*
 * Hosts a Flutter page in a native fragment and links it to native services over platform channels
 * on the fragment's own Flutter engine. onCreateView registers two method channels whose calls all
 * go to the presenter, an event channel that pushes user-info JSON, and a send-only message
 * channel for red-point flags. onViewCreated then injects the presenter through Dagger and the
 * login service through ARouter, and subscribes to red-point and login changes. User data reaches
 * Flutter only while Dart listens on the event channel, and each lifecycle callback pushes its
 * event into a BehaviorSubject that backs the RxLifecycle bindings.
 */
package com.welreria.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.MessageCenterService;
import com.welreria.mine.MineBusinessProvider;
import com.welreria.mine.R;
import com.welreria.mine.bean.local.UserInfo;
import com.welreria.mine.constant.FConstants;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.di.component.DaggerMinePageComponent;
import com.welreria.mine.mvp.RMineContract;
import com.welreria.mine.util.MineUtils;
import com.welreria.mine.util.UserUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RMineFlutterFragment extends FlutterFragment implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler, FConstants, RMineContract.IRMineView, LifecycleProvider<FragmentEvent> {
    private static final String TAG = "RMineFlutterFragment";

    /**
     * Set by Dagger in onViewCreated, after onCreateView has already attached the method-channel
     * handlers that call into it.
     */
    @Inject
    RMineContract.IRMinePresenter mRMinePresenter;

    private MethodChannel mPushNativePagePlatform;
    private MethodChannel mGetInfoFromNativePlatform;
    private EventChannel mEventChannel;
    /**
     * Non-null only between onListen and onCancel or onDestroyView; refreshUserData logs and skips
     * the push while it is null.
     */
    private EventChannel.EventSink mEventSink = null;
    private MessageCenterService messageCenterService;
    private BasicMessageChannel nativeSendMessage2Flutter;

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * sees the current lifecycle state.
     */
    private BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Stays null until ARouter.getInstance().inject(this) runs in onViewCreated; if no provider is
     * found it stays null and no login listener is set.
     */
    @Autowired
    ILoginService loginService;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.welreria.mine.fragment.RMineFlutterFragment", container);
        // Every channel must be built on this same engine's executor, with names that match the
        // Dart side exactly, or messages are never delivered.
        DartExecutor dartExecutor = getFlutterEngine().getDartExecutor();

        // Both method channels use this fragment as handler, so a call on either one ends up in
        // onMethodCall and is passed to the presenter.
        mPushNativePagePlatform = new MethodChannel(dartExecutor, "tocApp/mine");
        mPushNativePagePlatform.setMethodCallHandler(this);

        mGetInfoFromNativePlatform = new MethodChannel(dartExecutor, "tocApp/mine/apis");
        mGetInfoFromNativePlatform.setMethodCallHandler(this);

        // With JSONMethodCodec, the JSON string that refreshUserData builds with Gson reaches Dart
        // as a single event value.
        mEventChannel = new EventChannel(dartExecutor, "tocApp/mine/get_infos/r", JSONMethodCodec.INSTANCE);
        mEventChannel.setStreamHandler(this);

        // No handler is set on this channel; the fragment only sends on it, from observerRedPoint.
        nativeSendMessage2Flutter = new BasicMessageChannel<Object>(dartExecutor, "tocApp/mine/sendMessage", JSONMessageCodec.INSTANCE);

        // The channels are set up before the Flutter view is created, so they exist by the time
        // the Dart side starts making calls.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.welreria.mine.fragment.RMineFlutterFragment");
        return view;
    }

    /**
     * Turns the flag into a string map, e.g. true gives {"isShowRedPoint":"1"} and false gives
     * "0"; the null check skips any value that arrives before onCreateView has built the channel.
     */
    private Observer<Boolean> observerRedPoint = isShowRedPoint -> {
        Map<String, String> wrapperMap = new HashMap<>();
        wrapperMap.put("isShowRedPoint", isShowRedPoint ? "1" : "0");
        if (nativeSendMessage2Flutter != null) {
            nativeSendMessage2Flutter.send(wrapperMap);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        setStatusBar();
        // Injection must come before onSubscribe, since mRMinePresenter is null until the
        // component injects it.
        DaggerMinePageComponent.builder()
                .mineBusinessComponent(MineBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        mRMinePresenter.onSubscribe(this);
        ARouter.getInstance().inject(this);
        messageCenterService = RouterManager.getInstance().getService(MessageCenterService.class);
        if (messageCenterService != null) {
            if (null != messageCenterService.getMessageCenterRedPointLiveData()) {
                // observeForever is not tied to a lifecycle, so it must be removed by hand in
                // onDestroyView; LiveData also delivers its current value right away if one is
                // set.
                messageCenterService.getMessageCenterRedPointLiveData().observeForever(observerRedPoint);
            }
        }
        if (loginService != null) {
            // On login, the message count is refreshed and the stored token is pushed; on logout,
            // refreshUserData(true) pushes blank token and user id.
            loginService.setLoginStateChangeListener(new LoginStateChangeListener() {
                @Override
                public void onLogin() {
                    refreshUserInfo();
                }

                @Override
                public void onLogout() {
                    refreshUserData(true);
                }

                @Override
                public void onTokenChange() {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW goes out first, so streams bound to end at that event complete before the
        // handlers and the sink are released.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        mRMinePresenter.onUnSubscribe();
        // Clearing the handlers stops Dart calls and listen events from reaching this fragment
        // once its view is gone.
        mPushNativePagePlatform.setMethodCallHandler(null);
        mGetInfoFromNativePlatform.setMethodCallHandler(null);
        mEventChannel.setStreamHandler(null);
        mEventSink = null;
        if (messageCenterService != null) {
            // Removes the observeForever observer added in onViewCreated; without this, LiveData
            // would keep the observer and the fragment it captures.
            if (null != messageCenterService.getMessageCenterRedPointLiveData() && observerRedPoint != null) {
                messageCenterService.getMessageCenterRedPointLiveData().removeObserver(observerRedPoint);
            }
        }
        super.onDestroyView();
    }

    @Override
     public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation step is recorded.
        NBSTraceEngine.startTracingInFragment(this.getClass()
                .getName());
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.welreria.mine.fragment.RMineFlutterFragment");
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        LogUtils.dTag(TAG, "onResume");

        // Refreshes only if the fragment is marked visible; setUserVisibleHint and onHiddenChanged
        // cover the other order, in which visibility changes after the resume.
        if (getUserVisibleHint()) {
            setStatusBar();
            refreshUserInfo();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.welreria.mine.fragment.RMineFlutterFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager, becoming visible while resumed re-applies the status bar and pushes fresh
        // user data.
        if (isResumed() && isVisibleToUser) {
            setStatusBar();
            refreshUserInfo();
        }
    }

    /**
     * 初始化状态栏
     */
    private void setStatusBar() {
        // Clears earlier bar settings, then applies dark status-bar text without fitting system
        // windows, so the Flutter content draws under the status bar.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles show and hide transactions; a fragment shown again while resumed gets the same
        // refresh as onResume.
        if (!hidden && isResumed()) {
            setStatusBar();
            refreshUserInfo();
        }
    }

    /**
     * Refreshes the unread message count through the message service if it is present, then pushes
     * the current logged-in user data.
     */
    private void refreshUserInfo() {
        if (messageCenterService != null) {
            messageCenterService.refreshUserMessageCount();
        }
        refreshUserData(false);
    }

    /**
     * Sends one UserInfo JSON to Dart; with isLogout true the token and user id become empty
     * strings while the device id, URLs and status bar height are still sent.
     */
    private void refreshUserData(boolean isLogout) {
        if (mEventSink != null) {
            LogUtils.dTag(TAG, "refreshUserData");
            String e_baseUrl = UrlConstants.E_BANMA_BASE_URL;
            String chat_url = UrlConstants.COMMUNITY_BASE_URL;
            // UserInfo takes these in constructor order; e_baseUrl fills two slots, and the status
            // bar height is sent as a decimal string, e.g. 72 becomes "72".
            mEventSink.success(NBSGsonInstrumentation.toJson(new Gson(), new UserInfo(isLogout ? "" : UserUtils.getInstance().getUserToken(), MineUtils.getIMEI(),
                    isLogout ? "" : UserUtils.getInstance().getUserId(), UrlConstants.RF_URL,
                    e_baseUrl, chat_url, e_baseUrl,
                    UrlConstants.CARD_PACKAGE_URL,
                    String.valueOf(MineUtils.getInstance(getAppActivity()).getStatusBarHeight()), UrlConstants.MEMBER_CENTER_BASE_URL)));
        } else {
            LogUtils.dTag(TAG, "mEventSink is null");
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The presenter decides how to handle each call and must answer through result itself,
        // since nothing is replied here.
        mRMinePresenter.handleRPageJump(call, result);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Keeping the sink and pushing at once means Dart gets user data as soon as it starts
        // listening.
        mEventSink = events;
        refreshUserInfo();
    }

    @Override
    public void onCancel(Object arguments) {
        // Once Dart cancels, later refreshes are dropped until the next onListen.
        mEventSink = null;
        LogUtils.dTag(TAG, "onCancel， mEventSink set null");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showShortToast(String text) {
        // Null or empty text shows nothing; while offline, the network-check message is shown in
        // place of the given text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (NetworkUtils.isConnected()) {
            ToastUtils.showShort(text);
        } else {
            ToastUtils.showShort(getString(R.string.mine_toast_check_network));
        }

    }

    @Override
    public void showLongToast(String text) {

    }

    @Override
    public RxAppCompatActivity getRxAppActivity() {
        // Assumes the host activity is an RxAppCompatActivity; any other host makes this cast
        // throw ClassCastException.
        return (RxAppCompatActivity) getActivity();
    }

    @Override
    public Activity getAppActivity() {
        return getActivity();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public LifecycleOwner getAppLifecycle() {
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event that matches the latest one, e.g. a stream bound
        // after RESUME completes at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void subscribeDestroyEvent(Runnable onDestroy) {

    }

    @Override
    public void startNewActivity(Intent intent) {

    }

    @Override
    public void startNewActivityForResult(Intent intent, int code) {

    }

    @Override
    public void startNewActivityIfNeeded(Intent intent, int code) {

    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(IViewDelegate.ViewEvent untilEvent) {
        return null;
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the subject only as an Observable, so callers cannot emit lifecycle
        // events.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The bound stream completes the first time lifecycleSubject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindWithLifecycle(FragmentEvent event) {
        // Same binding as bindUntilEvent: the stream completes at the given event.
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        return null;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass()
                .getName(), "com.welreria.mine.fragment" +
                ".RMineFlutterFragment");
        Log.d(TAG, "onStart: ");
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        // Each start tells the Dart side that the app is resumed; both getters are null-checked
        // first.
        if (getFlutterEngine() != null && getFlutterEngine().getLifecycleChannel() != null) {
            getFlutterEngine().getLifecycleChannel().appIsResumed();
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.welreria.mine.fragment" +
                ".RMineFlutterFragment");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // DESTROY is sent before super.onDestroy, so bound streams end while the fragment still
        // exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    public NBSTraceUnit _nbs_trace;

}
