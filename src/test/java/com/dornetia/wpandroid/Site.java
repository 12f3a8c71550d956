/*
 * Keeps one WordPressSite shared by all tests, serving stubs/ on the port of the wpandroid.site
 * setting, and lets tests wait for Retrofit callbacks. await advances the main looper in small
 * steps. call turns one request into a blocking read of its body.
 */
package com.dornetia.wpandroid;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wordpress.WordPressSite;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in site of stubs/ where the wpandroid.site setting points, and waits for the
 * app's callbacks by running the main looper, as a phone would.
 */
public class Site {

    static WordPressSite site;

    public static void start() throws IOException {
        // Calling start again does nothing while a site runs, so every test can call it; only the
        // port of the URI is used.
        if (site == null) {
            site = new WordPressSite(URI.create(System.getProperty("wpandroid.site")).getPort());
        }
    }

    public static void stop() {
        site.stop();
        // Cleared so that the next start builds a fresh server. stop without a prior start throws,
        // because site is null.
        site = null;
    }

    /** Fails when done does not hold within ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor runs the main-looper tasks due within 10 ms, where Retrofit posts its
            // callbacks. The sleep lets the network threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Makes the request with a callback and gives the body it gets. */
    public static <T> T call(Consumer<Callback<T>> request) throws InterruptedException {
        Object[] result = new Object[2];
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result[1] = t;
            }
        });
        await(() -> result[0] != null || result[1] != null);
        // Any failure fails the test. An unsuccessful HTTP response still counts as a response,
        // and its body is null.
        assertNull(result[1]);
        @SuppressWarnings("unchecked")
        Response<T> response = (Response<T>) result[0];
        return response.body();
    }
}
