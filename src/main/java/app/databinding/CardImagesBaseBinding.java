/*
 * Holds typed references to four image views of a card: the main image, the download and share
 * buttons and the play icon. The constructor registers zero observed fields with ViewDataBinding
 * and keeps exactly the views its caller passes, in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImagesBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView imageView;

  public final AppCompatImageView downloadButton;

  public final AppCompatImageView shareButton;

  public final AppCompatImageView playIcon;

  /**
   * The caller must pass the play icon last, after the share button, even where the layout lists
   * it earlier.
   */
  public CardImagesBaseBinding(Object bindingComponent, View root,
      AppCompatImageView imageView, AppCompatImageView downloadButton,
      AppCompatImageView shareButton, AppCompatImageView playIcon) {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.playIcon = playIcon;
  }
}
