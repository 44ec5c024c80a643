/*
 * Contract for an environment-specific key source, read through OnlineServiceConfig.getKey.
 */
package com.alnetor.lib.onlineservice;

/**
 * 在线客服
 */
public interface IOnlineServiceConfig {
    String  getKey();
}
