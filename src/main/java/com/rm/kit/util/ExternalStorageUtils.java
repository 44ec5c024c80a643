/*
 * Reaches shared media storage through `MediaStore`, using the application's `ContentResolver`
 * from `Utils.getApp()`. Writes insert a row into the images, video, audio or (from Android Q)
 * downloads collection, then open a stream on the returned URI. Either the stream is handed back
 * to the caller, or it is passed to a `Callback` and closed afterwards. Reads go through a guarded
 * `query` that accepts only the three media collections and refuses some columns. Helpers build
 * item URIs from ids, open descriptors after a URI prefix check, and map a file path to URIs by
 * file and folder name. That mapping also serves the existence check.
 */
package com.rm.kit.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 公有目录访问工具类，基于 MediaStore API（insert / query）
 * <p>
 * insert > 需要先insert，才能得到URI，然后才能open stream
 * query > 参考一般的cursor用法，结合selection / args等使用
 */
public class ExternalStorageUtils {

    /**
     * 唯一对外回调，当IO操作ready时再回调
     */
    public interface Callback {
        /**
         * Insert library 操作成功，返回 outputStream
         *
         * @param outputStream
         */
        void onReady(OutputStream outputStream);

        /**
         * 插入动作结束
         */
        void onFinish(ContentResolver resolver);

        /**
         * 插入动作失败
         */
        void onFailed();

    }

    /**
     * 打开 image 到公有目录的输出流，默认以IO w方式
     *
     * @param contentValues Images.ContentValues
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreamForImage(ContentValues contentValues)

            throws FileNotFoundException {

        // The one-argument overloads all pass write mode "w" to the two-argument form.
        return openOutputStreamForImage(contentValues, "w");

    }

    /**
     * 打开 video 到公有目录的输出流，默认以IO w方式
     *
     * @param contentValues Video.ContentValues
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreamForVideo(ContentValues contentValues)

            throws FileNotFoundException {
        return openOutputStreamForVideo(contentValues, "w");
    }

    /**
     * 打开 audio 到公有目录的输出流，默认以IO w方式
     *
     * @param contentValues Audio.ContentValues
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreanForAudio(
            ContentValues contentValues) throws FileNotFoundException {
        return openOutputStreanForAudio(contentValues, "w");
    }

    /**
     * 打开 Downloads 文件夹到公有目录的输出流,默认以IO w方式
     * 仅支持API29（Android Q） 以上
     *
     * @param contentValues Downloads.ContentValues
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreamForDownload(ContentValues contentValues)
            throws FileNotFoundException {
        return openOutputStreamForDownload(contentValues, "w");
    }

    /**
     * 打开 image 到公有目录的输出流
     *
     * @param contentValues Images.ContentValues
     * @param mode          mode，填写文件操作方式，有Android IO相关知识即可，这里不作介绍，“r”，"w"
     * @return
     * @throws FileNotFoundException
     */

    public static final OutputStream openOutputStreamForImage(ContentValues contentValues, String mode)
            throws FileNotFoundException {
        return openOutputStream(contentValues, Images.Media.EXTERNAL_CONTENT_URI, mode);
    }

    /**
     * 打开 video 到公有目录的输出流
     *
     * @param contentValues Video.ContentValues
     * @param mode          mode，填写文件操作方式，有Android IO相关知识即可，这里不作介绍，“r”，"w"
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreamForVideo(ContentValues contentValues, String mode)
            throws FileNotFoundException {
        return openOutputStream(contentValues, Video.Media.EXTERNAL_CONTENT_URI, mode);
    }

    /**
     * 打开 audio 到公有目录的输出流
     *
     * @param contentValues Audio.ContentValues
     * @param mode          mode，填写文件操作方式，有Android IO相关知识即可，这里不作介绍，“r”，"w"
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreanForAudio(ContentValues contentValues, String mode)
            throws FileNotFoundException {
        return openOutputStream(contentValues, Audio.Media.EXTERNAL_CONTENT_URI, mode);
    }

    /**
     * 打开 Downloads 文件夹到公有目录的输出流,
     * 仅支持API29（Android Q） 以上
     *
     * @param contentValues Images.ContentValues
     * @param mode          mode，填写文件操作方式，有Android IO相关知识即可，这里不作介绍，“r”，"w"
     * @return
     * @throws FileNotFoundException
     */
    public static final OutputStream openOutputStreamForDownload(ContentValues contentValues, String mode)
            throws FileNotFoundException {
        // Below Android Q this returns null without inserting anything, so callers must handle a
        // null stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return openOutputStream(contentValues, MediaStore.Downloads.EXTERNAL_CONTENT_URI, mode);
        }
        return null;
    }

    /**
     * To open a output stream at public directory
     * 尝试拿到对应公共目录的访问 outputStream，insert 失败时返回为空
     *
     * @param contentValues 中所填写的主要信息决定了将插入的目标public directory
     * @param uri           参考插值注释
     * @param mode          mode，填写文件操作方式，有Android IO相关知识即可，这里不作介绍，“r”，"w"
     * @return
     */
    private static final OutputStream openOutputStream(
            ContentValues contentValues, Uri uri, String mode)
            throws FileNotFoundException {
        // The row is inserted first because only the insert returns the URI that a stream can be
        // opened on. Returns null if the insert returns no URI. Otherwise the caller owns the
        // stream and must close it.
        ContentResolver resolver = Utils.getApp().getContentResolver();
        Uri insertUri = resolver.insert(uri, contentValues);
        if (insertUri == null) {
            return null;
        }
        return resolver.openOutputStream(insertUri, mode);
    }

    /**
     * 插入文件到公有目录，回调结束后关闭输出流
     *
     * @param contentValues
     * @param callback
     * @throws FileNotFoundException
     */
    public static final void insertImageToPublicDirectory(ContentValues contentValues, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        // These overloads fix the mode to "w" and pass on to the three-argument versions.
        insertImageToPublicDirectory(contentValues, "w", callback);
    }

    public static final void insertAudioToPublicDirectory(ContentValues contentValues, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        insertAudioToPublicDirectory(contentValues, "w", callback);
    }

    public static final void insertVideoToPublicDirectory(ContentValues contentValues, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        insertVideoToPublicDirectory(contentValues, "w", callback);
    }

    public static final void insertFileToDownloadDirectory(ContentValues contentValues, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        // Below Android Q nothing is inserted and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertFileToPublicDirectory(contentValues, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "w", callback);
        }
    }

    public static final void insertImageToPublicDirectory(ContentValues contentValues, String mode, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        insertFileToPublicDirectory(contentValues, Images.Media.EXTERNAL_CONTENT_URI, mode, callback);
    }

    public static final void insertAudioToPublicDirectory(ContentValues contentValues, String mode, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        insertFileToPublicDirectory(contentValues, Audio.Media.EXTERNAL_CONTENT_URI, mode, callback);
    }

    public static final void insertVideoToPublicDirectory(ContentValues contentValues, String mode, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        insertFileToPublicDirectory(contentValues, Video.Media.EXTERNAL_CONTENT_URI, mode, callback);
    }

    public static final void insertFileToDownloadDirectory(ContentValues contentValues, String mode, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertFileToPublicDirectory(contentValues, MediaStore.Downloads.EXTERNAL_CONTENT_URI, mode, callback);
        }
    }

    /**
     * Inserts the row described by `contentValues`, opens a stream in `mode` and lends it to the
     * callback. `onFailed` runs only when the insert returns no URI. With a null callback the row
     * is still inserted and the stream opened and closed with nothing written.
     */
    private static final void insertFileToPublicDirectory(ContentValues contentValues, Uri uri, String mode, ExternalStorageUtils.Callback callback)
            throws FileNotFoundException {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        Uri insertUri = resolver.insert(uri, contentValues);
        if (insertUri == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // A `FileNotFoundException` from opening goes up to the caller without `onFailed`. A null
        // stream ends the method without any callback.
        OutputStream outputStream = resolver.openOutputStream(insertUri, mode);
        if (outputStream != null) {
            if (callback != null) {
                // `onReady` and `onFinish` run one after the other on this thread, and the stream
                // is closed right after they return. So writing must finish inside `onReady`, and
                // the stream must not be kept.
                callback.onReady(outputStream);

                callback.onFinish(resolver);
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 传入指定的URI、projection、selection query public directory
     *
     * @param uri 内定为 video、audio、picture这三种类型，若不满足则返回 null
     * @return cursor，使用后需要close
     */
    public static final Cursor query(Uri uri, String[] projection) {
        // The public overloads pass a null sort order, so the default folder-name ordering
        // applies.
        return query(uri, projection, null, null, null);
    }

    public static final Cursor query(Uri uri, String[] projection, String selection) {
        return query(uri, projection, selection, null, null);
    }

    public static final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs) {
        return query(uri, projection, selection, selectionArgs, null);
    }

    private static final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // URIs are compared by object identity, so only the `MediaStore` constant instances pass.
        // An equal `Uri` built another way, or the downloads collection, gets null instead of a
        // cursor.
        if (uri != Video.Media.EXTERNAL_CONTENT_URI
                && uri != Images.Media.EXTERNAL_CONTENT_URI
                && uri != Audio.Media.EXTERNAL_CONTENT_URI) {
            return null;
        }

        // 如果projection中存在DATA或HASH的column，那么将直接在这里抛出异常
        if (projection != null) {
            // Asking for the file path column (`DATA`) or "_hash" throws `SecurityException`
            // before any query runs. A null projection skips this check.
            for (String column : projection) {
                if (MediaStore.MediaColumns.DATA.equals(column)
                        || "_hash".equals(column)) {
                    throw new SecurityException();
                }
            }
        }

        // Without an explicit order, rows come back sorted by folder display name, except audio
        // below Android Q, whose table has no such column and keeps the provider's default order.
        boolean noBucketColumn = uri == Audio.Media.EXTERNAL_CONTENT_URI
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        return Utils.getApp().getContentResolver().query(uri, projection, selection,
                selectionArgs, sortOrder != null || noBucketColumn ? sortOrder : MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
    }

    /**
     * 暴露给外部一些API，方便外层扩展
     *
     * @param id 绑定ID
     * @return content://media/external/images/media/{id} 类型的 uri
     */
    public static final Uri getImageUri(long id) {
        // Appends the id as the last path segment. Id 42 gives the images collection URI followed
        // by "/42".
        return ContentUris.withAppendedId(Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static final Uri getAudioUri(long id) {
        return ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static final Uri getVideoUri(long id) {
        return ContentUris.withAppendedId(Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * 返回指定Uri的文件描述符
     *
     * @param uri 由getImageUri这类函数返回的Uri的文件
     * @return 指定文件的描述符
     */
    public static final ParcelFileDescriptor getImageDescriptor(Uri uri) throws FileNotFoundException {
        return getImageDescriptor(uri, "r");
    }

    public static final ParcelFileDescriptor getImageDescriptor(Uri uri, String mode) throws FileNotFoundException {
        // A null URI throws. A URI whose text does not start with the images collection URI throws
        // `SecurityException`. The audio and video versions below make the same check against
        // their own collections.
        Objects.requireNonNull(uri);
        if (!uri.toString().startsWith(Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            throw new SecurityException();
        }
        return getFileDescriptor(uri, mode);
    }

    public static final ParcelFileDescriptor getAudioDescriptor(Uri uri) throws FileNotFoundException {
        return getAudioDescriptor(uri, "r");
    }

    public static final ParcelFileDescriptor getAudioDescriptor(Uri uri, String mode) throws FileNotFoundException {
        Objects.requireNonNull(uri);
        if (!uri.toString().startsWith(Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
            throw new SecurityException();
        }
        return getFileDescriptor(uri, mode);
    }

    public static final ParcelFileDescriptor getVideoDescriptor(Uri uri) throws FileNotFoundException {
        return getVideoDescriptor(uri, "r");
    }

    public static final ParcelFileDescriptor getVideoDescriptor(Uri uri, String mode) throws FileNotFoundException {
        Objects.requireNonNull(uri);
        if (!uri.toString().startsWith(Video.Media.EXTERNAL_CONTENT_URI.toString())) {
            throw new SecurityException();
        }
        return getFileDescriptor(uri, mode);
    }

    /**
     * Returns the resolver's descriptor, or null when `uri` is null. A URI that cannot be opened
     * throws `FileNotFoundException`. The caller must close the descriptor.
     */
    private static final ParcelFileDescriptor getFileDescriptor(Uri uri, String mode) throws FileNotFoundException {

        ParcelFileDescriptor descriptor = null;
        if (uri != null) {
            ContentResolver resolver = Utils.getApp().getContentResolver();
            descriptor = resolver.openFileDescriptor(uri, mode);
            if (descriptor != null) {
                return descriptor;
            }
        }
        return descriptor;
    }

    /**
     * 通过文件路径，获取 uri
     *
     * @param filePath 文件绝对路径
     * @return 可能时多个uri，大部分情况返回第一个即可
     */
    public static final List<Uri> getImageUris(String filePath) {
        return filePathToUris(Images.Media.EXTERNAL_CONTENT_URI, filePath);
    }

    public static final List<Uri> getVideoUris(String filePath) {
        return filePathToUris(Video.Media.EXTERNAL_CONTENT_URI, filePath);
    }

    public static final List<Uri> getAudioUris(String filePath) {
        return filePathToUris(Audio.Media.EXTERNAL_CONTENT_URI, filePath);
    }

    /**
     * Matches rows only by file name and the name of the folder directly above it, not by the full
     * path. Files with the same name in different folders of the same name all match, which is why
     * a list is returned.
     */
    private static final List<Uri> filePathToUris(Uri uri, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // 需要匹配的数据：文件名和所在目录名
        final File file = new File(filePath);
        final String fileName = file.getName();
        // For "/x/Pictures/a.jpg" this gives fileName "a.jpg" and parentName "Pictures". A path
        // with no parent, like "a.jpg", gives an empty parent name.
        final String parentName = TextUtils.isEmpty(file.getParent()) ? "" : new File(file.getParent()).getName();
        Cursor query = query(
                uri,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME},
                "_display_name= ? AND bucket_display_name= ?",
                new String[]{fileName, parentName});
        if (query == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        // Each matching row's `_ID` is turned back into an item URI within the same collection.
        while (query.moveToNext()) {
            long id = query.getLong(query.getColumnIndex(MediaStore.MediaColumns._ID));
            uris.add(ContentUris.withAppendedId(uri, id));
        }
        try {
            query.close();
        } catch (Exception ignore) {
        }
        // Returns null, never an empty list, when nothing matches. `isFileExists` relies on that
        // null check.
        return uris.isEmpty() ? null : uris;
    }

    /**
     * Test if the file exists
     * android Q 以下，就还是通过原始方式
     * android Q 即以上就使用遍历，耗时
     *
     * @param filePath absolute file path
     * @return true if exists
     */
    public static boolean isFileExists(String filePath) {
        // Empty input gives false. Below Android Q it asks the file system directly. From Android
        // Q it runs up to three `MediaStore` queries by file and folder name, so it finds only
        // files indexed in the images, audio or video collections. It is a blocking call.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new File(filePath).exists();
        }
        return ExternalStorageUtils.getImageUris(filePath) != null
                || ExternalStorageUtils.getAudioUris(filePath) != null
                || ExternalStorageUtils.getVideoUris(filePath) != null;
    }
}
