/*
 * A reason text and its id, both fixed at construction, plus a check flag. The flag starts false
 * and is the only value that setCheck can change.
 */
package com.welreria.appointrepair.bean.entity;

/**
 * A cancel reason row of the cancel dialog.
 */
public class CancelReasonBean {

    private String reason;
    private int cancelId;
    private boolean check;

    public String getReason() {
        return reason;
    }

    public int getCancelId() {
        return cancelId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public CancelReasonBean(String reason, int cancelId) {
        this.reason = reason;
        this.cancelId = cancelId;
    }
}
