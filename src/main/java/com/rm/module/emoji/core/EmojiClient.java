/*
 * Holds the emoji data set and turns emoji strings into file paths and drawables, using either the
 * bundled assets or a downloaded copy on storage. The client is a singleton. init stores the
 * application context and the delegate, then install picks the data source from the version and
 * config name saved in SharedPreferences, falling back to assets. A config request made through
 * the delegate then yields a remote JSON URL and a version, which go to checkUpdate. checkUpdate
 * may download the JSON (updateConfig) and then each emoji zip (updateEmojiZip), which is unzipped
 * into the emoji directory. Only install switches mFileHelper, so newly downloaded files are used
 * the next time init runs; init must come before any update check, since those read mContext and
 * the delegate.
 */
package com.rm.module.emoji.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.env.EmojiEnvironment;
import com.rm.module.emoji.helper.EmojiAssetFileHelper;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.EmojiSdFileHelper;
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

public class EmojiClient {

    /**
     * Key is utf + "x" + hash + extra. Weak values let unused drawables be collected; entries are
     * never removed, and a cleared reference just counts as a miss and reloads.
     */
    private HashMap<String, WeakReference<Drawable>> mDrawableCache = new HashMap<>();
    /**
     * QA unless setEmojiEnvironment is called before init, because initInternal reads the base URL
     * only once.
     */
    private EmojiEnvironment emojiEnvironment = EmojiEnvironment.QA;
    private EmojiClientDelegate emojiClientDelegate;

    private Context mContext;
    private Handler mHandler;

    private static final String EMOJO_PRE = "CHAT_EMOJI_PRE";

    /**
     * 远程资源版本
     */
    private static final String REMOTE_EMOJI_VERSION = "CHAT_REMOTE_EMOJI_VERSION";
    /**
     * 远程Json配置名称
     */
    private static final String REMOTE_JSON_NAME = "CHAT_REMOTE_JSON_NAME";

    // 用于数据存储
    private EmojiDataHelper mDataHelper;
    // 用于操作SD卡上的文件
    private EmojiSdFileHelper mSdHelper;
    // 用于操作asset上的文件
    private EmojiAssetFileHelper mAssetHelper;
    // 文件操作
    private IEmojiFileHelper mFileHelper;

    /**
     * Stops overlapping update checks: checkUpdate sets it, and it is cleared on each early exit
     * and at the start of every download callback.
     */
    private boolean isChecking;

    /**
     * Holder-class idiom: the instance is created when Holder is first loaded, which the JVM's
     * class initialisation makes lazy and thread-safe.
     */
    public static final EmojiClient getInstance() {
        return Holder.emojiManager;
    }

    private static class Holder {
        private static EmojiClient emojiManager = new EmojiClient();
    }

    private EmojiClient() {
        mHandler = new Handler(Looper.getMainLooper());
        mDataHelper = new EmojiDataHelper();
        mSdHelper = new EmojiSdFileHelper(mDataHelper);
        mAssetHelper = new EmojiAssetFileHelper(mDataHelper);
        // Lookups start on the bundled assets; install may switch them to the storage copy.
        mFileHelper = mAssetHelper;
    }

    public static void delete(EditText text) {
        EmojiTransformEngine.delete(text);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, EmojiClientDelegate delegate) {
        // Keeps the application context rather than the caller's, so a long-lived singleton does
        // not hold an Activity.
        mContext = context.getApplicationContext();
        this.emojiClientDelegate = delegate;
        initInternal();
    }

    public void setEmojiEnvironment(EmojiEnvironment emojiEnvironment) {
        this.emojiEnvironment = emojiEnvironment;
    }

    public EmojiEnvironment getEmojiEnvironment() {
        return this.emojiEnvironment;
    }

    public Context getContext() {
        return mContext;
    }

    private void initInternal() {
        // install runs first, so local data is ready before the config request returns; the
        // request body asks for config type "2".
        install();
        Map<String, Object> body = new HashMap<>(1);
        body.put("type", "2");
        emojiClientDelegate.doNetwork(emojiEnvironment.getBaseUrl() + "vcconfig/config/getConfig", body, new EmojiClientDelegate.EmojiNetworkResponse() {
            @Override
            public void emojiResponse(int code, String data) {
                // A non-200 code or an empty body is dropped silently, leaving the current data in
                // place.
                if (code != 200 || TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(data);
                    // status defaults to -1, so a missing field counts as failure; getString
                    // throws JSONException when "data", "emoji" or "emojiVersion" is absent, and
                    // that is caught below.
                    int status = object.optInt("status", -1);
                    if (status == 0) {
                        String contentData = object.getString("data");
                        if (!TextUtils.isEmpty(contentData)) {
                            JSONObject contentObj = NBSJSONObjectInstrumentation.init(contentData);
                            String emoji = contentObj.getString("emoji");
                            String emojiVersion = contentObj.getString("emojiVersion");
                            checkUpdate(emoji,emojiVersion);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取表情列表
     *
     * @return 所有的表情内容
     */
    public List<DataBean> getData() {
        ensureData();
        return mDataHelper.getData();
    }

    /**
     * 判断是否需要使用更新(远程版本是否大于本地版本)
     *
     * @param remoteVersion 远程的版本
     * @return true 表示使用远程文件,false同理
     */
    private boolean checkAssetsVersion(String remoteVersion) {
        // Empty or non-numeric versions become false or 0, so they never beat the assets. Example:
        // "12" against asset version 10 gives 12 > 10, true; "abc" parses to 0, and 0 > 10 is
        // false.
        if (TextUtils.isEmpty(remoteVersion)) {
            return false;
        }
        int version= 0;
        try {
            version = Integer.parseInt(remoteVersion);
        }catch (NumberFormatException e){
            //ignore
        }
        return version > mAssetHelper.getVersion();
    }

    /**
     * 准备
     */
    private void install() {

        // Creates the storage root and its "dl" subfolder up front.
        File rootDir = new File(mSdHelper.getRootDir());
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        File downloadFile = new File(rootDir, "dl");
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }

        SharedPreferences pre = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
        String cfgName = pre.getString(REMOTE_JSON_NAME, "");
        String remoteVersion = pre.getString(REMOTE_EMOJI_VERSION, "");
        // The saved remote version must still be newer than the bundled assets, so an app update
        // that ships newer assets overrides an older download.
        boolean useRemoteAssets = checkAssetsVersion(remoteVersion);

        if (useRemoteAssets && !TextUtils.isEmpty(cfgName)) {
            final List<DataBean> data = readEmojiConfig(mSdHelper.getRootDir() + cfgName);
            // The storage copy is used only if the saved config parses to a non-empty list and the
            // emoji directory exists; otherwise lookups stay on the assets.
            if (data != null && data.size() > 0 && new File(mSdHelper.getEmojiDir()).exists()) {
                mDataHelper.setData(data);
                mFileHelper = mSdHelper;
            }
        }
        ensureData();
    }

    /**
     * 使用默认的Asset资源初始化
     */
    private void ensureData() {
        // Null or empty data is replaced by the asset list, so getData does not return an empty
        // set as long as the assets can be read.
        if (mDataHelper.getData() == null || mDataHelper.getData().isEmpty()) {
            mDataHelper.setData(mAssetHelper.readAssets());
        }
    }

    /**
     * 检测表情字符是否在数据中
     *
     * @param iconUtf 表情字
     * @return true 拥有这组表情,false没有
     */
    public boolean contains(String iconUtf) {
        return mDataHelper.containsEmoji(iconUtf);
    }

    /**
     * 获得Gif表情的路径
     *
     * @param iconUtf 某个表情的utf
     * @return 表情路径
     */
    public String getGifPath(String iconUtf) {
        return mFileHelper.getGifPath(iconUtf);
    }

    /**
     * 获得表情的第一帧静态图片(png/jpg)
     *
     * @param iconUtf 某个表情的utf
     * @return 表情路径
     */
    public String getStaticGifPath(String iconUtf) {
        return mFileHelper.getStaticGifPath(iconUtf);
    }

    /**
     * 获得表情图片的路径
     *
     * @param iconUtf 某个表情的utf
     * @return 表情路径
     */
    public String getEmojiPath(String iconUtf) {
        return mFileHelper.getEmojiPath(iconUtf);
    }


    /**
     * 获取表情对应的Drawable
     *
     * @param iconUtf   表情的utf
     * @param iconHash  表情的hash值
     * @param iconExtra 额外信息
     * @return 表情的drawable用于显示
     */
    public Drawable getDrawable(String iconUtf, int iconHash, String iconExtra) {
        // Cache lookup first; on a miss the active file helper builds the drawable and it is
        // cached under the same key.
        Drawable drawable = getFromCache(iconUtf, iconHash, iconExtra);
        if (drawable != null) {
            return drawable;
        }
        drawable = mFileHelper.getDrawable(iconUtf);
        // A null drawable is stored too, but a weak reference to null reads as a miss, so the next
        // call tries to load it again.
        saveCache(iconUtf, iconHash, iconExtra, drawable);
        return drawable;
    }

    /**
     * 对表情的Drawable做一层弱引用缓存
     */
    private Drawable getFromCache(String iconUtf, int iconHash, String iconExtra) {
        // Example key: iconUtf "a", iconHash 5, iconExtra "s" gives "ax5s".
        WeakReference<Drawable> reference = mDrawableCache.get(iconUtf + "x" + iconHash + iconExtra);
        return reference == null ? null : reference.get();
    }

    private void saveCache(String iconUtf, int iconHash, String iconExtra, Drawable drawable) {
        mDrawableCache.put(iconUtf + "x" + iconHash + iconExtra, new WeakReference<>(drawable));
    }

    /**
     * config需要动态更新的
     *
     * @param emojiUrl
     */
    public void updateConfig(final String emojiUrl) {

        // Downloads the config JSON, saves it in the storage root under the URL's last path
        // segment, records that name, then starts a zip download for each entry that has a zip
        // URL.
        emojiClientDelegate.download(emojiUrl, new EmojiClientDelegate.EmojiDownloadResponse() {
            @Override
            public void emojiResponse(int code, InputStream inputSteam) {
                // Cleared as soon as the config response arrives, before any zip download has
                // started.
                isChecking = false;
                if (code != 200) {
                    return;
                }

                FileOutputStream fos = null;
                ByteArrayOutputStream baos = null;
                int len;
                byte[] buf = new byte[2048];

                File downloadFile = new File(mSdHelper.getRootDir());
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs();
                }
                String[] segments = emojiUrl.split("/");
                // The last path segment becomes the file name, e.g. ".../cfg/emoji.json" is saved
                // as "emoji.json".
                String name = segments[segments.length - 1];
                File file = new File(downloadFile, name);

                try {
                    baos = new ByteArrayOutputStream();
                    fos = new FileOutputStream(file);
                    // Each chunk goes both to the file and to memory, so the JSON can be parsed
                    // without reading the file back.
                    while ((len = inputSteam.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        baos.write(buf, 0, len);
                    }
                    SharedPreferences pre = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
                    // The name is saved before parsing, so a later install reads this file even if
                    // the entries below yield no zips.
                    pre.edit().putString(REMOTE_JSON_NAME, name).apply();

                    EmojiResponse response = JsonUtils.parseJsonData(baos.toString());
                    if (response == null) {
                        return;
                    }
                    List<DataBean> list = response.getData();
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    for (DataBean dataBean : list) {
                        if (dataBean == null) {
                            continue;
                        }
                        String url = dataBean.getEmoji_zip();
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        String[] emojiurl = url.split("/");
                        // A URL made only of slashes splits into no segments and ends the loop,
                        // skipping any entries after it.
                        if (emojiurl.length == 0) {
                            return;
                        }
                        // Each zip is a separate asynchronous download with its own callback.
                        updateEmojiZip(dataBean.getEmoji_zip());
                    }
                } catch (Exception e) {

                } finally {
                    // This callback closes the delegate's input stream along with its own streams.
                    try {
                        if (inputSteam != null) {
                            inputSteam.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        });
    }

    /**
     * 更新Emoji资源
     *
     * @param url
     */
    private void updateEmojiZip(final String url) {
        // Saves the zip inside the emoji directory under its URL's last segment, then unzips it
        // into that same directory.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        emojiClientDelegate.download(url, new EmojiClientDelegate.EmojiDownloadResponse() {
            @Override
            public void emojiResponse(int code, InputStream inputSteam) {
                // Clears the check flag for any response, including a failed one.
                isChecking = false;
                if (code != 200) {
                    return;
                }
                FileOutputStream fos = null;
                int len;
                byte[] buf = new byte[2048];

                File fileDir = new File(mSdHelper.getEmojiDir());
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                String unzipDir = fileDir.getAbsolutePath();
                String[] segments = url.split("/");
                String name = segments[segments.length - 1];
                File file = new File(fileDir, name);

                try {
                    fos = new FileOutputStream(file);
                    while ((len = inputSteam.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    String zipFile = file.getAbsolutePath();
                    ZipUtils.UnZipFolder(zipFile, unzipDir);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the whole emoji directory is deleted, so the next checkUpdate
                    // with the same version finds it missing and downloads the zip again.
                    FileUtils.delete(fileDir);
                } finally {
                    try {
                        if (inputSteam != null) {
                            inputSteam.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        });

    }

    /**
     * 开始进行检测远程资源是否需要更新
     *
     * @param emojiUrl   远程指定json的URL
     * @param emojiVersion json内部的版本号
     */
    public void checkUpdate(String emojiUrl,String emojiVersion) {
        // Returns at once while an earlier check or its downloads are still pending.
        if (isChecking) {
            return;
        }
        isChecking = true;

        // The remote version must beat the bundled assets, e.g. emojiVersion "3" against asset
        // version 5 stops here.
        if (!checkAssetsVersion(emojiVersion)) {
            isChecking = false;
            return;
        }

        if (TextUtils.isEmpty(emojiVersion) || TextUtils.isEmpty(emojiUrl)) {
            isChecking = false;
            return;
        }
        String[] segments = emojiUrl.split("/");
        if (segments == null || segments.length == 0) {
            isChecking = false;
            return;
        }

        // The version stored here is the one last passed to updateConfig, not proof that the
        // download finished.
        SharedPreferences preferences = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
        String localEmojiVersion = preferences.getString(REMOTE_EMOJI_VERSION, "");
        //版本一致时优先使用本地配置
        if (!TextUtils.isEmpty(localEmojiVersion) && emojiVersion.equals(localEmojiVersion)) {
            // Same version: reuse the saved config at root + last URL segment. If it is missing or
            // empty the config is fetched again; otherwise the first entry's zip URL is used to
            // repair a missing or empty emoji directory.
            List<DataBean> list = readEmojiConfig(mSdHelper.getRootDir() + segments[segments.length - 1]);
            if (list == null || list.isEmpty()) {
                updateConfig(emojiUrl);
            } else {
                String localEmojiPath = list.get(0).getEmoji_zip();
                if (TextUtils.isEmpty(localEmojiPath)) {
                    isChecking = false;
                    return;
                }
                File emojiFileDir = new File(mSdHelper.getEmojiDir());
                if (emojiFileDir.exists()) {
                    String[] dirs = emojiFileDir.list();
                    if (dirs == null || dirs.length == 0) {
                        updateEmojiZip(localEmojiPath);
                    } else {
                        // Config and emoji files are both present, so nothing is downloaded and
                        // the check ends.
                        isChecking = false;
                    }
                } else {
                    updateEmojiZip(localEmojiPath);
                }
            }
        } else {
            // New version: fetch the config, and record the version right away without waiting for
            // the download to finish.
            updateConfig(emojiUrl);
            SharedPreferences pre = mContext.getSharedPreferences(EMOJO_PRE, Context.MODE_PRIVATE);
            pre.edit().putString(REMOTE_EMOJI_VERSION, emojiVersion).apply();
        }
    }

    /**
     * 本地表情配置文件 如果已经拷贝不需重新更新config,解析本地的json文件
     */
    private List<DataBean> readEmojiConfig(String url) {
        // Returns null for an empty path, a missing file, a file that cannot be opened, or JSON
        // that does not parse; a read error part-way still parses whatever was read.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(url);
        if (!file.exists()) {
            return null;
        }

        FileInputStream fin = null;
        BufferedReader reader = null;
        try {
            fin = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fin));
        } catch (IOException e) {

        }
        if (reader != null) {
            StringBuilder content = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined again with '\n', so the line breaks the reader removed do
                    // not merge tokens.
                    content.append(line).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            EmojiResponse response = JsonUtils.parseJsonData(content.toString());
            if (response != null) {
                return response.getData();
            }
        }
        return null;
    }
}
