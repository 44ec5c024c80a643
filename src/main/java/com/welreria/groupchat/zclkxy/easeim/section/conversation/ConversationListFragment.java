/*
 * Shows the current user's conversations in a list, with an empty view when there are none, and
 * opens the chat on a tap. The fragment owns a ConversationListViewModel, whose
 * loadConversationList fills a LiveData that the fragment observes and pushes into the adapter.
 * Reloads come from onResume and from four LiveDataBus keys, so the list follows new messages,
 * group edits, reads and deletions.
 */
package com.welreria.groupchat.zclkxy.easeim.section.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.enums.Status;
import com.welreria.groupchat.zclkxy.easeim.common.livedatas.LiveDataBus;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.groupchat.zclkxy.easeim.section.conversation.adapter.HomeAdapter;
import com.welreria.groupchat.zclkxy.easeim.section.conversation.viewmodel.ConversationListViewModel;
import com.welreria.groupchat.zclkxy.easeui.model.EaseEvent;

/**
 * The recent conversations tab: newest first; a tap opens the chat. It reloads when messages,
 * groups or read states change.
 */
public class ConversationListFragment extends Fragment {
    private HomeAdapter adapter;
    private View emptyView;
    private ConversationListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.groupchat_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.ll_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter holds plain Objects, so only EMConversation items open a chat. The chat type
        // is taken from the conversation itself.
        adapter.setOnItemClickListener((v, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof EMConversation) {
                EMConversation conversation = (EMConversation) item;
                ChatActivity.actionStart(requireContext(), conversation.conversationId(), EaseCommonUtils.getChatType(conversation));
            }
        });
        // The ViewModel is scoped to this fragment, so the same instance and its last list survive
        // a configuration change.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()))
                .get(ConversationListViewModel.class);
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed
        // and each new view gets a fresh observer. Only SUCCESS results change the list.
        viewModel.getConversationObservable().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.status == Status.SUCCESS) {
                adapter.setData(response.data);
                emptyView.setVisibility(response.data == null || response.data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        // Each key gets its own observer, and any event on it reloads the whole list without
        // reading the event. GroupDetailViewModel and GroupMemberAuthorityViewModel post on
        // group_change.
        for (String key : new String[]{"message_change", "group_change", "conversation_read", "conversation_delete"}) {
            LiveDataBus.get().with(key, EaseEvent.class).observe(getViewLifecycleOwner(), event -> viewModel.loadConversationList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated has already run by this point, so viewModel is set. Returning to the tab
        // shows conversations that changed while it was hidden.
        viewModel.loadConversationList();
    }
}
