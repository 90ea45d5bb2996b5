/*
 * Holds typed references to a screen with a back button, a GridView, an empty-state layout and a
 * ProgressBar. All four are set once in the constructor, which registers zero observed fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class GridProgressBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView backButton;

  public final GridView gridCreation;

  public final LinearLayout emptyLayout;

  public final ProgressBar progressBar;

  public GridProgressBaseBinding(Object bindingComponent, View root,
      AppCompatImageView backButton, GridView gridCreation, LinearLayout emptyLayout,
      ProgressBar progressBar) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.gridCreation = gridCreation;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
  }
}
