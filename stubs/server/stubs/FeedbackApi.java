package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the feedback API (userresponse.ServiceVideoStatus.sendfeedback): register it with
 * server.route("feedback-api.example/api/", new FeedbackApi(server.data())). It keeps every form it is sent in
 * DATA/feedback-api.example/api/send-feedback.received (one body a line) and answers from that form:
 * status true and a message naming the title when title and feedback are filled in, else status false.
 */
public final class FeedbackApi implements HttpHandler {
    private final File data;

    public FeedbackApi(File data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        File received = new File(data, host + exchange.getRequestURI().getRawPath() + ".received");
        received.getParentFile().mkdirs();
        Files.write(received.toPath(), (body + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        boolean complete = true;
        for (String field : new String[] {"app_name", "package_name", "feedback", "title", "version_name"}) {
            complete &= !form.getOrDefault(field, "").trim().isEmpty();
        }
        String message = complete ? "Thank you, your feedback \"" + form.get("title") + "\" was received" : "Feedback is incomplete";
        byte[] answer = ("{\"status\":" + complete + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
        exchange.close();
    }
}
