/*
 * Runs one conversation screen: the arguments read in onCreate pick the peer and the chat type,
 * initView wires the input area and its extend menu, and setUpView binds the title, the message
 * list and the click callbacks, handing most user actions to the optional EaseChatFragmentHelper.
 * Every outgoing message, whether typed, picked from the gallery, chosen on the map, or sent as a
 * video or file, goes through sendMessage, which applies the helper's attributes and the chat type
 * before sending and refreshing the list. While resumed, the fragment listens to the chat manager
 * and refreshes the list when a message for this conversation arrives or a message is recalled.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ParseMessageUtil;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseClickableTextView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.welreria.imsdk.RMIMSDKHelper;

import java.io.File;
import java.util.List;

/**
 * A chat with one user, group or chat room (arguments EaseConstant.EXTRA_USER_ID and
 * EXTRA_CHAT_TYPE): the message list, the input area with its extend menu (picture, location and
 * whatever a subclass registers), sending text, pictures, locations, videos and files, and new
 * messages as they arrive. A subclass customises it through EaseChatFragmentHelper.
 */
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the map and gallery results
     * apart by them.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_LOCAL = 3;

    /**
     * Item ids given to registerExtendMenuItem and matched in the extend menu listener; a subclass
     * registering its own items needs other ids, since these two are handled here.
     */
    protected static final int ITEM_PICTURE = 2;
    protected static final int ITEM_LOCATION = 3;

    /** What a screen built on this fragment decides. */
    public interface EaseChatFragmentHelper {
        /** Sets extra attributes on each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** Opens the chat's detail screen (group or room). */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Return true when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, View view);

        /** Return true when the item was handled (the fragment then does nothing more). */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Rows of the screen's own message kinds, or null. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    /**
     * Stays CHATTYPE_SINGLE when there are no arguments or the chat type key is missing.
     */
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    /**
     * Set on each bubble long click before the helper is told, so the helper's callback can read
     * it.
     */
    protected EMMessage contextMenuMessage;
    protected ImageView ivBack;
    protected EaseClickableTextView tvRemark;
    /** The name shown for the other party (their remark or nickname). */
    protected String remarkName;
    protected boolean isRoaming;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;

    /**
     * Optional: every use checks for null, so without a helper the clicks fall through to the
     * built-in handling or are ignored.
     */
    private EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments may return null; toChatUsername then stays null and the chat stays single.
        fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
            toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The standard callback always inflates with roaming off; a subclass that wants roaming
        // calls the four-argument overload.
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /** Inflates the chat; roaming asks for older messages from the server (kept locally here). */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    /** Whether "typing" notices are sent to the other party. */
    protected boolean turnOnTyping() {
        // Off by default; a subclass returns true to have onTyping send a TypingBegin command in
        // single chats.
        return false;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    protected void initView() {
        View view = getView();
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvRemark = (EaseClickableTextView) view.findViewById(R.id.tv_remark);
        clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Built before registerExtendMenuItem because registration hands this listener to the
        // input menu. The helper is asked first, and a true return skips the built-in picture and
        // location handling.
        extendMenuItemClickListener = (itemId, v) -> {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, v)) {
                return;
            }
            switch (itemId) {
                case ITEM_PICTURE:
                    selectMediaFromLocal();
                    break;
                case ITEM_LOCATION:
                    startActivityForResult(new Intent(getActivity(), EaseAMapActivity.class).putExtra("isType", 1),
                            REQUEST_CODE_MAP);
                    break;
                default:
                    break;
            }
        };
        // Must come after extendMenuItemClickListener is assigned, or the picture item would be
        // registered with a null listener.
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onTyping(CharSequence s) {
                // A typing notice goes out on each text change only when typing is on, the chat is
                // one-to-one and the text is not empty. It goes straight to the chat manager,
                // bypassing sendMessage, so no helper attributes, list refresh or follow-up apply.
                if (turnOnTyping() && chatType == EaseConstant.CHATTYPE_SINGLE && s.length() > 0) {
                    EMMessage typing = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    typing.addBody(new EMCmdMessageBody("TypingBegin"));
                    typing.setTo(toChatUsername);
                    EMClient.getInstance().chatManager().sendMessage(typing);
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
        // When getUserInfo returns null the raw id is shown; otherwise getNickname already falls
        // back to the user name.
        remarkName = user != null ? user.getNickname() : toChatUsername;
        if (titleBar != null) {
            titleBar.setLeftLayoutClickListener(v -> onBackPressed());
            titleBar.setRightLayoutClickListener(v -> {
                // Only groups and rooms have a detail screen, so the right title button does
                // nothing in a single chat.
                if (chatFragmentHelper != null && chatType != EaseConstant.CHATTYPE_SINGLE) {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            });
        }
        if (tvRemark != null) {
            tvRemark.setText(remarkName);
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> onBackPressed());
        }
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        // The conversation comes from the list after init, so it stays null until setUpView has
        // run.
        conversation = messageList.getConversation();
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper the click is reported as unhandled (false).
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, view);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    /** Registers the kit's extend menu items (picture); a subclass adds its own after super. */
    protected void registerExtendMenuItem() {
        // Only the picture item is registered here; ITEM_LOCATION is handled by the listener but
        // shows up only if a subclass registers it.
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, ITEM_PICTURE,
                extendMenuItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on resume and removed on pause, so messages that arrive while the
        // screen is hidden don't refresh it; the refresh here catches up on them.
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_MAP) {
            // Missing coordinates default to 0; only an empty address counts as a failure, which
            // shows a toast instead of sending.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, address, toChatUsername));
            }
        } else if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
            // A gallery item whose path can't be resolved is dropped without telling the user.
            String path = pathOf(data.getData());
            if (path != null) {
                sendMessage(EMMessage.createImageSendMessage(path, false, toChatUsername));
            }
        }
    }

    /** Opens the gallery to pick a picture to send. */
    protected void selectMediaFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        String path = pathOf(uri);
        // Unlike a picture, a file must resolve to a path that exists on disk; otherwise a toast
        // is shown.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), R.string.file_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(path, toChatUsername));
    }

    private String pathOf(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = requireActivity().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Sets the chat type and the screen's attributes, sends, shows the message and records the follow-up. */
    protected void sendMessage(EMMessage message) {
        // Null is ignored, so callers need not check what a create method returned.
        if (message == null) {
            return;
        }
        // The helper's attributes go on first and the chat type after them, so a chat type the
        // helper sets is overwritten for groups and rooms but kept in single chats.
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Runs before the send, so whatever addPushConfig sets on the message goes out with it.
        ParseMessageUtil.addPushConfig(getActivity(), message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Called after the send, so the new message is in the list when it scrolls to the last
        // row.
        messageList.refreshSelectLast();
        customerFollow(message);
    }

    /** Called after each message sent: a message to a consultant is reported as the customer's follow-up. */
    protected void customerFollow(EMMessage message) {
        // Only one-to-one messages that are not commands count; group, room and CMD messages
        // report nothing.
        if (chatType == EaseConstant.CHATTYPE_SINGLE && message.getType() != EMMessage.Type.CMD) {
            RMIMSDKHelper.getInstance().customerFollow(toChatUsername);
        }
    }

    /** Puts "@nickname " into the input field (with the "@" when autoAddAtSymbol). */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // Nothing is inserted for an empty name, for the logged-in user, or outside group chats.
        // Example: in a group, user "u1" with nickname "Ann" appends "@Ann " after whatever is
        // already typed.
        if (TextUtils.isEmpty(username) || EMClient.getInstance().getCurrentUser() != null
                && EMClient.getInstance().getCurrentUser().equals(username) || chatType != EaseConstant.CHATTYPE_GROUP) {
            return;
        }
        EaseUser user = EaseUserUtils.getUserInfo(username);
        String name = user != null ? user.getNickname() : username;
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.append((autoAddAtSymbol ? "@" : "") + name + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    public void onBackPressed() {
        // The input menu gets back first; the activity finishes only when the menu returns true,
        // or when there is no menu yet.
        if (inputMenu == null || inputMenu.onBackPressed()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // In a one-to-one chat the conversation is named by the sender, in groups and rooms by
            // the recipient id. The first match refreshes the list and ends the loop, so a batch
            // refreshes it at most once.
            String username = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            if (TextUtils.equals(username, toChatUsername)) {
                messageList.refreshSelectLast();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        // The list is refreshed for any recall, whatever conversation the recalled messages belong
        // to.
        messageList.refresh();
    }
}
