package com.rm.module.emoji.rwcore;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.entity.EmojiResponse;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;
import com.rm.module.emoji.util.JsonUtils;
import com.rm.module.emoji.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RWEmojiAssetFileHelper implements IEmojiFileHelper {

    private static final String ASSETS_JSON_PATH = "emoji/config/rw_emoji.json";
    private static final String ASSETS_VERSION_PATH = "emoji/config/rwversion";

    private EmojiDataHelper mHelper;

    public RWEmojiAssetFileHelper(EmojiDataHelper helper) {
        this.mHelper = helper;
    }

    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";


    /**
     * Returns the integer held in the version asset, or -1 if the content is empty or is not a
     * plain integer.
     */
    public int getVersion() {
        String content = ResourceUtils.readAssets2String(RWEmojiClient.getInstance().getContext(), ASSETS_VERSION_PATH, null);
        if (!TextUtils.isEmpty(content)) {
            try {
                return Integer.parseInt(content);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns null when the asset content is empty or JsonUtils cannot parse it into a response.
     */
    public List<DataBean> readAssets() {
        String content = ResourceUtils.readAssets2String(RWEmojiClient.getInstance().getContext(), ASSETS_JSON_PATH, null);
        if (!TextUtils.isEmpty(content)) {
            EmojiResponse emojiResponse = JsonUtils.parseRWJsonData(content);
            if (emojiResponse != null) {
                return emojiResponse.getData();
            }
        }

        return null;
    }

    @Override
    public String getGifPath(String desc) {
        EmojiBean gifBean = mHelper.getGifBean(desc);
        if (gifBean == null) return null;
        return ASSET_FILE_PREFIX + getAssetsGif(gifBean.getName());
    }

    @Override
    public String getStaticGifPath(String desc) {
        EmojiBean gifBean = mHelper.getGifBean(desc);
        if (gifBean == null) return null;
        return ASSET_FILE_PREFIX + getAssetsPng(gifBean.getName());
    }

    @Override
    public String getEmojiPath(String desc) {
        EmojiBean emojiBean = mHelper.getEmojiBean(desc);
        if (emojiBean == null) return null;
        return ASSET_FILE_PREFIX + getAssetsPng(emojiBean.getName());
    }

    @Override
    public Drawable getDrawable(String desc) {
        EmojiBean emojiBean = mHelper.getEmojiBean(desc);
        if (emojiBean == null) return null;
        String fileName = emojiBean.getName();
        // AssetManager opens the relative asset path without the URL prefix. try-with-resources
        // closes the stream, and an IOException ends in a null result.
        try (InputStream is = RWEmojiClient.getInstance().getContext().getAssets().open(getAssetsPng(fileName))) {
            return Drawable.createFromStream(is, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAssetsGif(String name) {
        return "emoji/rwimage/" + name + ".gif";
    }

    private static String getAssetsPng(String filename) {
        return "emoji/rwimage/" + filename;
    }
}
