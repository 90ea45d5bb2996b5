/*
 * Base type for a binding that pairs a web view with a progress bar. The static inflate method
 * builds it from its layout, and a subclass constructor supplies the two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public static final int webViewIncludeIndex = 0;

    public final ProgressBar progressBar;
    public final WebView webView;

    public AbstractWebViewBinding(Object obj, View view, ProgressBar progressBar, WebView webView) {
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Inflates unattached with no parent; the implicit cast throws ClassCastException if the
     * layout maps to another binding type.
     */
    public static AbstractWebViewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, evmevex.freevideodownloder.savevideos.R.layout.activity_main_login_screen, null, false);
    }
}
