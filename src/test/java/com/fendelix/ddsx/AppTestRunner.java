package com.fendelix.ddsx;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import standin.ApiStandIn;

/**
 * Runs the app's real MyApplication under Robolectric against the server stand-in (stubs/server), started
 * once on 127.0.0.1 with its data file (the ddsx.data setting, else stubs/server/standin-data.json) with the ddsx.baseUrl setting pointed at it and reset to its data file before each
 * test. Fresco's SoLoader needs the host's native library folder, which Robolectric does not give: its
 * own test mode is switched on before each test. ButterKnife's click debouncer enables clicks again through
 * a post on the main looper, which the host drops when a test ends: they are enabled before each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static ApiStandIn server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = ApiStandIn.start(0, new File(System.getProperty("ddsx.data", "stubs/server/standin-data.json")));
                } catch (IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("ddsx.baseUrl", server.baseUrl());
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        server.reset();
        sandbox.bootstrappedClass(SoLoader.class).getMethod("setInTestMode").invoke(null);
        Field clicksEnabled = sandbox.bootstrappedClass(DebouncingOnClickListener.class).getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
