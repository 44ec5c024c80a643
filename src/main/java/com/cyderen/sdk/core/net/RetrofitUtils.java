package com.cyderen.sdk.core.net;

import com.rm.lib.res.r.BaseUrlConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the SDK's API services. It talks to the SDK gateway, which is the app's
 * backend host; the services' paths start with "/" and so resolve from its root.
 */
public final class RetrofitUtils {

    private static final long TIMEOUT_SECONDS = 15;

    /**
     * Kotlin callers read the field, Java and the older services call getInstance(); both are the
     * same Retrofit.
     */
    public static final Retrofit instance = create();

    private RetrofitUtils() {
    }

    public static Retrofit getInstance() {
        return instance;
    }

    /**
     * The client shared by the SDK's plain HTTP calls.
     */
    public static OkHttpClient getClient() {
        return (OkHttpClient) instance.callFactory();
    }

    public static String getBaseUrl() {
        return BaseUrlConfig.getCyderenHost() + "/";
    }

    private static Retrofit create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Hands a String reply over as its raw text (the gateway's open-API calls answer text that the
     * caller parses itself); every other type goes on to Gson.
     */
    static final class StringConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
