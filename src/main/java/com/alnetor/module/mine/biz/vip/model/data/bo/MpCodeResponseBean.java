/*
 * Carries a single URL string for a code image as returned by the server, with no validation or
 * parsing.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

public class MpCodeResponseBean {

    /**
     * mpCodeUrl : https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=TICKET
     */
    String mpCodeUrl;

    public String getMpCodeUrl() {
        return mpCodeUrl;
    }

    public void setMpCodeUrl(String mpCodeUrl) {
        this.mpCodeUrl = mpCodeUrl;
    }
}
