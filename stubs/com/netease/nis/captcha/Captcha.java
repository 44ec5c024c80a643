// Stand-in for the NetEase Yidun captcha SDK (not served): the check passes through.
package com.netease.nis.captcha;

/**
 * There is no captcha service to show a challenge. validate() passes straight through and hands
 * the listener a fixed stand-in token; it is the server, which checks that token, that decides.
 */
public class Captcha {

    private static final String STAND_IN_VALIDATE = "captcha-stand-in";

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaListener listener;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        listener = configuration.listener;
        return this;
    }

    public void validate() {
        if (listener != null) {
            listener.onValidate("true", STAND_IN_VALIDATE, "");
        }
    }

    public void destroy() {
        listener = null;
    }
}
