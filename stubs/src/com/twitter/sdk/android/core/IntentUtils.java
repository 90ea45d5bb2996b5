// Stand-in for the Twitter Kit's com.twitter.sdk.android.core.IntentUtils (twitter-core is not served here).
package com.twitter.sdk.android.core;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the intent only when some activity can handle it; returns whether it was started.
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
