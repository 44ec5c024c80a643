/*
 * Supports the owner's member tools: listing the group's people other than the current user,
 * removing one and handing the group over. Each call waits on the server through the SDK's
 * blocking methods. The member list goes to memberObservable. Removal and handover report success
 * on the LiveDataBus group_change key instead, while their failures land on memberObservable as
 * errors.
 */
package com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.common.net.Resource;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * What the owner does with members: list them (without the current user), remove one, hand over
 * the group.
 */
public class GroupMemberAuthorityViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<List<EaseUser>>> memberObservable = new MutableLiveData<>();

    public GroupMemberAuthorityViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<EaseUser>>> getMemberObservable() {
        return memberObservable;
    }

    /** The group's people other than the current user. */
    public void getMembers(String groupId) {
        try {
            EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
            // Names are compared with equals, so an owner or member matching the current user's
            // name is left out. If the current user's name is null, nobody is left out.
            String me = EMClient.getInstance().getCurrentUser();
            List<EaseUser> users = new ArrayList<>();
            if (group.getOwner() != null && !group.getOwner().equals(me)) {
                users.add(new EaseUser(group.getOwner()));
            }
            for (String member : group.getMembers()) {
                if (!member.equals(me)) {
                    users.add(new EaseUser(member));
                }
            }
            memberObservable.postValue(Resource.success(users));
        } catch (HyphenateException e) {
            memberObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }

    public void removeUserFromGroup(String groupId, String username) {
        try {
            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
            // On success nothing is posted to memberObservable, and the group_change event carries
            // the group id.
            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
        } catch (HyphenateException e) {
            memberObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }

    public void changeOwner(String groupId, String username) {
        try {
            EMClient.getInstance().groupManager().changeOwner(groupId, username);
            // The event is posted on the group_change key but named group_owner_transfer.
            // group_change observers therefore receive it and can tell it apart from other group
            // changes by its name.
            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_owner_transfer", EaseEvent.TYPE.GROUP, groupId));
        } catch (HyphenateException e) {
            // A failed handover posts an error on the member observable, where an observer of the
            // list sees it.
            memberObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }
}
