/*
 * Turns a user-search response into the activity's result list and screen state, or routes a
 * failure to the next search step. Modes 0, 2 and 3 clear resultList and parse each users[i].user
 * with Gson into an InstaUserModel. They then show or hide the nodata view depending on whether
 * anything was found, notify the adapter, and hide the loading animation and status text. Their
 * fallbacks differ: checkLogin, postSearchQuery and postSearchRetry. Mode 3 also calls checkLogin
 * when isLogin reads true, and any other mode stores a Base64 field and continues with
 * fetchSearchWithCookie.
 */
package app.instagram;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import android.util.Base64;

import com.android.volley.Response;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_Loading_DP;
import evmevex.freevideodownloder.savevideos.dp_download.models.InstaUserModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a successful search response. Modes 0 and 2 expect a String and mode 3 expects a
 * JSONObject. Mode 1 is the result list's row click (ResultAdapter.itemClickListener) and receives
 * the tapped InstaUserModel.
 */
public final class LoadingResultHandler implements Response.Listener {
    // Selects which request this response belongs to
    public final int mode;
    public final Activity_Loading_DP activity;

    @Override
    public final void onResponse(Object response) {
        Activity_Loading_DP activity2;
        JSONArray users;
        int count;
        int index;
        String responseText;
        JSONObject responseObject;
        int code;
        switch (this.mode) {
            case 0:
                activity2 = this.activity;
                responseText = (String) response;
                code = Activity_Loading_DP.defaultIndex;
                try {
                    // Clearing comes first, so results never mix with an earlier search. If entry
                    // 3 of 5 fails to parse, entries 0 to 2 stay in the list and the catch takes
                    // over.
                    activity2.resultList.clear();
                    users = (new JSONObject(responseText)).getJSONArray("users");
                    count = users.length();

                    for (index = 0; index < count; ++index) {
                        // Each array entry must hold a user object, and a missing one throws
                        // JSONException, which ends the loop through the catch. Gson fills
                        // InstaUserModel fields by matching names in that object.
                        InstaUserModel user = (InstaUserModel) (new Gson()).fromJson(users.getJSONObject(index).getJSONObject("user").toString(), InstaUserModel.class);
                        activity2.resultList.add(user);
                    }

                    // An empty users array leaves the list at size 0, so the nodata view is shown
                    // (0 is VISIBLE, 8 is GONE).
                    if (activity2.resultList.size() > 0) {
                        activity2.findViewById(R.id.nodata).setVisibility(8);
                    } else {
                        activity2.findViewById(R.id.nodata).setVisibility(0);
                    }

                    // The adapter is notified only after the list is fully rebuilt, so it redraws
                    // from the final resultList.
                    activity2.adapter.notifyDataSetChanged();
                    activity2.loadingAnimation.setVisibility(8);
                    activity2.statusText.setVisibility(8);
                } catch (Exception e) {
                    activity2.checkLogin();
                }
                break;
            case 1:
                // No try surrounds this call, so openUser receives the tapped model exactly as the
                // adapter passed it.
                this.activity.openUser((InstaUserModel) response);
                break;
            case 2:
                activity2 = this.activity;
                responseText = (String) response;
                code = Activity_Loading_DP.defaultIndex;
                try {
                    activity2.resultList.clear();
                    users = (new JSONObject(responseText)).getJSONArray("users");
                    count = users.length();

                    for (index = 0; index < count; ++index) {
                        InstaUserModel user = (InstaUserModel) (new Gson()).fromJson(users.getJSONObject(index).getJSONObject("user").toString(), InstaUserModel.class);
                        activity2.resultList.add(user);
                    }

                    if (activity2.resultList.size() > 0) {
                        activity2.findViewById(R.id.nodata).setVisibility(8);
                    } else {
                        activity2.findViewById(R.id.nodata).setVisibility(0);
                    }

                    activity2.adapter.notifyDataSetChanged();
                    activity2.loadingAnimation.setVisibility(8);
                    activity2.statusText.setVisibility(8);
                } catch (Exception e) {
                    activity2.postSearchQuery();
                }
                break;
            case 3:
                activity2 = this.activity;
                // Mode 3 gets an already-parsed JSONObject, so users is read straight from it
                // without text parsing.
                responseObject = (JSONObject) response;
                code = Activity_Loading_DP.defaultIndex;
                try {
                    activity2.resultList.clear();

                    users = responseObject.getJSONArray("users");
                    count = users.length();

                    for (index = 0; index < count; ++index) {
                        InstaUserModel user = (InstaUserModel) (new Gson()).fromJson(users.getJSONObject(index).getJSONObject("user").toString(), InstaUserModel.class);
                        activity2.resultList.add(user);
                    }

                    if (activity2.resultList.size() > 0) {
                        activity2.findViewById(R.id.nodata).setVisibility(8);
                    } else {
                        activity2.findViewById(R.id.nodata).setVisibility(0);
                    }

                    activity2.adapter.notifyDataSetChanged();
                    activity2.loadingAnimation.setVisibility(8);
                    activity2.statusText.setVisibility(8);
                } catch (Exception e) {
                    activity2.postSearchRetry();
                    // return skips the isLogin check below when the list could not be built.
                    return;
                }

                try {
                    // checkLogin runs only when isLogin reads as the text true. A missing key
                    // throws JSONException, which is ignored and leaves the shown results in
                    // place.
                    if (responseObject.getString("isLogin").equals("true")) {
                        activity2.checkLogin();
                    }
                } catch (Exception e) {
                }
                break;
            default:
                activity2 = this.activity;
                responseObject = (JSONObject) response;
                code = Activity_Loading_DP.defaultIndex;
                try {
                    // Decode the "s" value and store it before searching with the cookie
                    responseText = responseObject.getString("s");
                    String decoded = "";
                    // A one-character s is not decoded, and a decoded text of one character or
                    // less is not saved, so in both cases pull2 keeps its previous value.
                    if (responseText.length() > 1) {
                        decoded = new String(Base64.decode(responseText.trim(), Base64.DEFAULT));
                    }

                    if (decoded.length() > 1) {
                        PreferenceManager.getDefaultSharedPreferences(activity2).edit().putString("pull2", decoded.trim()).apply();
                    }

                    // fetchSearchWithCookie runs on both paths, so a missing or undecodable s
                    // still lets the search continue.
                    activity2.fetchSearchWithCookie();
                } catch (Exception e) {
                    activity2.fetchSearchWithCookie();
                }
        }

    }

    public LoadingResultHandler(Activity_Loading_DP activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
