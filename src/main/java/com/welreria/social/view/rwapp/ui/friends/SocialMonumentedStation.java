/*
 * Builds analytics parameter maps and hands them to SocialGioUtils. One call sends a forum click
 * event keyed by module name and pit name. The other sends a page event for a fragment, made of
 * the motor type plus fixed page type and module labels. Either call quietly sends nothing when a
 * required string is null or empty.
 */
package com.welreria.social.view.rwapp.ui.friends;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welreria.social.util.SocialGioUtils;

import java.util.HashMap;

/**
 * 埋点类。
 */
public class SocialMonumentedStation {

    /**
     * 发送论坛 贴子点击 GIO 事件
     * @param modulename_var  用户操作的模块
     * @param pitname_var     用户的操作行为,如果是控件,则是控件的文案
     */
    public static void sendGioClickTrakEvent(String modulename_var,String pitname_var){
        if (TextUtils.isEmpty(modulename_var) || TextUtils.isEmpty(pitname_var))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("modulename_var", modulename_var);
        params.put("pitname_var", pitname_var);
        SocialGioUtils.onSocialGioEvent("forumpageclick",params);
    }

    public static void sendGioClickTrakPager(Fragment fragment,String motorType){
        if (TextUtils.isEmpty(motorType))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("articlemotortype_pvar", motorType);
        // The page type and module labels are fixed Chinese strings; only the motor type changes
        // from call to call.
        params.put("pagetype_pvar", "论坛列表页");
        params.put("pagemodule_pvar", "论坛");
        SocialGioUtils.onSocialGioPageEvent(fragment,params);
    }

}
