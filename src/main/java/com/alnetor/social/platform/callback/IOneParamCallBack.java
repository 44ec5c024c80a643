/*
 * Generic callback that hands one typed value to its single callBack method.
 */
package com.alnetor.social.platform.callback;

/**
 * 回调1个参数
 */
public interface IOneParamCallBack<Param1> {
    void callBack(Param1 param1);
}
