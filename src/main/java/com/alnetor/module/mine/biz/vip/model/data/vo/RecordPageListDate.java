/*
 * Plain bean for one entry of a paged record list: a name, an acquire time, a value and an
 * in-or-out marker. All four are kept as strings and set through setters, with no checks on any
 * value.
 */
package com.alnetor.module.mine.biz.vip.model.data.vo;

public class RecordPageListDate {

    private String fullName;
    private String acquireTime;
    private String value;
    private String inOrOut;


    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAcquireTime() {
        return acquireTime;
    }

    public void setAcquireTime(String acquireTime) {
        this.acquireTime = acquireTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(String inOrOut) {
        this.inOrOut = inOrOut;
    }
}
