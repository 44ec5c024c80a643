package com.cyderen.sdk.core.net;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The TOP gateway of the pay calls: signed fields posted as a form, the reply text handed back.
 */
public final class SignedHttpGateway {

    private SignedHttpGateway() {
    }

    public static final class Transport {

        private static final Transport INSTANCE = new Transport();

        private Transport() {
        }

        public static Transport getInstance() {
            return INSTANCE;
        }

        /**
         * Posts the fields to the gateway path when subscribed; the reply body is the only item.
         */
        public Observable<String> request(String path, Map<String, String> fields) {
            return Observable.fromCallable(() -> {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                String url = RetrofitUtils.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
                Request request = new Request.Builder().url(url).post(form.build()).build();
                try (Response response = RetrofitUtils.getClient().newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("http " + response.code());
                    }
                    return response.body().string();
                }
            });
        }
    }
}
