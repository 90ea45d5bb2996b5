/*
 * Holds typed references to a toolbar back button, a download button, an image and two
 * LinearLayouts named repostLayout and shareLayout. The constructor registers zero observed fields
 * and stores the five views in parameter order, which the subclass must match.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ToolShareBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView backButton;

  public final AppCompatImageView downloadButton;

  public final AppCompatImageView imageView;

  public final LinearLayout repostLayout;

  public final LinearLayout shareLayout;

  public ToolShareBaseBinding(Object bindingComponent, View root,
      AppCompatImageView backButton, AppCompatImageView downloadButton, AppCompatImageView imageView,
      LinearLayout repostLayout, LinearLayout shareLayout) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.downloadButton = downloadButton;
    this.imageView = imageView;
    this.repostLayout = repostLayout;
    this.shareLayout = shareLayout;
  }
}
