/*
 * Lazily created singleton that forwards tracking events, user variables and page views to the GIO
 * service. The service is looked up once in the private constructor, and every forwarding method
 * skips the call when that lookup returned null, so a service registered after the first
 * getInstance is never picked up.
 */
package com.welreria.login.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.Map;

/**************************************************************************
 * Description: GIO 埋点上报
 *
 **************************************************************************/
public class LoginTrackerUtil {

    /**
     * Resolved once at construction and never refreshed.
     */
    IGioService gioService;

    private LoginTrackerUtil() {
        gioService = RouterManager.getInstance().getService(IGioService.class);
    }

    public static volatile LoginTrackerUtil instance;

    /**
     * Double-checked locking on the volatile field builds one instance even when threads race on
     * first use; the outer check skips the lock once it exists.
     */
    public static LoginTrackerUtil getInstance() {
        if (instance == null) {
            synchronized (LoginTrackerUtil.class) {
                if (instance == null) {
                    instance = new LoginTrackerUtil();
                }
            }
        }
        return instance;
    }


    /**
     *  eventName : EventId
     *
     */
    public void onEvent(String eventName , Map map) {
        if (gioService!=null)
            gioService.onEvent(eventName, map);
    }

    public void onUserVariables(Map map) {
        if (gioService!=null)
            gioService.onUserVariables(map);
    }


    public void onPage(Activity activity , Map map) {
        if (gioService!=null)
            gioService.onPage(activity, map);
    }

    public void onPage(Fragment fragment , Map map) {
        if (gioService!=null)
            gioService.onPage(fragment, map);
    }


}
