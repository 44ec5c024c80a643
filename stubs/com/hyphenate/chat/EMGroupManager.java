// Stand-in for the Hyphenate IM SDK (not served): groups live in the stand-in server's memory (shared by every login in the process); calls answer at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    public static final int GROUP_ALREADY_JOINED = 601;

    private static final Map<String, EMGroup> serverGroups = new LinkedHashMap<>();
    private static long nextGroupId = 100000001L;

    static EMGroup findServerGroup(String groupId) {
        synchronized (serverGroups) {
            return groupId == null ? null : serverGroups.get(groupId);
        }
    }

    private String currentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    private static boolean isIn(EMGroup group, String user) {
        return user != null && (user.equals(group.getOwner()) || group.getMembers().contains(user));
    }

    /** A group the current user belongs to, or null. */
    public EMGroup getGroup(String groupId) {
        synchronized (serverGroups) {
            EMGroup group = groupId == null ? null : serverGroups.get(groupId);
            return group != null && isIn(group, currentUser()) ? group : null;
        }
    }

    /**
     * The reason and the options, such as group style and member limit, are ignored here, while
     * the SDK applies the options to the new group.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        checkLogin();
        EMGroup group;
        synchronized (serverGroups) {
            group = new EMGroup(String.valueOf(nextGroupId++));
            serverGroups.put(group.getGroupId(), group);
        }
        group.setGroupName(groupName);
        group.setDescription(desc);
        group.setOwner(currentUser());
        if (allMembers != null) {
            for (String member : allMembers) {
                group.addMember(member);
            }
        }
        return group;
    }

    /**
     * The callback runs on the caller's thread before this method returns, whereas the SDK answers
     * later on a thread of its own.
     */
    public void asyncCreateGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option, EMValueCallBack<EMGroup> callBack) {
        try {
            callBack.onSuccess(createGroup(groupName, desc, allMembers, reason, option));
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
        }
    }

    private EMGroup serverGroup(String groupId) throws HyphenateException {
        synchronized (serverGroups) {
            EMGroup group = groupId == null ? null : serverGroups.get(groupId);
            if (group == null) {
                throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " does not exist");
            }
            return group;
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        checkLogin();
        return serverGroup(groupId);
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callBack) {
        try {
            callBack.onSuccess(getGroupFromServer(groupId));
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
        }
    }

    public void joinGroup(String groupId) throws HyphenateException {
        checkLogin();
        EMGroup group = serverGroup(groupId);
        if (isIn(group, currentUser())) {
            throw new HyphenateException(GROUP_ALREADY_JOINED, "already in group " + groupId);
        }
        group.addMember(currentUser());
    }

    public void asyncJoinGroup(String groupId, EMCallBack callBack) {
        try {
            joinGroup(groupId);
            callBack.onSuccess();
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
        }
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        checkLogin();
        EMGroup group = serverGroup(groupId);
        for (String member : newMembers) {
            group.addMember(member);
        }
    }

    public void inviteUser(String groupId, String[] newMembers, String reason) throws HyphenateException {
        addUsersToGroup(groupId, newMembers);
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        checkLogin();
        serverGroup(groupId).setGroupName(changedGroupName);
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callBack) {
        try {
            changeGroupName(groupId, changedGroupName);
            callBack.onSuccess();
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
        }
    }

    /** Hands the group to a member; the old owner stays a member. */
    public EMGroup changeOwner(String groupId, String newOwner) throws HyphenateException {
        checkLogin();
        EMGroup group = serverGroup(groupId);
        if (!currentUser().equals(group.getOwner()) || !group.getMembers().contains(newOwner)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "not allowed");
        }
        String oldOwner = group.getOwner();
        group.removeMember(newOwner);
        group.setOwner(newOwner);
        group.addMember(oldOwner);
        return group;
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        checkLogin();
        serverGroup(groupId).removeMember(currentUser());
    }

    /**
     * Any logged-in user can destroy any existing group in this stub, while the real service lets
     * only the owner do so.
     */
    public void destroyGroup(String groupId) throws HyphenateException {
        checkLogin();
        synchronized (serverGroups) {
            serverGroups.remove(serverGroup(groupId).getGroupId());
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        checkLogin();
        serverGroup(groupId).removeMember(username);
    }

    private void checkLogin() throws HyphenateException {
        if (currentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }
}
