/*
 * Services the host supplies to the SDK: the locally stored token, network requests with a
 * parameter map and body fields answered through OnNetResponse, reading and setting the phone
 * number, and fetching an auth code through string callbacks.
 */
package com.welreria.imsdk.common;

import java.util.Map;

public interface RMIMClientDelegate {
    // 获取token
    String getLocalToken();

    // 发送网络请求
    void doNetwork(String url, Map<String, String> parameters, Map<String, Object> bodyFields, OnNetResponse callback);

    // 获取phoneNumber
    void getPhoneNumber(RMIMCallBack rmimCallBack);

    // 设置phoneNumber
    void setPhoneNumber(String phone);

    // 获取验证码
    void getAuthCode(RMIMCallBack callBack);
}
