/*
 * Builds one Retrofit instance and caches one service per interface on it. Each call first reads
 * the server address; if the address changed, Retrofit is rebuilt with fresh timeouts and all
 * cached services are dropped, so none keeps the old address. The method is synchronized because
 * the shared Retrofit, address and map are read and replaced together.
 */
package com.me.commlib.http;

import android.content.Context;

import com.me.commlib.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes Retrofit services on the server named by the string resource "server_url".
 */
public class ApiFactory {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized <T> T getApiService(Class<T> service) {
        String url = serverUrl();
        // Compared with equals, so the same address read again keeps the cached Retrofit and
        // services.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    // plain strings (the token of an upload) go as they are, the rest as JSON
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            baseUrl = url;
            services.clear();
        }
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            services.put(service, api);
        }
        return service.cast(api);
    }

    /** The "server_url" setting of the application. */
    public static String serverUrl() {
        Context context = Utils.getApp();
        // getIdentifier returns 0 when no such string exists, and getString then throws.
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        return context.getString(id);
    }
}
