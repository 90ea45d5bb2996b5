// Stand-in for OneSignal's com.onesignal.OneSignal (4.x API; the push SDK is not rebuilt here):
// nothing is registered and nothing is sent.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
