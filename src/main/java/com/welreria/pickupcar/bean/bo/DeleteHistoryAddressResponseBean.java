/*
 * Response holder with an empty nested data type; it carries no fields.
 */
package com.welreria.pickupcar.bean.bo;

public class DeleteHistoryAddressResponseBean {
    public static class DataBean {
    }
}
