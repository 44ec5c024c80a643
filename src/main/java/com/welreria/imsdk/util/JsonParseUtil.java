/*
 * Turns JSON response strings from the login and friend-list calls into beans. The login parser
 * fills a LoginResponseBean from the top-level status fields and the nested data object, then
 * stores the token, nickname and avatar in PreferenceManager for later readers. The friend-list
 * parser maps each element of the data array to an EaseUser, in array order, and wraps the list
 * with the status fields in a FriendListBean. Absent string fields become empty strings and an
 * absent status becomes 0, per org.json's opt methods.
 */
package com.welreria.imsdk.util;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.welreria.imsdk.domain.FriendListBean;
import com.welreria.imsdk.domain.LoginResponseBean;
import com.welreria.imsdk.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParseUtil {
    private static final String TAG = "JsonParseUtil";

    /**
     * Any parse error is logged and swallowed, so callers always get a bean back; if the data
     * object is absent, status, msg and detailMsg are set but setDataBean is never reached.
     */
    public static LoginResponseBean pasrseLoginResponse(String loginResponseStr) throws Exception {
        LoginResponseBean loginResponseBean = new LoginResponseBean();
        LoginResponseBean.DataBean dataBean = new LoginResponseBean.DataBean();
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(loginResponseStr);
            int status = object.optInt("status");
            String msg = object.optString("msg");
            String detailMsg = object.optString("detailMsg");

            loginResponseBean.setStatus(status);
            loginResponseBean.setMsg(msg);
            loginResponseBean.setDetailMsg(detailMsg);
            JSONObject data = object.getJSONObject("data");
            String openId = data.optString("openId");
            String password = data.optString("password");
            String cellPhone = data.optString("cellPhone");
            String token = data.optString("token");
            String avatar = data.optString("headImgUrl");
            String nickName = data.optString("nickName");
            dataBean.openId = openId;
            dataBean.password = password;
            dataBean.cellPhone = cellPhone;
            dataBean.token = token;
            dataBean.avatar = avatar;
            dataBean.nickName = nickName;
            loginResponseBean.setDataBean(dataBean);
            // Preferences are written only after every field has parsed, so a failed parse leaves
            // the previously stored token, nick and avatar untouched.
            PreferenceManager.getInstance().setCurrentUserToken(token);
            PreferenceManager.getInstance().setCurrentUserNick(nickName);
            PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
        } catch (Exception e) {
            EMLog.e(TAG, e.getMessage());
        }
        return loginResponseBean;
    }

    /**
     * Unlike the login parser, errors propagate here: a malformed string or a data value that is
     * not an array throws JSONException to the caller.
     */
    public static FriendListBean pasrseFriendList(String json) throws Exception {
        String openId, nickname, avatarUrl, classfication;
        JSONObject object = NBSJSONObjectInstrumentation.init(json);
        int status = object.optInt("status");
        String msg = object.optString("msg");
        String detailMsg = object.optString("detailMsg");
        JSONArray jsonArray = object.getJSONArray("data");
        List<EaseUser> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, aborting the whole list
                // rather than skipping that friend.
                JSONObject friend = jsonArray.getJSONObject(i);
                openId = friend.optString("openId");
                nickname = friend.optString("nickname");
                avatarUrl = friend.optString("avatarUrl");
                classfication = friend.optString("classfication");
                // Duplicate openIds are not filtered, so each one yields its own entry in the
                // list.
                EaseUser easeUser = new EaseUser(openId);
                easeUser.setAvatar(avatarUrl);
                easeUser.setNickname(nickname);
                easeUser.setClassfication(classfication);
                list.add(easeUser);
            }
        }

        FriendListBean friendListBean = new FriendListBean(status, msg, detailMsg, list);
        return friendListBean;
    }
}
