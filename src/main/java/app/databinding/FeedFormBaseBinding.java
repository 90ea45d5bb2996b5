/*
 * Holds typed references to a feedback form's back button, send button, title and description
 * inputs and loading layout. The constructor stores them with zero observed fields. The static
 * inflate builds the binding from the activity_feedback layout with no parent and without
 * attaching it, so the caller must place the returned root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FeedFormBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView backButton;

  public final MaterialButton sendButton;

  public final TextInputEditText descriptionEditText;

  public final TextInputEditText titleEditText;

  public final LinearLayout loadingLayout;

  /**
   * Parameter order puts the description input before the title input, and the subclass must
   * follow it.
   */
  public FeedFormBaseBinding(Object bindingComponent, View root,
      AppCompatImageView backButton, MaterialButton sendButton,
      TextInputEditText descriptionEditText, TextInputEditText titleEditText,
      LinearLayout loadingLayout) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.descriptionEditText = descriptionEditText;
    this.titleEditText = titleEditText;
    this.loadingLayout = loadingLayout;
  }

  /**
   * With a null parent, the root's layout parameters are not resolved against any container, and
   * attachToParent false leaves the root detached.
   */
  public static FeedFormBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater,
        evmevex.freevideodownloder.savevideos.R.layout.activity_feedback, null, false);
  }
}
