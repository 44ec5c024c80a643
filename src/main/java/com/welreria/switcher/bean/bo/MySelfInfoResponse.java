/*
 * Holds a single user type number from a self-info reply.
 */
package com.welreria.switcher.bean.bo;

public class MySelfInfoResponse {
  public int userType;

}
