/*
 * Declares the chat service reached through ARouter. Only addFriend must be implemented; every
 * other method has a default, so an implementation can override just what it supports.
 */
package com.rm.lib.res.r.provider.groupchat;

import android.content.Context;
import android.text.Spannable;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public interface GroupChatService extends IProvider {

    /**
     * 获取新的朋友信息接口
     */
    default Observable<Map<String,String>> getNewFriendData(){
        // The default emits a single empty map, so subscribers get one onNext with no entries and
        // then completion.
        return Observable.just(new HashMap<String,String>());
    }

    /**
     * 输入文本的emoji替换
     * @param context context
     * @param spannableString spannableString
     * @return Spannable
     */
    default Spannable getSmileText(Context context, CharSequence spannableString){
        // The default returns null, so callers must check the result before using it as text.
        return null;
    }

    /**
     * 登录环信
     */
    default  Single<Boolean> checkOrLoginHyphenateChat(){
        // The default reports false without attempting any login.
        return Single.just(false);
    }

    /**
     * 添加好友信息接口
     */
    Observable<Boolean> addFriend(String buddyId);

    /**
     * 退出接口
     */
    default void exclusive(){
    }

    /**
     * 获取截图流的路径
     */
    default String getDecrUserInfoPath(){
        // The default returns null, not an empty path.
        return null;
    }

}
