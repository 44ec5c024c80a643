/*
 * Holds the chat main page's state as LiveData: a tab index for switching, and the unread badge
 * text computed from the IM client's total unread count.
 */
package com.welreria.groupchat.zclkxy.easeim.section;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;

/**
 * The chat main page: which tab to switch to, the unread count ("" when none, "99+" over 99), and
 * the event channels that change it.
 */
public class MainViewModel extends AndroidViewModel {
    private final MutableLiveData<Integer> switchObservable = new MutableLiveData<>();
    private final MutableLiveData<String> homeUnReadObservable = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getSwitchObservable() {
        return switchObservable;
    }

    public LiveData<String> homeUnReadObservable() {
        return homeUnReadObservable;
    }

    /**
     * Hands out the app-wide bus itself, and observers pick the key they need.
     */
    public LiveDataBus messageChangeObservable() {
        return LiveDataBus.get();
    }

    public void checkUnreadMsg() {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // postValue works from any thread. For example, 0 gives "", 7 gives "7" and 100 gives
        // "99+"; a negative count also gives "".
        homeUnReadObservable.postValue(unread <= 0 ? "" : unread > 99 ? "99+" : String.valueOf(unread));
    }
}
