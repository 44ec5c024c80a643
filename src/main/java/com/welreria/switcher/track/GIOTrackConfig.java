/*
 * String constants for analytics tracking: variable IDs reported with events, and event IDs. Each
 * event constant carries a GIOTrack annotation with its point name, description and the variable
 * constants it reports. Because that annotation has runtime retention, this metadata can be read
 * back from the fields while the app runs.
 */
package com.welreria.switcher.track;

import androidx.annotation.StringDef;

/**
 * Fields in these nested interfaces are implicitly public static final, so each ID is a
 * compile-time constant. That is what lets them appear in annotation values such as the variables
 * array of GIOTrack.
 */
public interface GIOTrackConfig {

    /**
     * 埋点管理平台上报的用户变量ID
     */
    interface GIO_USER_VARIABLES {

        /**
         * The StringDef lists no values, so VariableId names no allowed user variable IDs.
         */
        @StringDef(value = {})
        @interface VariableId {
        }

    }

    /**
     * 埋点管理平台上报的页面变量ID
     */
    interface GIO_PAGE_VARIABLES {

        /**
         * Like the user variables, this StringDef lists no page variable IDs.
         */
        @StringDef(value = {})
        @interface PageVariable {
        }
    }

    /**
     * 埋点管理平台上报的事件变量ID
     */
    interface GIO_EVENT_VARIABLES {
        /**
         * 模块名称变量ID
         */
        String MODULENAME_VAR = "modulename_var";

        /**
         * 点位名称变量ID
         */
        String PITNAME_VAR = "pitname_var";

        /**
         * 点位序号变量ID
         */
        String PITNUM_VAR = "pitnum_var";

        /**
         * The three constants above are not listed here, so VariableId does not restrict values to
         * them.
         */
        @StringDef(value = {})
        @interface VariableId {
        }
    }

    /**
     * GIO上报的事件ID
     */
    interface GIO_STATISTICS_EVENT {

        /**
         * app首页坑位点击
         */
        @GIOTrack(value = "APP首页坑位点击", desc = "衡量首页流量分发", variables = {GIO_EVENT_VARIABLES
                .MODULENAME_VAR, GIO_EVENT_VARIABLES.PITNAME_VAR, GIO_EVENT_VARIABLES.PITNUM_VAR})
        String HOMEPAGECLICK = "homepageclick";

        /**
         * 底部button点击
         */
        @GIOTrack(value = "底部button点击", desc = "衡量底部各按钮的点击", variables = {GIO_EVENT_VARIABLES.PITNAME_VAR})
        String BOTTOMBUTTONCLICK = "R_bottombuttonclick";

        @interface EventId {
        }
    }
}
