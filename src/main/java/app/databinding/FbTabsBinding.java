/*
 * Binds the tabbed screen by having mapBindings collect nine slots, root first, and then casting
 * six of them into the base class fields. The private constructor clears the root's tag, stores
 * this binding on the root view and raises the dirty flag before asking for a rebind. Later passes
 * only reset the flag, since the layout binds no variables.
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

public final class FbTabsBinding extends FbTabsBaseBinding {
  /**
   * Eight ids occupy slots 1 to 8, and with the root in slot 0 that makes nine slots, which
   * matches the size passed to mapBindings.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.rlFbTool, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llOpenFb, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.txtSponsored, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.viewPagerFb, 5);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llBottomFb, 6);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.txtFacebook, 7);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.txtFbDownload, 8);
  }

  public long dirtyFlags = -1L;

  public FbTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndexes));
  }

  private FbTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 (rlFbTool) and 6 (llBottomFb) are looked up but not kept. The text fields come from
    // slots 7, 8 and 4, so sponsoredText takes txtSponsored from slot 4.
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (LinearLayout) bindings[3],
        (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[4], (ViewPager) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before requestRebind() so that hasPendingBindings() returns true until
      // executeBindings() resets it.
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
    // The layout has no variables, so any id returns false and nothing is stored.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so the pass only resets the flag that
      // hasPendingBindings reads.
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
