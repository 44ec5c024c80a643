package com.cyderen.sdk.core;

/**
 * Device activation per model id, as the explicit activation call records it; the same record
 * the requests consult before they run.
 */
public final class DeviceActiveCache {

    private DeviceActiveCache() {
    }

    public static boolean isActive(String modelId) {
        return SdkActiveStore.isActive(modelId);
    }

    public static void saveActive(String modelId) {
        SdkActiveStore.setActive(modelId);
    }
}
