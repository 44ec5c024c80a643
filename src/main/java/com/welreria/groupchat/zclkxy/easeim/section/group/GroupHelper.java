package com.welreria.groupchat.zclkxy.easeim.section.group;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

/**
 * The current user's role in a group, and group names.
 */
public class GroupHelper {

    public static boolean isOwner(EMGroup group) {
        return group != null && TextUtils.equals(group.getOwner(), EMClient.getInstance().getCurrentUser());
    }

    /** The owner or one of the group's admins. */
    public static boolean isAdmin(EMGroup group) {
        return group != null && (isOwner(group) || group.getAdminList().contains(EMClient.getInstance().getCurrentUser()));
    }

    /** The group's name, or its id when the group is not known. */
    public static String getGroupName(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return group == null || TextUtils.isEmpty(group.getGroupName()) ? groupId : group.getGroupName();
    }
}
