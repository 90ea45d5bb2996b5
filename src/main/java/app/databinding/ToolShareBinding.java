/*
 * Binds the share toolbar screen. The public constructor has mapBindings gather seven slots, and
 * the private constructor casts five of them into the base fields, clears the root's tag,
 * registers the binding on the root and raises the dirty flag before requesting a rebind. The
 * override methods only touch that flag, under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class ToolShareBinding extends ToolShareBaseBinding {
  /**
   * Six ids fill slots 1 to 6 and the root fills slot 0, which gives the size of 7 passed to
   * mapBindings.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.rlTool, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.download, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llShare, 5);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llRepost, 6);
  }

  public long dirtyFlags = -1L;

  public ToolShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
  }

  private ToolShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // repostLayout receives slot 6 (llRepost) and shareLayout slot 5 (llShare), the reverse of
    // their id order; slot 1 (rlTool) is not kept.
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4],
        (LinearLayout) bindings[6], (LinearLayout) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Lets the root view lead back to this binding through the dataBinding key.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before requestRebind() so that hasPendingBindings() stays true until executeBindings()
      // clears it.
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
    // The layout has no variables, so false is returned for any id.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no view expressions, a pass only returns the flag to 0.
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
