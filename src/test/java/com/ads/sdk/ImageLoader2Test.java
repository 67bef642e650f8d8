package com.ads.sdk;

import static org.junit.Assert.assertEquals;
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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The image loader: an image served by a local server loads into an ImageTarget (an ImageView);
 * a second view with the same url gets it from the memory cache without a request.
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
}
