// Stand-in for the tracker's servers (AppLog's log.snssdk.com and ichannel.snssdk.com, which cannot
// be reached here): a small local HTTP server on 127.0.0.1. The system property "applog.host"
// (baseUrl()) points the tracker's ConfigFactory at it.
//   POST /service/2/device_register/   the ids of the device, made from its header's cdid
//   POST /service/2/log_settings/      the log settings (batch interval, switches)
//   POST /service/2/app_log/           a batch of events: kept in the order received
//   POST /service/2/app_alert_check/   the activation check: success
// setAvailable(false) makes the batch endpoint answer 503, as a server that is down for it.
package example.applog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class ReportServer {

    private final HttpServer server;
    private final List<JsonObject> batches = new ArrayList<>();
    private volatile boolean available = true;

    private ReportServer(HttpServer server) {
        this.server = server;
    }

    public static ReportServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReportServer report = new ReportServer(http);
        http.createContext("/service/2/", report::handle);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        return report;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * The batches received, oldest first.
     */
    public synchronized List<JsonObject> batches() {
        return new ArrayList<>(batches);
    }

    /**
     * The events of all batches under one kind ("event_v3", "event", "page", "launch", ...).
     */
    public synchronized List<JsonObject> events(String kind) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject batch : batches) {
            JsonArray array = batch.getAsJsonArray(kind);
            if (array != null) {
                for (JsonElement event : array) {
                    events.add(event.getAsJsonObject());
                }
            }
        }
        return events;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request = parse(readAll(exchange.getRequestBody()));
        JsonObject answer = new JsonObject();
        int status = 200;
        if (path.endsWith("/device_register/")) {
            JsonObject header = request.getAsJsonObject("header");
            String cdid = header != null && header.has("cdid") ? header.get("cdid").getAsString() : "";
            long id = Math.abs((long) cdid.hashCode()) + 1000000000L;
            answer.addProperty("device_id", String.valueOf(id));
            answer.addProperty("install_id", String.valueOf(id * 7 + 1));
            answer.addProperty("ssid", UUID.nameUUIDFromBytes(cdid.getBytes(StandardCharsets.UTF_8)).toString());
        } else if (path.endsWith("/log_settings/")) {
            JsonObject config = new JsonObject();
            config.addProperty("batch_event_interval", 30);
            config.addProperty("bav_log_collect", true);
            config.addProperty("bav_ab_config", false);
            answer.add("config", config);
        } else if (path.endsWith("/app_log/")) {
            if (!available) {
                status = 503;
            } else {
                synchronized (this) {
                    batches.add(request);
                }
            }
        } else if (!path.endsWith("/app_alert_check/")) {
            status = 404;
        }
        answer.addProperty("message", status == 200 ? "success" : "failed");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
