/*
 * Binds the grid screen. The public constructor has mapBindings find six slots by id, and the
 * private constructor casts four of them into the base fields, clears the root's tag, registers
 * the binding on the root and raises the dirty flag before requesting a rebind. The other methods
 * only set, clear or test that flag under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class GridProgressBinding extends GridProgressBaseBinding {
  /**
   * Five ids take slots 1 to 5 and the root takes slot 0, giving the six slots requested from
   * mapBindings.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.rlFbTool, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.gridCreation, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.progressBar, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llEmpty, 5);
  }

  public long dirtyFlags = -1L;

  public GridProgressBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
  }

  private GridProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // emptyLayout comes from slot 5 (llEmpty) and progressBar from slot 4, the reverse of their
    // parameter order; slot 1 (rlFbTool) is not kept.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (GridView) bindings[3],
        (LinearLayout) bindings[5], (ProgressBar) bindings[4]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding key.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before requestRebind() so that hasPendingBindings() reports pending work until
      // executeBindings() clears it.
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
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There is nothing to write to the grid or progress views, so the pass only clears the flag.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
