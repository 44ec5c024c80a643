/*
 * Integer codes for three audiobook list kinds, numbered from one: daily picks, favorites and the
 * classic library.
 */
package com.valberio.connectkit.audiobook.enumerate;

public class AbookListType {

    /**
     * 0* ①精选列表
     */

    public static final int ABOOK_LIST_TYPE_DAILY = 1;

    /**
     * 0* ②收藏列
     */

    public static final int ABOOK_LIST_TYPE_FAVORITE = 2;
    /**
     * 0* ③经典书库
     */

    public static final int ABOOK_LIST_TYPE_CLASSIC = 3;
}
