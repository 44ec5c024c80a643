/*
 * Groups tracking constants into nested interfaces: event variable names, and event ids whose
 * fields carry GIOTrack metadata that refers back to those variable names. The nested marker
 * annotations have no members and no declared targets.
 */
package com.welreria.mine.track;

public interface GIOTrackConfig {

    interface GIO_USER_VARIABLES{
        @interface VariableId{
        }
    }
    interface GIO_EVENT_VARIABLES{
        @interface VariableId{}
        /**
         * These values are reused inside the GIOTrack variables arrays below, so changing one
         * changes what every annotated event lists.
         */
        String PITNAME_VAR = "pitname_var";
        String BRAND_VAR = "brand_var";
    }
    interface GIO_PAGE_VARIABLES{
        @interface PageVariable{
        }
    }
    interface GIO_STATISTICS_EVENT {

        @interface EventId {
        }

        @GIOTrack(
                desc = "衡量我的首页各按钮的点击、优惠券等按钮时触发",
                trigger = "用户在S标我的首页点击品牌切换按钮",
                value = "我的首页核心按钮点击",
                variables = {GIO_EVENT_VARIABLES.PITNAME_VAR,GIO_EVENT_VARIABLES.BRAND_VAR}
        )
        String MINEPITCLICK = "minepitclick";

        /**
         * This event sets only value and variables, so module, desc and trigger fall back to empty
         * strings.
         */
        @GIOTrack(
                value = "R标APP签到按钮",
                variables = {GIO_EVENT_VARIABLES.PITNAME_VAR}
        )
        String R_ACTIVITYPAGE = "R_activityPage";

        @GIOTrack(
                desc = "衡量我的首页各按钮的点击、优惠券等按钮时触发",
                trigger = "用户在我的首页点击我的订单、优惠券等按钮时触发",
                value = "我的首页核心按钮点击",
                variables = {GIO_EVENT_VARIABLES.PITNAME_VAR}
        )
        String R_MINEPITCLICK = "R_minepitclick";
    }
}
