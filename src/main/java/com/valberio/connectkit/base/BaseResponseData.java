/*
 * Common fields of a reply payload; a ret other than 0 or 1 makes both isSuccess and isFail return
 * false.
 */
package com.valberio.connectkit.base;

public class BaseResponseData {

    public String signal;

    public int value;

    //设置的执行结果： 0：执行成功； 1：执行失败
    public int ret;

    public int status;
    public String error;

    public boolean isFail() {
        return ret == 1;
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
