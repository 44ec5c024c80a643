/*
 * Fetches the group by the id extra from the group manager, titles the page with its name and
 * member count, and lists the owner followed by the members by display name. names() is shared
 * with the forward and mention pages and keeps input order, so positions in its result match
 * positions in the list it was given.
 */
package com.welreria.imsdk.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.welreria.imsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's details (extra "groupId"): its name, member count and members.
 */
public class GroupDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_member_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        EMGroup group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("groupId"));
        if (group == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(group.getGroupName() + "(" + group.getMemberCount() + ")");
        List<String> members = new ArrayList<>();
        members.add(group.getOwner());
        members.addAll(group.getMembers());
        ((ListView) findViewById(R.id.list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names(members)));
    }

    static List<String> names(List<String> usernames) {
        List<String> names = new ArrayList<>();
        for (String username : usernames) {
            // Falls back to the raw username when no profile is found for it.
            EaseUser user = EaseUserUtils.getUserInfo(username);
            names.add(user != null ? user.getNickname() : username);
        }
        return names;
    }
}
