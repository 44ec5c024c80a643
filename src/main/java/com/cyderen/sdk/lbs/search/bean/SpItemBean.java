package com.cyderen.sdk.lbs.search.bean;

/**
 * A recommended charging operator.
 */
public class SpItemBean {
}
