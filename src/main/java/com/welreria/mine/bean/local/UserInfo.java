/*
 * Bundles the session values and service hosts for the user page into one object. The constructor
 * copies its ten arguments into fields and also reads the nickname and photo URL from MineSpUtils,
 * so those two values are captured once, when the object is built.
 */
package com.welreria.mine.bean.local;

import com.alnetor.module.mine.util.MineSpUtils;

public class UserInfo {

    String token;
    String imei;
    String userId;
    String cyderenHost;
    String rFriendHost;
    String communityHost;
    String capsuleHost;
    String cardPackageUrl;
    String statusBarHeight;
    String nickName;
    String photoUrl;
    String memberCenterHost;

    /**
     * The rFriendHost parameter comes before cyderenHost, unlike the field order, so positional
     * callers must match this order.
     */
    public UserInfo(String token, String imei, String userId,String rFriendHost, String cyderenHost, String communityHost,String capsuleHost,String cardPackageUrl,String statusBarHeight,String memberCenterHost) {
        this.token = token;
        this.imei = imei;
        this.userId = userId;
        this.cyderenHost = cyderenHost;
        this.rFriendHost = rFriendHost;
        this.communityHost = communityHost;
        this.capsuleHost = capsuleHost;
        this.cardPackageUrl = cardPackageUrl;
        this.statusBarHeight = statusBarHeight;
        // These two values are not constructor arguments. They are whatever MineSpUtils holds at
        // this moment, and there is no setter to refresh them later.
        this.nickName = MineSpUtils.getNickName();
        this.photoUrl = MineSpUtils.getPhotoUrl();
        this.memberCenterHost = memberCenterHost;
    }
}
