/*
 * Holds a status, a message and a boolean data result, which reads false when unset.
 */
package com.welreria.groupchat.zclkxy.entity;

public class UpdateByGroupIdNameResponse {

    public int status;
    public String msg;
    public boolean data;
}
