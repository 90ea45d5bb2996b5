/*
 * Concrete binding for a tool layout. It maps nine slots through viewIds, casts six of them into
 * the base fields, stores itself on the root and requests a first rebind. The dirty flag is set at
 * construction and by invalidateAll, cleared by executeBindings, and read by hasPendingBindings;
 * no variables or observable fields exist.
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

public final class TwitterToolBinding extends AbstractTwitterToolBinding {

    /**
     * Slot 0 is the root and slots 1 through 8 come from ids, so mapBindings receives 9.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.rlTwitterTool, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llOpenTwitter, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtSponsored, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.viewPagerTwitter, 5);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llBottomTwitter, 6);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtTwitter, 7);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtTwitterDownload, 8);
    }

    public TwitterToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private TwitterToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 (txtSponsored) becomes sponsoredText, 7 (txtTwitter) becomes titleText and 8
        // (txtTwitterDownload) becomes tweetCountText, following the base constructor's parameter
        // order.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (ViewPager) bindings[5]);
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
        // The flag is set to 1 rather than accumulated, so repeated calls before a rebind leave
        // the same pending state.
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
            // True from construction or invalidateAll until executeBindings resets the flag to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
