/*
 * Handles an invalid login token. showTokenFailDialog clears the stored login, notifies the
 * registered callbacks, and then shows at most one TokenInvalidDialog at a time, or a toast when
 * the activity can't host one. isShowDialog and alertDialogActivityClassName are shared by the
 * dialog listeners and by the activity lifecycle callback that init registers. init must be given
 * the Application context, because it is cast, and it must run for dialogs to be dismissed when
 * their activity is destroyed. Activity classes added through addWhiteActivityName never get the
 * dialog.
 */
package com.rm.module.initialize.provider;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.TokenChangeService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.module.initialize.R;
import com.rm.module.initialize.net.TokenInvalidDialog;

import java.util.ArrayList;
import java.util.List;

public class TokenChangeServiceImpl implements TokenChangeService {

    private TokenInvalidDialog dialog;
    private List<OnTokenChangeCallBack> onTokenChangeCallBacks = new ArrayList<>();
    private List<String> whiteActivityClassNames = new ArrayList<>();
    /**
     * True from the moment a dialog is set up until OK, login or dismiss resets it; it prevents a
     * second dialog from stacking on the first.
     */
    private boolean isShowDialog;
    /**
     * Class name of the activity hosting the latest dialog. Because only the name is kept,
     * destroying any instance of that class dismisses the dialog.
     */
    private String alertDialogActivityClassName;

    @Override
    public Dialog showTokenFailDialog(Activity activity, String errorMessage) {
        ILoginService loginService = RouterManager.getInstance().getService(
                ILoginService.class);
        if (loginService != null) {
            // With no token there is no session to end, so nothing happens: no callbacks, no toast
            // and no dialog. If no ILoginService is registered, the flow continues without
            // clearing anything.
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                return null;
            }
            loginService.clearLogin();
        }
        // Callbacks run before the activity checks, so they fire even when the result is only a
        // toast or nothing, for example for a whitelisted activity.
        if (onTokenChangeCallBacks != null && onTokenChangeCallBacks.size() > 0) {
            for (OnTokenChangeCallBack onTokenChangeCallBack : onTokenChangeCallBacks) {
                if (onTokenChangeCallBack != null) {
                    onTokenChangeCallBack.onTokenFail();
                }
            }

        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = Utils.getApp().getString(R.string.module_init_token_invalid);
        }
        // A missing, finishing or destroyed activity can't host a dialog, so the message is shown
        // as a long toast on the application context instead.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            MGToast.showLongToast(Utils.getApp(), errorMessage);
            return null;
        }
        if (!canAlertTokenFailDialog(activity.getClass().getName())) {
            return null;
        }
        //当前已在显示弹框时不再弹出
        if (isShowDialog) {
            return null;
        }
        // The flag is set before the dialog is built; each of the three listeners below clears it
        // again.
        isShowDialog = true;
        //记录弹框的activity类名
        setAlertActivityClassName(activity.getClass().getName());
        dialog = new TokenInvalidDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setMessage(errorMessage);
        dialog.setOkOnclickListener(new TokenInvalidDialog.OkOnclickListener() {
            @Override
            public void onOkClick() {
                // OK navigates to the switcher stage path only when the provider exists and
                // returns a non-empty path.
                isShowDialog = false;
                SwitcherRouterConstantsProvider provider = RouterManager.getInstance()
                        .getService(SwitcherRouterConstantsProvider.class);
                if (provider != null) {
                    String switcherModuleStagePath = provider.getSwitcherModuleStagePath();
                    if (!TextUtils.isEmpty(switcherModuleStagePath)) {
                        RouterManager.getInstance().navigation(switcherModuleStagePath);
                    }
                }
            }

            @Override
            public void onLoginClick() {
                // Login navigates to the login path only when the provider exists and returns a
                // non-empty path.
                isShowDialog = false;
                LoginRouteProvider provider = RouterManager.getInstance().getService(
                        LoginRouteProvider.class);
                if (provider != null) {
                    String loginModuleLoginPath = provider.getLoginModuleLoginPath();
                    if (!TextUtils.isEmpty(loginModuleLoginPath)) {
                        RouterManager.getInstance().navigation(loginModuleLoginPath);
                    }
                }
            }
        });
        // The dismiss listener also clears the flag, which covers ways of closing the dialog other
        // than the two buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowDialog = false;
            }
        });
        return dialog;
    }

    @Override
    public void addOnTokenChangeCallBack(OnTokenChangeCallBack onTokenChangeCallBack) {
        // There is no null or duplicate check here: null callbacks are skipped when notifying, and
        // a callback added twice is notified twice.
        onTokenChangeCallBacks.add(onTokenChangeCallBack);
    }

    @Override
    public void removeTokenChangeCallBack(OnTokenChangeCallBack onTokenChangeCallBack) {
        if (onTokenChangeCallBack != null) {
            onTokenChangeCallBacks.remove(onTokenChangeCallBack);
        }
    }

    @Override
    public void addWhiteActivityName(String activityName) {
        // Names are matched exactly against getClass().getName(), so they must be fully qualified
        // class names.
        if (!whiteActivityClassNames.contains(activityName)) {
            whiteActivityClassNames.add(activityName);
        }
    }

    @Override
    public void init(Context context) {
        addActivityLifecycle(context);
    }

    /**
     * The cast throws ClassCastException if the context passed to init is not the Application.
     */
    private void addActivityLifecycle(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == null) return;
                String activityClassName = activity.getClass().getName();
                // Only destroying the class that hosts the dialog dismisses it; the dismiss
                // listener then clears isShowDialog.
                if (!TextUtils.isEmpty(alertDialogActivityClassName) && alertDialogActivityClassName.equals(activityClassName)) {
                    safeDimissDialog();
                }
            }
        });
    }

    private boolean canAlertTokenFailDialog(String activityClassName) {
        return !whiteActivityClassNames.contains(activityClassName);
    }

    private void setAlertActivityClassName(String className) {
        alertDialogActivityClassName = className;
    }

    private void safeDimissDialog() {
        // Exceptions from dismiss are caught and printed so they don't escape the destroy
        // callback. The reference is cleared even when the dialog was no longer showing.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
