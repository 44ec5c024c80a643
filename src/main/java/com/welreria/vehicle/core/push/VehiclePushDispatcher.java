/*
 * Routes incoming push payloads through a lazily created singleton whose constructor registers the
 * push handlers once. Plain JSON payloads are handed to PushHandlerRegistry by msg_type.
 * Gson-parsed payloads are matched here on msg_topicCode and msg_type against fixed codes, and
 * each match opens a page or consumes the message directly. dispatch returns true when a route
 * takes the message.
 */
package com.welreria.vehicle.core.push;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.push.handler.AccountPushHandler;
import com.welreria.vehicle.core.push.handler.DefaultPushHandler;
import com.welreria.vehicle.core.push.handler.MomentPushHandler;
import com.welreria.vehicle.core.push.handler.ParkingPushHandler;
import com.welreria.vehicle.core.push.handler.ReservationPushHandler;
import com.welreria.vehicle.core.push.handler.TtsPushHandler;
import com.welreria.vehicle.core.push.handler.VehicleKeyPushHandler;
import com.welreria.vehicle.main.activity.reservation.VehicleReservationMainActivity;
import com.welreria.vehicle.tts.entrance.TTSEntranceActivity;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息分配器
 */
public final class VehiclePushDispatcher {
    private static final String PUSH_KEY_MSG_TYPE = "msg_type";
    private static final String PUSH_KEY_MSG_TOPIC_CODE = "msg_topicCode";

    /**
     * Set after registration, so init registers the handlers only on its first run.
     */
    private volatile boolean loaded; // 模块的handler注册
    private static VehiclePushDispatcher sInstance;

    private VehiclePushDispatcher() {
        init();
    }

    /**
     * Double-checked creation; the first call also triggers handler registration through the
     * constructor.
     */
    public static VehiclePushDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (VehiclePushDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new VehiclePushDispatcher();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        if (!loaded) {
            // 注册各PushHandler
            PushHandlerRegistry.getInstance().register(new AccountPushHandler());
            PushHandlerRegistry.getInstance().register(new ReservationPushHandler());
            PushHandlerRegistry.getInstance().register(new ParkingPushHandler());
            PushHandlerRegistry.getInstance().register(new MomentPushHandler());
            PushHandlerRegistry.getInstance().register(new TtsPushHandler());
            PushHandlerRegistry.getInstance().register(new VehicleKeyPushHandler());
            // 默认PushHandler最后注册
            PushHandlerRegistry.getInstance().register(new DefaultPushHandler());
            loaded = true;
        }
    }

    /**
     * 分配消息
     */
    public boolean dispatch(boolean isByGson, String content) {
        // A missing msg_type makes getString throw, which is caught along with malformed JSON, and
        // false is returned.
        if (!isByGson) {
            try {
                JSONObject json = new JSONObject(content);
                String msgType = json.getString(PUSH_KEY_MSG_TYPE);
                return PushHandlerRegistry.getInstance().dispatch(msgType, content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // A parse failure leaves an empty map, so both codes are null, no branch matches and
            // false is returned.
            Map<String, String> map;
            try {
                map = GsonUtils.json2Map(content);
            } catch (Exception e) {
                map = new HashMap<>();
                e.printStackTrace();
            }
            // Checks run in order and the first match wins. A payload whose topic is the reminder
            // code opens the reservation page whatever its type.
            String topicCode = map.get(PUSH_KEY_MSG_TOPIC_CODE);
            String msgType = map.get( PUSH_KEY_MSG_TYPE);

            if ("SaicACreminder".equals(topicCode) ||
                    "SaicACreminder".equals(msgType)) {
                try {
                    // The payload is parsed again because the map holds only strings. vin defaults
                    // to "" and id to 0 when absent.
                    JSONObject originalJson = new JSONObject(content);
                    //车辆预约
                    String vin = originalJson.optString("vin", "");
                    long id = originalJson.optLong("id", 0);
                    VehicleReservationMainActivity.startFromPush(vin, id);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            } else if ("SaicLongParkAlert".equals(msgType) || "SaicBYOD".equals(topicCode)) {
                //消息中心
                VehicleComponentProvider.getVehicleExternalViewer().showMessageCenterPage();
                return true;
            } else if ("zebraTts".equals(topicCode)) {
                //tts活动页
                Activity topActivity = ActivityUtils.getTopActivity();
                // With no top activity nothing opens, yet the message still counts as handled.
                if (topActivity != null) {
                    Intent intent = new Intent(topActivity, TTSEntranceActivity.class);
                    topActivity.startActivity(intent);
                }
                return true;
            } else if ("SaicMoment".equals(msgType)) {
                //问问
                ARouter.getInstance()
                        .build("/vehicle_moment/showFlashAssistantHomePage")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                // NEW_TASK lets the route start without relying on an activity context; the
                // message is then reported as handled.
                return true;
            } else if ("vehicle_key_disable".equals(msgType) ||
                    "vehicle_key_grant".equals(msgType) ||
                            "vehicle_key_enable".equals(msgType) ||
                                    "vehicle_key_update".equals(msgType) ||
                                            "vehicle_key_expire".equals(msgType)) {

                // The five vehicle-key types are acknowledged here with no further action.
                return true;
            }
            // Any other topic or type is reported as not handled.
            return false;
        }
    }
}
