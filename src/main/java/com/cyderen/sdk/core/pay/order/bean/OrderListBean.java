package com.cyderen.sdk.core.pay.order.bean;

/**
 * A page of the user's pay orders.
 */
public class OrderListBean {
}
