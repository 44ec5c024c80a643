/*
 * Holds the reply to a lock or unlock command: a success flag, a numeric failure reason and its
 * text.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

/**
 * 锁操作后应答结构
 */
public class LockDownBean implements Serializable {
    private static final long serialVersionUID = -2511108778678617418L;

    /**
     * 是否成功，0：成功，1：失败
     */
    private int succStat;

    /**
     * 失败原因代码：
     * 1，其他错误；
     * 2，设备不存在；
     * 3，设备离线；
     * 4，锁被占用；
     * 5，解锁操作时锁已经最大
     * 6，车型错误；
     * 7，设备未预约；
     * 8，使用者已经开始充电
     */
    private int failReasonCode;

    /**
     * 失败原因描述
     */
    public String failReasonMsg;

    /**
     * Meaningful only when succStat is 1; it reads 0 when never set, which is not a listed reason.
     */
    public int getFailReasonCode() {
        return failReasonCode;
    }

    public void setFailReasonCode(int failReasonCode) {
        this.failReasonCode = failReasonCode;
    }


    /**
     * An instance where this was never set reports 0, which reads as success under the codes
     * above, so a caller must know the value was actually filled in.
     */
    public int getSuccStat() {
        return succStat;
    }

    public void setSuccStat(int succStat) {
        this.succStat = succStat;
    }
}
