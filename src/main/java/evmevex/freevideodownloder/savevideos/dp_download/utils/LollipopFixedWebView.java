package evmevex.freevideodownloder.savevideos.dp_download.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * On every other API level the given context is passed through unchanged.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attributeSet) {
        // On API 21 and 22 the WebView is built on a context with a fresh configuration
        super((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) ? context.createConfigurationContext(new Configuration()) : context, attributeSet);
    }
}
