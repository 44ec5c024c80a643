/*
 * Hosts one permission request and reports its outcome to a listener looked up by the key extra.
 * onCreate reads the permission array, key, optional tip text and direct-settings flags from the
 * intent. It then either shows a go-to-settings dialog at once, or records each permission's
 * initial granted and rationale state and asks the system. A denial that isShouldOpenSetting
 * judges from those initial states leads to the settings dialog, and a return from settings is
 * re-checked in onRestart. Each path that reports an outcome calls the listener and then finishes.
 */
package com.alnetor.kit.requestpermission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 42;
    public NBSTraceUnit _nbs_trace;
    private AlertDialog settingDialog;

    //初始状态，是否具有权限
    private boolean[] oriHasPermissions;
    //初始状态，是否应显示权限说明
    private boolean[] oriShouldShowRequestPermissionRationales;

    private String[] permission;
    private PermissionsUtil.TipInfo tipInfo;
    private String key;

    /**
     * Set when the user taps the settings button; onRestart acts only while it is true and then
     * clears it, so later restarts report nothing.
     */
    private boolean isGoToSetting;

    /**
     * Not final: onCreate prefixes the app name and, when no tip is passed, fills %s with the
     * permission names.
     */
    private String defaultContent = "需要%s权限，是否去设置";
    private final String defaultTitle = "请打开权限";
    private final String defaultCancel = "取消";
    private final String defaultEnsure = "设置";

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // The permission array is the one required extra; without it the activity closes with no
        // listener call.
        if (getIntent() == null || !getIntent().hasExtra("permission") || getIntent().getStringArrayExtra("permission") == null) {
            finish();
            // The create trace end is recorded on this early exit too, so the tracing calls stay
            // paired.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        defaultContent = getResources().getString(R.string.app_name) + defaultContent;

        boolean isDirectSetting = getIntent().getBooleanExtra("isDirectSetting", false);
        permission = getIntent().getStringArrayExtra("permission");
        key = getIntent().getStringExtra("key");
        Serializable serializable = getIntent().getSerializableExtra("tip");
        if (serializable == null) {
            // Display names from PermissionConfig.transformText are joined with '、', so two names
            // A and B become 'A、B' in place of %s.
            defaultContent = String.format(Locale.getDefault(), defaultContent, TextUtils.join("、", PermissionConfig.transformText(this, permission)));
            tipInfo = new PermissionsUtil.TipInfo(defaultTitle, defaultContent, defaultCancel, defaultEnsure);
        } else {
            // A passed tip replaces the whole default; empty fields in it fall back to the default
            // strings when a dialog is built.
            tipInfo = (PermissionsUtil.TipInfo) serializable;
        }

        // Direct setting skips the system request, so the initial-state arrays stay null on this
        // path.
        if (isDirectSetting) {
            String directSettingAction = getIntent().getStringExtra("directSettingAction");
            if (!TextUtils.isEmpty(directSettingAction)) {
                showSomeSettingActionDialog(directSettingAction);
            } else {
                showMissingPermissionDialog();
            }

        } else {
            // The initial states are captured before the request, because the user's answer to the
            // system dialog can change both.
            initOriHasPermissions(permission);
            initOriShouldShowRequestPermissionRationales(permission);
            requestPermissions(permission);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initOriHasPermissions(String[] permissions) {
        oriHasPermissions = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // Index i matches permissions[i]; both arrays go to isShouldOpenSetting together with
            // the same permission array.
            oriHasPermissions[i] = PermissionChecker.checkSelfPermission(this, permissions[i]) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    private void initOriShouldShowRequestPermissionRationales(String[] permissions) {
        oriShouldShowRequestPermissionRationales = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            oriShouldShowRequestPermissionRationales[i] = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Only a return from the settings screen reaches the check; onRestart runs when the
        // activity comes back after being stopped.
        if (isGoToSetting) {
            if (PermissionsUtil.hasPermission(this, permission)) {
                // Fine location also needs GPS on; with GPS off the request counts as denied even
                // when the permission is granted.
                if (Arrays.asList(permission).contains("android.permission.ACCESS_FINE_LOCATION")) {
                    if (PermissionsUtil.isGPSEnabled(this)) {
                        permissionsGranted();
                    } else {
                        permissionsDenied();
                    }
                } else {
                    permissionsGranted();
                }
            } else {
                permissionsDenied();
            }
            isGoToSetting = false;
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    //请求权限兼容低版本
    private void requestPermissions(String[] permissions) {
        // Results come back through onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    //用户权限处理,
    //如果全部获取, 授权成功.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            //如果所有的权限都授予了, 则执行动作
            if (PermissionsUtil.isGranted(grantResults) && PermissionsUtil.hasPermission(this, permissions)) {
                permissionsGranted();
            } else {
                // Passes the field permission, whose order matches the initial-state arrays built
                // in onCreate.
                if (PermissionsUtil.isShouldOpenSetting(this, permission, oriHasPermissions, oriShouldShowRequestPermissionRationales)) {
                    showMissingPermissionDialog();
                } else {
                    permissionsDenied();
                }
            }
        }
    }

    //缺少权限时提示去设置页
    private void showMissingPermissionDialog() {

        // Any earlier dialog is closed first, so at most one is tracked in settingDialog.
        dismissSettingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);

        // 拒绝
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });

        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                // The flag is set before leaving, so onRestart re-checks on return.
                isGoToSetting = true;
                PermissionsUtil.gotoSetting(PermissionActivity.this);
            }
        });

        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);

        settingDialog = builder.show();
    }

    //指定权限设置页获取权限
    private void showSomeSettingActionDialog(final String action) {
        dismissSettingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);

        // 拒绝
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });

        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                isGoToSetting = true;
                // Opens the settings screen named by the directSettingAction extra instead of the
                // general one.
                PermissionsUtil.gotoSomeSetting(PermissionActivity.this, action);
            }
        });

        builder.setCancelable(false);

        settingDialog = builder.show();

    }

    private void dismissSettingDialog(){
        if (settingDialog != null){
            if (settingDialog.isShowing()){
                settingDialog.dismiss();
            }
            // The reference is cleared even when the dialog is already hidden.
            settingDialog = null;
        }
    }

    //权限被拒绝
    private void permissionsDenied() {
        // A null result still finishes the activity, just without a callback.
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            listener.permissionDenied(permission);
        }
        finish();
    }

    //全部权限均已获取
    private void permissionsGranted() {
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        // The listener receives the array passed in the intent, not the system's result array.
        if (listener != null) {
            listener.permissionGranted(permission);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        isGoToSetting = false;
        dismissSettingDialog();
        // The return value is ignored; this call runs on every destroy, including when no outcome
        // was reported.
        PermissionsUtil.fetchListener(key);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The begin and end resume hooks wrap super.onResume, so the traced span covers it.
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
