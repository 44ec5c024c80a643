package com.hyphenate.easeui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat kit's entry point: starts the IM client once, keeps the avatar options (none set:
 * each avatar view keeps its own look), the user profile provider and the open chat screens (so
 * they can all be closed at once).
 */
public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private boolean sdkInited;
    private EaseAvatarOptions avatarOptions;
    private EaseUserProfileProvider userProvider;
    private final List<Activity> activityList = new ArrayList<>();

    /** Looks up the user shown for an IM id. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Starts the IM client with the options (defaults when null). Only the main process starts it,
     * and only once; returns whether the kit is ready.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited) {
            return true;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!isMainProcess(appContext)) {
            return false;
        }
        EMClient.getInstance().init(appContext, options == null ? new EMOptions() : options);
        sdkInited = true;
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    public boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getApplicationInfo().packageName.equals(info.processName);
            }
        }
        return true;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Closes every open chat screen. */
    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
