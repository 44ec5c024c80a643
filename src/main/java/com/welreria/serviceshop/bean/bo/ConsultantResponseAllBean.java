package com.welreria.serviceshop.bean.bo;

import java.util.List;

/**
 * Reply of getConsultantList: the service consultants of a dealer.
 */
public class ConsultantResponseAllBean {

    private List<ConsultantResponseBean> resultObj;

    public List<ConsultantResponseBean> getResultObj() {
        return resultObj;
    }
}
