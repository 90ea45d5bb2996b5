package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's outside hosts (the ads-config, hashtag, frames and feedback APIs, and the
 * social sites' pages, JSON and media). One server on loopback, ports 80 and 443; the JVM settings
 * -Djdk.net.hosts.file=stubs/hosts and -Djavax.net.ssl.trustStore=target/stub-trust.p12 point the app's
 * own URLs at it. It answers from the files of a data folder that the run gives it:
 * a request to https://HOST/PATH?QUERY is answered with DATA/HOST/PATH?QUERY, else DATA/HOST/PATH
 * (404 when neither exists). The body of every POST is appended to DATA/HOST/PATH.received so that a
 * run can read back what the app sent, routed requests too. A host whose answers need logic (a cookie,
 * a form) gets a handler of its own through route(), tried before the files.
 */
public final class StubServer {
    private final File data;
    private HttpServer http;
    private HttpsServer https;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();

    public StubServer(File data) {
        this.data = data;
    }

    /** Answers the requests whose HOST + PATH starts with prefix (e.g. "feedback.example/api/") with handler. */
    public StubServer route(String prefix, HttpHandler handler) {
        routes.put(prefix, handler);
        return this;
    }

    public StubServer start() throws Exception {
        // another loopback address (with a hosts file to match) lets two runs serve at once
        InetAddress loopback = InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", this::answer);
        http.start();
        String keyStore = System.getProperty("stub.keystore", "target/stub-server.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::answer);
        https.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("POST".equals(exchange.getRequestMethod())) {
            File received = new File(data, host + path + ".received");
            received.getParentFile().mkdirs();
            Files.write(received.toPath(), (new String(body, "UTF-8") + "\n").getBytes("UTF-8"),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        // a route reads the body again
        exchange.setStreams(new ByteArrayInputStream(body), null);
        for (Map.Entry<String, HttpHandler> route : routes.entrySet()) {
            if ((host + path).startsWith(route.getKey())) {
                route.getValue().handle(exchange);
                return;
            }
        }
        File file = new File(data, host + path);
        if (query != null && new File(data, host + path + "?" + query).isFile()) {
            file = new File(data, host + path + "?" + query);
        }
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (file.getName().endsWith(".json") || content.length > 0 && (content[0] == '{' || content[0] == '[')) {
            type = "application/json";
        }
        send(exchange, 200, type == null ? "application/octet-stream" : type, content);
    }

    /** Answers with status, type and body; a HEAD request gets the headers with the body's length only. */
    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }
}
