/*
 * Plugs cloud drive pictures into Glide. build hands Glide a loader whose LoadData pairs a cache
 * key with a new CloudFetcher. The key comes from GlideCloudModel.getCacheKey, so two signings of
 * the same picture share cached results. The fetcher asks the shared CloudStreamFactory for an
 * OkHttp call and runs it synchronously in loadData. It keeps both the call and the opened stream
 * so Glide can later stop the call through cancel or close the stream through cleanup.
 */
package com.welreria.vehicle.cloud.utils.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

/**
 * Lets Glide load a {@link GlideCloudModel} as a stream through {@link CloudStreamFactory}.
 */
public class CloudModelLoaderFactory implements ModelLoaderFactory<GlideCloudModel, InputStream> {

    /**
     * Shared by every loader built here and passed on to each fetcher, so all loads go through the
     * one HTTP client of the factory.
     */
    private final CloudStreamFactory streamFactory;

    public CloudModelLoaderFactory(CloudStreamFactory streamFactory) {
        this.streamFactory = streamFactory;
    }

    @NonNull
    @Override
    public ModelLoader<GlideCloudModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<GlideCloudModel, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(@NonNull GlideCloudModel model, int width, int height, @NonNull Options options) {
                // The requested width, height and options play no part in the key or the fetch,
                // and each load gets its own fetcher.
                return new LoadData<>(new ObjectKey(model.getCacheKey()), new CloudFetcher(streamFactory, model));
            }

            @Override
            public boolean handles(@NonNull GlideCloudModel model) {
                // Accepts every model of this type.
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }

    static final class CloudFetcher implements DataFetcher<InputStream> {

        private final CloudStreamFactory streamFactory;

        private final GlideCloudModel model;

        /**
         * Null until loadData runs, in which case cancel does nothing.
         */
        private Call call;

        private InputStream stream;

        CloudFetcher(CloudStreamFactory streamFactory, GlideCloudModel model) {
            this.streamFactory = streamFactory;
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // The call is stored before it runs, so a cancel arriving during the blocking read can
            // stop it.
            call = streamFactory.newCall(model);
            try {
                stream = streamFactory.open(call);
                callback.onDataReady(stream);
            } catch (IOException e) {
                // A non-success HTTP status, a missing body or a cancelled call all arrive here as
                // IOException and reach Glide as a failed load.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // The stream stays null when the request failed, so there is nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }

        @Override
        public void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which its disk cache strategy
            // takes into account.
            return DataSource.REMOTE;
        }
    }
}
