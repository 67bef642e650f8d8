// Stand-in for the content (DP) SDK's service (its host ApiUrls.getBaseUrl() cannot be had): a
// small local HTTP server on 127.0.0.1 that answers the SDK's calls from feed.json beside it.
//   POST /access_token/register/wap/v4/  an access token for the device (partner and nonce needed)
//   POST /config/stream/v1               the SDK's settings (channels, colours, ad positions)
//   POST /data/stream/v3/                the next page of a channel (form: category, count); each
//                                        token reads a channel from its start, then on, wrapping
//   POST /data/stream/item_action/v1/    digg / undigg of a group: its new counts
//   POST /data/video/model/v1/           a group's video model (its video id, URL and duration)
//   POST /data/comment/list/v1/          a group's comments
//   POST /feedback/report/commit         a report of a group with its reason; kept in reports()
//   GET  /article/<group>                the article page; /comment/<group> its comment page
//   GET  /video/<video id>.mp4           the video's bytes, its duration in X-Video-Duration (ms)
//   GET  /image/<key>.png                a picture: one solid colour made from the key
// Answers use the service's envelope {"ret":0,"msg":"ok","data":...}. The system property
// "dpsdk.api" (read by ApiUrls.getBaseUrl()) points the SDK at baseUrl().
package example.dpcontent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ContentServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject feed;
    private final Map<String, Integer> cursors = new HashMap<>();
    private final Map<Long, int[]> counts = new HashMap<>();
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> actions = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    private ContentServer(HttpServer server, JsonObject feed) {
        this.server = server;
        this.feed = feed;
    }

    public static ContentServer start() throws IOException {
        return start(0);
    }

    public static ContentServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ContentServer server = new ContentServer(http, load());
        http.createContext("/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports received so far, each as its form. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    /** The digg / undigg actions received so far, each as its form. */
    public List<Map<String, String>> actions() {
        return actions;
    }

    /** The paths asked so far, in order. */
    public List<String> paths() {
        return paths;
    }

    /** A channel's items as feed.json holds them. */
    public JsonArray channel(String category) {
        JsonObject channels = feed.getAsJsonObject("channels");
        return channels.has(category) ? channels.getAsJsonArray(category) : new JsonArray();
    }

    private static JsonObject load() throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("feed.json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                form.putAll(parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/access_token/register/")) {
                if (isBlank(form.get("partner")) || isBlank(form.get("nonce")) || isBlank(form.get("signature"))) {
                    send(exchange, 1, "bad params", null);
                    return;
                }
                JsonObject data = new JsonObject();
                data.addProperty("access_token", "tk-" + UUID.nameUUIDFromBytes(String.valueOf(form.get("uuid")).getBytes(StandardCharsets.UTF_8)));
                data.addProperty("expires_in", 30 * 24 * 3600);
                data.addProperty("ouid", "ouid-" + Math.abs(String.valueOf(form.get("uuid")).hashCode()));
                data.addProperty("user_type", 1);
                send(exchange, 0, "ok", data);
            } else if (path.startsWith("/config/stream/")) {
                send(exchange, 0, "ok", feed.get("settings"));
            } else if (path.startsWith("/data/stream/v3")) {
                send(exchange, 0, "ok", page(form));
            } else if (path.startsWith("/data/stream/item_action/")) {
                actions.add(form);
                send(exchange, 0, "ok", null, action(form));
            } else if (path.startsWith("/data/video/model/")) {
                JsonObject item = find(parseLong(form.get("group_id")));
                if (item == null || !item.has("video_id")) {
                    send(exchange, 4, "no video", null);
                    return;
                }
                JsonObject model = new JsonObject();
                model.addProperty("video_id", item.get("video_id").getAsString());
                model.addProperty("url", baseUrl() + "/video/" + item.get("video_id").getAsString() + ".mp4");
                model.addProperty("video_duration", item.get("video_duration").getAsInt());
                send(exchange, 0, "ok", model);
            } else if (path.startsWith("/data/comment/list/")) {
                send(exchange, 0, "ok", comments(parseLong(form.get("group_id"))));
            } else if (path.startsWith("/feedback/report/commit")) {
                if (isBlank(form.get("report_type")) || isBlank(form.get("group_id"))) {
                    send(exchange, 2, "no reason", null);
                    return;
                }
                reports.add(form);
                send(exchange, 0, "ok", null);
            } else if (path.startsWith("/article/")) {
                JsonObject item = find(parseLong(path.substring("/article/".length())));
                html(exchange, item == null ? null : "<h2>" + item.get("title").getAsString() + "</h2><p>"
                        + (item.has("body") ? item.get("body").getAsString() : item.get("abstract").getAsString()) + "</p>");
            } else if (path.startsWith("/comment/")) {
                long groupId = parseLong(path.substring("/comment/".length()));
                StringBuilder page = new StringBuilder("<h3>评论</h3>");
                for (JsonElement comment : comments(groupId)) {
                    page.append("<p>").append(comment.getAsJsonObject().get("text").getAsString()).append("</p>");
                }
                html(exchange, find(groupId) == null ? null : page.toString());
            } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
                video(exchange, path.substring("/video/".length(), path.length() - 4));
            } else if (path.startsWith("/image/") && path.endsWith(".png")) {
                png(exchange, path.substring("/image/".length(), path.length() - 4));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The token's next count items of the channel, from where its last page ended.
     */
    private synchronized JsonArray page(Map<String, String> form) {
        String category = form.get("category") == null ? "__all__" : form.get("category");
        JsonArray items = channel(category);
        JsonArray page = new JsonArray();
        if (items.size() == 0) {
            return page;
        }
        String key = form.get("access_token") + "|" + category;
        int cursor = cursors.containsKey(key) ? cursors.get(key) : 0;
        int count = form.get("count") == null ? 10 : Math.max(1, Integer.parseInt(form.get("count")));
        for (int i = 0; i < count && i < items.size(); i++) {
            page.add(expand(items.get((cursor + i) % items.size()).getAsJsonObject()));
        }
        cursors.put(key, (cursor + Math.min(count, items.size())) % items.size());
        return page;
    }

    private JsonObject expand(JsonObject source) {
        JsonObject item = source.deepCopy();
        long groupId = item.get("group_id").getAsLong();
        item.addProperty("item_id", groupId);
        item.addProperty("article_url", baseUrl() + "/article/" + groupId);
        item.addProperty("comment_url", baseUrl() + "/comment/" + groupId);
        item.addProperty("share_url", baseUrl() + "/article/" + groupId);
        int[] count = counts.get(groupId);
        if (count != null) {
            item.addProperty("digg_count", count[0]);
        }
        JsonArray images = new JsonArray();
        for (JsonElement key : source.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("url", baseUrl() + "/image/" + key.getAsString() + ".png");
            images.add(image);
        }
        item.add("images", images);
        JsonObject user = item.getAsJsonObject("user");
        user.addProperty("avatar_url", baseUrl() + "/image/avatar_" + user.get("user_id").getAsString() + ".png");
        if (source.has("video_id")) {
            String videoId = source.get("video_id").getAsString();
            JsonObject video = new JsonObject();
            video.addProperty("video_id", videoId);
            video.addProperty("url", baseUrl() + "/video/" + videoId + ".mp4");
            video.addProperty("cover_url", baseUrl() + "/image/cover_" + videoId + ".png");
            JsonArray sources = new JsonArray();
            JsonObject playable = new JsonObject();
            playable.addProperty("video_id", videoId);
            playable.addProperty("play_auth", "auth-" + videoId);
            sources.add(playable);
            video.add("sources", sources);
            item.add("video", video);
        }
        return item;
    }

    private JsonObject find(long groupId) {
        for (Map.Entry<String, JsonElement> channel : feed.getAsJsonObject("channels").entrySet()) {
            for (JsonElement item : channel.getValue().getAsJsonArray()) {
                if (item.getAsJsonObject().get("group_id").getAsLong() == groupId) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private synchronized JsonObject action(Map<String, String> form) {
        long groupId = parseLong(form.get("group_id"));
        JsonObject item = find(groupId);
        int[] count = counts.get(groupId);
        if (count == null) {
            count = new int[]{item == null ? 0 : item.get("digg_count").getAsInt(), 0};
            counts.put(groupId, count);
        }
        if ("digg".equals(form.get("action"))) {
            count[0]++;
        } else if ("undigg".equals(form.get("action"))) {
            count[0] = Math.max(0, count[0] - 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("digg_count", count[0]);
        answer.addProperty("bury_count", count[1]);
        answer.addProperty("action_exist", "1");
        return answer;
    }

    private JsonArray comments(long groupId) {
        JsonObject item = find(groupId);
        JsonArray comments = new JsonArray();
        int count = item == null ? 0 : Math.min(3, item.get("comment_count").getAsInt());
        for (int i = 0; i < count; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("text", "第" + (i + 1) + "条评论：" + item.get("title").getAsString());
            comments.add(comment);
        }
        return comments;
    }

    private void video(HttpExchange exchange, String videoId) throws IOException {
        JsonObject item = null;
        for (Map.Entry<String, JsonElement> channel : feed.getAsJsonObject("channels").entrySet()) {
            for (JsonElement element : channel.getValue().getAsJsonArray()) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.has("video_id") && candidate.get("video_id").getAsString().equals(videoId)) {
                    item = candidate;
                }
            }
        }
        if (item == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = new byte[1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (videoId.hashCode() + i);
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.getResponseHeaders().set("X-Video-Duration", String.valueOf(item.get("video_duration").getAsInt() * 1000L));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void png(HttpExchange exchange, String key) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        byte[] bytes = out.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private static void html(HttpExchange exchange, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int ret, String msg, JsonElement data) throws IOException {
        send(exchange, ret, msg, data, null);
    }

    private static void send(HttpExchange exchange, int ret, String msg, JsonElement data, JsonObject extra) throws IOException {
        JsonObject body = extra == null ? new JsonObject() : extra;
        body.addProperty("ret", ret);
        body.addProperty("msg", msg);
        body.addProperty("req_id", UUID.randomUUID().toString());
        if (data != null) {
            body.add("data", data);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Runs the server alone: java example.dpcontent.ContentServer [port]
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }
}
