package com.welreria.r.prompt.social;

/**
 * Sample screen: the social home page, whose "moment" tab lists the friends' posts (no route opens
 * the friends list on its own).
 */
public class SocialFriendsActivity extends SocialMainActivity {
}
