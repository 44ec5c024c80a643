/*
 * Holds the live-streaming endpoint paths, which are relative to LIVE_HOST, along with the
 * WebSocket prefix, and builds the share URL for the room H5 page.
 */
package com.welreria.live.config;

import com.rm.lib.res.r.BaseUrlConfig;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

/**
 * 直播 url 配置类
 */
public class LiveUrlConfig {
    /** 直播主播相关地址 */
    public static final String LIVE_HOST = BaseUrlConfig.getSocialHost() + "/";

    /**  直播房间列表接口 */
    public static final String API_GET_LIVE_ROOM_LIST = "aianchor/liveBroadcast/getRList";

    /**  直播房间信息接口 */
    public static final String API_GET_LIVE_ROOM_INFO = "aianchor/liveBroadcast/getRInfoById";

    /**
     * 直播房间 H5 地址
     */
    public static final String API_LIVE_ROOM_H5_PATH = "/common/rh5/#/pages/liveBroadcast/liveBroadcast?data=";

    public LiveUrlConfig() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
    }

    public static String getLiveRoomShareUrl() {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reads the social host on every call instead of using LIVE_HOST, and appends the H5 path,
        // which starts with its own slash. The result ends in data=, so callers append the room
        // payload.
        return BaseUrlConfig.getSocialHost() + API_LIVE_ROOM_H5_PATH;
    }

    /**
     * Uses the plain ws scheme and does not depend on the social host.
     */
    public static final String LIVE_ROOM_WEBSOCKET_HOST = "ws://socket.live.example/webSocket/live/support/";
}
