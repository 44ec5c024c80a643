// Stand-in for the WeChat open SDK (not served): base of the requests.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
