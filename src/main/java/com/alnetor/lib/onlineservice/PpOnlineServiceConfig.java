/*
 * Supplies the key returned when EnvConfig.getEnvType() is "pp".
 */
package com.alnetor.lib.onlineservice;

/**
 * 在线客服
 */
class PpOnlineServiceConfig implements IOnlineServiceConfig{
    @Override
    public String getKey() {
        return "YOUR_PP_ONLINE_SERVICE_KEY";
    }
}
