/*
 * Keeps one table of analytics trackers for the whole app and passes calls on to them. init builds
 * the table once from a list of parameter objects: each parameter type it recognises becomes an
 * initialised tracker, stored under its TrackerType key. Every other method returns silently until
 * that has happened, so startTrack and the reporting calls must follow init. After that, methods
 * taking a trackerType reach only the tracker under that key. The rest loop over every stored
 * tracker and hand page, event, user variable, web view, deep link and user id calls to the
 * tracker or its sender.
 */
package com.alnetor.platform.basic.track;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alnetor.kit.track.api.DeepLinkCallback;
import com.alnetor.kit.track.api.TrackParameter;
import com.alnetor.kit.track.api.Tracker;
import com.alnetor.lib.track.gio.GioParameter;
import com.alnetor.lib.track.gio.GioTracker;
import com.alnetor.lib.track.tingyun.TingYunParameter;
import com.alnetor.lib.track.tingyun.TingYunTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackManager {

    /**
     * Filled only by init and never cleared. Keys are TrackerType values, so a second parameter of
     * the same type replaces the first tracker. The order of iteration over the values follows
     * HashMap and is unspecified.
     */
    private static Map<String, Tracker> trackers;

    /**
     * Set before the table is built, so init runs at most once for the life of the class, even
     * when no tracker could be created.
     */
    private static boolean isInit = false;

    /**
     * A null or empty list returns without setting isInit, so a later call with a real list can
     * still initialise.
     */
    public static void init(Context context, List<TrackParameter> parameters){
        if(null == parameters || parameters.size() == 0){
            return;
        }

        if(isInit){
            return;
        }

        isInit = true;

        trackers = new HashMap<>();

        // Each parameter is matched by its runtime class. One that matches neither type, or whose
        // tracker init throws, adds no entry, and the exception is swallowed.
        for(TrackParameter parameter : parameters){
            Tracker tracker = null;

            if(null == tracker){
                try{
                    if(parameter instanceof GioParameter){
                        tracker = new GioTracker().init(context, (GioParameter)parameter);
                        trackers.put(TrackerType.GIO, tracker);
                        // Moves straight to the next parameter once a tracker has been stored, so
                        // the second type check is not tried.
                        continue;
                    }
                }catch (Exception ignore){
                }
            }

            if(null == tracker){
                try{
                    if(parameter instanceof TingYunParameter){
                        tracker = new TingYunTracker().init(context, (TingYunParameter)parameter);
                        trackers.put(TrackerType.TINGYUN, tracker);
                        continue;
                    }
                }catch (Exception ignore){
                }
            }
        }
    }

    /**
     * Calls start on every stored tracker. It does nothing before init, so it has to be called
     * after it.
     */
    public static void startTrack(){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        for(Tracker tracker : trackers.values()){
            tracker.start();
        }
    }


    /**
     * page页面触发的监听 - 开始
     */
    public static void onPage(Activity activity, @TrackerType String trackerType, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        // A key with no registered tracker yields null, and the call is dropped.
        Tracker tracker = trackers.get(trackerType);

        if(null != tracker){
            tracker.getSender().onPage(activity, params);
        }
    }

    /**
     * Broadcast form: every tracker whose sender is non-null gets the same activity and params.
     */
    public static void onPage(Activity activity, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().onPage(activity, params);
            }
        }
    }


    public static void onPage(Fragment fragment, @TrackerType String trackerType, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        // Same keyed lookup as the activity form, but the fragment is passed to the sender
        // instead.
        Tracker tracker = trackers.get(trackerType);

        if(null != tracker){
            tracker.getSender().onPage(fragment, params);
        }
    }

    public static void onPage(Fragment fragment, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().onPage(fragment, params);
            }
        }
    }


    /**
     * 其他事件触发的监听
     */

    public static void onEvent(Context context, String eventId, @TrackerType String trackerType, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        Tracker tracker = trackers.get(trackerType);

        if(null != tracker){
            // Events reach the sender as onAction, with the event id passed on unchanged.
            tracker.getSender().onAction(context, eventId, params);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().onAction(context, eventId, params);
            }
        }
    }

    /**
     * Sends user-level variables only to the tracker under trackerType; the two-argument overload
     * further down sends them to all.
     */
    public static void onUserVariable(Context context, @TrackerType String trackerType, Map<String,Object> params){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        Tracker tracker = trackers.get(trackerType);

        if(null != tracker){
            tracker.getSender().onUserVariables(context,params);
        }
    }


    /**
     * 设置webview监听
     */
    public static void setWebJsMonitor(WebView webView, int monitorMode){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        // monitorMode is passed through untouched, and each sender decides what it means.
        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().onWebJSMonitor(webView,monitorMode);
            }
        }
    }

    /**
     * 设置webview监听
     */
    public static void setWebJsMonitor(WebView webView, int monitorMode,@TrackerType String trackerType){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        Tracker tracker = trackers.get(trackerType);

        if(null != tracker && null != tracker.getSender()){
            tracker.getSender().onWebJSMonitor(webView,monitorMode);
        }
    }

    public static void onUserVariable(Context context, Map<String,Object> params){
        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().onUserVariables(context,params);
            }
        }
    }

    /**
     * 设置DeepLink的回调
     */

    public static void setDeepLinkCallback(DeepLinkCallback callback){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        // The callback goes to the tracker itself, not its sender, and every tracker gets the same
        // callback.
        for(Tracker tracker : trackers.values()){
            tracker.setDeepLinkCallback(callback);
        }
    }

    /**
     * 设置用户ID
     */
    public static void setUserProfile(String userAccountId){

        if(!isInit){
            return;
        }

        if(null == trackers || trackers.size() == 0){
            return;
        }

        // The same account id is set on every sender that exists.
        for(Tracker tracker : trackers.values()){
            if(null != tracker.getSender()){
                tracker.getSender().setUserId(userAccountId);
            }
        }
    }
}
