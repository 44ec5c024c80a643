/*
 * Builds a screen of buttons that open social pages. Two buttons start activities in this package
 * directly, and the rest use route paths that setUpView reads once from a SocialRouteProvider and
 * hands to RouterManager. Each listener first reports the click to VdsAgent. The lifecycle
 * overrides wrap each base call in NBS tracing hooks, so the timing covers the base class's work.
 */
package com.welreria.r.prompt.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.r.R;

public class SocialSplashActivity extends BaseAppActivity {
    /**
     * Trace handle field; no method in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_social_splash;
    }
    @Override
    protected void setUpView() {
        super.setUpView();
        // Without a provider the method returns before any listener is attached, so every button
        // on the layout stays inert, including the two that need no route.
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider==null) {
            return;
        }
        // The paths and the extra key are read once here and captured by the lambdas below, so a
        // later change in the provider is not seen until setUpView runs again.
        String rwShowNewsDetailUrl = socialRouteProvider.getRwShowNewsDetailPagePath();
        String rMessageCenterThreeSumPagePath = socialRouteProvider.getRMessageCenterThreeSumPagePath();
        String messageTypeKey = socialRouteProvider.getSocialExtra().keyActivityMessageCenterThreeSumType();
        String rSocialPersonalSpacePagePath = socialRouteProvider.getSocialPersonalSpacePagePath();
        findViewById(R.id.btn_main).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(v.getContext(), SocialMainActivity.class));
        });
        findViewById(R.id.btn_friends).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            startActivity(new Intent(v.getContext(), SocialFriendsActivity.class));
        });
        findViewById(R.id.btn_news_details).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // An empty or null path leaves the click doing nothing beyond the tracking call.
            if (TextUtils.isEmpty(rwShowNewsDetailUrl)) {
                return;
            }
            RouterManager.getInstance().navigation(rwShowNewsDetailUrl);
        });
        findViewById(R.id.btn_praise).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Both the route and the bundle key must be non-empty. The three message-center
            // buttons share them and differ only in the value stored under the key.
            if (TextUtils.isEmpty(rMessageCenterThreeSumPagePath) || TextUtils.isEmpty(messageTypeKey)) {
                return;
            }
            Bundle bundle = new Bundle();
            // This button stores "1", btn_aler_me stores "2" and btn_comments stores "3", all
            // under the same key and sent to the same route.
            bundle.putString(messageTypeKey, "1");
            RouterManager.getInstance().navigation(rMessageCenterThreeSumPagePath,bundle);
        });
        findViewById(R.id.btn_aler_me).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Bundle bundle = new Bundle();
            bundle.putString(messageTypeKey, "2");
            RouterManager.getInstance().navigation(rMessageCenterThreeSumPagePath,bundle);
        });
        findViewById(R.id.btn_comments).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Bundle bundle = new Bundle();
            bundle.putString(messageTypeKey, "3");
            RouterManager.getInstance().navigation(rMessageCenterThreeSumPagePath,bundle);
        });
        findViewById(R.id.btn_test).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (TextUtils.isEmpty(rSocialPersonalSpacePagePath)) {
                return;
            }
            RouterManager.getInstance().navigation(rSocialPersonalSpacePagePath);
        });
        findViewById(R.id.btn_personal_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only reports the click to the tracking agents
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace, which the end hook closes after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported before the base handler runs, and the handler's return value
        // passes through unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the base call so the measured span is the base restart work.
        // The resume and start overrides follow the same order.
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
        // Stop is reported before the base call and, unlike the other hooks, has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
