/*
 * Holds typed references to a pager page's image, its play image and its root RelativeLayout. The
 * static inflate builds the binding from the item_pager layout with no parent and no attachment,
 * so the caller is responsible for placing the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImgPlayBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView img;

  public final AppCompatImageView imgPlay;

  public final RelativeLayout rootLayout;

  public ImgPlayBaseBinding(Object bindingComponent, View root,
      AppCompatImageView img, AppCompatImageView imgPlay, RelativeLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.img = img;
    this.imgPlay = imgPlay;
    this.rootLayout = rootLayout;
  }

  /**
   * A null parent with attachToParent false returns a detached root whose layout parameters are
   * not resolved against a container.
   */
  public static ImgPlayBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater,
        evmevex.freevideodownloder.savevideos.R.layout.item_pager, null, false);
  }
}
