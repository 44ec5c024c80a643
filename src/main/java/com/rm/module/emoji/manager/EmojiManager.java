/*
 * Connects the two emoji clients to OkHttp by giving each one an EmojiClientDelegate that performs
 * its network calls. initRW serves RWEmojiClient with plain GET requests for both data and
 * downloads. chexin serves EmojiClient with signed JSON POST requests for data and plain GETs for
 * downloads. All requests share one static OkHttpClient and run asynchronously, so results reach
 * the delegate callbacks on OkHttp's worker threads. Failures are reported as code -1 with the
 * exception text, or with an empty stream for downloads.
 */
package com.rm.module.emoji.manager;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.rm.module.emoji.EncryptUtils;
import com.rm.module.emoji.RMSecret;
import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.core.EmojiClientDelegate;
import com.rm.module.emoji.rwcore.RWEmojiClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class EmojiManager {

    /**
     * Created once through the instrumentation init and shared by every request from both
     * delegates.
     */
    private static OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.init();

    public static void initRW(Context context) {
        RWEmojiClient.getInstance().initRW(context, new EmojiClientDelegate() {
            @Override
            public void doNetwork(String url, Map<String, Object> params, EmojiClientDelegate.EmojiNetworkResponse emojiNetworkResponse) {
                // The params map is not sent by this delegate; only the URL, with whatever query
                // string it already carries, reaches the server.
                Request request = new Request.Builder().url(url)
                        .get()
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the result is logged and emojiNetworkResponse gets code -1.
                        Log.d("onResponse", e.toString());
                        emojiNetworkResponse.emojiResponse(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read into a String on the callback thread and passed
                        // on with the HTTP status. Non-2xx codes are forwarded as they are and do
                        // not take the failure path.
                        emojiNetworkResponse.emojiResponse(response.code(), response.body().string());
                    }
                });
            }

            @Override
            public void download(String url, EmojiDownloadResponse emojiDownloadResponse) {
                Request request = new Request.Builder().url(url)
                        .get()
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the delegate gets an empty stream rather than null, together
                        // with code -1.
                        emojiDownloadResponse.emojiResponse(-1, new ByteArrayInputStream(new byte[0]));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int code = response.code();
                        // The body stream is passed on unread and is not closed here, so reading
                        // and closing it is left to the receiver.
                        InputStream inputStream = response.body().byteStream();
                        emojiDownloadResponse.emojiResponse(code, inputStream);
                    }
                });

            }
        });
    }

    /**
     * Registers EmojiClient's delegate. Unlike initRW, its data requests are POSTs carrying sign
     * and timestamp headers.
     */
    public static void chexin(Context context) {
        EmojiClient.getInstance().init(context, new EmojiClientDelegate() {
            @Override
            public void doNetwork(String url, Map<String, Object> params, EmojiClientDelegate.EmojiNetworkResponse emojiNetworkResponse) {
                Map<String, String> defaultHeader = RMSecret.getDefaultHeader();
                String api = url.split("\\?")[0];
                api = api.replaceAll(EmojiClient.getInstance().getEmojiEnvironment().getBaseUrl(), "/");
                // The timestamp is milliseconds since the epoch as a decimal string. The same
                // string goes into both the signature and the timestamp header, so the two always
                // agree.
                String timestamp = String.valueOf(new Date().getTime() / 1);
                // Request signature: MD5 of path, app key, timestamp and sign key joined by '#'
                String sign = EncryptUtils.encryptMD5ToString(api + "#" + RMSecret.appKey + "#" + timestamp + "#" + RMSecret.signKey);
                // The MD5 hex string is lowercased before it is sent.
                defaultHeader.put("sign", sign.toLowerCase());
                defaultHeader.put("timestamp", timestamp);
                Request request = new Request.Builder().url(url)
                        .headers(Headers.of(defaultHeader))
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), NBSJSONObjectInstrumentation.toString(new JSONObject(params))))
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failures follow the same contract as initRW: code -1 and the exception
                        // text.
                        emojiNetworkResponse.emojiResponse(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        emojiNetworkResponse.emojiResponse(response.code(), response.body().string());
                    }
                });

            }

            @Override
            public void download(String url, EmojiDownloadResponse emojiDownloadResponse) {
                // Downloads are plain GETs, the same as in initRW, with the same failure and
                // stream handling.
                Request request = new Request.Builder().url(url)
                        .get()
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        emojiDownloadResponse.emojiResponse(-1, new ByteArrayInputStream(new byte[0]));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int code = response.code();
                        InputStream inputStream = response.body().byteStream();
                        emojiDownloadResponse.emojiResponse(code, inputStream);
                    }
                });
            }
        });
    }


}
