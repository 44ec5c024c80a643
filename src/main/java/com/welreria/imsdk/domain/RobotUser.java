package com.welreria.imsdk.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat robot account; messages to it carry the robot attribute.
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
