/*
 * Carries a single bonus id, set by the constructor or the setter and returned unchanged; null or
 * empty ids are not checked.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

/**
 * 功能描述：获取红包详情
 */
public class BonusRecordsReq {

    public BonusRecordsReq(String bonusId) {
        this.bonusId = bonusId;
    }

    private String bonusId;


    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }
}
