/*
 * Passes a new push nickname straight to the IM SDK's push manager. The call runs on the caller's
 * thread, and its outcome is not reported back.
 */
package com.welreria.groupchat.zclkxy.easeim.section.me.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.chat.EMClient;

/**
 * Offline push settings: the nickname shown in pushes.
 */
public class OfflinePushSetViewModel extends AndroidViewModel {
    public OfflinePushSetViewModel(@NonNull Application application) {
        super(application);
    }

    public void updatePushNickname(String nickname) {
        EMClient.getInstance().pushManager().updatePushNickname(nickname);
    }
}
