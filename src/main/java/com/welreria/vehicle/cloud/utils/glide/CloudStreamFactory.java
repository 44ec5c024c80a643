package com.welreria.vehicle.cloud.utils.glide;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Opens the stream of a cloud drive picture (HTTP GET of its signed address, with the user's
 * token).
 */
public class CloudStreamFactory {

    static final String HEADER_TOKEN = "token";

    private final OkHttpClient client = new OkHttpClient();

    /**
     * A call that reads the picture; cancelling it stops the read.
     */
    public Call newCall(GlideCloudModel model) {
        Request.Builder builder = new Request.Builder().url(model.getUrl());
        if (!TextUtils.isEmpty(model.getToken())) {
            builder.addHeader(HEADER_TOKEN, model.getToken());
        }
        return client.newCall(builder.build());
    }

    public InputStream open(Call call) throws IOException {
        Response response = call.execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return body.byteStream();
    }
}
