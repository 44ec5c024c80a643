/*
 * Looks up one group on the chat server and reports it through a LiveData that a screen observes.
 * getGroup starts the asynchronous lookup, and its callback posts either the group or the error
 * code and message to groupObservable.
 */
package com.welreria.groupchat.zclkxy.easeim.section.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;

/**
 * A group one may join, looked up on the server.
 */
public class PublicGroupViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<EMGroup>> groupObservable = new MutableLiveData<>();

    public PublicGroupViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<EMGroup>> getGroupObservable() {
        return groupObservable;
    }

    public void getGroup(String groupId) {
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                // postValue works from whichever thread the SDK callback runs on, and observers
                // receive the value on the main thread.
                groupObservable.postValue(Resource.success(value));
            }

            @Override
            public void onError(int error, String errorMsg) {
                // An error carries no group, so observers can read only the code and message.
                groupObservable.postValue(Resource.error(error, errorMsg, null));
            }
        });
    }
}
