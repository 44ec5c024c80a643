/*
 * Builds, on a background HandlerThread, one share body holding the parameters for every platform
 * in a ShareData's list, then reports a per-platform list of ShareData objects to an
 * ICanShareListener on the looper of the thread that first called shareTo. The worker handler
 * expects one COMPLETE message per platform. When the count reaches zero it asks ShareUtils for
 * the sharers and posts the list to the main handler. Platforms that need an image get bytes from
 * the request, from a drawable resource, or from a URL that ImageLoader loads on the main side,
 * which posts the result back as AUTOWIRED. Two LRU caches keep encoded bytes and local file paths
 * across requests, and any missing required value posts ERROR to both handlers.
 */
package com.alnetor.platform.basic.share.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;

import com.blankj.utilcode.util.FileIOUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.lib.share.imodel.sdk.body.BaseShardBody;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.manager.DoShare;
import com.rm.lib.share.utils.ShareUtils;
import com.alnetor.platform.basic.image.ImageLoader;
import com.rm.lib.share.manager.build.ShareData;
import com.alnetor.platform.basic.share.build.SharePlatform;
import com.alnetor.platform.basic.share.callback.ICanShareListener;
import com.alnetor.platform.basic.share.utils.ShareManagerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据分享数据为列表中用到的所有平台创建 shareBody，并回调可用的分享列表
 */
public class ShareImplements {
    /**
     * 分享监听
     */
    private ICanShareListener listener;
    /**
     * 图片lru缓存
     */
    private LruCache<String, byte[]> bitmapLruCache;
    /**
     * 路径lru缓存
     */
    private LruCache<String, String> bitmapPathLruCache;
    /**
     * 默认图片的本地缓存路径
     **/
    private String defaultLocalImagePath;

    /**
     * Started by the first shareTo and quit by destroy. Its looper runs ThreadHandler, so all body
     * building and COMPLETE counting happen on one thread, in message order.
     */
    private HandlerThread handlerThread;

    /**
     * 所用的message what
     */
    private static final int ALLOC = 1;
    /**
     * Used by both handlers: on the worker it counts down finished platforms, and on the main
     * handler it carries the final list to the listener.
     */
    private static final int COMPLETE = 3;
    /**
     * On the main handler the obj of ERROR is a text naming the missing key; on the worker, ERROR
     * clears the request state.
     */
    private static final int ERROR = 2;
    /**
     * Both decode messages go to the main handler with a (platform, shareData) pair; they differ
     * only in which URL decodeBitmapOnMain reads.
     */
    private static final int DECODE_IMAGE_URL = 5;
    private static final int DECODE_DEFAULT_URL = 6;
    /**
     * Sent back to the worker as ((platform, shareData), bytes). The bytes can be null, for
     * example for MODEL_QQ and MODEL_QZONE, whose bodies use a file path.
     */
    private static final int AUTOWIRED = 4;
    /**
     * 子线程
     */
    private Handler threadHandler;
    /**
     * 主线程
     */
    private Handler mainHandler;
    /**
     * base64 image  url 前置
     */
    private static String BASE64_IMAGE_HEADER = "data:image/png;base64";
    /**
     * 上下文
     */
    private Context context;
    /**
     * 获取图片缓存目录
     */
    public static File getCacheDir(Context context) {
        // Uses the app-specific external "images" directory when storage is mounted and that
        // directory exists or can be created. Otherwise, including when the external directory is
        // null, it falls back to the internal cache directory.
        File cacheDir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalFilesDir("images");
            if (cacheDir != null) {
                if (!cacheDir.exists()) {
                    boolean mkdirs = cacheDir.mkdirs();
                    if (!mkdirs) {
                        cacheDir = context.getCacheDir();
                    }
                }
            } else {
                cacheDir = context.getCacheDir();
            }
        } else {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public ShareImplements(Context context, ICanShareListener listener) {
        this.listener = listener;
        this.context = context;
        // Neither cache overrides sizeOf, so both count entries: each keeps at most 10 items and
        // evicts the least recently used, whatever their byte size.
        bitmapLruCache = new LruCache<>(10);
        bitmapPathLruCache = new LruCache<>(10);
        // Fixed path of the single default image file. bitmapPathLruCache maps this path to itself
        // once the file is written, so the entry marks the file as written, and the file is
        // written again only after that entry is evicted.
        defaultLocalImagePath = getCacheDir(context) + File.separator + "share" + File.separator + "share_default.png";
    }


    /**
     * 取 base64 图片头之后的 5 个字符作为缓存 key
     */
    private static String getCacheKey(String value) {
        if (TextUtils.isEmpty(value)){
            return null;
        }
        // The header is 21 characters, so the URL needs at least 27. For example,
        // "data:image/png;base64,ABCDEF" (28 chars) gives ",ABCDEF", comma included, because the
        // header has none: the key is everything after the header. Shorter or empty values give null.
        int headerLength = BASE64_IMAGE_HEADER.length();
        int valueLength = value.length();
        if (valueLength > (headerLength + 5)) {
            return value.substring(headerLength);
        }
        return null;
    }

    /**
     * 分享方法
     */
    public void shareTo(ShareData shareData) {
        // A null request is reported at once as canShare(null), without starting the worker
        // thread.
        if (shareData == null) {
            if (listener != null) {
                listener.canShare(null);
            }
            return;
        }
        // The thread and both handlers are created once and then reused. MainHandler uses the
        // no-argument Handler constructor, so it binds to the looper of the thread making this
        // first call, and that thread must have a looper. Listener callbacks run there.
        if (threadHandler == null) {
            handlerThread = new HandlerThread(getClass().getName());
            handlerThread.start();
            threadHandler = new ThreadHandler(handlerThread.getLooper());
            mainHandler = new MainHandler();
        } else {
            // A repeated call drops every message still queued from the previous request,
            // including pending COMPLETE counts. A download already in flight can still post
            // AUTOWIRED later, and the worker ignores it because its shareData no longer matches.
            clearMessage();
        }
        // From here all further work starts from ALLOC on the worker thread.
        threadHandler.obtainMessage(ALLOC, shareData).sendToTarget();
    }

    public void destroy() {
        // Queued messages are removed first so nothing pending runs against the old request. Both
        // handlers check listener before calling it, so nulling it also silences any later
        // callbacks.
        clearMessage();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        this.listener = null;
    }

    private void clearMessage() {
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        if (threadHandler != null)
            threadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The fields hold the one request being built. They are read and written only from
     * handleMessage and its helpers on the worker looper.
     */
    private class ThreadHandler extends Handler {
        private ShareData shareData;
        private BaseShardBody body;
        private List<String> platformList;
        /**
         * Number of platforms still owed a COMPLETE. The list is reported only when this drops to
         * exactly zero, so each platform has to produce one COMPLETE.
         */
        private int debounceSize;


        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COMPLETE) {
                // Example: with three platforms, debounceSize is 3 after ALLOC, and the third
                // COMPLETE brings it to 0 and builds the sharer list. An ERROR in between nulls
                // the fields, so the null checks below stop the report.
                debounceSize--;
                if (debounceSize == 0) {
                    if (shareData != null && body != null && platformList != null) {
                        if (listener != null) {
                            // For share type 16 the entry is renamed to MODEL_WECHAT_MP before
                            // ShareUtils is asked for sharers. The loop below maps the name back
                            // so each result still carries MODEL_WECHAT.
                            if (shareData.getShareType() == 16 && platformList.contains("MODEL_WECHAT")) {
                                platformList.set(platformList.indexOf("MODEL_WECHAT"),"MODEL_WECHAT_MP");
                            }
                            // ShareUtils builds the sharers from the single body shared by all
                            // platforms. A null or empty result sends nothing to the main handler,
                            // so the listener gets no call.
                            List<DoShare> sharers = ShareUtils.getInstance().
                                    getSharers(context, body, platformList.toArray(new String[platformList.size()]));
                            if (sharers != null && !sharers.isEmpty()) {
                                List<ShareData> shareDataList = new ArrayList<>();
                                for (DoShare doShare : sharers) {
                                    String model = doShare.getModel().getName();
                                    if (TextUtils.equals(model,"MODEL_WECHAT_MP")) {
                                        model = "MODEL_WECHAT";
                                    }
                                    shareDataList.add(shareData
                                            .deepCloneShareData()
                                            .setDoShare(doShare)
                                            .setPlatform(model));
                                }
                                // The main handler's COMPLETE branch hands this list to
                                // listener.canShare on the main looper.
                                mainHandler.obtainMessage(COMPLETE, shareDataList).sendToTarget();
                            }
                        }
                    }
                }
            }
            else if (msg.what == ALLOC) {
                // A missing platform list is replaced with ShareManagerUtils.allPlatform() and
                // stored back on shareData. This matters because createShardBody reads the list
                // from shareData, not from this field.
                if (msg.obj instanceof ShareData) {
                    shareData = (ShareData) msg.obj;
                    platformList = shareData.getPlatformList();
                    if (platformList == null) {
                        platformList = ShareManagerUtils.allPlatform();
                        shareData.setPlatformList(platformList);
                    }
                    /* 初始化shareBody  */
                    body = new BaseShardBody(null);
                    createShardBody(body, shareData);
                    /* 待完成的平台数 */
                    if (body != null) {
                        // Set after createShardBody on purpose. The COMPLETE messages that
                        // createShardBody sends to this same handler are only queued, and they run
                        // after this message returns, so they see the full count.
                        debounceSize = platformList.size();
                    }
                }
            }
            else if (msg.what == ERROR) {
                // Clearing the fields makes later COMPLETE and AUTOWIRED messages do nothing.
                // Removing queued messages drops the COMPLETE counts already sent for this
                // request.
                body = null;
                platformList = null;
                shareData = null;
                removeCallbacksAndMessages(null);
            }
            else if (msg.what == AUTOWIRED) {
                if (msg.obj != null) {
                    Pair<Pair<String, ShareData>, byte[]> decoded = (Pair<Pair<String, ShareData>, byte[]>) msg.obj;
                    Pair<String, ShareData> decodeData = decoded.first;
                    // The identity check drops results for a request that a later shareTo has
                    // replaced or that ERROR has cleared, since shareData then refers to another
                    // object or is null.
                    if (decodeData.first instanceof String && decodeData.second instanceof ShareData
                            && decodeData.second == shareData) {
                        // The pair carries the same shareData object; the bytes the main handler
                        // decoded for this platform are set on it here, just before its body is
                        // built, so no platform's body takes another platform's bytes.
                        shareData = decodeData.second;
                        shareData.setImageData(decoded.second);
                        String platform = decodeData.first;
                        createWeChatAndWeBoBody(shareData, body, platform);
                        // This COMPLETE stands for the platform whose image step was handed to the
                        // main handler in createImageData.
                        threadHandler.sendEmptyMessage(COMPLETE);
                    }
                }
            }
        }

        /**
         * Turns a drawable resource into encoded bytes for one platform and caches them in
         * bitmapLruCache under resourceId_platform_shareType, so a cache hit skips decoding. The
         * branches are tested in order: MODEL_WEIBO, then bit 16 of shareType, then bit 4, then a
         * default square encode. Example: shareType 20 has bit 16 set, so it takes the
         * IMAGE_MINI_MAX_KB branch and skips the bit-4 square crop. Any exception yields null,
         * which callers treat as no image.
         */
        private byte[] decodeResource(String platform, int resourceId, int shareType) {
            try {
                String cacheKey = resourceId + "_" + platform + "_" + shareData.getShareType();
                byte[] bytes = bitmapLruCache.get(cacheKey);
                if (bytes != null && bytes.length > 0) {
                    Log.i("ShareManager","res cacheKey:" + cacheKey);
                    return bytes;
                }
                Bitmap decodeResource = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resourceId);
                if (isWeBo(platform)) {
                    byte[] imageData = ShareManagerUtils.bitmap2Bytes(
                            ShareManagerUtils.centerSquareScaleBitmap(decodeResource, ShareManagerUtils.IMAGE_LENGTH_WEIBO),
                            ShareManagerUtils.IMAGE_MAX_KB);
                    bitmapLruCache.put(cacheKey, imageData);
                    return imageData;
                }
                if ((shareType & 16) == 16) {
                    byte[] imageData = ShareManagerUtils.bitmap2Bytes(decodeResource, ShareManagerUtils.IMAGE_MINI_MAX_KB);
                    bitmapLruCache.put(cacheKey, imageData);
                    return imageData;
                }
                if ((shareType & 4) == 4) {
                    byte[] imageData = ShareManagerUtils.bmpToByteArray(ShareManagerUtils.centerSquareScaleBitmap(decodeResource, ShareManagerUtils.IMAGE_LENGTH_SINGLE_WX));
                    bitmapLruCache.put(cacheKey, imageData);
                    return imageData;
                }
                byte[] imageData = ShareManagerUtils.bitmap2Bytes(
                        ShareManagerUtils.centerSquareScaleBitmap(decodeResource, ShareManagerUtils.IMAGE_LENGTH),
                        ShareManagerUtils.IMAGE_MAX_KB);
                bitmapLruCache.put(cacheKey, imageData);
                return imageData;
            } catch (Exception e) {
                // 解码失败时不提供图片数据
            }
            return null;
        }


        /**
         * Finds the image bytes for one platform. It tries, in order, imageData and
         * defaultImageData, then the image URL, then the default URL, and only when both URLs are
         * empty, the request's resource id and then the SharePlatform resource id. When a URL is
         * present it posts a decode message to the main handler, and that platform's COMPLETE
         * arrives later through AUTOWIRED.
         */
        private byte[] createImageData(String platform, BaseShardBody body, ShareData shareData) {
            byte[] byteArray = shareData.getImageData();
            if (byteArray == null || byteArray.length <= 0) {
                byteArray = shareData.getDefaultImageData();
                if (byteArray == null || byteArray.length <= 0){
                    if (TextUtils.isEmpty(shareData.getImageUrl())) {
                        if (TextUtils.isEmpty(shareData.getDefaultImageUrl())) {
                            int resourcesId = shareData.getResourcesId();
                            if (resourcesId == 0) {
                                int assetsId = SharePlatform.getSharePlatform().getResourcesId();
                                if (assetsId == 0) {
                                    // Neither the request nor SharePlatform gives a resource, so
                                    // the body is built without image bytes and the platform
                                    // counts as complete at once.
                                    createWeChatAndWeBoBody(shareData, body, platform);
                                    threadHandler.sendEmptyMessage(COMPLETE);
                                }else{
                                    byteArray = decodeResource(platform, assetsId,shareData.getShareType());
                                    if (byteArray == null) {
                                        createWeChatAndWeBoBody(shareData, body, platform);
                                        threadHandler.sendEmptyMessage(COMPLETE);
                                    }
                                }

                            }else{
                                byteArray = decodeResource(platform, resourcesId,shareData.getShareType());
                                if (byteArray == null) {
                                    createWeChatAndWeBoBody(shareData, body, platform);
                                    threadHandler.sendEmptyMessage(COMPLETE);
                                }
                            }
                            // Written once while the path cache lacks its entry for the default
                            // path, so that the default local file that the MODEL_QQ and
                            // MODEL_QZONE bodies fall back to exists. The bytes come from
                            // whichever resource branch ran above.
                            if (bitmapPathLruCache != null && TextUtils.isEmpty( bitmapPathLruCache.get(defaultLocalImagePath))){
                                FileIOUtils.writeFileFromBytesByStream(defaultLocalImagePath, byteArray);
                                bitmapPathLruCache.put(defaultLocalImagePath, defaultLocalImagePath);
                            }
                        }else{
                            // Only the default URL is set: the main handler loads it and sends the
                            // result back as AUTOWIRED.
                            mainHandler.obtainMessage(DECODE_DEFAULT_URL, new Pair<>(platform, shareData)).sendToTarget();
                        }
                    }else {
                        mainHandler.obtainMessage(DECODE_IMAGE_URL, new Pair<>(platform, shareData)).sendToTarget();
                    }
                }
            }
            return byteArray;
        }
        /**
         * 设置分享内容
         */
        private void createShardBody(BaseShardBody shareBody, ShareData shareData) {
            if (shareBody == null || shareData == null) {
                return;
            }
            // Platforms are handled in list order on the worker. A checkValue failure returns from
            // the whole method, so later platforms are skipped, and the ERROR it posts clears the
            // request.
            List<String> platforms = shareData.getPlatformList();
            for (String platform : platforms) {
                // Platforms that need an image go through createImageData first. QQ and Qzone also
                // match the plain-field branches below, which set their text fields again; their
                // COMPLETE comes from the image step.
                if (isWeBo(platform) ||
                        TextUtils.equals(platform, "MODEL_WECHAT") ||
                        TextUtils.equals(platform, "MODEL_WECHAT_MOMENT") ||
                        isQQ(platform) ||
                        isQQZone(platform)
                ) {
                    byte[] shareBytes = createImageData(platform, shareBody, shareData);
                    if (shareBytes != null) {
                        shareData.setImageData(shareBytes);
                        createWeChatAndWeBoBody(shareData, shareBody, platform);
                        threadHandler.sendEmptyMessage(COMPLETE);
                    }
                }
                // When imageUrl is empty this uses the default local file path, which is null
                // until that file has been written.
                if (TextUtils.equals(platform, "MODEL_QQ")) {
                    String appName = shareData.getAppName();
                    if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_APP_NAME_KEY", appName);
                    shareBody.setParams("QQ_SUMMARY_KEY", shareData.getContent());
                    String imageUrl = shareData.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)){
                        imageUrl = bitmapPathLruCache.get(defaultLocalImagePath);
                    }
                    shareBody.setParams("QQ_IMAGE_URL_KEY_SINGLE", imageUrl);
                    String title = shareData.getTitle();

                    if (checkValue(title, "QQ_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_TITLE_KEY", title);
                    String url = shareData.getUrl();
                    if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_TARGET_URL_KEY", url);
                    if (shareData.getShareType() == 4){
                        shareBody.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                    }
                }else if (TextUtils.equals(platform, "MODEL_QZONE")) {
                    // An empty imageUrl falls back to defaultImageUrl, and the single-element list
                    // is set even if both are empty.
                    String imageUrl = shareData.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = shareData.getDefaultImageUrl();
                    }
                    ArrayList<String> arrayList = new ArrayList<>(1);
                    arrayList.add(imageUrl);
                    shareBody.setParams("QQ_IMAGE_URL_KEY", arrayList);
                    String appName = shareData.getAppName();
                    if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_APP_NAME_KEY", appName);
                    shareBody.setParams("QQ_SUMMARY_KEY", shareData.getContent());
                    String title = shareData.getTitle();
                    if (checkValue(title, "QQ_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_TITLE_KEY", title);
                    String url = shareData.getUrl();
                    if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                        return;
                    }
                    shareBody.setParams("QQ_TARGET_URL_KEY", url);
                    if (shareData.getShareType() == 4){
                        shareBody.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                    }
                } else if (TextUtils.equals(platform, "MODEL_CLIP")) {
                    // MODEL_CLIP needs only the URL, stored as CLIP_TEXT_KEY, and counts as
                    // complete right away.
                    String url = shareData.getUrl();
                    if (checkValue(url, "CLIP_TEXT_KEY")) {
                        return;
                    }
                    shareBody.setParams("CLIP_TEXT_KEY", url);
                    threadHandler.sendEmptyMessage(COMPLETE);
                } else if (TextUtils.equals(platform, "MODEL_EMAIL")) {
                    // MODEL_EMAIL needs the address, title, content and appName, checked in that
                    // order, and appName also becomes EMAIL_CHOICE_CLIENT_TITLE_KEY.
                    String email = shareData.getEmail();
                    if (checkValue(email, "EMAIL_KEY")) {
                        return;
                    }
                    shareBody.setParams("EMAIL_KEY", email);
                    String title = shareData.getTitle();
                    if (checkValue(title, "EMAIL_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("EMAIL_TITLE_KEY", title);
                    String content = shareData.getContent();
                    if (checkValue(content, "EMAIL_TEXT_KEY")) {
                        return;
                    }
                    shareBody.setParams("EMAIL_TEXT_KEY", content);
                    String appName = shareData.getAppName();
                    if (checkValue(appName, "EMAIL_CHOICE_CLIENT_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("EMAIL_CHOICE_CLIENT_TITLE_KEY", appName);
                    threadHandler.sendEmptyMessage(COMPLETE);
                } else if (TextUtils.equals(platform, "MODEL_SMS")) {
                    String phoneNumber = shareData.getPhoneNumber();
                    // The phone number is optional and stored as an empty string when missing;
                    // only the SMS content is required.
                    shareBody.setParams("SMS_PHONE_KEY", TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
                    String smsContent = shareData.getSmsContent();
                    if (checkValue(smsContent, "SMS_CONTENT_KEY")) {
                        return;
                    }
                    shareBody.setParams("SMS_CONTENT_KEY", smsContent);
                    threadHandler.sendEmptyMessage(COMPLETE);
                }
            }
        }

        /**
         * Returns true when value is null or empty. In that case it reports valueKey to the
         * listener through the main handler and queues ERROR on the worker to drop the request,
         * and callers return at once. Example: an empty title for MODEL_EMAIL sends
         * "EMAIL_TITLE_KEY - value is null".
         */
        private boolean checkValue(String value, String valueKey) {
            boolean isNull = TextUtils.isEmpty(value);
            if (isNull) {
                mainHandler.obtainMessage(ERROR, valueKey + " - value is null").sendToTarget();
                threadHandler.sendEmptyMessage(ERROR);
            }
            return isNull;
        }

        /**
         * Reports the same way as checkValue, for byte arrays: null or zero length counts as
         * missing.
         */
        private boolean checkImageByte(byte[] value, String valueKey) {
            boolean isNull = (value == null || value.length <= 0);
            if (isNull) {
                mainHandler.obtainMessage(ERROR, valueKey + " - value is null").sendToTarget();
                threadHandler.sendEmptyMessage(ERROR);
            }
            return isNull;
        }

        /**
         * Writes the image-dependent parameters for one platform into the shared body, once that
         * platform's image step has finished, either directly or from AUTOWIRED. If a required
         * value is missing it returns after checkValue, and keys set before that stay in the body.
         * A platform matched by no branch sets nothing.
         */
        private void createWeChatAndWeBoBody(ShareData shareData, BaseShardBody shareBody, String platform) {
            if (shareBody == null) {
                return;
            }
            if (isWeBo(platform)) {
                String wbContent = shareData.getWbContent();
                if (checkValue(wbContent, "WEIBO_TEXT_KEY")) {
                    return;
                }
                shareBody.setParams("WEIBO_TEXT_KEY", wbContent);
                byte[] weboImageData = shareData.getImageData();
                // The MODEL_WEIBO image bytes may be null when no image was found; only the text
                // is required.
                shareBody.setParams("WEIBO_IMAGE_DATA_KEY", weboImageData);
            }else if (isQQ(platform)) {
                String appName = shareData.getAppName();
                if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_APP_NAME_KEY", appName);
                shareBody.setParams("QQ_SUMMARY_KEY", shareData.getContent());
                if (shareData.getShareType() == 4){
                    shareBody.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                }
                String imageUrl = shareData.getImageUrl();
                // Base64 image URLs are not passed on. They are swapped for the local file path
                // that decodeBitmapOnMain saved, so "data:image/png;base64,ABCDEF" looks up
                // ",ABCDEF". A miss, or an empty URL, falls back to the default local file path.
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(BASE64_IMAGE_HEADER)){
                    String cached = getCacheKey(imageUrl);
                    if (!TextUtils.isEmpty(cached)) {
                        imageUrl = bitmapPathLruCache.get(cached);
                    }
                }
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl = bitmapPathLruCache.get(defaultLocalImagePath);
                }
                shareBody.setParams("QQ_IMAGE_URL_KEY_SINGLE", imageUrl);
                String title = shareData.getTitle();
                if (checkValue(title, "QQ_TITLE_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_TITLE_KEY", title);
                String url = shareData.getUrl();
                if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_TARGET_URL_KEY", url);
            }else if (isQQZone(platform)) {
                // Tries imageUrl and then defaultImageUrl, then resolves base64 and empty values
                // the same way as the MODEL_QQ branch.
                String imageUrl = shareData.getImageUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = shareData.getDefaultImageUrl();
                }
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(BASE64_IMAGE_HEADER)){
                    String cached = getCacheKey(imageUrl);
                    if (!TextUtils.isEmpty(cached)) {
                        imageUrl = bitmapPathLruCache.get(cached);
                    }
                }
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl = bitmapPathLruCache.get(defaultLocalImagePath);
                }
                ArrayList<String> arrayList = new ArrayList<>(1);
                arrayList.add(imageUrl);
                shareBody.setParams("QQ_IMAGE_URL_KEY", arrayList);
                if (shareData.getShareType() == 4){
                    shareBody.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                }
                String appName = shareData.getAppName();
                if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_APP_NAME_KEY", appName);
                shareBody.setParams("QQ_SUMMARY_KEY", shareData.getContent());
                String title = shareData.getTitle();
                if (checkValue(title, "QQ_TITLE_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_TITLE_KEY", title);
                String url = shareData.getUrl();
                if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                    return;
                }
                shareBody.setParams("QQ_TARGET_URL_KEY", url);
            } else {
                // Share type 16 on MODEL_WECHAT or MODEL_WECHAT_MP builds the WECHAT_MINI_*
                // parameters, and the mini user name comes from SharePlatform, not from the
                // request. MODEL_WECHAT_MOMENT with type 16 goes to the next branch.
                if (shareData.getShareType() == 16 &&
                        (TextUtils.equals(platform, "MODEL_WECHAT") || TextUtils.equals(platform,"MODEL_WECHAT_MP"))) {
                    String url = shareData.getUrl();
                    if (checkValue(url, "WECHAT_URL_KEY")) {
                        return;
                    }
                    shareBody.setParams("WECHAT_URL_KEY", url);
                    shareBody.setParams("WECHAT_MINI_PROGRAM_TYPE", shareData.getMinProgramType());
                    String miniId = SharePlatform.getSharePlatform().getWechatMiniID();
                    if (checkValue(miniId, "WECHAT_MINI_USER_NAME")) {
                        return;
                    }
                    shareBody.setParams("WECHAT_MINI_USER_NAME", miniId);
                    String miniPath = shareData.getMiniPath();
                    if (checkValue(miniPath, "WECHAT_MINI_PAHT")) {
                        return;
                    }
                    shareBody.setParams("WECHAT_MINI_PAHT", miniPath);
                    String title = shareData.getTitle();
                    if (checkValue(title, "WECHAT_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("WECHAT_TITLE_KEY", title);
                    shareBody.setParams("WECHAT_DESCRIPTION_KEY", shareData.getContent());
                    shareBody.setParams("WECHAT_THUMB_DATA_KEY", shareData.getImageData());
                } else if (TextUtils.equals(platform, "MODEL_WECHAT") ||
                        TextUtils.equals(platform, "MODEL_WECHAT_MOMENT")) {
                    String title = shareData.getTitle();
                    if (checkValue(title, "WECHAT_TITLE_KEY")) {
                        return;
                    }
                    shareBody.setParams("WECHAT_TITLE_KEY", title);
                    shareBody.setParams("WECHAT_DESCRIPTION_KEY", shareData.getContent());
                    // Share type 4 sends the image itself and requires bytes. Other types send the
                    // URL, with the bytes as an optional thumb.
                    if (shareData.getShareType() == 4) {
                        shareBody.setParams("WECHAT_SHARE_TYPE", IShareBody.WechatShareType.TYPE_IMAGE);
                        byte[] wxImageData = shareData.getImageData();
                        if (checkImageByte(wxImageData, "WECHAT_IMAGE_DATA_KEY")) {
                            return;
                        }
                        shareBody.setParams("WECHAT_IMAGE_DATA_KEY", wxImageData);
                    } else {
                        String url = shareData.getUrl();
                        if (checkValue(url, "WECHAT_URL_KEY")) {
                            return;
                        }
                        shareBody.setParams("WECHAT_URL_KEY", url);
                        shareBody.setParams("WECHAT_THUMB_DATA_KEY", shareData.getImageData());
                    }
                }
            }
        }
    }

    /**
     * Platform names are matched exactly; TextUtils.equals also accepts null without throwing.
     */
    private boolean isWeBo(String platform) {
        return TextUtils.equals(platform,"MODEL_WEIBO");
    }

    private boolean isQQ(String platform) {
        return TextUtils.equals(platform,"MODEL_QQ");
    }

    private boolean isQQZone(String platform) {
        return TextUtils.equals(platform,"MODEL_QZONE");
    }

    /**
     * Runs on the looper of the thread that first called shareTo. It delivers results and errors
     * to the listener and starts image loads.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null listener, as after destroy, drops the list.
            if (msg.what == COMPLETE) {
                if (msg.obj != null && listener != null) {
                    listener.canShare((ArrayList<ShareData>) msg.obj);
                }
            }else if (msg.what == DECODE_DEFAULT_URL || msg.what == DECODE_IMAGE_URL) {
                if (msg.obj != null) {
                    Pair<String, ShareData> decodeData = (Pair<String, ShareData>) msg.obj;
                    if (decodeData.second instanceof ShareData) {
                        decodeBitmapOnMain(msg.what,decodeData.first, decodeData.second);
                    }
                }
            }
            else if (msg.what == ERROR && listener != null) {
                // The obj here is the text built by checkValue or checkImageByte.
                listener.errorShare(String.valueOf(msg.obj));
            }
        }

        /**
         * Loads the chosen URL into a bitmap and posts the encoded result back as AUTOWIRED. Most
         * URLs use the byte cache keyed url_platform_shareType. Base64 URLs for MODEL_QQ and
         * MODEL_QZONE use the path cache keyed by getCacheKey, and a hit there posts null bytes
         * because those bodies read the file path.
         */
        private void decodeBitmapOnMain(int what, String platform, ShareData shareData) {
            String url;
            if (what == DECODE_IMAGE_URL){
                url = shareData.getImageUrl();
            }else {
                url = shareData.getDefaultImageUrl();
            }
            String cacheKey;
            // For example, a plain URL u for MODEL_WECHAT with share type 4 gives the byte-cache
            // key u_MODEL_WECHAT_4.
            if (TextUtils.isEmpty(url) || !url.startsWith(BASE64_IMAGE_HEADER) || (!isQQ(platform) && !isQQZone(platform))) {
                cacheKey = url + "_" + platform + "_" + shareData.getShareType();
                byte[] bytes = bitmapLruCache.get(cacheKey);
                if (bytes != null && bytes.length > 0) {
                    Log.i("ShareManager","decode cacheKey:" + cacheKey);
                    threadHandler.obtainMessage(AUTOWIRED, new Pair<>(new Pair<>(platform, shareData), bytes)).sendToTarget();
                    return;
                }
            }else {
                cacheKey = getCacheKey(url);
                if (!TextUtils.isEmpty(cacheKey) && !TextUtils.isEmpty(bitmapPathLruCache.get(cacheKey))){
                    threadHandler.obtainMessage(AUTOWIRED, new Pair<>(new Pair<>(platform, shareData), (byte[]) null)).sendToTarget();
                    return;
                }
            }
            ImageLoader.get(context)
                    .load(url)
                    .asBitmap().downLoad((Bitmap resource) -> {
                        // A recycled bitmap returns here without posting AUTOWIRED, so this
                        // platform sends no COMPLETE.
                        if (resource.isRecycled()){
                            return;
                        }
                        byte[] imageData = null;
                        try {
                            if (isWeBo(platform)) {
                                imageData = ShareManagerUtils.bitmap2Bytes(ShareManagerUtils.centerSquareScaleBitmap(resource, ShareManagerUtils.IMAGE_LENGTH_WEIBO), ShareManagerUtils.IMAGE_MAX_KB);
                                bitmapLruCache.put(cacheKey, imageData);
                            }else if (isQQ(platform) || isQQZone(platform)) {
                                // For MODEL_QQ and MODEL_QZONE only share type 4 saves the bitmap,
                                // to a file named by the current time with a .png suffix under
                                // share/, and caches its path. imageData stays null because their
                                // bodies use paths.
                                if (shareData.getShareType() == 4){
                                    String cacheImageName = getCacheDir(context) + File.separator + "share" + File.separator +  System.currentTimeMillis() + ".png";
                                    FileIOUtils.writeFileFromBytesByStream(cacheImageName,ShareManagerUtils.bmpToByteArray(resource));
                                    bitmapPathLruCache.put(cacheKey,cacheImageName);
                                }
                            }else {
                                // Here the share type is compared exactly, so type 20 takes the
                                // default square branch, unlike decodeResource, which tests bits.
                                if (shareData.getShareType() == 16) {
                                    imageData = ShareManagerUtils.bitmap2Bytes(resource, ShareManagerUtils.IMAGE_MINI_MAX_KB);
                                    bitmapLruCache.put(cacheKey, imageData);
                                }else if (shareData.getShareType() == 4){
                                    imageData = ShareManagerUtils.bmpToByteArray(resource);
                                    bitmapLruCache.put(cacheKey, imageData);
                                }else {
                                    imageData = ShareManagerUtils.bitmap2Bytes(ShareManagerUtils.centerSquareScaleBitmap(resource, ShareManagerUtils.IMAGE_LENGTH), ShareManagerUtils.IMAGE_MAX_KB);
                                    bitmapLruCache.put(cacheKey, imageData);
                                }
                            }
                        } catch (Exception e) {
                            // 图片处理失败时仍继续组装分享数据
                        } finally {
                            // Posted in finally so that a failed conversion still builds the body,
                            // with null bytes, and counts the platform as complete.
                            threadHandler.obtainMessage(AUTOWIRED, new Pair<>(new Pair<>(platform, shareData), imageData)).sendToTarget();
                        }

                    });
        }
    }
}
