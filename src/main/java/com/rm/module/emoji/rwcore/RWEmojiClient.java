/*
 * Singleton that supplies emoji data, file paths and drawables, and keeps downloaded emoji
 * resources in step with a server. initRW stores the application context and runs install, which
 * creates the storage folders and picks the data source. It uses the downloaded config and image
 * folder only when the stored server version is newer than the bundled assets and both files are
 * present; otherwise it falls back to the assets. It then asks the server for the current config
 * URL and version and passes them to checkUpdate. checkUpdate downloads the config through
 * updateConfig and the image zips through updateEmojiZip. A download in this session never
 * switches mFileHelper; only a later install does that, so new images take effect after the next
 * initRW.
 */
package com.rm.module.emoji.rwcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.module.emoji.core.EmojiClientDelegate;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.env.Rw_EmojiEnvironment;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;
import com.rm.module.emoji.util.JsonUtils;
import com.rm.module.emoji.util.ZipUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Emoji客户端
 */
public class RWEmojiClient {
    /**
     * Lazy holder idiom: the JVM creates the single instance the first time getInstance touches
     * this class.
     */
    private static class Holder {
        private static RWEmojiClient emojiManager = new RWEmojiClient();
    }

    /**
     * These preference file and key names are shared by install, checkUpdate and updateConfig, so
     * all three must keep using the same strings.
     */
    private static final String EMOJO_PRE = "RW_EMOJI_PRE";
    private static final String REMOTE_EMOJI_VERSION = "RW_REMOTE_EMOJI_VERSION";
    private static final String REMOTE_JSON_NAME = "RW_REMOTE_JSON_NAME";

    public static final RWEmojiClient getInstance() {
        return Holder.emojiManager;
    }

    public static void delete(EditText editText) {
        RWEmojiTransformEngine.delete(editText);
    }

    private Context mContext;
    private Handler mHandler;

    /** 本地数据助手 */
    private EmojiDataHelper mDataHelper;

    /** sd卡文件助手*/
    private RWEmojiSdFileHelper mSdHelper;
    /** asset助手*/
    private RWEmojiAssetFileHelper mAssetHelper;

    /** 文件助手,用于对外提供资源 */
    private IEmojiFileHelper mFileHelper;

    /** 图片对象缓存 */
    private HashMap<String, WeakReference<Drawable>> mDrawableCache;

    private Rw_EmojiEnvironment emojiEnvironment;

    private EmojiClientDelegate emojiClientDelegate;

    /**
     * Both file helpers share one EmojiDataHelper, so whichever helper is active reads the data
     * set that install or ensureData loaded. The asset helper is the default source.
     */
    private RWEmojiClient() {
        mDrawableCache = new HashMap<>();
        emojiEnvironment = Rw_EmojiEnvironment.QA;
        mHandler = new Handler(Looper.getMainLooper());

        mDataHelper = new EmojiDataHelper();
        mSdHelper = new RWEmojiSdFileHelper(mDataHelper);
        mAssetHelper = new RWEmojiAssetFileHelper(mDataHelper);

        mFileHelper = mAssetHelper;
    }

    /**
     * Guards checkUpdate against overlapping runs. It is set at the start and cleared on each
     * early return and when a download callback arrives.
     */
    private boolean isChecking;

    /**
     * Keeps the application context rather than the caller's, since the singleton outlives any
     * activity. RWEmojiSdFileHelper builds every path from getContext(), which is null until this
     * method runs.
     */
    public void initRW(Context context, EmojiClientDelegate delegate) {
        mContext = context.getApplicationContext();
        emojiClientDelegate = delegate;
        initRwInternal();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * install runs synchronously before the request, so local data is ready even if the network
     * call never answers.
     */
    private void initRwInternal() {
        install();

        Map<String, Object> params = new HashMap<>(1);
        params.put("type", "2");
        // The callback needs errorCode 200, a JSON body whose resultCode is 200, and a "data"
        // string holding "emoji" (config URL) and "emojiVersion". If either key is missing,
        // getString throws, and the catch below skips the update.
        emojiClientDelegate.doNetwork(emojiEnvironment.getBaseUrl() + "cmyManage/sys/getImageConfig", params,
                new EmojiClientDelegate.EmojiNetworkResponse() {
                    @Override
                    public void emojiResponse(int errorCode, String result) {
                        if (errorCode == 200 && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                                if (jsonObject.optInt("resultCode", -1) == 200) {
                                    String data = jsonObject.getString("data");

                                    if (TextUtils.isEmpty(data)) {
                                        return;
                                    }

                                    JSONObject dataObject = NBSJSONObjectInstrumentation.init(data);

                                    String downloadUrl = dataObject.getString("emoji");
                                    String version = dataObject.getString("emojiVersion");

                                    checkUpdate(downloadUrl, version);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 获取全部数据,加载完成asset数据
     */
    public List<DataBean> getData() {
        // Loads the bundled assets on first use when install has not filled the data yet.
        ensureData();
        return mDataHelper.getData();
    }

    /**
     * An unparseable version counts as 0. With an asset version of 3: "5" gives true, while "3"
     * and "abc" give false.
     */
    private boolean checkAssetsVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            int serverVersion = 0;
            int localVersion;
            try {
                serverVersion = Integer.parseInt(version);
            } catch (NumberFormatException ignored) {
            }
            localVersion = mAssetHelper.getVersion();

            if (serverVersion > localVersion) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 创建必要的文件夹目录
     */
    private void install() {
        // Creates the root folder and its "dl" subfolder. It then switches to local-storage data
        // only when four things hold: the stored version is newer than the assets, a config file
        // name is stored, that file parses to a non-empty list, and the image folder exists. Every
        // other branch loads the assets through ensureData.
        File file = new File(mSdHelper.getRootDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        File dl_file = new File(file, "dl");
        if (!dl_file.exists()) {
            dl_file.mkdirs();
        }

        // 检查助手
        SharedPreferences preferences = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
        String jsonName = preferences.getString(REMOTE_JSON_NAME, "");
        String version = preferences.getString(REMOTE_EMOJI_VERSION, "");

        if (checkAssetsVersion(version)) {
            if (TextUtils.isEmpty(jsonName)) {
                ensureData();
                return;
            }

            // Root folder plus the stored name matches where updateConfig wrote the file, which is
            // the root folder plus the last URL segment.
            List<DataBean> dataBeans = readEmojiConfig(mSdHelper.getRootDir() + jsonName);

            if (dataBeans != null && dataBeans.size() > 0) {
                file = new File(mSdHelper.getEmojiDir());
                if (file.exists()) {
                    mDataHelper.setData(dataBeans);
                    mFileHelper = mSdHelper;
                } else {
                    ensureData();
                }
            } else {
                ensureData();
            }
        } else {
            ensureData();
        }
    }

    /**
     * Fills data only when it is null or empty, so data that install already set from local
     * storage is not replaced.
     */
    private void ensureData() {
        if (mDataHelper.getData() == null || mDataHelper.getData().isEmpty()) {
            mDataHelper.setData(mAssetHelper.readAssets());
        }
    }

    /**
     * 判断资源是否由给定的code描述
     *
     * @param code
     *      代码
     * @return 是否可用
     */
    public boolean contains(final String code) {
        return mDataHelper.containsEmoji(code);
    }

    /**
     * 根据unicode获取Gif路径
     *
     * @param key
     *      code
     * @return 路径
     */
    public String getGifPath(String key) {
        return mFileHelper.getGifPath(key);
    }

    /**
     * 根据unicode获取静态Gif路径
     *
     * @param key
     *      code
     * @return 路径
     */
    public String getStaticGifPath(String key) {
        return mFileHelper.getStaticGifPath(key);
    }

    /**
     * 根据unicode获取Emoji路径
     *
     * @param key
     *      code
     * @return 路径
     */
    public String getEmojiPath(String key) {
        return mFileHelper.getEmojiPath(key);
    }

    /**
     * 获取Drawable，优先从缓存获取
     *
     * @param resName   标识名（unicode）
     * @param size      尺寸
     * @param background 背景
     */
    public Drawable getDrawable(final String resName, final int size, final String background) {
        // Cached per name, size and background, but mFileHelper loads by name alone, so different
        // sizes get separate entries holding the same kind of drawable. A null result is cached
        // too; it reads back as null, so the next call loads again.
        Drawable drawable = getFromCache(resName, size, background);

        if (drawable != null) {
            return drawable;
        }

        drawable = mFileHelper.getDrawable(resName);
        saveCache(resName, size, background, drawable);
        return drawable;
    }

    /**
     * 根据三者标识，从缓存中获取图片
     *
     * @param resName    图片名称
     * @param size       尺寸
     * @param background 背景
     * @return 可能为null
     */
    private Drawable getFromCache(String resName, int size, String background) {
        // The key joins the three parts, for example "smile", 48, "white" becomes "smilex48white".
        // The weak reference may already have been cleared by the garbage collector, which also
        // yields null.
        WeakReference<Drawable> weakReference = mDrawableCache.get(resName + "x" + size + background);
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * 保存图片到缓存
     *
     * @param resName    图片名称
     * @param size       尺寸
     * @param background 背景
     * @param drawable   资源
     */

    private void saveCache(String resName, int size, String background, Drawable drawable) {
        mDrawableCache.put(resName + "x" + size + background, new WeakReference<>(drawable));
    }

    /**
     * Saves the downloaded config into the root folder under the last URL segment ("x/y/cfg.json"
     * becomes "cfg.json") and records that name. It then starts a zip download for each entry with
     * a non-empty emoji_zip. isChecking is cleared as soon as the callback fires, whatever the
     * result. Exceptions are swallowed, and the streams are closed in finally.
     */
    public void updateConfig(final String url) {
        emojiClientDelegate.download(url, new EmojiClientDelegate.EmojiDownloadResponse() {
            @Override
            public void emojiResponse(int errorCode, InputStream inputStream) {
                isChecking = false;
                if (errorCode == 200) {
                    InputStream is;
                    FileOutputStream fos = null;
                    ByteArrayOutputStream baos = null;
                    byte[] buf = new byte[2048];
                    int len;

                    File folder = new File(mSdHelper.getRootDir());
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    is = inputStream;

                    String[] paths = url.split("/");
                    String fileName = paths[paths.length - 1];

                    File file = new File(folder, fileName);
                    try {
                        baos = new ByteArrayOutputStream();
                        fos = new FileOutputStream(file);

                        // Each chunk goes to the file and to the memory buffer, so the config is
                        // parsed without reading the file back.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            baos.write(buf, 0, len);
                        }
                        // json缓存
                        SharedPreferences preferences = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
                        // The name is stored after the copy finishes but before parsing, so
                        // install finds this file even if parsing below fails.
                        preferences.edit().putString(REMOTE_JSON_NAME, fileName).apply();

                        if (baos != null) {
                            EmojiResponse response = JsonUtils.parseRWJsonData(baos.toString());
                            if (response == null) {
                                return;
                            }
                            List<DataBean> data = response.getData();
                            if (data == null || data.size() <= 0) {
                                return;
                            }

                            for (DataBean bean : data) {
                                if (bean != null) {
                                    String emojiZip = bean.getEmoji_zip();
                                    if (TextUtils.isEmpty(emojiZip)) {
                                        continue;
                                    }
                                    String[] strings = emojiZip.split("/");
                                    if (strings.length == 0) {
                                        return;
                                    }
                                    updateEmojiZip(bean.getEmoji_zip());
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                            if (baos != null)
                                baos.close();
                        } catch (IOException ignored) {
                        }
                    }

                }
            }
        });
    }

    /**
     * Writes the zip into the image folder under the last URL segment and unzips it into that same
     * folder. On any exception the whole image folder is deleted. Afterwards install falls back to
     * the assets, and checkUpdate downloads the zip again because the folder is missing.
     */
    private void updateEmojiZip(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        emojiClientDelegate.download(url, new EmojiClientDelegate.EmojiDownloadResponse() {
            @Override
            public void emojiResponse(int errorCode, InputStream inputStream) {
                isChecking = false;
                if (errorCode == 200) {
                    InputStream is;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len;

                    File folder = new File(mSdHelper.getEmojiDir());
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    is = inputStream;
                    String zipPath = folder.getAbsolutePath();

                    String[] paths = url.split("/");
                    String fileName = paths[paths.length - 1];

                    File zipFile = new File(folder, fileName);
                    try {
                        fos = new FileOutputStream(zipFile);

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }

                        ZipUtils.UnZipFolder(zipFile.getAbsolutePath(), zipPath);
                    } catch (Exception ignored) {
                        FileUtils.delete(folder);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException ignored) {
                        }
                    }

                }
            }
        });
    }

    /**
     * 检查更新
     */
    public void checkUpdate(String url, String version) {
        // Proceeds only if the server version is newer than the assets. If the stored version is
        // empty or different, it fetches the config and records the new version as soon as the
        // download starts, not when it succeeds. If the version is unchanged, it refetches the
        // config when the local copy is missing or empty, then fetches the first entry's zip when
        // the image folder is missing or empty. Example: assets 3, server "4", stored "" starts
        // updateConfig; a later run with stored "4", a readable config and a non-empty image
        // folder ends with no download.
        if (isChecking) {
            return;
        }
        isChecking = true;

        if (!checkAssetsVersion(version)) {
            isChecking = false;
            return;
        }


        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(url)) {
            isChecking = false;
            return;
        }

        // The URL is non-empty here, but it can still split to an empty array; for example "///"
        // does.
        String[] paths = url.split("/");

        if (paths == null || paths.length == 0) {
            isChecking = false;
            return;
        }

        SharedPreferences preferences = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
        String getVersion = preferences.getString(REMOTE_EMOJI_VERSION, "");
        if (TextUtils.isEmpty(getVersion) || !version.equals(getVersion)) {
            updateConfig(url);
            preferences.edit().putString(REMOTE_EMOJI_VERSION, version).apply();
            return;
        }

        // Builds the path the same way updateConfig names the saved file.
        List<DataBean> dataBeans = readEmojiConfig(mSdHelper.getRootDir() + paths[paths.length - 1]);
        if (dataBeans == null || dataBeans.isEmpty()) {
            updateConfig(url);
            return;
        }

        // Only the first entry's zip is checked and downloaded here, while updateConfig downloads
        // the zip of every entry.
        String emojiZip = dataBeans.get(0).getEmoji_zip();

        if (TextUtils.isEmpty(emojiZip)) {
            isChecking = false;
            return;
        }

        File file = new File(mSdHelper.getEmojiDir());
        if (file.exists()) {
            String[] arrays = file.list();
            if (arrays == null || arrays.length == 0) {
                updateEmojiZip(emojiZip);
            } else {
                isChecking = false;
            }
        } else {
            updateEmojiZip(emojiZip);
        }
    }

    /**
     * Returns null for an empty path, a missing file, a file that cannot be opened, or JSON that
     * parses to null. Lines are joined without separators. The result is parsed in finally
     * whenever the reader was created, so if reading fails partway, the text collected so far is
     * still parsed.
     */
    private List<DataBean> readEmojiConfig(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        String string = "";
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis));

            String text;
            while ((text = reader.readLine()) != null) {
                string += text;
            }
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                EmojiResponse response = JsonUtils.parseRWJsonData(string);
                if (response == null) {
                    return null;
                }
                return response.getData();
            }
        }
        return null;
    }

}
