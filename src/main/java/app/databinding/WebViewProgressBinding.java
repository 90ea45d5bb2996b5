/*
 * Concrete binding for the web view layout. It maps three slots, passes the progress bar and web
 * view to the base constructor, stores itself on the root and schedules a rebind. The dirty flag
 * is set at construction and by invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class WebViewProgressBinding extends AbstractWebViewBinding {

    /**
     * webview takes slot 1 and progress slot 2; with the root at 0, mapBindings gets 3 slots.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.webview, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.progress, 2);
    }

    public WebViewProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private WebViewProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes the progress bar first, so slot 2 comes before slot 1.
        super(bindingComponent, view, (ProgressBar) bindings[2], (WebView) bindings[1]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
