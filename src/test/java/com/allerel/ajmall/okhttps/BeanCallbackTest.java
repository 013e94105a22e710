/*
 * Runs real GET requests through OkHttpUtils against a local HttpServer and records what a
 * BeanCallback subclass sees. The server is started before each test and stopped after it. It has
 * a /ok route that returns a fixed JSON body and a /broken route that answers 500 with no body.
 * Page calls the base callback first, then records a marker and the values of the fields it reads,
 * so each test compares the list against an exact expected sequence. await drives the main looper
 * until the first record appears.
 */
package com.allerel.ajmall.okhttps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * How BeanCallback hands a request's outcome on: a body reaches onResponse under every name the
 * pages read it by; a failed request reaches onError only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanCallbackTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] body = "{\"code\":\"000000\",\"data\":{\"n\":1}}".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the byte count of the UTF-8 body, so the client reads
            // exactly this JSON.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 tells HttpServer there is no response body, so the client gets a bare
            // 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** What the page saw, in the order it saw it. */
    private static class Page extends BeanCallback {
        final List<String> seen = new ArrayList<>();
        Exception error;

        Page() {
            super(ApplicationProvider.getApplicationContext());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // super runs first, so the base class has handled the error before the page records
            // it.
            super.onError(call, e, id);
            error = e;
            seen.add("error");
        }

        @Override
        public void onResponse(Response response, int id) {
            // super runs first, so the fields read below already hold what the base class set from
            // the response.
            super.onResponse(response, id);
            seen.add("response");
            seen.add(responseString);
            seen.add(responseBody);
            seen.add(result);
            seen.add(body);
            seen.add(response_result);
            seen.add(responseData);
            seen.add(a);
        }
    }

    /**
     * Polls at most 200 rounds. Each round advances the main looper's clock by 25 ms so callbacks
     * posted to it can run, then sleeps 10 ms of real time for the request thread. It returns as
     * soon as anything is recorded; if nothing ever is, it gives up without failing and the
     * assertions report the empty list.
     */
    private static void await(Page page) {
        for (int i = 0; i < 200 && page.seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored instead of swallowed; the loop then carries on to
                // its remaining rounds.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void theBodyReachesOnResponseUnderEveryName() {
        Page page = new Page();
        OkHttpUtils.get().url(base + "/ok").build().execute(page);
        await(page);

        String body = "{\"code\":\"000000\",\"data\":{\"n\":1}}";
        List<String> expected = new ArrayList<>();
        expected.add("response");
        // One copy of the body per field that Page records after the marker, seven in all, so
        // every one of them must hold the whole body text.
        for (int i = 0; i < 7; i++) {
            expected.add(body);
        }
        assertEquals(expected, page.seen);
        // A successful answer must not also pass through onError.
        assertNull(page.error);
    }

    @Test
    public void aFailedAnswerGoesToOnErrorOnly() {
        Page page = new Page();
        OkHttpUtils.get().url(base + "/broken").build().execute(page);
        await(page);

        List<String> expected = new ArrayList<>();
        expected.add("error");
        assertEquals(expected, page.seen);
        assertNotNull(page.error);
        // After a 500, result must still be null, so no field is filled from a failed answer.
        assertNull(page.result);
    }

    @Test
    public void anUnreachableServerGoesToOnErrorOnly() {
        // Stopping the server first makes the connection itself fail, a different path to onError
        // than an HTTP error status.
        server.stop(0);
        Page page = new Page();
        OkHttpUtils.get().url(base + "/ok").build().execute(page);
        await(page);

        List<String> expected = new ArrayList<>();
        expected.add("error");
        assertEquals(expected, page.seen);
    }
}
