// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/** Events of one navigation. */
public interface NavigationCallback {
    /** The route was found in the tables. */
    void onFound(Postcard postcard);

    /** No route matches the postcard's path. */
    void onLost(Postcard postcard);

    /** The activity was started. */
    void onArrival(Postcard postcard);

    /** An interceptor stopped the navigation. */
    void onInterrupt(Postcard postcard);
}
