/*
 * Friend data reports id "0" unless an implementation overrides getId.
 */
package com.welreria.social.model.vo;

public interface ISocialFriendsData {
    default String getId(){
        return "0";
    }
}
