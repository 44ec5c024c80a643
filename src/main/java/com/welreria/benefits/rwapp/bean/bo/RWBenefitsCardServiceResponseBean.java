/*
 * Reply reduced to one boolean; it reads false when absent.
 */
package com.welreria.benefits.rwapp.bean.bo;

/**
 * 保养券服务规则返回
 */
public class RWBenefitsCardServiceResponseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
