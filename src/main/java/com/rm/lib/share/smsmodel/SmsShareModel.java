/*
 * Opens the device's SMS composer with a recipient and message body filled in, using an
 * ACTION_SENDTO intent on a smsto: URI.
 */
package com.rm.lib.share.smsmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rm.lib.share.iengine.utils.SystemUtils;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.systemengine.engine.SystemEngine;

public class SmsShareModel extends BaseShareModel<SystemEngine> {
    public SmsShareModel(SystemEngine engine) {
        super("MODEL_SMS", engine);
    }

    @Override
    public void callShare(Context context, IShareBody body) {
        // A missing SMS_PHONE_KEY is concatenated as the text "smsto:null".
        Uri uri = Uri.parse("smsto:" + body.getParam("SMS_PHONE_KEY"));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // The composer is started only when some activity can handle the intent; otherwise fail is
        // reported and nothing opens.
        if (SystemUtils.isIntentAvailable(context, intent)) {
            intent.putExtra("sms_body", (String)body.getParam("SMS_CONTENT_KEY"));
            // NEW_TASK lets a non-Activity context start the composer.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Success here means only that the composer was opened, not that a message was sent.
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
