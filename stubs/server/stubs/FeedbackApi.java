package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the feedback API (userresponse.ServiceVideoStatus.sendfeedback): register it with
 * server.route("feedback-api.example/api/", new FeedbackApi()). The server keeps every form it is sent in
 * DATA/feedback-api.example/api/send-feedback.received (one body a line); this answers from that form:
 * status true and a message naming the title when title and feedback are filled in, else status false.
 */
public final class FeedbackApi implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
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
        StubServer.send(exchange, 200, "application/json", answer);
    }
}
