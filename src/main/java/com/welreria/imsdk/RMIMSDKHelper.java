/*
 * Wraps the IM SDK for RMIMClient as a process-wide singleton. init must run first: it stores the
 * application context, picks the app key and registers the user provider and the message listener.
 * If EaseUI init fails, neither the provider nor the listener is registered. Contacts live in a
 * lazily loaded map read from the database and merged with server results by
 * asyncFetchContactsFromServer; logout drops the map and closes the database so the next login
 * reloads. Messages with the call extension type go to onConferenceSignal, and every backend
 * request goes through post, which uses the host delegate and the secret manager's headers.
 */
package com.welreria.imsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.EMLog;
import com.welreria.imsdk.callback.RMIMConferenceLisenter;
import com.welreria.imsdk.callback.RMIMContactListener;
import com.welreria.imsdk.callback.RMIMMessageLisenter;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.constants.Constant;
import com.welreria.imsdk.constants.Constants;
import com.welreria.imsdk.db.RMIMDBManger;
import com.welreria.imsdk.db.UserDao;
import com.welreria.imsdk.domain.FriendListBean;
import com.welreria.imsdk.domain.RMIMPushConfig;
import com.welreria.imsdk.domain.RobotUser;
import com.welreria.imsdk.model.RMIMModel;
import com.welreria.imsdk.ui.AudioCallActivity;
import com.welreria.imsdk.ui.VideoCallActivity;
import com.welreria.imsdk.util.JsonParseUtil;
import com.welreria.imsdk.utils.PreferenceManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Runs the IM SDK for RMIMClient: starts it with the environment's app key, keeps the contacts
 * (consultants and friends, cached and saved), tells RMIMClient's listeners about messages,
 * contacts and call signals, answers call invitations by opening the call screen, and sends the
 * IM backend's requests through the host's delegate.
 */
public class RMIMSDKHelper {
    private static final String TAG = "RMIMSDKHelper";
    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static RMIMSDKHelper instance;

    private Context appContext;
    private final RMIMModel model = new RMIMModel();
    /**
     * Null until first read and again after reset; getContactList fills it.
     */
    private Map<String, EaseUser> contactList;
    private Map<String, RobotUser> robotList;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    private RMIMSDKHelper() {
    }

    public static synchronized RMIMSDKHelper getInstance() {
        if (instance == null) {
            instance = new RMIMSDKHelper();
        }
        return instance;
    }

    /** Starts the SDK with the environment's app key, the user provider and the message listener. */
    public void init(Context context, RMIMPushConfig pushConfig, RMIMEnvironment environment) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold an activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMOptions options = new EMOptions();
        // PRO and PP select their own keys; any other environment, including null, uses the QA
        // key.
        options.setAppKey(environment == RMIMEnvironment.PRO ? Constant.APPKEY_PRO
                : environment == RMIMEnvironment.PP ? Constant.APPKEY_PP : Constant.APPKEY_QA);
        // Contact invitations are not accepted automatically, and message acks are requested from
        // the SDK.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        // When EaseUI reports a failed init, the provider and listener stay unregistered, so no
        // messages reach RMIMClient's listeners.
        if (!EaseUI.getInstance().init(appContext, options)) {
            return;
        }
        // Names and avatars shown by EaseUI are resolved through getUserInfo.
        EaseUI.getInstance().setUserProfileProvider(this::getUserInfo);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public RMIMModel getModel() {
        return model;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs out of the SDK; the cached contacts and the database are dropped on success. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The cache is dropped before the caller's onSuccess runs, so the caller already
                // sees it cleared; an error resets nothing.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Synchronized with getContactList, so a reader cannot interleave with the reset. The next
     * getContactList reloads from the database.
     */
    private synchronized void reset() {
        contactList = null;
        robotList = null;
        if (appContext != null) {
            RMIMDBManger.getInstance(appContext).closeDB();
        }
    }

    /** The user shown for an IM id: a contact, the current user with the saved profile, or else a user with that id. */
    private EaseUser getUserInfo(String username) {
        // Lookup order: null gives null, and the current user gets the profile built from
        // preferences. A known contact is returned as cached, and anyone else gets a bare EaseUser
        // holding only the id.
        if (username == null) {
            return null;
        }
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            return userProfileManager.getCurrentUserInfo();
        }
        EaseUser contact = getContactList().get(username);
        return contact != null ? contact : new EaseUser(username);
    }

    /** The contacts by IM id (loaded from the database once per login). */
    public synchronized Map<String, EaseUser> getContactList() {
        // When logged in with a context, the saved contacts are read; otherwise an empty Hashtable
        // is used. Whichever map is made is kept until reset clears it.
        if (contactList == null) {
            contactList = isLoggedIn() && appContext != null
                    ? new UserDao(appContext).getContactList() : new Hashtable<>();
        }
        return contactList;
    }

    public Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    /** Tells RMIMClient's contact listeners how many contacts there are. */
    public void notifyContactsSyncListener(boolean success) {
        // A failed sync notifies nobody; on success the count is the size of the whole cached map,
        // not just the fetched friends.
        if (!success) {
            return;
        }
        int count = getContactList().size();
        for (RMIMContactListener listener : RMIMClient.getInstance().getContactLisenter()) {
            listener.onContactLoaded(count);
        }
    }

    public void pushActivity(Activity activity) {
        EaseUI.getInstance().pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        EaseUI.getInstance().popActivity(activity);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * All backend calls pass through here: the host delegate performs the request with the headers
     * the secret manager builds for that URL, and answers onNetResponse itself.
     */
    private void post(String url, Map<String, Object> params, OnNetResponse onNetResponse) {
        RMIMClient client = RMIMClient.getInstance();
        client.getRmimClientDelegate().doNetwork(url,
                client.getClientManager().getRMIMSecretManager().getHttpHeader(url), params, onNetResponse);
    }

    /**
     * These wrappers only choose the URL from Constants; the params and the callback pass through
     * unchanged, so the caller builds the whole body.
     */
    public void getSaleRecommend(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.getSaleRecommendUrl(), params, onNetResponse);
    }

    public void getSaleExclusive(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.getSaleExclusiveUrl(), params, onNetResponse);
    }

    public void setRemarkName(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.getSetRemarkNameUrl(), params, onNetResponse);
    }

    public void bindExclusiveSale(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.addSale(), params, onNetResponse);
    }

    public void isFriend(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.isFriend(), params, onNetResponse);
    }

    public void userIdToOpenId(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.userIdToOpenId(), params, onNetResponse);
    }

    public void addC2CFriend(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.addC2CFriend(), params, onNetResponse);
    }

    public void changeExclusiveSale(Map<String, Object> params, OnNetResponse onNetResponse) {
        post(Constants.changeSale(), params, onNetResponse);
    }

    /** Records that the customer followed up with the consultant (a message was sent to them). */
    public void customerFollow(String saleOpenId) {
        // Does nothing without a host delegate or a consultant open id.
        if (RMIMClient.getInstance().getRmimClientDelegate() == null || TextUtils.isEmpty(saleOpenId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Constant.PARAM_SALEOPENID, saleOpenId);
        // The follow-up is recorded for the logged-in IM user.
        params.put("openId", EMClient.getInstance().getCurrentUser());
        params.put(Constant.PARAM_APPLICATION, "R");
        params.put(Constant.PARAM_COMPANY, "examplecorp");
        // Fire and forget: success is ignored and a failure is only logged.
        post(Constants.getUrlCustomerFollow(), params, new OnNetResponse() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                EMLog.e(TAG, "customer follow failed: " + responseCode + " " + responseMsg);
            }
        });
    }

    /** Fetches the contacts from the IM backend, keeps and saves them, and tells the listeners. */
    void asyncFetchContactsFromServer() {
        // Without a delegate the request cannot be sent, and the contacts stay as read from the
        // database.
        if (RMIMClient.getInstance().getRmimClientDelegate() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The host's local token and the IM user id identify whose friends to fetch.
        params.put(Constants.PARAM_TOKEN, RMIMClient.getInstance().getRmimClientDelegate().getLocalToken());
        params.put("openId", EMClient.getInstance().getCurrentUser());
        post(Constants.getFetchContactUrl(), params, new OnNetResponse() {
            @Override
            public void onResponse(String response) {
                try {
                    FriendListBean bean = JsonParseUtil.pasrseFriendList(response);
                    // A non-success status leaves the cache and the database untouched and
                    // notifies nobody.
                    if (bean.getStatus() != Constants.STATUS_SUCCESS) {
                        return;
                    }
                    UserDao dao = new UserDao(appContext);
                    // Friends are merged into the cached map by username. Contacts missing from
                    // the reply stay, a returned friend replaces its older entry, and each friend
                    // gets its initial letter before it is cached and saved.
                    Map<String, EaseUser> contacts = getContactList();
                    for (EaseUser user : bean.getFriends()) {
                        EaseCommonUtils.setUserInitialLetter(user);
                        contacts.put(user.getUsername(), user);
                        dao.saveContact(user);
                    }
                    notifyContactsSyncListener(true);
                } catch (Exception e) {
                    // A parse or database error is only logged. Friends merged before the error
                    // stay in the cache and the database, but the listeners are not told.
                    EMLog.e(TAG, "contact list not read: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                EMLog.e(TAG, "contact list failed: " + responseCode + " " + responseMsg);
            }
        });
    }

    /** The current user's own profile (saved at login) and the contacts that go with it. */
    public class UserProfileManager {
        /**
         * Built fresh on each call: the id comes from the SDK, the nickname from preferences (or
         * RMIMClient.currentUserNick when the saved nick is empty), and the avatar from
         * preferences.
         */
        EaseUser getCurrentUserInfo() {
            EaseUser me = new EaseUser(EMClient.getInstance().getCurrentUser());
            PreferenceManager preferences = PreferenceManager.getInstance();
            me.setNickname(TextUtils.isEmpty(preferences.getCurrentUserNick()) ? RMIMClient.currentUserNick
                    : preferences.getCurrentUserNick());
            me.setAvatar(preferences.getCurrentUserAvatar());
            return me;
        }

        /** Loads the current user's profile and contacts from the IM backend. */
        public void asyncGetCurrentUserInfo() {
            // Only the contact fetch runs here; the profile itself is read from preferences
            // whenever getCurrentUserInfo is called.
            asyncFetchContactsFromServer();
        }
    }

    /** Dispatches incoming messages: call signals to the call screens, the rest to RMIMClient's listeners. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Only messages whose extension type is "1" are call signals, and all of them are
                // handled before the listeners hear of the batch.
                if ("1".equals(message.getStringAttribute(Constant.RMIM_MSG_EXTENSION_TYPE, ""))) {
                    onConferenceSignal(message);
                }
            }
            // Listeners get one call per batch with no messages passed, even when the batch held
            // only call signals.
            for (RMIMMessageLisenter listener : RMIMClient.getInstance().getMessageLisenters()) {
                listener.onMessageReceived();
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            for (RMIMMessageLisenter listener : RMIMClient.getInstance().getMessageLisenters()) {
                listener.onMessageRead();
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // A recall reaches the listeners as an update.
            for (RMIMMessageLisenter listener : RMIMClient.getInstance().getMessageLisenters()) {
                listener.onMessageUpdate();
            }
        }
    };

    /**
     * Command "8" invites to a call: the call screen opens as callee (audio for type "0", video
     * for "1"); while a call runs the invitation is left to the caller's time-out. "1" cancel,
     * "2" reject, "3" time-out and "4" busy go to the call listeners.
     */
    private void onConferenceSignal(EMMessage message) {
        String command = message.getStringAttribute(Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND, "");
        List<RMIMConferenceLisenter> listeners = RMIMClient.getInstance().getConferenceLisenters();
        switch (command) {
            case Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_8:
                // A new invitation is ignored while RMIMClient reports a call in progress, or
                // before init has stored a context to start the call screen with.
                if (RMIMClient.getInstance().isConference() || appContext == null) {
                    return;
                }
                String confId = message.getStringAttribute(Constant.RMIM_MSG_ATTR_CONF_ID, "");
                String password = message.getStringAttribute(Constant.MSG_ATTR_CONF_PASS, "");
                // The inviter defaults to the message sender when the attribute is missing, and
                // the type defaults to audio.
                String inviter = message.getStringAttribute(Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID, message.getFrom());
                String type = message.getStringAttribute(Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE, Constant.CONFERENCE_TYPE_AUDIO);
                // Only the video type opens the video screen; any other type value opens the audio
                // screen.
                if (Constant.CONFERENCE_TYPE_VIDEO.equals(type)) {
                    VideoCallActivity.receiveConferenceCall(appContext, confId, password, inviter, message.getFrom(), type);
                } else {
                    AudioCallActivity.receiveConferenceCall(appContext, confId, password, inviter, message.getFrom(), type);
                }
                break;
            case Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_1:
                for (RMIMConferenceLisenter listener : listeners) {
                    listener.onConferenceCancel();
                }
                break;
            case Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_2:
                for (RMIMConferenceLisenter listener : listeners) {
                    listener.onConferenceReject();
                }
                break;
            case Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_3:
                for (RMIMConferenceLisenter listener : listeners) {
                    listener.onConferenceTimeOut();
                }
                break;
            case Constant.RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_4:
                for (RMIMConferenceLisenter listener : listeners) {
                    listener.onConferenceBusy();
                }
                break;
            // Unknown commands are ignored.
            default:
                break;
        }
    }
}
