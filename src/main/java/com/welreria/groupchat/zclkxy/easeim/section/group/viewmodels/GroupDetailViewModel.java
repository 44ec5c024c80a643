/*
 * Holds one group's data for a details screen and runs the group actions, each reporting a
 * Resource through its own LiveData. getGroup and setGroupName use the SDK's asynchronous calls.
 * getAllMembers, leaveGroup and destroyGroup call the SDK directly, wait on the caller's thread
 * and catch HyphenateException. leaveGroup and destroyGroup share one observable, so a screen
 * handles both the same way, and a successful rename also posts on the LiveDataBus group_change
 * key.
 */
package com.welreria.groupchat.zclkxy.easeim.section.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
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
 * A group's details: the group, its members (owner first), renaming, leaving and dissolving.
 */
public class GroupDetailViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<EMGroup>> groupObservable = new MutableLiveData<>();
    /**
     * Carries the new group name after a rename, or the rename's error.
     */
    private final MutableLiveData<Resource<String>> refreshObservable = new MutableLiveData<>();
    /**
     * Holds true after either leaving or dissolving succeeds, and the value does not tell which
     * one happened.
     */
    private final MutableLiveData<Resource<Boolean>> leaveGroupObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<EaseUser>>> memberObservable = new MutableLiveData<>();

    public GroupDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<EMGroup>> getGroupObservable() {
        return groupObservable;
    }

    public LiveData<Resource<String>> getRefreshObservable() {
        return refreshObservable;
    }

    public LiveData<Resource<Boolean>> getLeaveGroupObservable() {
        return leaveGroupObservable;
    }

    public LiveData<Resource<List<EaseUser>>> getMemberObservable() {
        return memberObservable;
    }

    /**
     * Returns the bus singleton itself, and observers choose the key with with().
     */
    public LiveDataBus getMessageChangeObservable() {
        return LiveDataBus.get();
    }

    public void getGroup(String groupId) {
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                groupObservable.postValue(Resource.success(value));
            }

            @Override
            public void onError(int error, String errorMsg) {
                groupObservable.postValue(Resource.error(error, errorMsg, null));
            }
        });
    }

    /** The owner and the members, as users. */
    public void getAllMembers(String groupId) {
        // getGroupFromServer waits for the server. A failure arrives as HyphenateException and is
        // posted as an error with no list.
        try {
            EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
            List<EaseUser> users = new ArrayList<>();
            // The owner goes first, and a group with no owner lists only its members.
            if (group.getOwner() != null) {
                users.add(new EaseUser(group.getOwner()));
            }
            for (String member : group.getMembers()) {
                users.add(new EaseUser(member));
            }
            memberObservable.postValue(Resource.success(users));
        } catch (HyphenateException e) {
            memberObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }

    public void setGroupName(String groupId, String groupName) {
        EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, groupName, new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshObservable.postValue(Resource.success(groupName));
                // Observers of group_change, such as the conversation list, reload after a rename.
                LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
            }

            @Override
            public void onError(int code, String error) {
                // An error carries no name, so the observer receives only the code and message.
                refreshObservable.postValue(Resource.error(code, error, null));
            }
        });
    }

    public void leaveGroup(String groupId) {
        try {
            // The call waits for the server, and success is posted only after it returns.
            EMClient.getInstance().groupManager().leaveGroup(groupId);
            leaveGroupObservable.postValue(Resource.success(true));
        } catch (HyphenateException e) {
            leaveGroupObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }

    public void destroyGroup(String groupId) {
        try {
            // Dissolving reports on the same observable as leaving, with the same true on success.
            EMClient.getInstance().groupManager().destroyGroup(groupId);
            leaveGroupObservable.postValue(Resource.success(true));
        } catch (HyphenateException e) {
            leaveGroupObservable.postValue(Resource.error(e.getErrorCode(), e.getMessage(), null));
        }
    }
}
