/*
 * Concrete binding for the pager layout with a share button. It maps seven slots through viewIds,
 * passes five of them to the base constructor, stores itself on the root and schedules a first
 * rebind. The dirty flag is set at construction and by invalidateAll, cleared by executeBindings,
 * and reported by hasPendingBindings. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SwipeFabBinding extends AbstractSwipeFabBinding {

    /**
     * Slots 1 through 6 come from ids and slot 0 is the root, hence 7 slots in mapBindings.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // top is the app's own R id, the one this layout uses.
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.top, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.text_name, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.total, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.swipeVp, 5);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.share, 6);
    }

    public SwipeFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private SwipeFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slot 2 back, 6 share, 5 pager, then 3 as titleText and 4 as totalText. Swapping 3
        // and 4 would swap the two labels.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (FloatingActionButton) bindings[6], (ViewPager) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // -1 sets every flag bit while construction runs; it is narrowed to 1 below before the
        // rebind is requested.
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
            // Clearing the flag is the whole bind step, since the layout has no expressions to
            // apply.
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
