/*
 * Pair of a seat identifier and a movement value, used as the element type of a seat control
 * request; both default to 0, outside the documented 1 to 3 movement codes, until set.
 */
package com.valberio.connectkit.seat.bean;

import java.io.Serializable;

public class SeatPositionBean implements Serializable {


    /***
     * 位置信息类型：（具体协议请查看实时座椅位置信息请求和座椅调节请求）
     * 主驾驶
     */
    private int seat;


    /**
     * 1：向前移动
     * 2：向后移动
     * 3：静止不动
     */
    private int value;

    public int getSeat() {
        return seat;
    }

    public int getValue() {
        return value;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }


    public void setValue(int value) {
        this.value = value;
    }
}
