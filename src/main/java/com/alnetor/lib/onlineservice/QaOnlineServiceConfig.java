package com.alnetor.lib.onlineservice;

/**
 * 在线客服
 */
class QaOnlineServiceConfig implements IOnlineServiceConfig{
    @Override
    public String getKey() {
        // Used only when EnvConfig.getEnvType() returns "qa".
        return "YOUR_QA_ONLINE_SERVICE_KEY";
    }
}
