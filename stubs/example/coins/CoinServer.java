// Stand-in for the earning (coin) service whose task list the coin SDK loads at start (the tree
// names no host for it): a small local HTTP server on 127.0.0.1 that answers from tasks.json
// beside it (app key -> its tasks).
//   GET /earn/tasks?app=<app key>   the app's tasks: key, label, type (1 daily, 2 in total),
//                                   threshold, limit, minMoney, maxMoney and each task's own
//                                   settings as configJson text; code "1" for an unknown app
// Answers use the envelope {"code":"0","desc":"ok","data":...} that the app's HttpUtils reads.
// The system property "coin.api" (read by NetEarnSdk.init) points the app at baseUrl().
package example.coins;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class CoinServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject apps;

    private CoinServer(HttpServer server, JsonObject apps) {
        this.server = server;
        this.apps = apps;
    }

    public static CoinServer start() throws IOException {
        return start(0);
    }

    public static CoinServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final CoinServer server = new CoinServer(http, loadTasks());
        http.createContext("/earn/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject loadTasks() throws IOException {
        try (InputStream in = CoinServer.class.getResourceAsStream("tasks.json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals("/earn/tasks")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String app = parseQuery(exchange.getRequestURI().getRawQuery()).get("app");
            if (app == null || !apps.has(app)) {
                send(exchange, "1", "unknown app", null);
                return;
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement element : apps.getAsJsonArray(app)) {
                JsonObject task = element.getAsJsonObject().deepCopy();
                JsonElement config = task.remove("config");
                task.addProperty("configJson", config == null ? "{}" : config.toString());
                tasks.add(task);
            }
            send(exchange, "0", "ok", tasks);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String code, String desc, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("desc", desc);
        if (data != null) {
            body.add("data", data);
        } else {
            body.addProperty("data", "");
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * Runs the server alone: java example.coins.CoinServer [port]
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }
}
