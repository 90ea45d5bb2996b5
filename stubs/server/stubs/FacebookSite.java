package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for Facebook (www.facebook.com pages and graphql, and the fbcdn media hosts) in the
 * replacement server. It answers from what the run puts in DATA/facebook/:
 *   accounts/C_USER              a properties file (xs, name, fb_dtsg) of an account that can log in
 *   posts/ID/FILES               a post: .mp4 files are its video (the first by name SD, a second HD),
 *                                a .jpg its picture; a file named "private" shows it to logged-in callers only
 *   stories/BUCKET/FILES         a friend's story bucket (.jpg photos, .mp4 videos); stories/BUCKET.name the friend
 * A post page (www.facebook.com/.../ID, or ?v=ID / ?fbid=ID) carries what Facebook's page carries:
 * "playable_url" and "playable_url_quality_hd" in its script data (escaped as \/ and \u0025) and
 * og:video / og:image tags; fb.watch/ID redirects to the post's watch page. www.facebook.com/ gives a logged-in caller the page with its fb_dtsg token.
 * POST www.facebook.com/api/graphql/ with a logged-in cookie (c_user + xs), the account's fb_dtsg and
 * av answers the stories tray (doc 4031162807007190, own bucket first, pageSize buckets a page with
 * a cursor) and one bucket's stories (doc 5377326785610945). A caller that is not logged in gets the
 * login page. video.xx.fbcdn.net/v/ and scontent.xx.fbcdn.net/v/ give the files' bytes with their length.
 */
public final class FacebookSite {
    private static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"referrer\" content=\"origin-when-crossorigin\" id=\"meta_referrer\" /><title>Facebook - log in or sign up</title></head><body><form id=\"login_form\"></form></body></html>";
    private final File root;
    private final int pageSize;

    /** pageSize: the most story buckets one tray page holds. */
    public FacebookSite(File data, int pageSize) {
        this.root = new File(data, "facebook");
        this.pageSize = pageSize;
    }

    public FacebookSite registerOn(StubServer server) {
        server.route("fb.watch/", this::shortLink);
        server.route("www.facebook.com/api/graphql/", this::graphql);
        server.route("www.facebook.com/", this::page);
        server.route("video.xx.fbcdn.net/v/", this::media);
        server.route("scontent.xx.fbcdn.net/v/", this::media);
        return this;
    }

    /** The account the cookie logs in, or null. */
    private Properties account(HttpExchange exchange) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Map<String, String> values = new HashMap<>();
        for (String part : (cookie == null ? "" : cookie).split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2) {
                values.put(pair[0], pair[1]);
            }
        }
        File file = new File(root, "accounts/" + values.get("c_user"));
        if (values.get("c_user") == null || !file.isFile()) {
            return null;
        }
        Properties account = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            account.load(in);
        }
        account.setProperty("c_user", values.get("c_user"));
        return account.getProperty("xs", "").equals(values.get("xs")) ? account : null;
    }

    private void page(HttpExchange exchange) throws IOException {
        Properties account = account(exchange);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/")) {
            send(exchange, 200, "text/html", account == null ? LOGIN_PAGE
                    : "<html><head><title>Facebook</title></head><body><script>require([[\"DTSGInitialData\",[],{\"token\":\""
                    + account.getProperty("fb_dtsg") + "\"},258]]);</script></body></html>");
            return;
        }
        Matcher id = Pattern.compile("(?:^|&)(?:v|fbid)=([^&]+)").matcher(query == null ? "" : query);
        String[] segments = path.replaceAll("/+$", "").split("/");
        File post = new File(root, "posts/" + (id.find() ? id.group(1) : segments[segments.length - 1]));
        if (!post.isDirectory()) {
            send(exchange, 404, "text/html", "<html><body>This content isn't available right now</body></html>");
            return;
        }
        if (new File(post, "private").exists() && account == null) {
            send(exchange, 200, "text/html", LOGIN_PAGE);
            return;
        }
        List<String> videos = new ArrayList<>();
        String image = "https://www.facebook.com/images/fb_icon_325x325.png";
        for (File file : mediaOf(post)) {
            if (file.getName().endsWith(".mp4")) {
                videos.add(urlOf(file));
            } else {
                image = urlOf(file);
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta property=\"og:image\" content=\"https://www.facebook.com/images/fb_icon_325x325.png\" />");
        if (!videos.isEmpty()) {
            html.append("<meta property=\"og:video\" content=\"").append(videos.get(0)).append("\" />");
        }
        html.append("<meta property=\"og:image\" content=\"").append(image).append("\" /></head><body><script type=\"application/json\">{\"video\":{");
        if (!videos.isEmpty()) {
            html.append("\"playable_url\":\"").append(escape(videos.get(0))).append("\"");
            if (videos.size() > 1) {
                html.append(",\"playable_url_quality_hd\":\"").append(escape(videos.get(1))).append("\"");
            }
        }
        send(exchange, 200, "text/html", html.append("}}</script></body></html>").toString());
    }

    /** fb.watch/ID sends the caller on to the post's watch page. */
    private void shortLink(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        exchange.getResponseHeaders().set("Location", "https://www.facebook.com/watch/?v=" + id);
        send(exchange, 302, "text/html", "");
    }

    private void graphql(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        Properties account = account(exchange);
        if (account == null || !account.getProperty("fb_dtsg").equals(form.get("fb_dtsg"))
                || !account.getProperty("c_user").equals(form.get("av"))) {
            send(exchange, 200, "text/html", LOGIN_PAGE);
            return;
        }
        String variables = form.getOrDefault("variables", "");
        JsonObject data = new JsonObject();
        if ("4031162807007190".equals(form.get("doc_id"))) {
            Matcher cursor = Pattern.compile("\"cursor\":\"(\\d*)\"").matcher(variables);
            int start = cursor.find() && !cursor.group(1).isEmpty() ? Integer.parseInt(cursor.group(1)) : 0;
            List<File> buckets = new ArrayList<>();
            buckets.add(null); // the account's own bucket comes first in the tray
            buckets.addAll(bucketsOf());
            int end = Math.min(buckets.size(), start + pageSize);
            JsonArray edges = new JsonArray();
            for (File bucket : buckets.subList(Math.min(start, end), end)) {
                String name = bucket == null ? account.getProperty("name")
                        : new String(Files.readAllBytes(new File(root, "stories/" + bucket.getName() + ".name").toPath()), StandardCharsets.UTF_8).trim();
                JsonObject node = new JsonObject();
                node.addProperty("id", bucket == null ? account.getProperty("c_user") : bucket.getName());
                node.add("story_bucket_owner", new JsonObject());
                node.getAsJsonObject("story_bucket_owner").addProperty("name", name);
                JsonObject picture = new JsonObject();
                picture.addProperty("uri", "https://scontent.xx.fbcdn.net/v/stories/" + (bucket == null ? "self" : bucket.getName()) + ".jpg");
                node.add("owner", new JsonObject());
                node.getAsJsonObject("owner").add("profile_picture", picture);
                JsonObject edge = new JsonObject();
                edge.add("node", node);
                edges.add(edge);
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("has_next_page", end < buckets.size());
            pageInfo.addProperty("end_cursor", String.valueOf(end));
            JsonObject tray = new JsonObject();
            tray.add("edges", edges);
            tray.add("page_info", pageInfo);
            data.add("node", new JsonObject());
            data.getAsJsonObject("node").add("unified_stories_buckets", tray);
        } else if ("5377326785610945".equals(form.get("doc_id"))) {
            Matcher bucketId = Pattern.compile("\"bucketID\":\"([^\"]*)\"").matcher(variables);
            File bucket = new File(root, "stories/" + (bucketId.find() ? bucketId.group(1) : ""));
            JsonArray edges = new JsonArray();
            for (File file : mediaOf(bucket)) {
                JsonObject media = new JsonObject();
                if (file.getName().endsWith(".mp4")) {
                    media.addProperty("__typename", "Video");
                    media.addProperty("playable_url_quality_hd", urlOf(file));
                } else {
                    media.addProperty("__typename", "Photo");
                    media.add("image", new JsonObject());
                    media.getAsJsonObject("image").addProperty("uri", urlOf(file));
                }
                JsonObject attachment = new JsonObject();
                attachment.add("media", media);
                JsonObject node = new JsonObject();
                node.add("attachments", new JsonArray());
                node.getAsJsonArray("attachments").add(attachment);
                JsonObject edge = new JsonObject();
                edge.add("node", node);
                edges.add(edge);
            }
            JsonObject stories = new JsonObject();
            stories.add("edges", edges);
            data.add("bucket", new JsonObject());
            data.getAsJsonObject("bucket").add("unified_stories", stories);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        // Facebook sends its graphql answers as text/html
        send(exchange, 200, "text/html", answer.toString());
    }

    private void media(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath().substring("/v/".length()));
        if (!file.isFile() || file.getPath().contains("..")) {
            send(exchange, 404, "text/html", "");
            return;
        }
        StubServer.send(exchange, 200, file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    /** The CDN address of a file of a post or a story: the query carries a %-escape, as Facebook's do. */
    private String urlOf(File file) {
        String host = file.getName().endsWith(".mp4") ? "https://video.xx.fbcdn.net/v/" : "https://scontent.xx.fbcdn.net/v/";
        String path = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        return host + path + "?_nc_cat=1&oh=00%3Dab";
    }

    /** A URL as Facebook writes it into its script data. */
    private static String escape(String url) {
        return url.replace("/", "\\/").replace("%", "\\u0025");
    }

    private List<File> bucketsOf() {
        File[] buckets = new File(root, "stories").listFiles(File::isDirectory);
        buckets = buckets == null ? new File[0] : buckets;
        Arrays.sort(buckets);
        return Arrays.asList(buckets);
    }

    private static List<File> mediaOf(File folder) {
        File[] files = folder.listFiles(file -> file.getName().endsWith(".mp4") || file.getName().endsWith(".jpg"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        StubServer.send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
