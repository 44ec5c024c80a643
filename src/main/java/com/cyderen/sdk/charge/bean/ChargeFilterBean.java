package com.cyderen.sdk.charge.bean;

import java.util.List;

/**
 * The filter options of the charging-station list: charging modes, operators, parking modes,
 * station brands and charging levels.
 */
public class ChargeFilterBean {
}
