/*
 * Connection answer parsed from JSON by dispatchAnswer; ret is inherited from BaseResponseData.
 */
package com.valberio.connectkit.deviceconnect.response;

import com.valberio.connectkit.base.BaseResponseData;

/**
 * 连接应答结果数据对象
 */
public class DeviceConnectResponseData extends BaseResponseData {
    public String mac;
    public String msg;
    public String secret;
}
