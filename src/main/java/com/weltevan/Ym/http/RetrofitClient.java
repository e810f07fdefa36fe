/*
 * Builds and caches the one Retrofit service for the app's server. getInstance reads the base URL
 * from the ym.server system property on every call and rebuilds the client when it differs from
 * the cached one, so a changed property takes effect on the next call. An OkHttp interceptor reads
 * the stored token for each request and adds it as a token header. Retrofit callbacks are posted
 * to the main looper, so callers can touch views in them.
 */
package com.weltevan.Ym.http;

import android.os.Handler;
import android.os.Looper;

import com.weltevan.Ym.utils.PreferencesUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's server. The base URL is the setting "ym.server" (a system property),
 * the app's server by default. Every request carries the stored login token; answers arrive on the
 * main thread.
 */
public class RetrofitClient {
    public static final String DEFAULT_BASE_URL = "https://api.shop-app.example/";

    private static RetrofitClient instance;
    private final String baseUrl;
    private final RetrofitService service;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read when the request is sent, so a login or logout applies to
                    // the next request; an empty token, which is the preference's default, sends
                    // no header.
                    Request.Builder request = chain.request().newBuilder();
                    String token = PreferencesUtil.getInstance().getToken();
                    if (!token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /**
     * Synchronized, so two threads calling at once cannot both build a client for the same URL.
     */
    public static synchronized RetrofitClient getInstance() {
        String baseUrl = System.getProperty("ym.server", DEFAULT_BASE_URL);
        if (instance == null || !baseUrl.equals(instance.baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public RetrofitService service() {
        return service;
    }
}
