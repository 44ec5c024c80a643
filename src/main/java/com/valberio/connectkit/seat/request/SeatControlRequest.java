/*
 * Seat adjustment request: the topic goes to BaseRequestData and the payload is a list of
 * SeatPositionBean entries, each naming a seat and a movement value.
 */
package com.valberio.connectkit.seat.request;

import com.valberio.connectkit.base.BaseRequestData;
import com.valberio.connectkit.seat.bean.SeatPositionBean;

import java.util.ArrayList;

public class SeatControlRequest extends BaseRequestData {

    /**
     * Null until setParam is called; the list reference is stored as passed, so later changes by
     * the caller show through.
     */
    private ArrayList<SeatPositionBean> param;

    public SeatControlRequest(String topic) {
        super(topic);
    }

    public ArrayList<SeatPositionBean> getParam() {
        return param;
    }

    public void setParam(ArrayList<SeatPositionBean> param) {
        this.param = param;
    }
}
