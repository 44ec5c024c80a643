/*
 * Declares an ARouter provider contract that hands out route path strings for benefits pages, so a
 * caller can look up a path and navigate without referring to the page's own module. The six
 * abstract getters must be implemented. The RW-prefixed getters and getBenefitsListPath return
 * null unless an implementation overrides them, so a caller has to handle a missing route.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BenefitsRouteProvider extends IProvider {
    String getBenefitsInitPath();

    String getBenefitsBatteryCardPath();

    String getBenefitsWarrantyCardPath();

    String getBenefitsFreeCardPath();

    String getBenefitsUploadDrivingLicensePath();

    String getBenefitsDrivingLicenseAuthResultPath();

    default String getRWBenefitsWarrantyCardPath() {
        return null;
    }

    default String getRWBenefitsDrivingLicenseAuthResultPath() {
        return null;
    }

    default String getRWBenefitsUploadDrivingLicensePath() {
        return null;
    }

    default String getRWBenefitsFreeCardPath() {
        return null;
    }

    default String getRWBenefitsPartnerPlanCardPath() {
        return null;
    }

    default String getRWViewServiceBenefitsPath() {
        return null;
    }

    default String getBenefitsListPath() {
        return null;
    }
}
