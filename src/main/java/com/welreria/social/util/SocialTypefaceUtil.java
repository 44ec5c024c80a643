/*
 * Loads a bold font from the app's assets and applies it to any number of text views; if loading
 * fails, the views keep their current typeface.
 */
package com.welreria.social.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

public class SocialTypefaceUtil {
    //宋体粗体字体资源路径
    public static final String PATH_SONGTI = "fonts/Songti-Bold.ttf";

    /**
     * 给文本控件设置宋体粗体字体
     * @param textViewList 文本控件列表
     */
    public static void setSongTiTypeFace(TextView... textViewList) {
        try {
            // The font is loaded once per call and shared by every view passed in.
            Typeface typeFace = Typeface.createFromAsset(Utils.getApp().getAssets(), PATH_SONGTI);
            for (TextView textView : textViewList) {
                textView.setTypeface(typeFace);
            }
        } catch (Exception e) {
            //字体加载失败时忽略
        }
    }


}
