/*
 * Holds typed references to a card's main image, its download and share buttons and its play icon.
 * Each is set once by the constructor, which registers zero observed fields with ViewDataBinding;
 * the subclass finds the views and supplies them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CardPlayBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView imageView;

  public final AppCompatImageView downloadButton;

  public final AppCompatImageView shareButton;

  public final AppCompatImageView playIcon;

  public CardPlayBaseBinding(Object bindingComponent, View root,
      AppCompatImageView imageView, AppCompatImageView downloadButton,
      AppCompatImageView shareButton, AppCompatImageView playIcon) {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.playIcon = playIcon;
  }
}
