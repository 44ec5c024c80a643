/*
 * Wraps one int bonusType in a public field set by the constructor.
 */
package com.welreria.groupchat.zclkxy.entity;

public class LimitReq {

    public int bonusType;


    public LimitReq(int bonusType) {
        this.bonusType = bonusType;
    }
}
