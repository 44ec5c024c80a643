/*
 * Holds an openId plus four public fields preset by initializers, which a caller may overwrite
 * directly.
 */
package com.welreria.groupchat.zclkxy.entity;

public class ExclusiveReq {

    public String application = "R";
    public String classfication = "R";
    public String company = "welreria";
    public String openId;
    public String serviceType = "0";

    public ExclusiveReq(String openId) {
        this.openId = openId;
    }
}
