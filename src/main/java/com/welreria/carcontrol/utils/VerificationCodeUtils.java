/*
 * Wraps the NetEase captcha SDK for one screen. It builds a captcha configuration bound to a
 * context and listener, runs validation, and turns SDK callbacks into CheckoutResultListener
 * calls, with success carrying the validate token. There are two entry points:
 * setCheckoutResultListener re-initialises and validates on every call, while validate initialises
 * only once, guarded by the inited flag, until destroy resets it.
 */
package com.welreria.carcontrol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class VerificationCodeUtils {

  private CheckoutResultListener checkoutResultListener;

  /**
   * Setting the listener starts a validation at once, rebuilding the captcha configuration first.
   */
  public void setCheckoutResultListener(CheckoutResultListener checkoutResultListener) {
    this.checkoutResultListener = checkoutResultListener;
    checkoutVerificationCode();
  }

  private Captcha captcha;

  /**
   * Callbacks are forwarded only while a listener is set; after destroy they are dropped.
   */
  private CaptchaListener captchaListener = new CaptchaListener() {

    @Override
    public void onValidate(String result, String validate, String message) {
      if (checkoutResultListener != null) {
        // A non-empty validate token counts as success. An empty token is reported as a failure
        // with one fixed hint, and SDK errors use a different hint.
        if (!TextUtils.isEmpty(validate)) {
          checkoutResultListener.onSuccess(validate);
        } else {
          checkoutResultListener.onFailed("验证失败");
        }
      }
    }

    @Override
    public void onClose() {
      if (checkoutResultListener != null) {
        checkoutResultListener.onClose();
      }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(int code, String msg) {
      if (checkoutResultListener != null) {
        checkoutResultListener.onFailed("验证出错");
      }
    }

    @Override
    public void onCancel() {
      if (checkoutResultListener != null) {
        checkoutResultListener.onCancel();
      }
    }
  };
  /**
   * This context is passed to build() each time the captcha is initialised and is held for the
   * object's lifetime.
   */
  private Context activity;

  public VerificationCodeUtils(Context activity) {
    this.activity = activity;
  }

  private void initCaptcha() {
    CaptchaConfiguration config = new CaptchaConfiguration.Builder()
        .captchaId("YOUR_CAPTCHA_ID")
        .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) // 智能无感知
        .listener(captchaListener) // 验证状态监听器
        .timeout(10000L) // 设置超时时间
        .debug(true) // 是否开启调试，建议调试阶段打开
        .position(-1, -1, 0, 0)
        .build(activity);
    // The configured instance is stored so that validate and destroy act on it.
    captcha = Captcha.getInstance().init(config);
  }

  /**
   * This path does not set inited, so a later validate() call will initialise again.
   */
  private void checkoutVerificationCode() {
    initCaptcha();
    captcha.validate();
  }

  private boolean inited;

  private void init() {
    initCaptcha();
    inited = true;
  }

  public void validate(CheckoutResultListener listener) {
    if (!inited) {
      init();
    }
    // The listener is swapped in before validation starts, so callbacks from this run reach the
    // new listener.
    this.checkoutResultListener = listener;
    if (captcha != null) {
      captcha.validate();
    }
  }

  public void destroy() {
    // The flag is cleared so the next validate rebuilds the captcha. The listener is dropped below
    // so that late callbacks are ignored.
    inited = false;
    if (null != captcha) {
      captcha.destroy();
    }
    captcha = null;
    this.checkoutResultListener = null;
  }

  public interface CheckoutResultListener {

    void onSuccess(String validate);

    void onFailed(String hint);

    void onCancel();

    void onClose();
  }
}
