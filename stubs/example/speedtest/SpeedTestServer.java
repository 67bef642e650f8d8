// Stand-in for the network speed test's download host (down.qq.com, which cannot be reached
// here): a small local HTTP server on 127.0.0.1 that answers every GET with a body of real bytes.
//   GET /<any path>?size=<bytes>&rate=<bytes per second>   a body of that many bytes (default
//   8 MiB), made from the path, sent no faster than the rate when one is given
// The body is sent with its Content-Length, in chunks, so the client sees it arrive over time.
// The system property "speedtest.download.url" points NetworkSpeedTester at it (downloadUrl()),
// "speedtest.ping.host" at 127.0.0.1 for the ping.
package example.speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class SpeedTestServer {

    public static final long DEFAULT_SIZE = 8L * 1024 * 1024;
    public static final String DOWNLOAD_PATH = "/qqweb/PCQQ/PCQQ_EXE/PCQQ2020.exe";

    private final HttpServer server;
    private final DownloadHandler downloads;

    private SpeedTestServer(HttpServer server, DownloadHandler downloads) {
        this.server = server;
        this.downloads = downloads;
    }

    /**
     * Starts on a free port.
     */
    public static SpeedTestServer start() throws IOException {
        return start(0);
    }

    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DownloadHandler downloads = new DownloadHandler();
        server.createContext("/", downloads);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return new SpeedTestServer(server, downloads);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The address of the file the app's speed test downloads.
     */
    public String downloadUrl() {
        return baseUrl() + DOWNLOAD_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Bytes per second of the last download that ended (sent bytes over the time from its headers
     * to its end or the client's leaving), or 0 when none has.
     */
    public double lastBytesPerSecond() {
        return downloads.lastBytesPerSecond;
    }

    private static final class DownloadHandler implements HttpHandler {
        volatile double lastBytesPerSecond;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                long size = valueOf(exchange.getRequestURI().getRawQuery(), "size=", DEFAULT_SIZE);
                long rate = valueOf(exchange.getRequestURI().getRawQuery(), "rate=", 0);
                byte[] pattern = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
                byte[] chunk = new byte[16 * 1024];
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = (byte) (pattern[i % pattern.length] + i / pattern.length);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, size);
                OutputStream out = exchange.getResponseBody();
                long start = System.nanoTime();
                long sent = 0;
                try {
                    while (sent < size) {
                        int n = (int) Math.min(chunk.length, size - sent);
                        if (rate > 0) {
                            long due = start + (sent + n) * 1000000000L / rate;
                            long wait = due - System.nanoTime();
                            if (wait > 0) {
                                Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
                            }
                        }
                        out.write(chunk, 0, n);
                        out.flush();
                        sent += n;
                    }
                    out.close();
                } finally {
                    lastBytesPerSecond = sent * 1e9 / Math.max(1, System.nanoTime() - start);
                }
            } catch (IOException clientGone) {
                // The app cancels the download once it has its samples.
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        }

        private static long valueOf(String query, String key, long defaultValue) {
            if (query != null) {
                for (String part : query.split("&")) {
                    if (part.startsWith(key)) {
                        try {
                            long value = Long.parseLong(part.substring(key.length()));
                            if (value >= 0) {
                                return value;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            return defaultValue;
        }
    }

    /**
     * Runs the server alone: java example.speedtest.SpeedTestServer [port]
     */
    public static void main(String[] args) throws IOException {
        SpeedTestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.downloadUrl());
    }
}
