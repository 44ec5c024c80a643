/*
 * Holder-based singleton that gives access to the current user's token, id and brand code through
 * lazily looked-up login and switcher services. Each service lookup is repeated on every call for
 * as long as the router returns null. The token and id fall back to an empty string, and the brand
 * code falls back to 1, when the service is missing.
 */
package com.welreria.mine.util;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;

public class UserUtils {
    private ILoginService loginService;
    private SwitcherService switcherService;

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so exactly one
     * instance is created without explicit locking.
     */
    private static class SingletonHolder {
        private static final UserUtils instance = new UserUtils();
    }

    public static UserUtils getInstance() {
        return SingletonHolder.instance;
    }

    private UserUtils() {

    }

    public ILoginService getLoginService() {
        if (loginService == null) {
            loginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        return loginService;
    }

    public SwitcherService getSwitcherService() {
        if (switcherService == null) {
            switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        }
        return switcherService;
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getUserToken() {
        return getLoginService() != null ? getLoginService().getUserToken() : "";

    }

    /**
     * 清除token
     */
    public void clearToken() {
        // Does nothing when no login service is available.
        if (getLoginService() != null) {
            getLoginService().clearLogin();
        }
    }

    /**
     * 用户ID
     *
     * @return
     */
    public String getUserId() {
        return getLoginService() != null ? getLoginService().getUserId() : "";


    }

    /**
     * 本地缓存的品牌ID
     */
    public String getBrandCode() {


        // The default 1 also ends up in MineSpUtils keys, which take the form userId_1_key when no
        // switcher service exists.
        return getSwitcherService() != null ? getSwitcherService().getBrandCode() : "1";


    }

}
