// Stand-in for Twitter Kit's com.twitter.sdk.android.core.SessionManager (the SDK is not served): the members
// app/session's session monitor calls.
package com.twitter.sdk.android.core;

import java.util.Map;

public interface SessionManager<T extends Session> {

    T getActiveSession();

    Map<Long, T> getSessionMap();
}
