package com.rm.kit.video.cameralibrary.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Where the camera keeps its photos and videos (DCIM/RCamera) and how a photo is saved there.
 */
public class FileUtil {
    private static final String DIR_NAME = "RCamera";

    /**
     * The media folder, created when missing.
     */
    public static String getPath() {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap to the media folder and registers it with the media store.
     *
     * @return the file path, or "" when writing failed
     */
    public static String saveBitmaps(Bitmap bitmap, int quality, Bitmap.CompressFormat format, ContentResolver contentResolver) {
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(getPath(), "picture_" + System.currentTimeMillis() + suffix);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (contentResolver != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            try {
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
