package com.cyderen.sdk.charge.bean;

import java.util.List;

/**
 * The charging stations of a map area, single or aggregated by the map scale.
 */
public class ChargeSpTogetherListBean {
}
