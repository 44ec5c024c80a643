/*
 * Groups analytics constants into nested interfaces by scope: user variables, page variables,
 * event variables and statistics events. The nested annotation types declare no elements. The one
 * statistics constant carries a GIOTrack annotation, so its event id, description and trigger can
 * be read by reflection next to the constant's value.
 */
package com.welreria.im.track;

public interface GIOTrackConfig {

    /**
     * 部分页面变量（用户维度变量）
     */
    interface GIO_USER_VARIABLES {

        @interface VariableId {
        }
    }

    /**
     * 页面变量
     */
    interface GIO_PAGE_VARIABLES {

        @interface PageVariable {
        }
    }

    /**
     * 事件变量
     */
    interface GIO_EVENT_VARIABLES {

        @interface VariableId {
        }

        String APPLICATION_VAR = "application_var";
        String MOTORCYCLETYPE_VAR = "motorcycletype_var";
        String BRAND_VAR = "brand_var";
        String PITNAME_VAR = "pitname_var";
    }

    /**
     * 统计埋点
     */
    interface GIO_STATISTICS_EVENT {

        /**
         * Runtime retention of GIOTrack keeps these three strings readable from this field; module
         * and variables take their defaults.
         */
        @GIOTrack(value = "IM入口点击", desc = "衡量各个页面的点击销售顾问直连banner/悬浮按钮的用户点击总数", trigger = "用户在各个页面的点击销售顾问直连banner/悬浮按钮时触发")
        String IM_ENTRANCECLICK = "IM_entranceclick";

        @interface EventId {
        }
    }

}
