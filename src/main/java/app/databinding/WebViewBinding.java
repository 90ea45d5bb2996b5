package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WebViewBinding extends WebViewBaseBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.swipeRefreshLayout, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.webView, 2);
  }

  public long dirtyFlags = -1L;

  public WebViewBinding(androidx.databinding.b_2 bindingComponent, View root) {
    // 3 slots: the root at 0, swipeRefreshLayout at 1, webView at 2.
    this(bindingComponent, root, ViewDataBinding.w0(root, 3, viewIdIndexes));
  }

  private WebViewBinding(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (SwipeRefreshLayout) bindings[1], (WebView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 1;
    }
    x0();
  }

  @Override
  public final void s0() {
    // Clears every flag under the same lock that t0() reads them with.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean t0() {
    // A plain long read may tear in Java. The lock keeps it consistent with the writes in s0() and
    // the constructor.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
