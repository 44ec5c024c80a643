// Stand-in for the Hyphenate IM SDK (not served): push error listener.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);
}
