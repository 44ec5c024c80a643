/*
 * Wraps a list of time-region view data; getData returns the stored list itself, which is null
 * until set.
 */
package com.welreria.pickupcar.bean.bo;

import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;

import java.util.List;

public class SendTimeRegionResponseBean {

    private List<SendTimeRegionViewData>  data;


    public List<SendTimeRegionViewData> getData() {
        return data;
    }

    public void setData(List<SendTimeRegionViewData> data) {
        this.data = data;
    }


}
