// Stand-in for the ring catalogue server (api.ringstore.example, which cannot be had) and for its
// audio host (appstatic.ringstore.example): a small local HTTP server on 127.0.0.1 that answers
// from catalogue.json beside it.
//   GET  /api/v1/source/mp3?source_key=&page=&size=  one page of the rings of a category
//   POST /api/v1/source/mp3_hot  (form: type, id)      counts a play or a set; answers the new hot
//   GET  /app38/<src>                                 the ring's sound: a WAV tone made on the fly
// Answers use the app's envelope {"error_code":0,"msg":"ok","data":...}. The server also takes
// requests in proxy form (GET http://appstatic.ringstore.example/app38/... HTTP/1.1), so setting
// it as the JVM's HTTP proxy routes the app's hard-coded audio host to it.
package example.ringstore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RingStoreServer {

    /** One ring of the catalogue; keys are the categories (source_key) it is listed in. */
    public static final class Ring {
        public int id;
        public int source_id;
        public String name;
        public String src;
        public String thumb_src;
        public int time;
        public int hot;
        public int status;
        public List<String> keys;
    }

    private static final Gson GSON = new Gson();
    private static final int SAMPLE_RATE = 8000;

    private final HttpServer server;
    private final List<Ring> catalogue;

    private RingStoreServer(HttpServer server, List<Ring> catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static RingStoreServer start() throws IOException {
        return start(0);
    }

    public static RingStoreServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        RingStoreServer store = new RingStoreServer(http, loadCatalogue());
        http.createContext("/", store.new Handler());
        http.start();
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address for AdConfig.baseUrl (system property "ringstore.api"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static List<Ring> loadCatalogue() throws IOException {
        InputStream in = RingStoreServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IOException("example/ringstore/catalogue.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, new TypeToken<List<Ring>>() { }.getType());
        }
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                String method = exchange.getRequestMethod();
                if (path.equals("/api/v1/source/mp3") && method.equals("GET")) {
                    ringPage(exchange, parseForm(exchange.getRequestURI().getRawQuery()));
                } else if (path.equals("/api/v1/source/mp3_hot") && method.equals("POST")) {
                    countHot(exchange, parseForm(readBody(exchange)));
                } else if (path.startsWith("/app38/") && method.equals("GET")) {
                    sound(exchange, path.substring("/app38/".length()));
                } else {
                    sendError(exchange, 404, 40400, "no such path: " + path);
                }
            } finally {
                exchange.close();
            }
        }
    }

    private void ringPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        String key = query.get("source_key");
        int page = parsePositive(query.get("page"));
        int size = parsePositive(query.get("size"));
        if (key == null || page < 1 || size < 1) {
            sendError(exchange, 400, 40000, "source_key, page and size (from 1) are required");
            return;
        }
        List<Ring> matching = new ArrayList<>();
        synchronized (catalogue) {
            for (Ring ring : catalogue) {
                if (ring.keys != null && ring.keys.contains(key)) {
                    matching.add(ring);
                }
            }
        }
        long from = (long) (page - 1) * size;
        List<Map<String, Object>> data = new ArrayList<>();
        for (long i = from; i < matching.size() && i < from + size; i++) {
            data.add(toJson(matching.get((int) i)));
        }
        sendData(exchange, data);
    }

    private void countHot(HttpExchange exchange, Map<String, String> form) throws IOException {
        int type = parsePositive(form.get("type"));
        int id = parsePositive(form.get("id"));
        if (type != 1 && type != 2) {
            sendError(exchange, 400, 40000, "type must be 1 (play) or 2 (set)");
            return;
        }
        synchronized (catalogue) {
            for (Ring ring : catalogue) {
                if (ring.id == id) {
                    ring.hot++;
                    sendData(exchange, String.valueOf(ring.hot));
                    return;
                }
            }
        }
        sendError(exchange, 404, 40400, "no ring with id " + form.get("id"));
    }

    private void sound(HttpExchange exchange, String src) throws IOException {
        Ring found = null;
        synchronized (catalogue) {
            for (Ring ring : catalogue) {
                if (ring.src.equals(src)) {
                    found = ring;
                    break;
                }
            }
        }
        if (found == null) {
            sendError(exchange, 404, 40400, "no sound " + src);
            return;
        }
        byte[] wav = tone(found.time, 330 + (found.id % 12) * 55);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav);
        }
    }

    /** A mono 8 kHz 8-bit PCM WAV of a sine tone, seconds long. */
    static byte[] tone(int seconds, int frequency) {
        int samples = SAMPLE_RATE * Math.max(1, seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) Math.round(100 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    private static Map<String, Object> toJson(Ring ring) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", ring.id);
        json.put("source_id", ring.source_id);
        json.put("name", ring.name);
        json.put("src", ring.src);
        json.put("thumb_src", ring.thumb_src);
        json.put("time", ring.time);
        json.put("hot", ring.hot);
        json.put("status", ring.status);
        return json;
    }

    private static void sendData(HttpExchange exchange, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", 0);
        body.addProperty("msg", "ok");
        body.add("data", GSON.toJsonTree(data));
        send(exchange, 200, body);
    }

    private static void sendError(HttpExchange exchange, int status, int errorCode, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        body.addProperty("msg", msg);
        send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read;
        InputStream in = exchange.getRequestBody();
        while ((read = in.read(buf)) != -1) {
            out.write(buf, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static int parsePositive(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
