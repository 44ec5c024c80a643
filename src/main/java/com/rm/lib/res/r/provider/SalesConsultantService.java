/*
 * ARouter provider for the sales consultant chat: contact check, navigation, auth code upload,
 * unread count, red dot, and login listener registration.
 */
package com.rm.lib.res.r.provider;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Single;

public interface SalesConsultantService extends IProvider {

    /**
     * Defaults emit true for the Hx login check and an empty IM token, each as a Single that
     * succeeds at once.
     */
    default Single<Boolean> checkHxLogin() {
        return Single.just(true);
    }

    Single<Boolean> hasContact();

    void navigationConsultantMain();

    default Single<String> getIMToken() {
        return Single.just("");
    }

    void uploadAuthCode(String code);

    int getUnReadMsgCount();

    LiveData<Boolean> getMsgRedPointLiveData();

    void registeLoginStateListener();

    void registerHxLoginListener(onHxLoginListener callBack);

    void setMsgRedPointVisible(boolean visible);

    interface onHxLoginListener {

        void onHxLogin();
    }
}
