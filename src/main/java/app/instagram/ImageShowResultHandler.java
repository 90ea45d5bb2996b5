/*
 * Volley success listener for the same profile-picture chain, where mode decides how the response
 * is read. Modes 0 to 2 pull user.hd_profile_pic_url_info.url and pass it to handleProfilePic.
 * When that lookup fails, each mode moves to its own fallback: fetchProfileByPk, an empty URL, or
 * searchByUsername. Any other mode decodes a Base64 s field, stores it under the preference key
 * pull2, and calls fetchWithCookie whether or not that succeeded.
 */
package app.instagram;

import android.preference.PreferenceManager;

import android.util.Base64;

import com.android.volley.Response;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import org.json.JSONObject;

public final class ImageShowResultHandler implements Response.Listener {
    // Selects which request this response belongs to
    public final int mode;
    public final Activity_ImageShow_DP activity;

    @Override
    public final void onResponse(Object response) {
        Activity_ImageShow_DP activity2;
        String jsonResponse;
        String profilePic;
        int code;
        switch (this.mode) {
            case 0:
                activity2 = this.activity;
                // The cast sits outside the try, so modes 0 and 1 must only be attached to string
                // requests such as InstagramRequest.
                jsonResponse = (String) response;
                code = Activity_ImageShow_DP.defaultCode;
                try {
                    // A missing key or malformed body throws JSONException, and the catch then
                    // chooses the next lookup instead of showing anything.
                    profilePic = (new JSONObject(jsonResponse)).getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url");
                    activity2.handleProfilePic(profilePic);
                } catch (Exception e) {
                    activity2.fetchProfileByPk();
                }
                break;
            case 1:
                activity2 = this.activity;
                jsonResponse = (String) response;
                code = Activity_ImageShow_DP.defaultCode;
                try {
                    profilePic = (new JSONObject(jsonResponse)).getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url");
                    activity2.handleProfilePic(profilePic);
                } catch (Exception e) {
                    activity2.handleProfilePic("");
                }
                break;
            case 2:
                activity2 = this.activity;
                // Mode 2 and the default expect the already-parsed object from a JSON request, so
                // no text parsing is done here.
                JSONObject jsonObject = (JSONObject) response;
                code = Activity_ImageShow_DP.defaultCode;
                try {
                    jsonResponse = jsonObject.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url");
                    activity2.handleProfilePic(jsonResponse);
                } catch (Exception e) {
                    activity2.searchByUsername();
                }
                break;
            default:
                activity2 = this.activity;
                jsonObject = (JSONObject) response;
                code = Activity_ImageShow_DP.defaultCode;
                try {
                    // Decode the "s" value and store it before fetching with the cookie
                    jsonResponse = jsonObject.getString("s");
                    profilePic = "";
                    // An s of length 0 or 1 is not decoded, and a decoded text of 1 character or
                    // less is not stored. For example, an empty s leaves profilePic as "", skips
                    // the write and keeps the earlier pull2 value.
                    if (jsonResponse.length() > 1) {
                        // Base64.decode throws IllegalArgumentException on bad input, and the
                        // catch below turns that into the same fetchWithCookie call.
                        profilePic = new String(Base64.decode(jsonResponse.trim(), Base64.DEFAULT));
                    }
                    if (profilePic.length() > 1) {
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so any read of pull2 after this line sees the new value.
                        PreferenceManager.getDefaultSharedPreferences(activity2).edit().putString("pull2", profilePic.trim()).apply();
                    }
                    activity2.fetchWithCookie();
                } catch (Exception e) {
                    activity2.fetchWithCookie();
                }
        }
    }

    public ImageShowResultHandler(Activity_ImageShow_DP activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
