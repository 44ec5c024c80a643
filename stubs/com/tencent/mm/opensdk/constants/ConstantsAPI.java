// Stand-in for the WeChat open SDK (not served): request type constants.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_SHOWMESSAGE_FROM_WXSDK = 4;

    private ConstantsAPI() {
    }
}
