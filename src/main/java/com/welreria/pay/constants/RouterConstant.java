/*
 * Route path strings: two for the pay way selection and pay result pages, and two for pay service
 * providers.
 */
package com.welreria.pay.constants;

public interface RouterConstant {

    interface PayActivityRouter {
        String ACTIVITY_SELECT_PAY_WAY = "/RPay/showPayWayPage/R";
        String ACTIVITY_PAY_RESULT_WAY = "/RPay/showPayResultPage/R";
    }

    interface PayProviderRouter {
        String PROVIDER_SAIC_PAY = "/RPayModule/saciPayServiceImpl";
        String PROVIDER_PAY_INIT = "/RPayModule/payInitServiceImpl";
    }

}
