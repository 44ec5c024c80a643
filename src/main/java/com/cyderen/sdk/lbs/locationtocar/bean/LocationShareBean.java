package com.cyderen.sdk.lbs.locationtocar.bean;

/**
 * Reply of sending a place to the car.
 */
public class LocationShareBean {
}
