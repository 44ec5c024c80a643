/*
 * Keeps the reply code as a String, so a value such as "200" has to be matched as text.
 */
package com.welreria.benefits.rwapp.bean.bo;

/**
 * 保存保养券服务规则返回，code 为 "200" 表示保存成功
 */
public class RWBenefitsSaveCardServiceResponseBean {

    private String code;

    public String getCode() {
        return code;
    }
}
