/*
 * Wraps a single group id in a public field set by the constructor.
 */
package com.welreria.groupchat.zclkxy.entity;

public class GetUsersByGroupIdReq {

    public String groupId;

    public GetUsersByGroupIdReq(String groupId) {
        this.groupId = groupId;
    }
}
