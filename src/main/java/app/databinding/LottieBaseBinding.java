/*
 * Holds a single typed reference to a LottieAnimationView, which the constructor stores after
 * registering zero observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final LottieAnimationView lottieAnimation;

  public LottieBaseBinding(Object bindingComponent, View root,
      LottieAnimationView lottieAnimation) {
    super(bindingComponent, root, 0);
    this.lottieAnimation = lottieAnimation;
  }
}
