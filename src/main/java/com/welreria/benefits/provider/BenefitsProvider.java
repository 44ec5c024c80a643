/*
 * Process-wide singleton that builds the Dagger components of the ER6 and RW benefits modules on
 * top of the host app's component. BenefitsInit must call init first, since every component getter
 * reads the stored application. The two component getters build a fresh component on each call,
 * while getSpHelper and getRWSpHelper each build theirs once, keep it in a field and reuse it for
 * the shared-preferences helper.
 */
package com.welreria.benefits.provider;

import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rapp.di.component.BenefitsBusinessComponent;
import com.welreria.benefits.rapp.di.component.DaggerBenefitsBusinessComponent;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsBusinessComponent;
import com.welreria.benefits.rwapp.di.component.RWBenefitsBusinessComponent;

/**
 * <pre>
 *     @describe 用于实现ER6车辆关联权益和RW权益Provider提供者
 * </pre>
 */
public class BenefitsProvider {

    // Dagger2
    private BenefitsBusinessComponent mBenefitsMainComponent;
    private RWBenefitsBusinessComponent mRWBenefitsBusinessComponent;

    private IBaseApplication iBaseApplication;
    private static BenefitsProvider sSelf;

    /**
     * Lazily creates the instance on first call; the check is not synchronized.
     */
    public static BenefitsProvider getInstance() {
        if (sSelf == null) {
            sSelf = new BenefitsProvider();
        }
        return sSelf;
    }

    public void init(IBaseApplication iBaseApplication) {
        this.iBaseApplication = iBaseApplication;
    }

    /**
     * Builds a new component on every call, so callers that hold on to the result get their own
     * instance rather than the one cached in mBenefitsMainComponent.
     */
    public BenefitsBusinessComponent getBenefitsBusinessComponent() {
        return DaggerBenefitsBusinessComponent.builder().appComponent(iBaseApplication.getAppComponent()).build();
    }

    public RWBenefitsBusinessComponent getRWBenefitsBusinessComponent() {
        return DaggerRWBenefitsBusinessComponent.builder().appComponent(iBaseApplication.getAppComponent()).build();
    }

    public SharePreferenceHelper getSpHelper() {
        // component is built lazily on first use
        if (mBenefitsMainComponent == null) {
            mBenefitsMainComponent = getBenefitsBusinessComponent();
        }
        return mBenefitsMainComponent.getSharePreferenceHelper();
    }

    /**
     * Same lazy caching as getSpHelper, but for the RW component, so the two helpers come from
     * separate components.
     */
    public SharePreferenceHelper getRWSpHelper() {
        if (mRWBenefitsBusinessComponent == null) {
            mRWBenefitsBusinessComponent = getRWBenefitsBusinessComponent();
        }
        return mRWBenefitsBusinessComponent.getSharePreferenceHelper();
    }

}
