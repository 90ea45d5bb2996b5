// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Session (the SDK is not served): a signed-in session
// with its user id.
package com.twitter.sdk.android.core;

public class Session {

    private final long id;

    public Session(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
