package com.cyderen.sdk.charge.bean;

/**
 * A charging station of the full station list in a map area.
 */
public class ChargeSpLbsBean {
}
