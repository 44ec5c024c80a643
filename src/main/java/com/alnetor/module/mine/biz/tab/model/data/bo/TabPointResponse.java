/*
 * Pairs two separately fetched responses, the total-point one and the R-value one, into one holder
 * for the mine tab. Either field stays null until its setter is called.
 */
package com.alnetor.module.mine.biz.tab.model.data.bo;

import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.TotalPointResponse;

/**
 * 我的tab —— 积分信息
 */
public class TabPointResponse {

    private TotalPointResponse totalPointResponse;
    private RValueResponse rValueResponse;

    public TotalPointResponse getTotalPointResponse() {
        return totalPointResponse;
    }

    public void setTotalPointResponse(TotalPointResponse totalPointResponse) {
        this.totalPointResponse = totalPointResponse;
    }

    /**
     * The lowercase r after get gives the JavaBeans property name rValueResponse; an accessor
     * named getRValueResponse would instead derive the property name RValueResponse.
     */
    public RValueResponse getrValueResponse() {
        return rValueResponse;
    }

    public void setrValueResponse(RValueResponse rValueResponse) {
        this.rValueResponse = rValueResponse;
    }
}
