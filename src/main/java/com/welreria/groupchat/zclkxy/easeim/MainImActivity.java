package com.welreria.groupchat.zclkxy.easeim;

import com.welreria.groupchat.zclkxy.activity.FriendsListActivity;

/**
 * The IM home (route /easeim/im): the chat main page, recent conversations and friends.
 */
public class MainImActivity extends FriendsListActivity {
}
