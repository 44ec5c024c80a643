/*
 * Shows the launch ad page and then moves on to the switcher stage page. initData asks the ad
 * service for its config and picks an image, video or default fragment, using the config's time
 * window and bootstrapPageType, and sets mAdValid. initView places that fragment. For a valid ad
 * only, it also sets up to two jump buttons from customScheme and a skip countdown from
 * bootstrapSecond. Every exit goes through jumpToHome, which finishes this activity once the route
 * arrives and can first run a follow-up navigation chosen by a button.
 */
package com.welreria.splash.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseActivity;
import com.rm.lib.basemodule.route.RouteNavigationCallback;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.AdService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.splash.R;
import com.welreria.splash.fragment.BaseAdFragment;
import com.welreria.splash.fragment.DefaultAdFragment;
import com.welreria.splash.fragment.ImageAdFragment;
import com.welreria.splash.fragment.VideoAdFragment;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private ImmersionBar immersionBar;

    private TextView mSkipTv;

    /**
     * Exactly two jump slots. Entries of customScheme beyond the second are ignored.
     */
    private Button[] mJumpBtns = new Button[2];

    /**
     * Chosen in initData and attached in initView, so initData must have run before initView
     * places it.
     */
    private BaseAdFragment mFragment;

    private JSONObject mAdConfig;

    /**
     * True only when the config exists, lies inside its time window and has type 0 or 1. Otherwise
     * initView sets up no buttons and no countdown.
     */
    private boolean mAdValid = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.splash_activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();

        AdService adService = RouterManager.getInstance().getService(AdService.class);
        if (adService != null) {
            mAdConfig = adService.getAdConfig();
        }

        // With no config, the default fragment is shown, and its finish callback goes home with no
        // follow-up route.
        if (mAdConfig == null) {
            mFragment = new DefaultAdFragment();
            ((DefaultAdFragment) mFragment).setVideoFinishCB(() -> jumpToHome(null));
            mAdValid = false;
            return;
        }

        long efficientTimeStamp = JsonUtils.getLong(mAdConfig, "efficientTimeStamp");
        long invalidationTimeStamp = JsonUtils.getLong(mAdConfig, "invalidationTimeStamp");
        long curTimeStamp = System.currentTimeMillis();
        // Both ends of the window are inclusive. With efficientTimeStamp 1000 and
        // invalidationTimeStamp 5000, times 1000 through 5000 pass, while 999 or 5001 fall back to
        // the default page.
        if (curTimeStamp < efficientTimeStamp || invalidationTimeStamp < curTimeStamp) {
            mFragment = new DefaultAdFragment();
            ((DefaultAdFragment) mFragment).setVideoFinishCB(() -> jumpToHome(null));
            mAdValid = false;
            return;
        }

        int bootstrapPageType = JsonUtils.getInt(mAdConfig, "bootstrapPageType");
        // Type 0 shows an image and type 1 a video, both loaded from the config's url. Any other
        // value falls back to the default page with mAdValid left false.
        switch (bootstrapPageType) {
            case 0: //图片
                mFragment = new ImageAdFragment();
                ((ImageAdFragment) mFragment).setUrl(JsonUtils.getString(mAdConfig, "url"));
                break;
            case 1:
                mFragment = new VideoAdFragment();
                ((VideoAdFragment) mFragment).setUrl(JsonUtils.getString(mAdConfig, "url"));
                break;
            default:
                mFragment = new DefaultAdFragment();
                ((DefaultAdFragment) mFragment).setVideoFinishCB(() -> jumpToHome(null));
                mAdValid = false;
                return;
        }
        mAdValid = true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the system bars behind a transparent navigation bar and lets the layout draw under
        // them, so the ad fills the screen.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.navigationBarColorTransform(android.R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mSkipTv = findViewById(R.id.tv_skip);
        mJumpBtns[0] = findViewById(R.id.btn_jump_1);
        mJumpBtns[1] = findViewById(R.id.btn_jump_2);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_content, mFragment);
        // Reports the same replace to the analytics agent. The commit is made on the transaction
        // that replace returned.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, mFragment, replaced);
        replaced.commit();

        // Invalid and default ads stop here, with no buttons and no countdown. They leave through
        // the default fragment's finish callback.
        if (!mAdValid) {
            return;
        }

        try {
            // customScheme is read as a JSON array whose elements carry name, path and params.
            // Parsed as a raw List, each object element arrives as a map. Any parse or cast
            // exception is caught below, so the countdown is still set up.
            List<Map<String, Object>> buttonData = GsonUtils.fromJson(JsonUtils.getString(mAdConfig, "customScheme"), List.class);
            if (buttonData != null) {
                for (int i = 0; i < mJumpBtns.length; i++) {
                    Button jumpBtn = mJumpBtns[i];
                    // Slots with a matching entry are shown and labelled, and the rest are hidden.
                    // For example, with one entry, button 0 shows it and button 1 is gone.
                    if (i < buttonData.size()) {
                        jumpBtn.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(jumpBtn, View.VISIBLE);
                        Map<String, Object> data = buttonData.get(i);
                        jumpBtn.setText((CharSequence) data.get("name"));
                        jumpBtn.setOnClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            // Each listener keeps its own entry. A tap goes home first and, once
                            // the home route arrives, navigates to the entry's path with its
                            // params converted to a Bundle.
                            jumpToHome(() -> RouterManager.getInstance().navigation((String) data.get("path"), getParamsBundle(data.get("params"))));
                        });
                    } else {
                        jumpBtn.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(jumpBtn, View.GONE);
                    }
                }
            } else {
                for (Button button : mJumpBtns) {
                    button.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(button, View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A positive bootstrapSecond shows the skip label with the starting number and begins
            // the countdown. Zero or less hides the label.
            int bootstrapSecond = JsonUtils.getInt(mAdConfig, "bootstrapSecond");
            if (bootstrapSecond > 0) {
                mSkipTv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mSkipTv, View.VISIBLE);
                setSkipText(bootstrapSecond);
                CountDownRunnable countDownRunnable = new CountDownRunnable(bootstrapSecond);
                mSkipTv.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    skipJumpToHome(countDownRunnable);
                });
                // The first tick comes one second after the starting number is shown.
                mSkipTv.postDelayed(countDownRunnable, 1000);
            } else {
                mSkipTv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSkipTv, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isUseDefaultResources() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        //do nothing
    }

    @Override
    public void showLongToast(String message) {
        //do nothing
    }

    @Override
    public void showShortToast(String message) {
        //do nothing
    }

    @Override
    public void showLoading() {
        //do nothing
    }

    @Override
    public void showEmpty() {
        //do nothing
    }

    @Override
    public void showContent() {
        //do nothing
    }

    @Override
    public void showRetry() {
        //do nothing
    }

    /**
     * Ticks once per second on the skip label. With bootstrapSecond 3, the label reads 3, then 2,
     * 1 and 0 at one-second steps. The tick after 0 drops the count to -1 and goes home, about
     * four seconds in all.
     */
    private class CountDownRunnable implements Runnable {

        private int mCountDown;

        public CountDownRunnable(int countdown) {
            this.mCountDown = countdown;
        }

        @Override
        public void run() {
            // Stops rescheduling once the activity is finishing, for example after jumpToHome's
            // arrival handler has finished it.
            if (isFinishing()) {
                return;
            }
            if (--mCountDown < 0) {
                skipJumpToHome(this);
            } else {
                setSkipText(mCountDown);
                mSkipTv.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Shared by the skip tap and the last tick. Removing the pending tick first stops a later tick
     * from calling jumpToHome a second time.
     */
    private void skipJumpToHome(CountDownRunnable countDownRunnable) {
        mSkipTv.removeCallbacks(countDownRunnable); // 移除待执行的倒计时任务

        jumpToHome(null);
    }

    /**
     * Builds the skip string, a space, the count and a trailing space. For example, count 5 gives
     * the skip text followed by " 5 ".
     */
    private void setSkipText(int countDown) {
        StringBuilder sb = new StringBuilder(getString(R.string.splash_skip));
        sb.append(" ");
        sb.append(countDown);
        sb.append(" ");
        mSkipTv.setText(sb.toString());
        sb.setLength(0);
    }

    /**
     * Turns a button's params into string extras. A Map is used as it is, and a String is parsed
     * as a JSON object of strings. Null gives a null Bundle, and so does any other type, after a
     * warning. Every value is stored with putString, so numbers and booleans become their text and
     * a null value stays null.
     */
    private Bundle getParamsBundle(Object params) {
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();

        Map<String, ?> paramsMap;
        if (Map.class.isAssignableFrom(params.getClass())) {
            paramsMap = (Map<String, ?>) params;
        } else if (params.getClass().isAssignableFrom(String.class)) {
            paramsMap = GsonUtils.fromJson(params.toString(), new TypeToken<Map<String, String>>() {
            }.getType());
        } else {
            Log.w("SplashActivity", "【splash】【splash】【getParamsBundle】params is nonsupport type");
            return null;
        }
        for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
            Object value = entry.getValue();
            // Gson reads a whole number in the ad's JSON as a double: 123 stays "123", as in a string's params.
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                value = ((Double) value).longValue();
            }
            bundle.putString(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return bundle;
    }

    /**
     * Routes to the switcher stage path with a fade, setting the provider's mode-type key to "r".
     * The callback runs in the arrival handler before this activity finishes, so a button's own
     * route opens after the stage page is reached. A null callback means no follow-up.
     */
    private void jumpToHome(Runnable cb) {
        SwitcherRouterConstantsProvider provider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);

        ActivityOptionsCompat fadeOptions = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out);
        Bundle bundle = new Bundle();
        bundle.putString(provider.getSwitcherExtra().getModeType(), "r");
        RouterManager.getInstance().navigation(this, provider.getSwitcherModuleStagePath(), bundle, fadeOptions, new RouteNavigationCallback() {

            @Override
            protected boolean handleArrivalEvent(Postcard postcard) {
                if (cb != null) {
                    cb.run();
                }
                SplashActivity.this.finish();
                return super.handleArrivalEvent(postcard);
            }
        });
    }

    /**
     * This and the other lifecycle and key overrides only bracket the super call with
     * tracing-agent calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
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
