// Stand-in for the Dingxiang channel reader (not served): this build carries no channel.
package com.dingxiang.android.cht;

import android.content.Context;

public class DXChannelReader {

    /**
     * No channel is written into this package, so there is none to read: null.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
