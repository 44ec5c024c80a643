/*
 * Describes one transfer for OssClient. It is built either through newUploadBuilder (files,
 * compression flag, cookie name, optional fixed key) or through newDownloadBuilder (download path,
 * key). Both builders carry the api Observable and the transformation that turns its response into
 * an OssParameter. These are used only when no OssParameter is cached. Fields that the chosen
 * builder does not set stay null or false. getUploadObjectKey derives the storage key for each
 * uploaded file.
 */
package com.welreria.vehicle.utils.oss.request;

import android.content.Context;
import android.text.TextUtils;

import com.welreria.vehicle.utils.oss.bean.OssParameter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Request<T> {

    /**
     * OssClient subscribes to this only when CookieManager has no OssParameter for the cookie
     * name.
     */
    private final Observable<T> api;
    private final Context mContext;
    private boolean isCompress;
    private List<File> files;
    private String cookieName;
    private String objectKey;
    private String downloadPath;
    /**
     * This must be set before a fetch is needed, because RxJava's map rejects a null function.
     */
    private Function<T, OssParameter> transformation;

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

    /**
     * An upload request never has a downloadPath.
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
     * A download request has no files and no cookie name, and isCompress is false.
     */
    public Request(DownloadRequestBuilder<T> builder) {
        this.mContext = builder.mContext;
        this.downloadPath = builder.downloadPath;
        this.objectKey = builder.objectKey;
        this.api = builder.api;
        this.transformation = builder.transformation;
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
     * With no key set and an existing regular file, this creates a key for that file,
     * "f_b_<size>_b_<uuid><ext>". For example, a 2048-byte photo.jpg gives
     * "f_b_2048_b_<uuid>.jpg". Each file gets its own key.
     */
    public String getUploadObjectKey(String filePath) {
        // A non-empty objectKey set on the builder takes priority, so the generated per-file key
        // below is used only when it is null or empty.
        if (TextUtils.isEmpty(objectKey) && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                String name = file.getName();
                String tail = "";
                // A name without a dot splits into one element, so "README" gives no tail.
                // A name made only of dots splits into an empty array, and tail stays empty.
                String[] split = name.split("\\.");
                if (split.length > 1) {
                    tail = "." + split[split.length - 1];
                }
                return "f_b_" + file.length() + "_b_" + UUID.randomUUID() + tail;
            }
        }
        // several files share one key, so each gets a unique prefix
        if (files != null && files.size() > 1) {
            // With objectKey "a.jpg" and three files, each call gives "<uuid>_<millis>_a.jpg" with
            // a new UUID.
            return UUID.randomUUID() + "_" + System.currentTimeMillis() + "_" + objectKey;
        }
        // This is reached for one file or no files, and for a path that is not an existing regular
        // file. It returns the builder key as it is, which may be null.
        return objectKey;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public Function<T, OssParameter> getTransformation() {
        return transformation;
    }

    /**
     * Replacing the function after build changes what OssClient maps the api response with on
     * later calls.
     */
    public void setTransformation(Function<T, OssParameter> transformation) {
        this.transformation = transformation;
    }


    public static class UploadRequestBuilder<T> {
        private final Observable<T> api;
        private final Context mContext;
        private boolean isCompress;
        private List<File> files;
        private String cookieName;
        private String objectKey;
        private Function<T, OssParameter> transformation;

        UploadRequestBuilder(Context context, Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }

        /**
         * Wraps the file in a new one-element list, which replaces anything set earlier by file or
         * files.
         */
        public UploadRequestBuilder<T> file(File file) {
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            this.files = files;
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are seen by getFiles and
         * getUploadObjectKey.
         */
        public UploadRequestBuilder<T> files(List<File> files) {
            this.files = files;
            return this;
        }

        public UploadRequestBuilder<T> transform(Function<T, OssParameter> action) {
            this.transformation = action;
            return this;
        }

        /**
         * A key set here overrides the generated per-file key in getUploadObjectKey, and with
         * several files it becomes the shared suffix.
         */
        @Deprecated
        public UploadRequestBuilder<T> objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public UploadRequestBuilder<T> zip(boolean zip) {
            this.isCompress = zip;
            return this;
        }

        public UploadRequestBuilder<T> cookieName(String cookieName) {
            this.cookieName = cookieName;
            return this;
        }

        /**
         * Copies the builder's fields at this moment. Later builder calls do not change the built
         * Request, except through a shared files list.
         */
        public Request<T> build() {
            return new Request<>(this);
        }
    }


    public static class DownloadRequestBuilder<T> {
        private final Observable<T> api;
        private final Context mContext;
        private String downloadPath;
        private String objectKey;
        private Function<T, OssParameter> transformation;

        DownloadRequestBuilder(Context context, Observable<T> api) {
            this.mContext = context;
            this.api = api;
        }

        public DownloadRequestBuilder<T> downloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public DownloadRequestBuilder<T> transform(Function<T, OssParameter> action) {
            this.transformation = action;
            return this;
        }

        public DownloadRequestBuilder<T> objectKey(String objectKey) {
            this.objectKey = objectKey;
            return this;
        }

        public Request<T> build() {
            return new Request<>(this);
        }

        public DownloadRequestBuilder<T> cookieName(String cookieName) {
            return this;
        }
    }

}
