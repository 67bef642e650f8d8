// Stand-in for the network speed test's download host (down.qq.com, which cannot be reached
// here): a small local HTTP server on 127.0.0.1 that answers every GET with a body of real bytes.
//   GET /<any path>?size=<bytes>   a body of that many bytes (default 8 MiB), made from the path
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

    private SpeedTestServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on a free port.
     */
    public static SpeedTestServer start() throws IOException {
        return start(0);
    }

    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new DownloadHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return new SpeedTestServer(server);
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

    private static final class DownloadHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                long size = sizeOf(exchange.getRequestURI().getRawQuery());
                byte[] pattern = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
                byte[] chunk = new byte[16 * 1024];
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = (byte) (pattern[i % pattern.length] + i / pattern.length);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, size);
                OutputStream out = exchange.getResponseBody();
                long left = size;
                while (left > 0) {
                    int n = (int) Math.min(chunk.length, left);
                    out.write(chunk, 0, n);
                    out.flush();
                    left -= n;
                }
                out.close();
            } catch (IOException clientGone) {
                // The app cancels the download once it has its samples.
            } finally {
                exchange.close();
            }
        }

        private static long sizeOf(String query) {
            if (query != null) {
                for (String part : query.split("&")) {
                    if (part.startsWith("size=")) {
                        try {
                            long size = Long.parseLong(part.substring(5));
                            if (size >= 0) {
                                return size;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            return DEFAULT_SIZE;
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
