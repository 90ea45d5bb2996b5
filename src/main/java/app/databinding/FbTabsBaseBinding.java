/*
 * Holds typed references to a tabbed screen's back button, the openFbLayout container, three text
 * views and a ViewPager. The constructor registers zero observed fields and stores the six views
 * it is given. It does no lookup itself, so callers must pass the views in parameter order, with
 * facebookText before fbDownloadText and sponsoredText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FbTabsBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView backButton;

  public final LinearLayout openFbLayout;

  public final AppCompatTextView facebookText;

  public final AppCompatTextView fbDownloadText;

  public final AppCompatTextView sponsoredText;

  public final ViewPager fbViewPager;

  public FbTabsBaseBinding(Object bindingComponent, View root,
      AppCompatImageView backButton, LinearLayout openFbLayout,
      AppCompatTextView facebookText, AppCompatTextView fbDownloadText,
      AppCompatTextView sponsoredText, ViewPager fbViewPager) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.openFbLayout = openFbLayout;
    this.facebookText = facebookText;
    this.fbDownloadText = fbDownloadText;
    this.sponsoredText = sponsoredText;
    this.fbViewPager = fbViewPager;
  }
}
