package com.welreria.groupchat.zclkxy.easeim.section.contact.activity;

import com.welreria.groupchat.zclkxy.activity.AddFriendActivity;

/**
 * Adding a contact (route /easeim/newfriend): search a user by mobile number and apply to be
 * friends.
 */
public class AddContactActivity extends AddFriendActivity {
}
