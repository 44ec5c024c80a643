/*
 * Shows a dialog that forwards one chat message to one or more chats. The message arrives as a
 * parcelable argument. initData fills the list with the stored conversations that have messages
 * and fetches the friend list in the background. Typing in the search box swaps the rows for
 * friends whose nickname matches, and an empty box brings the conversations back. Conversation
 * rows are multi-select and are sent when the confirm button is tapped, while tapping a friend row
 * sends at once and closes the dialog. Check marks survive rebuilding the list because they are
 * restored from selectedConversations, which is shared by all rows.
 */
package com.welreria.groupchat.zclkxy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseDialogFragment;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;
import com.welreria.groupchat.zclkxy.easeim.section.chat.contract.IChatContract;
import com.welreria.groupchat.zclkxy.easeim.section.group.GroupHelper;
import com.welreria.groupchat.zclkxy.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.FriendListResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForwardDialogFragment extends BaseDialogFragment {
    private RecyclerView rvDialogList;
    private ForwardAdapter adapter;
    /**
     * Argument key under which callers put the EMMessage to forward; initArgument reads it back
     * with getParcelable.
     */
    public static final String KEY_FORWARD_EMMSG = "key_forward_emmsg";
    private EMMessage forwardMsg;
    private String msg;
    /**
     * Conversations ticked by the user; duplicates are prevented when adding. It is created in the
     * ForwardAdapter constructor, so it is null until the adapter exists.
     */
    private List<EMConversation> selectedConversations;
    private EditText etSearch;
    private TextView tvOk;
    private TextView tvTitle;
    private ImageView cancel_iv;
    /**
     * Copied onto every forwarded message; they stay false and null unless the forwarded message
     * has a text body.
     */
    private boolean isBigExpression = false;
    private String bigExpressionId;

    /**
     * Replaced as a whole by the friend-list network callback and scanned on each search
     * keystroke.
     */
    private List<EaseUser> friendList = new ArrayList<>();
    private List<EaseConversationInfo> conversationInfoList = new ArrayList<>();

    /**
     * One list instance reused for every refresh and handed to the adapter each time, so
     * showConversation and showFriend clear it before refilling.
     */
    private List<ForwardItem> items = new ArrayList<>();

    /**
     * Optional. When it is set, forwarding into the chat it currently shows also refreshes that
     * chat.
     */
    private IChatContract.IChatContainer chatContainer;


    @Override
    public int getLayoutId() {
        return R.layout.groupchat_contact_fragment_dialog_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog size and position are set on every start, after the dialog window exists.
        setDialogParams();

        setDialogPartParams(mContext);
    }

    @Override
    public void initArgument() {
        super.initArgument();
        Bundle arguments =getArguments();
        if (arguments!=null){
            // Without arguments, or without a message under the key, forwardMsg stays null.
            forwardMsg = arguments.getParcelable(KEY_FORWARD_EMMSG);
            if(forwardMsg != null){
                // Only text bodies give the text and the big-expression attributes; other body
                // types keep the field defaults.
                if(forwardMsg.getBody() instanceof EMTextMessageBody) {
                    msg = ((EMTextMessageBody) forwardMsg.getBody()).getMessage();
                    isBigExpression = forwardMsg.getBooleanAttribute("em_is_big_expression", false);
                    bigExpressionId = forwardMsg.getStringAttribute("em_expression_id", null);
                }
            }

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Any exception from setting the window animation is printed and ignored, so the rest of
        // the view setup still runs.
        try {
            getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTitle = findViewById(R.id.tv_title);
        rvDialogList = findViewById(R.id.rv_dialog_list);
        cancel_iv = findViewById(R.id.iv_close);
        tvOk = findViewById(R.id.tv_qd);

        tvTitle.setText("\u9009\u62e9\u804a\u5929");

        tvOk.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The dialog is dismissed before sending; the loop below only uses fields of this
            // fragment, not its views.
            dismiss();
            if(CollectionUtils.isNotEmpty(selectedConversations)) {
                for (EMConversation selectedConversation : selectedConversations) {
                    doForwardMessage(selectedConversation);
                }
            }
        });
        rvDialogList.setLayoutManager(new LinearLayoutManager(mContext));
        // Creating the adapter also creates selectedConversations, which showConversation and
        // showFriend read, so this must happen before any data is shown.
        if (adapter == null) {
            adapter = new ForwardAdapter();
        }
        rvDialogList.setAdapter(adapter);

        cancel_iv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
            QMUIKeyboardHelper.hideKeyboard(v);
        });

        setSearch();

    }

    /**
     * Builds a new outgoing message of the same type and attaches the original body object itself,
     * then addresses it to the conversation's id. Conversation types other than Chat and GroupChat
     * leave the chat type at the message's default.
     */
    private void doForwardMessage(EMConversation conversation) {
        EMMessage message = EMMessage.createSendMessage(forwardMsg.getType());
        if(forwardMsg.getType().equals(EMMessage.Type.IMAGE)){
            EMImageMessageBody body = (EMImageMessageBody) forwardMsg.getBody();
            File file = new File(body.getLocalUrl());
            // Fall back to the thumbnail when the original image file is gone
            if(!file.exists()){
                // This changes the shared body object, so the original message's body points at
                // the thumbnail afterwards too.
                body.setLocalUrl(body.thumbnailLocalPath());
            }
        }

        // The same body instance is added for every target when several conversations are
        // selected.
        message.addBody(forwardMsg.getBody());
        message.setTo(conversation.conversationId());

        if(EMConversation.EMConversationType.Chat == conversation.getType()){
            message.setChatType(EMMessage.ChatType.Chat);
        }else if(EMConversation.EMConversationType.GroupChat == conversation.getType()){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute("em_is_big_expression", isBigExpression);
        message.setAttribute("em_expression_id", bigExpressionId);
        EMClient.getInstance().chatManager().sendMessage(message);

        // The comparison is by conversation id, so the open chat is refreshed only when it is one
        // of the forward targets.
        if(chatContainer != null && conversation.conversationId().equals(chatContainer.getCurrentConversationId())) {
            chatContainer.refreshChatFragmentMsg();
        }
    }

    private void setSearch() {
        etSearch = findViewById(R.id.et_search);
        // Tapping the search area focuses the field and opens the keyboard.
        findViewById(R.id.qrl_ss).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            QMUIKeyboardHelper.showKeyboard(etSearch, false);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty query shows the conversation list again with its check marks
                    // restored, for example after the user deletes the last character.
                    if (TextUtils.isEmpty(s.toString())) {
                        showConversation();
                    } else {
                        List<EaseUser> friend = new ArrayList<>();
                        for (EaseUser easeUser : friendList) {
                            // Matching is a case-sensitive substring test, so a query of "an"
                            // matches "Dan" but not "ANN". A null nickname throws and ends up in
                            // the catch below, leaving the previous rows shown.
                            if (easeUser.getNickname().contains(s.toString())) {
                                friend.add(easeUser);
                            }
                        }

                        showFriend(friend);
                    }
                } catch (Exception e) {
                    LogUtils.e("ContactDialogFragment Search Error");
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The friend request is asynchronous; the conversations are read synchronously and shown
        // right away.
        loadFriendListData();
        loadConversationData();
    }

    private void loadFriendListData() {
        Zhttp.createApi().getFriendList(new ApplicationListReq()).enqueue(new Callback<FriendListResponse>() {
            @Override
            public void onResponse(Call<FriendListResponse> call, Response<FriendListResponse> response) {
                // Only a non-null body with status 0 counts as success. Other replies leave
                // friendList unchanged and show nothing to the user.
                if (response.body() != null && response.body().status == 0) {
                    List<EaseUser> easeUsers = new ArrayList<>();
                    List<FriendListResponse.DataBean> beans = response.body().data;
                    for (FriendListResponse.DataBean bean : beans) {
                        EaseUser easeUser = new EaseUser();
                        easeUser.setNickname(bean.nickname);
                        easeUser.setAvatar(bean.avatarUrl);
                        easeUser.setUsername(bean.openId);

                        easeUsers.add(easeUser);

                        // Passes each friend's openId with the avatar URL to setUDA and with the
                        // nickname to setUDN. ContactViewHolder later calls getUDA and getUDN with
                        // a conversation id.
                        DemoHelper.setUDA(bean.openId, bean.avatarUrl);
                        DemoHelper.setUDN(bean.openId, bean.nickname);
                    }

                    // Only the search source is replaced. The rows on screen are not redrawn until
                    // the next search keystroke.
                    friendList.clear();
                    friendList.addAll(easeUsers);
                }
            }

            @Override
            public void onFailure(Call<FriendListResponse> call, Throwable t) {
                ToastUtils.showShort("\u52a0\u8f7d\u597d\u53cb\u4fe1\u606f\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        });
    }

    private void loadConversationData() {
        // This relies on the adapter created in initView; an empty map shows an empty list and
        // returns early.
        Map<String, EMConversation> conversionMap = EMClient.getInstance().chatManager().getAllConversations();
        if(conversionMap.isEmpty()) {
            adapter.setData(null);
            adapter.notifyDataSetChanged();
            return;
        }

        conversationInfoList.clear();
        synchronized (this) {
            for (EMConversation conversation : conversionMap.values()) {
                // Conversations with no messages, and the one with id "em_system", are left out.
                if (conversation.getAllMessages().size() != 0 && !TextUtils.equals(conversation.conversationId(),"em_system")) {
                    EaseConversationInfo info = new EaseConversationInfo();
                    info.setInfo(conversation);
                    String ext = conversation.getExtField();
                    // An extra field that parses as a timestamp marks the conversation as pinned
                    // and uses that time. Otherwise the time of the last message is used, which
                    // exists because empty conversations were filtered out above.
                    if(!TextUtils.isEmpty(ext) && EaseCommonUtils.isTimestamp(ext)){
                        info.setTimestamp(Long.parseLong(ext));
                        info.setTop(true);
                    }else {
                        info.setTimestamp(conversation.getLastMessage().getMsgTime());
                    }
                    conversationInfoList.add(info);
                }
            }
        }
        // No sorting is done here, so rows follow the iteration order of the map's values.
        showConversation();
    }

    private void showConversation() {
        // items is the same list instance handed to the adapter each time. A fresh ForwardItem is
        // built for every row, and its check mark is restored from selectedConversations.
        items.clear();
        for (EaseConversationInfo info : conversationInfoList) {
            ForwardItem item = new ForwardItem(info);
            item.isCheck = selectedConversations.contains(item.getEMConversation());
            items.add(item);
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    private void showFriend() {
        showFriend(friendList);
    }

    /**
     * Friend rows are built from the given list, either friendList or a search result.
     */
    private void showFriend(List<EaseUser> users) {
        items.clear();
        for (EaseUser user : users) {
            ForwardItem item = new ForwardItem(user);
            // Looked up without creating, so listing a friend makes no conversation.
            item.isCheck = selectedConversations.contains(EMClient.getInstance().chatManager().getConversation(user.getUsername()));
            items.add(item);
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    private class ForwardAdapter extends EaseBaseRecyclerViewAdapter<ForwardItem> {

        public ForwardAdapter() {
            // The selection list lives as long as the adapter, so it survives every switch between
            // conversation and friend rows.
            selectedConversations = new ArrayList<>();
        }

        @Override
        public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new ContactViewHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.groupchat_layout_item_pick_contact_with_checkbox, parent, false));

        }

        @Override
        public boolean isItemClickEnable() {
            // Row taps are handled by the listener each ContactViewHolder sets, not by the base
            // adapter's item click.
            return false;
        }
    }

    private class ContactViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<ForwardItem> {

        private CheckBox checkbox;
        private QMUIRadiusImageView avatar;
        private TextView name;

        public ContactViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            checkbox = findViewById(R.id.checkbox);
            avatar = findViewById(R.id.avatar);
            name = findViewById(R.id.name);
        }

        @Override
        public void setData(ForwardItem item, int position) {
            // Only conversation rows show a checkbox; friend rows hide it because tapping them
            // sends straight away.
            if(item.isConversation){
                checkbox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(checkbox, View.VISIBLE);
                EMConversation entireConversation = item.getEMConversation();
                if(entireConversation != null) {
                    String conversationId = entireConversation.conversationId();
                    if (EMConversation.EMConversationType.GroupChat == entireConversation.getType()) {
                        // Group rows take their name from GroupHelper and their avatar from
                        // DemoHelper.setGAV; one-to-one rows use getUDN and getUDA with the
                        // conversation id.
                        name.setText(GroupHelper.getGroupName(conversationId));
                        DemoHelper.setGAV(mContext, conversationId, avatar);
                    } else if (EMConversation.EMConversationType.Chat == entireConversation.getType()) {
                        String nickName = DemoHelper.getUDN(conversationId);
                        // Nicknames containing font markup are rendered as HTML
                        if(nickName.contains("</font>")){
                            name.setText(Html.fromHtml(nickName));
                        }else {
                            name.setText(nickName);
                        }
                        // If the avatar fails to load, the default avatar drawable is shown.
                        Glide.with(mContext)
                                .load(DemoHelper.getUDA(conversationId))
                                .error(R.drawable.groupchat_ease_default_avatar)
                                .dontAnimate()
                                .into(avatar);
                    }

                }

            }else{
                checkbox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(checkbox, View.GONE);
                EaseUser userinfo = item.friendUser;
                if(userinfo != null) {
                    name.setText(userinfo.getNickname());
                    Glide.with(mContext)
                            .load(userinfo.getAvatar())
                            .apply(RequestOptions.placeholderOf(R.drawable.groupchat_ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .dontAnimate()
                            .into(avatar);
                }
            }

            // The check state comes from the item, so a recycled view never shows the previous
            // row's mark.
            checkbox.setChecked(item.isCheck);

            // The listener is set again on each bind, so it always acts on the item currently
            // shown in this view.
            itemView.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (!item.isConversation){
                    // For a friend, getEMConversation creates a one-to-one conversation if none
                    // exists, so sending never gets a null target.
                    doForwardMessage(item.getEMConversation());
                    dismiss();
                    return;
                }

                // Toggles the tick, then keeps selectedConversations in step. A tap that unticks,
                // or a row without a conversation, removes the conversation from the list instead.
                item.isCheck = !item.isCheck;
                checkbox.setChecked(item.isCheck);
                EMConversation conversation = item.getEMConversation();
                if (conversation != null && item.isCheck) {
                    if (!selectedConversations.contains(conversation)) {
                        selectedConversations.add(item.getEMConversation());
                    }
                } else {
                    selectedConversations.remove(conversation);
                }
                // The confirm button is enabled and coloured only while at least one conversation
                // is selected.
                if(selectedConversations.size()>0){
                    tvOk.setEnabled(true);
                    tvOk.setTextColor(getResources().getColor(R.color.zi_lan));
                }else{
                    tvOk.setEnabled(false);
                    tvOk.setTextColor(getResources().getColor(R.color.zi_hui));
                }
            });

        }

    }

    /**
     * Holds one list row as either a conversation or a friend, decided by which constructor is
     * used. isCheck carries the tick for that row.
     */
    private static class ForwardItem {
        private boolean isConversation;
        private EaseConversationInfo conversationInfo;
        private EaseUser friendUser;

        private boolean isCheck = false;

        public ForwardItem(EaseUser user) {
            friendUser = user;
            isConversation = false;
        }

        public ForwardItem(EaseConversationInfo conversationInfo) {
            this.conversationInfo = conversationInfo;
            isConversation = true;
        }

        /**
         * For a conversation row, returns the wrapped EMConversation, or null if the info holds
         * another type. For a friend row, it asks the chat manager for a Chat conversation keyed
         * by the friend's username, passing true so the conversation is created if missing.
         */
        public EMConversation getEMConversation() {
            if (isConversation) {
                if (conversationInfo != null && (conversationInfo.getInfo() instanceof EMConversation)) {
                    return (EMConversation) conversationInfo.getInfo();
                }
            } else if (friendUser != null) {
                return EMClient.getInstance().chatManager().getConversation(friendUser.getUsername(), EMConversation.EMConversationType.Chat, true);
            }

            return null;
        }

    }

    /**
     * Can be called with null to stop doForwardMessage from refreshing any open chat.
     */
    public void setChatContainer(IChatContract.IChatContainer container) {
        chatContainer = container;
    }
}
