package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A content API request as the feed code sends it: NetworkClientHolder's builder, HttpClient2's
 * chain over a pooled connection, the answer handed to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiRequestTest {
    private HttpServer server;
    private final List<Integer> clientPorts = Collections.synchronizedList(new ArrayList<Integer>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", exchange -> {
            clientPorts.add(exchange.getRemoteAddress().getPort());
            bodies.add(exchange.getRequestHeaders().getFirst("Salt") + " " + read(exchange.getRequestBody()));
            byte[] answer = "{\"ret\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsTheFormAndDeliversTheBodyOnTheMainThreadOverOneConnection() throws Exception {
        Result first = send(url("/feedback/report/commit"));
        Result second = send(url("/feedback/report/commit"));

        assertTrue(first.started);
        assertEquals(200, first.code);
        assertEquals("{\"ret\":0,\"msg\":\"ok\"}", first.body);
        assertTrue(first.onMainThread);
        assertEquals("s1 group_id=42&desc=%E9%93%83%E5%A3%B0", bodies.get(0));
        assertEquals(200, second.code);
        assertEquals("the second call reuses the pooled connection", clientPorts.get(0), clientPorts.get(1));
    }

    @Test
    public void aMissingPageIsReportedWithItsStatus() throws Exception {
        Result result = send(url("/nothing/here"));

        assertEquals(404, result.failureCode);
        assertEquals("Not Found", result.failureMessage);
    }

    @Test
    public void aRefusedConnectionIsReportedAsAFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result result = send("http://127.0.0.1:" + closedPort + "/feedback/report/commit");

        assertEquals(-1, result.failureCode);
        assertTrue(result.failure instanceof ConnectException);
        assertTrue(result.onMainThread);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Result send(String url) throws InterruptedException {
        final Result result = new Result();
        Map<String, String> form = new java.util.LinkedHashMap<>();
        form.put("group_id", "42");
        form.put("desc", "铃声");
        NetworkClientHolder.createBuilder()
                .setUrl(url)
                .addHeader("Salt", "s1")
                .setForm(form)
                .execute(new ResponseCallback<String>() {
                    @Override
                    public void onStart(BaseRequest request) {
                        result.started = true;
                    }

                    @Override
                    public void onResponse(BaseRequest request, HttpResponse3<String> response) {
                        result.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result.code = response.code;
                        result.body = response.body;
                        result.done = true;
                    }

                    @Override
                    public void onFailure(BaseRequest request, int code, String message, Throwable cause) {
                        result.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result.failureCode = code;
                        result.failureMessage = message;
                        result.failure = cause;
                        result.done = true;
                    }
                });
        for (int i = 0; i < 500 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", result.done);
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static final class Result {
        volatile boolean done;
        boolean started;
        boolean onMainThread;
        int code;
        String body;
        int failureCode;
        String failureMessage;
        Throwable failure;
    }
}
