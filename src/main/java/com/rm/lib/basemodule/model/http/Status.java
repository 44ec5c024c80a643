/*
 * The three states a Resource can carry: success, error or loading.
 */
package com.rm.lib.basemodule.model.http;

/**
 *类描述： 数据监听状态类
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
