/*
 * Builds a WeChat mini program share from an IShareBody and sends it through the engine's SDK
 * core. callShare copies the web URL, mini program type, user name and page path from the body
 * into a WXMiniProgramObject. It then wraps that object in a WXMediaMessage, using the same title,
 * description and thumbnail keys as the timeline model.
 */
package com.rm.lib.share.mpmodel;

import android.content.Context;

import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.imodel.sdk.model.BaseShareModel;
import com.rm.lib.share.wechatengine.engine.WechatEngine;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * 微信分享小程序
 */
public class WechatMpShareModel extends BaseShareModel<WechatEngine> {
    public WechatMpShareModel(WechatEngine engine) {
        super("MODEL_WECHAT_MP", engine);
    }

    @Override
    public void callShare(Context context, final IShareBody body) {
        WXMediaMessage.IMediaObject mediaObject = null;
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = (String) body.getParam("WECHAT_URL_KEY");
        // Unboxing the Integer throws NullPointerException when the body has no
        // WECHAT_MINI_PROGRAM_TYPE entry, so callers must set it.
        miniProgramObject.miniprogramType = (Integer) body.getParam("WECHAT_MINI_PROGRAM_TYPE");
        miniProgramObject.userName = (String) body.getParam("WECHAT_MINI_USER_NAME");     // 小程序原始id
        miniProgramObject.path = (String) body.getParam("WECHAT_MINI_PAHT");            //小程序页面路径；
        mediaObject = miniProgramObject;

        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = (String) body.getParam("WECHAT_TITLE_KEY");
        msg.description = (String) body.getParam("WECHAT_DESCRIPTION_KEY");
        msg.thumbData = (byte[]) body.getParam("WECHAT_THUMB_DATA_KEY");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // getCore() is used without a null check, so the engine must have been initialised first.
        getEngine().getCore().sendReq(req);
    }
}
