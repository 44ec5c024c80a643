/*
 * Helpers for share items: JPEG encoding of bitmaps, square thumbnails, a factory from ShareData
 * to a share-sheet resource, and fixed lists of platform keys. The two encoders return an empty
 * array for a null or recycled bitmap, while the thumbnail method returns null.
 * createShareResource switches on ShareData.getPlatform using the ShareConfig keys and falls back
 * to ShareCustomResource.
 */
package com.alnetor.platform.basic.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rm.lib.share.ui.resource.BaseSharerResource;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.share.ShareConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareManagerUtils {

    /**
     * Public and non-final, so any code can change these sizes for every later caller.
     */
    public static int IMAGE_LENGTH = 100;
    public static int IMAGE_LENGTH_SINGLE_WX = 150;
    public static int IMAGE_LENGTH_WEIBO = 200;
    public static int IMAGE_MAX_KB = 32768;
    public static int IMAGE_MINI_MAX_KB = 131072;


    /**
     * Re-encodes the whole bitmap as JPEG at falling quality until the output length in bytes is
     * at most kb.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int kb) {
        if (bm == null || bm.isRecycled()) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality runs 100, 95, 90 down to 5, so there are at most 19 re-encodes; at 5 the loop
        // stops even if the output is still over the limit, so the result can exceed kb.
        while (baos.toByteArray().length > kb) {
            if (options == 5) {
                break;
            }
            // reset drops the earlier output so only the newest encoding is measured.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options -= 5, baos);
        }
        byte[] bytes = baos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the catch only satisfies its declared
        // IOException.
        try {
            baos.close();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 将Bitmap转换成byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return new byte[0];
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Fixed quality 85 with no size limit, unlike bitmap2Bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 居中裁剪
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap srcBitmap, int length) {
        if (null == srcBitmap || length <= 0 || srcBitmap.isRecycled()) {
            return null;
        }

        int widthOrg = srcBitmap.getWidth();
        int heightOrg = srcBitmap.getHeight();

        // Acts only when both sides exceed length; otherwise the source comes back unchanged,
        // neither scaled nor square, e.g. 300x80 with length 100.
        if (widthOrg > length && heightOrg > length) {
            //压缩到一个最小长度是length的bitmap
            int longerEdge = (int) (length * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            // Example: 400x300 with length 100 gives 100*400/300 = 133 by integer division, so the
            // image is scaled to 133x100.
            int scaledWidth = widthOrg > heightOrg ? longerEdge : length;
            int scaledHeight = widthOrg > heightOrg ? length : longerEdge;
            Bitmap scaledBitmap;
            scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);
            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - length) / 2;
            // For 133x100 this gives x = (133-100)/2 = 16 and y = 0.
            int yTopLeft = (scaledHeight - length) / 2;
            try {
                // A failed crop yields null, not an exception.
                return Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, length, length);
            } catch (Exception e) {
                return null;
            }
        }

        return srcBitmap;
    }

    public static BaseSharerResource createShareResource(ShareData shareData, Context context) {
        if (shareData == null || context == null) {
            return null;
        }
        // TextUtils.equals is null-aware, so a null platform matches no key and ends in the
        // ShareCustomResource branch.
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


    /**
     * System keys come first, then QQ, WeChat and Weibo; each call builds a new list, so edits
     * stay local.
     */
    public static List<String> allPlatform() {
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
        list.add(ShareConfig.MODEL_CLIP);
        list.add(ShareConfig.MODEL_EMAIL);
        list.add(ShareConfig.MODEL_SMS);
        return list;
    }
}
