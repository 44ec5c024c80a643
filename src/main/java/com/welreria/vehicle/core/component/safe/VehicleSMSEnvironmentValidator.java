/*
 * Interface for an SMS code environment check. It takes a Context and reports through Callback:
 * success with an app id and session token, failure with an optional message, cancellation, or
 * closing.
 */
package com.welreria.vehicle.core.component.safe;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 该组件提供短信验证码环境检测的能力
 *
 */
public interface VehicleSMSEnvironmentValidator {
    /**
     * Results arrive through callback rather than a return value.
     */
    void validate(Context context, Callback callback);

    interface Callback {
        /**
         * 验证成功
         */
        void validateResultSuccess(String appId, String sessionToken);


        /**
         * 校验不通过
         */
        void validateResultFail(@Nullable String msg);

        /**
         * 取消校验
         */
        void validateCancel();

        /**
         * 关闭
         */
        void validateClose();
    }
}
