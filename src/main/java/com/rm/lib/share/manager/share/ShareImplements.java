/*
 * Builds share parameters for a ShareData on a background handler thread and reports to an
 * ICanShareListener, as a list of ShareData clones each bound to one DoShare. shareTo posts ALLOC
 * to ThreadHandler, which fills one BaseShardBody for every platform in the request. A platform
 * whose image must come from a URL sends a DECODE message to MainHandler, which loads the image
 * with Glide, encodes it on an RxJava io thread and sends CREATE_WECHAT_BE_BODY back. Finished
 * platforms post COMPLETE to ThreadHandler, which counts down and, at zero, asks ShareUtils for
 * sharers and posts the list to MainHandler. A missing required value posts ERROR to both
 * handlers, while two LRU caches of image bytes and file paths outlive single requests.
 */
package com.rm.lib.share.manager.share;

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
import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.rm.lib.share.imodel.sdk.body.BaseShardBody;
import com.rm.lib.share.imodel.sdk.body.IShareBody;
import com.rm.lib.share.manager.DoShare;
import com.rm.lib.share.manager.R;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.build.SharePlatform;
import com.rm.lib.share.manager.callback.ICanShareListener;
import com.rm.lib.share.manager.utils.ShareManagerUtils;
import com.rm.lib.share.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareImplements {
    /**
     * Message codes used by both handlers. ERROR and COMPLETE act differently on each: MainHandler
     * passes them to the listener, while ThreadHandler resets the request on ERROR and counts down
     * on COMPLETE.
     */
    private static final int ALLOC = 1;
    private static final int ERROR = 2;
    private static final int COMPLETE = 3;
    private static final int CREATE_WECHAT_BE_BODY = 4;
    private static final int DECODE_IMAGE_URL = 5;
    private static final int DECODE_DEFAULT_URL = 6;

    /**
     * Encoded image bytes keyed by source, platform and share type. LruCache's default sizeOf
     * counts each entry as 1, so this holds at most 10 entries.
     */
    private LruCache<String, byte[]> bitmapLruCache;
    /**
     * Paths of PNG files written under the cache dir, keyed by a base64 payload or by
     * defaultLocalImagePath itself. QQ and QZone are given these paths as strings instead of
     * bytes.
     */
    private LruCache<String, String> bitmapPathLruCache;

    /**
     * Created lazily by the first shareTo and quit by destroy.
     */
    private HandlerThread handlerThread;

    private ICanShareListener listener;
    /**
     * mainHandler uses the no-argument Handler constructor in the first shareTo, so it binds to
     * that caller's Looper, which must exist.
     */
    private Handler mainHandler, threadHandler;
    private Context context;
    /**
     * The first image decoded from a resource is written to this file; QQ and QZone fall back to
     * it when no other image path is available.
     */
    private String defaultLocalImagePath;

    /**
     * Data-URI prefix. Image URLs that start with it are treated as inline base64 images for QQ
     * and QZone.
     */
    private static String BASE64_IMAGE_HEADER = "data:image/png;base64";

    public ShareImplements(Context context, ICanShareListener listener) {
        this.listener = listener;
        this.context = context;
        bitmapLruCache = new LruCache(10);
        bitmapPathLruCache = new LruCache(10);
        // The directory is resolved once, at construction, through getCacheDir.
        defaultLocalImagePath = getCacheDir(context) + File.separator + "share" + File.separator + "share_default.png";
    }

    /**
     * Drops queued messages on both handlers and stops the background looper. Every delivery
     * checks listener for null, so nulling it means later callbacks reach no one.
     */
    public void destroy() {
        clearMessage();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        listener = null;
    }

    /**
     * A null request is answered at once with canShare(null) on the caller's thread. Otherwise the
     * handler thread is started once and reused, and a repeat call first removes messages still
     * queued from the previous request.
     */
    public void shareTo(ShareData shareData) {
        if (shareData == null) {
            if (listener != null) {
                listener.canShare(null);
            }
            return;
        }

        if (threadHandler == null) {
            handlerThread = new HandlerThread(getClass().getName());
            handlerThread.start();
            threadHandler = new ThreadHandler(handlerThread.getLooper());
            mainHandler = new MainHandler();
        } else {
            clearMessage();
        }

        // ALLOC carries the ShareData itself, which ThreadHandler keeps as the current request.
        threadHandler.obtainMessage(ALLOC, shareData).sendToTarget();
    }

    private void clearMessage() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (threadHandler != null) {
            threadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the looper of the thread that first called shareTo. It relays results and errors to
     * the listener and starts the image downloads.
     */
    private class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ERROR:
                    if (listener != null) {
                        // obj is the "KEY - value is null" text built by checkValue.
                        listener.errorShare(String.valueOf(msg.obj));
                    }
                    break;
                case COMPLETE:
                    // obj is the list of clones, one per sharer, built by ThreadHandler's COMPLETE
                    // case.
                    if (msg.obj != null && listener != null) {
                        listener.canShare((ArrayList<ShareData>) msg.obj);
                    }
                    break;
                case DECODE_IMAGE_URL:
                case DECODE_DEFAULT_URL:
                    if (msg.obj != null) {
                        Pair args = (Pair) msg.obj;
                        // first is the platform name and second is the deep clone made in
                        // createImageData.
                        if (args.second instanceof ShareData) {
                            decodeBitmapOnMain(msg.what, (String) args.first, (ShareData) args.second);
                        }
                    }
                    break;
            }
        }

        /**
         * Fetches image data for one platform of one request, from a cache or by download, then
         * returns the clone to the thread handler as CREATE_WECHAT_BE_BODY so that platform is
         * built and counted. DECODE_IMAGE_URL reads imageUrl; DECODE_DEFAULT_URL reads
         * defaultImageUrl.
         */
        private void decodeBitmapOnMain(int what, String platformType, ShareData shardData) {
            String url;
            if (what == DECODE_IMAGE_URL) {
                url = shardData.getImageUrl();
            } else {
                url = shardData.getDefaultImageUrl();
            }
            String cacheKey = "";
            // For QQ and QZone a base64 source is keyed by its payload, and its result is a file
            // path, not bytes. If that path is already cached, nothing needs to be loaded.
            if (!TextUtils.isEmpty(url) && url.startsWith(BASE64_IMAGE_HEADER) && (isQQ(platformType) || isQQZone(platformType))) {
                cacheKey = getCacheKey(url);
                // A null key (input too short) or a missing path falls through to the Glide load
                // below.
                if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(bitmapPathLruCache.get(cacheKey))) {
                    //base64没有处理过
                } else {
                    threadHandler.obtainMessage(CREATE_WECHAT_BE_BODY, new Pair(platformType, shardData)).sendToTarget();
                    return;
                }
            } else {
                cacheKey = url + "_" + platformType + "_" + shardData.getShareType();
                byte[] res = bitmapLruCache.get(cacheKey);
                if (res != null && res.length > 0) {
                    Log.i("ShareManager", "decode cacheKey:" + cacheKey);
                    shardData.setImageData(res);
                    threadHandler.obtainMessage(CREATE_WECHAT_BE_BODY, new Pair(platformType, shardData)).sendToTarget();
                    return;
                }
            }

            // For share type 16 the loaded URL gets a query asking for a 500 by 400 fill resize at
            // quality 80. The cache key was built before this, so it keeps the plain URL.
            if (shardData.getShareType() == 16) {
                url += "?x-oss-process=image/resize,m_fill,h_400,w_500,/quality,q_80";
            }
            // Effectively final copy so the anonymous classes below can capture it.
            String finalCacheKey = cacheKey;
            GlideManager.get(context).load(url).asBitmap().downLoad(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A recycled bitmap is dropped, and nothing is posted back for this platform.
                    if (bitmap.isRecycled()) return;
                    // Encoding runs on the Rx io scheduler. The result is observed on the main
                    // thread and then handed to the handler thread.
                    Observable.create(new ObservableOnSubscribe<String>() {

                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            try {
                                // Weibo keeps the whole bitmap, encoded by bitmap2Bytes with the
                                // IMAGE_MAX_KB limit.
                                if (isWeBo(platformType)) {
                                    byte[] arr = ShareManagerUtils.bitmap2Bytes(bitmap, ShareManagerUtils.IMAGE_MAX_KB);
                                    bitmapLruCache.put(finalCacheKey, arr);
                                    shardData.setImageData(arr);
                                } else if (isQQ(platformType) || isQQZone(platformType)) {
                                    // QQ and QZone store no bytes. Only share type 4 writes a PNG
                                    // named by timestamp and records its path under the key, which
                                    // createWeChatAndWeBoBody reads for base64 sources.
                                    if (shardData.getShareType() == 4) {
                                        String filePath = getCacheDir(context) + File.separator + "share" + File.separator + System.currentTimeMillis() + ".png";
                                        FileIOUtils.writeFileFromBytesByStream(filePath, ShareManagerUtils.bmpToByteArray(bitmap));
                                        bitmapPathLruCache.put(finalCacheKey, filePath);
                                    }
                                } else if (shardData.getShareType() == 16 &&
                                        (TextUtils.equals(platformType, "MODEL_WECHAT") ||
                                                TextUtils.equals(platformType, "MODEL_WECHAT_MP"))) {
                                    // Mini-program images (share type 16 on WeChat) are cropped by
                                    // cropBitmap54 and encoded with IMAGE_MINI_MAX_KB. A null crop
                                    // leaves the clone without image data.
                                    Bitmap cropBitmap = ShareManagerUtils.cropBitmap54(bitmap);
                                    if (cropBitmap != null) {
                                        byte[] arr = ShareManagerUtils.bitmap2Bytes(cropBitmap, ShareManagerUtils.IMAGE_MINI_MAX_KB);
                                        bitmapLruCache.put(finalCacheKey, arr);
                                        shardData.setImageData(arr);
                                    }
                                } else if (shardData.getShareType() == 4) {
                                    // Share type 4 on other platforms uses bmpToByteArray on the
                                    // full bitmap, without the square crop and KB limit of the
                                    // default branch.
                                    byte[] res = ShareManagerUtils.bmpToByteArray(bitmap);
                                    bitmapLruCache.put(finalCacheKey, res);
                                    shardData.setImageData(res);
                                } else {
                                    // Default: center-square scaled to IMAGE_LENGTH, then
                                    // bitmap2Bytes with IMAGE_MAX_KB.
                                    Bitmap bitmapSquare = ShareManagerUtils.centerSquareScaleBitmap(bitmap, ShareManagerUtils.IMAGE_LENGTH);
                                    byte[] arr = ShareManagerUtils.bitmap2Bytes(bitmapSquare, ShareManagerUtils.IMAGE_MAX_KB);
                                    bitmapLruCache.put(finalCacheKey, arr);
                                    shardData.setImageData(arr);
                                }

                            } catch (Throwable e) {
                                // Failures are only logged. The finally still emits, so the body
                                // is built with whatever image data the clone holds.
                                LogUtils.e(e.getMessage());
                            } finally {
                                emitter.onNext("");
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) {
                                    LogUtils.d("ShareImplements  accept");
                                    // Builds this platform's body entries on the handler thread,
                                    // which then posts COMPLETE.
                                    threadHandler.obtainMessage(CREATE_WECHAT_BE_BODY, new Pair(platformType, shardData)).sendToTarget();
                                }
                            });
                }
            });

        }
    }

    /**
     * Builds bodies and counts finished platforms on the single background looper. Its fields hold
     * the request in progress and are used only from that thread.
     */
    private class ThreadHandler extends Handler {

        /**
         * One body collects the parameters of every platform in the request. Where platforms write
         * the same key, such as WECHAT_TITLE_KEY for WeChat and Moments, the later write wins.
         */
        private BaseShardBody body;
        private ShareData shareData;
        private List<String> platformList;
        /**
         * Number of COMPLETE messages still expected. It is set to the platform count and
         * decremented once per COMPLETE.
         */
        private int debounceSize;

        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case ALLOC:
                    if (msg.obj instanceof ShareData) {
                        shareData = (ShareData) msg.obj;
                        // A null platform list becomes the full list and is written back, so
                        // createShardBody reads the same list through getPlatformList.
                        platformList = shareData.getPlatformList();
                        if (platformList == null) {
                            platformList = ShareManagerUtils.allPlatform();
                            shareData.setPlatformList(platformList);
                        }
                        // A fresh body for every request.
                        body = new BaseShardBody(null);
                        //创建分享的参数
                        createShardBody(body, shareData);
                        // createShardBody only queues COMPLETE messages on this same looper, so
                        // they are handled after this case returns, when debounceSize is already
                        // set. For example, three platforms with ready images queue three
                        // COMPLETEs, and the third drives the count from 1 to 0.
                        if (body != null) {
                            debounceSize = platformList.size();
                        }
                    }
                    break;
                case ERROR:
                    // Queued by checkValue. It drops the request and every pending message, so the
                    // list is never delivered; COMPLETEs from downloads still in flight find body
                    // null.
                    body = null;
                    platformList = null;
                    shareData = null;
                    ThreadHandler.this.removeCallbacksAndMessages(null);
                    break;

                case CREATE_WECHAT_BE_BODY:
                    if (msg.obj != null) {
                        Pair args = (Pair) msg.obj;
                        if (args.first instanceof String && args.second instanceof ShareData) {
                            // The current request now points at the clone carrying the image
                            // bytes, and COMPLETE clones it for the result.
                            shareData = (ShareData) args.second;
                            createWeChatAndWeBoBody(shareData, body, (String) args.first);
                            threadHandler.sendEmptyMessage(COMPLETE);
                        }
                    }
                    break;
                case COMPLETE:
                    --debounceSize;
                    if (debounceSize == 0 && shareData != null && body != null && platformList != null && listener != null) {
                        // For share type 16, MODEL_WECHAT is swapped for MODEL_WECHAT_MP so
                        // ShareUtils is asked for that sharer. This changes the list object that
                        // shareData also holds.
                        if (shareData.getShareType() == 16 && platformList.contains("MODEL_WECHAT")) {
                            platformList.set(platformList.indexOf("MODEL_WECHAT"), "MODEL_WECHAT_MP");
                        }
                        ShareUtils shareUtils = ShareUtils.getInstance();
                        // Sharers come from the filled body and the platform names. A null or
                        // empty result sends nothing to the listener.
                        List<DoShare> doShare = shareUtils.getSharers(context, body, platformList.toArray(new String[platformList.size()]));
                        if (doShare != null && !doShare.isEmpty()) {
                            List<ShareData> shareDataList = new ArrayList<>();
                            for (DoShare doShare1 : doShare) {
                                String name = doShare1.getModel().getName();
                                // MODEL_WECHAT_MP is reported back as MODEL_WECHAT, so callers see
                                // the name they asked for.
                                if (!TextUtils.isEmpty(name) && TextUtils.equals(name, "MODEL_WECHAT_MP")) {
                                    name = "MODEL_WECHAT";
                                }
                                // Each sharer gets its own deep clone of the request, tagged with
                                // its DoShare and platform name.
                                shareDataList.add(
                                        shareData.deepCloneShareData().setDoShare(doShare1).setPlatform(name));
                            }

                            mainHandler.obtainMessage(COMPLETE, shareDataList).sendToTarget();
                        }
                    }
                    break;

            }
        }

        /**
         * Picks image bytes in this order: imageData, defaultImageData, a download of imageUrl or
         * else defaultImageUrl, then a drawable resource. Download cases return the empty default
         * at once (null or zero length), and that platform's COMPLETE comes later from
         * decodeBitmapOnMain, which gets a deep clone of the data.
         */
        private byte[] createImageData(String name, BaseShardBody body, ShareData shareData) {
            byte[] imageBytes = shareData.getImageData();
            if (imageBytes == null || imageBytes.length <= 0) {
                imageBytes = shareData.getDefaultImageData();
                if (imageBytes == null || imageBytes.length <= 0) {
                    if (!TextUtils.isEmpty(shareData.getImageUrl())) {
                        mainHandler.obtainMessage(DECODE_IMAGE_URL, new Pair(name, shareData.deepCloneShareData())).sendToTarget();
                        return imageBytes;
                    } else if (!TextUtils.isEmpty(shareData.getDefaultImageUrl())) {
                        mainHandler.obtainMessage(DECODE_DEFAULT_URL, new Pair(name, shareData.deepCloneShareData())).sendToTarget();
                        return imageBytes;
                    } else {
                        int resources = shareData.getResourcesId();
                        // Resource id 0 means none was given. Share type 16 then uses the mini
                        // default drawable; other types use the SharePlatform resource.
                        if (resources == 0) {
                            if (shareData.getShareType() == 16) {
                                resources = R.drawable.ic_share_mini_default;
                            } else {
                                resources = SharePlatform.getSharePlatform().getResourcesId();
                            }
                            // With still no resource, the body is built without an image and
                            // counted here. imageBytes stays the empty default.
                            if (resources == 0) {
                                createWeChatAndWeBoBody(shareData, body, name);
                                threadHandler.sendEmptyMessage(COMPLETE);
                            } else {
                                imageBytes = decodeResource(name, resources, shareData.getShareType());
                            }
                        } else {
                            imageBytes = decodeResource(name, resources, shareData.getShareType());
                        }
                        // The first resource image is also written to defaultLocalImagePath and
                        // recorded with that path as its key, giving QQ and QZone a local file
                        // fallback. Later requests skip the write while that entry stays in the
                        // LRU cache.
                        if (bitmapPathLruCache != null && TextUtils.isEmpty(bitmapPathLruCache.get(defaultLocalImagePath))) {
                            FileIOUtils.writeFileFromBytesByStream(defaultLocalImagePath, imageBytes);
                            bitmapPathLruCache.put(defaultLocalImagePath, defaultLocalImagePath);
                        }
                    }
                }
            }
            return imageBytes;
        }

        /**
         * Walks the platform list in order. Image platforms go through createImageData and are
         * built and counted at once when bytes are ready. MODEL_QQ and MODEL_QZONE also get text
         * keys below, and clip, email and SMS post their COMPLETE directly. A missing required
         * value makes checkValue post ERROR, and the return ends the whole loop, skipping the
         * platforms after it.
         */
        private void createShardBody(BaseShardBody body, ShareData shardData) {
            if (body == null) {
                return;
            }
            if (shardData == null) {
                return;
            }

            List<String> platformList = shardData.getPlatformList();
            for (String name : platformList) {
                if (isWeBo(name) || TextUtils.equals(name, "MODEL_WECHAT") ||
                        TextUtils.equals(name, "MODEL_WECHAT_MOMENT") ||
                        isQQ(name) || isQQZone(name)) {
                    byte[] imageBytes = createImageData(name, body, shardData);
                    if (imageBytes != null) {
                        shardData.setImageData(imageBytes);
                        createWeChatAndWeBoBody(shardData, body, name);
                        threadHandler.sendEmptyMessage(COMPLETE);
                    }
                }

                // This runs after the image block for the same name. When the image was ready, the
                // raw imageUrl here overwrites the path createWeChatAndWeBoBody set; in the
                // download case, the later CREATE_WECHAT_BE_BODY writes last.
                if (TextUtils.equals(name, "MODEL_QQ")) {
                    String appName = shardData.getAppName();
                    if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_APP_NAME_KEY", appName);
                    }

                    String summary = shardData.getContent();
                    body.setParams("QQ_SUMMARY_KEY", summary);

                    String bs = shardData.getImageUrl();
                    if (TextUtils.isEmpty(bs)) {
                        // Null if the default file has never been recorded.
                        bs = bitmapPathLruCache.get(defaultLocalImagePath);
                    }
                    body.setParams("QQ_IMAGE_URL_KEY_SINGLE", bs);


                    String title = shardData.getTitle();
                    if (checkValue(title, "QQ_TITLE_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_TITLE_KEY", title);
                    }

                    String url = shardData.getUrl();
                    if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_TARGET_URL_KEY", url);
                    }
                    if (shardData.getShareType() == 4) {
                        body.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                    }

                } else if (TextUtils.equals(name, "MODEL_QZONE")) {
                    // Image list from imageUrl or defaultImageUrl, taken as given, without the
                    // base64-to-path mapping.
                    String imageUrl = shardData.getImageUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = shardData.getDefaultImageUrl();
                    }
                    ArrayList<String> urls = new ArrayList<>(1);
                    urls.add(imageUrl);
                    body.setParams("QQ_IMAGE_URL_KEY", urls);


                    String appName = shardData.getAppName();
                    if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_APP_NAME_KEY", appName);
                    }

                    String summary = shardData.getContent();
                    body.setParams("QQ_SUMMARY_KEY", summary);


                    String title = shardData.getTitle();
                    if (checkValue(title, "QQ_TITLE_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_TITLE_KEY", title);
                    }

                    String url = shardData.getUrl();
                    if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                        return;
                    } else {
                        body.setParams("QQ_TARGET_URL_KEY", url);
                    }
                    if (shardData.getShareType() == 4) {
                        body.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                    }

                } else if (TextUtils.equals(name, "MODEL_CLIP")) {
                    // The clipboard text is the target URL, which is required.
                    String url = shardData.getUrl();
                    if (checkValue(url, "CLIP_TEXT_KEY")) {
                        return;
                    } else {
                        body.setParams("CLIP_TEXT_KEY", url);
                    }
                    threadHandler.sendEmptyMessage(COMPLETE);

                } else if (TextUtils.equals(name, "MODEL_EMAIL")) {
                    // Email requires an address, title, content and app name, and the app name
                    // becomes the chooser title.
                    String emailAddress = shardData.getEmail();
                    if (checkValue(emailAddress, "EMAIL_KEY")) {
                        return;
                    } else {
                        body.setParams("EMAIL_KEY", emailAddress);
                    }

                    String title = shardData.getTitle();
                    if (checkValue(title, "EMAIL_TITLE_KEY")) {
                        return;
                    } else {
                        body.setParams("EMAIL_TITLE_KEY", title);
                    }

                    String text = shardData.getContent();
                    if (checkValue(text, "EMAIL_TEXT_KEY")) {
                        return;
                    } else {
                        body.setParams("EMAIL_TEXT_KEY", text);
                    }

                    String clientTitle = shardData.getAppName();
                    if (checkValue(clientTitle, "EMAIL_CHOICE_CLIENT_TITLE_KEY")) {
                        return;
                    } else {
                        body.setParams("EMAIL_CHOICE_CLIENT_TITLE_KEY", clientTitle);
                    }
                    threadHandler.sendEmptyMessage(COMPLETE);

                } else if (TextUtils.equals(name, "MODEL_SMS")) {
                    // A missing phone number is allowed and sent as an empty string; only the
                    // content is required.
                    String phone = shardData.getPhoneNumber();
                    if (TextUtils.isEmpty(phone)) {
                        phone = "";
                    }
                    body.setParams("SMS_PHONE_KEY", phone);

                    String smsContent = shardData.getSmsContent();
                    if (checkValue(smsContent, "SMS_CONTENT_KEY")) {
                        return;
                    } else {
                        body.setParams("SMS_CONTENT_KEY", smsContent);
                    }
                    threadHandler.sendEmptyMessage(COMPLETE);
                }
            }
        }

        /**
         * Decodes a drawable and encodes it by platform. The result is cached under
         * "resource_platform_type", e.g. "123_MODEL_QQ_4". The type in the key comes from the
         * current shareData field; the branch is chosen from the shareType argument.
         */
        private byte[] decodeResource(String name, int resources, int shareType) {
            try {
                String cacheKey = resources + "_" + name + "_" + shareData.getShareType();
                byte[] res = bitmapLruCache.get(cacheKey);
                if (res != null && res.length > 0) {
                    Log.i("ShareManager", "res cacheKey:" + cacheKey);
                    return res;
                }
                Bitmap bm;
                bm = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resources);
                if (isWeBo(name)) {
                    Bitmap bitmapSquare = ShareManagerUtils.centerSquareScaleBitmap(bm, ShareManagerUtils.IMAGE_LENGTH_WEIBO);
                    byte[] arr = ShareManagerUtils.bitmap2Bytes(bitmapSquare, ShareManagerUtils.IMAGE_MAX_KB);
                    bitmapLruCache.put(cacheKey, arr);
                    return arr;
                } else if ((shareType & 16) == 16) {
                    byte[] arr = ShareManagerUtils.bitmap2Bytes(bm, ShareManagerUtils.IMAGE_MAX_KB);
                    bitmapLruCache.put(cacheKey, arr);
                    return arr;
                } else if ((shareType & 4) == 4) {
                    // Type bit 4: square scaled to IMAGE_LENGTH_SINGLE_WX, then bmpToByteArray
                    // with no KB limit.
                    Bitmap bitmapSquare = ShareManagerUtils.centerSquareScaleBitmap(bm, ShareManagerUtils.IMAGE_LENGTH_SINGLE_WX);
                    byte[] arr = ShareManagerUtils.bmpToByteArray(bitmapSquare);
                    bitmapLruCache.put(cacheKey, arr);
                    return arr;
                } else {
                    Bitmap bitmapSquare = ShareManagerUtils.centerSquareScaleBitmap(bm, ShareManagerUtils.IMAGE_LENGTH);
                    byte[] arr = ShareManagerUtils.bitmap2Bytes(bitmapSquare, ShareManagerUtils.IMAGE_MAX_KB);
                    bitmapLruCache.put(cacheKey, arr);
                    return arr;
                }

            } catch (Exception e) {

            }
            // Any exception, such as an unknown resource id, yields null. createShardBody then
            // neither builds nor counts that platform.
            return null;
        }

        /**
         * Writes one platform's keys into the shared body from the request's text and the image
         * bytes or paths already prepared. Required values are checked in order, and the first
         * missing one posts ERROR and stops. Optional values such as summaries, descriptions and
         * thumbnails are set even when null. A null body, as after ERROR, does nothing.
         */
        private void createWeChatAndWeBoBody(ShareData shardData, BaseShardBody body, String name) {
            if (body == null) {
                return;
            }
            if (isWeBo(name)) {
                String text = shardData.getWbContent();
                if (checkValue(text, "WEIBO_TEXT_KEY")) {
                    return;
                }
                body.setParams("WEIBO_TEXT_KEY", text);
                body.setParams("WEIBO_IMAGE_DATA_KEY", shardData.getImageData());

            } else if (isQQ(name)) {
                String appName = shardData.getAppName();
                if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_APP_NAME_KEY", appName);
                }

                String summary = shardData.getContent();
                body.setParams("QQ_SUMMARY_KEY", summary);

                if (shardData.getShareType() == 4) {
                    body.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                }

                String qqBs = shardData.getImageUrl();

                // A base64 QQ image is replaced by the file path that decodeBitmapOnMain cached.
                // If none is cached the value becomes null and falls back to the default file
                // below.
                if (!TextUtils.isEmpty(qqBs) && qqBs.startsWith(BASE64_IMAGE_HEADER)) {
                    String cacheKey = getCacheKey(qqBs);
                    if (!TextUtils.isEmpty(cacheKey)) {
                        qqBs = bitmapPathLruCache.get(cacheKey);
                    }
                }
                if (TextUtils.isEmpty(qqBs)) {
                    qqBs = bitmapPathLruCache.get(defaultLocalImagePath);
                }
                body.setParams("QQ_IMAGE_URL_KEY_SINGLE", qqBs);

                String title = shardData.getTitle();
                if (checkValue(title, "QQ_TITLE_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_TITLE_KEY", title);
                }

                String url = shardData.getUrl();
                if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_TARGET_URL_KEY", url);
                }
            } else if (isQQZone(name)) {
                String imageUrl = shardData.getImageUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = shardData.getDefaultImageUrl();
                }
                // Same mapping for QZone, applied after the defaultImageUrl fallback.
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(BASE64_IMAGE_HEADER)) {
                    String cacheKey = getCacheKey(imageUrl);
                    if (!TextUtils.isEmpty(cacheKey)) {
                        imageUrl = bitmapPathLruCache.get(cacheKey);
                    }
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = bitmapPathLruCache.get(defaultLocalImagePath);
                }
                ArrayList<String> urls = new ArrayList<>(1);
                urls.add(imageUrl);
                body.setParams("QQ_IMAGE_URL_KEY", urls);

                if (shardData.getShareType() == 4) {
                    body.setParams("SHARE_CONTENT_TYPE", IShareBody.WechatShareType.TYPE_IMAGE.toString());
                }


                String appName = shardData.getAppName();
                if (checkValue(appName, "QQ_APP_NAME_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_APP_NAME_KEY", appName);
                }

                String summary = shardData.getContent();
                body.setParams("QQ_SUMMARY_KEY", summary);


                String title = shardData.getTitle();
                if (checkValue(title, "QQ_TITLE_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_TITLE_KEY", title);
                }

                String url = shardData.getUrl();
                if (checkValue(url, "QQ_TARGET_URL_KEY")) {
                    return;
                } else {
                    body.setParams("QQ_TARGET_URL_KEY", url);
                }


            } else if (shardData.getShareType() == 16 &&
                    (TextUtils.equals(name, "MODEL_WECHAT") ||
                            TextUtils.equals(name, "MODEL_WECHAT_MP"))) {

                // Share type 16 on WeChat fills the mini-program keys. The user name comes from
                // the SharePlatform config, not from the request.
                String url = shardData.getUrl();
                if (checkValue(url, "WECHAT_URL_KEY")) {
                    return;
                } else {
                    body.setParams("WECHAT_URL_KEY", url);
                }

                body.setParams("WECHAT_MINI_PROGRAM_TYPE", shardData.getMinProgramType());

                String miniID = SharePlatform.getSharePlatform().getWechatMiniID();
                if (checkValue(miniID, "WECHAT_MINI_USER_NAME")) {
                    return;
                } else {
                    body.setParams("WECHAT_MINI_USER_NAME", miniID);
                }

                String minPath = shardData.getMiniPath();
                if (checkValue(minPath, "WECHAT_MINI_PAHT")) {
                    return;
                } else {
                    body.setParams("WECHAT_MINI_PAHT", minPath);
                }


                String title = shardData.getTitle();
                if (checkValue(title, "WECHAT_TITLE_KEY")) {
                    return;
                } else {
                    body.setParams("WECHAT_TITLE_KEY", title);
                }

                body.setParams("WECHAT_DESCRIPTION_KEY", shardData.getContent());

                // The thumbnail may be null if the download or crop failed.
                body.setParams("WECHAT_THUMB_DATA_KEY", shardData.getImageData());

            } else if (TextUtils.equals(name, "MODEL_WECHAT") ||
                    TextUtils.equals(name, "MODEL_WECHAT_MOMENT")) {

                // Plain WeChat and Moments write the same keys.
                String title = shardData.getTitle();
                if (checkValue(title, "WECHAT_TITLE_KEY")) {
                    return;
                } else {
                    body.setParams("WECHAT_TITLE_KEY", title);
                }

                body.setParams("WECHAT_DESCRIPTION_KEY", shardData.getContent());

                if (shardData.getShareType() == 4) {
                    // Share type 4 sends the image itself, which is required. Other types send a
                    // link with an optional thumbnail.
                    body.setParams("WECHAT_SHARE_TYPE", IShareBody.WechatShareType.TYPE_IMAGE);
                    byte[] data = shardData.getImageData();
                    if (checkImageByte(data, "WECHAT_IMAGE_DATA_KEY")) {
                        return;
                    }
                    body.setParams("WECHAT_IMAGE_DATA_KEY", data);

                } else {

                    String url = shardData.getUrl();
                    if (checkValue(url, "WECHAT_URL_KEY")) {
                        return;
                    } else {
                        body.setParams("WECHAT_URL_KEY", url);
                    }
                    body.setParams("WECHAT_THUMB_DATA_KEY", shardData.getImageData());
                }
            }
        }

        /**
         * Returns true for null or empty text. It then reports "KEY - value is null" to the
         * listener through MainHandler and queues ERROR here, which clears the request after the
         * current message finishes.
         */
        private boolean checkValue(String text, String key) {
            boolean isEmpty = TextUtils.isEmpty(text);
            if (isEmpty) {
                mainHandler.obtainMessage(ERROR, key + " - value is null").sendToTarget();
                threadHandler.sendEmptyMessage(ERROR);
            }
            return isEmpty;
        }

        /**
         * Same contract for byte arrays: null and zero length both count as missing.
         */
        private boolean checkImageByte(byte[] data, String key) {
            boolean isEmpty = data == null || data.length <= 0;
            if (isEmpty) {
                mainHandler.obtainMessage(ERROR, key + " - value is null").sendToTarget();
                threadHandler.sendEmptyMessage(ERROR);
            }
            return isEmpty;
        }
    }


    /**
     * TextUtils.equals accepts null, so a null name matches no platform.
     */
    private boolean isWeBo(String name) {
        return TextUtils.equals(name, "MODEL_WEIBO");
    }

    private boolean isQQ(String name) {
        return TextUtils.equals(name, "MODEL_QQ");
    }

    private boolean isQQZone(String name) {
        return TextUtils.equals(name, "MODEL_QZONE");
    }

    /**
     * Uses the app-specific external "images" directory when storage is mounted and that directory
     * exists or can be made. Otherwise it uses the internal cache dir.
     */
    public static File getCacheDir(Context context) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File file = context.getExternalFilesDir("images");
            if (file != null && (file.exists() || file.mkdirs())) {
                return file;
            }
        }
        return context.getCacheDir();
    }

    /**
     * Keys a base64 image by everything after the header. The header is 21 characters, and the
     * URL must be longer than 26. Example: the header followed by ",ABCDEFG" gives ",ABCDEFG".
     * Returns null for empty or shorter input.
     */
    private static String getCacheKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int length = BASE64_IMAGE_HEADER.length();
        if (url.length() > length + 5) {
            return url.substring(length);
        }
        return null;
    }
}
