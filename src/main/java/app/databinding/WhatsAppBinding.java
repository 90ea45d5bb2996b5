/*
 * Concrete binding for the status screen layout. It maps eleven slots through viewIds, passes
 * seven of them to the base constructor and assigns openIcon separately from slot 10. It then
 * stores itself on the root and schedules a first rebind. Construction and invalidateAll set the
 * dirty flag, executeBindings clears it, and hasPendingBindings reports it; no variables or
 * observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import evmevex.freevideodownloder.savevideos.NonSwipeableViewPager;

public final class WhatsAppBinding extends AbstractWhatsAppBinding {

    /**
     * Slots 1 through 10 come from ids and slot 0 is the root.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // As in the other pager screen, top is the app's own R id.
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.top, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.spinner, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llOpenWp, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtSponsored, 5);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.swipeVp, 6);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llTab, 7);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtStatus, 8);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtDownload, 9);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.openIcon, 10);
    }

    public WhatsAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 11 is the largest index in viewIds (10) plus one. Index 0 is the root RelativeLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    private WhatsAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slot 2 back, 4 the open layout, 7 the tab layout, 3 the spinner, 6 the pager,
        // then 9 as downloadText and 8 as statusText. The order must match the base parameters, or
        // the two labels trade places.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (Spinner) bindings[3], (NonSwipeableViewPager) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8]);
        // The base constructor has no parameter for this view, so it is read from slot 10 right
        // after super returns and stays null until then.
        this.openIcon = (AppCompatImageView) bindings[10];
        // -1 marks every bit dirty during construction; it is set to 1 under the lock below before
        // the rebind request.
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
        // Schedules executeBindings rather than running it now.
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
            // Resetting to 0 is the whole bind, since the layout has no expressions to apply.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, whether set by construction or invalidateAll, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
