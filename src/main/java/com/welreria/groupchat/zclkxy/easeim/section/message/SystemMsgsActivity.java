/*
 * Screen that reads every stored invitation from the local database once, in initData. It turns
 * each invitation into one line of text and shows the lines in a plain ListView, in the order that
 * loadAll returns them. When there is no database or there are no rows, the list's empty view
 * shows instead.
 */
package com.welreria.groupchat.zclkxy.easeim.section.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.TimeUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.db.AppDatabase;
import com.welreria.groupchat.zclkxy.easeim.common.db.DemoDbHelper;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.InviteMessage;
import com.welreria.groupchat.zclkxy.easeim.section.base.BaseInitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages: the friend and group invitations received, newest first.
 */
public class SystemMsgsActivity extends BaseInitActivity {

    /**
     * Starts the screen from any context; it takes no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SystemMsgsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groupchat_activity_system_msgs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.groupchat_system_messages));
        titleBar.setLeftLayoutClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        List<String> rows = new ArrayList<>();
        AppDatabase database = DemoDbHelper.getInstance(this).getDatabase();
        // A null database leaves rows empty, so the empty view appears instead of the screen
        // failing.
        if (database != null) {
            for (InviteMessage message : database.inviteMessageDao().loadAll()) {
                // An invitation with a group name shows that name; any other falls back to the
                // sender.
                String who = message.getGroupName() != null ? message.getGroupName() : message.getFrom();
                // Each row is the name, two spaces, the reason (empty when null), two spaces, then
                // the time formatted as month-day hour:minute.
                rows.add(who + "  " + (message.getReason() == null ? "" : message.getReason())
                        + "  " + TimeUtils.millis2String(message.getTime(), "MM-dd HH:mm"));
            }
        }
        ListView list = findViewById(R.id.list);
        // The tv_empty text shows only because it is registered here as the empty view of an empty
        // list.
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
