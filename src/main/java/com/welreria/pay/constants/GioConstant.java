/*
 * String keys, grouped as page variables, a payment result key, and a payment click key with its
 * method and amount variables.
 */
package com.welreria.pay.constants;

public interface GioConstant {

    String PAGETYPE_PVAR = "pagetype_pvar";
    String PAGEMODULE_PVAR = "pagemodule_pvar";

    String PAYMENTRESULT = "Paymentresult";

    String PAYMENT_CLICK = "paymentclick";
    String PAYMENT_METHOD_VAR = "paymentmethod_var";
    String PAYMENT_AMOUNT = "paymentamount_var";
}
