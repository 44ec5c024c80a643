// Stand-in for the WeChat open SDK (not served): base of the responses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
