/*
 * Runs the IM SDK's group-membership call and reports the outcome through a LiveData that the
 * screen observes. On success it also sends a group_change event for the group on the LiveDataBus,
 * so screens listening there can refresh. addGroupMembers makes the SDK call on the caller's own
 * thread. Results are delivered with postValue, so the method may be called from a background
 * thread.
 */
package com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;

/**
 * Adds picked contacts to a group: the owner adds them, an admin invites them.
 */
public class GroupPickContactsViewModel extends AndroidViewModel {
    /**
     * Receives one Resource per call: success(true), or an error carrying the SDK's error code and
     * message.
     */
    private final MutableLiveData<Resource<Boolean>> addMembersObservable = new MutableLiveData<>();

    public GroupPickContactsViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> getAddMembersObservable() {
        return addMembersObservable;
    }

    public void addGroupMembers(boolean isOwner, String groupId, String[] members) {
        try {
            if (isOwner) {
                EMClient.getInstance().groupManager().addUsersToGroup(groupId, members);
            } else {
                EMClient.getInstance().groupManager().inviteUser(groupId, members, null);
            }
            // Success is posted before the bus event, and only when the SDK call returned without
            // throwing.
            addMembersObservable.postValue(Resource.success(true));
            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
        } catch (HyphenateException e) {
            // A failure sends no group_change event, and the data of the error resource is null.
            addMembersObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }
}
