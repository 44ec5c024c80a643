/*
 * Receives one user model as the result of a user-info lookup.
 */
package com.welreria.imsdk.common;

import com.welreria.imsdk.model.HxUserModel;

public interface HxUserInfoCallback {
    void call(HxUserModel userInfo);
}
