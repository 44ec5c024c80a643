/*
 * Callbacks RwSocialFriendsRegisterDialog invokes for menu choices and on dismissal.
 */
package com.welreria.social.view.widget.floating;

public interface RwSocialFriendsBtnTouchListener {
    void takeCar();
    void tryDriver();
    void postTipsDriver();
    void refreshList();
    void resetBtn();
}
