/*
 * Default image loader for the share dialog; it passes the context, icon source object and target
 * view straight to GlideUtils.load.
 */
package com.rm.lib.share.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.rm.lib.share.ui.interfaces.IShareImageInterface;
import com.rm.lib.share.ui.utils.GlideUtils;

/**
 * 分享弹框
 * 图片管理类
 */
public class ShareDialogImageManager implements IShareImageInterface {

    /**
     * 使用glide
     */
    @Override
    public void loadImage(Context context, Object url, ImageView imageView) {
        GlideUtils.load(context, url, imageView);
    }

}
