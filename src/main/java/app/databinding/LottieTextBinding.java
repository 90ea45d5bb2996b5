package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTextBinding extends LottieBaseBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // textView takes slot 1 but gets no field. Only the animation at slot 2 is kept.
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.textView, 1);
    viewIdIndexes.put(evmevex.freevideodownloder.savevideos.R.id.lottianimation, 2);
  }

  public long dirtyFlags = -1L;

  public LottieTextBinding(androidx.databinding.b_2 bindingComponent, View root) {
    // 3 slots: the root at 0 plus the two ids above.
    this(bindingComponent, root, ViewDataBinding.w0(root, 3, viewIdIndexes));
  }

  private LottieTextBinding(androidx.databinding.b_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (LottieAnimationView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(evmevex.freevideodownloder.savevideos.R.id.dataBinding, this);
    synchronized (this) {
      // Set before x0() so that t0() returns true until s0() resets it to 0.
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
