/*
 * ARouter provider for tracking pages, events and user variables with raw Map payloads; a page can
 * be tracked by activity, by fragment, or by activity while a given fragment is ignored.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface IGioService extends IProvider {
    void onPage(Activity activity, Map quest);

    void onPage(Fragment activity, Map quest);

    void onEvent(String eventId, Map quest);

    void onPageIgnoreFragment(Activity activity,Fragment fragment, Map quest);

    void onUserVariables(Map properties);

    default void setCarOwnerIdentity(boolean isOwner, String carType){}

    default void setUserProfile(String format){}
}
