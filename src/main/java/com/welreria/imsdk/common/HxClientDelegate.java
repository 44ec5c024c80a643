/*
 * Contract for looking up user info, one id with a callback or many ids at once.
 */
package com.welreria.imsdk.common;

import java.util.List;

public interface HxClientDelegate {
    // 获取用户信息
    void getUserInfo(String userId, HxUserInfoCallback callback);

    // 获取多个用户信息
    void getUserInfos(List<String> userIds);
}
