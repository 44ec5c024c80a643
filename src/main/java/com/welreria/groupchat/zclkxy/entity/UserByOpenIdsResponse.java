/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.welreria.groupchat.zclkxy.entity;

public class UserByOpenIdsResponse {
}
