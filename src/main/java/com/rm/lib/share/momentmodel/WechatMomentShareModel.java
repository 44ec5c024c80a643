/*
 * Builds a WeChat timeline share from an IShareBody and sends it through the engine's SDK core.
 * callShare picks the media object from WECHAT_SHARE_TYPE and wraps it in a WXMediaMessage. It
 * then adds title, description and thumbnail from the body and sends a SendMessageToWX request.
 * The engine must be initialised before callShare, because getCore() is used without a check.
 */
package com.rm.lib.share.momentmodel;

import android.content.Context;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.wechatengine.engine.WechatEngine;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享朋友圈
 */
public class WechatMomentShareModel extends BaseShareModel<WechatEngine> {
    public WechatMomentShareModel(WechatEngine engine) {
        super("MODEL_WECHAT_MOMENT", engine);
    }

    @Override
    public void callShare(Context context, final IShareBody body) {
        WXMediaMessage.IMediaObject mediaObject = null;
        // Any value other than TYPE_IMAGE, including a missing (null) type, takes the webpage
        // branch, so only an explicit TYPE_IMAGE shares raw image bytes.
        IShareBody.WechatShareType wechatShareType = (IShareBody.WechatShareType) body.getParam("WECHAT_SHARE_TYPE");
        if (wechatShareType == IShareBody.WechatShareType.TYPE_IMAGE) {
            mediaObject = new WXImageObject();
            ((WXImageObject) mediaObject).imageData = (byte[]) body.getParam("WECHAT_IMAGE_DATA_KEY");
        } else {
            mediaObject = new WXWebpageObject((String) body.getParam("WECHAT_URL_KEY"));
        }

        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = (String) body.getParam("WECHAT_TITLE_KEY");
        msg.description = (String) body.getParam("WECHAT_DESCRIPTION_KEY");
        msg.thumbData = (byte[]) body.getParam("WECHAT_THUMB_DATA_KEY");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current millisecond clock written as a decimal string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        getEngine().getCore().sendReq(req);
    }

}
