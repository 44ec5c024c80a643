/*
 * Share model that builds a send intent carrying one recipient, a subject and body text from the
 * share body, wraps it in a chooser, and starts it only if some app can handle the send. The
 * listener, when set, hears success or fail.
 */
package com.rm.lib.share.eamilmodel;

import android.content.Context;
import android.content.Intent;

import com.rm.lib.share.iengine.utils.SystemUtils;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.systemengine.engine.SystemEngine;

public class EmailShareModel extends BaseShareModel<SystemEngine> {

    public EmailShareModel(SystemEngine systemEngine) {
        super("MODEL_EMAIL", systemEngine);
    }

    @Override
    public void callShare(Context context, IShareBody body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Each parameter is cast to String, so a non-String value throws ClassCastException, while
        // a missing key just leaves a null extra or a null recipient entry.
        intent.setType("plain/text");

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{(String) body.getParam(IShareBody.EMAIL_KEY)});
        intent.putExtra(Intent.EXTRA_SUBJECT, (String) body.getParam(IShareBody.EMAIL_TITLE_KEY));
        intent.putExtra(Intent.EXTRA_TEXT, (String) body.getParam(IShareBody.EMAIL_TEXT_KEY));

        // The chooser title comes from EMAIL_CHOICE_CLIENT_TITLE_KEY. The availability check
        // runs on the send intent, not on the chooser intent.
        boolean available = SystemUtils.isIntentAvailable(context, intent);
        intent = Intent.createChooser(intent, (String) body.getParam(IShareBody.EMAIL_CHOICE_CLIENT_TITLE_KEY));

        if (available) {
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context; success
            // is reported once the chooser is launched, not once mail is sent.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (body.getListener() != null) {
                body.getListener().success();
            }
        } else {
            if (body.getListener() != null) {
                body.getListener().fail();
            }
        }
    }
}
