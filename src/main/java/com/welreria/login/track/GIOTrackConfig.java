/*
 * Groups tracking constants into nested interfaces, each carrying a marker annotation; only the
 * statistics-event group holds values, the event ids for login and registration. Their GIOTrack
 * annotations can be read by reflection at runtime because GIOTrack uses RUNTIME retention.
 */
package com.welreria.login.track;

public interface GIOTrackConfig {
    public static interface GIO_EVENT_VARIABLES {
        public static @interface VariableId {
        }
    }

    public static interface GIO_USER_VARIABLES {
        public static @interface VariableId {
        }
    }

    public static interface GIO_PAGE_VARIABLES {
        public static @interface PageVariable {
        }
    }

    public static interface GIO_STATISTICS_EVENT {
        public static @interface EventId {
        }

        @GIOTrack(desc = "用户后续分群，找到登录用户和未登录用户对比", value = "登录成功", trigger = "用户进行登录成功行为时触发")
        String LOGIN = "login";

        @GIOTrack(desc = "衡量用户注册率", value = "注册成功", trigger = "用户注册成功时触发")
        String REGISTER = "register";
    }
}
