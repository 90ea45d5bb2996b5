/*
 * Holds the same six fields as FbTabsBaseBinding: a back button, openFbLayout, three text views
 * and a ViewPager. It adds a static inflate for the activity_instagrampager layout. The
 * constructor registers zero observed fields and only stores what it receives, in parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class InstagramToolBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  public final AppCompatImageView backButton;

  public final LinearLayout openFbLayout;

  public final AppCompatTextView facebookText;

  public final AppCompatTextView fbDownloadText;

  public final AppCompatTextView sponsoredText;

  public final ViewPager fbViewPager;

  public InstagramToolBaseBinding(Object bindingComponent, View root,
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

  /**
   * Inflates with a null parent and attachToParent false, so the returned root is detached and the
   * caller must attach it. The concrete binding returned is whatever DataBindingUtil maps that
   * layout to.
   */
  public static InstagramToolBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater,
        evmevex.freevideodownloder.savevideos.R.layout.activity_instagrampager, null, false);
  }
}
