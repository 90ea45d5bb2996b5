/*
 * Builds the play-card binding. The public constructor collects the layout's views by id through
 * mapBindings, and the private constructor casts them into the base fields, tags the root and
 * requests a rebind. The dirty flag is the only state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class CardPlayBinding extends CardPlayBaseBinding {
  /**
   * Five ids fill slots 1 to 5 and slot 0 holds the root RelativeLayout, which gives the array
   * size of 6 passed to mapBindings.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.card_view_order_cancel, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.imageView, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.iv_play, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img_btn_download, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img_btn_share, 5);
  }

  public long dirtyFlags = -1L;

  public CardPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
  }

  private CardPlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 (card_view_order_cancel) is looked up but kept in no field; slot 3 (iv_play) is
    // passed last, as playIcon, after download from slot 4 and share from slot 5.
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5],
        (AppCompatImageView) bindings[3]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Requested only after the flag is 1, so the scheduled pass finds pending work.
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
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // The layout has nothing to bind, so the pass only returns the flag to 0.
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
