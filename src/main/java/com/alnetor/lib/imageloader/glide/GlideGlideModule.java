package com.alnetor.lib.imageloader.glide;

import com.alnetor.kit.imageloader.ProgressListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Glide set-up of the image loader: download progress is dispatched by URL to the listener that a request
 * registered before it started.
 */
public class GlideGlideModule {

    public static class DispatchingProgressListener {
        private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

        public static void expect(String url, ProgressListener listener) {
            LISTENERS.put(url, listener);
        }

        /** Reports progress of the download of {@code url}; the listener is dropped once it is complete. */
        public static void update(String url, long bytesRead, long contentLength) {
            ProgressListener listener = bytesRead >= contentLength ? LISTENERS.remove(url) : LISTENERS.get(url);
            if (listener != null) {
                listener.onProgress(bytesRead, contentLength);
            }
        }
    }
}
