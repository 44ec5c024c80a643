/*
 * Holds a single POI through a getter and setter; poi stays null until setPoi is called.
 */
package com.valberio.connectkit.navigation.bean;

public class PoisBean {
    private POI poi;

    public POI getPoi() {
        return poi;
    }

    public void setPoi(POI poi) {
        this.poi = poi;
    }
}
