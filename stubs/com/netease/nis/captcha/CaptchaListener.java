// Stand-in for the NetEase Yidun captcha SDK (not served): captcha result listener.
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String msg);

    void onCancel();

    void onClose();
}
