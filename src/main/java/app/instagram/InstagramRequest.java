/*
 * Volley StringRequest that sends a fixed set of headers with every call. The User-Agent imitates
 * the Instagram Android app and is filled from fixed device values, and the request also asks for
 * UTF-8 and a JSON reply.
 */
package app.instagram;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class InstagramRequest extends StringRequest {
    @Override
    public final Map<String, String> getHeaders() {
        // A fresh map is built on each call, so no headers from the superclass are merged in.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F"));
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "application/json");
        return headers;
    }

    public InstagramRequest(String url, ImageShowResultHandler listener, ImageShowActionHandler errorListener) {
        // The three-argument StringRequest constructor issues a GET.
        super(url, listener, errorListener);
    }

}
