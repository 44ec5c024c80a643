/*
 * Turns the image Uri in a picker result Intent into a file-path string. getImagePath reads the
 * MediaStore DATA column through the content resolver. getImagePath2 does the same below Android
 * N; from N up it copies the content into the app's internal files directory through
 * getFilePathFromURI, getFileName, copyFile and copyStream, and returns the path of that copy.
 * Errors are logged, and the result is empty on the query path and null on the copy path.
 */
package com.welreria.benefits.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageHandleUtils {

    /**
     * 获取图片路径
     */
    public static String getImagePath(Context context, Intent data) {
        // A missing Intent or Uri gives an empty string, not null.
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // 查询我们选择的图片
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // Stays empty when the resolver returns no cursor or when the lookup below throws.
        String picturePath = "";
        if (cursor != null) {
            try {
                // 获取对应的列
                int columnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA);
                // The result is not checked; on an empty cursor the next getString throws, and the
                // catch keeps the path empty.
                cursor.moveToFirst();
                // 根据上面获取到的列序号来获取图片路径
                picturePath = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally so the cursor is released on both the normal path and the
                // exception path.
                cursor.close();
            }
        }
        return picturePath;
    }

    public static String getImagePath2(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri selectedImage = data.getData();

        String picturePath = "";
        // From Android N up the DATA column is not queried; the content is copied instead, and the
        // copy's path or null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            picturePath = getFilePathFromURI(context, selectedImage);
            return picturePath;
        }

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // 查询我们选择的图片
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                // 获取对应的列
                int columnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                // 根据上面获取到的列序号来获取图片路径
                picturePath = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return picturePath;
    }


    /**
     * The copy is named after the last segment of the Uri path, so Uris that end in the same name
     * write to one file and the later copy replaces the earlier one. Example: a Uri path
     * /external/images/media/42 gives filesDir/42.
     */
    private static String getFilePathFromURI(Context context, Uri contentUri) {
        // 将源文件复制到应用内部目录，返回新文件路径
        String destinationPath = context.getFilesDir() + "";
        // 获取源文件名
        String filename = getFileName(contentUri);
        if (!TextUtils.isEmpty(filename)) {
            File copyFile = new File(destinationPath + File.separator + filename);
            copyFile(context, contentUri, copyFile);
            // Existence is the only sign of success, because copyFile returns nothing and deletes
            // the destination when it fails.
            return copyFile.exists() ? copyFile.getAbsolutePath() : null;
        }
        return null;
    }

    /**
     * Takes the text after the last '/'. A path without '/' gives null, and a path that ends in
     * '/' gives an empty name, which the caller treats as no name.
     */
    private static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        if (path == null) return null;
        //从路径中获取文件名称，判断是否有/，有的话截取最后面的文件名
        int cut = path.lastIndexOf('/');

        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    private static void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // A null stream means nothing can be copied, so the destination is removed and the
            // caller finds no file.
            if (inputStream == null) {
                dstFile.delete();
                return;
            }
            OutputStream outputStream = new FileOutputStream(dstFile);
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes any partial output, so the caller returns null and not the path of a
            // truncated copy.
            dstFile.delete();
        }
    }

    /**
     * Copies through 2 KB buffers and returns the byte count, which copyFile ignores. Closing the
     * buffered wrappers in finally also closes the wrapped streams, and errors from close are
     * swallowed.
     */
    private static int copyStream(InputStream input, OutputStream output)
            throws Exception, IOException {
        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            // read returns -1 only at end of stream; n can be smaller than the buffer, so only n
            // bytes are written.
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }
}
