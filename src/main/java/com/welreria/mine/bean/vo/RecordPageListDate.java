/*
 * Holds one entry of a record list as four strings: full name, value, acquire time and an
 * in-or-out marker. Each has a plain getter and setter, with no checks or conversion.
 */
package com.welreria.mine.bean.vo;

public class RecordPageListDate {
    private String fullName;
    private String value;
    private String acquireTime;
    /**
     * No allowed values are enforced here, so whatever string is set comes back unchanged.
     */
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
