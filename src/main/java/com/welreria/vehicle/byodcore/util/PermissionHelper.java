package com.welreria.vehicle.byodcore.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valberio.connectkit.accessrule.AccessRuleManager;
import com.valberio.connectkit.accessrule.bean.AccessConfig;
import com.valberio.connectkit.base.BMResultCallback;

import java.util.List;

/**
 * Asks the head unit whether this phone may use the car's multimedia (the access rules the owner
 * set for an authorised user). The owner's phone and a car that doesn't answer count as allowed;
 * only an explicit deny is reported as refused.
 */
public final class PermissionHelper {

    private static final String TAG = "BYOD:PermissionHelper";

    /** The car didn't say. */
    public static final int AUTH_UNKNOWN = -1;
    public static final int AUTH_DENIED = 0;
    public static final int AUTH_ALLOWED = 1;

    public interface AuthCallback {
        /**
         * @param granted    false only when the car denies multimedia to this phone
         * @param authorized one of AUTH_UNKNOWN, AUTH_DENIED, AUTH_ALLOWED
         */
        void onAuthResult(boolean granted, int authorized);
    }

    private PermissionHelper() {
    }

    public static void requestAuth(Activity activity, AuthCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        AccessRuleManager.getInstance().getAccessConfig(new BMResultCallback<List<AccessConfig>>() {
            @Override
            public void onSuccess(List<AccessConfig> result) {
                int auth = multimediaAuth(result);
                deliver(auth != AUTH_DENIED, auth);
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getAccessConfig failed: " + error);
                deliver(true, AUTH_UNKNOWN);
            }

            private void deliver(boolean granted, int auth) {
                main.post(() -> {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    callback.onAuthResult(granted, auth);
                });
            }
        });
    }

    /** Reads the rule of the multimedia groups: "deny"/"0"/"false" refuse, anything else allows. */
    public static int multimediaAuth(List<AccessConfig> configs) {
        if (configs == null) {
            return AUTH_UNKNOWN;
        }
        int auth = AUTH_UNKNOWN;
        for (AccessConfig config : configs) {
            if (config == null || config.group == null) {
                continue;
            }
            boolean multimedia = AccessConfig.GROUP_MULTIMEDIA.equals(config.group)
                    || AccessConfig.GROUP_AUDIO.equals(config.group)
                    || AccessConfig.GROUP_MULTIMEDIA_MAP.equals(config.group);
            if (!multimedia) {
                continue;
            }
            if (isDeny(config.rule)) {
                return AUTH_DENIED;
            }
            auth = AUTH_ALLOWED;
        }
        return auth;
    }

    private static boolean isDeny(String rule) {
        return rule != null && ("deny".equalsIgnoreCase(rule) || "0".equals(rule) || "false".equalsIgnoreCase(rule));
    }
}
