/*
 * Concrete binding for the folder grid layout. The constructor maps the view tree into slots by
 * viewIds, casts the needed slots into the base fields, tags the root with this binding and
 * schedules a first rebind. The dirty flag then moves in a small cycle: construction or
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it. No
 * variables are declared, so nothing else changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FolderGridBinding extends AbstractFolderGridBinding {

    /**
     * Maps each R id to its slot in the bindings array; slot 0 holds the root. The 6 passed to
     * mapBindings is the largest slot (5) plus one.
     */
    public static final SparseIntArray viewIds;
    /**
     * A non-zero value means a rebind is pending. Outside construction it is written and read
     * under the instance lock.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.rlPhotoCreationTool, 1);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.txtFolderName, 3);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.gridView, 4);
        viewIds.put(evmevex.freevideodownloder.savevideos.R.id.llEmpty, 5);
    }

    public FolderGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private FolderGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow viewIds: 2 back, 4 grid, 5 empty layout, 3 folder name. A cast throws
        // ClassCastException if the layout's view types differ.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (GridView) bindings[4], (LinearLayout) bindings[5], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root so DataBindingUtil.getBinding(view) can return it.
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
        // With no layout variables declared, every id is rejected.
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
