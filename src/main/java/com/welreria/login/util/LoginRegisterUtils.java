/*
 * Writes a logged-in user's profile, token and password into local preferences, and blanks them on
 * logout. Three saveUserInfo2Sp overloads accept the quick-login, one-key-login and registration
 * response shapes, turn each null string field into "", then write the same keys in the same
 * order, so later readers find identical fields whichever path ran. The mobile number goes both to
 * WatchManSpUtils and to LxPreferenceCenter.
 */
package com.welreria.login.util;

import com.rm.lib.WatchManSpUtils;
import com.welreria.login.bean.bo.OneKeyLoginResponse;
import com.welreria.login.bean.vo.QuickLoginResponseBean;
import com.welreria.login.bean.vo.RegisterResponseBean;

/**************************************************************************
 * Description: 用户信息保存
 *
 **************************************************************************/
public class LoginRegisterUtils {

    /**
     * 清除用户所有数据
     */
    public static void clearLoginUserInfo() {
        // Each field is overwritten with "" or false rather than removed; the mobile is blanked
        // through WatchManSpUtils only, since this method does not call
        // LxPreferenceCenter.saveMobile as the save methods do.
        LxPreferenceCenter.savePhotoUrl("");
        LxPreferenceCenter.saveHasVehicle(false);
        LxPreferenceCenter.saveNickname("");
        LxPreferenceCenter.saveUsername("");
        LxPreferenceCenter.saveUserId("");
        LxPreferenceCenter.saveUserToken("");
        LxPreferenceCenter.saveVin("");
        LxPreferenceCenter.saveUserPassword("");
        WatchManSpUtils.saveMobile("");

    }


    /**
     * 保存用户信息
     */
    public static void saveUserInfo2Sp(QuickLoginResponseBean responseBean, String password) {
        // A null bean writes nothing, leaving any previously stored user in place.
        if (responseBean == null) {
            return;
        }

        // Null strings become "" before saving, so a missing photo URL overwrites an older stored
        // one with an empty value instead of keeping it.
        String headportrait = "";
        if (responseBean.getPhotoUrl()!= null) {
            headportrait = responseBean.getPhotoUrl();
        }
        boolean hasvehicle = responseBean.isHasVehicle();
        String nickname = "";
        if (responseBean.getNickName() != null) {
            nickname = responseBean.getNickName();
        }
        String mobile = "";
        if (responseBean.getMobile() != null) {
            mobile = responseBean.getMobile();
        }
        String username = "";
        if (responseBean.getUserName() != null) {
            username = responseBean.getUserName();
        }
        String userid = "";
        if (responseBean.getUserId() != null) {
            userid = responseBean.getUserId();
        }
        String token = "";
        if (responseBean.getToken() != null) {
            token = responseBean.getToken();
        }

        // WatchManSpUtils is written first, then each preference field; the password argument is
        // stored as given, without the null check applied to the bean's fields.
        WatchManSpUtils.saveMobile(mobile);
        //封装到本地文件中
        LxPreferenceCenter.savePhotoUrl(headportrait);
        LxPreferenceCenter.saveHasVehicle(hasvehicle);
        LxPreferenceCenter.saveNickname(nickname);
        LxPreferenceCenter.saveMobile(mobile);
        LxPreferenceCenter.saveUsername(username);
        LxPreferenceCenter.saveUserId(userid);
        LxPreferenceCenter.saveUserToken(token);
        LxPreferenceCenter.saveUserPassword(password);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo2Sp(OneKeyLoginResponse.LoginDataBean responseBean, String password) {
        // Same steps as the quick-login overload, reading this bean's snake_case getters.
        if (responseBean == null) {
            return;
        }

        String headportrait = "";
        if (responseBean.getPhoto_url()!= null) {
            headportrait = responseBean.getPhoto_url();
        }
        boolean hasvehicle = responseBean.isHas_vehicle();
        String nickname = "";
        if (responseBean.getNick_name() != null) {
            nickname = responseBean.getNick_name();
        }
        String mobile = "";
        if (responseBean.getMobile() != null) {
            mobile = responseBean.getMobile();
        }
        String username = "";
        if (responseBean.getUser_name() != null) {
            username = responseBean.getUser_name();
        }
        // The user id goes through String.valueOf rather than the null check used for the other
        // fields, e.g. an id of 1024 is stored as "1024".
        String userid = String.valueOf(responseBean.getUser_id());
        String token = "";
        if (responseBean.getToken() != null) {
            token = responseBean.getToken();
        }

        WatchManSpUtils.saveMobile(mobile);
        //封装到本地文件中
        LxPreferenceCenter.savePhotoUrl(headportrait);
        LxPreferenceCenter.saveHasVehicle(hasvehicle);
        LxPreferenceCenter.saveNickname(nickname);
        LxPreferenceCenter.saveMobile(mobile);
        LxPreferenceCenter.saveUsername(username);
        LxPreferenceCenter.saveUserId(userid);
        LxPreferenceCenter.saveUserToken(token);
        LxPreferenceCenter.saveUserPassword(password);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo2Sp(RegisterResponseBean responseBean, String password) {
        // Registration data lands under exactly the same keys as a quick login, so readers cannot
        // tell which path saved it.
        if (responseBean == null) {
            return;
        }

        String headportrait = "";
        if (responseBean.getPhotoUrl()!= null) {
            headportrait = responseBean.getPhotoUrl();
        }
        boolean hasvehicle = responseBean.isHasVehicle();
        String nickname = "";
        if (responseBean.getNickName() != null) {
            nickname = responseBean.getNickName();
        }
        String mobile = "";
        if (responseBean.getMobile() != null) {
            mobile = responseBean.getMobile();
        }
        String username = "";
        if (responseBean.getUserName() != null) {
            username = responseBean.getUserName();
        }
        String userid = "";
        if (responseBean.getUserId() != null) {
            userid = responseBean.getUserId();
        }
        String token = "";
        if (responseBean.getToken() != null) {
            token = responseBean.getToken();
        }

        WatchManSpUtils.saveMobile(mobile);
        //封装到本地文件中
        LxPreferenceCenter.savePhotoUrl(headportrait);
        LxPreferenceCenter.saveHasVehicle(hasvehicle);
        LxPreferenceCenter.saveNickname(nickname);
        LxPreferenceCenter.saveMobile(mobile);
        LxPreferenceCenter.saveUsername(username);
        LxPreferenceCenter.saveUserId(userid);
        LxPreferenceCenter.saveUserToken(token);
        LxPreferenceCenter.saveUserPassword(password);
    }

}
