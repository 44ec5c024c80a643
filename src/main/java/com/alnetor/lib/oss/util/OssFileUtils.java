/*
 * Helpers for preparing local files for upload. They generate unique-looking file names, resolve
 * file and content Uris to File objects through MediaStore, and optionally compress images with
 * Luban. The compression helpers return Observables of file paths, and their mapping runs when
 * subscribed, on the subscribing thread.
 */
package com.alnetor.lib.oss.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;

public class OssFileUtils {

    /**
     * Builds current millis, "-", six random digits, then the original extension. Example: millis
     * 1000, digits 042917, "a.jpg" gives "1000-042917.jpg". A name without a dot gets no
     * extension.
     */
    public static String getFileName(File file) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        sb.append("-");
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            sb.append(random.nextInt(10));
        }
        String name = file.getName();
        sb.append(name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf(".")) : "");
        return sb.toString();
    }


    /**
     * uri换算成file
     */
    public static File uriToFile(Uri uri, Context context) {

        // For file Uris, the decoded path is looked up in the external images table so that a
        // matching MediaStore path can be used.
        if ("file".equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                // Selects image rows whose DATA column equals the decoded path.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the last one sets both index and path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // The content Uri is built only for printing; the returned File depends on path
                // alone.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            // Returns the MediaStore path if a row matched, or else the decoded Uri path.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {

            // For content URIs, reads the DATA column of the first row. With no row or no path
            // value, null is returned.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
            String actual_image_path;
            try {
                actual_image_path = actualimagecursor.moveToFirst()
                        ? actualimagecursor.getString(actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        : null;
            } finally {
                actualimagecursor.close();
            }
            return actual_image_path != null ? new File(actual_image_path) : null;
        }

        // Uris with any other scheme yield null.
        return null;
    }

    /**
     * Emits one path: the original path for GIFs or when isCompress is false, otherwise the path
     * of the Luban-compressed file.
     */
    public static Observable<String> zipImage(final Context context, File file,boolean isCompress) {
        return Observable.just(file)
                .map(src -> {
                    // Any name containing ".gif" in lowercase matches, so "A.GIF" and "x.gif.png"
                    // both skip compression.
                    if (src.getName().toLowerCase().contains(".gif")) {
                        return src.getPath();
                    } else {
                        if (!isCompress)
                            return src.getPath();
                        try {
                            File targetFile = Luban.with(context).load(src).get(src.getPath());
                            return targetFile.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If compression fails, the original path is used and the stream does
                            // not error.
                            return src.getPath();
                        }
                    }
                });
    }

    /**
     * Emits one path per list element, in list order, with the same GIF, flag and fallback rules
     * as zipImage; a failure on one file does not stop the others.
     */
    public static Observable<String> zipImages(final Context context, List<File> list,boolean isCompress) {
        return Observable.fromIterable(list)
                .map(src -> {
                    if (src.getName().toLowerCase().contains(".gif")) {
                        return src.getPath();
                    } else {
                        if (!isCompress)
                            return src.getPath();
                        try {
                            File targetFile = Luban.with(context).load(src).get(src.getPath());
                            return targetFile.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return src.getPath();
                        }
                    }
                });
    }
}
