/*
 * Holds one eagerly created ConfigManager, reached through getInstance; the private constructor
 * prevents any other.
 */
package com.welreria.vehicle.charge.config;

/**
 * Settings of the charging pages.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
