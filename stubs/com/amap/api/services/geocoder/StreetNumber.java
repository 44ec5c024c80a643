// Stand-in for the AMap SDK (not served): search: the street part of an address (empty: nothing is looked up).
package com.amap.api.services.geocoder;

public class StreetNumber {

    public String getStreet() {
        return "";
    }

    public String getNumber() {
        return "";
    }
}
