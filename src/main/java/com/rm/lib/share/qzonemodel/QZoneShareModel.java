/*
 * Shares to QZone through the engine's Tencent instance and reports the SDK result to the body's
 * listener. callShare branches on SHARE_CONTENT_TYPE. An image body is sent as a local image with
 * shareToQQ, and any other body is sent as a link with shareToQzone. Both branches cast the
 * caller's context to Activity and map the callbacks the same way.
 */
package com.rm.lib.share.qzonemodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.qqengine.engine.QQEngine;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QZoneShareModel extends BaseShareModel<QQEngine> {
    public QZoneShareModel(QQEngine engine) {
        super("MODEL_QZONE", engine);
    }

    @Override
    public void callShare(Context context, final IShareBody body) {
        Bundle param = new Bundle();
        String type = (String)body.getParam("SHARE_CONTENT_TYPE");
        // As in the QQ model, the type must be stored as the string that TYPE_IMAGE.toString()
        // returns; a missing or different type takes the link branch.
        if (IShareBody.WechatShareType.TYPE_IMAGE.toString().equals(type)) {
            // The single image key is preferred. Otherwise the first element of QQ_IMAGE_URL_KEY
            // is used, so that list must be non-null and non-empty.
            param.putString("imageLocalUrl", body.getParam("QQ_IMAGE_URL_KEY_SINGLE")!=null
                    ?(String)body.getParam("QQ_IMAGE_URL_KEY_SINGLE")
                    :(String)((ArrayList)body.getParam("QQ_IMAGE_URL_KEY")).get(0));
            param.putInt("req_type", 5);
            param.putInt("cflag", 1);
            getEngine().getCore().shareToQQ((Activity) context, param, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    if (body.getListener() != null) {
                        body.getListener().success();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (body.getListener() != null) {
                        body.getListener().fail();
                    }
                }

                @Override
                public void onCancel() {
                    if (body.getListener() != null) {
                        body.getListener().cancel();
                    }
                }
            });
        } else {
            // The link branch sets its own req_type value, which differs from the image branch's,
            // and sets no cflag.
            param.putInt("req_type", 1);
            param.putString("targetUrl", (String) body.getParam("QQ_TARGET_URL_KEY"));
            param.putString("title", (String) body.getParam("QQ_TITLE_KEY"));
            // Here "imageUrl" is always a string list. A single image such as "a.jpg" becomes the
            // one-element list ["a.jpg"], while the list key is passed through unchanged.
            if (body.getParam("QQ_IMAGE_URL_KEY_SINGLE")!=null) {
                String shareImage = (String) body.getParam("QQ_IMAGE_URL_KEY_SINGLE");
                ArrayList<String> shareImageUrl = new ArrayList<>();
                shareImageUrl.add(shareImage);
                param.putStringArrayList("imageUrl", shareImageUrl);
            } else {
                param.putStringArrayList("imageUrl", (ArrayList<String>) body.getParam("QQ_IMAGE_URL_KEY"));
            }
            param.putString("summary", (String) body.getParam("QQ_SUMMARY_KEY"));
            param.putString("appName", (String) body.getParam("QQ_APP_NAME_KEY"));

            // Success, fail and cancel from the SDK go to the matching listener method; with no
            // listener the result is ignored.
            getEngine().getCore().shareToQzone((Activity) context, param, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    if (body.getListener() != null) {
                        body.getListener().success();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (body.getListener() != null) {
                        body.getListener().fail();
                    }
                }

                @Override
                public void onCancel() {
                    if (body.getListener() != null) {
                        body.getListener().cancel();
                    }
                }
            });
        }
    }
}
