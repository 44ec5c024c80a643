/*
 * Bundles what OssClient needs for one transfer: the Android context, an api Observable that
 * yields raw credentials, and a transformation from that result to OssParameter. It also carries
 * either upload settings (files, compress flag, cookie name, object key) or download settings
 * (download path, object key). Each instance is built from an UploadRequestBuilder or a
 * DownloadRequestBuilder. Each builder copies only its own fields, so the other kind's fields stay
 * at their defaults. getUploadObjectKey derives the stored name of each uploaded file, while
 * getDownloadObjectKey returns the key as given.
 */
package com.obnonex.ossv2.request;

import android.content.Context;
import android.text.TextUtils;

import com.obnonex.ossv2.bean.OssParameter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * des  外层所有待上传内容，进行打包
 */
public class Request<T> {


    public Observable<T> getApi() {
        return api;
    }

    /**
     * OssClient subscribes to this only when no OssParameter is cached under the cookie name.
     */
    private Observable<T> api;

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

    private Context mContext;
    private boolean isCompress;
    private List<File> files;
    private String cookieName;
    private String objectKey;
    private String downloadPath;
    /**
     * Maps the value emitted by api to an OssParameter; set through transformat or
     * setTransformation.
     */
    private Function<T, OssParameter> transformation;

    /**
     * The files list is assigned, not copied, so later changes to the caller's list show through
     * here.
     */
    private Request(UploadRequestBuilder<T> builder) {
        this.mContext = builder.mContext;
        this.isCompress = builder.isCompress;
        this.files = builder.files;
        this.cookieName = builder.cookieName;
        this.objectKey = builder.objectKey;

        this.api = builder.api;
        this.transformation = builder.transformation;
    }


    /**
     * Upload-only fields stay at their defaults: files is null and isCompress is false.
     */
    public Request(DownloadRequestBuilder<T> builder) {
        this.mContext = builder.mContext;
        this.downloadPath = builder.downloadPath;
        this.objectKey = builder.objectKey;

        this.api = builder.api;
        this.transformation = builder.transformation;
    }

    public static <T> UploadRequestBuilder<T> newUploadBuilder(Context context, Observable<T> api) {
        return new UploadRequestBuilder<T>(context, api);
    }


    public static <T> DownloadRequestBuilder<T> newDownloadBuilder(Context context, Observable<T> api) {
        return new DownloadRequestBuilder<T>(context, api);
    }


    /**
     * 使用于下载的objeckey
     */
    public String getDownloadObjectKey() {
        return objectKey;
    }

    /**
     * 使用于上传的objeckey，需要读取更多的逻辑重新构建objectkey
     *
     * @param filePath 待上传文件的路径
     */
    public String getUploadObjectKey(String filePath) {

        // A non-empty objectKey skips name generation and falls through to the bottom branch.
        if (!TextUtils.isEmpty(objectKey)) {
            //外部传了objectkey
        } else {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    String name = file.getName();
                    String parse = "";
                    // Splits on a literal dot. A name with no dot gives no extension, so
                    // "README" gets none. A name of only dots splits to an empty array, and
                    // leaves no extension.
                    String[] split = name.split("\\.");
                    if (split.length > 1) {
                        parse = "." + split[split.length - 1];
                    }
                    // Example: a 2048-byte file photo.jpg becomes f_b_2048_b_, then a random UUID,
                    // then .jpg, so repeated uploads of one file get distinct keys.
                    return "f_b_" + file.length() + "_b_" + UUID.randomUUID() + parse;
                }
            }
        }

        // Reached with a caller objectKey, or when the path is empty or not a regular file. With
        // two files and key a.png, the result is a random UUID, an underscore, the current millis,
        // an underscore and a.png.
        if (files != null && files.size() > 1) {
            //多个文件时加上随机前缀，避免objectkey重复
            return UUID.randomUUID() + "_" + System.currentTimeMillis() + "_" + objectKey;
        } else {
            // With one file or none, the key is returned as stored, which is null or empty if no
            // key was given and the path didn't resolve to a file.
            return objectKey;
        }

    }

    public String getDownloadPath() {
        return downloadPath;
    }


    public static class UploadRequestBuilder<T> {

        private Context mContext;
        private boolean isCompress;
        private List<File> files;
        private String cookieName;
        private String objectKey;
        private Observable<T> api;
        private Function<T, OssParameter> transformation;

        UploadRequestBuilder(Context context, Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }

        /**
         * Replaces any earlier list with a new one-element list, whereas files keeps the caller's
         * list.
         */
        public UploadRequestBuilder<T> file(File image) {
            ArrayList<File> files = new ArrayList<>();
            files.add(image);
            this.files = files;
            return this;
        }

        public UploadRequestBuilder<T> files(List<File> files) {
            this.files = files;
            return this;
        }

        public UploadRequestBuilder<T> transformat(Function<T, OssParameter> transformation) {
            this.transformation = transformation;
            return this;
        }


        /**
         * A non-empty key set here turns off the generated names in getUploadObjectKey.
         */
        @Deprecated
        public UploadRequestBuilder<T> objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public UploadRequestBuilder<T> zip(boolean isCompress) {
            this.isCompress = isCompress;
            return this;
        }

        /**
         * Key under which OssClient looks up and stores the OssParameter, letting later requests
         * skip the api call.
         */
        public UploadRequestBuilder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return this;
        }

        public Request<T> build() {
            return new Request<T>(this);
        }
    }

    public static class DownloadRequestBuilder<T> {
        private Context mContext;
        private String cookieName;
        private String downloadPath;
        private String objectKey;
        private Observable<T> api;
        private Function<T, OssParameter> transformation;


        DownloadRequestBuilder(Context context, Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }

        public DownloadRequestBuilder<T> downloadPath(String filePath) {
            this.downloadPath = filePath;
            return this;
        }

        public DownloadRequestBuilder<T> transformat(Function<T, OssParameter> transformation) {
            this.transformation = transformation;
            return this;
        }


        public DownloadRequestBuilder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return this;
        }


        public DownloadRequestBuilder<T> objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public Request<T> build() {
            return new Request<T>(this);
        }
    }


    public Function<T, OssParameter> getTransformation() {
        return transformation;
    }

    /**
     * OssClient reads the transformation when it builds its chain, so a change here affects only
     * upload or download calls made afterwards.
     */
    public void setTransformation(Function<T, OssParameter> transformation) {
        this.transformation = transformation;
    }
}
