/*
 * Supplies feedback data by delegating to login, switcher and car services looked up through
 * RouterManager on first use and cached in fields. Each getter returns an empty string when its
 * service is missing. The environment is the exception: it comes from BaseUrlConfig, upper-cased.
 */
package com.rm.module.feedback.provider;

import android.content.Context;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;

public class FeedbackDataProviderImpl implements FeedbackDataProvider {
    private ILoginService mLoginService;
    private SwitcherService mSwitcherService;
    private CarService mCarService;

    @Override
    public String provideUserId() {
        // The second getLoginService call returns the cached instance, so the lookup runs at most
        // once per successful check.
        if (getLoginService() != null) {
            return getLoginService().getUserId();
        } else {
            return "";
        }
    }

    @Override
    public String provideToken() {
        if (getLoginService() != null) {
            return getLoginService().getUserToken();
        } else {
            return "";
        }
    }

    @Override
    public String provideEnvironment() {
        // toUpperCase() without a locale uses the device's default locale rules.
        return BaseUrlConfig.getBuildEnv().toUpperCase();
    }

    @Override
    public String provideBrandCode() {
        if (getSwitcherService() != null) {
            return getSwitcherService().getBrandCode();
        } else {
            return "";
        }
    }

    @Override
    public String provideVin() {
        if (getCarService() != null) {
            return getCarService().getSelectVin();
        } else {
            return "";
        }
    }

    @Override
    public void init(Context context) {

    }

    private CarService getCarService() {
        // A null lookup result is not cached, so every call retries RouterManager until the
        // service is registered.
        if (mCarService == null) {
            mCarService = RouterManager.getInstance().getService(CarService.class);

        }
        return mCarService;
    }

    private ILoginService getLoginService() {
        // Same lazy pattern as getCarService: the field stays null, and is looked up again, until
        // a service is found.
        if (mLoginService == null) {
            mLoginService = RouterManager.getInstance().getService(ILoginService.class);
        }
        return mLoginService;
    }

    private SwitcherService getSwitcherService() {
        if (mSwitcherService == null) {
            mSwitcherService = RouterManager.getInstance().getService(SwitcherService.class);

        }
        return mSwitcherService;
    }
}
