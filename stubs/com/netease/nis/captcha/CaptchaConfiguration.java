// Stand-in for the NetEase Yidun captcha SDK (not served): captcha settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        this.listener = builder.listener;
    }

    public enum ModeType {
        MODE_INTELLIGENT_NO_SENSE
    }

    public static class Builder {

        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            return this;
        }

        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder position(int left, int top, int width, int height) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
