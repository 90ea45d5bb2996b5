/*
 * Binds the pager page. mapBindings fills three slots, the private constructor casts all of them
 * into the base fields, and the root field has its tag cleared before the binding is stored on the
 * root view. A dirty flag set under the lock, followed by requestRebind, schedules a pass that
 * only clears the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class ImgPlayBinding extends ImgPlayBaseBinding {
  /**
   * Only two ids are mapped, and the root RelativeLayout takes slot 0, so mapBindings fills three
   * slots.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.imgPlay, 2);
  }

  public long dirtyFlags = -1L;

  public ImgPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  private ImgPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the other layouts here, the root slot is kept as the rootLayout field, so its tag is
    // cleared through that field.
    super(bindingComponent, root, (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    // Makes this binding retrievable from the root view under the dataBinding key.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set to 1 before requestRebind() so that hasPendingBindings() reports pending work until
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
    // With no layout variables, every id returns false.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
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
