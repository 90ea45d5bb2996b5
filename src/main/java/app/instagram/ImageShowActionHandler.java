/*
 * Volley error listener for the profile-picture request chain of Activity_ImageShow_DP, where mode
 * picks the next step after a failed request. Mode 0 falls back to fetchProfileByPk, mode 1 passes
 * handleProfilePic an empty string, and mode 2 retries through searchByUsername. Any other mode
 * calls fetchWithCookie.
 */
package app.instagram;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

public final class ImageShowActionHandler implements Response.ErrorListener {
    // Selects which request this error belongs to
    public final int mode;
    public final Activity_ImageShow_DP activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Activity_ImageShow_DP activity2;
        int code;
        switch (this.mode) {
            case 0:
                activity2 = this.activity;
                code = Activity_ImageShow_DP.defaultCode;
                activity2.fetchProfileByPk();
                break;
            case 1:
                activity2 = this.activity;
                code = Activity_ImageShow_DP.defaultCode;
                // Mode 1 has no further lookup. It passes an empty URL, which is also what
                // ImageShowResultHandler does when mode 1's JSON lacks the picture URL.
                activity2.handleProfilePic("");
                break;
            case 2:
                activity2 = this.activity;
                code = Activity_ImageShow_DP.defaultCode;
                activity2.searchByUsername();
                break;
            default:
                activity2 = this.activity;
                code = Activity_ImageShow_DP.defaultCode;
                activity2.fetchWithCookie();
        }
    }

    public ImageShowActionHandler(Activity_ImageShow_DP activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
