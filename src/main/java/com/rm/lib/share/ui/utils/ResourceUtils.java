/*
 * Builds the fixed list of eight share items in a set order: clip, email, QQ, QZone, SMS, Wechat
 * Moment, Wechat, Weibo.
 */
package com.rm.lib.share.ui.utils;

import android.content.Context;

import com.rm.lib.share.ui.resource.ClipResource;
import com.rm.lib.share.ui.resource.EmailResource;
import com.rm.lib.share.ui.resource.ISharerResource;
import com.rm.lib.share.ui.resource.QQResource;
import com.rm.lib.share.ui.resource.QZoneResource;
import com.rm.lib.share.ui.resource.SmsResource;
import com.rm.lib.share.ui.resource.WechatMomentResource;
import com.rm.lib.share.ui.resource.WechatResource;
import com.rm.lib.share.ui.resource.WeiboResource;

import java.util.ArrayList;
import java.util.List;

public class ResourceUtils {

    /**
     * Each call makes new item objects that read their label, color and size from this context,
     * and returns a fresh list the caller may change.
     */
    public static List<ISharerResource> getResources(Context context){
        // The capacity of 8 matches the eight items added, so the list never has to grow.
        List<ISharerResource> resources = new ArrayList<>(8);
        resources.add(new ClipResource(context));
        resources.add(new EmailResource(context));
        resources.add(new QQResource(context));
        resources.add(new QZoneResource(context));
        resources.add(new SmsResource(context));
        resources.add(new WechatMomentResource(context));
        resources.add(new WechatResource(context));
        resources.add(new WeiboResource(context));
        return resources;
    }
}
