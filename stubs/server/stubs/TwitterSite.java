package stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stands in for Twitter / X (twitter.com, x.com and video.twimg.com) in the replacement server. It
 * answers from what the run puts in DATA/twitter/:
 *   tweets/ID/QUALITY/FILE.mp4   one video variant of a tweet per quality folder (e.g. 320x568, 720x1280)
 * twitter.com/USER/status/ID (or x.com) gives the tweet page with one og:video tag per variant;
 * video.twimg.com/ext_tw_video/ID/QUALITY/FILE gives a variant's bytes with their length. Other pages
 * are not found.
 */
public final class TwitterSite {
    private final File root;

    public TwitterSite(File data) {
        this.root = new File(data, "twitter");
    }

    public TwitterSite registerOn(StubServer server) {
        server.route("twitter.com/", this::page);
        server.route("x.com/", this::page);
        server.route("video.twimg.com/ext_tw_video/", this::media);
        return this;
    }

    private void page(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        File tweet = new File(root, "tweets/" + segments[segments.length - 1]);
        File[] qualities = tweet.listFiles(File::isDirectory);
        if (segments.length < 4 || !segments[2].equals("status") || qualities == null) {
            StubServer.send(exchange, 404, "text/html", "<html><body>This page doesn't exist</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Arrays.sort(qualities);
        StringBuilder html = new StringBuilder("<html><head><meta property=\"og:type\" content=\"video\" />");
        for (File quality : qualities) {
            File[] files = quality.listFiles((folder, name) -> name.endsWith(".mp4"));
            for (File file : files == null ? new File[0] : files) {
                html.append("<meta property=\"og:video\" content=\"https://video.twimg.com/ext_tw_video/")
                        .append(tweet.getName()).append('/').append(quality.getName()).append('/').append(file.getName())
                        .append("?tag=12\" />");
            }
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.append("</head><body></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ext_tw_video/".length());
        File file = new File(root, "tweets/" + path);
        if (path.contains("..") || !file.isFile()) {
            StubServer.send(exchange, 404, "text/html", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, "video/mp4", Files.readAllBytes(file.toPath()));
    }
}
