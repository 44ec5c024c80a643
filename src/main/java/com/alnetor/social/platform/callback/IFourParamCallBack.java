/*
 * Generic callback that receives four typed arguments through its single callBack method.
 */
package com.alnetor.social.platform.callback;

public interface IFourParamCallBack<Param1, Param2,Param3,Param4> {
    void callBack(Param1 param1, Param2 param2, Param3 param3, Param4 param4);
}
