/*
 * Opens the message-center page: it looks up the registered SocialRouteProvider through
 * RouterManager, puts the given message type into a Bundle under the provider's key, and navigates
 * to the provider's page path.
 */
package com.welreria.social.util.aroute;

import android.content.Context;
import android.os.Bundle;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SocialService;
import com.rm.lib.res.r.route.social.SocialRouteProvider;

public class SocialMessageCenterThreeSumServiceImp implements SocialService {
    SocialRouteProvider socialRouteProvider;

    @Override
    public void init(Context context) {

    }

    @Override
    public void startActivityDetails(String id) {

    }

    @Override
    public void startMessageCenterThreeSumActivity(String type) {
        Bundle bundle = new Bundle();
        socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        // If no SocialRouteProvider is registered, the lookup gives null and the call returns
        // without navigating or reporting anything.
        if(socialRouteProvider!=null) {
            bundle.putString(socialRouteProvider.getSocialExtra().keyActivityMessageCenterThreeSumType(), type);
            RouterManager.getInstance().navigation(socialRouteProvider.getRMessageCenterThreeSumPagePath(), bundle);
        }
    }
}
