// Stand-in for the Weibo SDK (not served): the image part of a share.
package com.sina.weibo.sdk.api;

public class ImageObject {

    public byte[] imageData;
    public String imagePath;
}
