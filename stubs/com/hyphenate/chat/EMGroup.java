// Stand-in for the Hyphenate IM SDK (not served): a chat group kept in memory by the stand-in's EMGroupManager.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String description;
    private String owner;
    private final List<String> members = new ArrayList<>();
    private final List<String> adminList = new ArrayList<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public String getOwner() {
        return owner;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    /** Members other than the owner, as the SDK gives them. */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String member) {
        if (member != null && !member.equals(owner) && !members.contains(member)) {
            members.add(member);
        }
    }

    synchronized void removeMember(String member) {
        members.remove(member);
        adminList.remove(member);
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(adminList);
    }

    /** Owner plus members. */
    public synchronized int getMemberCount() {
        return members.size() + (owner == null ? 0 : 1);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
