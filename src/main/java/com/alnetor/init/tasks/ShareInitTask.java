/*
 * Configures the sharing platform on the main thread of the main process. A builder collects each
 * social platform's app ID from ShareConfig, a redirect URL and permission scope, a SystemConfig
 * and the default share drawable, then build() is called.
 */
package com.alnetor.init.tasks;

import com.alnetor.kit.core.dispatcher.Task;
import com.rm.lib.share.systemengine.config.SystemConfig;
import com.rm.lib.res.r.ShareConfig;
import com.alnetor.platform.basic.share.build.SharePlatform;

public class ShareInitTask extends Task {
    @Override
    public void run() {
        int resourcesId =  R.drawable.init_ic_default_share ;
        SystemConfig systemConfig = new SystemConfig();
        // The permission scope is one comma-separated string joined from several literals, and it
        // and the redirect URL are set for the same platform.
        new SharePlatform.Builder()
                .setWechatMiniID(ShareConfig.getWXMpOriginalId())
                .setWechatPlatformAppID(ShareConfig.getWXShareKey())
                .setQqPlatformAppID(ShareConfig.getQQShareKey())
                .setWeiboPlatformAppID(ShareConfig.getWbShareKey())
                .setWeiboPlatformRedirectUrl("http://www.sina.com")
                .setWeiboPlatformScope("email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog,invitation_write")
                .setmSystemConfig(systemConfig)
                .setResourcesId(resourcesId)
                .build();
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
