package com.welreria.groupchat.zclkxy.easeim.section.me.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;

/**
 * Offline push settings: the nickname shown in pushes.
 */
public class OfflinePushSetViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<Boolean>> updatePushNicknameObservable = new MutableLiveData<>();

    public OfflinePushSetViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> getUpdatePushNicknameObservable() {
        return updatePushNicknameObservable;
    }

    public void updatePushNickname(String nickname) {
        boolean updated = EMClient.getInstance().pushManager().updatePushNickname(nickname);
        updatePushNicknameObservable.postValue(updated ? Resource.success(true) : Resource.error(-1, null, false));
    }
}
