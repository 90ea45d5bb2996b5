/*
 * Binds a layout holding a text view and a Lottie animation. mapBindings collects three slots, the
 * private constructor keeps only the animation, clears the root LinearLayout's tag and registers
 * the binding on the root, and then the dirty flag and requestRebind schedule a pass. That pass
 * has nothing to apply and only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTextBinding extends LottieBaseBinding {
  /**
   * textView takes slot 1, lottianimation slot 2 and the root LinearLayout slot 0, for three slots
   * in all.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.textView, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.lottianimation, 2);
  }

  public long dirtyFlags = -1L;

  public LottieTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  private LottieTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Only slot 2 is kept; the text view in slot 1 gets no field.
    super(bindingComponent, root, (LottieAnimationView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding id.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before requestRebind() so that hasPendingBindings() returns true until
      // executeBindings() resets it to 0.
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
    // No variables are declared, so every id is refused.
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
