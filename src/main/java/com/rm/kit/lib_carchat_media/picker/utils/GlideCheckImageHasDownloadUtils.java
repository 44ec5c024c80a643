/*
 * Two ways to check whether an image URL is already available from Glide. hasCacheImage opens
 * Glide's photo disk cache directly and looks up an entry keyed by the URL with an empty
 * signature, logging and returning the result without downloading. getImgPathFromCache instead
 * runs a blocking download-only Glide request and reports whether it produced a file, which can
 * mean fetching the image.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

public class GlideCheckImageHasDownloadUtils {

    public static boolean hasCacheImage(Context context, String glideUrl) {
        // Opens a disk cache over Glide's photo cache directory with a size limit of 250 * 1024 *
        // 1024 = 262144000 bytes.
        DiskLruCacheWrapper diskLruCache = (DiskLruCacheWrapper) DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(context), 250 * 1024 * 1024);
        // Finds only entries whose disk key digest is these URL bytes followed by the empty
        // signature's digest.
        Key key = new OriginalKey(glideUrl, EmptySignature.obtain());
        File ret = diskLruCache.get(key);
        if (ret != null) {
            Log.i("pic_link_3_hascache", "图片已缓存" + glideUrl);
            return true;
        } else {
            Log.i("pic_link_3_hascache", "图片未缓存>_<" + glideUrl);
            return false;
        }
    }


    /**
     * Cache key whose disk digest is the UTF-8 bytes of id followed by the signature's own digest.
     * equals and hashCode use the same two fields, so keys with equal id and signature are treated
     * as the same key.
     */
    private static class OriginalKey implements Key {
        private final String id;
        private final Key signature;

        private OriginalKey(String id, Key signature) {
            this.id = id;
            this.signature = signature;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            OriginalKey that = (OriginalKey) o;
            if (!id.equals(that.id) || !signature.equals(that.signature)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = result * 31 + signature.hashCode();
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                // The order matters: hashing the signature first would give a different digest and
                // miss existing entries.
                messageDigest.update(id.getBytes("UTF-8"));
                signature.updateDiskCacheKey(messageDigest);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    /*************************************下载图片，相关代码****************/

    public static boolean getImgPathFromCache(final Context mContext, final String path) {
        boolean isHasPhotoFile = false;
        // SIZE_ORIGINAL on both axes requests the source file without resizing.
        FutureTarget<File> future =
                Glide.with(mContext)
                        .load(path)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            // Blocks the calling thread until the download finishes or fails.
            File cacheFile = future.get();
            // A returned file always has a non-empty absolute path, so reaching this line yields
            // true; failures take the catch branches and return false.
            isHasPhotoFile = !TextUtils.isEmpty(cacheFile.getAbsolutePath());
            return isHasPhotoFile;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after either return value is computed, releasing the request whether it
            // succeeded or threw.
            Glide.with(mContext).clear(future);
        }
    }


}
