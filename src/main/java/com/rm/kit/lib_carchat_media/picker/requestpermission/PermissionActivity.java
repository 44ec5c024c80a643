/*
 * Runs one runtime-permission request for the permissions passed in the intent and reports the
 * outcome to a listener looked up by the intent's key, finishing itself after each report.
 * onCreate either requests the permissions, after recording each one's prior grant and rationale
 * state, or, in direct-setting mode, goes straight to a dialog that leads to a settings screen. A
 * denial that PermissionsUtil judges to need settings also shows that dialog. Choosing settings
 * sets isGoToSetting, and onRestart re-checks when the user comes back; location also needs GPS on
 * to count as granted.
 */
package com.rm.kit.lib_carchat_media.picker.requestpermission;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.blankj.utilcode.util.AppUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * 说明：仅用来做权限申请与回调的Activity
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Only callbacks carrying this code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 42;
    public NBSTraceUnit _nbs_trace;
    private AlertDialog settingDialog;//权限弹窗
    /**
     * Passed to PermissionsUtil.fetchListener when a result is reported; it is null if the intent
     * has no "key" extra.
     */
    private String key;
    /**
     * This array and the next are snapshots taken before the request, parallel to permission by
     * index, and are passed to isShouldOpenSetting after a denial.
     */
    private boolean[] oriHasPermissions;//初始是否允许了权限
    private boolean[] oriShouldShowRequestPermissionRationales;//初始是否需要显示权限说明

    private PermissionsUtil.TipInfo tipInfo;  //提示语
    /**
     * Set only when the user picks the settings button, so onRestart re-checks permissions only
     * after a trip to settings.
     */
    private boolean isGoToSetting;
    private String[] permission; //权限
    /**
     * Not final because onCreate replaces it with the formatted text when no tip extra is given.
     */
    private String defaultContent = "%s需要%s权限，是否去设置";
    private final String defaultTitle = "请打开权限";
    private final String defaultCancel = "取消";
    private final String defaultEnsure = "设置";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without a non-null permission array there is nothing to request, so the activity
        // finishes before any listener is called.
        if (getIntent() == null || !getIntent().hasExtra("permission") || getIntent().getStringArrayExtra("permission") == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        boolean isDirectSetting = getIntent().getBooleanExtra("isDirectSetting", false);

        permission = getIntent().getStringArrayExtra("permission");
        key = getIntent().getStringExtra("key");

        Serializable object = getIntent().getSerializableExtra("tip");
        if (object == null) {
            // For example, two permissions whose display names are A and B fill the two %s slots
            // with the app name and "A、B".
            defaultContent = String.format(Locale.getDefault(), defaultContent, AppUtils.getAppName(), TextUtils.join("、", PermissionConfig.transformText(this, permission)));
            tipInfo = new PermissionsUtil.TipInfo(defaultTitle, defaultContent, defaultCancel, defaultEnsure);
        } else {
            tipInfo = (PermissionsUtil.TipInfo) object;
        }
        // Direct-setting mode skips the system prompt; a non-empty directSettingAction opens that
        // specific settings action, and otherwise the general settings dialog is shown.
        if (isDirectSetting) {
            String directSettingAction = getIntent().getStringExtra("directSettingAction");
            if (!TextUtils.isEmpty(directSettingAction)) {
                showSomeSettingActionDialog(directSettingAction);
            } else {
                showMissingPermissionDialog();
            }
        } else {
            // The original states are captured before requestPermissions because the request can
            // change what these checks report afterwards.
            initOriHasPermissions(permission);
            initOriShouldShowRequestPermissionRationales(permission);
            requestPermissions(permission);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 获得原始权限状态
     */
    private void initOriHasPermissions(String[] permissions) {
        oriHasPermissions = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            oriHasPermissions[i] = PermissionChecker.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED;
        }

    }

    /**
     * 获得原始是否需要显示权限说明的状态
     */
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
        // onRestart runs when the activity returns after being stopped, which is how a return from
        // the settings screen arrives; the flag keeps other restarts from reporting.
        if (isGoToSetting) {
            if (PermissionsUtil.hasPermission(this, permission)) {//再次检测权限
                // Location requests also need GPS on: with the permission granted but GPS off, the
                // result is reported as denied.
                if (Arrays.asList(permission).contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    boolean gpsEnabled = PermissionsUtil.isGPSEnabled(this);
                    if (gpsEnabled) {
                        permissionsGranted();
                    } else {
                        permissionsDenied();
                    }
                } else {
                    permissionsGranted();
                }
            } else {//拒绝权限
                permissionsDenied();
            }
            isGoToSetting = false;
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both the callback's grant results and a fresh check of the returned permissions must
            // pass before a grant is reported.
            if (PermissionsUtil.isGranted(grantResults) && PermissionsUtil.hasPermission(this, permissions)) {//允许了权限,再次检测权限
                permissionsGranted();
            } else {//拒绝权限   是否总是拒绝
                // Uses the field permission and the onCreate snapshots; when this is true the user
                // is steered toward settings through the dialog, and otherwise the denial is
                // reported at once.
                boolean isShouldOpenSetting = PermissionsUtil.isShouldOpenSetting(this, permission, oriHasPermissions, oriShouldShowRequestPermissionRationales);
                if (isShouldOpenSetting) {
                    showMissingPermissionDialog();
                } else {
                    permissionsDenied();
                }
            }
        }
    }


    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        // Any earlier dialog is closed first, so at most one is on screen and settingDialog refers
        // to it.
        dismissSettingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Each text falls back to its default when the tip leaves it empty.
        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });

        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Set before leaving so onRestart knows to re-check; the activity stays open
                // behind the settings screen.
                isGoToSetting = true;
                PermissionsUtil.gotoSetting(PermissionActivity.this);
            }
        });

        // Not cancelable, so back and outside taps cannot close it; the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        settingDialog = builder.show();
    }


    /**
     * 显示缺失权限提示
     */
    private void showSomeSettingActionDialog(String action) {
        dismissSettingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });

        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                isGoToSetting = true;
                PermissionsUtil.gotoSomeSetting(PermissionActivity.this, action);
            }
        });

        builder.setCancelable(false);
        settingDialog = builder.show();
    }

    private void dismissSettingDialog() {
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
    }

    private void permissionsDenied() {
        // The listener is looked up by key at report time; if none is found, the activity still
        // finishes.
        PermissionListener permissionListener = PermissionsUtil.fetchListener(key);
        if (permissionListener != null) {
            permissionListener.permissionDenied(permission);
        }
        finish();
    }

    private void permissionsGranted() {
        PermissionListener permissionListener = PermissionsUtil.fetchListener(key);
        if (permissionListener != null) {
            permissionListener.permissionGranted(permission);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // Clears the flag and closes the dialog so its window is not leaked when the activity is
        // destroyed.
        isGoToSetting = false;
        dismissSettingDialog();
        PermissionsUtil.fetchListener(key);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key, resume, start and stop overrides only add NBS instrumentation calls around the
        // default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
