/*
 * Groups the route path strings for the benefits screens and services into nested interfaces, one
 * for the ER6 app, one for the RW app and one for shared entries. Each path follows the
 * "/group/name" form the ARouter library uses, where the first segment names the group.
 * BenefitsRouteImpl returns these constants to callers outside this package, so changing a string
 * changes where those callers navigate.
 */
package com.welreria.benefits.constant;

/**
 * <pre>
 *     @describe 权益路由路径Constant类
 * </pre>
 */
public interface BenefitsRouterConstant {

    /**
     * ER6服务权益
     */
    interface RBenefitsModule {

        /**
         * ER6 screen paths, all under the RBenefitsModule group.
         */
        String ACTIVITY_VIEW_SERVICE_BENEFITS            = "/RBenefitsModule/viewServiceBenefitsPage";
        String ACTIVITY_DRIVING_LICENSE_AUTH_RESULT      = "/RBenefitsModule/matchDrivingLicensePage";
        String ACTIVITY_UPLOAD_DRIVING_LICENSE           = "/RBenefitsModule/uploadDrivinglicensePage";
        String ACTIVITY_MAINTAIN_BATTERY_CARD            = "/RBenefitsModule/batteryCardPage";
        String ACTIVITY_MAINTAIN_WARRANTY_CARD           = "/RBenefitsModule/warrantyCardPage";
        String ACTIVITY_MAINTAIN_FREE_CARD               = "/RBenefitsModule/freeCardPage";
    }

    /**
     * RW APP服务权益
     */
    interface RWBenefitsModule {

        /**
         * RW screen paths, all in the RWBenefitsModule group and with names prefixed by "show", so
         * they never clash with the ER6 paths of the same purpose.
         */
        String ACTIVITY_VIEW_SERVICE_BENEFITS            = "/RWBenefitsModule/showViewServiceBenefitsPage";
        String ACTIVITY_DRIVING_LICENSE_AUTH_RESULT      = "/RWBenefitsModule/showMatchDrivingLicensePage";
        String ACTIVITY_UPLOAD_DRIVING_LICENSE           = "/RWBenefitsModule/showUploadDrivinglicensePage";
        String ACTIVITY_MAINTAIN_PARTNER_PLAN_CARD       = "/RWBenefitsModule/showPartnerPlanCardPage";
        String ACTIVITY_MAINTAIN_WARRANTY_CARD           = "/RWBenefitsModule/showWarrantyCardPage";
        String ACTIVITY_MAINTAIN_FREE_CARD               = "/RWBenefitsModule/showFreeCardPage";
        String BENEFITS_PROVIDER_SERVICE                 = "/RWBenefitsModule/providerService";
        String ACTIVITY_WEBVIEW_AGREEMENT_RULE           = "/RWBenefitsModule/showWebviewPage";
        String ACTIVITY_BENEFITS_LIST                    = "/RWBenefitsModule/showBenefitsListPage";
    }


    /**
     * 权益通用ARouter Path
     */
    interface CommonBenefitsModule {
        /**
         * These shared entries are in the RBenefitsModule group, not a group of their own.
         */
        String BENEFITS_DAGGER_INIT                      = "/RBenefitsModule/BenefitsProvider";
        String BENEFITS_PROVIDER_CONSTANT                = "/RBenefitsModule/BenefitsConstant";
        interface Keys {

            /**
             * Key for the authentication result passed along with a route.
             */
            String AUTH_RESULT                           = "auth_result";
        }
    }

}
