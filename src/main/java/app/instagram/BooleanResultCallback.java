package app.instagram;

import android.webkit.ValueCallback;

import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;

public final class BooleanResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        // The cast throws ClassCastException for any non-null value that is not a Boolean.
        Boolean result = (Boolean) value;
        int code = ActivityLoginAuth.defaultCode;
    }
}
