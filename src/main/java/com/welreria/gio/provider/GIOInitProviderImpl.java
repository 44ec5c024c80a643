/*
 * Sets up tracking on the main thread. initModule reads the channel, hands the two TrackerConfig
 * objects to TrackManager.init, and then registers the deep-link callback. The callback takes
 * "status" and "appAwakePassedTime" out of the incoming map, turns the remaining values into
 * strings, and passes them to DeepLinkService.linkNextEvent, which stores them for a later
 * navigation. The channel field is shared with the gio config, which reads it each time getChannel
 * is called.
 */
package com.welreria.gio.provider;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dingxiang.android.cht.DXChannelReader;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.init.InitPolicy;
import com.rm.lib.init.InitProvider;
import com.rm.lib.init.ModuleInit;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.track.manager.IDeepLinkCallback;
import com.rm.lib.track.manager.TrackManager;
import com.rm.lib.track.manager.TrackerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GIOInitProviderImpl extends InitProvider {

    private static final String TAG = "GIOInitProviderImpl";

    public final static boolean IS_DEBUG = false;

    /**
     * Looked up lazily on the first deep-link callback.
     */
    private DeepLinkService deepLinkService;
    //渠道，默认R，initModule中由DXChannelReader读取
    private String channel = "R";

    //听云监控配置
    private TrackerConfig tingyun = new TrackerConfig() {
        @Override
        public String getLicenseKey() {
            return com.rm.lib.res.r.TrackerConfig.getTingYunAppKey();
        }

        @Override
        public String getScheme() {
            return com.rm.lib.res.r.TrackerConfig.getTingYunRedirectHost();
        }

        @Override
        public String getChannel() {
            return com.rm.lib.res.r.TrackerConfig.getTingYunScheme();
        }

        @Override
        public boolean enableTrackUserProfile() {
            return true;
        }

        @Override
        public String getTrackerKey() {
            return "tingyun";
        }
    };

    /**
     * getChannel returns the channel field as it is at call time, so it gives "R" until initModule
     * has read the real channel.
     */
    private TrackerConfig gio = new TrackerConfig() {
        @Override
        public String getLicenseKey() {
            return com.rm.lib.res.r.TrackerConfig.getGIOAppId();
        }

        @Override
        public String getScheme() {
            return com.rm.lib.res.r.TrackerConfig.getGIOScheme();
        }

        @Override
        public String getChannel() {
            return channel;
        }

        @Override
        public boolean enableTrackCustomEvent() {
            return true;
        }

        @Override
        public boolean enableTrackPageEvent() {
            return true;
        }

        @Override
        public boolean enableTrackUserProfile() {
            return true;
        }

        @Override
        public String getTrackerKey() {
            return "gio";
        }
    };

    @ModuleInit(moduleName = "GIO", initPolicy = InitPolicy.ON_MAIN_THREAD)
    @Override
    public void initModule(Context context) {
        // The channel is assigned before TrackManager.init, so any getChannel call made during or
        // after init sees the value that was read.
        channel = DXChannelReader.getChannel(context);

        LogUtils.dTag(TAG, channel);
        ArrayList<TrackerConfig> trackerConfigs = new ArrayList<>();
        trackerConfigs.add(tingyun);
        trackerConfigs.add(gio);
        LogUtils.dTag(TAG, "isdebug", AppUtils.isAppDebug());
        TrackManager.init(context, trackerConfigs, false);
        // The callback is registered only after TrackManager.init.
        TrackManager.setDeepLinkCallback(deepLinkCallback);
    }

    private IDeepLinkCallback deepLinkCallback = new IDeepLinkCallback() {

        @Override
        public void onCallback(Map<String, Object> map) {
            // Both fields default to 0 when absent. They are removed from the caller's map so they
            // are not passed on as route params, and the casts expect Integer and Long values.
            int status = 0;
            if (map.containsKey("status")) {
                status = (Integer) map.get("status");
                map.remove("status");
            }
            long awakePassedTime = 0L;
            if (map.containsKey("appAwakePassedTime")) {
                awakePassedTime = (Long) map.get("appAwakePassedTime");
                map.remove("appAwakePassedTime");
            }
            Map<String, String> params = new HashMap<>();
            // Each value goes through String.valueOf, so a null value becomes the text "null".
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            onReceive(params, status, awakePassedTime);
        }

        /**
         * 将路由参数交给DeepLinkService保存
         *
         * @param params:路由参数
         */
        void onReceive(Map<String, String> params, int from, long awaketime) {
            // The service is resolved on first use and kept for later callbacks.
            if (deepLinkService == null) {
                deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
            }
            deepLinkService.linkNextEvent(params);
        }
    };
}
