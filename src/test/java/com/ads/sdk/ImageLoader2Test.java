package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.widget.ImageTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The image loader: an image served by a local server loads into an ImageTarget (an ImageView);
 * a second view with the same url gets it from the memory cache without a request. The same for
 * ImageCodecs over the Volley-like request queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoader2Test {
    HttpServer server;
    final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/green.png", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static Bitmap shownBitmap(ImageTarget view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void imageLoadsIntoTheViewAndSecondLoadComesFromTheCache() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/green.png";
        ImageTarget first = new ImageTarget(RuntimeEnvironment.getApplication());
        first.setImageUrl(url);
        for (int i = 0; i < 200 && shownBitmap(first) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.GREEN, shownBitmap(first).getPixel(4, 4));
        assertEquals(1, requests.get());

        ImageTarget second = new ImageTarget(RuntimeEnvironment.getApplication());
        second.setImageUrl(url);
        assertEquals(Color.GREEN, shownBitmap(second).getPixel(4, 4));
        assertEquals(1, requests.get());
        assertTrue(ImageFileUtils.exists2(RuntimeEnvironment.getApplication(), url));
    }

    @Test
    public void pastFourMegabytesOfImagesTheOldestLeavesTheMemoryCache() throws Exception {
        // 512x512 ARGB_8888 decodes to 1024 KB, so four fit in the cache and a fifth pushes one out.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        server.createContext("/big.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/big.png?";
        for (int n = 0; n < 5; n++) {
            ImageTarget view = new ImageTarget(RuntimeEnvironment.getApplication());
            view.setImageUrl(url + n);
            for (int i = 0; i < 200 && shownBitmap(view) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(shownBitmap(view));
        }

        ImageTarget again = new ImageTarget(RuntimeEnvironment.getApplication());
        again.setImageUrl(url + 4);
        assertNotNull(shownBitmap(again));
        // The first image is no longer cached: the view shows the placeholder while it loads again.
        again.setImageUrl(url + 0);
        assertNull(shownBitmap(again));
    }

    @Test
    public void imageCodecsDeliversTheImageAndThenAnswersFromItsCache() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/green.png?codecs";
        ImageCodecs codecs = new ImageCodecs(RequestQueueFactory.newQueue(RuntimeEnvironment.getApplication()), null);
        final List<String> events = new ArrayList<>();
        final Bitmap[] shown = new Bitmap[1];
        ImageCodecs.ImageListener listener = new ImageCodecs.ImageListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onImage(ImageCodecs.ImageContainer container, boolean immediate) {
                events.add(immediate ? "cache" : "network");
                shown[0] = container.getBitmap();
            }

            @Override
            public boolean shouldCache(byte[] rawData) {
                return false;
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(NetResponse<Bitmap> response) {
            }

            @Override
            public void onFailure(NetResponse<Bitmap> response) {
                events.add("failure");
            }
        };
        codecs.get2(url, listener);
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        assertEquals("[network]", events.toString());
        assertEquals(Color.GREEN, shown[0].getPixel(4, 4));

        codecs.get2(url, listener);
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        assertEquals("[network, cache]", events.toString());
        assertEquals(1, requests.get());
    }
}
