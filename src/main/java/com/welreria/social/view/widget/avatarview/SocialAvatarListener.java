package com.welreria.social.view.widget.avatarview;

/**
 * <p>Description: </p>  监听器 {@link  SocialAvatarView}的监听事件
 */
public interface SocialAvatarListener {

    /**
     * Start and end hooks for SocialAvatarView's animation; implement both.
     */
    void onAnimationStart();

    void onAnimationEnd();
}
