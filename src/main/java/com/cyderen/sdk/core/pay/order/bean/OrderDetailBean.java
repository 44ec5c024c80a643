package com.cyderen.sdk.core.pay.order.bean;

/**
 * One pay order in detail.
 */
public class OrderDetailBean {
}
