/*
 * Binds one share model to one body so a caller can run the share later with just a context;
 * SDKManager, in the same package, creates these.
 */
package com.rm.lib.share.manager;

import android.content.Context;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.ISharerModel;

public class DoShare {

    private ISharerModel model;
    private IShareBody body;

    private DoShare() {}

    DoShare(ISharerModel model, IShareBody body) {
        this.model = model;
        this.body = body;
    }

    /**
     * Goes through the model's final doShare, so engine init still gates callShare.
     */
    public final void doShare(Context context) {
        //noinspection unchecked
        model.doShare(context, body);
    }

    public ISharerModel getModel() {
        return model;
    }

    public IShareBody getBody() {
        return body;
    }
}
