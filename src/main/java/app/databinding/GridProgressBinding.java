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
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // rlFbTool holds slot 1 without a field of its own.
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.rlFbTool, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.back, 2);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.gridCreation, 3);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.progressBar, 4);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.llEmpty, 5);
  }

  public long dirtyFlags = -1L;

  public GridProgressBinding(androidx.databinding.b_2 bindingComponent, View root) {
    // 6 slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.w0(root, 6, viewIdIndexes));
  }

  private GridProgressBinding(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes the empty layout before the progress bar, so slot 5 (llEmpty) is
    // passed ahead of slot 4 (progressBar).
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (GridView) bindings[3],
        (LinearLayout) bindings[5], (ProgressBar) bindings[4]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before x0() so that t0() reports pending work until s0() clears it.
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
