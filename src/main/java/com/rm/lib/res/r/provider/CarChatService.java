/*
 * ARouter provider for chat actions tied to an activity: an unbind-reason dialog, and handling of
 * 1V1 links and unbinding.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.res.r.interfaces.OnNetResponse;

import java.util.Map;

public interface CarChatService extends IProvider {
    void showUnBindReasonDialog(String title, String msg, String cancelText, String okText,
                                String cancelStrategy, String okStrategy, Activity activity);

    void handle1V1Extance(Uri uri, Activity activity);

    void handle1V1UnBind(Activity activity);

    /**
     * Both network defaults are empty, so they neither send a request nor call OnNetResponse;
     * callers waiting on a reply need an overriding implementation.
     */
    default void userIdToOpenId(Map<String, Object> params, OnNetResponse response) {
    }

    default void isFriend(Map<String, Object> params, OnNetResponse response) {
    }
}
