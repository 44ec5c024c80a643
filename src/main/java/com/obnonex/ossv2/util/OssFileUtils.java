/*
 * Prepares user-picked images for upload. It builds a random upload file name, resolves a file or
 * content Uri to a File, and wraps files in ImageCellData pairs that hold the source path and the
 * path to upload. The zip methods emit these pairs through an Observable. Unless the image is a
 * GIF or compression is off, the upload path is replaced with the Luban-compressed output. If
 * compression fails, the original file stays the upload path. Work runs in map, on whatever thread
 * the subscription happens.
 */
package com.obnonex.ossv2.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnonex.ossv2.request.ImageCellData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;

public class OssFileUtils {

    // builds "<timestamp>-<6 random digits><original extension>"
    public static String getFileName(File file) {
        StringBuilder sb = new StringBuilder();
        // Six random decimal digits follow the millisecond timestamp, which lowers the chance that
        // two files named in the same millisecond get the same name.
        int length = 6;
        sb.append(System.currentTimeMillis());
        sb.append("-");
        Random random = new Random();
        for(int i = 0; i < length ; i++) {
            sb.append(random.nextInt(10));
        }
        String fileName = file.getName();
        // The extension keeps its leading dot and starts at the last '.'. For example,
        // "photo.v2.jpg" gives ".jpg" and a name like "1700000000000-042315.jpg". A name without
        // a dot gets no extension.
        String extension = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        sb.append(extension);
        return sb.toString();
    }

    /**
     * Returns null for any scheme other than file or content, and when no path can be resolved.
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                // Decoding turns escapes such as "%20" back into a space, so the path can match
                // the DATA column.
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Looks the path up in the external images table. A matching row sets path to its
                // DATA value and index to its _ID, and with several matches the last row wins.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            // A file Uri yields a File even when no media row matched, using the decoded path.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // For a content Uri, the DATA column gives the path. getColumnIndexOrThrow throws
            // IllegalArgumentException if the provider has no such column.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            try {
                // An empty cursor leaves path null, so the method returns null.
                path = cursor.moveToFirst()
                        ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        : path;
            } finally {
                // finally closes the cursor even when the column lookup throws.
                cursor.close();
            }
            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    /**
     * 图片压缩
     */
    public static Observable<ImageCellData> zipImage(Context context, File file, boolean isCompress) {
        // Emits exactly one ImageCellData, and nothing runs until something subscribes.
        return Observable.just(file)
                .map(new Function<File, ImageCellData>() {
                    @Override
                    public ImageCellData apply(File file) throws Exception {
                        ImageCellData data = new ImageCellData();
                        data.setCompressImage(file.getPath());
                        data.setSourceImage(file.getPath());
                        // Matches ".gif" anywhere in the name, ignoring case, so both "Anim.GIF"
                        // and "a.gif.png" skip compression.
                        if(file.getName().toLowerCase().contains(".gif")) {
                            return data;
                        }
                        if (isCompress) {
                            try {
                                // The compressed result's path becomes the upload path. On
                                // IOException the original path set above is kept, so the upload
                                // still proceeds with the uncompressed file.
                                data.setCompressImage(Luban.with(context)
                                        .load(file)
                                        .get(file.getPath()).getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return data;
                    }
                });
    }

    /**
     * 图片压缩
     */
    public static Observable<ImageCellData> zipImages(Context context, List<File> files, boolean isCompress) {
        // Emits one ImageCellData per file, in list order. map handles one item at a time, so
        // files are compressed one after another.
        return Observable.fromIterable(files)
                .map(new Function<File, ImageCellData>() {
                    @Override
                    public ImageCellData apply(File file) throws Exception {
                        ImageCellData data = new ImageCellData();
                        data.setCompressImage(file.getPath());
                        data.setSourceImage(file.getPath());
                        if(file.getName().toLowerCase().contains(".gif")) {
                            return data;
                        }
                        // Without compression, both paths stay equal to the original file.
                        if(!isCompress) {
                            data.setCompressImage(file.getPath());
                            return data;
                        }

                        try {
                            data.setCompressImage(Luban.with(context)
                                    .load(file)
                                    .get(file.getPath()).getPath());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                });

    }
}
