/*
 * Binds the card layout by looking up its views by id and handing them to the base class as typed
 * fields. The public constructor runs mapBindings, and the private constructor casts the slots,
 * tags the root and raises the dirty flag before requesting a rebind. Because the layout declares
 * no variables or observed fields, executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardImagesBinding extends CardImagesBaseBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the root
   * card, so four ids need an array of 5.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.imageView, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.iv_play, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img_btn_download, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img_btn_share, 4);
  }

  public long dirtyFlags = -1L;

  public CardImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  private CardImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots do not follow field order: slot 2 (iv_play) becomes playIcon, the last argument, while
    // slots 3 and 4 fill the download and share buttons.
    super(bindingComponent, root, (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[2]);
    ((MaterialCardView) bindings[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding key so it can be found again from
    // the view.
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Runs only after dirtyFlags is 1, so hasPendingBindings() already returns true at that point.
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
    // No layout variables exist, so every variable id is refused with false and nothing is stored.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // With no expressions to apply to views, a pass consists only of resetting the flag to 0,
    // which makes hasPendingBindings return false.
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
