/*
 * Hosts the social home fragment in a bare activity. The layout supplies the fl_container frame,
 * and setUpView looks up the social route service, asks the router for the fragment at that
 * service's home path and swaps it into the frame.
 */
package com.welreria.r.prompt.social;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.r.R;

/**
 * Sample screen: the social home page on its own.
 */
public class SocialMainActivity extends BaseAppActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_prompt_fragment;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        // Without a registered social route service, or when the router returns no fragment,
        // nothing is committed and the screen stays empty instead of failing.
        if (socialRouteProvider == null) {
            return;
        }
        Fragment fragment = RouterManager.getInstance().getFragment(socialRouteProvider.getSocialHomePath());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
