package com.rm.lib.share.imodel.sdk.model;

import android.content.Context;

import com.rm.lib.share.iengine.engine.IShareSDKEngine;
import com.rm.lib.share.imodel.sdk.body.IShareBody;

/**
 * One way of sharing (e.g. "MODEL_WECHAT_MOMENT") on top of its platform's engine.
 */
public interface ISharerModel<Engine extends IShareSDKEngine> {

    Engine getEngine();

    String getName();

    /**
     * Prepares the engine, then shares the body.
     */
    void doShare(Context context, IShareBody body);

    /**
     * Shares the body through the engine's SDK; the engine is ready.
     */
    void callShare(Context context, IShareBody body);
}
