/*
 * Holds three distinct int codes for locating, success and failure, plus a source-retained State
 * annotation for marking them.
 */
package com.welreria.social.model.vo.citypicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocailHomeLocateState {

    // 正在定位中...
    public static final int  LOCATING = 123;
    // 成功
    public static final int SUCCESS = 132;
    // 失败
    public static final int FAILURE = 321;

    @Retention(RetentionPolicy.SOURCE)
    public @interface State{}

}
