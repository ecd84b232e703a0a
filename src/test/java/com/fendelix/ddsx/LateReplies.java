package com.fendelix.ddsx;

import com.allen.library.RxHttpUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the app's requests made from now on until the test lets them arrive or fail, as replies that
 * come after the user left a screen; what their handlers throw (a crash of the app) fails the test.
 */
public final class LateReplies {
    private final CountDownLatch gate = new CountDownLatch(1);
    private final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    private final OkHttpClient client;
    private volatile boolean failing;

    public LateReplies() {
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                gate.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (failing) {
                throw new IOException("network down");
            }
            return chain.proceed(chain.request());
        }).build();
        RxHttpUtils.getInstance().setOkClient(client);
        RxJavaPlugins.setErrorHandler(thrown::add);
    }

    public void arrive() {
        release();
    }

    public void fail() {
        failing = true;
        release();
    }

    private void release() {
        gate.countDown();
        try {
            TestSupport.until("replies", () -> client.dispatcher().runningCallsCount() == 0);
            long handled = System.currentTimeMillis() + 300;
            TestSupport.until("their handlers", () -> System.currentTimeMillis() > handled);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        if (!thrown.isEmpty()) {
            throw new AssertionError("a late reply's handler threw", thrown.get(0));
        }
    }
}
