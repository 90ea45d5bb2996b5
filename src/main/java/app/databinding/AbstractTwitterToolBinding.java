/*
 * Base type for a tool screen's binding, holding a back button, an open layout, three labels and a
 * pager as final fields. A subclass constructor fills them once from the mapped views; nothing is
 * bound or observed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class AbstractTwitterToolBinding extends ViewDataBinding {

    public static final int twitterIncludeIndex = 0;

    public final AppCompatImageView backButton;
    public final LinearLayout openLayout;
    public final AppCompatTextView sponsoredText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView tweetCountText;
    public final ViewPager viewPager;

    /**
     * The three text views are assigned by position: the first becomes sponsoredText, the second
     * titleText and the third tweetCountText, so a caller that swaps them mislabels the views.
     */
    public AbstractTwitterToolBinding(Object obj, View view, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ViewPager viewPager) {
        super(obj, view, 0);
        this.backButton = appCompatImageView;
        this.openLayout = linearLayout;
        this.sponsoredText = appCompatTextView;
        this.titleText = appCompatTextView2;
        this.tweetCountText = appCompatTextView3;
        this.viewPager = viewPager;
    }
}
