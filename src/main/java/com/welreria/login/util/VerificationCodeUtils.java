/*
 * Wraps the Captcha object from the captcha SDK and reports its outcome through the
 * CheckoutResultListener interface. There are two entry points. setCheckoutResultListener
 * re-initialises and starts a check on every call. validate() initialises only while the inited
 * flag is false, then starts a check. SDK callbacks reach whichever listener is stored at the
 * moment they fire. destroy() releases the Captcha and clears the flag, so the next validate()
 * initialises again.
 */
package com.welreria.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class VerificationCodeUtils {
    private Context activity;
    private Captcha captcha;
    private CheckoutResultListener checkoutResultListener;
    /**
     * Set only by init(), so the setCheckoutResultListener path leaves it false and a later
     * validate() initialises once more.
     */
    private boolean inited = false;

    public VerificationCodeUtils(Context activity) {
        this.activity = activity;
    }

    /**
     * Created with the object; because it reads the checkoutResultListener field at callback time,
     * a listener swapped in later receives the results.
     */
    private CaptchaListener captchaListener = new CaptchaListener() {

        @Override
        public void onReady() {
        }

        @Override
        public void onValidate(String result, String validate, String message) {
            // With no listener stored, results are dropped; a non-empty validate string is passed
            // on as the success token, and an empty one becomes onFailed("验证失败").
            if (checkoutResultListener != null) {
                if (!TextUtils.isEmpty(validate)) {
                    checkoutResultListener.onSuccess(validate);
                } else {
                    checkoutResultListener.onFailed("验证失败");
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (checkoutResultListener != null) {
                // The SDK's code and msg are not passed on; the listener always gets the fixed
                // message "验证出错".
                checkoutResultListener.onFailed("验证出错");
            }
        }

        @Override
        public void onCancel() {
            if (checkoutResultListener != null) {
                checkoutResultListener.onCancel();
            }

        }

        @Override
        public void onClose() {
            if (checkoutResultListener != null) {
                checkoutResultListener.onClose();
            }
        }
    };

    public void setCheckoutResultListener(CheckoutResultListener checkoutResultListener) {
        this.checkoutResultListener = checkoutResultListener;
        checkoutVerificationCode();
    }

    private void initCaptcha() {
        // Uses the intelligent no-sense mode with a 10000 ms (10 s) timeout, registers
        // captchaListener for callbacks, and builds the configuration with the stored context.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId("YOUR_CAPTCHA_ID")
                /* 设置验证码模式 */
                .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                /* 注册监听回调 */
                .listener(captchaListener)
                /* 超时时间/ms */
                .timeout(10000)
                /* 是否开启调试 */
                .debug(false)
                /* 位置 */
                .position(-1, -1, 0, 0)
                /* 构建出配置对象 */
                .build(activity);

        /**
         *   获取验证控件单例对象并初始化
         */
        captcha = Captcha.getInstance().init(configuration);
    }

    /**
     * Initialises again on every call, then validates right away; it does not touch inited.
     */
    private void checkoutVerificationCode() {
        initCaptcha();
        captcha.validate();
    }

    private void init() {
        initCaptcha();
        inited = true;
    }

    public void validate(CheckoutResultListener checkoutResultListener) {
        if (!inited) {
            init();
        }
        // The listener is stored before validate() starts, so callbacks from this run reach it.
        this.checkoutResultListener = checkoutResultListener;
        // Guards the case where initialisation left captcha null, in which case no check starts
        // and no callback comes.
        if (captcha != null) {
            captcha.validate();
        }
    }

    public void destroy() {
        // Resetting inited makes the next validate() build a new configuration; captcha and the
        // listener are cleared, so late callbacks are dropped.
        inited = false;
        if (captcha != null) {
            captcha.destroy();
        }
        captcha = null;
        checkoutResultListener = null;
    }


    public interface CheckoutResultListener {
        /**
         * Receives the non-empty validate string from the SDK; onFailed gets one of two fixed
         * Chinese messages.
         */
        void onSuccess(String token);

        void onFailed(String message);

        void onCancel();

        void onClose();
    }

}
