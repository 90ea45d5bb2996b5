package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram session: the cookies ActivityLoginAuth stores after a web login (Cookies, csrf,
 * session_id, user_id) and the logged-in flag, read by FragmentInstaDownload.
 */
public final class SessionPrefs {
    private static SessionPrefs instance;
    private final SharedPreferences preferences;

    private SessionPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("instagram_session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SessionPrefs(context);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Returns "" when the key was never stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
