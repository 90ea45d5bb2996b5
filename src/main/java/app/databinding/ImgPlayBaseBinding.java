package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image, its play overlay and the enclosing layout. All three fields are set once at
 * construction and never reassigned.
 */
public abstract class ImgPlayBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView img;

  public final AppCompatImageView imgPlay;

  public final RelativeLayout rootLayout;

  public ImgPlayBaseBinding(Object bindingComponent, View root,
      AppCompatImageView img, AppCompatImageView imgPlay, RelativeLayout rootLayout) {
    super(root, 0, bindingComponent);
    this.img = img;
    this.imgPlay = imgPlay;
    this.rootLayout = rootLayout;
  }
}
