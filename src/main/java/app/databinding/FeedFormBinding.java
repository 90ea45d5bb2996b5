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
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // rlToolFeed, txtTitle, txtDescription and progressBar get slots 1, 3, 5 and 9 but no fields.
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

  /**
   * Field initialisers run only after the superclass constructor returns. Any override called from
   * that constructor reads 0 here, not -1.
   */
  public long dirtyFlags = -1L;

  public FeedFormBinding(androidx.databinding.b_2 bindingComponent, View root) {
    // 10 slots: the root at 0 plus nine ids, so the highest slot is 9.
    this(bindingComponent, root, ViewDataBinding.w0(root, 10, viewIdIndexes));
  }

  private FeedFormBinding(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    // Description comes before title in the base constructor, so edtDescription (slot 6) is passed
    // ahead of edtTitle (slot 4).
    super(bindingComponent, root, (AppCompatImageView) bindings[2],
        (MaterialButton) bindings[7], (TextInputEditText) bindings[6],
        (TextInputEditText) bindings[4], (LinearLayout) bindings[8]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before x0() so that t0() stays true until s0() clears it.
      dirtyFlags = 1;
    }
    x0();
  }

  @Override
  public final void s0() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean t0() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
