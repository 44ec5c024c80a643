/*
 * Collects push-channel settings through a fluent Builder that writes straight into one config
 * object and hands that object out from build. Each enable call sets only its own fields, so
 * channels never enabled stay false or null.
 */
package com.welreria.imsdk.domain;

import android.content.Context;

/**
 * Which third-party push channels the IM library enables, with their ids and keys. There is no
 * push service on this side: the settings are only kept.
 */
public class RMIMPushConfig {
    private boolean vivoPush;
    private boolean hwPush;
    private String meizuAppId;
    private String meizuAppKey;
    private String miAppId;
    private String miAppKey;
    private String oppoAppKey;
    private String oppoAppSecret;
    private String fcmSenderId;

    /**
     * build returns the same instance every time, so enable calls made after build still change a
     * config that was already handed out.
     */
    public static class Builder {
        private final RMIMPushConfig config = new RMIMPushConfig();

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            config.vivoPush = true;
            return this;
        }

        /**
         * Calling an enable method twice keeps only the ids and keys of the last call.
         */
        public Builder enableMeiZuPush(String appId, String appKey) {
            config.meizuAppId = appId;
            config.meizuAppKey = appKey;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public Builder enableHWPush() {
            config.hwPush = true;
            return this;
        }

        public Builder enableFCM(String senderId) {
            config.fcmSenderId = senderId;
            return this;
        }

        public RMIMPushConfig build() {
            return config;
        }
    }
}
