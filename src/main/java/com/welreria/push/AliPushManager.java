/*
 * Turns incoming push events into in-app signals and system notifications through one shared
 * instance. handleNotification parses the message content as JSON and acts only on one platForm
 * value. For that value it broadcasts a receive event inside the app and passes the raw content to
 * any RWPushObserverService. Then, if the app is in the background, it calls showNotification; in
 * the foreground it only consults the business handlers listed in PushEventHandlerServiceImpl.
 * showNotification builds a notification whose tap opens the welcome activity, and it draws
 * request codes and notification ids from one shared counter.
 */
package com.welreria.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.PushAppService;
import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.rm.lib.res.r.provider.RWPushObserverService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.module.carchat.push.bean.PushEvent;
import com.welreria.push.bean.CmnsMessageBean;
import com.welreria.push.provider.PushEventHandlerServiceImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPushManager {

    private static final String TAG = AliPushManager.class.getSimpleName();
    /**
     * Action of the broadcast sent for each matched message; receivers must filter on this exact
     * string.
     */
    public static final String CMNS_RECEIVE_MSG = "saic.intent.action.CMNS_RECEIVE_MSG";

    /**
     * Channel settings used on API 26 and above; the single id means every notification shares one
     * channel.
     */
    private static final String CHANNEL_ID = "1";
    private static final CharSequence name = "消息推送";
    private static final String description = "";
    private static final int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
    /**
     * Counter behind getNotificationId. It starts at 0 and serves both request codes and
     * notification ids.
     */
    private int notificationId;

    private AliPushManager(){
    }

    public static AliPushManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class SingletonHolder{
        private static final AliPushManager instance = new AliPushManager();
    }

    /**
     * Pre-increments and returns the counter, so the first call yields 1 and each later call a new
     * value.
     */
    public int getNotificationId(){
        try {
            notificationId += 1;
        } catch (Exception e){
            notificationId = 1;
            e.printStackTrace();
        }
        return notificationId;
    }

    private SwitcherService switcherService;
    /**
     * Caches the SwitcherService after the first successful lookup and returns its brand code, or
     * null while no such service is registered.
     */
    private String getBrandCode(){
        if (switcherService == null){
            switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        }
        if (switcherService != null) {
            return switcherService.getBrandCode();
        }
        return null;
    }

    private ILoginService loginService;

    public void handleNotification(PushEvent pushEvent) {
        String extraString = pushEvent.getcPushMessage().getContent();
        LogUtils.dTag(TAG, "handleNotification: 扩展字段" + extraString);
        try {
            // Content that isn't a JSON object ends in the JSONException handler below, which only
            // logs, so nothing is broadcast or shown.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extraString);

            String platForm = jsonObject.optString("platForm");
            jsonObject.optString("brandCode");

            // Messages with any other platForm value stop here after parsing.
            if ("saicRW".equals(platForm)) {
                //发送 RW消息中心收到消息事件
                try {
                    Intent intent = new Intent();
                    intent.setAction(AliPushManager.CMNS_RECEIVE_MSG);
                    // Restricting the broadcast to this app's package keeps it away from other
                    // apps' receivers. A failure is logged and processing continues.
                    intent.setPackage(Utils.getApp().getPackageName());
                    Utils.getApp().sendBroadcast(intent);
                } catch (Exception exception){
                    LogUtils.wTag(TAG, "CMNS_RECEIVE_MSG Exception");
                    exception.printStackTrace();
                }

                try {
                    // An exception from here on, including a failed parse into CmnsMessageBean,
                    // goes to the outer catch and skips the remaining steps.
                    CmnsMessageBean messageBean = GsonUtils.fromJson(extraString, CmnsMessageBean.class);
                    String msg_title = messageBean.getMsg_title();
                    String msg_content = messageBean.getMsg_content();
                    if (loginService == null) {
                        loginService = RouterManager.getInstance().getService(ILoginService.class);
                    }

                    // The observer gets the raw content before the foreground check, so it hears
                    // about every matched message whether or not a notification follows.
                    RWPushObserverService pushObserverService = RouterManager.getInstance().getService(RWPushObserverService.class);
                    if (pushObserverService != null) {
                        pushObserverService.handlePush(extraString);
                    }
                    if (AppUtils.isAppForeground()) {
                        //应用在前台
                        //各个模块自定义消息展示
                        //see PushEventHandlerServiceImpl

                        if (PushEventHandlerServiceImpl.BUSINESS_PROVIDER_PATH != null && PushEventHandlerServiceImpl.BUSINESS_PROVIDER_PATH.size() > 0){
                            // Paths that are empty, unregistered or not a
                            // PushBusinessHandlerService are skipped. An exception from one
                            // handler is printed and the loop goes on. The first handler that
                            // returns true ends the method.
                            for (String path : PushEventHandlerServiceImpl.BUSINESS_PROVIDER_PATH){
                                if (!TextUtils.isEmpty(path)){
                                    Object provider = RouterManager.getInstance().getService(path);
                                    if (provider != null && provider instanceof PushBusinessHandlerService) {
                                        PushBusinessHandlerService businessHandlerService = (PushBusinessHandlerService) provider;
                                        if (businessHandlerService != null){
                                            try {
                                                if (businessHandlerService.isAppForgroundNotShowNotification(extraString)){
                                                    return;
                                                }
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        //应用在后台
                        showNotification(extraString, msg_title, msg_content);
                        LogUtils.dTag(TAG, "handleNotification: 应用在后台'");
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } catch (JSONException e) {
            LogUtils.dTag(TAG, "onMessage:-->> Error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示通知栏消息
     */
    public void showNotification(String extraString, String msg_title, String msg_content) {
        // Returns without posting when PushAppService is missing or has no welcome activity, since
        // the tap target comes from there.
        final PushAppService pushAppService = RouterManager.getInstance().getService(PushAppService.class);
        if (pushAppService == null) {
            return;
        }

        Class aClass = pushAppService.getWelcomeActivity();
        if (aClass == null) {
            return;
        }

        Intent intent = new Intent(Utils.getApp(), aClass);
        // The raw push content reaches the welcome activity as an extra under this key.
        intent.putExtra("ali_push_extra_key", extraString);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            android.app.NotificationChannel channel = new android.app.NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // The pattern alternates wait and vibrate times in milliseconds: a 100 ms wait, then
            // 200 ms of vibration, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // Runs for every notification; repeat calls with the same CHANNEL_ID keep the existing
            // channel.
            notificationManager.createNotificationChannel(channel);

            Application app = Utils.getApp();
            // This path draws two counter values: with the counter at 0, the request code is 1 and
            // the notify id is 2. A fresh request code keeps this PendingIntent apart from older
            // ones, so FLAG_UPDATE_CURRENT doesn't overwrite their extras.
            int requestCode = getNotificationId();
            // The VdsAgent calls bracket PendingIntent.getActivity with the same arguments, and
            // the after call also gets its result.
            VdsAgent.onPendingIntentGetActivityShortBefore(app, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent contentIntent = PendingIntent.getActivity(app,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetActivityShortAfter(app, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT, contentIntent);

            NotificationCompat.Builder builder =
                    (NotificationCompat.Builder) new NotificationCompat.Builder(Utils.getApp(), CHANNEL_ID)
                            .setSmallIcon(R.drawable.res_ic_launcher)
                            .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(Utils.getApp().getResources(), R.drawable.res_ic_launcher))
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setPriority(importance)
                            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                            .setContentTitle(msg_title)
                            .setContentText(msg_content)
                            .setAutoCancel(true)
                            .setContentIntent(contentIntent)
                            .setFullScreenIntent(null, true);

            NotificationManagerCompat compat = NotificationManagerCompat.from(Utils.getApp());
            // The id is new each time, so each message adds a notification instead of replacing
            // the last one.
            compat.notify(getNotificationId(), builder.build());
        } else {
            // Below API 26 no channel is used: the builder takes no channel id, and priority 0 is
            // the default priority.
            NotificationManager systemService = (NotificationManager) Utils.getApp().getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            Application app = Utils.getApp();
            int requestCode = getNotificationId();
            VdsAgent.onPendingIntentGetActivityShortBefore(app, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent contentIntent = PendingIntent.getActivity(app,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetActivityShortAfter(app, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT, contentIntent);

            Notification notification = new NotificationCompat.Builder(Utils.getApp())
                    .setSmallIcon(com.rm.lib.res.r.R.drawable.res_ic_launcher)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(0)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setContentTitle(msg_title)
                    .setContentText(msg_content)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setFullScreenIntent(null, true)
                    .build();
            // The counter advances twice here as well, first for the request code and then for
            // this id; VdsAgent.onNotify receives the same id and notification after posting.
            int id = getNotificationId();
            systemService.notify(id, notification);
            VdsAgent.onNotify((android.app.NotificationManager) systemService, id, notification);
        }
    }


}
