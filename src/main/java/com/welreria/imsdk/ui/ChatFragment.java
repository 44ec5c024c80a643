/*
 * Customises the shared chat screen for single chats, groups and chat rooms, with the integer
 * `chatType` field choosing what applies: types 1 and 2 get call and conference items, and type 3
 * gets chat room details and no message roaming. On attach it copies a contact passed in the
 * launching intent into the contact store. It then plugs itself into the base screen as its
 * helper, so message attributes, bubble clicks, avatar clicks and custom row types come back to
 * this class. Context-menu and picker results return through `onActivityResult`. The bubble
 * long-press popup keeps its window in the `popupWindow` field, so that `onClick` can dismiss it
 * later. Lifecycle overrides bracket the base calls with tracing and page-view analytics.
 */
package com.welreria.imsdk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseDingMsgSendActivity;
import com.hyphenate.easeui.utils.CommonToast;
import com.hyphenate.easeui.utils.EaseChatUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.GIOTracker;
import com.hyphenate.easeui.widget.EaseClickableTextView;
import com.hyphenate.easeui.widget.EasePermissionDialog;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.RMIMSDKHelper;
import com.welreria.imsdk.callback.RMIMMessageLisenter;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.conference.ConferenceActivity;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.conference.LiveActivity;
import com.welreria.imsdk.db.UserDao;
import com.welreria.imsdk.domain.RobotUser;
import com.welreria.imsdk.widget.ChatRowHelloPresenter;
import com.welreria.imsdk.widget.DialogUtils;
import com.welreria.imsdk.widget.EaseChatRecallPresenter;
import com.welreria.imsdk.widget.EaseChatVoiceCallPresenter;
import com.welreria.imsdk.widget.EaseCustomPopWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the base fragment's helper and as the click listener for the long-press popup's copy,
 * forward and delete entries, so both kinds of callback come back to this one object.
 */
public class ChatFragment extends EaseChatFragment implements
        EaseChatFragment.EaseChatFragmentHelper, View.OnClickListener {
    /**
     * Set once in setUpView, before the base view is built, when a single chat's partner appears
     * in the robot list; onSetMessageAttributes then reads it for every outgoing message.
     */
    private boolean isRobot;
    //message types
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    /**
     * With the value 1 above, these row types are the ones CustomChatRowProvider returns: 1 to 7
     * and 9, while 0 means no custom row. Voice and video calls each get separate sent and
     * received values.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    private static final int MESSAGE_TYPE_LIVE_INVITE = 6;
    private static final int MESSAGE_TYPE_HELLO = 7;
    private static final int MESSAGE_TYPE_RECALL = 9;
    /**
     * Extend-menu item ids are handed back to onExtendMenuItemClick. They are compared only with
     * other item ids, so sharing numbers such as 11 or 14 with the request codes below causes no
     * clash.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_CONFERENCE_CALL = 15;
    /**
     * Picture and location use low ids, 2 and 3; the location item is registered here, and
     * ITEM_PICTURE is handled in onExtendMenuItemClick.
     */
    private static final int ITEM_PICTURE = 2;
    private static final int ITEM_LOCATION = 3;
    private static final int ITEM_LIVE = 16;

    /**
     * Request codes are matched in onActivityResult; GROUP_DETAIL is used for both the group
     * screen and the chat room detail screen, so a result from either takes the same path.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Reset to false at the start of every onExtendMenuItemClick and set to true only by the
     * picture item; its value becomes that method's return value.
     */
    private boolean isVideo = false;
    /**
     * Saved by onMessageBubbleLongClick before the popup is shown and dismissed by onClick, so a
     * popup click depends on a long-press having run first.
     */
    private PopupWindow popupWindow;

    /**
     * Runs before the view exists, so contact data from the launching intent is already in the
     * store when the chat header and rows first read it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment can be attached without an activity being reachable here; in that case there
        // is no intent to read and nothing is stored.
        if (getActivity() == null) return;
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String userId = intent.getStringExtra("userId");
            int fromType = intent.getIntExtra("chattype_from_key", 0);
            // Only a launch with `chattype_from_key` equal to 1 and a non-empty userId carries
            // outside contact data; any other launch leaves the contact store unchanged.
            if (fromType == 1 && !TextUtils.isEmpty(userId)) {
                UserDao dao = new UserDao(getActivity());
                EaseUser user = EaseUserUtils.getUserInfo(userId);
                // An unknown userId gets a new contact built entirely from the extras, while a
                // known one keeps its fields and only has its blank ones filled from the extras.
                if (!RMIMSDKHelper.getInstance().getContactList().containsKey(userId)) {
                    saveUser(intent, userId);
                } else {
                    String name = user.getNickname();
                    // A nickname that is empty, the literal text "null", or exactly 32 characters
                    // long counts as missing and is replaced by the outside nickname.
                    if (TextUtils.isEmpty(name) || "null".equals(name) || name.length() == 32) {
                        user.setNickname(intent.getStringExtra("chattype_from_outside_user_nickname"));
                        // The initial letter is derived from the nickname, so it has to be
                        // recomputed right after the nickname changes, or the contact would keep
                        // sorting under its old letter.
                        EaseCommonUtils.setUserInitialLetter(user);
                    }
                    if (TextUtils.isEmpty(user.getAvatar())) {
                        user.setAvatar(intent.getStringExtra("chattype_from_outside_user_avatar"));
                    }

                    // Avatar and classification follow the same rule as the nickname: they are
                    // overwritten only when blank, so any existing value wins over the intent's.
                    if (TextUtils.isEmpty(user.getClassfication())) {
                        user.setClassfication(intent.getStringExtra("chattype_from_outside_user_mark"));
                    }
                    // Persists the merged contact even when no field changed.
                    dao.saveContact(user);
                }
            }
        }
    }

    /**
     * Builds a contact for a userId that is missing from the contact list, using the intent's
     * avatar, nickname and mark.
     */
    private void saveUser(Intent intent, String userId) {
        UserDao dao = new UserDao(getActivity());
        int fromType = intent.getIntExtra("chattype_from_key", 0);
        // Repeats the intent guard from onAttach so this method makes the same check when called
        // on its own.
        if (fromType == 1 && !TextUtils.isEmpty(userId)) {
            //系统不存在，需要手动创建user
            EaseUser user = new EaseUser(userId);
            user.setAvatar(intent.getStringExtra("chattype_from_outside_user_avatar"));
            user.setNickname(intent.getStringExtra("chattype_from_outside_user_nickname"));
            user.setClassfication(intent.getStringExtra("chattype_from_outside_user_mark"));
            EaseCommonUtils.setUserInitialLetter(user);
            // Puts the contact in the in-memory list as well as the database, so later lookups in
            // this session find it without reloading.
            RMIMSDKHelper.getInstance().getContactList().put(userId, user);
            dao.saveContact(user);
        }
    }

    /**
     * The tracing begin and end calls wrap the base view creation so it is timed as one unit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.welreria.imsdk.ui.ChatFragment", container);

        // Message roaming is requested only when the model enables it and the chat is not type 3,
        // so chat rooms never roam, whatever the setting.
        View view =  super.onCreateView(inflater, container, savedInstanceState,
                RMIMSDKHelper.getInstance().getModel().isMsgRoaming() && chatType != 3);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.welreria.imsdk.ui.ChatFragment");
        return view;
    }

    /**
     * Lets the base screen's typing indicator follow the SDK model setting instead of a fixed
     * value.
     */
    @Override
    protected boolean turnOnTyping(){
        // sdk 开启typing功能
        return RMIMSDKHelper.getInstance().getModel().isShowMsgTyping();
    }

    /**
     * The order matters here: the helper and the robot flag must be in place before
     * super.setUpView builds the screen, because the base class calls back into the helper.
     */
    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);
        // Only single chats (type 1) are checked against the robot list; groups and rooms never
        // set isRobot.
        if(chatType == 1) {
            Map<String, RobotUser> robotUsers = RMIMSDKHelper.getInstance().getRobotList();
            if(robotUsers != null && robotUsers.containsKey(toChatUsername)){
                isRobot = true;
            }
        }
        // After the base setup, registered message listeners are told the conversation was read,
        // once each time the view is set up.
        super.setUpView();

        for (RMIMMessageLisenter lisenter : RMIMClient.getInstance().getMessageLisenters()) {
            lisenter.onMessageRead();
        }

        // Replaces the base title bar's left-side action with an empty handler, so tapping that
        // area does nothing; ivBack handles going back instead.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this activity is alone in its task, the main activity is started before
                // going back, so leaving the chat lands on that screen and not outside the app.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), RMIMMainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        // Tapping the drawable at the right of the remark label opens the remark dialog.
        tvRemark.setOnDrawableRightListener(new EaseClickableTextView.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                showSetRemarkDialog();
            }
        });

        // Only type 2 conversations watch the input for '@', since the picker is opened with
        // `toChatUsername` as its groupId.
        if (chatType == 2) {
            //show at picker when input '@' character dynamically
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when exactly one character was inserted and that character is
                    // '@'. For example, typing "hi @" key by key gives start 3, count 1 and
                    // s.charAt(3) '@', so the picker opens. Pasting "@bob" gives count 4, so it
                    // does not open.
                    if (count == 1 &&
                            "@".equals(String.valueOf(s.charAt(start)))) {
                        startActivityForResult(
                                new Intent(getActivity(), PickAtUserActivity.class)
                                        .putExtra("groupId", toChatUsername),
                                REQUEST_CODE_SELECT_AT_USER);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        //extend menu items
        super.registerExtendMenuItem();
        // Runs after the base items are registered, so these items come after them: voice and
        // video calls for single chats, conference and live for groups. Location is added for
        // every chat type.
        if(chatType == 1) {
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.em_chat_icon_audio_phone, ITEM_VOICE_CALL, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.em_chat_icon_video, ITEM_VIDEO_CALL, extendMenuItemClickListener);
        }else if (chatType == 2){
            inputMenu.registerExtendMenuItem(R.string.voice_and_video_conference, R.drawable.em_chat_video_call_selector, ITEM_CONFERENCE_CALL, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.title_live, R.drawable.em_chat_video_call_selector, ITEM_LIVE, extendMenuItemClickListener);
        }

        inputMenu.registerExtendMenuItem(R.string.attach_location,R.drawable.ease_chat_icon_location_send, ITEM_LOCATION, extendMenuItemClickListener);
    }

    /**
     * Handles three independent checks in turn: context-menu result codes for
     * REQUEST_CODE_CONTEXT_MENU, RESULT_OK results for the pickers, and result code 8 from the
     * detail screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The context menu returns its chosen action as the result code 1 to 4 and not as
        // RESULT_OK, which is why it is switched on resultCode here.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case 1: // 复制消息
                    // Copy casts the body to a text body, so the message must be a text message.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    // Deletes from the local conversation first, then refreshes the list and drops
                    // any ding record tied to the message.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                case 3: // 转发消息
                    Intent forward = new Intent(getActivity(), ForwardMessageActivity.class);
                    forward.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                    startActivity(forward);
                    
                    break;
                case 4: //撤回消息
                    // Recalling calls the chat server, so it runs on a new thread; the ding record
                    // below is deleted at once on the calling thread without waiting for this
                    // thread.
                    new Thread(new Runnable() {
                         public void run() {

                             try {
                                 // 增加发送方的撤回零时消息
                                 EMMessage txtCmdMsg = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                                 // Builds a local placeholder that takes the recalled message's
                                 // place: it has the same chat type and recipient, and a body
                                 // saying the sender recalled it.
                                 txtCmdMsg.setChatType(contextMenuMessage.getChatType());
                                 EMTextMessageBody body = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                                 txtCmdMsg.addBody(body);
                                 // Copying the original send time into both timestamps keeps the
                                 // placeholder at the recalled message's position in the list.
                                 txtCmdMsg.setMsgTime(contextMenuMessage.getMsgTime());
                                 txtCmdMsg.setLocalTime(contextMenuMessage.getMsgTime());
                                 // The `message_recall` flag makes CustomChatRowProvider render
                                 // this row with EaseChatRecallPresenter. A SUCCESS status keeps
                                 // it from being shown as a pending send.
                                 txtCmdMsg.setAttribute("message_recall", true);
                                 txtCmdMsg.setStatus(EMMessage.Status.SUCCESS);

                                 // The recall comes before the save, so if recallMessage throws,
                                 // no placeholder is stored and the original stays in the list.
                                 EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                                 EMClient.getInstance().chatManager().saveMessage(txtCmdMsg);
                                 messageList.refresh();

                             } catch (HyphenateException e) {
                                 e.printStackTrace();
                                 // Toasts need the UI thread, so the error text is posted back to
                                 // the activity from the worker thread.
                                 getActivity().runOnUiThread(new Runnable() {

                                     @Override
                                     public void run() {
                                         Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                     }
                                 });
                             }

                         }
                     }).start();
                    // This case has no break, so control falls through into default, which only
                    // breaks.
                    EaseDingMessageHelper.get().delete(contextMenuMessage);

                default:
                    break;
            }
        }

        // The picker results below are handled only on RESULT_OK; a cancelled picker sends
        // nothing.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
            case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                // The video picker returns the duration under "dur" (0 if missing) and the file
                // path under "path".
                if (data != null) {
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // A thumbnail file named "thvideo" plus the current milliseconds is written
                    // under the SDK image path, so each send gets its own name.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // The frame is written as JPEG at quality 100. The stream is closed in
                            // finally, even when thumbnail creation or compression throws.
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } finally {
                            fos.close();
                        }
                        // The video message is sent only after the thumbnail file is complete,
                        // using both paths and the duration.
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                    } catch (Exception e) {
                        // Any exception, including one caused by a null thumbnail, deletes the
                        // file and sends nothing.
                        file.delete();
                        e.printStackTrace();
                    }

                }
                break;
            case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                // The file picker's result Uri is passed on unchanged; a missing Uri sends
                // nothing.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                }
                break;

            // Inserts the picked member's name after the '@' the user already typed; the false
            // argument is passed through to the base method.
            case REQUEST_CODE_SELECT_AT_USER:
                if (data != null) {
                    String username = data.getStringExtra("username");
                    inputAtUsername(username, false);
                }
                break;

            default:
                break;
            }
        }

        // Result code 8 from the group or chat room detail screen opens the ding-message sender
        // for this conversation, with request code 4.
        if (requestCode == REQUEST_CODE_GROUP_DETAIL && resultCode == 8) {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            Intent dingIntent = new Intent(getActivity(), EaseDingMsgSendActivity.class);
            dingIntent.putExtra("userId", toChatUsername);
            startActivityForResult(dingIntent, 4);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Outgoing messages in a robot chat carry the `em_robot_message` attribute; others are
        // left without it.
        if(isRobot){
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    /**
     * A new provider is returned on each call; it keeps no state, so separate instances behave the
     * same.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        if (chatType == 2) {
            // A group missing from the local group manager shows a toast and opens no details
            // screen.
            if (EMClient.getInstance().groupManager().getGroup(toChatUsername) == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(
                    (new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername))
                    ,REQUEST_CODE_GROUP_DETAIL);
        }else if(chatType == 3){
            // Chat rooms pass their id as "roomId" but share REQUEST_CODE_GROUP_DETAIL, so their
            // result 8 also opens the ding sender.
            startActivityForResult(
                    (new Intent(getActivity(), ChatRoomDetailsActivity.class).putExtra("roomId", toChatUsername))
                    ,REQUEST_CODE_GROUP_DETAIL);
        }
    }

    @Override
    public void onAvatarClick(String username) {
        //handling when user click avatar
    }

    @Override
    public void onAvatarLongClick(String username) {
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
        EMMessageBody msgBody =  message.getBody();

        // Only location bodies open a screen here; other types do nothing in this method.
        if(msgBody instanceof EMLocationMessageBody){
            EMLocationMessageBody locBody = (EMLocationMessageBody) msgBody;
            Intent intent = new Intent(getContext(), RMIMShowLocationActivity.class);
            intent.putExtra("latitude", locBody.getLatitude());
            intent.putExtra("longitude", locBody.getLongitude());
            intent.putExtra("title", locBody.getAddress());
            intent.putExtra("message", locBody.getAddress());
            // The openID is the other party: the recipient for a message this user sent and the
            // sender for one received.
            intent.putExtra("openID", message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom());
            getContext().startActivity(intent);
        }

        // Always returns false, so the base click handling still runs after the location screen
        // opens.
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * Builds the copy, forward and delete popup at the pressed bubble. The actions run in onClick
     * on `contextMenuMessage`, which this method does not set.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message, View view) {
        //消息框长按
        String msgType = message.getStringAttribute("RMIM_MSG_EXTENSION_TYPE","");
        // Messages whose `RMIM_MSG_EXTENSION_TYPE` attribute is "1" get no popup at all.
        if ("1".equals(msgType)) {
            return;
        }

        // The three entries all report to this fragment's onClick, which tells them apart by view
        // id.
        EaseCustomPopWindow popWindow = new EaseCustomPopWindow.PopupWindowBuilder(getContext())
                .setView(R.layout.im_ease_chat_item_popup_window)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().setOnClickListener(R.id.ll_copy, this)
                .setOnClickListener(R.id.ll_transmit, this)
                .setOnClickListener(R.id.tv_delete, this);

        EMMessage.Type mType = message.getType();
        // Copy is hidden for every non-text type, which keeps the text-body cast in onClick to
        // text messages.
        if (mType != EMMessage.Type.TXT) {
            popWindow.filterCopyMessage(true);
        }

        // Forward is hidden for voice, location and video messages; file and image messages can
        // still be forwarded.
        if (mType == EMMessage.Type.VOICE
                || mType == EMMessage.Type.LOCATION
                || mType == EMMessage.Type.VIDEO) {
            popWindow.filterTransmitMessage(true);
        }

        // Stored before showing so onClick can dismiss the same window once an entry is tapped.
        popupWindow = popWindow.getPopupWindow();
        popWindow.showAsPopUp(view, 0, 0);

    }

    /**
     * Before Android 6.0 there is no runtime overlay permission to check, so the method returns
     * true there; from 6.0 on it asks the system.
     */
    private boolean canDrawOverlays(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getActivity())) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Every item builds the same analytics map. The picture, voice call and video call items add
     * their own pit name and send the event before acting.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // extension menu item clicked, add your logic here
        Map<String, Object> dataExt = new HashMap<String, Object>();
        dataExt.put("brand_var", EaseConstant.getBrandVar());
        dataExt.put("motorcycletype_var","");
        dataExt.put("application_var","安卓");
        dataExt.put("adviser_var", EaseChatUtils.getInstance().getInChatId());
        final ConferenceFloatWindow floatWindow = ConferenceFloatWindow.getInstance(getActivity());
        // Only the picture case sets this flag, so the method returns true for pictures and false
        // for every other item, including unknown ids.
        isVideo = false;
        switch (itemId) {
        case ITEM_PICTURE:
            //GrowingIO埋点
            dataExt.put("pitname_var","聊天窗口页_\"+\"号展开_图片");
            GIOTracker.getsInstance().onAction("IM_chatwindowpitclick", dataExt);
            isVideo = true;
            // The media picker opens only after both storage permissions are granted; a denial
            // does nothing.
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    // 跳转到选择图片页
                    selectMediaFromLocal();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            },Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            break;

        // Opens the system file chooser, whose result arrives as REQUEST_CODE_SELECT_FILE.
        case ITEM_FILE:
            selectFileFromLocal();
            break;
            
        case ITEM_VOICE_CALL: // 开启语音通话
            //GrowingIO埋点
            dataExt.put("pitname_var","聊天窗口页_\"+\"号展开_语音通话");
            GIOTracker.getsInstance().onAction("IM_chatwindowpitclick", dataExt);
            //开启语音通话须在音视频权限和悬浮窗权限都打开的情况下
            if (canDrawOverlays()) {
                // Voice calls need the overlay permission first and then the microphone
                // permission; without overlay permission the settings dialog is shown and no
                // microphone request is made.
                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Checks run in order after the permission is granted: network, then
                        // conference state, then login, and the first one that fails stops the
                        // call with a toast.
                        if (!EaseCommonUtils.isNetWorkConnected(getContext())) {
                            Toast.makeText(getContext(), getResources().getString(R.string.em_network_isnot_available), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When no floating conference window is showing, the conference state is
                        // reset to 0 before it is checked, so a stale state does not block a new
                        // call.
                        if (!floatWindow.isShowing()) {
                            RMIMClient.getInstance().setConferenceState(0);
                        }
                        if (RMIMClient.getInstance().isConference()) {
                            Toast.makeText(getContext(), getResources().getString(R.string.is_conference), Toast.LENGTH_SHORT).show();
                        } else {
                            // 检查登录状态
                            if (RMIMClient.getInstance().isLogin()) // 已登录，跳转到语音通话页
                            {
                                // Voice calls pass "0" as the last argument, where video calls and
                                // conferences pass "1".
                                AudioCallActivity.startConferenceCall(getActivity(), toChatUsername, "0");
                            } else // 未登录，退出
                            {
                                Toast.makeText(getContext(), getResources().getString(R.string.account_offline), Toast.LENGTH_SHORT).show();
                                // A logged-out client shows a toast and releases the IM session
                                // instead of starting the call.
                                RMIMClient.getInstance().releaseIM();
                            }
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                },
                        Manifest.permission.RECORD_AUDIO);
            } else {
                showPermissionDialog();
            }
            break;

        case ITEM_VIDEO_CALL: // 开启视频通话
            //GrowingIO埋点
            dataExt.put("pitname_var","聊天窗口页_\"+\"号展开_视频通话");
            GIOTracker.getsInstance().onAction("IM_chatwindowpitclick", dataExt);
            //开启视频通话须在音视频权限和悬浮窗权限都打开的情况下
            if (canDrawOverlays()) {
                // Same flow as the voice call, but it asks for both the microphone and the camera
                // before starting.
                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        if (!EaseCommonUtils.isNetWorkConnected(getContext())) {
                            Toast.makeText(getContext(), getResources().getString(R.string.em_network_isnot_available), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!floatWindow.isShowing()) {
                            RMIMClient.getInstance().setConferenceState(0);
                        }
                        if (RMIMClient.getInstance().isConference()) {
                            Toast.makeText(getContext(), getResources().getString(R.string.is_conference), Toast.LENGTH_SHORT).show();
                        } else {
                            // 检查登录状态
                            if (RMIMClient.getInstance().isLogin()) // 已登录，跳转到视频通话页
                            {
                                VideoCallActivity.startConferenceCall(getActivity(), toChatUsername, "1");
                            } else// 未登录，退出
                            {
                                Toast.makeText(getContext(), getResources().getString(R.string.account_offline), Toast.LENGTH_SHORT).show();
                                RMIMClient.getInstance().releaseIM();
                            }
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                },
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                );
            } else {
                showPermissionDialog();
            }
            break;
        // The conference and live items skip the analytics event and the permission checks. The
        // conference item checks only whether a conference is already running.
        case ITEM_CONFERENCE_CALL:
            if (RMIMClient.getInstance().isConference()) {
                Toast.makeText(getContext(), getResources().getString(R.string.is_conference), Toast.LENGTH_SHORT).show();
            } else {

                ConferenceActivity.startConferenceCall(getActivity(), toChatUsername, "1");
            }
            break;
        case ITEM_LIVE:
            LiveActivity.startLive(getContext(), toChatUsername);
            break;
        default:
            break;
        }
        //keep exist extend menu
        return isVideo;
    }

    /**
     * 权限申请弹出框
     */

    private void showPermissionDialog() {
        // Shown when the overlay permission is missing; its title and message ask the user to turn
        // on the floating-window permission.
        EasePermissionDialog dialog = new EasePermissionDialog(getActivity(),
                "请打开权限",
                "应用需要开启悬浮窗权限", false);
        dialog.setOnButtonClickListener(new EasePermissionDialog.onButtonClick() {

            @Override
            public void onOk() {
                // OK opens the system overlay-permission screen for this package. If that screen
                // cannot be started, the exception is caught and printed, and nothing else
                // happens.
                try {
                    // 申请悬浮窗权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * select file
     */
    protected void selectFileFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // A call is started only while the chat client is connected; otherwise a toast is shown
        // and the extend menu stays open.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            // The same as the voice call, but it opens VideoActivity; a successful start also
            // hides the extend menu.
            startActivity(new Intent(getActivity(), VideoActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * Every path, including a click on an unknown view, ends by dismissing the popup.
     */
    @Override
    public void onClick(View v) {
        // Copy takes the text of `contextMenuMessage` and puts it on the clipboard as plain text.
        if (v.getId() == R.id.ll_copy) { // 复制消息
            clipboard.setPrimaryClip(ClipData.newPlainText(null,
                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
        } else if (v.getId() == R.id.ll_transmit) { // 转发消息
            Intent forward = new Intent(getActivity(), ForwardMessageActivity.class);
            forward.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
            startActivity(forward);

        } else if (v.getId() == R.id.tv_delete) { // 删除消息
            // Delete does the same steps as context-menu result 2: remove from the conversation,
            // refresh the list, delete the ding record.
            conversation.removeMessage(contextMenuMessage.getMsgId());
            messageList.refresh();
            EaseDingMessageHelper.get().delete(contextMenuMessage);
        } 
        popupWindow.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void customerFollow(EMMessage mEMMessage) {
        super.customerFollow(mEMMessage);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.welreria.imsdk.ui.ChatFragment");

        super.onResume();
        // Records a page view for the chat window each time the fragment resumes, after the base
        // resume.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pagemodule_pvar","IM");
        data.put("pagetype_pvar","聊天窗口页");
        data.put("brand_pvar",EaseConstant.getBrandVar());
        data.put("application_pvar","安卓");
        GIOTracker.getsInstance().onPage(this, data);
        NBSFragmentSession.fragmentSessionResumeEnd("com.welreria.imsdk.ui.ChatFragment");
    }

    private void showSetRemarkDialog() {
        // Opens an input dialog prefilled with the current remark; the confirm listener receives
        // the EditText itself as its view.
        final Dialog dialog = DialogUtils.getInstance().showInputDialog(getActivity(), true, remarkName,
                getResources().getString(R.string.em_setting_title), getResources().getString(R.string.em_setting_character_limit_16),
                getResources().getString(R.string.em_setting_confirm), getResources().getString(R.string.em_setting_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String newRemark = ((EditText) v).getText().toString();
                        // An empty remark is ignored: no request is sent and the dialog gives no
                        // feedback.
                        if (TextUtils.isEmpty(newRemark)) return;
                        Map<String, Object> parameter = new HashMap<>();
                        parameter.put("application", "R");
                        parameter.put("company", "examplecorp");
                        parameter.put("serviceType", 0);
                        parameter.put("friendRemark", newRemark);
                        parameter.put("openId", toChatUsername);
                        // The server call reports back through OnNetResponse; UI updates inside it
                        // go through runOnUiThread.
                        RMIMClient.getInstance().setRemarkName(parameter, new OnNetResponse() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d(response);
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        JSONObject object = NBSJSONObjectInstrumentation.init(response);
                                        // Only a "status" of "0" counts as success; any other
                                        // status, or an empty body, leaves the remark as it was.
                                        if ("0".equals(object.optString("status"))) {
                                            // The field is updated right away, while the label
                                            // update and toast are posted to the UI thread.
                                            remarkName = newRemark;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvRemark.setText(newRemark);
                                                    CommonToast.showToast(R.string.em_setting_success);
                                                }
                                            });
                                            // The remark is stored as the contact's nickname, and
                                            // contact-sync listeners are told so other screens
                                            // pick up the new name.
                                            FragmentActivity activity = getActivity();
                                            UserDao dao = new UserDao(activity);
                                            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
                                            user.setNickname(newRemark);
                                            dao.saveContact(user);
                                            RMIMSDKHelper.getInstance().notifyContactsSyncListener(true);
                                        } else {
                                            // A non-zero status shows the failure toast. A body
                                            // that fails to parse only prints the stack trace and
                                            // shows no toast.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommonToast.showToast(R.string.em_setting_failure);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A network failure logs the reason and shows the same failure toast
                            // as a rejected status.
                            @Override
                            public void onFailure(int code, String reason) {
                                LogUtils.w(reason);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonToast.showToast(R.string.em_setting_failure);
                                    }
                                });
                            }
                        });
                    }
                });
        dialog.show();
    }

    /**
     * An OnNetResponse whose two callbacks do nothing, for calls whose result needs no handling.
     */
    private static class InnerNetResponse implements OnNetResponse {

        @Override
        public void onResponse(String rawData) {
        }

        @Override
        public void onFailure(int errorCode, String reason) {
        }
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        /**
         * A fixed count of 14 custom row kinds.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            //number of different custom chat row types
            return 14;
        }

        /**
         * Maps a message to a custom row type. Only text messages can get one, and the checks run
         * in a fixed order, so the first attribute that matches decides the type.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            // For example, a received text with `is_video_call` true and no `is_voice_call`
            // returns 4, and the same message sent by this user returns 3.
            if(message.getType() == EMMessage.Type.TXT){
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                }else if (!"".equals(message.getStringAttribute("confId", "")))
                {
                    return MESSAGE_TYPE_CONFERENCE_INVITE;
                }
                else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return MESSAGE_TYPE_LIVE_INVITE;
                }else if (1 == message.getIntAttribute("extType", -1)) {
                    return MESSAGE_TYPE_HELLO;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT){
                // Both call types share one presenter; sent or received is told apart by the type
                // from getCustomChatRowType.
                if(message.getBooleanAttribute("is_voice_call", false) ||
                    message.getBooleanAttribute("is_video_call", false)){
                    EMLog.d("EaseChatFragment", "EaseChatVoiceCallPresenter");
                    return new EaseChatVoiceCallPresenter();
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    EMLog.d("EaseChatFragment", "EaseChatRecallPresenter");
                    return new EaseChatRecallPresenter();
                }else if (1 == message.getIntAttribute("extType", -1)) {
                    EMLog.d("EaseChatFragment", "ChatRowHelloPresenter");
                    return new ChatRowHelloPresenter();
                }
            }
            // Conference and live invites get a row type but no presenter here, so this method
            // returns null for them, as it does for non-custom messages.
            return null;
        }

    }

    /**
     * Session tracing wraps the base onStart, starting before it and ending after it.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.welreria.imsdk.ui.ChatFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.welreria.imsdk.ui.ChatFragment");
    }

    /**
     * Public trace unit field, neither read nor written elsewhere in this class.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Tracing starts before the base onCreate, and the create-end mark is recorded after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Records the pause and whether the fragment is visible before the base onPause runs.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());

        super.onPause();
    }
}
