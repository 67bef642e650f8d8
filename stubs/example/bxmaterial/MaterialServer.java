// Stand-in for the campaign material server the tools tab's top banner asks (AdConstants.domain,
// which cannot be had): a small local HTTP server on 127.0.0.1 that answers from materials.json
// beside it (source id -> position id -> material).
//   GET /material/get?adUid=<source>&adType=<position>  the material, or code "1" when none
//   GET /material/report?event=&sourceId=&positionId=&placeMaterialId=&materialId=  an exposure
//                                                       or click; kept in reports()
//   GET /material/img/<materialId>.png                   the banner image: one solid colour
//   GET /material/campaign?placeId=&appId=&adSources=&userId=  the campaign page of a position
// Answers use the material SDK's envelope {"code":"0","desc":"ok","data":...}. The system property
// "bx.material.api" (read when AdConstants loads) points the app at baseUrl().
package example.bxmaterial;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class MaterialServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject materials;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private MaterialServer(HttpServer server, JsonObject materials) {
        this.server = server;
        this.materials = materials;
    }

    public static MaterialServer start() throws IOException {
        return start(0);
    }

    public static MaterialServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final MaterialServer server = new MaterialServer(http, loadMaterials());
        http.createContext("/material/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The exposure and click reports received so far, each as its query parameters.
     */
    public List<Map<String, String>> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject loadMaterials() throws IOException {
        try (InputStream in = MaterialServer.class.getResourceAsStream("materials.json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/material/get")) {
                JsonObject material = find(query.get("adUid"), query.get("adType"));
                if (material == null) {
                    send(exchange, "1", "no material", null);
                    return;
                }
                JsonObject data = new JsonObject();
                String materialId = material.get("materialId").getAsString();
                data.addProperty("materialPath", baseUrl() + "/material/img/" + materialId + ".png");
                data.addProperty("placeMaterialId", query.get("adUid") + "_" + query.get("adType"));
                data.addProperty("materialId", materialId);
                send(exchange, "0", "ok", data);
            } else if (path.equals("/material/campaign")) {
                byte[] page = campaignPage(query).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
            } else if (path.equals("/material/report")) {
                reports.add(query);
                send(exchange, "0", "ok", null);
            } else if (path.startsWith("/material/img/") && path.endsWith(".png")) {
                String materialId = path.substring("/material/img/".length(), path.length() - 4);
                byte[] png = image(colorOf(materialId));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject find(String sourceId, String positionId) {
        if (sourceId == null || positionId == null || !materials.has(sourceId)) {
            return null;
        }
        JsonObject source = materials.getAsJsonObject(sourceId);
        return source.has(positionId) ? source.getAsJsonObject(positionId) : null;
    }

    private Color colorOf(String materialId) {
        for (String sourceId : materials.keySet()) {
            JsonObject source = materials.getAsJsonObject(sourceId);
            for (String positionId : source.keySet()) {
                JsonObject material = source.getAsJsonObject(positionId);
                if (material.get("materialId").getAsString().equals(materialId)) {
                    return Color.decode(material.get("color").getAsString());
                }
            }
        }
        return Color.GRAY;
    }

    /**
     * The campaign page of a position: a button that asks the app for a rewarded video through
     * the bridge, and the functions the app calls back with each ad's request id.
     */
    private static String campaignPage(Map<String, String> query) {
        String placeId = String.valueOf(query.get("placeId"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + placeId + "</title></head><body>"
                + "<h3>" + placeId + "</h3><p id=\"state\"></p>"
                + "<button onclick=\"android.showInterface(JSON.stringify({method:'showAd',"
                + "params:JSON.stringify({adType:'1',pid:'" + placeId + "_video',requestId:'r' + Date.now()})}))\">play</button>"
                + "<script>function say(s){document.getElementById('state').textContent=s;}"
                + "['setVideoLoad','setVideoError','setVideoExposeComplete','setVideoClickComplete','setVideoClose','setVideoSkip',"
                + "'setBannerLoad','setBannerError','setBannerExpose','setBannerClick','setBannerClose']"
                + ".forEach(function(f){window[f]=function(id){say(f+' '+id);};});</script></body></html>";
    }

    private static byte[] image(Color color) throws IOException {
        BufferedImage image = new BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String code, String desc, JsonObject data) throws IOException {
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
     * Runs the server alone: java example.bxmaterial.MaterialServer [port]
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }
}
