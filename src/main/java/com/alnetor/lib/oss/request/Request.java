/*
 * Describes one OSS transfer. It holds the Observable that fetches credentials, the function that
 * turns its result into an OssParameter, and the cookie name used to cache that parameter. It also
 * holds either the files to upload or the object key and local path for a download. Instances come
 * only from the two builders, which copy their fields into a Request at build time.
 * getUploadObjectKey generates and remembers a key from the first existing file when none was
 * given.
 */
package com.alnetor.lib.oss.request;

import android.content.Context;
import android.text.TextUtils;

import com.alnetor.lib.oss.bean.OssParameter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 上传/下载请求bean
 */
public class Request<T> {
    /**
     * OssClient subscribes to this only when it finds no cached OssParameter for the cookie name.
     */
    private Observable<T> api;
    private Context mContext;
    private List<File> files;
    private boolean isCompress;
    private String cookieName;
    // 在oss中的Key
    private String objectKey;
    private Function<T, OssParameter> transformation;
    /**
    *  下载路径
    */
    private String downloadPath;

    /**
     * Reached only through UploadRequestBuilder.build; downloadPath stays null.
     */
    private Request(UploadRequestBuilder<T> requestBuilder) {
        mContext = requestBuilder.mContext;
        isCompress = requestBuilder.isCompress;
        files = requestBuilder.files;
        cookieName = requestBuilder.cookieName;
        objectKey = requestBuilder.objectKey;
        api = requestBuilder.api;
        transformation = requestBuilder.transformation;
    }
    /**
     * Download form, in which files stay null and isCompress stays false.
     */
    public Request(DownloadRequestBuilder<T> builder) {
        mContext = builder.mContext;
        downloadPath = builder.downloadPath;
        objectKey = builder.objectKey;
        api = builder.api;
        transformation = builder.transformation;
    }

    public Observable<T> getApi() {
        return api;
    }
    public boolean isCompress() {
        return isCompress;
    }

    public Context getContext() {
        return mContext;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getCookieName() {
        return cookieName;
    }
    public static <T> UploadRequestBuilder<T> newUploadBuilder(Context context, Observable<T> api) {
        return new UploadRequestBuilder<>(context, api);
    }
    public static <T> DownloadRequestBuilder<T> newDownloadBuilder(Context context, Observable<T> api) {
        return new DownloadRequestBuilder<>(context, api);
    }
    public String getDownloadObjectKey() {
        return objectKey;
    }

    /**
     *  根据FIle创建唯一objectKey
     * @param fileName 文件的本地全路径名
     * @return  objectKey
     */
    public String getUploadObjectKey(String fileName) {
        // A key is generated only when none is set yet and fileName names an existing regular
        // file; otherwise the code falls through to the shared-key logic below.
        if (TextUtils.isEmpty(objectKey) && !TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                String name = file.getName();
                String regex = "\\.";
                String ext = "";
                // For "photo.jpg" ext is ".jpg". A name without a dot yields no ext. For the name
                // ".", split returns an empty array, and ext stays "".
                String[] split = name.split(regex);
                if (split.length > 1) {
                    // Only the text after the last dot is kept, so "archive.tar.gz" gives ".gz".
                    ext  = "." + split[split.length -1];
                }
                // A 2048-byte "archive.tar.gz" yields "f_b_2048_b_<uuid>.gz". Because the key is
                // stored in the field, every later call skips this branch.
                objectKey = "f_b_" + file.length() + "_b_" + UUID.randomUUID() + ext;
                return objectKey;
            }
        }
        // With a null list, or with zero or one file, the stored key is returned unchanged,
        // possibly null.
        if (files == null || files.size() <=1) {
            return objectKey;
        } else {
            // With several files, each call puts a fresh UUID and the current time in milliseconds
            // before the stored key, so every call returns a different key.
            return UUID.randomUUID() + "_" + System.currentTimeMillis() + "_"  + this.objectKey;
        }
    }
    public String getDownloadPath() {
        return downloadPath;
    }
    public Function<T, OssParameter> getTransformation() {
        return transformation;
    }

    /**
     * OssClient reads the transformation when upload or download is called, so a replacement set
     * before then takes effect.
     */
    public void setTransformation(Function<T, OssParameter> transformation) {
        this.transformation = transformation;
    }

    public static class DownloadRequestBuilder<T> {
        private String downloadPath;
        private Context mContext;
        private String objectKey;
        private Observable<T> api;
        private Function<T, OssParameter> transformation;
        private String cookieName;


        /**
         * Package-private; callers start from Request.newDownloadBuilder.
         */
        DownloadRequestBuilder(Context context , Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }

        public DownloadRequestBuilder<T> downloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return  this;
        }

        public DownloadRequestBuilder<T> transformat(Function<T, OssParameter> transformation) {
            this.transformation = transformation;
            return  this;
        }
        public DownloadRequestBuilder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return  this;
        }
        public DownloadRequestBuilder<T> objectKey(String objectKey) {
            this.objectKey = objectKey;
            return  this;
        }
        /**
         * Each build creates a new Request that shares the builder's current values.
         */
        public Request<T>  build() {
            return new Request<>(this);
        }
    }

    public static class UploadRequestBuilder<T> {
        private List<File> files;
        private Context mContext;
        private boolean isCompress;
        private String cookieName;
        private String objectKey;
        private Observable<T> api;
        private Function<T, OssParameter> transformation;


       /**
        * Package-private; callers start from Request.newUploadBuilder.
        */
       UploadRequestBuilder (Context context ,Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }


        /**
         * Replaces any earlier list with a new one-element list; a null file is added as it is.
         */
        public UploadRequestBuilder<T>  file(File file) {
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            this.files = files;
            return  this;
        }
        /**
         * Keeps the given list reference as it is, so later changes the caller makes to the list
         * show up in the Request.
         */
        public UploadRequestBuilder<T>  files(List<File> files) {
            this.files = files;
            return  this;
        }

        public UploadRequestBuilder<T> transformat(Function<T, OssParameter> transformation) {
            this.transformation = transformation;
            return  this;
        }
        /**
         * When set to a non-empty value, getUploadObjectKey never generates a key and uses this
         * one instead, with a per-call prefix when there are several files.
         */
        @Deprecated
        public UploadRequestBuilder<T>  objectKey(String objectKey) {
            this.objectKey = objectKey;
            return  this;
        }

        /**
         * The flag is only stored here and is read back through isCompress().
         */
        public   UploadRequestBuilder<T> zip(boolean isCompress) {
            this.isCompress = isCompress;
            return this;
        }

        public UploadRequestBuilder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return  this;
        }

        public Request<T> build() {
            return new Request<>(this);
        }

    }
}
