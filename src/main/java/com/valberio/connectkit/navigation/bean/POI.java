package com.valberio.connectkit.navigation.bean;

import java.io.Serializable;

/**
 * A place sent to or reported by the head unit's navigation: a destination or an approach point.
 */
public class POI implements Serializable {

    public String name;

    public String address;

    public double lat;

    public double lon;

    @Override
    public String toString() {
        return "POI{name='" + name + "', address='" + address + "', lat=" + lat + ", lon=" + lon + '}';
    }
}
