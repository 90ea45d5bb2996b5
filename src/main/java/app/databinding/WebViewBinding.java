/*
 * Binds a web page screen. mapBindings fills three slots, the private constructor casts slots 1
 * and 2 into the base fields, clears the root's tag and stores the binding on the root view.
 * Setting the dirty flag and calling requestRebind schedules a pass, and hasPendingBindings
 * reports true until executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WebViewBinding extends WebViewBaseBinding {
  /**
   * Two ids take slots 1 and 2 and the root RelativeLayout takes slot 0, so three slots are
   * requested.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.swipeRefreshLayout, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.webView, 2);
  }

  public long dirtyFlags = -1L;

  public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map straight to the fields in order, and the root in slot 0 only has its tag cleared.
    super(bindingComponent, root, (SwipeRefreshLayout) bindings[1], (WebView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view under the dataBinding key.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Raised before requestRebind so the scheduled pass sees pending work.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clears every flag under the same lock that hasPendingBindings() reads them with.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // A plain long read may tear in Java. The lock keeps it consistent with the writes in
    // executeBindings() and
    // the constructor.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
