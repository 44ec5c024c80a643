/*
 * Builds the mention candidates from the group's owner and members minus the current user, lists
 * them by display name, and returns the tapped member's username with RESULT_OK. An unknown group
 * gives an empty list instead of closing the page.
 */
package com.welreria.imsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a group member to mention (extra "groupId"); the pick is returned as "username".
 */
public class PickAtUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_member_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.im_select_member);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("groupId"));
        final List<String> members = new ArrayList<>();
        if (group != null) {
            members.add(group.getOwner());
            members.addAll(group.getMembers());
            // remove(Object) deletes the first entry equal to the current user's name.
            members.remove(EMClient.getInstance().getCurrentUser());
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GroupDetailsActivity.names(members)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // members and the shown names share positions, so the result carries the username for
            // the tapped display name.
            setResult(RESULT_OK, new Intent().putExtra("username", members.get(position)));
            finish();
        });
    }
}
