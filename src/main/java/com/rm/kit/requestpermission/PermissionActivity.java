/*
 * Runs one permission request for PermissionsUtil and reports the outcome to the listener stored
 * under the key extra. onCreate reads the extras. On the direct-setting path it shows a settings
 * dialog at once. Otherwise it snapshots each permission's grant and rationale state and then asks
 * the system. The system result, or the user's return from settings through onRestart, ends in
 * permissionsGranted or permissionsDenied, which take the listener, call it and finish.
 * isGoToSetting is the state shared between the dialog buttons and onRestart.
 */
package com.rm.kit.requestpermission;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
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
     * Any value works as long as onRequestPermissionsResult checks the same one; results carrying
     * other codes are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 42;
    public NBSTraceUnit _nbs_trace;
    private boolean isGoToSetting;
    private Boolean isShowSetting;
    private String key;
    private String[] permission;
    private AlertDialog settingDialog;
    private boolean[] oriHasPermissions;
    private boolean[] oriShouldShowRequestPermissionRationales;
    private String defaultContent = "需要%s权限，是否去设置";
    private PermissionsUtil.TipInfo tipInfo;

    private final String defaultTitle = "请打开权限";
    private final String defaultCancel = "取消";
    private final String defaultEnsure = "设置";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        // Without a permission array there is nothing to request, so the activity finishes before
        // reading the other extras and calls no listener.
        if (getIntent() == null
                || !getIntent().hasExtra("permission")
                || getIntent().getStringArrayExtra("permission") == null) {

            finish();

            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Builds the fallback message as app name plus template, whose %s is later filled with the
        // permissions' display names joined by 、; for example app name X with names 相机 and 存储
        // gives X需要相机、存储权限，是否去设置.
        defaultContent = this.getResources().getString(R.string.app_name) + defaultContent;

        boolean isDirectSetting = getIntent().getBooleanExtra("isDirectSetting", false);
        permission = getIntent().getStringArrayExtra("permission");
        key = getIntent().getStringExtra("key");
        // Defaults to true, which the gotoPermission overload that sends no isShowSetting extra
        // relies on.
        isShowSetting = getIntent().getBooleanExtra("isShowSetting", true);

        Serializable serializableExtra = getIntent().getSerializableExtra("tip");
        if (serializableExtra == null) {
            defaultContent = String.format(Locale.getDefault(), defaultContent,
                    TextUtils.join("、", PermissionConfig.transformText(this, permission)));
            tipInfo = new PermissionsUtil.TipInfo(defaultTitle, defaultContent, defaultCancel, defaultEnsure);
        } else {
            tipInfo = (PermissionsUtil.TipInfo) serializableExtra;
        }

        // The direct path skips the runtime request; PermissionsUtil takes it for a fine-location
        // request while GPS is off, passing the location source settings action.
        if (isDirectSetting) {
            String directSettingAction = getIntent().getStringExtra("directSettingAction");
            if (!TextUtils.isEmpty(directSettingAction)) {
                showSomeSettingActionDialog(directSettingAction);
            } else {
                showMissingPermissionDialog();
            }
        } else {
            // Both snapshots must be taken before requestPermissions, because isShouldOpenSetting
            // compares them with the state after the system dialog.
            initOriHasPermissions(permission);
            initOriShouldShowRequestPermissionRationales(permission);

            requestPermissions(permission);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Entry i records whether permission[i] was already granted before the request.
     */
    private void initOriHasPermissions(String... permission) {

        oriHasPermissions = new boolean[permission.length];

        for (int i = 0; i < permission.length; i++) {
            boolean hasPermission = PermissionChecker.checkSelfPermission(this, permission[i]) == PermissionChecker.PERMISSION_GRANTED;
            oriHasPermissions[i] = hasPermission;
        }
    }

    private void initOriShouldShowRequestPermissionRationales(String... permission) {

        oriShouldShowRequestPermissionRationales = new boolean[permission.length];

        for (int i = 0; i < permission.length; i++) {
            boolean ShouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission[i]);
            oriShouldShowRequestPermissionRationales[i] = ShouldShowRequestPermissionRationale;
        }
    }

    @Override
    protected void onRestart() {

        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        // Set only by a dialog's positive button, so an ordinary restart reports nothing; cleared
        // afterwards so the result is reported once.
        if (isGoToSetting) {
            boolean hasPermission = PermissionsUtil.hasPermission(this, permission);
            if (hasPermission) {
                // Fine location also needs the GPS provider on, matching the GPS check
                // PermissionsUtil makes before starting this activity.
                if (Arrays.asList(permission).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    boolean gpsEnabled = PermissionsUtil.isGPSEnabled(this);
                    if (gpsEnabled) {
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


    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Both every grant result and a fresh check of the returned permissions must pass for
            // a granted outcome.
            if (PermissionsUtil.isGranted(grantResults) && PermissionsUtil.hasPermission(this, permissions)) {
                permissionsGranted();
            } else {
                // Uses the permission field from the intent, whose order matches the snapshot
                // arrays, rather than the callback's array.
                boolean isShouldOpenSetting = PermissionsUtil.isShouldOpenSetting(this, permission,
                        oriHasPermissions, oriShouldShowRequestPermissionRationales);
                // With isShowSetting false, a denial that would offer settings is reported as a
                // plain denial with no dialog.
                if (isShouldOpenSetting && isShowSetting) {
                    showMissingPermissionDialog();
                } else {
                    permissionsDenied();
                }
            }

        }
    }


    /**
     * Not cancelable, so back or an outside tap cannot close it without an outcome. The negative
     * button reports denial. The positive one sets isGoToSetting and leaves the verdict to
     * onRestart. Empty tip fields fall back to the defaults.
     */
    private void showMissingPermissionDialog() {
        dismissSettingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });
        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                isGoToSetting = true;
                PermissionsUtil.gotoSetting(PermissionActivity.this);
            }
        });
        builder.setCancelable(false);
        settingDialog = builder.show();
    }


    /**
     * Same as showMissingPermissionDialog, except the positive button opens the given settings
     * action, which gotoSomeSetting replaces with the app details page when no activity handles
     * it.
     */
    private void showSomeSettingActionDialog(String action) {
        dismissSettingDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
        builder.setTitle(TextUtils.isEmpty(tipInfo.title) ? defaultTitle : tipInfo.title);
        builder.setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultContent : tipInfo.content);
        builder.setNegativeButton(TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                permissionsDenied();
            }
        });
        builder.setPositiveButton(TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                isGoToSetting = true;
                PermissionsUtil.gotoSomeSetting(PermissionActivity.this, action);
            }
        });
        builder.setCancelable(false);
        settingDialog = builder.show();
    }

    /**
     * Called before each show so two dialogs never stack, and from onDestroy so no dialog outlives
     * the activity.
     */
    private void dismissSettingDialog() {
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
    }

    /**
     * fetchListener removes the listener as it returns it, so each key is reported at most once,
     * and finish closes the activity after either outcome.
     */
    private void permissionsDenied() {
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            listener.permissionDenied(permission);
        }
        finish();
    }

    private void permissionsGranted() {
        PermissionListener listener = PermissionsUtil.fetchListener(key);
        if (listener != null) {
            listener.permissionGranted(permission);
        }
        finish();
    }

    /**
     * Drops any listener still stored under key without calling it, for example when the activity
     * closes before a result arrives.
     */
    @Override
    protected void onDestroy() {
        isGoToSetting = false;
        dismissSettingDialog();
        PermissionsUtil.fetchListener(key);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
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
}
