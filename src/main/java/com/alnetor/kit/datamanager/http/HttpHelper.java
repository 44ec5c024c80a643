/*
 * Caches Retrofit API proxies for Retrofit calls that share one OkHttpClient, with Gson conversion
 * and RxJava2 call adapters. initRetrofitClient must run first: it builds the shared client with
 * retries, 15-second timeouts, caller-supplied interceptors, TLS settings and, in debug mode, body
 * logging. createApi then finds or builds a Retrofit per base URL and a proxy per interface class,
 * storing both in two plain maps. The TLS helpers can combine the system trust store with extra
 * certificates and a client key store, but initRetrofitClient passes none, so the system default
 * trust manager is used.
 */
package com.alnetor.kit.datamanager.http;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {
    /**
     * Both timeouts are in seconds, passed with TimeUnit.SECONDS when the client is built.
     */
    private static final int HTTP_CONNECT_TIME_OUT = 15;
    private static final int HTTP_READ_TIME_OUT = 15;

    /**
     * Keyed by the exact base URL string. An entry keeps the client that existed when it was first
     * built, so calling initRetrofitClient again does not change cached instances.
     */
    private final HashMap<String, Retrofit> retrofitHashMap;//根据不同的 baseUrl 缓存 Retrofit 实例
    /**
     * Two-level cache: base URL, then interface class, then the proxy that retrofit.create
     * returned for that class.
     */
    private final HashMap<String, Map<Class, Object>> mServices;//保存所有已经实例化的 请求接口服务 实例对象
    /**
     * Null until initRetrofitClient runs; getRetrofit hands it to the Retrofit builder, so
     * createApi must not be called before initialisation.
     */
    private OkHttpClient mOkHttpClient;
    private final boolean isDebug;

    public HttpHelper(boolean isDebug) {
        this.isDebug = isDebug;
        retrofitHashMap = new HashMap<>();
        mServices = new HashMap<>();
    }

    public void initRetrofitClient(ArrayList<Interceptor> interceptors) {
        //支持自定义证书, 默认不做配置
        SSLParams sslParams = getSslSocketFactory(null, null, null);

        //配置okhttp连接
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(HTTP_READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS);

        // A null or empty list adds nothing and null entries are skipped; the rest are added as
        // application interceptors in list order.
        if (interceptors != null && interceptors.size() > 0) {
            //添加拦截器
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
        }

        // The socket factory and trust manager come from the same SSLContext setup, so OkHttp
        // validates certificates with the same trust manager the factory uses.
        clientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        // The logging interceptor is added after the caller's interceptors, so it logs the request
        // as they left it; BODY level logs headers and bodies.
        if (isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        // The builder goes to an instrumentation helper, which returns the built client.
        mOkHttpClient = NBSOkHttp3Instrumentation.builderInit(clientBuilder);
    }

    /**
     * 通过 baseUrl 创建 Retrofit
     */
    private Retrofit getRetrofit(String url) {
        if (retrofitHashMap.containsKey(url)) {
            return retrofitHashMap.get(url);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用 rxJava2
                .addConverterFactory(GsonConverterFactory.create())//使用 GSON 转换
                .build();
        retrofitHashMap.put(url, retrofit);
        return retrofit;
    }

    /**
     * 创建 API
     *
     * @param service api 服务
     * @param url     base url
     * @param <T>     api 泛型
     * @return api
     */
    public <T> T createApi(Class<T> service, String url) {
        // The Retrofit is fetched or created first, so the first request for a URL also fills
        // retrofitHashMap even if its service is already cached.
        Retrofit retrofit = getRetrofit(url);
        T api;
        // Three cases: URL seen with an existing inner map (reuse or add the proxy), URL mapped to
        // null (replace with a new map), or URL unseen (new map).
        if (mServices.containsKey(url)) {
            Map<Class, Object> services = mServices.get(url);
            if (services == null) {
                services = new HashMap<>();
                api = retrofit.create(service);
                services.put(service, api);
                mServices.put(url, services);
            } else {
                if (services.containsKey(service)) {
                    // The cast holds because the value stored under key service was made by
                    // retrofit.create(service).
                    api = (T) services.get(service);
                } else {
                    api = retrofit.create(service);
                    services.put(service, api);
                }
            }
        } else {
            Map<Class, Object> services = new HashMap<>();
            api = retrofit.create(service);
            services.put(service, api);
            mServices.put(url, services);
        }
        return api;
    }

    //自定义证书处理
    private SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            //创建证书工厂
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager trustManager;
            if (trustManagers != null) {
                // Custom certificates are wrapped so the system trust store is tried first and the
                // custom store only as a fallback.
                trustManager = new MyTrustManager(chooseTrustManager(trustManagers));
            } else {
                //没有自定义证书时使用系统默认的信任管理器
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory use the platform's default trust
                // store.
                defaultFactory.init((KeyStore) null);
                trustManager = chooseTrustManager(defaultFactory.getTrustManagers());
            }

            // keyManagers may be null, in which case no client certificate is offered; a null
            // SecureRandom lets the context use its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // These checked exceptions are rethrown unchecked, so initRetrofitClient fails
            // outright instead of building a client without TLS settings.
            throw new AssertionError(e);
        }
    }

    //服务器信任管理器
    private static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // Null or empty input means "no custom certificates", and the caller then uses the default
        // trust manager.
        if (certificates == null || certificates.length <= 0)
            return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from null creates an empty in-memory key store to hold the certificates.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1", and so on, in array order, so each certificate gets its
                // own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                // Each stream is closed once its certificate is parsed and close errors are
                // ignored. A parse failure skips this and the catch below returns null.
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //客户端证书管理器
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        // Both the key store stream and its password are needed. Otherwise no key managers are
        // built.
        if (bksFile == null || password == null) return null;

        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password unlocks the BKS store and its private keys.
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks server chains against the system trust store first and then against the supplied
     * local store.
     */
    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager localTrustManager;//本地证书的判断器

        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            this.defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    //选择X509信任
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // The first X509TrustManager in array order is returned. If there is none the result is
        // null.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Holds a socket factory and the trust manager it was built with, so both can be passed to
     * OkHttp together.
     */
    private static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}
