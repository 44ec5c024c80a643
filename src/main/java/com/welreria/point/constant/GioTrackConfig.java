/*
 * Tracking constants grouped by role. GioEventVar holds the variable key names. The other two
 * groups hold the values sent for the points page's name and type.
 */
package com.welreria.point.constant;

/**
 * 埋点配置
 */
public interface GioTrackConfig {
    interface GioEventPageVar {
        String PAGE_PVAR_INTEGRAL_MY = "我的积分页面";
    }

    /**
     * These are key names only. The page-name and page-type values to pair with them come from the
     * sibling groups.
     */
    interface GioEventVar {
        /**
         * 页面PVAR
         */
        String PAGE_PVAR = "page_pvar";

        /**
         * log应用平台
         */
        String APPLICATION_VAR = "application_var";

        /**
         * 页面名称
         */
        String PAGE_NAME_VAR = "pagename_var";

        /**
         * 页面类型变量
         */
        String PAGE_TYPE_PVAR = "pageType_pvar";

        /**
         * 页面用户名变量
         */
        String USERNAME_VAR = "username_var";
    }

    interface GioEventPageTypeVar {
        /**
         * 页面类型 - 积分
         */
        String PAGE_TYPE_INTEGRAL = "积分";

    }
}
