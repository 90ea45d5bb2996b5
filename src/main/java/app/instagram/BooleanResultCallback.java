package app.instagram;

import android.webkit.ValueCallback;

import evmevex.freevideodownloder.savevideos.dp_download.activities.ActivityLoginAuth;

public final class BooleanResultCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
        Boolean result = value;
        int code = ActivityLoginAuth.defaultCode;
    }
}
