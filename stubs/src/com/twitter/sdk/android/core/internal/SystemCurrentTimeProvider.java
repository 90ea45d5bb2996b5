// Stand-in for Twitter Kit's com.twitter.sdk.android.core.internal.SystemCurrentTimeProvider (the SDK is not served).
package com.twitter.sdk.android.core.internal;

public class SystemCurrentTimeProvider {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
