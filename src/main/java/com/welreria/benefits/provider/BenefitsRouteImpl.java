/*
 * Answers route lookups from other modules by returning the path constants in
 * BenefitsRouterConstant, with no logic beyond choosing the constant. Getters named without an RW
 * prefix return ER6 paths from RBenefitsModule, apart from getBenefitsInitPath and
 * getBenefitsListPath, and getters with the RW prefix return RWBenefitsModule paths. The strings
 * are fixed, so every call returns the same value.
 */
package com.welreria.benefits.provider;

import android.content.Context;

import com.rm.lib.res.r.route.supervipservice.BenefitsRouteProvider;
import com.welreria.benefits.constant.BenefitsRouterConstant;

/**
 * <pre>
 *     @describe vip会籍APP - 跳转权益Provider
 * </pre>
 */
public class BenefitsRouteImpl implements BenefitsRouteProvider {

    @Override
    public void init(Context context) {}

    @Override
    public String getBenefitsBatteryCardPath() {
        return BenefitsRouterConstant.RBenefitsModule.ACTIVITY_MAINTAIN_BATTERY_CARD;
    }

    @Override
    public String getBenefitsDrivingLicenseAuthResultPath() {
        return BenefitsRouterConstant.RBenefitsModule.ACTIVITY_DRIVING_LICENSE_AUTH_RESULT;
    }

    @Override
    public String getBenefitsFreeCardPath() {
        return BenefitsRouterConstant.RBenefitsModule.ACTIVITY_MAINTAIN_FREE_CARD;
    }

    /**
     * Returns the shared init path, which lives in the RBenefitsModule group.
     */
    @Override
    public String getBenefitsInitPath() {
        return BenefitsRouterConstant.CommonBenefitsModule.BENEFITS_DAGGER_INIT;
    }

    /**
     * Though named without the RW prefix, this returns the RW list screen path.
     */
    @Override
    public String getBenefitsListPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_BENEFITS_LIST;
    }

    @Override
    public String getBenefitsUploadDrivingLicensePath() {
        return BenefitsRouterConstant.RBenefitsModule.ACTIVITY_UPLOAD_DRIVING_LICENSE;
    }

    @Override
    public String getBenefitsWarrantyCardPath() {
        return BenefitsRouterConstant.RBenefitsModule.ACTIVITY_MAINTAIN_WARRANTY_CARD;
    }

    @Override
    public String getRWBenefitsDrivingLicenseAuthResultPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_DRIVING_LICENSE_AUTH_RESULT;
    }

    @Override
    public String getRWBenefitsFreeCardPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_MAINTAIN_FREE_CARD;
    }

    @Override
    public String getRWBenefitsPartnerPlanCardPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_MAINTAIN_PARTNER_PLAN_CARD;
    }

    @Override
    public String getRWBenefitsUploadDrivingLicensePath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_UPLOAD_DRIVING_LICENSE;
    }

    @Override
    public String getRWBenefitsWarrantyCardPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_MAINTAIN_WARRANTY_CARD;
    }

    @Override
    public String getRWViewServiceBenefitsPath() {
        return BenefitsRouterConstant.RWBenefitsModule.ACTIVITY_VIEW_SERVICE_BENEFITS;
    }
}
