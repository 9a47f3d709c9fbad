package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ellalio.cleaner.phonefast.activity.Activity_Login;

import video.downloader.hdvideodownloader.api.API_CommonClass;
import video.downloader.hdvideodownloader.feedback.ClientVideoStatus;

/**
 * Stand-in for the servers that cannot be had here (Instagram, Facebook, the feedback service and
 * the media they point to): one small HTTP server on 127.0.0.1 with a free port. It answers only
 * from the content a run registers. It also serves as the HTTP proxy for the links a user types
 * (http://www.instagram.com/..., http://www.facebook.com/...), which reach it whole in the request
 * line; {@link #useForApp()} points the app's settings at it.
 */
public class LocalServer {

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    public final Map<Long, JsonObject> reels = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** Each request's address and Cookie header, as received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final String sessionId = "session" + System.nanoTime();
    public final long userId = 42;

    public LocalServer() throws IOException {
        // Serves plain HTTP on a loopback port that the system picks, while the real services
        // answer over HTTPS on their own hosts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Points the app here: the public base addresses, and the JVM's HTTP proxy for typed links. */
    public LocalServer useForApp() {
        API_CommonClass.BASE_URL = url("/");
        ClientVideoStatus.BASE_URL_Feedback = url("/");
        Activity_Login.LOGIN_URL = url("/accounts/login/");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves body at url, an address on this server or a typed link's address. */
    public String put(String url, String type, byte[] body) {
        bodies.put(url.startsWith("/") ? url(url) : url, body);
        types.put(url.startsWith("/") ? url(url) : url, type);
        return url.startsWith("/") ? url(url) : url;
    }

    /** A media file on this server; returns its address. */
    public String media(String name, int size) {
        byte[] body = new byte[size];
        // The bytes are filler worked out from the name and position, not a JPEG or MP4 that a
        // real media server would return, even though they are served under those content types.
        for (int i = 0; i < size; i++) body[i] = (byte) (name.hashCode() + i);
        return put("/media/" + name, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", body);
    }

    /** An Instagram post: its JSON at link?__a=1, each media address a child when there are several. */
    public void post(String link, String... media) {
        JsonObject shortcode = node(media[0]);
        if (media.length > 1) {
            JsonArray edges = new JsonArray();
            for (String m : media) {
                JsonObject edge = new JsonObject();
                edge.add("node", node(m));
                edges.add(edge);
            }
            JsonObject children = new JsonObject();
            children.add("edges", edges);
            shortcode.add("edge_sidecar_to_children", children);
        }
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", shortcode);
        JsonObject root = new JsonObject();
        root.add("graphql", graphql);
        put(link + "?__a=1", "application/json", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject node(String media) {
        JsonObject node = new JsonObject();
        boolean video = media.contains(".mp4");
        node.addProperty("is_video", video);
        if (video) node.addProperty("video_url", media);
        JsonArray resources = new JsonArray();
        JsonObject resource = new JsonObject();
        resource.addProperty("src", video ? media.replace(".mp4", ".jpg") : media);
        resources.add(resource);
        node.add("display_resources", resources);
        return node;
    }

    /** One story item of a user, shown in the reels tray and in that user's reel. */
    public void story(long pk, String fullName, String itemId, String media) {
        JsonObject user = new JsonObject();
        user.addProperty("pk", pk);
        user.addProperty("full_name", fullName);
        user.addProperty("profile_pic_url", media.replace(".mp4", ".jpg"));
        JsonObject item = new JsonObject();
        item.addProperty("id", itemId);
        boolean video = media.contains(".mp4");
        item.addProperty("media_type", video ? 2 : 1);
        JsonObject candidate = new JsonObject();
        candidate.addProperty("url", media.replace(".mp4", ".jpg"));
        JsonArray candidates = new JsonArray();
        candidates.add(candidate);
        JsonObject images = new JsonObject();
        images.add("candidates", candidates);
        item.add("image_versions2", images);
        if (video) {
            JsonArray versions = new JsonArray();
            JsonObject version = new JsonObject();
            version.addProperty("url", media);
            versions.add(version);
            item.add("video_versions", versions);
        }
        JsonObject reel = reels.computeIfAbsent(pk, k -> new JsonObject());
        reel.addProperty("id", String.valueOf(pk));
        reel.add("user", user);
        if (!reel.has("items")) reel.add("items", new JsonArray());
        reel.getAsJsonArray("items").add(item);
        reel.addProperty("media_count", reel.getAsJsonArray("items").size());
    }

    /** A Facebook page whose meta tags name a video, or only an image when video is null. */
    public void facebookPage(String link, String video, String image) {
        String meta = (video != null ? "<meta property=\"og:video\" content=\"" + video + "\">" : "")
                + "<meta property=\"og:image\" content=\"" + image + "\">";
        put(link, "text/html", ("<html><head>" + meta + "</head><body></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        String full = uri.startsWith("http") ? uri : url(uri);
        String path = exchange.getRequestURI().getPath();
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        boolean signedIn = cookie.contains("sessionid=" + sessionId);
        requests.add(full + " " + cookie);
        if (path.endsWith("/feedback") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            form.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            feedback.add(form);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", form.containsKey("title") && form.containsKey("description"));
            answer.addProperty("message", "Thanks for \"" + form.get("title") + "\" on " + form.get("app_name"));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/feed/reels_tray/") || path.endsWith("/full_detail_info/")) {
            if (!signedIn) {
                send(exchange, 403, "application/json", "{\"status\":\"fail\",\"message\":\"login_required\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            if (path.endsWith("/feed/reels_tray/")) {
                JsonArray tray = new JsonArray();
                reels.values().forEach(tray::add);
                answer.add("tray", tray);
                answer.addProperty("status", "ok");
            } else {
                JsonObject reel = reels.get(Long.parseLong(path.split("/")[4]));
                answer.add("reel_feed", reel == null ? new JsonObject() : reel);
                answer.add("user_detail", new JsonObject());
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/accounts/login/")) {
            // Hands out the session cookies on any request to this path, with no form or
            // credentials checked, while a real sign-in sets them only after it accepts the user's
            // credentials.
            exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=csrf" + sessionId + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + userId + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + sessionId + "; Path=/");
            send(exchange, 200, "text/html", "<html><body>Signed in</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (bodies.containsKey(full)) {
            send(exchange, 200, types.get(full), bodies.get(full));
        } else {
            send(exchange, 404, "text/plain", ("No content registered for " + full).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
