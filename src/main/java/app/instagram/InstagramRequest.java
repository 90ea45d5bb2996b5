package app.instagram;

import java.util.HashMap;
import java.util.Map;

public final class InstagramRequest extends f3.l_2 {
    @Override
    public final Map<String, String> g() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F"));
        headers.put("Charset", "UTF-8");
        headers.put("Accept", "application/json");
        return headers;
    }

    public InstagramRequest(String url, ImageShowResultHandler listener, ImageShowActionHandler errorListener) {
        super(url, listener, errorListener);
    }

}
