/*
 * Resolves emoji names to files under rw_emoji/rwimage/ in the app's private files folder, looking
 * each name up in the shared EmojiDataHelper. GIF and static variants add ".gif" or ".png" to the
 * entry's name. Plain emoji use the name as stored. The root folder comes from the client
 * singleton's context on each call, so initRW must run first.
 */
package com.rm.module.emoji.rwcore;

import android.graphics.drawable.Drawable;

import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.EmojiDataHelper;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地文件助手
 */
public class RWEmojiSdFileHelper implements IEmojiFileHelper {
    private EmojiDataHelper mHelper;

    public RWEmojiSdFileHelper(EmojiDataHelper helper) {
        mHelper = helper;
    }

    @Override
    public String getGifPath(String key) {
        // Returns null for a code with no GIF entry, and callers get null instead of a path.
        EmojiBean bean = mHelper.getGifBean(key);
        if (bean == null) {
            return null;
        }
        return getEmojiDir() + bean.getName() + ".gif";
    }

    @Override
    public String getStaticGifPath(String key) {
        EmojiBean bean = mHelper.getGifBean(key);
        if (bean == null) {
            return null;
        }
        return getEmojiDir() + bean.getName() + ".png";
    }

    @Override
    public String getEmojiPath(String key) {
        EmojiBean bean = mHelper.getEmojiBean(key);
        if (bean == null) {
            return null;
        }
        // No extension is added, so the stored name must already include one.
        return getEmojiDir() + bean.getName();
    }

    @Override
    public Drawable getDrawable(String key) {
        String path = getEmojiPath(key);
        Drawable drawable = null;
        if (path == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // Decodes the file with the app's resources. Read errors leave drawable null, and the
            // stream is closed either way.
            drawable = Drawable.createFromResourceStream(RWEmojiClient.getInstance().getContext().getResources(), null, fileInputStream, key);
        } catch (IOException ignored) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return drawable;
    }

    public String getRootDir() {
        return RWEmojiClient.getInstance().getContext().getFilesDir() + "/rw_emoji/";
    }

    public String getEmojiDir() {
        return getRootDir() + "rwimage/";
    }
}
