// Stand-in for the WeChat open SDK (not served): a mini-program share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
