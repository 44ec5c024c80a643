/*
 * Helpers that prepare local images for upload: naming a file for the bucket, resolving an Android
 * Uri to a File, and optionally compressing one or several images with Luban inside an RxJava
 * Observable. The compression helpers skip GIFs and fall back to the original path when
 * compression throws an IOException, so that failure does not error the stream.
 */
package com.welreria.vehicle.utils.oss.util;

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
     * 获取本地上传名称
     *
     * @param file
     * @return
     */
    public static String getFileName(File file) {
        // Builds current millis, a dash, six random decimal digits and the original extension; at
        // 123456 ms with digits 042917, photo.jpg becomes 123456-042917.jpg. Names made in the
        // same millisecond differ only by those six digits.
        StringBuilder fileName = new StringBuilder();
        fileName.append(System.currentTimeMillis());
        fileName.append("-");
        Random rand = new Random();
        for (int i = 0; i < 6; i++) {
            fileName.append(rand.nextInt(10));
        }
        String suffix = file.getName();
        // The extension keeps its dot. A name without any "." gets no extension.
        suffix = suffix.lastIndexOf(".") >= 0 ? suffix.substring(suffix.lastIndexOf(".")) : "";
        fileName.append(suffix);
        return fileName.toString();
    }

    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        // For a file Uri the decoded path is looked up in the external image MediaStore by its
        // DATA column; if rows match, the last row's DATA path is used, otherwise the decoded path
        // stays as is.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                int dataIdx = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The row id only feeds a content Uri that is printed; it is not returned.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }

            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    public static Observable<String> zipImage(Context context, File file, boolean compress) {
        return Observable.just(file)
                .map(imageFile -> {
                    // Names containing .gif in any case are passed through uncompressed, as is
                    // every file when compress is false.
                    if (imageFile.getName().toLowerCase().contains(".gif")) return imageFile.getPath();
                    if (!compress) {
                        return imageFile.getPath();
                    } else {
                        try {
                            // Luban compresses the image and the path of its resulting file is
                            // emitted; on IOException the original path is emitted instead.
                            return Luban.with(context).load(imageFile).get(imageFile.getPath()).getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return imageFile.getPath();
                        }
                    }
                });
    }

    public static Observable<String> zipImages(Context context, List<File> files, boolean compress) {
        // Same rules per file; fromIterable emits the results in list order, and an empty list
        // yields an empty stream.
        return Observable.fromIterable(files)
                .map(file -> {
                    if (file.getName().toLowerCase().contains(".gif")) return file.getPath();
                    if (!compress) return file.getPath();
                    try {
                        return Luban.with(context).load(file).get(file.getPath()).getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return file.getPath();
                    }
                });
    }

}
