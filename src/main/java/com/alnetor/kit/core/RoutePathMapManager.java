/*
 * Process-wide map from saved route paths to real ones; package code gets the mutable map, and
 * lookups of unknown paths return null.
 */
package com.alnetor.kit.core;

import java.util.HashMap;
import java.util.Map;

public final class RoutePathMapManager {

    private final static HashMap<String,String> dynamicRouterMap = new HashMap<>();

    public static String getRealRoutePath(String savePath) {
        return dynamicRouterMap.get(savePath);
    }

    static Map<String,String> getDynamicRouteMap() {
        return dynamicRouterMap;
    }
}
