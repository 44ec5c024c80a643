package com.welreria.vehicle.library.safe;

/**
 * Key of the vehicle safe store's AES encryption. The real key is not part of this build: this is
 * a fixed placeholder of the 16 characters AES needs.
 */
public final class SafeKeyProvider {

    private static final String SAFE_STORE_KEY = "vehicle-store-01";

    private SafeKeyProvider() {
    }

    public static String provideSafeStoreKey() {
        return SAFE_STORE_KEY;
    }
}
