/*
 * Binds the feedback form. The public constructor has mapBindings gather ten slots by id, and the
 * private constructor casts five of them into the base fields, clears the root's tag and registers
 * this binding on the root. Setting the dirty flag and then calling requestRebind schedules a
 * pass, and executeBindings, the only other writer, resets the flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FeedFormBinding extends FeedFormBaseBinding {
  /**
   * Nine ids fill slots 1 to 9 and the root takes slot 0, so mapBindings is asked for 10 slots.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.rlToolFeed, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.txtTitle, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.edtTitle, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.txtDescription, 5);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.edtDescription, 6);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.btnSendFeed, 7);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llLoadingDialog, 8);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.progressBar, 9);
  }

  public long dirtyFlags = -1L;

  public FeedFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
  }

  private FeedFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The toolbar in slot 1, the labels in slots 3 and 5 and the progress bar in slot 9 are
    // collected but not kept. The inputs are passed in reverse slot order, description from slot 6
    // before title from slot 4.
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (MaterialButton) bindings[7], (TextInputEditText) bindings[6],
        (TextInputEditText) bindings[4], (LinearLayout) bindings[8]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Keys this binding on the root view under the dataBinding id so the view leads back to it.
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
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // A pass has no views to update, so it only returns the flag to 0.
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
