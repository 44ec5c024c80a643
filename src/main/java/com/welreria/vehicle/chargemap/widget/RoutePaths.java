package com.welreria.vehicle.chargemap.widget;

/**
 * The route options of the route-planning header.
 */
public final class RoutePaths {

    private RoutePaths() {
    }

    /**
     * One driving route: its length, time, and the charging stops planned on it.
     */
    public static class RouteInfoBean {

        /**
         * Metres.
         */
        private float distance;
        /**
         * Seconds.
         */
        private long duration;
        private int chargeCount;
        /**
         * Minutes spent charging.
         */
        private int chargeCost;

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getChargeCount() {
            return chargeCount;
        }

        public void setChargeCount(int chargeCount) {
            this.chargeCount = chargeCount;
        }

        public int getChargeCost() {
            return chargeCost;
        }

        public void setChargeCost(int chargeCost) {
            this.chargeCost = chargeCost;
        }
    }
}
