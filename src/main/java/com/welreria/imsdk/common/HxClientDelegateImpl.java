/*
 * Implements the user-info delegate for single and batch lookups plus a cache reset. Its fields
 * are a user-model map keyed by string, a user database helper, and a HandlerThread paired with a
 * Handler.
 */
package com.welreria.imsdk.common;

import android.os.Handler;
import android.os.HandlerThread;

import com.welreria.imsdk.db.RMIMUserDbHelper;
import com.welreria.imsdk.model.HxUserModel;

import java.util.List;
import java.util.Map;

public class HxClientDelegateImpl implements HxClientDelegate {

    // 缓存的用户信息
    private Map<String, HxUserModel> cacheMap;
    // 用户数据库Helper
    private RMIMUserDbHelper dbHelper;

    private HandlerThread handlerThread;
    private Handler sHandler;

    @Override
    public void getUserInfo(String userId, HxUserInfoCallback callback) {

    }

    @Override
    public void getUserInfos(List<String> userIds) {

    }

    public void clearCache() {

    }
}
