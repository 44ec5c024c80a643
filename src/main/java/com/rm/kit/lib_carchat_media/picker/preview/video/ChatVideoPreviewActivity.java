/*
 * Shows one video preview by hosting a single ChatVideoPreviewFragment and closing when that
 * fragment reports back. setUpView copies the launch intent's extras, including "FROM_KEY" and
 * "data", into the fragment's arguments and places the fragment in fl_content. The fragment finds
 * this activity through ChatVideoPreviewCallback when it attaches. finishCallback simply finishes,
 * while deleteCallback may set a result code first. The lifecycle overrides wrap each super call
 * in tracing hooks, with begin hooks before super and end hooks after it.
 */
package com.rm.kit.lib_carchat_media.picker.preview.video;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;

/**
 * Implements ChatVideoPreviewCallback so the fragment's onAttach can cast its context to it and
 * route taps and deletes here.
 */
public class ChatVideoPreviewActivity extends LibMediaBaseActivity implements ChatVideoPreviewFragment.ChatVideoPreviewCallback {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_video_player;
    }

    @Override
    protected void setUpView() {
        ChatVideoPreviewFragment fragment = new ChatVideoPreviewFragment();
        // The extras are wrapped in a new Bundle rather than passed directly, so the fragment's
        // arguments hold their own mapping of the same keys.
        Bundle bundle = new Bundle(getIntent().getExtras());
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_content, fragment);
        // The analytics hook is told about the replace with both the original transaction and its
        // returned form before the commit is made.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, fragment, replaced);
        replaced.commit();
    }

    @Override
    public void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).transparentStatusBar()
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar()
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    @Override
    public void finishCallback() {
        finish();
    }

    @Override
    public void deleteCallback() {
        // Result code 104 is set only when the launch extras carry FROM_KEY_R_COMMUNITY. A missing
        // "FROM_KEY" reads as 0, and for any other source the activity closes with no result set.
        if(getIntent().getExtras().getInt("FROM_KEY", 0) == LibMediaKeyCodeConstants.FROM_KEY_R_COMMUNITY){
            setResult(104);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup, which includes the layout
        // and view setup, falls inside the trace.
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
