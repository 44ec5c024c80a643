/*
 * Records which method issued a pending request; records are looked up by msg_id.
 */
package com.valberio.connectkit.base;

public class BaseReqBean {

    public String methodName;

    public BaseReqBean(String methodName) {
        this.methodName = methodName;
    }
}
