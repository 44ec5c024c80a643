/*
 * Holds an unpaid charging order: order identifiers, payment, energy and money totals, coupon
 * savings and start and end times, all kept as strings.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

public class UnpaidOrderBean implements Serializable {
    private static final long serialVersionUID = 7535190014860314888L;
    public String uniorderId;
    public String chargeSeq;
    public String bmPayorderId;
    /**
     * Amounts are strings, so they must be parsed before any arithmetic.
     */
    public String actualPayment;
    public String totalPower;
    public String totalElecMoney;
    public String totalSeviceMoney;
    public String totalMoney;
    public String endTime;
    // 节省金额
    public String offeredByCoupon;
    public String discountInfo;
    public String startTime;
}
