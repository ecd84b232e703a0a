// Stand-in for RxHttpUtils' OkHttpConfig: builds the OkHttpClient the app hands to RxHttpUtils
// (fixed headers, optional cache, cookie jar, timeouts in seconds, request log when debug).
package com.allen.library.config;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpConfig {

    public static class Builder {
        private final Context context;
        private Map<String, Object> headers;
        private boolean cache;
        private CookieJar cookieJar;
        private long readTimeout = 10, writeTimeout = 10, connectTimeout = 10;
        private boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder setCookieType(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            if (headers != null) {
                                for (Map.Entry<String, Object> header : headers.entrySet()) {
                                    request.header(header.getKey(), String.valueOf(header.getValue()));
                                }
                            }
                            Request r = request.build();
                            Response response = chain.proceed(r);
                            if (debug) {
                                Log.d("RxHttpUtils", r.method() + " " + r.url() + " -> " + response.code());
                            }
                            return response;
                        }
                    });
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            if (cache) {
                builder.cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024));
            }
            return builder.build();
        }
    }
}
