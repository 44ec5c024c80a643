/*
 * Builds a Weibo multi-message from the share body's text and image parameters and hands it to the
 * engine's core to share. The model is registered under the key MODEL_WEIBO.
 */
package com.rm.lib.share.weibomodel;

import android.content.Context;
import android.text.TextUtils;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.weiboengine.engine.WeiboEngine;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareModel extends BaseShareModel<WeiboEngine> {

    /**
     * 实例化
     */
    public WeiboShareModel(WeiboEngine engine) {
        super("MODEL_WEIBO", engine);
    }

    @Override
    public void callShare(Context context, IShareBody body) {
        WeiboMultiMessage mMultiMessage = new WeiboMultiMessage();

        // Text is attached only when the text parameter is non-empty; a null or empty string
        // leaves textObject unset.
        if (!TextUtils.isEmpty((CharSequence) body.getParam("WEIBO_TEXT_KEY"))) {
            TextObject object = new TextObject();
            object.text = (String) body.getParam("WEIBO_TEXT_KEY");
            mMultiMessage.textObject = object;
        }

        // An image is attached when either a path or raw data is present; both fields are copied,
        // so one of them may be null.
        if (!TextUtils.isEmpty((CharSequence) body.getParam("WEIBO_IMAGE_PATH_KEY")) || body.getParam("WEIBO_IMAGE_DATA_KEY") != null) {
            ImageObject object = new ImageObject();
            object.imageData = (byte[]) body.getParam("WEIBO_IMAGE_DATA_KEY");
            object.imagePath = (String) body.getParam("WEIBO_IMAGE_PATH_KEY");
            mMultiMessage.imageObject = object;
        }

        // A message is still sent when the body has neither parameter, in which case it carries no
        // text and no image.
        getEngine().getCore().shareMessage(mMultiMessage, false);
    }

}
