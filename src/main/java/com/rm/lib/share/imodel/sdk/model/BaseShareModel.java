/*
 * Base for share models holding a name and an engine; doShare is final and runs engine init first,
 * calling the subclass's callShare only when init returns true.
 */
package com.rm.lib.share.imodel.sdk.model;

import android.content.Context;

import com.rm.lib.share.iengine.engine.IShareSDKEngine;
import com.rm.lib.share.imodel.sdk.body.IShareBody;

public abstract class BaseShareModel<Engine extends IShareSDKEngine> implements ISharerModel<Engine> {

    private String mName;
    private Engine mEngine;

    public BaseShareModel(String name, Engine engine) {
        mName = name;
        mEngine = engine;
    }

    @Override
    public Engine getEngine() {
        return mEngine;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public final void doShare(Context context, IShareBody body) {
        //noinspection unchecked
        if (getEngine().init(context)) {
            // When init returns false nothing runs, so the listener hears neither success nor
            // fail.
            callShare(context, body);
        }
    }
}
