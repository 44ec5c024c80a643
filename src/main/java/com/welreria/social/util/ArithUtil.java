package com.welreria.social.util;

import java.math.BigDecimal;

/**
 * Runs double arithmetic through BigDecimal, built from each value's decimal string.
 */
public class ArithUtil {
    private static final int DEF_DIV_SCALE = 2;
    private ArithUtil() {
    }

    /**
     * 提供精确的加法运算。 * @param d1 被加数
     * * @param d2 加数
     * * @return两个参数的和
     */
    public static double add(double d1, double d2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static double add(double... ds) {
        double res = 0;
        // Null or empty input returns 0.
        if (ds!=null&&ds.length > 0) {
            BigDecimal b = new BigDecimal(Double.toString(res));
            for (double d : ds) {
                b = b.add(new BigDecimal(Double.toString(d)));
            }
            res = b.doubleValue();
        }
        return res;
    }


    /**
     * 提供精确的减法运算。 * @param d1 被减数
     * * @param d2 减数
     * * @return两个参数的差
     */
    public static double sub(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }
    /**
     * 提供精确的乘法运算。 * @param d1 被乘数
     * * @param d2 乘数
     * * @return两个参数的积
     */
    public static double mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }
    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * * 定精度，以后的数字四舍五入。 * @param d1 被除数
     * * @param d2 除数
     * * @return两个参数的商
     */
    public static double div(double d1, double d2) {
        // A zero dividend or divisor returns 0 instead of throwing. The default scale is 2, so
        // div(1, 3) returns 0.33.
        if(d1==0||d2==0) return 0;
        return div(d1, d2, DEF_DIV_SCALE);
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 * 定精度，以后的数字四舍五入。
     * * @param d1 被除数
     * * @param d2 除数
     * * @param scale 表示表示需要精确到小数点以后几位。
     * * @return两个参数的商
     */
    public static double div(double d1, double d2, int scale) {
        if(d1==0||d2==0) return 0;
        // A negative scale returns 0 instead of throwing.
        if (scale < 0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Rounds half up, so div(2, 3, 2) returns 0.67. Trailing zeros are lost in the double
        // result.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供精确的小数位四舍五入处理。 * @param v 需要四舍五入的数字
     * * @param scale 小数点后保留几位
     * * @return四舍五入后的结果
     */
    public static double round(double v,int scale){
        // A negative scale returns 0. Dividing by one only applies the scale, so round(2.345, 2)
        // returns 2.35.
        if(scale < 0) return 0;
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
