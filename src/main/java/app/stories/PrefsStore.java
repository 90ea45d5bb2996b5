/*
 * Wraps the app's private SharedPreferences file, named after the package, as string key-value
 * storage. It also reads back the cached story list, which is stored as JSON under a key built
 * from the c_user value.
 */
package app.stories;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PrefsStore {

	public Context context;
	public Gson gson = new Gson();

	public PrefsStore(Context context) {
		this.context = context;
	}

    public final List<FbStoryModel> getStories() {
        try {
            Type type = (new CachedStoriesTypeToken()).getType();
            // The key is "stories" followed by the c_user value. Any exception while reading or
            // parsing returns an empty list instead.
            return (List)gson.fromJson(getPref("stories" + getPref("c_user")), type);
        } catch (Exception e) {
            e.printStackTrace();
			return new ArrayList<>();
        }
    }

    public final String getPref(final String key) {
        Context context = this.context;
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An absent key returns the literal text "null", never Java null, so callers see that word
        // for unset values.
        return prefs.getString(key, "null");
    }

    public final boolean isLoggedIn() {
        try {
            // Any value other than "true" in any letter case reads as not logged in, including the
            // "null" default.
            return Boolean.parseBoolean(getPref("login"));
        } catch (Exception ignored) {
            return false;
        }
    }

	public final void putPref(final String key, String value) {
		Context context = this.context;
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// apply saves without blocking the caller.
		edit.apply();
	}

}
