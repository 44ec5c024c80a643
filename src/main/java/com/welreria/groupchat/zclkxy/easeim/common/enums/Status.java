package com.welreria.groupchat.zclkxy.easeim.common.enums;

/**
 * State of a Resource: a result, a failure, or a request still running.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
