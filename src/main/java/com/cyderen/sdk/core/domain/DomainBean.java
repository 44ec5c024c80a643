/*
 * Holds one entry of the domain lookup response, which DomainRepository and DomainUtil parse from
 * a JSON list. getBizType and getTokenType return an empty string instead of null, so callers can
 * pass or compare them without null checks.
 */
package com.cyderen.sdk.core.domain;

/**
 * 域名获取接口返回数据
 */

public class DomainBean {
private long lastUpdateTime;
private String oemCode;
private String bizType;
private int terminalType;
private String domainUrl;
private Extend extend;
private String tokenType;

public String getBizType() {
    // A null type becomes an empty string, which BizType.find does not register and so resolves to
    // unknown.
    return bizType == null ? "" : bizType;
}

public String getDomainUrl() {
    return domainUrl;
}

public Extend getExtend() {
    return extend;
}

public long getLastUpdateTime() {
    return lastUpdateTime;
}

public String getOemCode() {
    return oemCode;
}

public int getTerminalType() {
    return terminalType;
}

public String getTokenType() {
    return tokenType == null ? "" : tokenType;
}

public void setBizType(String bizType) {
    this.bizType = bizType;
}

public void setDomainUrl(String domainUrl) {
    this.domainUrl = domainUrl;
}

public void setExtend(Extend extend) {
    this.extend = extend;
}

public void setLastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
}

public void setOemCode(String oemCode) {
    this.oemCode = oemCode;
}

public void setTerminalType(int terminalType) {
    this.terminalType = terminalType;
}

public void setTokenType(String tokenType) {
    this.tokenType = tokenType;
}

/**
 * Non-static inner class, so building one directly needs an enclosing DomainBean instance.
 */
public class Extend {
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
}
