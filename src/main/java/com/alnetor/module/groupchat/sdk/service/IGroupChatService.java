/*
 * Group chat operations exposed as RxJava types. Every method except addFriend has a default, so
 * an implementation only has to supply addFriend. The defaults report not logged in, emit an empty
 * friend-request map, and return null for the smiley text and the user-info path.
 */
package com.alnetor.module.groupchat.sdk.service;

import android.content.Context;
import android.text.Spannable;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public interface IGroupChatService {
    /**
     * 检验或者重新登录聊天
     *
     * @return true：已登录
     * false：登录失败
     */
    default Single<Boolean> checkOrLoginHyphenateChat() {
        // The default reports not logged in without attempting a login.
        return Single.just(false);
    }

    /**
     * 仅供demo测试用
     */
    default void exclusive() {
    }

    /**
     * 好友管理
     * 添加好友
     */
    Observable<Boolean> addFriend(String hyUserId);

    /**
     * 好友管理
     * 申请通知
     */
    default Observable<Map<String, String>> getNewFriendData() {
        return Observable.just(new HashMap<>());
    }

    /**
     * 表情
     */
    default Spannable getSmileText(Context context, CharSequence text) {
        return null;
    }

    /**
     * 给好友推送自己的车况信息
     */
    default String getDecrUserInfoPath() {
        return null;
    }
}
