/*
 * Serves as the process-wide entry point to the IM layer, built once through a double-checked
 * singleton. init must run first with an Application context: it stores the delegate, application
 * context and client manager, and passes push config and environment to the SDK helper. login
 * sends an auth code through the delegate's network call, turns the reply into IM credentials and
 * then logs in to EMClient. The class also holds the message, contact and conference listener
 * lists and a conference state that switches the busy ringtone. It forwards business requests to
 * RMIMSDKHelper and reads conversations and contacts to build small summary maps.
 */
package com.welreria.imsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.VoiceUtils;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.welreria.imsdk.api.ApiHeader;
import com.welreria.imsdk.callback.RMCallBack;
import com.welreria.imsdk.callback.RMIMConferenceLisenter;
import com.welreria.imsdk.callback.RMIMContactListener;
import com.welreria.imsdk.callback.RMIMMessageLisenter;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.common.RMIMClientDelegate;
import com.welreria.imsdk.conference.CallFloatWindow;
import com.welreria.imsdk.conference.ConferenceFloatWindow;
import com.welreria.imsdk.constants.Constants;
import com.welreria.imsdk.domain.LoginResponseBean;
import com.welreria.imsdk.domain.RMIMPushConfig;
import com.welreria.imsdk.util.JsonParseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class RMIMClient {

    /**
     * Simple class name, used as the log tag when getSaleData dumps the contact list.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set only by init; login and every forwarding method read it, so it is null until init has
     * run.
     */
    private RMIMClientDelegate rmimClientDelegate;
    private RMIMClientManager clientManager;
    private Context applicationContext;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RMIMClient instance;
    //vchat对应后台环境
    private RMIMEnvironment environment = RMIMEnvironment.QA;
    //当前用户昵称
    public static String currentUserNick = "";
    /**
     * Plain ArrayLists that the getters return live; the add and remove methods keep them free of
     * nulls and duplicates.
     */
    private List<RMIMMessageLisenter> messageLisenters;
    private List<RMIMContactListener> contactListeners;
    private List<RMIMConferenceLisenter> conferenceLisenters;

    /**
     * Set only at the end of init, so a call that throws on a non-Application context leaves it
     * false and can be retried.
     */
    private boolean isInit = false;

    private RMIMClient() {
        messageLisenters = new ArrayList<RMIMMessageLisenter>();
        contactListeners = new ArrayList<RMIMContactListener>();
        conferenceLisenters = new ArrayList<>();
    }

    //会议状态，大于0表示处于会议中
    private int conferenceState = 0;

    public static RMIMClient getInstance() {
        if (instance == null) {
            synchronized (RMIMClient.class) {
                if (instance == null) {
                    instance = new RMIMClient();
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Precondition for login, setConferenceState and releaseIM, which read the delegate or context
     * stored here. Once it has succeeded, later calls return at once and ignore their arguments,
     * including a different environment.
     */
    public void init(Context context, RMIMClientDelegate delegate, RMIMPushConfig config, RMIMEnvironment environment) {
        if (isInit) {
            return;
        }

        // Activity or service contexts are rejected with a RuntimeException before any state is
        // stored.
        if (!(context instanceof Application)) {
            throw new RuntimeException("context must be application");
        }
        rmimClientDelegate = delegate;
        applicationContext = context;
        clientManager = RMIMClientManager.getInstance();
        // A null environment falls back to QA, and the resolved value is the one the SDK helper
        // receives.
        if (environment == null) {
            this.environment = RMIMEnvironment.QA;
        } else {
            this.environment = environment;
        }

        RMIMSDKHelper.getInstance().init(context, config, this.environment);

        // The push error listener is registered only in the main process; other processes of the
        // app skip it.
        if (EaseUI.getInstance().isMainProcess(applicationContext)) {
            // register push listener to listen to push errors
            EMPushHelper.getInstance().setPushListener(new PushListener() {

                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }

        isInit = true;
    }

    /**
     * Replaces the environment without the isInit guard or the null fallback that init applies, so
     * a null argument is stored as it is.
     */
    public void initEnvironment(RMIMEnvironment environment) {
        this.environment = environment;
    }

    public void setBrandVar(String brand) {
        EaseConstant.setBrandVar(brand);
    }

    public RMIMEnvironment getRMIMEnvironment() {
        return environment;
    }

    public boolean isLogin() {
        return RMIMSDKHelper.getInstance().isLoggedIn();
    }

    //callback 不能为空，否则抛异常
    public void login(String authCode, String channelId, String mobilePhone, RMCallBack callback) {
        // A null callback fails fast here, before any request goes out.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }

        // The headers are computed for this same URL on the call below, so the URL and its header
        // set stay paired.
        String currentUrl = Constants.getUploadAuthCodeUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("encrytedData", authCode);
        map.put("appid", "easemod_app");
        // This dereferences rmimClientDelegate, so calling login before init throws
        // NullPointerException.
        map.put("token", rmimClientDelegate.getLocalToken());
        if (!TextUtils.isEmpty(mobilePhone)) {
            map.put("mobilePhone", mobilePhone);
        }
        // An empty channelId leaves whatever the shared ApiHeader already held; a non-empty one is
        // stored before the headers are built.
        if (!TextUtils.isEmpty(channelId)) {
            ApiHeader.getInstance().setChannelId(channelId);
        }
        rmimClientDelegate.doNetwork(currentUrl, getClientManager().getRMIMSecretManager().getHttpHeader(currentUrl), map, new OnNetResponse() {
            @Override
            public void onResponse(String resp) {

                try {
                    LoginResponseBean respBean = JsonParseUtil.pasrseLoginResponse(resp);
                    // Status 0 means the backend accepted the auth code, and its openId and
                    // password become the IM login credentials; any other status goes to
                    // callback.onError with the backend status and detail message.
                    if (respBean.getStatus() == 0) {
                        EMClient.getInstance().login(respBean.getDataBean().openId, respBean.getDataBean().password, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                // A fresh session starts outside any conference, which also clears
                                // the busy ringtone.
                                setConferenceState(0);
                                // Conversations are loaded into memory before the caller hears of
                                // success, so getLastMessage can read them right after login.
                                EMClient.getInstance().chatManager().loadAllConversations();

                                // update current user's display name for push
                                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                                        RMIMClient.currentUserNick.trim());
                                // A failed push nickname update is only logged; login still
                                // reports success.
                                if (!updatenick) {
                                    Log.e("RMIMClient", "update current user nick fail");
                                }

                                // get current user's info
                                RMIMSDKHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                callback.onSuccess();
                            }

                            @Override
                            public void onError(final int code, final String message) {
                                callback.onError(code, message);

                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                callback.onProgress(progress, status);
                            }
                        });

                    } else {
                        callback.onError(respBean.getStatus(), respBean.getDetailMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures, including a null bean or data bean, go through onFailure
                    // with code 10001, so the caller sees them as onError.
                    onFailure(10001, e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String errorResp) {
                callback.onError(statusCode, errorResp);
            }
        });
    }

    /**
     * callBack may be null; each event is forwarded only when it is set, and the conference state
     * is reset only on success.
     */
    public void logout(boolean isWait, RMCallBack callBack) {
        RMIMSDKHelper.getInstance().logout(isWait, new EMCallBack() {

            @Override
            public void onSuccess() {
                setConferenceState(0);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) {
                    callBack.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) {
                    callBack.onError(code, message);
                }
            }
        });
    }


    public RMIMClientDelegate getRmimClientDelegate() {
        return rmimClientDelegate;
    }

    public RMIMClientManager getClientManager() {
        return clientManager;
    }

    /**
     * 增加消息监听.
     *
     * @param lisenter
     */
    public void addMessageLisenter(RMIMMessageLisenter lisenter) {
        if (lisenter != null && !messageLisenters.contains(lisenter)) {
            messageLisenters.add(lisenter);
        }
    }

    /**
     * 增加联系人监听.
     *
     * @param listener
     */
    public void addContactLisenter(RMIMContactListener listener) {
        if (listener != null && !contactListeners.contains(listener)) {
            contactListeners.add(listener);
        }
    }

    public void removeContactLisenter(RMIMContactListener listener) {
        if (listener != null && contactListeners.contains(listener)) {
            contactListeners.remove(listener);
        }
    }

    public void removeMessageLisenter(RMIMMessageLisenter lisenter) {
        if (lisenter != null && messageLisenters.contains(lisenter)) {
            messageLisenters.remove(lisenter);
        }
    }

    public List<RMIMContactListener> getContactLisenter() {
        return contactListeners;
    }

    //获取未读消息数
    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    public void addConferenceListener(RMIMConferenceLisenter lisenter) {
        if (lisenter != null && !conferenceLisenters.contains(lisenter)) {
            conferenceLisenters.add(lisenter);
        }
    }

    public void removeConferenceListener(RMIMConferenceLisenter lisenter) {
        if (lisenter != null && conferenceLisenters.contains(lisenter)) {
            conferenceLisenters.remove(lisenter);
        }
    }

    public List<RMIMMessageLisenter> getMessageLisenters() {
        return messageLisenters;
    }

    public List<RMIMConferenceLisenter> getConferenceLisenters() {
        return conferenceLisenters;
    }

    //设置会议状态
    public void setConferenceState(int state) {
        // Any positive state counts as in a conference. For example, 2 makes isConference true and
        // sets the ringtone to busy, and 0 clears it. This needs the application context from
        // init.
        conferenceState = state;
        // 根据会议状态，设置不同铃声
        VoiceUtils.getInstance(applicationContext).setVoiceBusy(isConference());
    }

    //当前处于会议状态
    public boolean isConference() {
        return conferenceState > 0;
    }

    /**
     * 关闭IM悬浮窗及页面
     */
    public void releaseIM() {
        System.out.println("start releaseIM");
        // Each floating window is dismissed only if it is showing, and then every chat activity is
        // finished.
        if (CallFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            CallFloatWindow.getInstance(getApplicationContext()).dismiss();
        }

        if (ConferenceFloatWindow.getInstance(getApplicationContext()).isShowing()) {
            ConferenceFloatWindow.getInstance(getApplicationContext()).dismiss();
        }

        // 退出Chat页面
        EaseUI.getInstance().finishAllActivity();
    }

    /**
     * Forwards only when init has set a delegate and both params and callback are non-null;
     * otherwise it returns without ever calling onNetResponse. The forwarding methods below follow
     * the same rule.
     */
    public void getSaleRecommend(Map<String, Object> params, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && params != null) {
            RMIMSDKHelper.getInstance().getSaleRecommend(params, onNetResponse);
        }
    }

    public void getSaleExclusive(Map<String, Object> params, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && params != null) {
            RMIMSDKHelper.getInstance().getSaleExclusive(params, onNetResponse);
        }
    }

    public void setRemarkName(Map<String, Object> params, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && params != null) {
            RMIMSDKHelper.getInstance().setRemarkName(params, onNetResponse);
        }
    }

    public void bindExclusiveSale(Map<String, Object> params, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && params != null) {
            RMIMSDKHelper.getInstance().bindExclusiveSale(params, onNetResponse);
        }
    }

    public void isFriend(Map<String, Object> params, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && params != null) {
            RMIMSDKHelper.getInstance().isFriend(params, onNetResponse);
        }
    }

    /**
     * 获取会话列表，并取第一个有未读消息的会话的最后一条消息内容和时间
     *
     * @return 包括该会话的最后一条消息内容和时间戳的map
     */
    public Map<String, Object> getLastMessage() {
        // When no conversation has unread messages, the defaults are returned: empty content and
        // time -1.
        Map<String, Object> lastMesageMap = new HashMap<>();
        String lastMessage = "";
        long lastMessageMsgTime = -1;
        // The list comes back newest first, so the loop picks the most recently active
        // conversation that has unread messages and stops there.
        List<EMConversation> conversations = loadConversationList();
        if (conversations != null && conversations.size() != 0) {
            for (EMConversation emConversation : conversations) {
                if(emConversation.getUnreadMsgCount() > 0) {
                    EMMessage emMessage = emConversation.getLastMessage();
                    EMMessageBody eMMessageBody = emMessage.getBody();
                    long msgTime = emMessage.getMsgTime();
                    // Only text bodies expose their text; image, voice and other bodies get a
                    // fixed placeholder notice instead.
                    if (eMMessageBody instanceof EMTextMessageBody) {
                        lastMessage = ((EMTextMessageBody) eMMessageBody).getMessage();
                    } else {
                        lastMessage = "收到一条新消息";
                    }
                    lastMessageMsgTime = msgTime;
                    break;
                }

            }
        }
        lastMesageMap.put("msgContent", lastMessage);
        lastMesageMap.put("msgTime", lastMessageMsgTime);
        return lastMesageMap;
    }

    public void userIdToOpenId(Map<String, Object> map, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && map != null) {
            RMIMSDKHelper.getInstance().userIdToOpenId(map, onNetResponse);
        }
    }

    //添加C2C好友
    public void addC2CFriend(Map<String, Object> map, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && map != null) {
            RMIMSDKHelper.getInstance().addC2CFriend(map, onNetResponse);
        }
    }

    //切换专属销售
    public void changeExclusiveSale(Map<String, Object> map, OnNetResponse onNetResponse) {
        if (getRmimClientDelegate() != null && onNetResponse != null && map != null) {
            RMIMSDKHelper.getInstance().changeExclusiveSale(map, onNetResponse);
        }
    }

    //是否有联系人好友
    public boolean hasContact() {
        // True only for a non-null, non-empty contact map; the entries themselves are not
        // examined.
        Map<String, EaseUser> contactMap = RMIMSDKHelper.getInstance().getContactList();
        if (contactMap != null && contactMap.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前存在于缓存内存中的所有联系人（好友）的数据。
     *
     * @return 包含销售顾问昵称的map
     */
    public Map<String, String> getSaleData() {
        // Capacity 1, because at most the single key saleNick is ever stored.
        Map<String, String> saleMap = new HashMap<>(1);
        Map<String, EaseUser> contactMap = RMIMSDKHelper.getInstance().getContactList();
        // A Hashtable is cloned so the loop walks a snapshot of its entries; the clone is shallow,
        // so the EaseUser objects are still shared with the helper.
        if (contactMap instanceof Hashtable<?, ?>) {
            @SuppressWarnings("unchecked")
            Map<String, EaseUser> hashMap = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) contactMap).clone();
            contactMap = hashMap;
        }
        LogUtils.iTag(TAG, "全部好友数据", contactMap);
        if (contactMap != null && contactMap.size() != 0) {
            for (Map.Entry<String, EaseUser> stringEaseUserEntry : contactMap.entrySet()) {
                EaseUser easeUser = ((Map.Entry<?, EaseUser>) stringEaseUserEntry).getValue();
                // A contact with no classification is treated as R, and the value is written back
                // onto the shared EaseUser, so later readers see R as well.
                if (TextUtils.isEmpty(easeUser.getClassfication())) {
                    easeUser.setClassfication("R");
                }
                // The first R contact in the map's iteration order wins; Hashtable and HashMap
                // define no order, so with several R contacts the chosen nickname is arbitrary.
                if ("R".equalsIgnoreCase(easeUser.getClassfication())) {
                    saleMap.put("saleNick", easeUser.getNickname());
                    break;
                }
            }
        }
        return saleMap;
    }

    /**
     * load conversation list
     *
     * @return 排序后的会话列表
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                // filter out conversations with an empty id or one containing the current user
                if (TextUtils.isEmpty(conversation.conversationId()) || conversation.conversationId().contains(EMClient.getInstance().getCurrentUser()))
                {
                    conversationMap.remove(conversation);
                } else {
                    // Conversations with no messages are never added to sortList, so they never
                    // appear in the result.
                    if (conversation.getAllMessages().size() != 0) {
                        // The key is read once per conversation, so sorting compares these
                        // captured times rather than live ones.
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }

        }

        // A sort failure is only printed, and the list is returned in whatever order it then
        // holds.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the time keys and keeps only the conversations, in sorted order.
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first. For keys 100 and 200, compare returns 1, so the conversation at 200
        // comes before the one at 100. Equal times compare as 0 and keep their order, since
        // Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

}
