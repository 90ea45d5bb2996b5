/*
 * Receives a Boolean result and discards it, because onReceiveValue has an empty body.
 */
package app.instagram;

import android.webkit.ValueCallback;

public final class BooleanResultCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean value) {
    }
}
