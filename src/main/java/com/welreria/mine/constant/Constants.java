/*
 * Shared string keys and values for the mine module. Flags are the strings "0" and "1", so callers
 * compare them as strings, for example VALUE_SHOW_MY_RIGHTS.
 */
package com.welreria.mine.constant;

/**
 * Description:常量类
 */
public interface Constants {
    String KEY_BRAND = "brand";
    String VALUE_BRAND = "R";
    String KEY_TOTAL_POINTS = "totalPoints";
    String KEY_IS_SIGN = "key_is_sign";

    String VALUE_HIDE_MY_RIGHTS = "0";
    String VALUE_SHOW_MY_RIGHTS = "1";

    String P_ENV = "p";
    String QA_ENV = "qa";

    String KEY_HIDE_SWITCH = "hideSwitch";
    String VALUE_HIDE_SWITCH = "1";
}
