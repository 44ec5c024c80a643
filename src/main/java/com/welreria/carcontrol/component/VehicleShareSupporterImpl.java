/*
 * Shares a link through ShareManager, building one ShareData from the given url, title,
 * description and SMS text and offering four platform entries. A new ShareManager is made for each
 * call. The result listener is empty, so success, error and custom results never reach the caller.
 */
package com.welreria.carcontrol.component;

import android.content.Context;

import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.vehicle.core.component.share.VehicleShareSupporter;

import java.util.ArrayList;
import java.util.List;

public final class VehicleShareSupporterImpl implements VehicleShareSupporter {

    @Override
    public void share(Context context, String url, String title, String desc, String smsContent) {
        ShareManager shareManager = new ShareManager(context);
        // An empty system-share list is set before the share data is built.
        shareManager.setSystemShare(new ArrayList<>());
        // Platform identifiers handed to the builder through setPlatformList below.
        ArrayList<String> list = new ArrayList<>();
        list.add("MODEL_QQ");
        list.add("MODEL_WECHAT");
        list.add("MODEL_WECHAT_MOMENT");
        list.add("MODEL_SMS");


        // The app's icon and label, read from ApplicationInfo, become the resource id and app
        // name. Share type is fixed at 2, and the phone number is a single space.
        ShareData shareData = new ShareData.Builder()
                .setUrl(url)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(desc)
                .setShareType(2).setResourcesId(context.getApplicationInfo().icon)
                .setPlatformList(list)
                .setSmsContent(smsContent)
                .setPhoneNumber(" ")
                .setAppNameMaxLength16(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();

        shareManager.setShareResultListener(new IShareResultListener() {
            @Override
            public void successShare(ShareData mShareData) {

            }
            @Override
            public void errorShare(String msg) {

            }
            @Override
            public void customShare(List<ShareData> platformList) {

            }
        });
        shareManager.share(shareData);

    }
}
