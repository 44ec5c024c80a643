/*
 * Resolves emoji images stored in the app's private files directory under chat_emoji/image/, using
 * the shared EmojiDataHelper to turn a description into a file name. GIFs use .gif, while their
 * still images and emoji use .png.
 */
package com.rm.module.emoji.helper;

import android.graphics.drawable.Drawable;

import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.helper.base.IEmojiFileHelper;

import java.io.FileInputStream;
import java.io.IOException;

public class EmojiSdFileHelper implements IEmojiFileHelper {
    private EmojiDataHelper mHelper;

    public EmojiSdFileHelper(EmojiDataHelper helper) {
        mHelper = helper;
    }

    @Override
    public String getGifPath(String desc) {
        EmojiBean gif = mHelper.getGifBean(desc);
        if (gif != null) {
            return getEmojiDir() + gif.getName() + ".gif";
        }
        return null;
    }

    @Override
    public String getStaticGifPath(String desc) {
        EmojiBean gif = mHelper.getGifBean(desc);
        if (gif != null) {
            return getEmojiDir() + gif.getName() + ".png";
        }
        return null;
    }

    @Override
    public String getEmojiPath(String desc) {
        EmojiBean emoji = mHelper.getEmojiBean(desc);
        if (emoji != null) {
            return getEmojiDir() + emoji.getName() + ".png";
        }
        return null;
    }

    /**
     * Reuses getEmojiPath, so GIF descriptions give null. A missing or unreadable file is
     * swallowed and also gives null. The finally block closes the stream whether decoding succeeds
     * or fails.
     */
    @Override
    public Drawable getDrawable(String desc) {
        String path = getEmojiPath(desc);
        if (path == null) {
            return null;
        }
        Drawable drawable = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            drawable = Drawable.createFromResourceStream(EmojiClient.getInstance().getContext().getResources(),
                    null, in, desc);
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return drawable;
    }


    /**
     * File.toString has no trailing separator, so the slash before chat_emoji is added here.
     */
    public String getRootDir() {
        return EmojiClient.getInstance().getContext().getFilesDir() + "/chat_emoji/";
    }


    public String getEmojiDir() {
        return getRootDir() + "image/";
    }

}
