/*
 * Sends a Wechat share to a chat session. It builds the message from named parameters in the share
 * body and sends it through the engine's API.
 */
package com.rm.lib.share.wechatmodel;

import android.content.Context;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.wechatengine.engine.WechatEngine;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WechatShareModel extends BaseShareModel<WechatEngine> {

    public WechatShareModel(WechatEngine engine) {
        super("MODEL_WECHAT", engine);
    }

    @Override
    public void callShare(Context context, IShareBody shareBody) {
        WXMediaMessage.IMediaObject object;
        IShareBody.WechatShareType shareType = (IShareBody.WechatShareType) shareBody.getParam("WECHAT_SHARE_TYPE");
        // Only TYPE_IMAGE sends an image. Any other type, including a missing one (null), sends a
        // webpage built from WECHAT_URL_KEY.
        if (shareType == IShareBody.WechatShareType.TYPE_IMAGE){
            WXImageObject imageObject = new WXImageObject();
            // If the value stored here is not a byte array, the cast throws ClassCastException.
            imageObject.imageData = (byte[]) shareBody.getParam("WECHAT_IMAGE_DATA_KEY");
            object = imageObject;
        }else {
            object = new WXWebpageObject((String) shareBody.getParam("WECHAT_URL_KEY"));
        }

        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = (String) shareBody.getParam("WECHAT_TITLE_KEY");
        msg.description = (String) shareBody.getParam("WECHAT_DESCRIPTION_KEY");
        msg.thumbData = (byte[]) shareBody.getParam("WECHAT_THUMB_DATA_KEY");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells this request
        // apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // getCore returns null until the engine's init has run, so init must be called first.
        getEngine().getCore().sendReq(req);
    }
}
