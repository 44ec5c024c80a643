/*
 * Carries an edit result as two strings, flag and resDesc, which are set and read with no checks
 * or parsing.
 */
package com.welreria.appointmaintain.bean.bo;

public class MaintianRecordEditResponseBean {

    private String flag;
    private String resDesc;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }
}
