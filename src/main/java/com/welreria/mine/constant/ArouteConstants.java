/*
 * Groups the mine module's service route paths in a nested MineServicePath interface. Its fields
 * are implicitly public static final.
 */
package com.welreria.mine.constant;

public interface ArouteConstants {
    interface MineServicePath {

        String MINE_SERVICE = "/RMineModule/MineService";
        String MINE_ROUTER_SERVICE = "/RMineRouteModule/MineRouteService";
        String MINE_ROUTE_PATH_SERVICE = "/RMineRouteModule/MineRoutePathService";
    }
}
