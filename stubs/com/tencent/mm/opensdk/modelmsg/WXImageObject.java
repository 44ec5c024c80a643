// Stand-in for the WeChat open SDK (not served): an image share.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;
}
