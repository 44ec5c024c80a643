/*
 * A callback that starts a search for the given city name.
 */
package com.welreria.serviceshop.weight;

public interface ActionSearch {
    void goSearch(String city);
}
