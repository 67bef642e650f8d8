// Stand-in for the maker's DSP (the ad host of mobi.melvono.ZYTSDK, which cannot be had): a small
// local HTTP server on 127.0.0.1 that bids on the OpenRTB requests DspRequestGen builds.
//   POST /dsp/bid        one bid per impression that names a slot (tagid), priced at its floor
//                        (at least 1.0); 204 when no impression names one, 400 without an app id.
//                        The bid's ext carries the title (from the slot and the kind asked for),
//                        the landing page, the length in seconds and the tracking links.
//   GET  /dsp/track?ev=&imp=&tag=   an impression, click or win notice; kept in events()
//   GET  /dsp/landing?tag=          the landing page of a slot's ad
// The system property "dsp.api" (read at each request) points the app's DSP ads at baseUrl().
package example.dsp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DspServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<JsonObject>());

    private DspServer(HttpServer server) {
        this.server = server;
    }

    public static DspServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final DspServer server = new DspServer(http);
        http.createContext("/dsp/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The tracking notices received so far, each as its query parameters.
     */
    public List<Map<String, String>> events() {
        return events;
    }

    /**
     * The bid requests received so far.
     */
    public List<JsonObject> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/dsp/bid") && "POST".equals(exchange.getRequestMethod())) {
                JsonObject request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                requests.add(request);
                bid(exchange, request);
            } else if (path.equals("/dsp/track")) {
                events.add(query);
                exchange.sendResponseHeaders(204, -1);
            } else if (path.equals("/dsp/landing")) {
                String tag = String.valueOf(query.get("tag"));
                send(exchange, 200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + tag
                        + "</title></head><body><h3>" + tag + "</h3></body></html>");
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private void bid(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject app = request == null ? null : request.getAsJsonObject("app");
        if (app == null || !app.has("id") || app.get("id").isJsonNull()) {
            send(exchange, 400, "text/plain", "no app id");
            return;
        }
        JsonArray bids = new JsonArray();
        JsonArray imps = request.has("imp") ? request.getAsJsonArray("imp") : new JsonArray();
        for (JsonElement element : imps) {
            JsonObject imp = element.getAsJsonObject();
            String tag = imp.has("tagid") ? imp.get("tagid").getAsString() : "";
            if (tag.isEmpty()) {
                continue;
            }
            String impId = imp.get("id").getAsString();
            String track = baseUrl() + "dsp/track?imp=" + enc(impId) + "&tag=" + enc(tag) + "&ev=";
            JsonObject ext = new JsonObject();
            ext.addProperty("title", kind(imp) + " " + tag);
            ext.addProperty("landing", baseUrl() + "dsp/landing?tag=" + enc(tag));
            ext.addProperty("duration", imp.has("video") ? imp.getAsJsonObject("video").get("minduration").getAsInt() : 5);
            JsonArray impTrackers = new JsonArray();
            impTrackers.add(track + "imp");
            ext.add("imptrackers", impTrackers);
            JsonArray clickTrackers = new JsonArray();
            clickTrackers.add(track + "click");
            ext.add("clicktrackers", clickTrackers);
            JsonObject bid = new JsonObject();
            bid.addProperty("id", request.get("id").getAsString() + "-" + impId);
            bid.addProperty("impid", impId);
            bid.addProperty("price", Math.max(1.0, imp.has("bidfloor") ? imp.get("bidfloor").getAsDouble() : 0));
            bid.addProperty("nurl", track + "win");
            bid.add("ext", ext);
            bids.add(bid);
        }
        if (bids.size() == 0) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        JsonObject seat = new JsonObject();
        seat.add("bid", bids);
        JsonArray seats = new JsonArray();
        seats.add(seat);
        JsonObject response = new JsonObject();
        response.addProperty("id", request.get("id").getAsString());
        response.add("seatbid", seats);
        response.addProperty("cur", request.has("cur") ? request.getAsJsonArray("cur").get(0).getAsString() : "CNY");
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(response));
    }

    /**
     * What the impression asks for, in the words an ad title uses.
     */
    private static String kind(JsonObject imp) {
        if (imp.has("video")) {
            return "激励视频";
        }
        if (imp.has("banner")) {
            JsonObject banner = imp.getAsJsonObject("banner");
            return "图片广告 " + banner.get("w").getAsInt() + "x" + banner.get("h").getAsInt();
        }
        return "信息流广告";
    }

    private static String enc(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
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
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(key, value);
        }
        return query;
    }
}
