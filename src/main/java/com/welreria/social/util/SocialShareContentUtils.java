/*
 * Helpers for sharing: copy a link to the clipboard, map channel codes to display names, and build
 * ShareData objects. The builders come in two families. The plain builders use share type 2 and
 * take either the six-channel list with a dialog or one named platform. The mini-program builders
 * start from getBaseBuild, which uses share type 16, a mini-program path and an
 * environment-dependent program type.
 */
package com.welreria.social.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.share.manager.build.ShareData;
import com.welreria.social.R;

import java.util.ArrayList;
import java.util.List;

//分享工具类
public class SocialShareContentUtils {

    /**
     * 复制链接到剪贴板
     *
     * @param shareUrl
     */

    public static void shareClipContent(Context context, String shareUrl) {
        // The clipboard entry is labelled "playerId"; a success toast is shown from the module's
        // string resources after the clip is set.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("playerId", shareUrl);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort(context.getResources().getString(R.string.social_copy_success));
    }


    /**
     * 根据分享的渠道选择不同的中文名称
     *
     * @param mType
     * @return
     */

    public static String getShareModeName(String mType) {
        //QQ
        if (TextUtils.equals("MODEL_QQ", mType)) {
            // Each known channel code maps to its display name; null or any other code returns an
            // empty string.
            return "QQ";
        } else if (TextUtils.equals("MODEL_QZONE", mType)) {//QQ空间
            return "QQ空间";
        } else if (TextUtils.equals("MODEL_WECHAT", mType)) {//微信
            return "微信";
        } else if (TextUtils.equals("MODEL_WECHAT_MOMENT", mType)) {//朋友圈
            return "朋友圈";
        } else if (TextUtils.equals("MODEL_WEIBO", mType)) {//微博
            return "微博";
        } else if (TextUtils.equals("MODEL_CLIP", mType)) { //复制链接
            return "复制链接";
        } else if (TextUtils.equals("MODEL_WECHAT_MP", mType)) {//微信小程序
            return "微信小程序";
        } else {
            return "";
        }
    }


    /**
     * 创建分享链接的bean
     * @param shareUrl          分享链接
     * @param title             分享标题
     * @param content           分享内容
     * @param imageUrl          分享预览图
     * @param wbContent          分享内容
     * @return
     */
    public static ShareData createShareDataList(String shareUrl, String title, String content, String imageUrl,String wbContent) {
        // The list variant shows the share dialog over the six channels from getPlatformList and
        // uses share type 2.
        ShareData.Builder build = new ShareData.Builder()
                .setUrl(shareUrl)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(content)
                .setImageUrl(imageUrl)
                .setShareType(2)
                .setPlatformList(getPlatformList())
                .setWbContent(wbContent)
                .setShowDialog(true)
                .setAppNameMaxLength16("示例应用");
        return build.build();
    }

    /**
     * 创建分享链接的lis集合
     *
     * @return
     */
    private static List<String> getPlatformList() {
        List<String> list = new ArrayList<>();
        list.add("MODEL_QQ");
        list.add("MODEL_QZONE");
        list.add("MODEL_WECHAT");
        list.add("MODEL_WECHAT_MOMENT");
        list.add("MODEL_WEIBO");
        list.add("MODEL_CLIP");
        return list;
    }


    /**
     * 创建指定平台分享的bean
     */

    public static ShareData createShareData(String platform,String shareUrl, String title, String content, String imageUrl,String wbContent){
        // The single-platform variant sets no platform list and does not set the show-dialog flag.
        ShareData.Builder build = new ShareData.Builder()
                .setUrl(shareUrl)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(content)
                .setImageUrl(imageUrl)
                .setShareType(2)
                .setPlatform(platform)
                .setWbContent(wbContent)
                .setAppNameMaxLength16("示例应用");
        return build.build();
    }



    /**
     * 创建分享链接的bean
     * @param shareUrl          分享链接
     * @param title             分享标题
     * @param content           分享内容
     * @param imageUrl          分享预览图
     * @param wbContent          分享内容
     * @return
     */
    public static ShareData createShareDataListHasWxMp(String shareUrl, String title, String content, String imageUrl,String wbContent,String miniPath) {
        ShareData.Builder build = getBaseBuild(shareUrl, title, content, imageUrl, wbContent, miniPath);
        // The list and dialog are added after getBaseBuild, so this variant keeps share type 16
        // and the mini-program fields.
        build.setPlatformList(getPlatformListHasWxMp());
        build.setShowDialog(true);
        return build.build();
    }

    /**
     * 创建平台的bean
     *
     * @return
     */
    public static ShareData createShareDataByWxMp(String mType, String shareUrl, String title, String content, String imageUrl,String wbContent,String miniPath) {
        ShareData.Builder build = getBaseBuild(shareUrl, title, content, imageUrl, wbContent, miniPath);
        // The single-platform mini-program variant sets the platform and leaves the dialog flag
        // unset, in the same way as createShareData.
        build.setPlatform(mType);
        return build.build();
    }


    /**
     * 平台集合
     *
     * @return
     */
    private static List<String> getPlatformListHasWxMp() {
        // Holds the same six channel codes, in the same order, as getPlatformList.
        List<String> list = new ArrayList<>();
        list.add("MODEL_QQ");
        list.add("MODEL_QZONE");
        list.add("MODEL_WECHAT");
        list.add("MODEL_WECHAT_MOMENT");
        list.add("MODEL_WEIBO");
        list.add("MODEL_CLIP");
        return list;
    }

    /**
     * The mini-program type is 0 when the build environment equals "p" and 2 otherwise; the app
     * name here differs from the one used by the type-2 builders.
     */
    private static ShareData.Builder getBaseBuild(String shareUrl, String title, String content, String imageUrl,String wbContent,String miniPath) {
        ShareData.Builder build = new ShareData.Builder()
                .setUrl(shareUrl)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(content)
                .setImageUrl(imageUrl)
                .setWbContent(wbContent)
                .setAppNameMaxLength16("示例品牌")
                .setShareType(16)
                .setMiniPath(miniPath)
                .setMinProgramType(BaseUrlConfig.getBuildEnv().equals("p") ? 0 : 2)
                ;
        return build;
    }

}
