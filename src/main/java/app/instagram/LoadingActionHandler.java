/*
 * Volley error listener for the user-search requests of Activity_Loading_DP, where mode picks the
 * fallback after a failure. Mode 0 calls checkLogin, mode 1 calls postSearchQuery, mode 2 calls
 * postSearchRetry, and every other mode calls fetchSearchWithCookie.
 */
package app.instagram;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;

public final class LoadingActionHandler implements Response.ErrorListener {
    // Selects which request this error belongs to
    public final int mode;
    public final Activity_Loading_DP activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Activity_Loading_DP activity2;
        int code;
        switch (this.mode) {
            case 0:
                activity2 = this.activity;
                code = Activity_Loading_DP.defaultIndex;
                activity2.checkLogin();
                break;
            case 1:
                activity2 = this.activity;
                code = Activity_Loading_DP.defaultIndex;
                // postSearchQuery and postSearchRetry are also what LoadingResultHandler calls
                // when parsing fails in its modes 2 and 3, so network errors and bad replies lead
                // to the same next step.
                activity2.postSearchQuery();
                break;
            case 2:
                activity2 = this.activity;
                code = Activity_Loading_DP.defaultIndex;
                activity2.postSearchRetry();
                break;
            default:
                activity2 = this.activity;
                code = Activity_Loading_DP.defaultIndex;
                activity2.fetchSearchWithCookie();
        }

    }

    public LoadingActionHandler(Activity_Loading_DP activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
