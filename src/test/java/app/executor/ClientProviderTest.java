package app.executor;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;

/** OkHttp takes its call listener from the provider, and the thread factory names its threads. */
public class ClientProviderTest {

    @Test
    public void listenerAndThreadFactory() throws Exception {
        List<String> events = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override public void callStart(Call call) { events.add("start"); }
            @Override public void callFailed(Call call, IOException e) { events.add("failed"); }
        };
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new ClientProvider(listener)).build();
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).execute();
        } catch (IOException expected) {
            // nothing listens on port 1
        }
        assertTrue(events.toString(), events.contains("start") && events.contains("failed"));

        Thread thread = new NamedThreadFactory("OkHttp TaskRunner", true).newThread(() -> { });
        assertTrue(thread.isDaemon() && thread.getName().equals("OkHttp TaskRunner"));
    }
}
