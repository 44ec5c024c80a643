/*
 * Shares to QQ through the engine's Tencent instance and passes the SDK result on to the body's
 * listener. callShare reads SHARE_CONTENT_TYPE and builds a Bundle for either a local image or a
 * link. A link carries title, image, summary and app name. The Bundle goes to shareToQQ, with the
 * caller's context cast to Activity, so a non-Activity context fails the cast.
 */
package com.rm.lib.share.qqmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.qqengine.engine.QQEngine;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareModel extends BaseShareModel<QQEngine> {
    public QQShareModel(QQEngine engine) {
        super("MODEL_QQ", engine);
    }

    @Override
    public void callShare(Context context, final IShareBody body) {
        Bundle param = new Bundle();
        String type = (String)body.getParam("SHARE_CONTENT_TYPE");
        // The type is compared as the string that TYPE_IMAGE.toString() returns, so the body must
        // store SHARE_CONTENT_TYPE as that String, not as the enum value; a missing type takes the
        // link branch.
        if (IShareBody.WechatShareType.TYPE_IMAGE.toString().equals(type)) {
            // The single image key wins. Otherwise the first entry of the QQ_IMAGE_URL_KEY list is
            // used, which throws if that list is null or empty.
            param.putString("imageLocalUrl", body.getParam("QQ_IMAGE_URL_KEY_SINGLE")!=null
                    ?(String)body.getParam("QQ_IMAGE_URL_KEY_SINGLE")
                    :(String)((ArrayList)body.getParam("QQ_IMAGE_URL_KEY")).get(0));
            param.putInt("req_type", 5);
            param.putInt("cflag", 2);//隐藏分享到QZONE按钮
        } else {
            param.putString("targetUrl", (String) body.getParam("QQ_TARGET_URL_KEY"));
            param.putString("title", (String) body.getParam("QQ_TITLE_KEY"));
            // Depending on which key is present, "imageUrl" holds either one String or a string
            // list under the same Bundle key.
            if(body.getParam("QQ_IMAGE_URL_KEY_SINGLE") != null){
                param.putString("imageUrl", (String) body.getParam("QQ_IMAGE_URL_KEY_SINGLE"));
            }else {
                param.putStringArrayList("imageUrl", (ArrayList<String>) body.getParam("QQ_IMAGE_URL_KEY"));
            }
            param.putString("summary", (String) body.getParam("QQ_SUMMARY_KEY"));
            param.putString("appName", (String) body.getParam("QQ_APP_NAME_KEY"));
        }
        // Each SDK callback maps to success, fail or cancel on the listener; when the body has no
        // listener the result is dropped.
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
    }
}
