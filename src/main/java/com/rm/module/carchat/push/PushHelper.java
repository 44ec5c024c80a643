/*
 * Initializes the cloud push service and registers the app with it. After registration succeeds,
 * it registers the vendor auxiliary channels and polls for a device id, reporting the outcome
 * through PushInitCallBack. Control runs from init to register to commonCallback, which posts
 * message 1 on success or 2 on failure to a handler that drives polling and retries. Configuration
 * and retry counters live in fields of one shared instance, so init resets the counters before
 * each run. Both retry loops end by clearing pending messages and calling getDeviceFailed.
 */
package com.rm.module.carchat.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

public class PushHelper {
    private static PushHelper instance;

    /**
     * Lazily creates the shared instance, taking the lock only while the field is still null.
     */
    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }
        return instance;
    }

    public PushHelper() {
    }

    /**
     * 云推送服务
     */
    private CloudPushService pushService;
    /**
     * 获取设备deviceId的最大尝试次数
     */
    private final int MAX_GET_DEVICE_RETRY_TIME = 5;
    /**
     * 推送注册最大重试次数
     */
    private final int MAX_REGISTER_RETRY_TIME = 5;
    /**
     * 尝试动作间隔时间
     */
    private final int TIME_DELAY = 1 * 1000;
    /**
     * Counts device-id polls; init resets it, and it is compared with MAX_GET_DEVICE_RETRY_TIME
     * after each poll.
     */
    private int getDeviceIdRetryCount = 0;
    /**
     * Counts registration retries; init resets it, and it is checked before each retry.
     */
    private int registerRetryCount = 0;

    private Context context;
    private String appKey;
    private String appSecret;
    private String deviceId;

    private String xiaoMiId;
    private String xiaoMiKey;

    private String oppoKey;
    private String oppoSecret;

    private String meizuId;
    private String meizuAppkey;

    private PushInitCallBack callBack;

    private static final String TAG = "PushHelper";

    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that constructs
     * the PushHelper. Message 1 polls for the device id and message 2 retries registration.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (pushService != null) {
                        deviceId = pushService.getDeviceId();
                    }
                    getDeviceIdRetryCount++;
                    Log.d(TAG, "第" + getDeviceIdRetryCount + "次获取deviceID");

                    // Example: with a maximum of 5 and a 1000 ms delay, an id that stays empty is
                    // requested five times, four seconds apart in total, before getDeviceFailed is
                    // called.
                    if (StringUtil.isEmpty(deviceId)) {
                        if (getDeviceIdRetryCount >= MAX_GET_DEVICE_RETRY_TIME) {
                            cleanMessage();
                            Log.d(TAG, "getDeviceFailed超过次数-结束");
                            if (callBack != null) {
                                callBack.getDeviceFailed();
                            }
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, TIME_DELAY);
                        }
                    } else {
                        // With no callback set, the id is only stored in deviceId.
                        if (callBack != null) {
                            cleanMessage();
                            callBack.getDeviceSuccess(deviceId);
                        }
                    }
                    break;
                case 2:
                    //注册失败，重试或者超过次数后结束
                    Log.d(TAG, "第" + registerRetryCount + "次重试注册alipush    ");
                    // The count is checked before it is incremented and the test is strictly
                    // greater than. Registration is therefore retried immediately six times, at
                    // counts 0 through 5, before the seventh failure ends the loop.
                    if (registerRetryCount > MAX_REGISTER_RETRY_TIME) {
                        Log.d(TAG, "register超过次数-结束");
                        cleanMessage();
                        if (callBack != null) {
                            callBack.getDeviceFailed();
                        }
                    } else {
                        register();
                        registerRetryCount++;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The success path casts context to Application for the Huawei call, so init must receive the
     * application context or that line throws.
     */
    private CommonCallback commonCallback = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            Log.d(TAG, "init cloudchannel success" + "  " + response);
            //推送厂商注册
            MiPushRegister.register(context, xiaoMiId, xiaoMiKey); // 初始化小米辅助推送
            HuaWeiRegister.register((Application) context); // 接入华为辅助推送
            OppoRegister.register(context, oppoKey, oppoSecret); // 接入Oppo辅助推送
            MeizuRegister.register(context, meizuId, meizuAppkey); // 接入Meizu辅助推送
            VivoRegister.register(context); // 接入Vivo辅助推送
            //一旦成功，获取deviceID
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            //注册失败，交由handler重试或结束
            mHandler.sendEmptyMessage(2);
        }
    };

    /**
     * Stores the keys and callback, resets both counters, then starts asynchronous registration;
     * the result only arrives through the callback.
     */
    public void init(Context context, String appKey, String appSecret,
                     String xiaoMiId, String xiaoMiKey,
                     String oppoKey, String oppoSecret,
                     String meizuId, String meizuAppkey,
                     PushInitCallBack callBack) {
        Log.d(TAG, "pushService start register");
        // A null callBack keeps any callback set by an earlier init.
        if (callBack != null) {
            this.callBack = callBack;
        }

        createNotificationChannel(context);
        PushServiceFactory.init(context);

        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;

        this.xiaoMiId = xiaoMiId;
        this.xiaoMiKey = xiaoMiKey;

        this.oppoKey = oppoKey;
        this.oppoSecret = oppoSecret;

        this.meizuId = meizuId;
        this.meizuAppkey = meizuAppkey;

        getDeviceIdRetryCount = 0;
        registerRetryCount = 0;
        pushService = PushServiceFactory.getCloudPushService();
        register();
    }

    /**
     * 初始化推送
     */
    private void register() {
        // pushService is assigned only in init, so this must not run before init.
        pushService.register(context, appKey, appSecret, commonCallback);
    }

    /**
     * Drops pending poll and retry messages, so no further attempt runs after a final outcome.
     */
    private void cleanMessage() {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        }
        if (mHandler.hasMessages(2)) {
            mHandler.removeMessages(2);
        }
    }

    private void createNotificationChannel(Context context) {
        // 只有在Android 8.0 (API level 26) 及以上需要；
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel id is the string 1 at high importance. The vibration pattern starts with a
            // 100 ms wait, then alternates on and off durations in milliseconds.
            NotificationChannel channel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(channel);
        }
    }
}
