/*
 * Searches the user's conversations by name. initData loads the list through
 * ConversationListViewModel and keeps the latest successful result in mData. Once data is there,
 * each search filters that snapshot on an IO thread and posts the matches to the HomeAdapter on
 * the UI thread. Groups and chat rooms match on their locally known names, falling back to the
 * conversation id, while other conversations match on id alone. Tapping an item opens its chat, or
 * the system messages screen for a MsgTypeManageEntity. The lifecycle overrides wrap the parent
 * calls with performance-tracing hooks.
 */
package com.welreria.groupchat.zclkxy.easeim.section.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.MsgTypeManageEntity;
import com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.groupchat.zclkxy.easeim.section.conversation.adapter.HomeAdapter;
import com.welreria.groupchat.zclkxy.easeim.section.conversation.viewmodel.ConversationListViewModel;
import com.welreria.groupchat.zclkxy.easeim.section.message.SystemMsgsActivity;
import com.welreria.groupchat.zclkxy.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.welreria.groupchat.zclkxy.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationActivity extends SearchActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * No flags are added, so a caller passing a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which Android requires there.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SearchConversationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar.setTitle(getString(R.string.em_search_conversation));
    }

    @Override
    protected EaseBaseRecyclerViewAdapter getAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model is built by the application-wide factory but stored in this activity's
        // ViewModelStore, so it lives as long as the activity.
        ConversationListViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())).get(ConversationListViewModel.class);
        // Each successful emission replaces mData outright rather than merging, so searches always
        // see the newest full list.
        viewModel.getConversationObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<List<Object>>() {
                @Override
                public void onSuccess(List<Object> data) {
                    mData = data;
                }
            });
        });
        viewModel.loadConversationList();
    }

    @Override
    public void searchMessages(String content) {
        searchResult(content);
    }

    /**
     * Null until the first load succeeds; the LiveData observer writes it on the main thread and
     * searchResult reads it on the IO thread.
     */
    List<Object> mData;

    /**
     * Does nothing until data has loaded, leaving the adapter's previous contents on screen.
     * Matching uses case-sensitive String.contains.
     */
    private void searchResult(String content) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            // Each search fills a fresh list, so the adapter never sees a list being changed.
            List<Object> result = new ArrayList<>();
            // Only EMConversation items can match; any other entry in mData is skipped.
            for (Object conversation : mData) {
                if (conversation instanceof EMConversation) {
                    EMConversation emConversation = (EMConversation) conversation;
                    String username = emConversation.conversationId();
                    // Example: group id "1001" named "Weekend Ride" matches "Ride" but not "100"
                    // or "ride". If the group manager does not know the group, the id "1001" is
                    // searched instead.
                    if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
                        EMGroup group = DemoHelper.getInstance().getGroupManager().getGroup(username);
                        if (group != null) {
                            if (group.getGroupName().contains(content))
                                result.add(conversation);
                        } else {
                            if (username.contains(content))
                                result.add(conversation);
                        }
                    } else if (emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                        // Chat rooms follow the same rule: the room name when the chat room
                        // manager knows the room, otherwise the conversation id.
                        EMChatRoom room = DemoHelper.getInstance().getChatroomManager().getChatRoom(username);
                        if (room != null) {
                            if (room.getName().contains(content)) result.add(conversation);
                        } else {
                            if (username.contains(content)) result.add(conversation);
                        }
                    } else {
                        // Every other conversation type, such as a one-to-one chat, matches on the
                        // conversation id alone.
                        if (username.contains(content)) result.add(conversation);
                    }
                }
            }
            // Adapter changes must happen on the UI thread, so the finished list is posted back
            // there.
            runOnUiThread(() -> adapter.setData(result));
        });
    }

    @Override
    protected void onChildItemClick(View view, int position) {
        // Reads from the adapter, so position indexes the filtered results, not mData.
        Object item = adapter.getItem(position);
        if (item instanceof EMConversation) {
            EMConversation conversation = (EMConversation) item;
            ChatActivity.actionStart(mContext, conversation.conversationId(), EaseCommonUtils.getChatType(conversation));
        } else if (item instanceof MsgTypeManageEntity) {
            SystemMsgsActivity.actionStart(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the whole creation is measured, and the end
        // marker follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, resume and start hooks each bracket the parent call with begin and end
        // markers, while onStop only reports the stop before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
