/*
 * Tracks the live state of a charging session: its phase code, order identifiers, the connector
 * used, money and energy totals, times and a QR code.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

public class StatusBean implements Serializable {
    private static final long serialVersionUID = -4631202930175722132L;

    /**
     * 启动中
     */
    public static final int STARTING = 1;
    /**
     * 充电中
     */
    public static final int CHARING = 2;
    /**
     * 停止中
     */
    public static final int STOPING = 3;
    /**
     * 已停止
     */
    public static final int STOPED = 4;
    /**
     * 默认
     */
    public static final int IDLE = 404;
    /**
     * Starts at IDLE, so a new object reads as not being in any charging phase until a phase is
     * set.
     */
    public int phase = IDLE;
    public String operatorId;
    public String chargeSeq;
    public String uniorderId;
    public String connectorId;
    /**
     * Boxed Doubles, so a value that was never set is null rather than 0 and must be checked
     * before unboxing.
     */
    public Double seviceMoney;
    public Double elecMoney;
    public Double totalPower;
    public String startTime;
    public String endTime;
    public Double totalMoney;
    public String qrCode;
}
