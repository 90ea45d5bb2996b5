package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class ImgPlayBinding extends ImgPlayBaseBinding {
  /**
   * Maps view ids to slots in the bindings array. Slot 0 is kept for the root, so entries start at
   * 1.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.img, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.imgPlay, 2);
  }

  public long dirtyFlags = -1L;

  public ImgPlayBinding(androidx.databinding.b_2 bindingComponent, View root) {
    // 3 slots: the root at 0 plus the two ids above.
    this(bindingComponent, root, ViewDataBinding.w0(root, 3, viewIdIndexes));
  }

  private ImgPlayBinding(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    // rootLayout takes slot 0, the root slot, rather than a mapped id.
    super(bindingComponent, root, (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set to 1 before x0() so that t0() reports pending work until s0() clears it.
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
