/*
 * Holds typed references to a SwipeRefreshLayout and a WebView, stored by the constructor after it
 * registers zero observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final WebView webView;

  public WebViewBaseBinding(Object bindingComponent, View root,
      SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
    super(bindingComponent, root, 0);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }
}
