package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Volley-like request queue: requests go through its cache and network threads to a local
 * server, and results reach the listeners on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private RequestQueue queue;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ring", exchange -> {
            hits.incrementAndGet();
            byte[] answer = "{\"name\":\"铃声\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().add("Cache-Control", "max-age=60");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        queue = RequestQueueFactory.newQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        queue.stop();
        server.stop(0);
    }

    @Test
    public void aStringRequestIsAnsweredOnTheMainThreadAndThenFromTheCache() throws Exception {
        Outcome<String> first = new Outcome<>();
        queue.add(new StringRequest(Request4.Method.GET, url("/ring"), first));
        first.await();
        Outcome<String> second = new Outcome<>();
        queue.add(new StringRequest(Request4.Method.GET, url("/ring"), second));
        second.await();

        assertEquals("{\"name\":\"铃声\"}", first.response.data);
        assertTrue(first.onMainThread);
        assertFalse(first.response.fromCache);
        assertTrue(second.response.fromCache);
        assertEquals(1, hits.get());
    }

    @Test
    public void aJsonRequestForAMissingPageFailsWithItsStatus() throws Exception {
        Outcome<JSONObject> outcome = new Outcome<>();
        queue.add(new JsonObjectRequest(Request4.Method.GET, url("/missing"), (JSONObject) null, outcome));
        outcome.await();

        assertFalse(outcome.response.isSuccess());
        assertEquals(404, outcome.response.errorCode);
    }

    @Test
    public void aCancelledRequestDeliversNothing() throws Exception {
        Outcome<String> outcome = new Outcome<>();
        StringRequest request = new StringRequest(Request4.Method.GET, url("/ring"), outcome);
        queue.add(request);
        request.cancel();
        Outcome<String> after = new Outcome<>();
        queue.add(new StringRequest(Request4.Method.GET, url("/ring"), after));
        after.await();

        assertTrue(outcome.response == null);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static final class Outcome<T> implements NetResponse.ResponseListener<T> {
        volatile NetResponse<T> response;
        boolean onMainThread;

        @Override
        public void onSuccess(NetResponse<T> response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
        }

        @Override
        public void onFailure(NetResponse<T> response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && response == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", response != null);
        }
    }
}
