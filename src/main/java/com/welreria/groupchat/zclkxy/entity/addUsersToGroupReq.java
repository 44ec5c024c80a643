package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

/**
 * Request body of addUsersToGroup: the group and the open ids to add.
 */
public class addUsersToGroupReq {
    private String groupId;
    private List<String> openIds;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOpenIds(List<String> openIds) {
        this.openIds = openIds;
    }
}
