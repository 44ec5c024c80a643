// Stand-in for the NetEase Yidun quick-login SDK (not served): no carrier network here, so prefetch and login report failure.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Carrier one-key login needs a SIM on the carrier's mobile network; there is none, so every
 * number prefetch and token request answers with an error and no login page is shown.
 */
public class QuickLogin {

    private static final String NO_CARRIER_NETWORK = "no carrier mobile network";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (listener != null) {
            listener.onGetMobileNumberError("", NO_CARRIER_NETWORK);
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (listener != null) {
            listener.onGetTokenError("", NO_CARRIER_NETWORK);
        }
    }

    public void quitActivity() {
    }
}
