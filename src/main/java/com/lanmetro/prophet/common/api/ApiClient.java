/*
 * Builds one shared Retrofit ApiService on the first request and hands out the same instance until
 * refresh() replaces it. Every request goes through an OkHttp client with 15-second connect and
 * read limits. That client's interceptor reads UserSession.token at send time and adds it as the
 * "token" header when it is non-empty. Calls that return Observable are adapted by the RxJava call
 * adapter, and bodies are read with Gson.
 */
package com.lanmetro.prophet.common.api;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseApplication;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service of the app's server. Its address is the system property "prophet.server"
 * when set, else the string resource server_address.
 */
public class ApiClient {
    /** hostType of the app's server, the only one. */
    public static final int HOST_APP = 1;
    /**
     * Created lazily; it is read and written only inside the synchronized methods, under the class
     * lock.
     */
    private static ApiService service;

    public static synchronized ApiService getService(int hostType) {
        // Any hostType other than HOST_APP fails at once with IllegalArgumentException instead of
        // returning null.
        if (hostType != HOST_APP) {
            throw new IllegalArgumentException("unknown host type " + hostType);
        }
        if (service == null) {
            service = create();
        }
        return service;
    }

    /**
     * Rebuilds the service, e.g. after UserSession.token changed.
     */
    public static synchronized void refresh() {
        service = create();
    }

    private static ApiService create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read on each request, not when the client is built, so a
                        // changed token is sent on the next request even without refresh().
                        String token = UserSession.token;
                        // A null or empty token sends the request unchanged. This is how the calls
                        // that need no sign-in go out without the header.
                        if (token != null && token.length() > 0) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                // Call.enqueue answers on the main thread, as Retrofit does on Android
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A new Handler per callback; each one only posts the command to the main
                        // thread's queue.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static String baseUrl() {
        // The system property wins over the resource, and an empty property counts as unset.
        String url = System.getProperty("prophet.server");
        if (url == null || url.length() == 0) {
            // getAppContext is null until BaseApplication.onCreate has run, so the first service
            // must be created after application start.
            url = BaseApplication.getAppContext().getString(R.string.server_address);
        }
        // Retrofit needs a base address ending in "/" to resolve the relative paths. For example,
        // a value ending in "prophet" becomes "prophet/", while one already ending in "/" is kept
        // as is.
        return url.endsWith("/") ? url : url + "/";
    }
}
