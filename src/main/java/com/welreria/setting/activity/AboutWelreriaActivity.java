/*
 * Runs the "about" screen: it shows the installed version, asks the upgrade service whether a
 * newer one exists, and offers update and rate-app rows. setUpView finds the views and starts the
 * check behind a loading indicator. The result sets needUpdate and reveals the introduction row,
 * and that row's click handler reads needUpdate, so the update dialog opens only after a positive
 * check. The lifecycle overrides wrap their super calls with performance-tracing hooks.
 */
package com.welreria.setting.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.UpgradeProvider;
import com.welreria.setting.R;
import com.welreria.setting.util.SettingGioUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AboutWelreriaActivity extends BaseAppActivity

{
    private static final String TAG = AboutWelreriaActivity.class.getSimpleName();

    private TextView tvAppVersion;
    private TextView tvAppVersionTitle;
    private TextView tvAppUpgrade;
    private ConstraintLayout rlAppIntroduction;
    private RelativeLayout rlAppScore;
    private ImageView ivVersionForward;

    /**
     * Set from the version check result; it gates both the upgrade text and the update click.
     */
    private boolean needUpdate = false;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_layout_about_welreria;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        tvAppVersion = findViewById(R.id.tv_app_version);
        tvAppUpgrade = findViewById(R.id.tv_app_upgrade);
        rlAppIntroduction = findViewById(R.id.rl_app_introduction);
        // Stays hidden until the check returns a map that contains a version.
        rlAppIntroduction.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlAppIntroduction, View.GONE);
        rlAppScore = findViewById(R.id.rl_app_score);
        // A version name of 1.2.3 is shown as "Version 1.2.3".
        tvAppVersion.setText(String.format("Version %s", AppUtils.getAppVersionName()));

        tvAppVersionTitle = findViewById(R.id.tv_title_app_version);
        ivVersionForward =findViewById(R.id.iv_version_forward);

        // If the router has no upgrade service, no check runs, no loading indicator appears and
        // the row stays hidden.
        UpgradeProvider upgradeProvider = RouterManager.getInstance().getService(UpgradeProvider.class);

        if (upgradeProvider != null) {
            Loading.show(AboutWelreriaActivity.this);
            // The Disposable is not kept; the result is handled in onNext or onError.
            upgradeProvider.checkVersion(this).subscribe(new Observer<Map<String, Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Map<String, Object> stringObjectMap) {
                    // The indicator is dismissed first, so it closes even when the map is null.
                    Loading.dismiss(AboutWelreriaActivity.this);

                    if (stringObjectMap == null) {
                        return;
                    }
                    // Only the version key is checked here; the flag is read inside the try.
                    if (stringObjectMap.containsKey("key_upgrade_version")
                            && stringObjectMap.containsKey("key_upgrade_version")) {
                        try {
                            // Unboxing a missing or non-Boolean flag throws, and the catch below
                            // then hides the row.
                            needUpdate = (boolean)stringObjectMap.get("key_upgrade_update_flag");
                            String newVersion = (String) stringObjectMap.get("key_upgrade_version");
                            rlAppIntroduction.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rlAppIntroduction, View.VISIBLE);
                            // An empty version forces needUpdate to false, so the row reads as
                            // already up to date.
                            if (TextUtils.isEmpty(newVersion)) {
                                needUpdate = false;
                                showUpgrade("");

                            } else {
                                // 调用检测到新版本
                                showUpgrade(newVersion);
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "check new version found error: " + e.getMessage());
                            rlAppIntroduction.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rlAppIntroduction, View.GONE);
                        }
                    } else {
                        rlAppIntroduction.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlAppIntroduction, View.GONE);
                    }
                }

                // On failure the loading indicator is closed, the row is hidden and the user sees
                // a network hint.
                @Override
                public void onError(Throwable e) {
                    Loading.dismiss(AboutWelreriaActivity.this);
                    rlAppIntroduction.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlAppIntroduction, View.GONE);
                    MGToast.showShortToast(AboutWelreriaActivity.this, "无法获取新版本信息, 请检查网络");
                }

                @Override
                public void onComplete() {

                }
            });
        }

        initToolBar();
        setUpListener();
        SettingGioUtils.onActivityPageGio(this, "设置-关于飞凡汽车页面","设置");
    }

    /**
     * The text and arrow depend on needUpdate, not on the argument; for example, needUpdate true
     * with "2.0" shows the update text for 2.0 and reveals the forward arrow.
     */
    private void showUpgrade(String newVersion) {
        if (needUpdate) {
            tvAppUpgrade.setText(String.format("可更新至V %s版本", newVersion));
            ivVersionForward.setVisibility(View.VISIBLE);
        } else {
            tvAppUpgrade.setText("您当前已是最新版本");
            ivVersionForward.setVisibility(View.GONE);
        }
    }

    private void setUpListener() {
        RxUtils.clicks(rlAppIntroduction, o-> {
            // The event is recorded before the needUpdate check, so every click is counted.
            SettingGioUtils.onSettingEventGio("关于飞凡","Version_update_click","【关于飞凡】版本更新按钮点击");
            if (!needUpdate) {
                return;
            }
            UpgradeProvider upgradeProvider = RouterManager.getInstance().getService(UpgradeProvider.class);
            if (upgradeProvider != null) {
                upgradeProvider.showUpdateDialog(this);
            }
        });
        RxUtils.clicks(rlAppScore, o-> {
            // When offline, the user gets a toast and neither the market nor the event is reached.
            if (!NetworkUtils.isConnected()) {
                this.showLongToast(getString(R.string.setting_no_net_info));
                return;
            }
            try {
                // The market scheme string with the package name appended opens this app's
                // listing.
                Uri uri = Uri.parse(getString(R.string.setting_scheme_market) + getPackageName()); // 跳转到应用市场页面
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showLongToast(getString(R.string.setting_no_market_to_grade));
                e.printStackTrace();
            }
            // Recorded after the attempt, including when no market app was found.
            SettingGioUtils.onSettingEventGio("关于飞凡","Version_score_click","【关于飞凡】为我们评分版本按钮点击");
        });
    }

    /**
     * Skips empty messages, so a missing string produces no blank toast.
     */
    @Override
    public void showLongToast(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        MGToast.showLongToast(this, info);
    }

    private void initToolBar() {
        ImageButton mIbBack = findViewById(R.id.res_iv_back);
        TextView mTvTitle = findViewById(R.id.res_toolbar_title);
        mTvTitle.setText("关于飞凡汽车");

        // The back button closes this screen.
        RxUtils.clicks(mIbBack, o -> finish());
    }

    /**
     * Public field reserved for the tracing hooks; this class does not read it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the time spent creating the
        // activity is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The hooks bracket the super call to time the restart.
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
        // Records the start with the app-state monitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Records the stop before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
