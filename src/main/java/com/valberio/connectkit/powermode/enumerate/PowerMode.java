package com.valberio.connectkit.powermode.enumerate;

/**
 * Ignition positions in increasing order, from 0 off up to 3 crank.
 */
public class PowerMode {

    /** ACC电门状态： PowerOff*/
    public static final int POWERMODE_POWER_OFF = 0;
    /** ACC电门状态： 电门1档*/
    public static final int POWERMODE_ACC = 1;
    /** ACC电门状态： 电门2档*/
    public static final int POWERMODE_RUN = 2;
    /** ACC电门状态： 电门3档*/
    public static final int POWERMODE_CRANK = 3;

}
