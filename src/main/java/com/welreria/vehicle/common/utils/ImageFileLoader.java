package com.welreria.vehicle.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Turns the picture the gallery returned into a file path the app can read: the content is copied
 * into the app's cache, since a content URI has no usable path.
 */
public class ImageFileLoader {

    private ImageFileLoader() {
    }

    /**
     * Emits the local path of the picked image, or an error when the result has no image or it
     * cannot be read. Does the copy when subscribed, on the subscriber's scheduler.
     */
    public static Observable<String> loadImagePath(Context context, Intent data) {
        final Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                throw new IOException("no image picked");
            }
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                return uri.getPath();
            }
            File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
            File target = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("can't open " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target.getAbsolutePath();
        });
    }
}
