/*
 * Share model that copies text from the share body onto the system clipboard and reports the
 * outcome through the body's listener, which may be absent.
 */
package com.rm.lib.share.clipmodel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.systemengine.engine.SystemEngine;

public class ClipShareModel extends BaseShareModel<SystemEngine> {

    public ClipShareModel(SystemEngine engine) {
        super("MODEL_CLIP", engine);
    }

    @Override
    public void callShare(Context context, IShareBody body) {
        ClipboardManager clipMgr = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the share ends here with fail, and nothing is copied.
        if (clipMgr == null) {
            if (body.getListener() != null) {
                body.getListener().fail();
            }
            return ;
        }
        // getParam's generic return is inferred as CharSequence, so a stored value of another type
        // throws ClassCastException here; the clip label is left null.
        CharSequence content = body.getParam(IShareBody.CLIP_TEXT_KEY);
        ClipData data = ClipData.newPlainText(null, content);
        clipMgr.setPrimaryClip(data);

        if (body.getListener() != null) {
            body.getListener().success();
        }
    }
}
