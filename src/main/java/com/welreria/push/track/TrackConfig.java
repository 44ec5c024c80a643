/*
 * Collects the string keys used for analytics tracking in nested interfaces. Each interface
 * carries a @StringDef annotation, so lint accepts only these constants wherever that annotation
 * marks a parameter or field.
 */
package com.welreria.push.track;

import androidx.annotation.StringDef;

/**
 * GrowingIO 埋点配置
 */
public interface TrackConfig {

    interface GIO_EVENT_VARIABLES {
        String BRAND_VAR = "brand_var";

        String APPLICATION_VAR = "application_var";

        String MSGTOPICCODE_VAR = "msgTopicCode_var";

        String PITNAME_VAR = "pitname_var";

        @StringDef({

                APPLICATION_VAR,

                BRAND_VAR,

                MSGTOPICCODE_VAR,

                PITNAME_VAR

        })
        @interface VariableId {

        }

    }

    interface GIO_USER_VARIABLES {

        /**
         * User variables reuse two of the event-variable constants, so each user variable key is
         * the same string as its matching event key.
         */
        @StringDef({

                GIO_EVENT_VARIABLES.BRAND_VAR,

                GIO_EVENT_VARIABLES.APPLICATION_VAR

        })
        @interface VariableId {

        }

    }

    interface GIO_PAGE_VARIABLES {

        @StringDef({

                GIO_EVENT_VARIABLES.BRAND_VAR,

        })
        @interface PageVariable {

        }

    }

    interface GIO_STATISTICS_EVENT {
        // 消息推送交互事件
        String MSGPUSH_PITCLICK = "msgpush_pitclick";

        @StringDef({

                MSGPUSH_PITCLICK,

        })
        @interface EventId {

        }
    }

}
