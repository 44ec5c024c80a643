/*
 * Lazily created singleton that forwards tracking events, user variables and page views to the
 * IGioService looked up through RouterManager when it is first built. If that lookup returned
 * null, every call does nothing.
 */
package com.welreria.mine.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.Map;

/**
 * GIO埋点工具
 */
public class MineTrackerUtil {

    IGioService gioService;
    //单例实体
    public static volatile MineTrackerUtil instance = null;

    public static MineTrackerUtil getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // constructing one.
        if (instance == null) {
            // 同步代码块同步对象分配操作，而不是init 方法
            synchronized (MineTrackerUtil.class) {
                if (instance == null) {
                    instance = new MineTrackerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The service is looked up only here. If it is absent at that moment, the singleton keeps a
     * null service for the rest of the process.
     */
    private MineTrackerUtil() {
        //初始化----
        gioService = RouterManager.getInstance().getService(IGioService.class);
    }

    public void onEvent (final String eventId, final Map gioVariableMap){
        if(gioService!=null){
            gioService.onEvent(eventId,gioVariableMap);
        }
    }

    public void onUserVariables(Map gioVariableMap){
        if(gioService!=null){
            gioService.onUserVariables(gioVariableMap);
        }
    }

    public void onPage(Activity activity, Map gioVariableMap ){
        if(gioService!=null){
            gioService.onPage(activity,gioVariableMap);
        }
    }

    public void onPage(Fragment fragment, Map gioVariableMap ){
        if(gioService!=null){
            gioService.onPage(fragment,gioVariableMap);
        }
    }

}
