/*
 * Serves emoji data and images bundled in the app's assets. readAssets parses the bundled JSON
 * into groups and getVersion reads the bundled version number. The path and drawable methods look
 * a description up in the shared EmojiDataHelper, which must already hold data, and map the bean's
 * name to a file under emoji/image/.
 */
package com.rm.module.emoji.helper;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;
import com.rm.module.emoji.util.JsonUtils;
import com.rm.module.emoji.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmojiAssetFileHelper implements IEmojiFileHelper {
    private static final String ASSETS_VERSION_PATH = "emoji/config/version";
    private static final String ASSETS_JSON_PATH = "emoji/config/emoji.json";
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";

    private EmojiDataHelper mHelper;

    public EmojiAssetFileHelper(EmojiDataHelper helper) {
        mHelper = helper;
    }

    /**
     * Returns the asset text as an int, or -1 when it is empty or not an integer. parseInt does
     * not trim, so a trailing newline also gives -1.
     */
    public int getVersion() {
        String versionStr = ResourceUtils.readAssets2String(EmojiClient.getInstance().getContext(), ASSETS_VERSION_PATH, null);
        if (!TextUtils.isEmpty(versionStr)) {
            try {
                return Integer.parseInt(versionStr);
            } catch (NumberFormatException ignored) {

            }
        }
        return -1;
    }

    /**
     * Returns null when the JSON text is empty or parses to null.
     */
    public List<DataBean> readAssets() {
        String json = ResourceUtils.readAssets2String(EmojiClient.getInstance().getContext(), ASSETS_JSON_PATH, null);
        if (!TextUtils.isEmpty(json)) {
            EmojiResponse response = JsonUtils.parseJsonData(json);
            if (response != null) {
                return response.getData();
            }
        }
        return null;
    }

    @Override
    public String getGifPath(String desc) {
        EmojiBean gif = mHelper.getGifBean(desc);
        if (gif == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsGif(gif.getName());
    }

    /**
     * A GIF's still image is the .webp asset with the same name.
     */
    @Override
    public String getStaticGifPath(String desc) {
        EmojiBean gif = mHelper.getGifBean(desc);
        if (gif == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsPng(gif.getName());
    }

    @Override
    public String getEmojiPath(String desc) {
        EmojiBean emoji = mHelper.getEmojiBean(desc);
        if (emoji == null) {
            return null;
        }
        return ASSET_FILE_PREFIX + getAssetsPng(emoji.getName());
    }

    /**
     * Only descriptions in the emoji map resolve here. AssetManager.open takes the relative path
     * without the URI prefix. A read failure is logged and gives null.
     */
    @Override
    public Drawable getDrawable(String desc) {
        EmojiBean emoji = mHelper.getEmojiBean(desc);
        if (emoji != null) {
            String name = emoji.getName();
            try {
                AssetManager assets = EmojiClient.getInstance().getContext().getAssets();
                try (InputStream in = assets.open(getAssetsPng(name))) {
                    return Drawable.createFromStream(in, name);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getAssetsGif(String name) {
        return "emoji/image/" + name + ".gif";
    }

    private static String getAssetsPng(String name) {
        return "emoji/image/" + name + ".webp";
    }
}
