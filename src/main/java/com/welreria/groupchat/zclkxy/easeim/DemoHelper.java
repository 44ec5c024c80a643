package com.welreria.groupchat.zclkxy.easeim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.db.DemoDbHelper;
import com.welreria.groupchat.zclkxy.easeim.common.model.DemoModel;
import com.welreria.groupchat.zclkxy.easeim.common.utils.PreferenceManager;
import com.welreria.groupchat.zclkxy.easeim.common.utils.ToastUtils;
import com.welreria.groupchat.zclkxy.entity.DecrUserInfoResponse;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidReq;
import com.welreria.groupchat.zclkxy.entity.HeadPictureUrlResponse;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.net.Zhttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The group chat's IM helper: starts the IM SDK, opens the user's database, logs in before a chat
 * page opens, logs out, and keeps what the chat pages show about people: display names and
 * avatars (fetched from the chat backend when unknown), nicknames within groups, the state of each
 * points packet, the exclusive consultant, and whether points packets are offered.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private static final Map<String, String> userNames = new HashMap<>();
    private static final Map<String, String> userAvatars = new HashMap<>();
    private static final Map<String, String> groupUserNames = new HashMap<>();
    private static final Map<String, Integer> bonusStates = new HashMap<>();
    private static final Map<String, Boolean> groupNameChanged = new HashMap<>();
    private static final List<String> requested = new ArrayList<>();
    private static String exclusiveOpenId;
    private static boolean pointsShown;

    private Context context;
    private DemoModel model;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Starts the IM SDK with the saved app key; a user already logged in gets their database. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMOptions options = new EMOptions();
        options.setAppKey(getModel().getAppKey());
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(this.context, options);
        if (EMClient.getInstance().isLoggedInBefore()) {
            DemoDbHelper.getInstance(this.context).initDb(EMClient.getInstance().getCurrentUser());
        }
    }

    public synchronized DemoModel getModel() {
        if (model == null) {
            model = new DemoModel();
        }
        return model;
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public EMGroupManager getGroupManager() {
        return EMClient.getInstance().groupManager();
    }

    public EMChatRoomManager getChatroomManager() {
        return EMClient.getInstance().chatroomManager();
    }

    /** The user as far as known (the name and avatar are fetched in the background when not). */
    public EaseUser getUserInfo(String username) {
        EaseUser user = new EaseUser(username);
        user.setNickname(getUDN(username));
        user.setAvatar(getUDA(username));
        return user;
    }

    /** Loads the picture, or the default avatar. */
    public void setImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).dontAnimate()
                .placeholder(R.drawable.groupchat_ease_default_avatar)
                .error(R.drawable.groupchat_ease_default_avatar)
                .into(imageView);
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** Forgets the user's data after a logout. */
    public void logoutSuccess() {
        if (context != null) {
            DemoDbHelper.getInstance(context).closeDb();
        }
        synchronized (DemoHelper.class) {
            userNames.clear();
            userAvatars.clear();
            groupUserNames.clear();
            bonusStates.clear();
            groupNameChanged.clear();
            requested.clear();
            exclusiveOpenId = null;
        }
    }

    /** Logs in to the IM (when not yet) and then runs the action on the main thread. */
    public static void startGroupChatPageAfterLogin(Runnable action) {
        GroupChatService service = RouterManager.getInstance().getService(GroupChatService.class);
        if (service == null) {
            return;
        }
        service.checkOrLoginHyphenateChat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success != null && success) {
                        if (getInstance().context != null) {
                            DemoDbHelper.getInstance(getInstance().context).initDb(getInstance().getCurrentUser());
                        }
                        action.run();
                    } else {
                        ToastUtils.showToast("请检查网络");
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }

    /** Keeps the chat backend's token of the IM account. */
    public static void cacheToken(DecrUserInfoResponse.DecrDataBean data) {
        if (data == null || TextUtils.isEmpty(data.getToken())) {
            return;
        }
        PreferenceManager.getInstance().getSharedPreferences().edit()
                .putString(PreferenceManager.KEY_CURRENTUSER_TOKEN, data.getToken()).apply();
    }

    /** The user's display name, or the id while it is unknown (it is then fetched). */
    public static synchronized String getUDN(String userId) {
        String name = userNames.get(userId);
        if (TextUtils.isEmpty(name)) {
            fetchUser(userId);
            return userId == null ? "" : userId;
        }
        return name;
    }

    public static synchronized void setUDN(String userId, String name) {
        if (userId != null && !TextUtils.isEmpty(name)) {
            userNames.put(userId, name);
        }
    }

    /** The user's avatar url, or null while it is unknown (it is then fetched). */
    public static synchronized String getUDA(String userId) {
        String avatar = userAvatars.get(userId);
        if (avatar == null) {
            fetchUser(userId);
        }
        return avatar;
    }

    public static synchronized void setUDA(String userId, String avatar) {
        if (userId != null && avatar != null) {
            userAvatars.put(userId, avatar);
        }
    }

    /** The user's nickname in the group, or their display name. */
    public static synchronized String getGUN(String groupId, String userId) {
        String name = groupUserNames.get(groupId + "#" + userId);
        return TextUtils.isEmpty(name) ? getUDN(userId) : name;
    }

    public static synchronized void setGUN(String groupId, String userId, String name) {
        if (!TextUtils.isEmpty(name)) {
            groupUserNames.put(groupId + "#" + userId, name);
        }
    }

    /** Marks that the current user's nickname in the group changed (sent with their next message). */
    public static synchronized void setChange(String groupId, boolean changed) {
        groupNameChanged.put(groupId, changed);
    }

    public static synchronized boolean isChange(String groupId) {
        Boolean changed = groupNameChanged.get(groupId);
        return changed != null && changed;
    }

    /** The state of a points packet (0 not grabbed yet, else the grab reply's status). */
    public static synchronized int getHBT(String bonusId) {
        Integer state = bonusStates.get(bonusId);
        return state == null ? 0 : state;
    }

    public static synchronized void setHBT(String bonusId, int state) {
        bonusStates.put(bonusId, state);
    }

    public static synchronized void setExclusive(String openId) {
        exclusiveOpenId = openId;
    }

    public static synchronized boolean isExclusive(String openId) {
        return openId != null && openId.equals(exclusiveOpenId);
    }

    /** Whether points packets are offered (from the backend's setting). */
    public static synchronized void isShow(boolean show) {
        pointsShown = show;
    }

    public static synchronized boolean isShowPoints() {
        return pointsShown;
    }

    /** Shows the group's picture: its members' avatars combined (at most nine). */
    public static void setGAV(Context context, String groupId, ImageView imageView) {
        Zhttp.createApi().getHeadPictureUrl(new GroupOpenidReq(groupId, null)).enqueue(new Callback<HeadPictureUrlResponse>() {
            @Override
            public void onResponse(Call<HeadPictureUrlResponse> call, Response<HeadPictureUrlResponse> response) {
                if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                    imageView.setImageResource(R.drawable.groupchat_ease_default_avatar);
                    return;
                }
                List<String> urls = new ArrayList<>();
                for (String url : response.body().getData()) {
                    if (urls.size() < 9 && !TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
                CombineBitmap.init(context)
                        .setLayoutManager(new WechatLayoutManager())
                        .setSize(160)
                        .setGap(5)
                        .setPlaceholder(R.drawable.groupchat_ease_default_avatar)
                        .setUrls(urls.toArray(new String[0]))
                        .setImageView(imageView)
                        .build();
            }

            @Override
            public void onFailure(Call<HeadPictureUrlResponse> call, Throwable t) {
                imageView.setImageResource(R.drawable.groupchat_ease_default_avatar);
            }
        });
    }

    /** Asks the chat backend once for the user's name and avatar. */
    private static void fetchUser(String userId) {
        if (TextUtils.isEmpty(userId) || requested.contains(userId)) {
            return;
        }
        requested.add(userId);
        new Handler(Looper.getMainLooper()).post(() -> Zhttp.createApi().getUserByOpenId(new OpenIdReq(userId))
                .enqueue(new Callback<UserByOpenIdResponse>() {
                    @Override
                    public void onResponse(Call<UserByOpenIdResponse> call, Response<UserByOpenIdResponse> response) {
                        if (response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null) {
                            setUDN(userId, response.body().getData().getNickName());
                            setUDA(userId, response.body().getData().getPhotoUrl());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserByOpenIdResponse> call, Throwable t) {
                        synchronized (DemoHelper.class) {
                            requested.remove(userId);
                        }
                    }
                }));
    }
}
