/*
 * A plain GET StringRequest whose headers are a fixed mobile-client User-Agent, a UTF-8 charset
 * and a JSON Accept, with no cookie; Activity_Loading_DP uses it for searches when no "pull"
 * cookie is stored.
 */
package evmevex.freevideodownloder.savevideos.dp_download.activities;

import app.instagram.LoadingActionHandler;
import app.instagram.LoadingResultHandler;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class HeadersRequest extends StringRequest
{
    public HeadersRequest(String str, LoadingResultHandler loadingResponseListener, LoadingActionHandler loadingErrorListener)
    {
        super(str, loadingResponseListener, loadingErrorListener);
    }


    /**
     * A new map is built on every call, so no header state is shared between requests.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", new Object[]{"23", "6.0.1", "samsung", "SM-G935F"}));
        hashMap.put("Charset", "UTF-8");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
