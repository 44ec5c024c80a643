/*
 * Answer data for the approach points: a list of PoisBean wrappers, each holding one POI, in the
 * same shape that setApproachPoints sends.
 */
package com.valberio.connectkit.navigation.response;

import com.valberio.connectkit.base.BaseResponseData;
import com.valberio.connectkit.navigation.bean.PoisBean;

import java.util.List;

/**
 * The route's approach points, each wrapped as {"poi": {...}}.
 */
public class ApproachListResponse extends BaseResponseData {

    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }
}
