package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;

/**
 * The Retrofit-like copy: a service method returning Observable is adapted over HttpCall by
 * RxCallAdapterFactory; the body, an HTTP error and a Result wrapper take their own paths. The
 * answers come on the main thread, as Retrofit delivers them on Android.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitCallAdapterTest {
    private HttpServer server;

    interface RingApi {
        @GET("ring")
        Observable<Ring> ring();

        @GET("missing")
        Observable<Ring> missing();

        @GET("missing")
        Observable<Result<Ring>> missingAsResult();
    }

    static final class Ring {
        String name;
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ring", exchange -> {
            byte[] answer = "{\"name\":\"铃声\"}".getBytes(StandardCharsets.UTF_8);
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

    private RingApi api() {
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build()
                .create(RingApi.class);
    }

    @Test
    public void theBodyIsEmittedThenTheStreamCompletes() throws Exception {
        Recorder<Ring> recorder = new Recorder<>();
        api().ring().subscribe(recorder);

        recorder.await();
        assertEquals("铃声", recorder.value.name);
        assertTrue(recorder.completed);
    }

    @Test
    public void anErrorStatusEndsTheBodyStreamWithAnError() throws Exception {
        Recorder<Ring> recorder = new Recorder<>();
        api().missing().subscribe(recorder);

        recorder.await();
        assertTrue(recorder.error instanceof BaseAction);
        assertTrue(recorder.value == null);
    }

    @Test
    public void aResultCarriesTheErrorStatusAsAValue() throws Exception {
        Recorder<Result<Ring>> recorder = new Recorder<>();
        api().missingAsResult().subscribe(recorder);

        recorder.await();
        assertEquals(404, recorder.value.response.code());
        assertTrue(recorder.completed);
    }

    static final class Recorder<T> implements Observer<T> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile T value;
        volatile Throwable error;
        volatile boolean completed;

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(T value) {
            this.value = value;
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
            done.countDown();
        }

        @Override
        public void onComplete() {
            completed = true;
            done.countDown();
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                done.await(10, TimeUnit.MILLISECONDS);
            }
            assertTrue("no answer", done.getCount() == 0);
        }
    }
}
