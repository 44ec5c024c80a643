// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service found through the router. Created once, then init(context) is called once. */
public interface IProvider {
    void init(Context context);
}
