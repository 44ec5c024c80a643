/*
 * Static helpers for the share module. Two methods encode a Bitmap as JPEG bytes and two cut a
 * Bitmap to a square or a 5:4 frame. createShareResource maps a ShareData's platform key to one of
 * this package's resource classes, and the list methods return platform keys in groups. No state
 * is shared between calls except the public static size values, which callers can reassign.
 */
package com.rm.lib.share.manager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.share.ShareConfig;
import com.rm.lib.share.ui.resource.BaseSharerResource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ShareManagerUtils
 */
public class ShareManagerUtils {

    /**
     * 微信等非限定大小图片
     */
    public static int IMAGE_LENGTH = 100;

    /**
     * 单图分享
     */
    public static int IMAGE_LENGTH_SINGLE_WX = 150;

    /**
     * 微博
     */
    public static int IMAGE_LENGTH_WEIBO = 200;

    /**
     * 最大字节数
     */
    public static int IMAGE_MAX_KB = 32 * 1024;

    /**
     * 小程序最大
     */
    public static int IMAGE_MINI_MAX_KB = 128 * 1024;

    /**
     * Encodes at JPEG quality 100, then, while the output is longer than maxKb bytes, lowers
     * quality by 5 and encodes again, stopping at quality 5. maxKb is compared with a byte count,
     * so 32 * 1024 means 32768 bytes. At most 19 retries run, and the result can still exceed
     * maxKb. A null or recycled bitmap gives an empty array.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxKb) {
        if (bm == null || bm.isRecycled()) {
            return new byte[]{};
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int option = 100;
        byte[] bytes = null;
        while (baos.toByteArray().length > maxKb && option != 5) {
            // Clears the previous attempt so the stream holds only the newest encoding.
            baos.reset();
            option -= 5;
            bm.compress(Bitmap.CompressFormat.JPEG, option, baos);
        }
        bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            //不处理
        }
        return bytes;
    }

    /**
     * bitmap转byteArray
     *
     * @param bmp
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return new byte[]{};
        }
        // Single JPEG pass at fixed quality 85 with no size limit; a null or recycled bitmap gives
        // an empty array, not null.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        byte[] byteArray = null;
        byteArray = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            //不处理
        }
        return byteArray;
    }

    /**
     * 中心缩放并压缩
     *
     * @param bitmap
     * @param radius
     * @return
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int radius) {
        //如果传进来的bitmap已经被回收了 那么直接返回
        if (bitmap == null || radius <= 0 || bitmap.isRecycled()) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // If either edge is already at most radius, the original bitmap is returned unscaled and
        // uncropped, so the result need not be square.
        if (bmpWidth <= radius || bmpHeight <= radius) {
            return bitmap;
        }
        int minEdge = Math.min(bmpWidth, bmpHeight);
        int maxEdge = Math.max(bmpWidth, bmpHeight);
        // Scales the short edge to radius and the long edge in proportion, then crops the centre
        // square. For example, 400x300 with radius 100 gives longEdge 400*100/300 = 133, a 133x100
        // scaled bitmap, retX (133-100)/2 = 16 and retY 0.
        int longEdge = maxEdge * radius / minEdge;
        int scaledWidth;
        int scaledHeight;
        if (bmpWidth > bmpHeight) {
            scaledWidth = longEdge;
            scaledHeight = radius;
        } else {
            scaledWidth = radius;
            scaledHeight = longEdge;
        }
        Bitmap retBmp = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        int retX = (scaledWidth - radius) / 2;
        int retY = (scaledHeight - radius) / 2;

        try {
            // Any exception from the crop gives null, the same result as invalid input.
            retBmp = Bitmap.createBitmap(retBmp, retX, retY, radius, radius);
        } catch (Exception e) {
            return null;
        }

        return retBmp;
    }

    /**
     * 裁剪 宽高比 5:4
     *
     * @param source
     * @return
     */
    public static Bitmap cropBitmap54(Bitmap source) {
        // source must be non-null. The ratio is compared in float, and exactly 1.25 returns the
        // same object.
        float bitmapWidth = (float) source.getWidth();
        float bitmapHeight = (float) source.getHeight();
        if (bitmapWidth / bitmapHeight == 1.25F) {
            return source;
        } else {
            Bitmap bitmap;
            // Too wide: keeps the full height and a centred width of height*5/4; for example,
            // 1000x600 gives 750x600 starting at x 125.
            if (bitmapWidth > bitmapHeight * 1.25F) {
                int nw = (int) (bitmapHeight * (float) 5 / (float) 4);
                int nh = (int) bitmapHeight;
                bitmap = Bitmap.createBitmap(source, (int) ((bitmapWidth - (float) nw) / 2.0F), 0, nw, nh);
                return bitmap;
            } else if (bitmapWidth < bitmapHeight * 1.25F) {
                int nh = (int) (bitmapWidth * (float) 4 / (float) 5);
                int nw = (int) bitmapWidth;
                bitmap = Bitmap.createBitmap(source, 0, (int) ((bitmapHeight - (float) nh) / 2.0F), nw, nh);
                return bitmap;
            } else {
                // Reached only when neither strict comparison holds.
                return null;
            }
        }
    }

    /**
     * Returns null for a null argument. Otherwise it compares the platform key with
     * TextUtils.equals against the eight built-in keys and attaches the data to a new resource. A
     * null or unknown platform falls through to ShareCustomResource, whose icon and name come from
     * the ShareData itself.
     */
    public static BaseSharerResource createShareResource(ShareData shareData, Context context) {
        if (shareData == null || context == null) {
            return null;
        }
        if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_WECHAT)) {
            return new ShareWechatResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_WECHAT_MOMENT)) {
            return new ShareWechatMomentResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_QQ)) {
            return new ShareQQResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_QZONE)) {
            return new ShareQZoneResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_WEIBO)) {
            return new ShareWeiboResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_CLIP)) {
            return new ShareClipResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_EMAIL)) {
            return new ShareEmailResource(context).setShareData(shareData);
        } else if (TextUtils.equals(shareData.getPlatform(), ShareConfig.MODEL_SMS)) {
            return new ShareSmsResource(context).setShareData(shareData);
        } else {
            return new ShareCustomResource(context, shareData);
        }
    }

    public static List<String> allPlatform() {
        // A new mutable list is built on each call, holding the eight built-in keys in a fixed
        // order, so callers may change it without affecting later calls.
        List<String> list = new ArrayList<>(8);
        list.add(ShareConfig.MODEL_CLIP);
        list.add(ShareConfig.MODEL_EMAIL);
        list.add(ShareConfig.MODEL_SMS);
        list.add(ShareConfig.MODEL_QQ);
        list.add(ShareConfig.MODEL_QZONE);
        list.add(ShareConfig.MODEL_WECHAT_MOMENT);
        list.add(ShareConfig.MODEL_WECHAT);
        list.add(ShareConfig.MODEL_WEIBO);
        return list;
    }

    public static List<String> weChatPlatform() {
        List<String> list = new ArrayList<>(3);
        // The moment key comes before the chat key.
        list.add(ShareConfig.MODEL_WECHAT_MOMENT);
        list.add(ShareConfig.MODEL_WECHAT);
        return list;
    }

    public static List<String> qqPlatform() {
        List<String> list = new ArrayList<>(2);
        list.add(ShareConfig.MODEL_QQ);
        list.add(ShareConfig.MODEL_QZONE);
        return list;
    }

    public static List<String> weiBoPlatform() {
        List<String> list = new ArrayList<>(1);
        list.add(ShareConfig.MODEL_WEIBO);
        return list;
    }

    public static List<String> systemPlatform() {
        List<String> list = new ArrayList<>(3);
        // The same three keys that open allPlatform, in the same order.
        list.add(ShareConfig.MODEL_CLIP);
        list.add(ShareConfig.MODEL_EMAIL);
        list.add(ShareConfig.MODEL_SMS);
        return list;
    }
}
