// Stand-in for the mediation SDK's remote config server (its host is not reachable here): a small
// local HTTP server on 127.0.0.1 that answers GET /v3/config and /cr/config with the config of
// remote_config.json beside it, for the app id of the request. setVersion changes the
// version-control part that it serves. The system property "remote.config.api" (baseUrl()) points
// InitConfig at it.
package example.remoteconfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ConfigServer {

    private final HttpServer server;
    private final JsonObject config;

    private ConfigServer(HttpServer server, JsonObject config) {
        this.server = server;
        this.config = config;
    }

    public static ConfigServer start() throws IOException {
        JsonObject config;
        try (InputStream in = ConfigServer.class.getResourceAsStream("remote_config.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ConfigServer configServer = new ConfigServer(http, config);
        http.createContext("/", configServer::handle);
        http.start();
        return configServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setVersion(int versionCode, String versionName) {
        JsonObject version = config.getAsJsonObject("data").getAsJsonObject("version_control");
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int status = 404;
        String body = "{}";
        if ((path.endsWith("/v3/config") || path.endsWith("/cr/config")) && query != null && query.contains("appid=")) {
            status = 200;
            synchronized (this) {
                body = config.toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
