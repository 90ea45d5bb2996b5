/*
 * Concrete binding for a tool layout. It maps nine slots from the view tree, hands six of them to
 * the base constructor, tags the root with this binding and requests a first rebind. The dirty
 * flag is set at construction and by invalidateAll, cleared by executeBindings, and reported by
 * hasPendingBindings. There are no variables or observed fields, so binding does nothing beyond
 * clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public final class InstagramToolBinding extends InstagramToolBaseBinding {

    /**
     * Ids map to slots 1 through 8, with slot 0 for the root, so mapBindings is given 9 slots.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.rlInstaTool, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llOpenInsta, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtSponsored, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.viewPagerInsta, 5);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llBottomInsta, 6);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtInstagram, 7);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtInstaDownload, 8);
    }

    public InstagramToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private InstagramToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slot 2 as back, 3 as the open layout, then 8, 7 and 4 as the three text views and
        // 5 as the pager. This order must match the base constructor's parameters, or labels end
        // up on the wrong fields.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (ViewPager) bindings[5]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so
        // hasPendingBindings stays true until that run.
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
        // No variables exist, so any id is reported as unhandled.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so there is never a change to react to.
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
