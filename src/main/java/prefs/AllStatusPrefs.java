package prefs;

import android.content.Context;

/**
 * The status counter that StatusAdapter and SavedStatusAdapter save with saveState: "ALL" in the
 * prefs file "PREFRENCE".
 */
public class AllStatusPrefs {

    /**
     * The stored counter, or "" when nothing was saved yet.
     */
    public static String getAllState(Context context) {
        return context.getSharedPreferences("PREFRENCE", 0).getString("ALL", "");
    }
}
