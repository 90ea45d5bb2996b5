package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for Instagram (www.instagram.com, instagram.com, i.instagram.com and the scontent CDN) in
 * the replacement server. It answers from what the run puts in DATA/instagram/:
 *   posts/SHORTCODE/FILES        a post; one file is a single post, more are a carousel (.mp4 = video)
 *   users/NAME/PICTURE.jpg       a profile and its picture
 *   users/NAME/stories/FILES     that user's current stories
 * www.instagram.com/p|reel/SHORTCODE/?__a=1&__d=dis gives the post's JSON (graphql shortcode_media with
 * sidecar children, or the items form after answerWithItems()); instagram.com/NAME?__a=1&__d=dis the
 * profile; i.instagram.com/api/v1/feed/reels_tray/ the users with stories and
 * i.instagram.com/api/v1/users/PK/full_detail_info/ one user's stories (reels_media);
 * scontent.cdninstagram.com/v/PATH the bytes of DATA/instagram/PATH. A JSON request without the
 * session cookie gets what Instagram gives a logged-out caller: the pages redirect to the login page,
 * the API answers 403 login_required. Every JSON request is listed in requests().
 */
public final class InstagramSite {
    private static final String CDN = "https://scontent.cdninstagram.com/v/";
    private final File root;
    private final String sessionId;
    private boolean itemsForm;
    private final List<String> requests = new ArrayList<>();

    /** sessionId: the session cookie of the account the run logs in with. */
    public InstagramSite(File data, String sessionId) {
        this.root = new File(data, "instagram");
        this.sessionId = sessionId;
    }

    /** Answers posts in the items / carousel_media form instead of graphql. */
    public InstagramSite answerWithItems() {
        itemsForm = true;
        return this;
    }

    public InstagramSite registerOn(StubServer server) {
        server.route("www.instagram.com/", this::page);
        server.route("instagram.com/", this::page);
        server.route("i.instagram.com/api/v1/", this::api);
        server.route("scontent.cdninstagram.com/v/", this::media);
        return this;
    }

    /** The JSON requests answered so far (host + path + query), in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private boolean loggedIn(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        return cookie != null && Arrays.stream(cookie.split(";")).anyMatch(c -> c.trim().equals("sessionid=" + sessionId));
    }

    private synchronized void log(HttpExchange exchange) {
        requests.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/accounts/login")) {
            StubServer.send(exchange, 200, "text/html", "<html><body><form id=\"loginForm\"></form></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        log(exchange);
        if (!loggedIn(exchange)) {
            exchange.getResponseHeaders().set("Location", "https://www.instagram.com/accounts/login/?next=" + path);
            StubServer.send(exchange, 302, "text/html", new byte[0]);
            return;
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        File post = parts.length == 2 ? new File(root, "posts/" + parts[1]) : null;
        File user = parts.length == 1 ? new File(root, "users/" + parts[0]) : null;
        JsonObject answer;
        if (post != null && post.isDirectory() && (parts[0].equals("p") || parts[0].equals("reel"))) {
            answer = itemsForm ? itemsOf(parts[1], mediaOf(post)) : graphqlOf(parts[1], mediaOf(post));
        } else if (user != null && user.isDirectory()) {
            JsonObject profile = userOf(user);
            profile.addProperty("profile_pic_url_hd", profile.get("profile_pic_url").getAsString());
            answer = new JsonObject();
            answer.add("graphql", new JsonObject());
            answer.getAsJsonObject("graphql").add("user", profile);
        } else {
            StubServer.send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        sendJson(exchange, 200, answer);
    }

    private void api(HttpExchange exchange) throws IOException {
        log(exchange);
        String path = exchange.getRequestURI().getPath();
        if (!loggedIn(exchange)) {
            JsonObject fail = new JsonObject();
            fail.addProperty("message", "login_required");
            fail.addProperty("status", "fail");
            sendJson(exchange, 403, fail);
            return;
        }
        File[] users = new File(root, "users").listFiles(File::isDirectory);
        users = users == null ? new File[0] : users;
        Arrays.sort(users);
        JsonObject answer = new JsonObject();
        if (path.equals("/api/v1/feed/reels_tray/")) {
            JsonArray tray = new JsonArray();
            for (File user : users) {
                if (!mediaOf(new File(user, "stories")).isEmpty()) {
                    JsonObject reel = new JsonObject();
                    reel.addProperty("id", pkOf(user));
                    reel.add("user", userOf(user));
                    tray.add(reel);
                }
            }
            answer.add("tray", tray);
        } else if (path.matches("/api/v1/users/\\d+/full_detail_info/")) {
            String pk = path.split("/")[4];
            JsonArray reels = new JsonArray();
            for (File user : users) {
                if (String.valueOf(pkOf(user)).equals(pk)) {
                    JsonObject reel = new JsonObject();
                    reel.addProperty("id", pkOf(user));
                    JsonArray items = new JsonArray();
                    for (File story : mediaOf(new File(user, "stories"))) {
                        JsonObject item = mediaJson(story);
                        item.addProperty("id", story.getName().replaceFirst("\\.[^.]*$", "") + "_" + pk);
                        items.add(item);
                    }
                    reel.add("items", items);
                    reels.add(reel);
                }
            }
            if (reels.isEmpty()) {
                StubServer.send(exchange, 404, "application/json", new byte[0]);
                return;
            }
            answer.add("reels_media", reels);
        } else {
            StubServer.send(exchange, 404, "application/json", new byte[0]);
            return;
        }
        answer.addProperty("status", "ok");
        sendJson(exchange, 200, answer);
    }

    private void media(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath().substring("/v/".length()));
        if (!file.isFile()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    private JsonObject graphqlOf(String shortcode, List<File> media) {
        JsonObject shortcodeMedia = nodeOf(media.get(0));
        shortcodeMedia.addProperty("shortcode", shortcode);
        if (media.size() > 1) {
            JsonArray edges = new JsonArray();
            for (File file : media) {
                JsonObject edge = new JsonObject();
                edge.add("node", nodeOf(file));
                edges.add(edge);
            }
            shortcodeMedia.addProperty("__typename", "GraphSidecar");
            shortcodeMedia.add("edge_sidecar_to_children", new JsonObject());
            shortcodeMedia.getAsJsonObject("edge_sidecar_to_children").add("edges", edges);
        }
        JsonObject answer = new JsonObject();
        answer.add("graphql", new JsonObject());
        answer.getAsJsonObject("graphql").add("shortcode_media", shortcodeMedia);
        return answer;
    }

    private JsonObject nodeOf(File file) {
        JsonObject node = new JsonObject();
        boolean video = file.getName().endsWith(".mp4");
        node.addProperty("__typename", video ? "GraphVideo" : "GraphImage");
        node.addProperty("is_video", video);
        JsonObject resource = new JsonObject();
        resource.addProperty("src", urlOf(file));
        node.add("display_resources", new JsonArray());
        node.getAsJsonArray("display_resources").add(resource);
        if (video) {
            node.addProperty("video_url", urlOf(file));
        }
        return node;
    }

    private JsonObject itemsOf(String shortcode, List<File> media) {
        JsonObject item;
        if (media.size() > 1) {
            item = new JsonObject();
            item.addProperty("media_type", 8);
            JsonArray carousel = new JsonArray();
            media.forEach(file -> carousel.add(mediaJson(file)));
            item.add("carousel_media", carousel);
        } else {
            item = mediaJson(media.get(0));
        }
        item.addProperty("code", shortcode);
        JsonObject answer = new JsonObject();
        answer.add("items", new JsonArray());
        answer.getAsJsonArray("items").add(item);
        answer.addProperty("num_results", 1);
        return answer;
    }

    /** One media entry of the API's form: video_versions for a video, image_versions2 for both. */
    private JsonObject mediaJson(File file) {
        JsonObject item = new JsonObject();
        boolean video = file.getName().endsWith(".mp4");
        item.addProperty("media_type", video ? 2 : 1);
        JsonObject version = new JsonObject();
        version.addProperty("url", urlOf(file));
        if (video) {
            item.add("video_versions", new JsonArray());
            item.getAsJsonArray("video_versions").add(version);
        }
        item.add("image_versions2", new JsonObject());
        item.getAsJsonObject("image_versions2").add("candidates", new JsonArray());
        item.getAsJsonObject("image_versions2").getAsJsonArray("candidates").add(version);
        return item;
    }

    private JsonObject userOf(File user) {
        JsonObject json = new JsonObject();
        json.addProperty("pk", pkOf(user));
        json.addProperty("username", user.getName());
        json.addProperty("full_name", user.getName());
        List<File> pictures = mediaOf(user);
        json.addProperty("profile_pic_url", pictures.isEmpty() ? "" : urlOf(pictures.get(0)));
        return json;
    }

    /** A user's numeric id, derived from the name so that the tray and the reel agree. */
    private static long pkOf(File user) {
        return user.getName().hashCode() & 0xffffffffL;
    }

    private String urlOf(File file) {
        return CDN + root.toURI().relativize(file.toURI()).getPath() + "?_nc_ht=scontent.cdninstagram.com";
    }

    private static List<File> mediaOf(File folder) {
        File[] files = folder.listFiles(File::isFile);
        List<File> media = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        media.sort(null);
        return media;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        StubServer.send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
