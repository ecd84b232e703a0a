// Stand-in for RxHttpUtils (com.allen.library): holds the app, base URL and OkHttpClient, builds
// Retrofit APIs (scalars before gson, RxJava2 calls) and opens file downloads.
package com.allen.library;

import android.app.Application;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxHttpUtils {
    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private static Application sApp;
    private static String sBaseUrl;
    private static OkHttpClient sClient = new OkHttpClient();
    private static Retrofit sRetrofit;

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public RxHttpUtils init(Application app) {
        sApp = app;
        return this;
    }

    public RxHttpUtils config() {
        return this;
    }

    public RxHttpUtils setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        sRetrofit = null;
        return this;
    }

    public RxHttpUtils setOkClient(OkHttpClient client) {
        sClient = client;
        sRetrofit = null;
        return this;
    }

    public static Context getContext() {
        return sApp;
    }

    public static synchronized <K> K createApi(Class<K> cls) {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(sClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(cls);
    }

    /** The response body, on an io thread; a relative url is taken against the base URL. */
    public static Observable<ResponseBody> downloadFile(final String url) {
        return Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                HttpUrl httpUrl = HttpUrl.get(sBaseUrl).resolve(url);
                if (httpUrl == null) {
                    throw new IllegalArgumentException("bad url: " + url);
                }
                Response response = sClient.newCall(new Request.Builder().url(httpUrl).build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                return response.body();
            }
        }).subscribeOn(Schedulers.io());
    }
}
