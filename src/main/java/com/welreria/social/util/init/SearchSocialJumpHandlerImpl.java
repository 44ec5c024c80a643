/*
 * Handles search-result jumps for the social module. Only the forum home page path is recognised:
 * it routes to the switcher stage page and then selects tab 0 with sub-tab 3. Services are looked
 * up through RouterManager on each call, and each step is skipped when its service is absent.
 * jumpPageBeforeJudgeLogin can redirect to the login page when no token exists, but this handler
 * calls it with the login check turned off.
 */
package com.welreria.social.util.init;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SearchJumpHandlerService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;

public class SearchSocialJumpHandlerImpl implements SearchJumpHandlerService {

    /**
     * Refreshed on every handlerJump call and then read by jumpPageBeforeJudgeLogin.
     */
    private ILoginService iLoginService;//登录服务

    private static final String PAGE_TYPE_MARVEL_FORUM = "smartsaic://marvel/MarvelForumHomePage";//魔话首页

    public SearchSocialJumpHandlerImpl() {
    }

    /**
     * Returns true for the forum path even when the switcher provider is missing and no navigation
     * happens; any other path returns false to signal it was not handled.
     */
    @Override
    public boolean handlerJump(Activity activity, String path) {
        iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        Bundle bundle = new Bundle();
        if (PAGE_TYPE_MARVEL_FORUM.equals(path)){
            SwitcherRouterConstantsProvider switcherRouterConstantsProvider = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
            if (switcherRouterConstantsProvider != null) {
                // The stage page is opened first, and the tab selection below is applied
                // afterwards.
                jumpPageBeforeJudgeLogin(switcherRouterConstantsProvider.getSwitcherModuleStagePath(), bundle, false);
                SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
                if (switcherService != null) {
                    switcherService.selectTabAndSubTab(0, 3);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * With isLoginFirst set, a missing login service stops silently and an empty token routes to
     * the login page instead of the target. Without it, navigation goes straight to the target,
     * carrying the bundle when one is given.
     */
    private void jumpPageBeforeJudgeLogin(String targetPagePath, Bundle bundle, boolean isLoginFirst) {
        if (isLoginFirst) {
            if (iLoginService == null) {
                return;
            }
            String token = iLoginService.getUserToken();
            if (TextUtils.isEmpty(token)) {
                LoginRouteProvider loginRouteService = RouterManager.getInstance().getService(LoginRouteProvider.class);
                if (loginRouteService != null) {
                    RouterManager.getInstance().navigation(loginRouteService.getLoginModuleLoginPath());
                }
                return;
            }
        }
        if (bundle == null) {
            RouterManager.getInstance().navigation(targetPagePath);
        } else {
            RouterManager.getInstance().navigation(targetPagePath, bundle);
        }
    }

    @Override
    public void init(Context context) {

    }
}
