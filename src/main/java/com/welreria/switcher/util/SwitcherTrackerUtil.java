/*
 * Forwards tracking events and page records to the IGioService found through the router, and does
 * nothing when none was found.
 */
package com.welreria.switcher.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.Map;

public class SwitcherTrackerUtil {


    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SwitcherTrackerUtil instance = null;

    IGioService gioService;

    /**
     * 单例模式
     * @return
     */
    public static SwitcherTrackerUtil getInstance(){
        if (instance == null){
            synchronized (SwitcherTrackerUtil.class){
                if (instance == null){
                    instance = new SwitcherTrackerUtil();
                }
            }
        }
        return instance;
    }

    private SwitcherTrackerUtil() {
        // Resolved once; if the service is absent when the instance is built, every call stays a
        // no-op for the life of the instance.
        gioService = RouterManager.getInstance().getService(IGioService.class);
    }

    public void onEvent(String eventId,Map map){
        if (gioService != null){
            gioService.onEvent(eventId,map);
        }
    }

    public void onUserVariables(Map map){
        if (gioService != null){
            gioService.onUserVariables(map);
        }

    }

    public void onPage(Activity activity ,Map map){
        if (gioService != null){
            gioService.onPage(activity,map);
        }

    }

    public void onPage(Fragment fragment ,Map map){
        if (gioService != null){
            gioService.onPage(fragment,map);
        }

    }
}
