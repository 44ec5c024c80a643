// Stand-in for the Weibo SDK (not served): the text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
