/*
 * Writes a JPEG thumbnail of a local video into app data and returns its path, and classifies
 * videos as PGC by their duration.
 */
package com.welreria.social.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;

public class SocialVideoUtils {


    /**
     * 获取视频缩略图
     *
     * @param path 本地视频路径
     */
    public static String getVideoThumb(String path) {
        File scrfile = new File(path);
        if (!scrfile.exists()) {
            return null;
        }
        // The thumbnail is named after the video's file name without its extension. Any earlier
        // file with that name is deleted first, so each call writes a fresh image.
        File file = new File(PathUtils.getInternalAppDataPath() + "/"+FileUtils.getFileNameNoExtension(path)+".jpg");
        String filePath = null;
        if (file.exists()) {
            file.delete();
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        FileOutputStream fos = null;
        try {
            media.setDataSource(path);
            // Takes a frame chosen by the retriever's default time setting. If no frame can be
            // read, compress fails inside the try and the method returns null.
            Bitmap bitmap = media.getFrameAtTime();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Any failure returns null; finally still releases the retriever and closes the
            // stream.
            return filePath;
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        filePath = file.exists() ? file.getAbsolutePath() : filePath;
        return filePath;
    }

    /**
     * 是否是pgc视频
     * @param duration
     */
    public static boolean isPgcVideo(long duration) {
        // 时长小于16s的都是普通视频
        if (duration > 0 && duration >= 16000) {
            return true;
        }
        return false;
    }
}
