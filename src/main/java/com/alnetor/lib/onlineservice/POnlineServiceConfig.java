package com.alnetor.lib.onlineservice;

/**
 * 在线客服
 */
class POnlineServiceConfig implements IOnlineServiceConfig{

    @Override
    public String getKey() {
        // Used for env type "p" and for every unlisted env type.
        return "YOUR_P_ONLINE_SERVICE_KEY";
    }
}
