// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (the SDK is not served).
package com.twitter.sdk.android.core;

public class TwitterSession extends Session {

    public TwitterSession(long userId) {
        super(userId);
    }
}
